/*
 * Response envelope with a message and a numeric status code.
 */
package com.common.library.http.result;

/**
 * @Description: http返回基类
 */

public class HttpBaseResponse {

    private String info;
    private int code;

    private static final int SUCCESS_STATUS = 0;

    public String getMsg() {
        return info;
    }

    public int getCode() {
        return code;
    }

    /**
     * Only code 0 counts as success; any other value is failure.
     */
    public boolean isSuccess() {
        return code == SUCCESS_STATUS;
    }

}
