package com.galdarix.cashier.sdk.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A bank card: a bound card from the card list, or the card bin answer of cardCheck. It is
 * filled by JsonUtils, so the field names are the server's JSON keys. A CardModel with no tokenId
 * stands for "pay with a new card".
 */
public class CardModel implements Serializable {
	/** 绑卡token, 空时表示新卡 */
	private String tokenId;
	/** 是否可用 */
	private boolean usable;
	/** 不可用原因 */
	private String unusableReason;
	/** 卡号尾号 */
	private String cardNoMask;
	/** 银行名称 */
	private String bankName;
	/** 银行编码 */
	private String bankCode;
	/** 卡类型 DC 储蓄卡 / CC 信用卡 */
	private String cardType;
	/** 单笔限额(元) */
	private String singleMax;

	public String getTokenId() {
		return tokenId;
	}

	public boolean isUsable() {
		return usable;
	}

	public String getUnusableReason() {
		return unusableReason;
	}

	public String getCardNoMask() {
		return cardNoMask;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getCardType() {
		return cardType;
	}

	public String getSingleMax() {
		return singleMax;
	}

	/**
	 * The card type as shown to the user: DC is a debit card, CC a credit card, any other type
	 * (or none, as on the new-card entry) shows nothing.
	 */
	public String getCardTypeNameStr() {
		if (TextUtils.equals("DC", cardType)) {
			return "储蓄卡";
		} else if (TextUtils.equals("CC", cardType)) {
			return "信用卡";
		}
		return "";
	}

	/**
	 * The name shown for a chosen card, e.g. "招商银行储蓄卡(1234)": bank name, card type, then the
	 * masked number in parentheses when there is one.
	 */
	public String getNameStr() {
		StringBuffer sb = new StringBuffer();
		sb.append(bankName);
		sb.append(getCardTypeNameStr());
		if (!TextUtils.isEmpty(cardNoMask)) {
			sb.append("(");
			sb.append(cardNoMask);
			sb.append(")");
		}
		return sb.toString();
	}
}
