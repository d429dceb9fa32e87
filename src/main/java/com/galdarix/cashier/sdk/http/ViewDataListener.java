package com.galdarix.cashier.sdk.http;

/**
 * Hands a parsed answer of HttpData to a page.
 *
 * @param <T> the parsed type
 */
public interface ViewDataListener<T> {
    void onSuccess(T data);

    void onFailed();
}
