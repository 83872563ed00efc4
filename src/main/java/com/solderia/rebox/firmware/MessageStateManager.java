/*
 * Reports the unread-messages flag. hasUnread reads HAS_UNREAD from the MESSAGE_STATE preferences
 * and returns false if that key was never written. Nothing in this class sets the flag.
 */
package com.solderia.rebox.firmware;

import android.content.Context;

import com.solderia.rebox.Utils.AppContext;

/**
 * Whether messages from other users (authorization requests) wait unread.
 */
public class MessageStateManager {

    private static final MessageStateManager INSTANCE = new MessageStateManager();

    public static MessageStateManager getInstance() {
        return INSTANCE;
    }

    public boolean hasUnread() {
        return AppContext.getContext().getSharedPreferences("MESSAGE_STATE", Context.MODE_PRIVATE)
                .getBoolean("HAS_UNREAD", false);
    }
}
