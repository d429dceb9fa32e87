/*
 * Mutable Serializable bean for a trade's voucher numbers, seller, partner, total and names, each
 * field a String reached only through its getter and setter with no checks or defaults.
 */
package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields and any change to them
 * breaks reading older serialized forms.
 */
public class TradeInfoModel implements Serializable {
	/** 市场内部凭证号 */
	private String tradeVoucherNo;

	/** 服务提供方会员号 */
	private String sellerId;
	/** 服务提供方类型 */
	private String partnerId;
	/** 商品总金额 */
	private String totalAmount;
	/** 所购商品名称 */
	private String bizName;
	/** 服务提供方名称 */
	private String sellerName;
	/** 外部请求号 */
	private String sourceVoucherNo;
	/** 商品标题 */
	private String goodsName;

	public String getTradeVoucherNo() {
		return tradeVoucherNo;
	}

	public void setTradeVoucherNo(String tradeVoucherNo) {
		this.tradeVoucherNo = tradeVoucherNo;
	}

	public String getSellerId() {
		return sellerId;
	}

	public void setSellerId(String sellerId) {
		this.sellerId = sellerId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	/**
	 * The total is kept as text and never parsed or checked here, so its format is whatever the
	 * caller passes.
	 */
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public String getSourceVoucherNo() {
		return sourceVoucherNo;
	}

	public void setSourceVoucherNo(String sourceVoucherNo) {
		this.sourceVoucherNo = sourceVoucherNo;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

}
