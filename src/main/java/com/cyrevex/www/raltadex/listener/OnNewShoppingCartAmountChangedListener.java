/*
 * Cart listener reporting a quantity with its price, plus a quantity click.
 */
package com.cyrevex.www.raltadex.listener;

public interface OnNewShoppingCartAmountChangedListener {
    void onAmountChanged(int num, double price);

    void onAmountClick(int num);
}
