/*
 * Plain holder for screen size in pixels and density values.
 */
package com.cyrevex.www.raltadex.utils;

public class WindowParamBean {

    public int width;
    public int height;
    /** 屏幕密度比例，以160dpi为1.0 */
    public float density;
    public int densityDpi;
}
