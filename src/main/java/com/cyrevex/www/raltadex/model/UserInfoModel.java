/*
 * Holds one response envelope (a result code, a result text and a data record) and the records
 * nested inside that data, as plain mutable objects with no behaviour beyond field access.
 * UserInfoModel carries the envelope. Its DataBean carries the user record, which can point to one
 * UserAccountBean, one AuthInfoBean and a list of IdentityCategorysBean entries. Each getter
 * returns the stored field and each setter overwrites it, with no checks, conversions or shared
 * state between instances. Nothing is filled in at construction, so reading before setting gives
 * Java defaults: null for references, 0 for int and 0.0 for double.
 */
package com.cyrevex.www.raltadex.model;

import java.util.List;

public class UserInfoModel {

    /**
     * Stays 0 until set, so a fresh instance cannot be told apart from one whose code really was
     * 0.
     */
    private int ResultCode;
    private String ResultInfo;
    /**
     * Null unless setData has been called, so a chain such as getData().getUserName() throws
     * NullPointerException on an envelope that has no data.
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
     * Static nested class, so it can be created as new UserInfoModel.DataBean() without an outer
     * instance; it is attached to an envelope only through setData.
     */
    public static class DataBean {

        private String UserName;
        private String MobileNumber;
        private String ReferenceUserId;
        private String RealName;
        private String PSPDIdIconFront;
        private String City;
        private String PSPDIdIconBack;
        /**
         * Flag-like values such as IsPriceTax, IsAgent, IsVip, IsCheck, IsBindAgent, IsGetVip and
         * IsAuth are typed String, not boolean, so tests must compare text, and an unset flag
         * reads as null rather than false.
         */
        private String IsPriceTax;
        /**
         * Unlike most status fields here this is an int, so an unset value reads as 0, not null.
         */
        private int UserState;
        private String PSPDId;
        private String Province;
        private String Sex;
        private String CardUrl;
        private String IsAgent;
        private String ApplyTime;
        private String Company;
        private String Title;
        private String UserId;
        private String UserType;
        private String RawCardUrl;
        private String Address;
        /**
         * Independent of UserAccountBean's TotalBonus; neither setter updates the other, so the
         * two values can differ.
         */
        private double TotalBonus;
        private String TelCell;
        private String EditWhen;
        private String AuditTime;
        private String AuditRemark;
        private String Department;
        private String Email;
        /**
         * Null until setUserAccount is called; the record may exist without an account object.
         */
        private UserAccountBean UserAccount;
        private String IsVip;
        private String AgentCity;
        private String BusinessCategoryName;
        private String HeadImageUrl;
        private String IsCheck;
        private String RealNameAuthenticationState;
        /**
         * Kept as text, while VipNum further down is an int; no code links or converts between the
         * two.
         */
        private String VipCount;
        private String UserIdentity;
        private String IsBindAgent;
        private String BusinessCategory;
        private String TelWork;
        private String StoreId;
        private String AgentState;
        private String NickName;
        private String IsGetVip;
        private String Vip;
        /**
         * An int, so an unset value reads as 0 and no fractional count can be stored.
         */
        private int CollectionNum;
        private String BindState;
        /**
         * This field and the two after it keep lowercase names, unlike the rest, and their
         * accessors (getAccess_token, getIsregister, getOpenid) follow that spelling exactly.
         */
        private String access_token;
        private String isregister;
        private String openid;

        /**
         * Null until setAuthInfo is called; callers must check before reading Region or the other
         * fields.
         */
        private AuthInfoBean AuthInfo;
        private int VipNum;
        private String AgentMobileNumber;
        /**
         * Both money fields are doubles that default to 0.0; nothing here derives one from the
         * other or keeps them in step.
         */
        private double SuplusMoney;
        private double AllMoney;
        private String AgentUserId;

        public String getAgentUserId() {
            return AgentUserId;
        }

        /**
         * The parameter is lowerCamel while the field is capitalised, so the bare name refers to
         * the field without this. In setters whose parameter has exactly the field's name, such as
         * setUserName, this. is required, or the assignment would go to the parameter.
         */
        public void setAgentUserId(String agentUserId) {
            AgentUserId = agentUserId;
        }

        public double getSuplusMoney() {
            return SuplusMoney;
        }

        public void setSuplusMoney(double suplusMoney) {
            SuplusMoney = suplusMoney;
        }

        public double getAllMoney() {
            return AllMoney;
        }

        public void setAllMoney(double allMoney) {
            AllMoney = allMoney;
        }

        public String getAgentMobileNumber() {
            return AgentMobileNumber;
        }

        public void setAgentMobileNumber(String agentMobileNumber) {
            AgentMobileNumber = agentMobileNumber;
        }

        /**
         * Declared among the methods, but Java fields are visible across the whole class, so
         * getIsAuth and setIsAuth above and below reach it the same way.
         */
        private String IsAuth;

        /**
         * Inside DataBean, DataBean.AuthInfoBean and plain AuthInfoBean name the same type.
         */
        public DataBean.AuthInfoBean getAuthInfo() {
            return AuthInfo;
        }

        public void setAuthInfo(DataBean.AuthInfoBean authInfo) {
            AuthInfo = authInfo;
        }

        public String getIsAuth() {
            return IsAuth;
        }

        public void setIsAuth(String isAuth) {
            IsAuth = isAuth;
        }

        public String getIsBindAgent() {
            return IsBindAgent;
        }

        public void setIsBindAgent(String isBindAgent) {
            IsBindAgent = isBindAgent;
        }

        public String getVip() {
            return Vip;
        }

        public void setVip(String vip) {
            Vip = vip;
        }

        /**
         * Static nested holder of six String fields with no link back to the DataBean that owns
         * it.
         */
        public static class AuthInfoBean{
            private String Region;
            private String BrandPic;
            /**
             * IsPersonal and IsBusiness are separate strings; nothing stops both, or neither, from
             * being set.
             */
            private String IsPersonal;
            private String LicenseImg;
            private String AuthIdentity;
            private String IsBusiness;

            public String getRegion() {
                return Region;
            }

            public void setRegion(String region) {
                Region = region;
            }

            public String getBrandPic() {
                return BrandPic;
            }

            public void setBrandPic(String brandPic) {
                BrandPic = brandPic;
            }

            public String getIsPersonal() {
                return IsPersonal;
            }

            public void setIsPersonal(String isPersonal) {
                IsPersonal = isPersonal;
            }

            public String getLicenseImg() {
                return LicenseImg;
            }

            public void setLicenseImg(String licenseImg) {
                LicenseImg = licenseImg;
            }

            public String getAuthIdentity() {
                return AuthIdentity;
            }

            public void setAuthIdentity(String authIdentity) {
                AuthIdentity = authIdentity;
            }

            public String getIsBusiness() {
                return IsBusiness;
            }

            public void setIsBusiness(String isBusiness) {
                IsBusiness = isBusiness;
            }
        }

        public String getAgentCity() {
            return AgentCity;
        }

        public void setAgentCity(String agentCity) {
            AgentCity = agentCity;
        }

        public String getOpenid() {
            return openid;
        }

        /**
         * The parameter has exactly the field's name, so this. is what makes the assignment reach
         * the field.
         */
        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getBindState() {
            return BindState;
        }

        public void setBindState(String bindState) {
            BindState = bindState;
        }

        public String getAccess_token() {
            return access_token;
        }

        /**
         * Same pattern as setOpenid: without this. the parameter would be assigned to itself and
         * the field would stay null.
         */
        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getIsregister() {
            return isregister;
        }

        public void setIsregister(String isregister) {
            this.isregister = isregister;
        }

        public String getIsAgent() {
            return IsAgent;
        }

        public void setIsAgent(String isAgent) {
            IsAgent = isAgent;
        }

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String isVip) {
            IsVip = isVip;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String MobileNumber) {
            this.MobileNumber = MobileNumber;
        }

        public String getReferenceUserId() {
            return ReferenceUserId;
        }

        public void setReferenceUserId(String ReferenceUserId) {
            this.ReferenceUserId = ReferenceUserId;
        }

        public String getPSPDIdIconFront() {
            return PSPDIdIconFront;
        }

        public void setPSPDIdIconFront(String PSPDIdIconFront) {
            this.PSPDIdIconFront = PSPDIdIconFront;
        }

        public String getBusinessCategory() {
            return BusinessCategory;
        }

        public void setBusinessCategory(String BusinessCategory) {
            this.BusinessCategory = BusinessCategory;
        }

        public String getCity() {
            return City;
        }

        public void setCity(String City) {
            this.City = City;
        }

        public String getAgentState() {
            return AgentState;
        }

        public void setAgentState(String AgentState) {
            this.AgentState = AgentState;
        }

        public String getBusinessCategoryName() {
            return BusinessCategoryName;
        }

        public void setBusinessCategoryName(String BusinessCategoryName) {
            this.BusinessCategoryName = BusinessCategoryName;
        }

        public String getHeadImageUrl() {
            return HeadImageUrl;
        }

        public void setHeadImageUrl(String HeadImageUrl) {
            this.HeadImageUrl = HeadImageUrl;
        }

        /**
         * VipNum is read and written as an int, so a value set here always reads back whole.
         */
        public int getVipNum() {
            return VipNum;
        }

        public void setVipNum(int VipNum) {
            this.VipNum = VipNum;
        }

        public String getUserIdentity() {
            return UserIdentity;
        }

        public void setUserIdentity(String UserIdentity) {
            this.UserIdentity = UserIdentity;
        }

        public String getIsGetVip() {
            return IsGetVip;
        }

        public void setIsGetVip(String IsGetVip) {
            this.IsGetVip = IsGetVip;
        }

        public String getIsCheck() {
            return IsCheck;
        }

        public void setIsCheck(String IsCheck) {
            this.IsCheck = IsCheck;
        }

        public String getDepartment() {
            return Department;
        }

        public void setDepartment(String Department) {
            this.Department = Department;
        }

        /**
         * Returns the stored object itself, so changes made through it alter this record's
         * account.
         */
        public UserAccountBean getUserAccount() {
            return UserAccount;
        }

        public void setUserAccount(UserAccountBean UserAccount) {
            this.UserAccount = UserAccount;
        }

        public String getPSPDIdIconBack() {
            return PSPDIdIconBack;
        }

        public void setPSPDIdIconBack(String PSPDIdIconBack) {
            this.PSPDIdIconBack = PSPDIdIconBack;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String Email) {
            this.Email = Email;
        }

        public String getProvince() {
            return Province;
        }

        public void setProvince(String Province) {
            this.Province = Province;
        }

        public String getIsPriceTax() {
            return IsPriceTax;
        }

        public void setIsPriceTax(String IsPriceTax) {
            this.IsPriceTax = IsPriceTax;
        }

        /**
         * A caller that reads 0 cannot tell whether the state was set to 0 or never set.
         */
        public int getUserState() {
            return UserState;
        }

        public void setUserState(int UserState) {
            this.UserState = UserState;
        }

        public String getCompany() {
            return Company;
        }

        public void setCompany(String Company) {
            this.Company = Company;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public String getPSPDId() {
            return PSPDId;
        }

        public void setPSPDId(String PSPDId) {
            this.PSPDId = PSPDId;
        }

        public String getUserType() {
            return UserType;
        }

        public void setUserType(String UserType) {
            this.UserType = UserType;
        }

        public String getRawCardUrl() {
            return RawCardUrl;
        }

        public void setRawCardUrl(String RawCardUrl) {
            this.RawCardUrl = RawCardUrl;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public double getTotalBonus() {
            return TotalBonus;
        }

        public void setTotalBonus(double TotalBonus) {
            this.TotalBonus = TotalBonus;
        }

        public String getTelCell() {
            return TelCell;
        }

        public void setTelCell(String TelCell) {
            this.TelCell = TelCell;
        }

        public String getEditWhen() {
            return EditWhen;
        }

        public void setEditWhen(String EditWhen) {
            this.EditWhen = EditWhen;
        }

        public String getRealName() {
            return RealName;
        }

        public void setRealName(String RealName) {
            this.RealName = RealName;
        }

        public String getApplyTime() {
            return ApplyTime;
        }

        public void setApplyTime(String ApplyTime) {
            this.ApplyTime = ApplyTime;
        }

        public String getTelWork() {
            return TelWork;
        }

        public void setTelWork(String TelWork) {
            this.TelWork = TelWork;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getRealNameAuthenticationState() {
            return RealNameAuthenticationState;
        }

        public void setRealNameAuthenticationState(String RealNameAuthenticationState) {
            this.RealNameAuthenticationState = RealNameAuthenticationState;
        }

        public String getCardUrl() {
            return CardUrl;
        }

        public void setCardUrl(String CardUrl) {
            this.CardUrl = CardUrl;
        }

        public String getAuditTime() {
            return AuditTime;
        }

        public void setAuditTime(String AuditTime) {
            this.AuditTime = AuditTime;
        }

        public int getCollectionNum() {
            return CollectionNum;
        }

        public void setCollectionNum(int CollectionNum) {
            this.CollectionNum = CollectionNum;
        }

        /**
         * UserStyle is declared further down; the order of field declarations does not affect
         * access from methods.
         */
        public String getUserStyle() {
            return UserStyle;
        }

        public void setUserStyle(String userStyle) {
            UserStyle = userStyle;
        }

        public String getAuditRemark() {
            return AuditRemark;
        }

        public void setAuditRemark(String AuditRemark) {
            this.AuditRemark = AuditRemark;
        }

        public String getStoreId() {
            return StoreId;
        }

        public void setStoreId(String StoreId) {
            this.StoreId = StoreId;
        }

        public String getSex() {
            return Sex;
        }

        public void setSex(String Sex) {
            this.Sex = Sex;
        }

        public String getVipCount() {
            return VipCount;
        }

        public void setVipCount(String VipCount) {
            this.VipCount = VipCount;
        }

        private String UserStyle;

        /**
         * Returns the stored list itself, which is null until set; adding or removing entries
         * through it changes this record.
         */
        public List<DataBean.IdentityCategorysBean> getIdentityCategorys() {
            return IdentityCategorys;
        }

        /**
         * Stores the given reference, so later changes to the caller's list show through
         * getIdentityCategorys, and null is accepted.
         */
        public void setIdentityCategorys(List<DataBean.IdentityCategorysBean> identityCategorys) {
            IdentityCategorys = identityCategorys;
        }

        private List<IdentityCategorysBean> IdentityCategorys;

        /**
         * One entry of the IdentityCategorys list; its own UserId is separate from DataBean's
         * UserId and is not checked to match it.
         */
        public static class IdentityCategorysBean{
            private String CategoryBName;
            /**
             * EndAt and BeginAt are kept as strings; nothing here parses them or checks that
             * BeginAt comes before EndAt.
             */
            private String EndAt;
            /**
             * DisCount is a double, while BonusAmount and CouponPrice are ints, so only DisCount
             * can carry a fraction; setting CouponPrice from a value like 9.5 needs an explicit
             * cast that drops the .5.
             */
            private double DisCount;
            private int BonusAmount;
            private String CategoryBId;
            private String BeginAt;
            private String UserId;
            /**
             * A string, not a boolean, so an unset value reads as null.
             */
            private String CouponUsed;

            public String getCategoryBName() {
                return CategoryBName;
            }

            public void setCategoryBName(String categoryBName) {
                CategoryBName = categoryBName;
            }

            public String getCouponUsed() {
                return CouponUsed;
            }

            public void setCouponUsed(String couponUsed) {
                CouponUsed = couponUsed;
            }

            public int getBonusAmount() {
                return BonusAmount;
            }

            public void setBonusAmount(int bonusAmount) {
                BonusAmount = bonusAmount;
            }

            public String getUserId() {
                return UserId;
            }

            public void setUserId(String userId) {
                UserId = userId;
            }

            public String getEndAt() {
                return EndAt;
            }

            public void setEndAt(String endAt) {
                EndAt = endAt;
            }

            public String getBeginAt() {
                return BeginAt;
            }

            public void setBeginAt(String beginAt) {
                BeginAt = beginAt;
            }

            public double getDisCount() {
                return DisCount;
            }

            public void setDisCount(double disCount) {
                DisCount = disCount;
            }

            /**
             * Declared mid-class, like the other late fields; its accessors below reach it
             * normally and it defaults to 0.
             */
            private int CouponPrice;

            public int getCouponPrice() {
                return CouponPrice;
            }

            public void setCouponPrice(int couponPrice) {
                CouponPrice = couponPrice;
            }

            public String getCategoryBId() {
                return CategoryBId;
            }

            public void setCategoryBId(String categoryBId) {
                CategoryBId = categoryBId;
            }
        }
        /**
         * Static nested holder of three double totals; no balance is computed from them and
         * nothing keeps them consistent with one another.
         */
        public static class UserAccountBean{
            private double TotalCashIn;
            private double TotalBonus;
            private double TotalCashOut;

            /**
             * Returns 0.0 until setTotalCashIn is called.
             */
            public double getTotalCashIn() {
                return TotalCashIn;
            }

            public void setTotalCashIn(double totalCashIn) {
                TotalCashIn = totalCashIn;
            }

            public double getTotalBonus() {
                return TotalBonus;
            }

            public void setTotalBonus(double totalBonus) {
                TotalBonus = totalBonus;
            }

            /**
             * Returns 0.0 until setTotalCashOut is called; no code here subtracts it from
             * TotalCashIn.
             */
            public double getTotalCashOut() {
                return TotalCashOut;
            }

            public void setTotalCashOut(double totalCashOut) {
                TotalCashOut = totalCashOut;
            }
        }


    }
}
