/*
 * Local replacement for youth Banner 1.4.x (com.youth.banner), which no registry serves in that version.
 * Written from this project's calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** The image at this index of the list given to setImages was tapped. */
    void OnBannerClick(int position);
}
