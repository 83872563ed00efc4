package com.solderia.rebox.dialog;

import android.content.Context;

/**
 * A notice (low battery, temperature over the alarm value, a needed permission) with a button that
 * goes on and one that closes it.
 */
public class BatteryDialog extends BaseMessageDialog {

    /** onConfirm answers the confirm button, onPositiveClick the positive one. */
    public interface AlarmDialogListener {
        /**
         * Both have empty defaults, so a caller overrides only the one its button uses, and one
         * listener can serve both buttons.
         */
        default void onConfirm() {
        }

        default void onPositiveClick() {
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public BatteryDialog(Context context) {
        // Cancelable by default: the back key closes the dialog without calling any listener.
        this(context, true);
    }

    public BatteryDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    public void setConfirmButton(String text, AlarmDialogListener listener) {
        addButton(text, listener == null ? null : listener::onConfirm);
    }

    public void setPositiveButton(String text, AlarmDialogListener listener) {
        addButton(text, listener == null ? null : listener::onPositiveClick);
    }

    public void setCancelButton(String text, OnCancelListener listener) {
        addButton(text, listener == null ? null : listener::onCancel);
    }

    public void setNegativeButton(String text, OnCancelListener listener) {
        // The same as setCancelButton.
        setCancelButton(text, listener);
    }
}
