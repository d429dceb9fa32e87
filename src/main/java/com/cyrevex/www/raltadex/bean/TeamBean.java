/*
 * Holds a result code, a message and one data object that pairs a group's summary with its member
 * list. The summary carries identifiers, head counts, money totals, a completion tag and time
 * strings. Each member entry carries contact and profile strings, money figures, a buddy count and
 * a boolean flag. Data is a single object rather than a list, so callers must null-check it before
 * reading GroupInfo or Members. All the classes are plain mutable holders with no logic linking
 * one field to another.
 */
package com.cyrevex.www.raltadex.bean;

import java.util.List;

public class TeamBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * Data is null until setData is called. Calling getGroupInfo or getMembers on it before then
     * throws NullPointerException.
     */
    private DataBean Data;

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

    public static class DataBean {

        /**
         * GroupInfo and Members are set independently. Nothing ties the number of entries in
         * Members to CurrentNumber in GroupInfo.
         */
        private GroupInfoBean GroupInfo;
        /**
         * The list is stored and returned by reference, so changes made through the list from
         * getMembers alter this object.
         */
        private List<MembersBean> Members;

        public GroupInfoBean getGroupInfo() {
            return GroupInfo;
        }

        public void setGroupInfo(GroupInfoBean GroupInfo) {
            this.GroupInfo = GroupInfo;
        }

        public List<MembersBean> getMembers() {
            return Members;
        }

        public void setMembers(List<MembersBean> Members) {
            this.Members = Members;
        }

        /**
         * Summary of one group, with paired count fields and paired money fields.
         */
        public static class GroupInfoBean {

            private String GroupId;
            private String GroupName;
            private String CompleteTag;
            /**
             * CurrentNumber and MaxLimitNumber are plain ints that default to 0. No check keeps
             * CurrentNumber at or below MaxLimitNumber. A current value of 12 against a limit of
             * 10 is stored as is, so subtracting gives 10 - 12 = -2.
             */
            private int CurrentNumber;
            private int MaxLimitNumber;
            private String GroupType;
            private String UserId;
            private String CreateTime;
            private String UpdateTime;
            private String TaskId;
            /**
             * CompleteMoney and CurrentMoney are doubles that default to 0.0 and are stored
             * without comparison or rounding. Sums built from them carry binary floating-point
             * error; for example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            private double CompleteMoney;
            private double CurrentMoney;
            private String GroupDescription;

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

            public String getCompleteTag() {
                return CompleteTag;
            }

            public void setCompleteTag(String CompleteTag) {
                this.CompleteTag = CompleteTag;
            }

            public int getCurrentNumber() {
                return CurrentNumber;
            }

            public void setCurrentNumber(int CurrentNumber) {
                this.CurrentNumber = CurrentNumber;
            }

            public int getMaxLimitNumber() {
                return MaxLimitNumber;
            }

            public void setMaxLimitNumber(int MaxLimitNumber) {
                this.MaxLimitNumber = MaxLimitNumber;
            }

            public String getGroupType() {
                return GroupType;
            }

            public void setGroupType(String GroupType) {
                this.GroupType = GroupType;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public void setUpdateTime(String UpdateTime) {
                this.UpdateTime = UpdateTime;
            }

            public String getTaskId() {
                return TaskId;
            }

            public void setTaskId(String TaskId) {
                this.TaskId = TaskId;
            }

            public double getCompleteMoney() {
                return CompleteMoney;
            }

            public void setCompleteMoney(double CompleteMoney) {
                this.CompleteMoney = CompleteMoney;
            }

            public double getCurrentMoney() {
                return CurrentMoney;
            }

            public void setCurrentMoney(double CurrentMoney) {
                this.CurrentMoney = CurrentMoney;
            }

            public String getGroupDescription() {
                return GroupDescription;
            }

            public void setGroupDescription(String GroupDescription) {
                this.GroupDescription = GroupDescription;
            }
        }

        /**
         * One member entry, with profile strings and money figures.
         */
        public static class MembersBean {

            private String MobileNumber;
            /**
             * CommitMoney, TotalMoney and BuddyMoney are independent doubles. No code here derives
             * TotalMoney from the other two.
             */
            private double CommitMoney;
            private String Company;
            private double TotalMoney;
            private String RealName;
            private double BuddyMoney;
            private String UserId;
            /**
             * An int count that defaults to 0. It is kept separate from BuddyMoney and is not
             * checked against it.
             */
            private int UserBuddyNumber;
            /**
             * A primitive boolean, so an unset value reads as false and cannot be told apart from
             * an explicit false. Its getter is named isIsUser and its setter setIsUser.
             */
            private boolean IsUser;
            private String MemberState;
            private String HeadImageUrl;
            private String Address;


            public String getMobileNumber() {
                return MobileNumber;
            }

            public void setMobileNumber(String MobileNumber) {
                this.MobileNumber = MobileNumber;
            }

            public double getCommitMoney() {
                return CommitMoney;
            }

            public void setCommitMoney(double CommitMoney) {
                this.CommitMoney = CommitMoney;
            }

            public String getCompany() {
                return Company;
            }

            public void setCompany(String Company) {
                this.Company = Company;
            }

            public double getTotalMoney() {
                return TotalMoney;
            }

            public void setTotalMoney(double TotalMoney) {
                this.TotalMoney = TotalMoney;
            }

            public String getRealName() {
                return RealName;
            }

            public void setRealName(String RealName) {
                this.RealName = RealName;
            }

            public double getBuddyMoney() {
                return BuddyMoney;
            }

            public void setBuddyMoney(double BuddyMoney) {
                this.BuddyMoney = BuddyMoney;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String UserId) {
                this.UserId = UserId;
            }

            public int getUserBuddyNumber() {
                return UserBuddyNumber;
            }

            public void setUserBuddyNumber(int UserBuddyNumber) {
                this.UserBuddyNumber = UserBuddyNumber;
            }

            public boolean isIsUser() {
                return IsUser;
            }

            public void setIsUser(boolean IsUser) {
                this.IsUser = IsUser;
            }

            public String getMemberState() {
                return MemberState;
            }

            public void setMemberState(String MemberState) {
                this.MemberState = MemberState;
            }

            public String getHeadImageUrl() {
                return HeadImageUrl;
            }

            public void setHeadImageUrl(String HeadImageUrl) {
                this.HeadImageUrl = HeadImageUrl;
            }


            public String getAddress() {
                return Address;
            }

            public void setAddress(String Address) {
                this.Address = Address;
            }
        }
    }
}
