/*
 * Wraps one long runtime value, set by the constructor and replaceable through setRuntime; it does
 * not extend MessageEvent.
 */
package com.solderia.rebox.common.eventbusmessageevents;

public class SecondEventMessageEvent{
    private long runtime;

    public SecondEventMessageEvent(long runtime){
        this.runtime = runtime;
    }

    public long getRuntime() {
        return runtime;
    }

    public void setRuntime(long runtime) {
        this.runtime = runtime;
    }


}
