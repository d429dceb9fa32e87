/*
 * Long-press callback carrying the position and view, returning a boolean result.
 */
package com.cyrevex.www.raltadex.listener;

import android.view.View;

public interface MyLongClickListener {
    boolean onLongClick(int position, View view);
}
