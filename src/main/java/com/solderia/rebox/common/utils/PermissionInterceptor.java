package com.solderia.rebox.common.utils;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;
import com.solderia.rebox.R;

import java.util.List;

/**
 * The permission requests' answer seen before the screen's callback: a refusal is told to the
 * user, a lasting one (never ask again) with the names of the permissions to grant in the settings.
 */
public class PermissionInterceptor implements IPermissionInterceptor {

    @Override
    public void deniedPermissions(Activity activity, List<String> allPermissions, List<String> deniedPermissions,
                                  boolean never, OnPermissionCallback callback) {
        // The screen's callback hears of the refusal before the toast. A null callback is allowed.
        if (callback != null) {
            callback.onDenied(deniedPermissions, never);
        }
        // A lasting refusal names the permissions to grant in the settings. Otherwise a general
        // message is shown.
        if (never) {
            ToastUtils.show(activity.getString(R.string.common_permission_fail_3,
                    PermissionNameConvert.getPermissionString(activity, deniedPermissions)));
        } else {
            ToastUtils.show(R.string.common_permission_fail_1);
        }
    }
}
