package com.brinerex.ap.refresh_ble_sdk.net;

/**
 * An answer of the SDK's configuration files and services: a code, a message and the data.
 */
public class BaseResponse<T> {

    /**
     * Left 0 where the answer carries no code.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
