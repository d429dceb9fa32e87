/*
 * Carries the outcome of a payment call as a mutable bean: voucher numbers, two status strings,
 * notify and bank-form addresses, tokens, member data and an amount, on top of whatever ErrorModel
 * holds. Each field is set and read only through its own getter and setter pair, with no checks,
 * defaults or links between fields, so every value stays null until a caller sets it. It is
 * Serializable with no declared serialVersionUID, so the JVM derives one from the class shape and
 * any field change breaks reading streams written before it.
 */
package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * The errorMsg, unityCode and unityMessage below are private to this class, so they are stored
 * apart from any fields ErrorModel declares.
 */
public class PayResultModel extends ErrorModel implements Serializable {
	/** 内部凭证号 */
	private String				tradeVoucherNo;
	/** 支付流水号 */
	private String				paymentVoucherNo;
	/** 支付结果状态 */
	private String				payResultStatus;
	/** 结果返回地址 */
	private String				merchartNotifyUrl;
	/** 银行跳转表单 */
	private String				bankFormUrl;
	/** 默认编码 */
	private String				formCharset;
	/** 会员号 */
	private String				memberId;
	/** 会员类型 */
	private String				memberType;
	/** 错误码 */
	private String				unityCode;
	/** 错误信息 */
	private String				errorMsg;
	/** 订单token */
	private String				sourceToken;
	/** 异步通知token */
	private String				notifyToken;
	/** 验证签名token */
	private String				signToken;
	/** 支付结果 */
	private String				status;
	/** session id */
	private String				sessionId;
	/** 扩展信息 */
	private String				extension;
	/** 外部请求号 */
	private String				sourceVoucherNo;
	/** 手机号码 */
	private String				mobileNum;
	/**
	 * 原交易金额
	 */
	private AmountModel amount;

	/**
	 * Has no label of its own; it is read and written only through getUnityMessage and
	 * setUnityMessage, beside unityCode and errorMsg.
	 */
	private String unityMessage;

	public String getTradeVoucherNo() {
		return tradeVoucherNo;
	}

	public void setTradeVoucherNo(String tradeVoucherNo) {
		this.tradeVoucherNo = tradeVoucherNo;
	}

	public String getPaymentVoucherNo() {
		return paymentVoucherNo;
	}

	public void setPaymentVoucherNo(String paymentVoucherNo) {
		this.paymentVoucherNo = paymentVoucherNo;
	}

	public String getPayResultStatus() {
		return payResultStatus;
	}

	/**
	 * Independent of status: setting one leaves the other unchanged, so code reading the result
	 * must know which of the two its source fills.
	 */
	public void setPayResultStatus(String payResultStatus) {
		this.payResultStatus = payResultStatus;
	}

	public String getMerchartNotifyUrl() {
		return merchartNotifyUrl;
	}

	public void setMerchartNotifyUrl(String merchartNotifyUrl) {
		this.merchartNotifyUrl = merchartNotifyUrl;
	}

	public String getBankFormUrl() {
		return bankFormUrl;
	}

	/**
	 * bankFormUrl and formCharset are set separately; nothing here checks that a charset is
	 * present when a form address is.
	 */
	public void setBankFormUrl(String bankFormUrl) {
		this.bankFormUrl = bankFormUrl;
	}

	public String getFormCharset() {
		return formCharset;
	}

	public void setFormCharset(String formCharset) {
		this.formCharset = formCharset;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getUnityCode() {
		return unityCode;
	}

	public void setUnityCode(String unityCode) {
		this.unityCode = unityCode;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getSourceToken() {
		return sourceToken;
	}

	public void setSourceToken(String sourceToken) {
		this.sourceToken = sourceToken;
	}

	public String getNotifyToken() {
		return notifyToken;
	}

	public void setNotifyToken(String notifyToken) {
		this.notifyToken = notifyToken;
	}

	public String getSignToken() {
		return signToken;
	}

	public void setSignToken(String signToken) {
		this.signToken = signToken;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getSourceVoucherNo() {
		return sourceVoucherNo;
	}

	public void setSourceVoucherNo(String sourceVoucherNo) {
		this.sourceVoucherNo = sourceVoucherNo;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public AmountModel getAmount() {
		return amount;
	}

	/**
	 * Keeps the caller's AmountModel reference, not a copy, so later changes to that object show
	 * through getAmount.
	 */
	public void setAmount(AmountModel amount) {
		this.amount = amount;
	}

	public String getUnityMessage() {
		return unityMessage;
	}

	public void setUnityMessage(String unityMessage) {
		this.unityMessage = unityMessage;
	}
}
