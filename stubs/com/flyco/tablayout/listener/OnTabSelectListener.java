/*
 * Local replacement for FlycoTabLayout 2.x (com.flyco.tablayout) on the support ViewPager, which no registry
 * serves. Written from this project's calls.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
