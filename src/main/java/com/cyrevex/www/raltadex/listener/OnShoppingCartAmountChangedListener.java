/*
 * Cart listener reporting a group's amount with per-item checked states, and a click on a group's
 * item count.
 */
package com.cyrevex.www.raltadex.listener;

import java.util.Map;

public interface OnShoppingCartAmountChangedListener {
    void onAmountChanged(int groupPosition, double amount, Map<Integer, Boolean> childItemStates);

    void onAmountClick(int groupItemNumber);
}
