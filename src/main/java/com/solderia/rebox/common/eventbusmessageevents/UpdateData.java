package com.solderia.rebox.common.eventbusmessageevents;

/**
 * A line of history-broadcast data for the measurement page to show.
 */
public class UpdateData extends MessageEvent {
    private final String data;

    public UpdateData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
