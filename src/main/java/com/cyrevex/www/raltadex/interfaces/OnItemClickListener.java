/*
 * Click callback for list items that passes the clicked view, its position and its item.
 */
package com.cyrevex.www.raltadex.interfaces;

import android.view.View;

public interface OnItemClickListener<T> {
    void onClick(View view, int position, T item);
}
