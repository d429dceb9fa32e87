/*
 * Click callback that adds the item position to the clicked view.
 */
package com.cyrevex.www.raltadex.listener;

import android.view.View;

public interface MyOnclickListener {
    void onClick(View v, int position);
}
