package com.galdarix.cashier.sdk.bean;

/**
 * 签约申请的银行卡信息. HttpData.preSign serializes it with JsonUtils, so the field names are the
 * JSON keys of bankCardInfo. Values never set stay null and are left out of the JSON.
 */
public class PreSignInfoModel {
	/** 银行卡号 */
	private String bankCardNo;
	/** 银行编码 */
	private String bankCode;
	/** 银行名称 */
	private String bankName;
	/** 证件类型 */
	private String certType;
	/** 卡类型 DC 储蓄卡 / CC 信用卡 */
	private String dbcr;
	/** 证件号码 */
	private String identityNo;
	/** 预留手机号 */
	private String mobileNum;
	/** 信用卡 cvv2 */
	private String cvv2Num;
	/** 有效期月 */
	private String periodOfMonth;
	/** 有效期年 */
	private String periodOfYear;
	/** 持卡人姓名 */
	private String realName;

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public void setDbcr(String dbcr) {
		this.dbcr = dbcr;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setCvv2Num(String cvv2Num) {
		this.cvv2Num = cvv2Num;
	}

	public void setPeriodOfMonth(String periodOfMonth) {
		this.periodOfMonth = periodOfMonth;
	}

	public void setPeriodOfYear(String periodOfYear) {
		this.periodOfYear = periodOfYear;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}
}
