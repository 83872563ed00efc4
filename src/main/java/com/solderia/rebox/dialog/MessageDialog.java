/*
 * A message dialog whose three setters each append one button to the end-aligned row through
 * addButton. Buttons therefore appear in call order, not in a fixed positive, neutral, negative
 * order. Every call adds another button, and a null listener gives a button that only closes the
 * dialog.
 */
package com.solderia.rebox.dialog;

import android.content.Context;

/**
 * A message with up to three buttons: positive, neutral and negative.
 */
public class MessageDialog extends BaseMessageDialog {

    public interface OnPositiveListener {
        void onPositive();
    }

    public interface OnNeutralListener {
        void onNeutral();
    }

    public interface OnNegativeListener {
        void onNegative();
    }

    public MessageDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(String text, OnPositiveListener listener) {
        addButton(text, listener == null ? null : listener::onPositive);
    }

    public void setNeutralButton(String text, OnNeutralListener listener) {
        addButton(text, listener == null ? null : listener::onNeutral);
    }

    public void setNegativeButton(String text, OnNegativeListener listener) {
        addButton(text, listener == null ? null : listener::onNegative);
    }
}
