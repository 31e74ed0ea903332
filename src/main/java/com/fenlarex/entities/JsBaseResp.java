package com.fenlarex.entities;

import androidx.annotation.Keep;

/**
 * The reply the JS bridge hands back to a page: a result code, a message and optional data,
 * serialised as {"code":..,"message":..,"data":..}.
 */
@Keep
public class JsBaseResp<T> {
    private final int code;
    private final String message;
    private final T data;

    public JsBaseResp(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
