/*
 * Holds a response with a result code, a result text and one DataBean payload. The payload carries
 * two amounts, one GroupBean and a list of BuddyListBean entries. No class here computes anything:
 * every getter returns the stored field as is, and every setter overwrites it. A caller that reads
 * Data, group or buddy_list therefore gets the very object the setter received, and changes made
 * through it are seen by every other holder.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class MemberBean {

    /**
     * Null until setData runs, and nothing here fills in nested levels, so reading
     * getData().getGroup() needs a null check at each level.
     */
    private DataBean Data;
    /**
     * Zero when never set, so an unset code reads the same as a code of zero.
     */
    private int ResultCode;
    private String ResultInfo;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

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

    /**
     * Static nested type, so it can be built as new MemberBean.DataBean() and attached through
     * setData without an outer instance.
     */
    public static class DataBean {

        /**
         * BuddyMoney and CommitMoney are stored independently; nothing here derives either from
         * the other or from the buddy_list entries.
         */
        private double BuddyMoney;
        private double CommitMoney;
        private GroupBean group;
        /**
         * Unlike the capitalised fields above, group and buddy_list are lower case, and the
         * accessors follow that spelling (getBuddy_list), so code that refers to these members by
         * name must match it exactly.
         */
        private List<BuddyListBean> buddy_list;

        public double getBuddyMoney() {
            return BuddyMoney;
        }

        public void setBuddyMoney(double BuddyMoney) {
            this.BuddyMoney = BuddyMoney;
        }

        public double getCommitMoney() {
            return CommitMoney;
        }

        public void setCommitMoney(double CommitMoney) {
            this.CommitMoney = CommitMoney;
        }

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        /**
         * Returns the list given to setBuddy_list, or null if none was given; a missing list and
         * an empty list are different states a caller has to tell apart.
         */
        public List<BuddyListBean> getBuddy_list() {
            return buddy_list;
        }

        public void setBuddy_list(List<BuddyListBean> buddy_list) {
            this.buddy_list = buddy_list;
        }

        /**
         * Group record that keeps amounts as doubles, counts as ints, and times, ids and the tag
         * as plain strings with no parsing.
         */
        public static class GroupBean {

            private double CompleteMoney;
            private String CompleteTag;
            /**
             * CreateTime and UpdateTime are raw strings with no format check, so ordering groups
             * by time needs parsing in the caller.
             */
            private String CreateTime;
            private double CurrentMoney;
            /**
             * Defaults to 0 and is set separately from MaxLimitNumber, so any comparison between
             * the two happens in calling code.
             */
            private int CurrentNumber;
            private String GroupDescription;
            private String GroupId;
            private String GroupName;
            private String GroupType;
            private int MaxLimitNumber;
            private String TaskId;
            private String UpdateTime;
            private String UserId;

            public double getCompleteMoney() {
                return CompleteMoney;
            }

            public void setCompleteMoney(double CompleteMoney) {
                this.CompleteMoney = CompleteMoney;
            }

            public String getCompleteTag() {
                return CompleteTag;
            }

            public void setCompleteTag(String CompleteTag) {
                this.CompleteTag = CompleteTag;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public double getCurrentMoney() {
                return CurrentMoney;
            }

            public void setCurrentMoney(double CurrentMoney) {
                this.CurrentMoney = CurrentMoney;
            }

            public int getCurrentNumber() {
                return CurrentNumber;
            }

            public void setCurrentNumber(int CurrentNumber) {
                this.CurrentNumber = CurrentNumber;
            }

            public String getGroupDescription() {
                return GroupDescription;
            }

            public void setGroupDescription(String GroupDescription) {
                this.GroupDescription = GroupDescription;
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

            public String getGroupType() {
                return GroupType;
            }

            public void setGroupType(String GroupType) {
                this.GroupType = GroupType;
            }

            public int getMaxLimitNumber() {
                return MaxLimitNumber;
            }

            public void setMaxLimitNumber(int MaxLimitNumber) {
                this.MaxLimitNumber = MaxLimitNumber;
            }

            public String getTaskId() {
                return TaskId;
            }

            public void setTaskId(String TaskId) {
                this.TaskId = TaskId;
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
        }

        /**
         * Has the same six fields as MemberPartnerBean.DataBean, but the two types are unrelated,
         * so one cannot be passed where the other is expected without copying fields across.
         */
        public static class BuddyListBean {

            private String Address;
            private double BuddyOrderAmount;
            private String Company;
            private String HeadImageUrl;
            private String MobileNumber;
            private String RealName;

            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }

            public double getBuddyOrderAmount() {
                return BuddyOrderAmount;
            }

            public void setBuddyOrderAmount(double BuddyOrderAmount) {
                this.BuddyOrderAmount = BuddyOrderAmount;
            }

            public String getCompany() {
                return Company;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public String getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(String HeadImageUrl) {
                this.HeadImageUrl = HeadImageUrl;
            }

            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }
        }
    }
}
