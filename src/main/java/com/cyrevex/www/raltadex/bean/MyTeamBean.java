/*
 * Holds a response listing the groups tied to a user: a result code and message plus a list of
 * DataBean entries. Each entry carries the group's identity, money and headcount figures and a
 * leader flag. Both classes implement Serializable, so the whole response, list included, can go
 * through Java serialization. Setters store references as given and getters return them, so the
 * list from getData is the live list inside the bean.
 */
package com.cyrevex.www.raltadex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and stops earlier serialized instances from deserializing.
 */
public class MyTeamBean implements Serializable {

    private int ResultCode;
    private String ResultInfo;
    /**
     * The concrete List stored here must itself be serializable for the bean to serialize; a null
     * list writes and reads back as null.
     */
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

    /**
     * Must stay Serializable, because serializing the outer bean writes every element of its list
     * and throws NotSerializableException for an element that is not.
     */
    public static class DataBean implements Serializable {

        /**
         * An int while CurrentMoney is a double, so a fractional target cannot be stored here. In
         * a comparison such as 150.5 against 200, the int widens to 200.0 first.
         */
        private int CompleteMoney;
        private String CreateTime;
        private String GroupId;
        private String GroupName;
        private String TaskId;
        private String UserId;
        private String UpdateTime;
        private double CurrentMoney;
        private int CurrentNumber;
        /**
         * A boolean, so its getter is named isIsLeader; reads false when unset.
         */
        private boolean IsLeader;
        /**
         * A String while CurrentNumber is an int, so checking whether a group is full needs
         * parsing, e.g. Integer.parseInt("10") against 7. That call throws NumberFormatException
         * on null or non-numeric text.
         */
        private String MaxLimitNumber;

        private String GroupType;
        private String GroupDescription;


        public String getGroupType() {
            return GroupType;
        }

        public void setGroupType(String groupType) {
            GroupType = groupType;
        }

        public String getGroupDescription() {
            return GroupDescription;
        }

        public void setGroupDescription(String groupDescription) {
            GroupDescription = groupDescription;
        }

        public boolean isIsLeader() {
            return IsLeader;
        }

        public void setIsLeader(boolean IsLeader) {
            this.IsLeader = IsLeader;
        }

        /**
         * Declared between methods but an ordinary instance field like the rest, serialized along
         * with them.
         */
        private String CompleteTag;

        public String getCompleteTag() {
            return CompleteTag;
        }

        public void setCompleteTag(String completeTag) {
            CompleteTag = completeTag;
        }


        public String getMaxLimitNumber() {
            return MaxLimitNumber;
        }

        public void setMaxLimitNumber(String MaxLimitNumber) {
            this.MaxLimitNumber = MaxLimitNumber;
        }


        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }




        public int getCompleteMoney() {
            return CompleteMoney;
        }

        public void setCompleteMoney(int CompleteMoney) {
            this.CompleteMoney = CompleteMoney;
        }


        public String getGroupId() {
            return GroupId;
        }

        public void setGroupId(String GroupId) {
            this.GroupId = GroupId;
        }

        public String getGroupName() {
            return GroupName;
        }

        public void setGroupName(String GroupName) {
            this.GroupName = GroupName;
        }


        public String getTaskId() {
            return TaskId;
        }

        public void setTaskId(String TaskId) {
            this.TaskId = TaskId;
        }

        public double getCurrentMoney() {
            return CurrentMoney;
        }

        public void setCurrentMoney(double CurrentMoney) {
            this.CurrentMoney = CurrentMoney;
        }


        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getCurrentNumber() {
            return CurrentNumber;
        }

        public void setCurrentNumber(int CurrentNumber) {
            this.CurrentNumber = CurrentNumber;
        }
    }
}
