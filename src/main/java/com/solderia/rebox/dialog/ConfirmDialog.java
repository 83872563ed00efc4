/*
 * A dialog with two kinds of action, where each setter appends one button through addButton.
 * Buttons appear in the order the setters are called, and each button closes the dialog before its
 * listener runs. A null listener gives a button that only closes the dialog.
 */
package com.solderia.rebox.dialog;

import android.content.Context;

/**
 * A message with a confirm button and a cancel (negative) button.
 */
public class ConfirmDialog extends BaseMessageDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface NegativeListener {
        void onNegative();
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public void setConfirmButton(String text, OnConfirmListener listener) {
        addButton(text, listener == null ? null : listener::onConfirm);
    }

    public void setPositiveButton(String text, OnConfirmListener listener) {
        // This only forwards to setConfirmButton, so calling both setters adds two confirm
        // buttons.
        setConfirmButton(text, listener);
    }

    public void setCancelButton(String text, NegativeListener listener) {
        addButton(text, listener == null ? null : listener::onNegative);
    }

    public void setNegativeButton(String text, NegativeListener listener) {
        setCancelButton(text, listener);
    }
}
