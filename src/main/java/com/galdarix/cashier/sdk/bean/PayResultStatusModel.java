package com.galdarix.cashier.sdk.bean;

import java.io.Serializable;

/**
 * 支付返回状态
 */
public class PayResultStatusModel implements Serializable {
}
