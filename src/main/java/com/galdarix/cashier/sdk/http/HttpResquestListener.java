package com.galdarix.cashier.sdk.http;

/**
 * Answer of one HRHttpAsyncTask request, delivered on the main thread.
 */
public interface HttpResquestListener {
    /**
     * @param data the data part of a successful answer, as a string ("" when the answer has none)
     */
    void onSuccess(String data);

    /**
     * @param error the message to show the user
     */
    void onError(String error);
}
