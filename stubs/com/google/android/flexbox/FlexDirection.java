/*
 * Local replacement for Flexbox 1.0 (com.google.android.flexbox) on the support RecyclerView; the only served
 * release (3.0.0) is built on AndroidX. Written from this project's calls.
 */
package com.google.android.flexbox;

/**
 * Main axis of the items. Rows, left to right, are the only direction laid out here.
 */
public class FlexDirection {
    public static final int ROW = 0;
}
