package com.common.library.http.result;

/**
 * @Description: 请求失败的异常
 * <p>
 * getMessage() is the text shown to the user: the server's info for a failed answer, or a short
 * Chinese description of a network or parse failure (the original exception is the cause).
 */

public class HttpResponseException extends Exception {

    public HttpResponseException(String message) {
        super(message);
    }

    public HttpResponseException(String message, Throwable cause) {
        super(message, cause);
    }
}
