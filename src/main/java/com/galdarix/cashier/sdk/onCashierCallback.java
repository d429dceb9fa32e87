package com.galdarix.cashier.sdk;

import com.galdarix.cashier.sdk.bean.CallbackData;

/**
 * The merchant's callback, set through CashierManagerHelp.Builder.setCallback. The result page
 * calls it with the payment result when the user closes the cashier.
 */
public interface onCashierCallback {
    void onCallback(CallbackData data);
}
