/*
 * Holds a server reply as plain fields with getters and setters, and judges success by comparing
 * code with the shared RequestServer.REQUEST_SUCCESS constant.
 */
package com.solderia.rebox.bean;

import com.solderia.rebox.common.http.server.RequestServer;

/**
 * The server's answer: a code (1000 on success), a message and the data of type T.
 */
public class BaseResponseBean<T> {
    private int code;
    private String msg;
    private String seq;
    private long timestamp;
    private T data;

    /**
     * Only the code decides; msg and data are not looked at, so a successful reply may still carry
     * null data.
     */
    public boolean isSuccess() {
        return code == RequestServer.REQUEST_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
