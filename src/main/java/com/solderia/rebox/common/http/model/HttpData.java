package com.solderia.rebox.common.http.model;

/**
 * A server answer read without a type of its own: code, message and data.
 */
public class HttpData<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    /**
     * The field is msg, exposed under the name getMessage.
     */
    public String getMessage() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
