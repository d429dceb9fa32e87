/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyrevex.www.raltadex.adapter;

public class NewShoppingCartChildAdapter {
}
