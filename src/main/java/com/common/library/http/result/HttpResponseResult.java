/*
 * Generic response envelope carrying a message, a status code and a typed payload, with the same
 * code-0 success rule as the base response.
 */
package com.common.library.http.result;

/**
 * @Description: http 返回base
 */

public class HttpResponseResult<T> {

    private String info;
    private int code;
    private T data;

    private static final int SUCCESS_STATUS = 0;

    public boolean isSuccess() {
        return code == SUCCESS_STATUS;
    }

    public String getMsg() {
        return info;
    }

    /**
     * The int code is autoboxed, so this never returns null.
     */
    public Integer getState() {
        return code;
    }

    public T getResult() {
        return data;
    }

    @Override
    public String toString() {
        // Labels the fields message and errcode rather than by their own names.
        return "HttpResponse{" +
                "message='" + info + '\'' +
                ", errcode=" + code +
                ", data=" + data +
                '}';
    }


}
