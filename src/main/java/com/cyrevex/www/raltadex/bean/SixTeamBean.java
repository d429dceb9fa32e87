/*
 * Carries a response whose Data is a list of task records, each with a name, a reference number
 * and several integer amounts for money and bonuses. The outer and nested classes implement
 * Serializable and neither declares a serialVersionUID. The default identifier therefore follows
 * the field layout and shifts when fields change.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

public class SixTeamBean implements Serializable {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public void setResultInfo(String ResultInfo) {
        this.ResultInfo = ResultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * The money and bonus amounts are all int, so they hold whole units only and read 0 when
         * absent. Nothing here checks that the leader and member bonuses relate to TaskBonus or
         * TaskMoney.
         */
        private int TaskMoney;
        private int TaskBonusLeader;
        private String RefNo;
        private int TaskBonus;
        private String TaskName;
        private int TaskBonusMember;

        public int getTaskBonusLeader() {
            return TaskBonusLeader;
        }

        public void setTaskBonusLeader(int TaskBonusLeader) {
            this.TaskBonusLeader = TaskBonusLeader;
        }

        public int getTaskMoney() {
            return TaskMoney;
        }

        public void setTaskMoney(int TaskMoney) {
            this.TaskMoney = TaskMoney;
        }

        public String getRefNo() {
            return RefNo;
        }

        public void setRefNo(String RefNo) {
            this.RefNo = RefNo;
        }

        public int getTaskBonus() {
            return TaskBonus;
        }

        public void setTaskBonus(int TaskBonus) {
            this.TaskBonus = TaskBonus;
        }

        public String getTaskName() {
            return TaskName;
        }

        public void setTaskName(String TaskName) {
            this.TaskName = TaskName;
        }

        public int getTaskBonusMember() {
            return TaskBonusMember;
        }

        public void setTaskBonusMember(int TaskBonusMember) {
            this.TaskBonusMember = TaskBonusMember;
        }
    }
}
