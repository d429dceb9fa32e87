/*
 * Declares an empty adapter class with no fields or methods.
 */
package com.cyrevex.www.raltadex.adapter;

public class ShoppingCartAdapter {
}
