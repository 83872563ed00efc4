/*
 * Shows permission reminder dialogs: each static helper builds a MessageDialog on the given
 * activity with the same title, confirm label, cancel label and caller's listener, differing only
 * in the message resource, and then shows it at once.
 */
package com.solderia.rebox.common.dialog;

import android.app.Activity;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.dialog.MessageDialog;

public class PermissionDialog {

    /**
     * 显示位置及蓝牙权限提醒弹窗
     */
    public static void showLocAndBluePermissionContentDialog(Activity activity, MessageDialog.OnListener onListener) {

        // Asks the builder for a non-cancelable dialog; the caller's listener is the only hook for
        // the user's choice.
        new MessageDialog.Builder(activity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(R.string.locAndBluePermissionContent)
                .setConfirm(R.string.common_permission_goto)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(onListener)
                .show();

    }

    /**
     * 显示相机权限提醒弹窗
     */
    public static void showPhotographPermissionContentDialog(Activity activity, MessageDialog.OnListener onListener) {

        new MessageDialog.Builder(activity)
                .setTitle(R.string.common_permission_alert)
                .setMessage(R.string.photographPermissionContent)
                .setConfirm(R.string.common_permission_goto)
                .setCancel("取消")
                .setCancelable(false)
                .setListener(onListener)
                .show();

    }
}
