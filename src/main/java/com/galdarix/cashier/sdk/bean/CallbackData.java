package com.galdarix.cashier.sdk.bean;

/**
 * What the cashier hands to the merchant's onCashierCallback: the payment result of
 * PayResultModel reduced to the values the merchant needs. Values never set stay null.
 */
public class CallbackData {
	/** 市场内部凭证号 */
	private String tradeVoucherNo;
	/** 支付流水号 */
	private String paymentVoucherNo;
	/** 支付结果状态: S 成功, PS 部分成功, F 失败, P 处理中 */
	private String payResultStatus;
	/** 外部请求号 (商户订单号) */
	private String sourceVoucherNo;
	/** 原交易金额 */
	private AmountModel amount;

	public void setTradeVoucherNo(String tradeVoucherNo) {
		this.tradeVoucherNo = tradeVoucherNo;
	}

	public void setPaymentVoucherNo(String paymentVoucherNo) {
		this.paymentVoucherNo = paymentVoucherNo;
	}

	public String getPayResultStatus() {
		return payResultStatus;
	}

	public void setPayResultStatus(String payResultStatus) {
		this.payResultStatus = payResultStatus;
	}

	public void setSourceVoucherNo(String sourceVoucherNo) {
		this.sourceVoucherNo = sourceVoucherNo;
	}

	public void setAmount(AmountModel amount) {
		this.amount = amount;
	}
}
