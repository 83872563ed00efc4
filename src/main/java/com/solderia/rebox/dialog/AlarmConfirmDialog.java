/*
 * A one-button confirmation dialog that uses BaseMessageDialog's layout. Its button closes the
 * dialog and then runs the listener's onConfirm.
 */
package com.solderia.rebox.dialog;

import android.content.Context;

/**
 * Asks before the temperature alarm is switched off.
 */
public class AlarmConfirmDialog extends BaseMessageDialog {

    public interface AlarmConfirmListener {
        void onConfirm();
    }

    public AlarmConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmButton(String text, AlarmConfirmListener listener) {
        // A null listener still adds a button, which only closes the dialog.
        addButton(text, listener == null ? null : listener::onConfirm);
    }
}
