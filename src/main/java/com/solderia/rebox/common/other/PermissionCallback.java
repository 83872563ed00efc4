/*
 * Handles the denial side of permission requests made through XXPermissions, while subclasses
 * supply the grant callback. A temporary denial shows a toast. A denial the user asked not to see
 * again opens a non-cancelable dialog on the top activity from ActivityManager, and its listener
 * opens the system permission page for the same list. The dialog text comes from
 * getPermissionHint, which maps each known permission to a group label, drops repeats and unknown
 * permissions, and formats the labels into a string resource.
 */
package com.solderia.rebox.common.other;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.solderia.rebox.R;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.managers.ActivityManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 权限申请框架回调
 */
public abstract class PermissionCallback implements OnPermissionCallback {

    /**
     * 权限申请被拒绝的回调
     *
     * @param permissions           申请失败的权限列表
     * @param doNotAskAgain         是否勾选了不再提示选项
     */
    @Override
    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
        // A permanent denial is checked first, so even a lone background-location denial goes to
        // the dialog rather than the toast when doNotAskAgain is set.
        if (doNotAskAgain) {
            // 权限可能已经被永久拒绝，需要用户去系统页面打开
            showPermissionDialog(permissions);
            return;
        }

        // Only a denial of exactly one permission, background location, gets its own message. A
        // list holding it with other permissions falls through to the generic toast.
        if (permissions.size() == 1 && "android.permission.ACCESS_BACKGROUND_LOCATION".equals(permissions.get(0))) {
            // 获取后台定位权限失败
            ToastUtils.show(R.string.common_permission_fail_4);
            return;
        }

        ToastUtils.show(R.string.common_permission_fail_1);
    }

    /**
     * 显示授权对话框
     *
     * @param permissions           申请失败的权限列表
     */
    protected void showPermissionDialog(List<String> permissions) {
        // The dialog needs a live Activity window. When no activity is on top, or it is finishing
        // or destroyed, the method returns without telling the user anything.
        Activity activity = ActivityManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // setCancelable(false) stops a back press from closing the dialog. The listener passes
        // this same permission list to XXPermissions, so the page it opens matches what was
        // denied.
        new MessageDialog.Builder(activity)
            .setTitle(R.string.common_permission_alert)
            .setMessage(getPermissionHint(activity, permissions))
            .setConfirm(R.string.common_permission_goto)
            .setCancel(null)
            .setCancelable(false)
            .setListener(dialog -> XXPermissions.startPermissionActivity(activity, permissions))
            .show();
    }

    /**
     * 获取权限名称提示
     *
     * @param context              上下文
     * @param permissions          权限列表
     */
    protected String getPermissionHint(Context context, List<String> permissions) {
        // A null or empty list gives the generic hint, so callers may pass either.
        if (permissions == null || permissions.isEmpty()) {
            return context.getString(R.string.common_permission_fail_2);
        }

        // 这里只是列举一些常用的危险权限，如果需要申请其他危险权限，可以自行扩展
        List<String> hints = new ArrayList<>();
        // Each permission maps to one label and several share a label; hints keeps first-seen
        // order without repeats, so [CAMERA, READ_CONTACTS, WRITE_CONTACTS] gives two labels:
        // camera, then contacts.
        for (String permission : permissions) {
            String hint;
            switch (permission) {
                case "android.permission.READ_EXTERNAL_STORAGE":
                case "android.permission.WRITE_EXTERNAL_STORAGE":
                case "android.permission.MANAGE_EXTERNAL_STORAGE":
                    hint = context.getString(R.string.common_permission_storage);
                    break;
                case "android.permission.CAMERA":
                    hint = context.getString(R.string.common_permission_camera);
                    break;
                case "android.permission.READ_PHONE_STATE":
                case "android.permission.READ_PHONE_NUMBERS":
                case "android.permission.CALL_PHONE":
                case "android.permission.USE_SIP":
                case "android.permission.ANSWER_PHONE_CALLS":
                case "com.android.voicemail.permission.ADD_VOICEMAIL":
                    hint = context.getString(R.string.common_permission_phone);
                    break;
                case "android.permission.ACCESS_FINE_LOCATION":
                case "android.permission.ACCESS_COARSE_LOCATION":
                case "android.permission.ACCESS_BACKGROUND_LOCATION":
                    // The location label depends on the whole list, not the current item. If fine
                    // or coarse location appears anywhere, every location entry gets the general
                    // label; otherwise background location gets its own label. The repeat check
                    // then leaves one entry.
                    if (permissions.contains("android.permission.ACCESS_FINE_LOCATION") ||
                        permissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                        hint = context.getString(R.string.common_permission_location);
                    } else {
                        hint = context.getString(R.string.common_permission_location_background);
                    }
                    break;
                case "android.permission.RECORD_AUDIO":
                    hint = context.getString(R.string.common_permission_microphone);
                    break;
                case "android.permission.GET_ACCOUNTS":
                case "android.permission.READ_CONTACTS":
                case "android.permission.WRITE_CONTACTS":
                    hint = context.getString(R.string.common_permission_contacts);
                    break;
                case "android.permission.READ_CALENDAR":
                case "android.permission.WRITE_CALENDAR":
                    hint = context.getString(R.string.common_permission_calendar);
                    break;
                case "android.permission.READ_CALL_LOG":
                case "android.permission.WRITE_CALL_LOG":
                case "android.permission.PROCESS_OUTGOING_CALLS":
                    // From Android 10 (Q), call-log permissions get their own label. On older
                    // versions they share the phone label, so the repeat check merges them with
                    // any phone permission.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        hint = context.getString(R.string.common_permission_call_log);
                    } else {
                        hint = context.getString(R.string.common_permission_phone);
                    }
                    break;
                case "android.permission.BODY_SENSORS":
                    hint = context.getString(R.string.common_permission_sensors);
                    break;
                case "android.permission.READ_SMS":
                case "android.permission.RECEIVE_WAP_PUSH":
                case "android.permission.RECEIVE_MMS":
                case "android.permission.RECEIVE_SMS":
                case "android.permission.SEND_SMS":
                    hint = context.getString(R.string.common_permission_sms);
                    break;
                case "android.permission.REQUEST_INSTALL_PACKAGES":
                    hint = context.getString(R.string.common_permission_install);
                    break;
                case "android.permission.NOTIFICATION_SERVICE":
                    hint = context.getString(R.string.common_permission_notification);
                    break;
                case "android.permission.SYSTEM_ALERT_WINDOW":
                    hint = context.getString(R.string.common_permission_window);
                    break;
                case "android.permission.WRITE_SETTINGS":
                    hint = context.getString(R.string.common_permission_setting);
                    break;
                case "android.permission.ACTIVITY_RECOGNITION":
                    hint = context.getString(R.string.common_permission_activity_recognition);
                    break;
                // Unlisted permissions are skipped by continue, so they add no label and never
                // reach the repeat check.
                default:
                    continue;
            }

            if (!hints.contains(hint)) {
                hints.add(hint);
            }
        }

        // If every permission was unknown, hints is empty and the generic hint is returned, the
        // same as for an empty input.
        if (!hints.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String text : hints) {
                if (builder.length() == 0) {
                    builder.append(text);
                } else {
                    // Labels are joined with the enumeration comma and a space is appended before
                    // formatting into fail_3, e.g. labels A and B become "A、B ".
                    builder.append("、").append(text);
                }
            }
            builder.append(" ");
            return context.getString(R.string.common_permission_fail_3, builder.toString());
        } else {
            return context.getString(R.string.common_permission_fail_2);
        }
    }
}
