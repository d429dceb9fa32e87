/*
 * Check-state callback with the view, its position and the new value.
 */
package com.cyrevex.www.raltadex.listener;

import android.view.View;

public interface OnNewCheckListtener {
    void onChecked(View view, int position, boolean value);
}
