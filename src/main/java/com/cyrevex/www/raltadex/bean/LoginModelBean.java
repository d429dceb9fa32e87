/*
 * The signed-in user's profile and token. The three helpers sort users into roles by comparing
 * userType with String codes. Because the literal is the receiver of equals, a null userType makes
 * every helper return false instead of throwing.
 */
package com.cyrevex.www.raltadex.bean;

public class LoginModelBean {

    /**
     * userType : 1 平台
     * userType : 2 渠道
     * userType : 3 商家
     * userType : 4 大业务
     * userType : 5 中业务
     * userType : 6 小业务
     * userType : 7 业务员
     */

    public String userId;
    public String mobileNumber;
    public String fullName;
    public String enterpriseLogo;
    public String insertDate;
    public String token;
    public String userType;
    public String acountType;

    public boolean isChannel() {
        return "2".equals(userType);
    }

    public boolean isBusiness() {
        return "3".equals(userType);
    }

    public boolean isPartner() {
        // Codes 4 to 7 all count as partner. Code 1 matches none of the three helpers.
        return "4".equals(userType) || "5".equals(userType)
                || "6".equals(userType) || "7".equals(userType);
    }
}
