/*
 * Holds the response for a user's certification record: a result code and message plus one
 * DataBean. The DataBean carries the applicant's identity, contact and region details, image
 * references, authorization state and audit fields. Every field in DataBean is a String, including
 * flags and timestamps, so the class imposes no format, type or consistency on them. Callers
 * compare and parse values themselves and must allow for null on anything unset. Setters overwrite
 * and getters return values unchanged.
 */
package com.cyrevex.www.raltadex.bean;

public class NewCertificationBean {

    private int ResultCode;
    private String ResultInfo;
    /**
     * One record, not a list; null until set.
     */
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Does not implement Serializable, unlike MyTeamBean's entries, so it cannot go through Java
     * serialization as it stands.
     */
    public static class DataBean {

        /**
         * BrandPic and LicenseImg hold image references as plain strings; nothing here checks or
         * loads them.
         */
        private String BrandPic;
        /**
         * CreateTime, AuthTime and UpdateTime are unparsed strings with no ordering enforced
         * between them; textual comparison orders them correctly only if they share one
         * fixed-width format.
         */
        private String CreateTime;
        /**
         * AuthIdentity, AuthState, IsPersonal and IsBusiness are strings rather than booleans or
         * enums, so any state check is a string comparison; nothing here stops IsPersonal and
         * IsBusiness from holding the same value.
         */
        private String AuthIdentity;
        private String LicenseImg;
        private String AuthTime;
        private String AuthState;
        private String IsPersonal;
        /**
         * CreateUserID and UpdateUserID are audit fields separate from UserId; setting one never
         * changes the others.
         */
        private String CreateUserID;
        private String RealName;
        private String MobileNumber;
        private String UpdateUserID;
        private String Region;
        private String IsBusiness;
        private String UpdateTime;
        /**
         * Province and Region are stored independently, with no check that the region lies within
         * the province.
         */
        private String Province;
        private String WeiXinNo;
        private String UserId;

        public String getProvince() {
            return Province;
        }

        public void setProvince(String province) {
            Province = province;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            MobileNumber = mobileNumber;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String realName) {
            RealName = realName;
        }

        public String getRegion() {
            return Region;
        }

        public void setRegion(String region) {
            Region = region;
        }

        public String getWeiXinNo() {
            return WeiXinNo;
        }

        public void setWeiXinNo(String weiXinNo) {
            WeiXinNo = weiXinNo;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public String getCreateUserID() {
            return CreateUserID;
        }

        public void setCreateUserID(String createUserID) {
            CreateUserID = createUserID;
        }



        public String getUpdateUserID() {
            return UpdateUserID;
        }

        public void setUpdateUserID(String updateUserID) {
            UpdateUserID = updateUserID;
        }

        public String getBrandPic() {
            return BrandPic;
        }

        public void setBrandPic(String BrandPic) {
            this.BrandPic = BrandPic;
        }

        public String getIsPersonal() {
            return IsPersonal;
        }

        public void setIsPersonal(String isPersonal) {
            IsPersonal = isPersonal;
        }

        public String getAuthState() {
            return AuthState;
        }

        public void setAuthState(String AuthState) {
            this.AuthState = AuthState;
        }

        public String getLicenseImg() {
            return LicenseImg;
        }

        public void setLicenseImg(String LicenseImg) {
            this.LicenseImg = LicenseImg;
        }

        public String getAuthTime() {
            return AuthTime;
        }

        public void setAuthTime(String AuthTime) {
            this.AuthTime = AuthTime;
        }

        public String getAuthIdentity() {
            return AuthIdentity;
        }

        public void setAuthIdentity(String AuthIdentity) {
            this.AuthIdentity = AuthIdentity;
        }

        public String getIsBusiness() {
            return IsBusiness;
        }

        public void setIsBusiness(String IsBusiness) {
            this.IsBusiness = IsBusiness;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }
    }
}
