/*
 * Groups cashier response data in public fields with no accessors, so callers read and write them
 * directly.
 */
package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;
import java.util.List;

public class SdkCashierResponse implements Serializable {
  /**
   * 快捷开通协议
   */
  public String QUICK_PAY_AGREEMENT;
  /**
   * 银行卡列表
   */
  public List<CardModel> CARD_LIST;
  /**
   * 交易信息
   */
  public H5TradeInfoModel TRADE_INFO;
  /**
   * 限额说明页面地址
   */
  public String BANK_LIMIT_PAGE_URL;
}
