package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * 金额. Filled from the totalAmount object of the trade info: every value is kept as the string
 * the server sent, with no parsing.
 */
public class AmountModel implements Serializable {
	/** 金额 */
	private String amount;
	/** 币种 */
	private String currency;
	/** 分 */
	private String cent;
	/** 分的换算因子 */
	private String centFactor;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setCent(String cent) {
		this.cent = cent;
	}

	public void setCentFactor(String centFactor) {
		this.centFactor = centFactor;
	}
}
