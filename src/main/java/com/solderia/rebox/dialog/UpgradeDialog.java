package com.solderia.rebox.dialog;

import android.content.Context;

/**
 * Tells of a new version (title and text) with an upgrade button.
 */
public class UpgradeDialog extends BaseMessageDialog {

    public interface OnUpgradeListener {
        void onUpgrade();
    }

    public UpgradeDialog(Context context) {
        super(context);
    }

    public void setContent(String content) {
        // The text goes into the message. The title comes from setTitle.
        setMessage(content);
    }

    public void setUpgradeButton(String text, OnUpgradeListener listener) {
        addButton(text, listener == null ? null : listener::onUpgrade);
    }
}
