package com.solderia.rebox.Bean;

/**
 * The server's plain answer: code 0 is success, msg the text to show.
 */
public class CommonResponse {

    /**
     * An answer without a code keeps 0, which reads as success.
     */
    private int code;
    private String msg = "";

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
