package com.cyrevex.www.raltadex.bean;

public class MyAgentBean {


    /**
     * All values, including the tax amounts, are held as strings.
     */
    public String incomeTax;//	个人所得税
    public String userType;//	角色code
    public String fullName;//	姓名
    public String companyTax;//	企业所得税
    public String mobileNumber;//	手机号码
    public String enterpriseLogo;//	企业头像
    public String company;//	所在公司
}
