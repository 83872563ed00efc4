/*
 * Pairs an integer error code with a string code; both are set once in the constructor and exposed
 * only through getters.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class WxLoginAuthMessageEvent extends MessageEvent {
    private int ErrCode;
    private String code;

    public WxLoginAuthMessageEvent(int errCode, String code) {
        ErrCode = errCode;
        this.code = code;
    }

    public int getErrCode() {
        return ErrCode;
    }

    public String getCode() {
        return code;
    }
}
