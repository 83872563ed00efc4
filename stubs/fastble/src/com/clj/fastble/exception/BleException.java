// Stand-in for FastBle's com.clj.fastble.exception.BleException (library not served by any registry here),
// written from the app's callers: a failure with a code and a description.
package com.clj.fastble.exception;

/**
 * Abstract in FastBle, with a subclass per code.
 */
public class BleException {
    public static final int ERROR_CODE_TIMEOUT = 100;
    public static final int ERROR_CODE_GATT = 101;
    /** Every other failure, among them "device not connect" (the app treats this code as a drop). */
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
