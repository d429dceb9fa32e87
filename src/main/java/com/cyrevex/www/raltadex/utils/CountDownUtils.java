/*
 * Holds three static long values shared across the app; nothing in this class reads or writes
 * them.
 */
package com.cyrevex.www.raltadex.utils;

/**
 * 计时器工具类
 */
public class CountDownUtils {
	public static long timer;
	public static long timer2;
	public static long timer3;

}
