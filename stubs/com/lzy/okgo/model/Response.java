// Local replacement for OkGo 3.x com.lzy.okgo.model.Response (not served by any registry): the result
// handed to a callback, holding the converted body or the failure, and the HTTP code and message.
package com.lzy.okgo.model;

public final class Response<T> {
    private T body;
    private int code = -1;
    private String message;
    private Throwable exception;

    /** A converted answer. */
    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = rawResponse.code();
        response.message = rawResponse.message();
        return response;
    }

    /** A failure; rawResponse is null when no answer arrived, and the code stays -1. */
    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        if (rawResponse != null) {
            response.code = rawResponse.code();
            response.message = rawResponse.message();
        }
        return response;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
