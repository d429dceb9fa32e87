package com.cyrevex.www.raltadex.utils.http;

/**
 * Result of a HttpRequestUtils request. onSuccess gets the "data" part of the reply and its
 * message; onFailure gets the error code (the server's, or an HTTP or local one such as
 * Code.ERROR_PARSE) and a message to show.
 */
public interface ResultCallback {

    void onSuccess(String result, String msg);

    void onFailure(String code, String msg);
}
