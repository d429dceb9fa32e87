/*
 * Listener for a select-all toggle and for per-item checked states keyed by integer.
 */
package com.cyrevex.www.raltadex.listener;

import java.util.Map;

public interface OnCheckListener {
    void onCheckAll(boolean isCheckAll);

    void onCheckedChanged(Map<Integer, Boolean> childItemStates);
}
