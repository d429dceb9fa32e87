/*
 * Read-only mapping of a reply whose Data list pairs each agent's real name with a cash-in total;
 * nothing here checks ResultCode, so callers decide whether Data can be used.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

/**
 * Agents' cash-in totals, one DataBean per agent.
 */
public class AgentCashAllBean {

    private int ResultCode;
    private String ResultInfo;
    private List<DataBean> Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getResultInfo() {
        return ResultInfo;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String RealName;
        private double TotalCashIn;

        public String getRealName() {
            return RealName;
        }

        public double getTotalCashIn() {
            return TotalCashIn;
        }
    }
}
