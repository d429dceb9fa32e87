/*
 * Declares an empty class with no fields or methods.
 */
package com.cyrevex.www.raltadex.bean;

public class SuperGroupDetailBean {
}
