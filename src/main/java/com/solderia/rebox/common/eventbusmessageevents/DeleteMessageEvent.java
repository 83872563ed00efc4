package com.solderia.rebox.common.eventbusmessageevents;

/**
 * Delete mode of the home device cards: 0 hides the delete buttons, 1 and 2 toggle them.
 */
public class DeleteMessageEvent extends MessageEvent {
    /**
     * Mode per the class comment: 0 hides, 1 and 2 toggle.
     */
    private final int id;

    public DeleteMessageEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
