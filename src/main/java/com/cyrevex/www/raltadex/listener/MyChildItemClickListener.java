/*
 * Click callback for a child row, identified by group and child index.
 */
package com.cyrevex.www.raltadex.listener;

import android.view.View;

public interface MyChildItemClickListener {
    void onChildItemClick(View v, int group, int child);
}
