package com.brinerex.ap.refresh_ble_sdk.utils;

import android.content.Context;

/**
 * Whether the app holds a runtime permission (the app's own check, util.PermissionCheckUtil).
 */
public class PermissionCheckUtil {

    /**
     * The SDK answers exactly as the app's own check does, for any permission name.
     */
    public static boolean checkPermission(Context context, String permission) {
        return com.solderia.rebox.util.PermissionCheckUtil.INSTANCE.hasPermission(context, permission);
    }
}
