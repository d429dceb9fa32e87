/*
 * Mutable Serializable bean for the trade shown by the H5 cashier: voucher and request numbers,
 * seller, partner, product and business names, a text total and an AmountModel. Each field is
 * reached only through its own getter and setter, which store values as given with no checks, so
 * unset fields read as null.
 */
package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * renaming a field breaks reading data serialized before. Serializing also needs the amount
 * object, when set, to be Serializable.
 */
public class H5TradeInfoModel implements Serializable {
 //市场内部凭证号
	    private String tradeVoucherNo;
	    //服务提供方会员号
	    private String sellerMemberId;
	    //服务提供方类型
	    private String partnerId;
	    //商品总金额
	    private String totalAmount;
	    //所购商品名称
	    private String bizName;
	    //服务提供方名称
	    private String sellerMemberName;
	    //外部请求号
	    private String requestNo;
	    //商品简述
	    private String productName;
	    //产品编码
	    private String productCode;
	    //原交易金额
	    private AmountModel amount;

	    public String getTradeVoucherNo() {
	        return tradeVoucherNo;
	    }

	    public void setTradeVoucherNo(String tradeVoucherNo) {
	        this.tradeVoucherNo = tradeVoucherNo;
	    }

	    public String getSellerMemberId() {
	        return sellerMemberId;
	    }

	    public void setSellerMemberId(String sellerMemberId) {
	        this.sellerMemberId = sellerMemberId;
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
	     * Kept as text; nothing here parses it or keeps it in step with amount.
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

	    public String getSellerMemberName() {
	        return sellerMemberName;
	    }

	    public void setSellerMemberName(String sellerMemberName) {
	        this.sellerMemberName = sellerMemberName;
	    }

	    public String getRequestNo() {
	        return requestNo;
	    }

	    public void setRequestNo(String requestNo) {
	        this.requestNo = requestNo;
	    }

	    public String getProductName() {
	        return productName;
	    }

	    public void setProductName(String productName) {
	        this.productName = productName;
	    }

	    public String getProductCode() {
	        return productCode;
	    }

	    public void setProductCode(String productCode) {
	        this.productCode = productCode;
	    }

	    public AmountModel getAmount() {
	        return amount;
	    }

	    /**
	     * Stores the caller's reference, so later changes to that AmountModel show through
	     * getAmount.
	     */
	    public void setAmount(AmountModel amount) {
	        this.amount = amount;
	    }
	}
