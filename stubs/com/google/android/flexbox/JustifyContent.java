/*
 * Local replacement for Flexbox 1.0 (com.google.android.flexbox) on the support RecyclerView; the only served
 * release (3.0.0) is built on AndroidX. Written from this project's calls.
 */
package com.google.android.flexbox;

/**
 * Placement of items along a row. Rows start at the left edge, the only placement laid out here.
 */
public class JustifyContent {
    public static final int FLEX_START = 0;
}
