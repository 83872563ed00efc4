package com.solderia.rebox.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * The busy indicator a screen shows while it waits for the server or a device.
 */
public class BleTaskHelper {

    private final Dialog dialog;

    public BleTaskHelper(Activity activity) {
        dialog = new Dialog(activity);
        // Back and outside taps don't close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setContentView(new ProgressBar(activity));
    }

    public void show() {
        // Calling show twice adds no second dialog, and dismiss on a hidden dialog does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showProgress() {
        show();
    }

    public void hideProgress() {
        dismiss();
    }
}
