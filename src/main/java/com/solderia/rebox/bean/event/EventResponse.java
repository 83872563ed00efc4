package com.solderia.rebox.bean.event;

/**
 * The server's answer to a new event: the event as stored.
 */
public class EventResponse {

    private NewEvent newEvent;

    public NewEvent getNewEvent() {
        return newEvent;
    }
}
