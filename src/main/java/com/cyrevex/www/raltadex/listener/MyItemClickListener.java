/*
 * Passes the clicked view together with its list position.
 */
package com.cyrevex.www.raltadex.listener;

import android.view.View;

public interface MyItemClickListener {
    /**
     * recyclerView点击事件的回调接口
     */
    void OnItemClick(View view, int position);
}
