package com.solderia.rebox.common.utils;

import android.content.Context;

import java.util.List;

/**
 * The names of permissions as the user reads them (the app's util.PermissionCheckUtil names).
 */
public class PermissionNameConvert {

    public static String getPermissionString(Context context, List<String> permissions) {
        // Only passes on, so both classes always give the same names.
        return com.solderia.rebox.util.PermissionCheckUtil.INSTANCE.permissionsToNames(context, permissions);
    }
}
