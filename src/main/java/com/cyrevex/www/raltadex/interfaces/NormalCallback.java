/*
 * Generic one-method callback that hands a single result of type T to the caller.
 */
package com.cyrevex.www.raltadex.interfaces;

public interface NormalCallback<T> {
    void callback(T data);
}
