/*
 * Central helper for runtime permissions. Request methods build a permission array, often chosen
 * by SDK level, and hand it to XXPermissions, while static check methods test each needed
 * permission against the application context and fold the results into one boolean. A single
 * lazily created instance carries three flags. isACCESS_BACKGROUND_LOCATION must be set before
 * popBackgroundLocation or checkHaveBackgroundLocation, since both read it to decide whether
 * background location is involved. Checks catch any exception, post it to the crash reporter and
 * return the result gathered so far, so a failure before any missing permission yields true.
 */
package com.solderia.rebox.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import androidx.core.app.ActivityCompat;

import com.solderia.rebox.app.AppApplication;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class PermissionsUtil {

    /**
     * Neither this flag nor checkedPermissions2 is read by any other method of this class; callers
     * set and query them only through the accessors.
     */
    private boolean checkedPermissions = false;
    private boolean checkedPermissions2 = false;
    /**
     * Decides whether ACCESS_BACKGROUND_LOCATION joins the request in popBackgroundLocation and
     * the check in checkHaveBackgroundLocation; it defaults to false, so only foreground location
     * is involved until a caller sets it.
     */
    private boolean isACCESS_BACKGROUND_LOCATION = false;

    public boolean isCheckedPermissions() {
        return checkedPermissions;
    }

    public void setCheckedPermissions(boolean checkedPermissions) {
        this.checkedPermissions = checkedPermissions;
    }

    public boolean isCheckedPermissions2() {
        return checkedPermissions2;
    }

    public void setCheckedPermissions2(boolean checkedPermissions2) {
        this.checkedPermissions2 = checkedPermissions2;
    }

    public boolean isACCESS_BACKGROUND_LOCATION() {
        return isACCESS_BACKGROUND_LOCATION;
    }

    public void setACCESS_BACKGROUND_LOCATION(boolean ACCESS_BACKGROUND_LOCATION) {
        isACCESS_BACKGROUND_LOCATION = ACCESS_BACKGROUND_LOCATION;
    }

    private static PermissionsUtil permissionsUtil;

    /**
     * Lazily creates the shared instance on the first call and returns the same object afterwards,
     * so a flag set through it is what the static checks later read.
     */
    public static PermissionsUtil getInstance() {
        if (permissionsUtil == null) {
            permissionsUtil = new PermissionsUtil();
        }
        return permissionsUtil;
    }

    public void popBackgroundLocation(Context ctx, OnPermissionCallback onPermissionCallback) {
        String[] permission = {Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
        // With the flag set, background location is requested together with fine and coarse
        // location; otherwise only the two foreground entries go out, and in both cases the
        // caller's callback receives the XXPermissions result.
        if (isACCESS_BACKGROUND_LOCATION) {
            permission = new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_BACKGROUND_LOCATION};
            XXPermissions.with(ctx)
                    .permission(permission)
                    .request(onPermissionCallback);
        } else {
            permission = new String[]{Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION};
            XXPermissions.with(ctx)
                    .permission(permission)
                    .request(onPermissionCallback);
        }
    }

    /**
     * 蓝牙
     *
     * @param ctx
     */
    public void popBluetoothPermissionHigherThanAndroid12(Context ctx, OnPermissionCallback onPermissionCallback) {

        // Only the three Bluetooth runtime permissions are requested and no SDK level is checked
        // here, so the caller chooses when this applies.
        String[] permission = new String[]{
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_ADVERTISE,
                Permission.BLUETOOTH_CONNECT
        };
        XXPermissions.with(ctx)
                .permission(permission)
                .request(onPermissionCallback);
    }

    /**
     * 定位和蓝牙
     *
     * @param ctx
     */
    public void popBluetoothPermission(Context ctx, OnPermissionCallback onPermissionCallback) {

        String[] permission;
        // Below API 31 (Android 12) only location is requested; from API 31 on, the scan,
        // advertise and connect permissions are runtime permissions and are added to the same
        // request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            permission = new String[]{
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION
            };
        } else {
            permission = new String[]{
                    Permission.ACCESS_FINE_LOCATION,
                    Permission.ACCESS_COARSE_LOCATION,
                    Permission.BLUETOOTH_SCAN,
                    Permission.BLUETOOTH_ADVERTISE,
                    Permission.BLUETOOTH_CONNECT
            };
        }


        XXPermissions.with(ctx)
                .permission(permission)
                .request(onPermissionCallback);
    }

    public void popIgnoreBatteryAndNotifications(Context ctx) {
        String[] permission = null;
        // SDK_INT above 32 means API 33 (Android 13) or later, where posting notifications is a
        // runtime permission, so POST_NOTIFICATIONS is requested alongside the
        // battery-optimization exemption.
        if (Build.VERSION.SDK_INT > 32) {
            permission = new String[]{
                    Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    Permission.POST_NOTIFICATIONS
            };
        } else {
            permission = new String[]{
                    Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            };
        }
        XXPermissions.with(ctx)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    // The grant result is not acted on and onDenied keeps the interface default,
                    // so callers get no feedback from this request.
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                    }
                });
    }

    /**
     * Requests only the battery-optimization exemption and reports a partial grant with a toast;
     * the overload that takes a callback lets the caller react instead.
     */
    public void popIgnoreBattery(Context ctx) {
        String[] permission = null;
        permission = new String[]{
                Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        };

        XXPermissions.with(ctx)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the request was granted, and the toast
                        // then tells the user to enable it from the phone's settings; a full
                        // refusal goes to onDenied, which keeps its interface default.
                        if (!all) {
                            ToastUtil.makeShortToast("申请权限已被拒绝，请自行通过手机设置项打开！");
                        }
                    }
                });
    }

    /**
     * Same request and interceptor as the overload above, but the caller's callback receives the
     * result, so any denial handling is the caller's.
     */
    public void popIgnoreBattery(Context ctx, OnPermissionCallback onPermissionCallback) {
        String[] permission = null;
        permission = new String[]{
                Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
        };

        XXPermissions.with(ctx)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(onPermissionCallback);
    }

    public void popNotifications(Context ctx) {
        // POST_NOTIFICATIONS is requested without an SDK check here, unlike
        // popIgnoreBatteryAndNotifications, which adds it only on API 33 and above.
        String[] permission = new String[]{
                Permission.POST_NOTIFICATIONS
        };
        XXPermissions.with(ctx)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.makeShortToast("申请权限已被拒绝，请自行通过手机设置项打开！");
                        }
                    }
                });
    }

    public void popNotifications(Context ctx, OnPermissionCallback onPermissionCallback) {
        String[] permission = null;
        permission = new String[]{
                Permission.POST_NOTIFICATIONS
        };
        XXPermissions.with(ctx)
                .permission(permission)
                .interceptor(new PermissionInterceptor())
                .request(onPermissionCallback);
    }

    /**
     * Requests ACCESS_NOTIFICATION_POLICY, the do-not-disturb access, through the same
     * interceptor; a partial grant gets the same settings toast as the other variants without a
     * callback.
     */
    public void popIgnoreDisturb(Context ctx) {
        XXPermissions.with(ctx)
                .permission(Permission.ACCESS_NOTIFICATION_POLICY)
                .interceptor(new PermissionInterceptor())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastUtil.makeShortToast("申请权限已被拒绝，请自行通过手机设置项打开！");
                        }
                    }
                });
    }

    /**
     * 弹出存储权限
     */
    public void popStoragePermission(Context ctx) {
        // Only the write permission is tested, and if it is missing both write and read are
        // requested together; ctx must be an Activity because it is cast for ActivityCompat, and
        // 10002 is the request code its result handler will see.
        boolean writePermission = PermissionCheckUtil.checkPermission(ctx, Permission.WRITE_EXTERNAL_STORAGE);
        if (!writePermission) {//没有授权
            //This request result will be called back to the onRequestPermissionsResult method of the Activity.
            ActivityCompat.requestPermissions(
                    (Activity) ctx, new String[]{Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE}
                    , 10002);
        }
    }


    /**
     * Broadest aggregate check: fine, coarse and background location on every API level, Bluetooth
     * runtime permissions from API 31, legacy storage below API 33, the battery exemption and
     * notification-policy access as permissions, and POST_NOTIFICATIONS from API 33. A missing
     * permission only clears canRun, so every check still runs and any single failure makes the
     * result false.
     */
    public static boolean checkHaveAllNotifications2() {
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_BACKGROUND_LOCATION)) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_SCAN)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_ADVERTISE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_CONNECT)) {
                    canRun = false;
                }
            }
            // The empty branch skips storage on API 33 and above; only older levels require both
            // WRITE and READ_EXTERNAL_STORAGE to be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            } else {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.WRITE_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.READ_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
            }

            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.POST_NOTIFICATIONS)) {
                    canRun = false;
                }
            }

            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_NOTIFICATION_POLICY)) {
                canRun = false;
            }
        } catch (Exception e) {
            // The exception is reported, not rethrown; canRun keeps whatever was set before it,
            // which is still true if no check had failed yet.
            CrashReport.postCatchedException(e);
        }
        return canRun;
    }

    /**
     * 判断是否有所有的权限
     */
    public static boolean checkHaveAllNotifications() {
        // Differs from checkHaveAllNotifications2: background location and notification-policy
        // access are not checked, and the battery condition comes from PowerManager through
        // isIgnoringBatteryOptimizations rather than a permission check.
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_SCAN)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_ADVERTISE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_CONNECT)) {
                    canRun = false;
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            } else {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.WRITE_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.READ_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
            }
            // Uses the live PowerManager state, which counts as false when the PowerManager is
            // unavailable and as true if that lookup throws.
            if (!isIgnoringBatteryOptimizations()) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.POST_NOTIFICATIONS)) {
                    canRun = false;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return canRun;
    }

    /**
     * 定位和蓝牙权限的判断
     * true 开启了的
     * false 关闭了一部分权限的
     */
    public static boolean checkHaveBluetoothPermission() {
        // Location is required on every level, while Bluetooth runtime permissions are added only
        // from API 31, so on older devices true means location alone is granted.
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_SCAN)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_ADVERTISE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_CONNECT)) {
                    canRun = false;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 定位权限的判断
     * true 开启了的
     * false 关闭了一部分权限的
     */
    public static boolean checkHaveBackgroundLocation() {
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            // Background location counts only when the shared instance's flag is set; with the
            // flag false this is a plain foreground location check. E.g. flag true, fine and
            // coarse granted, background missing: the result is false.
            if (getInstance().isACCESS_BACKGROUND_LOCATION() && !PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_BACKGROUND_LOCATION)) {
                canRun = false;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 定位权限的判断
     * true 开启了的
     * false 关闭了一部分权限的
     */
    public static boolean checkHaveBackgroundLocation2() {
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            // Unlike checkHaveBackgroundLocation this ignores the flag and requires background
            // location on API 29 (Android 10) and above, where it is a separate permission.
            if (Build.VERSION.SDK_INT >= 29 && !PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_BACKGROUND_LOCATION)) {
                canRun = false;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 大于安卓12的定位和蓝牙权限的判断
     * true 开启了的
     * false 关闭了一部分权限的
     */
    public static boolean checkHaveBluetoothPermissionHigherThanAndroid12() {
        // Performs the same checks as checkHaveBluetoothPermission, including the API 31 gate, so
        // below API 31 only location is tested.
        boolean canRun = true;
        try {
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_FINE_LOCATION)) {
                canRun = false;
            }
            if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.ACCESS_COARSE_LOCATION)) {
                canRun = false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_SCAN)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_ADVERTISE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.BLUETOOTH_CONNECT)) {
                    canRun = false;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 电池优化
     */
    public static boolean isIgnoringBatteryOptimizations() {
        // Starts true and the empty catch leaves it untouched, so an exception from the service
        // lookup or the query returns true, while a missing PowerManager returns false.
        boolean isIgnoring = true;
        try {
            PowerManager powerManager = (PowerManager) AppApplication.getApplication().getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                isIgnoring = powerManager.isIgnoringBatteryOptimizations(AppApplication.getApplication().getPackageName());
            } else {
                isIgnoring = false;
            }
        } catch (Exception e) {
        }
        return isIgnoring;
    }

    /**
     * 检查应用内部是否通知
     * true 通知了
     * false 没有通知
     */
    public static boolean checkNotifications() {
        boolean canRun = true;
        try {
            // Below API 33 posting notifications needs no runtime grant, so the method returns
            // true there without any check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.POST_NOTIFICATIONS)) {
                    canRun = false;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 储存权限
     * true 开启了的
     * false 关闭了一部分权限的
     */
    public static boolean checkStorage() {
        boolean canRun = true;
        try {
            // From API 33 the legacy storage permissions are not checked and the result stays
            // true; below it both write and read must be granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //不用申请

            } else {
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.WRITE_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
                if (!PermissionCheckUtil.checkPermission(AppApplication.getApplication(), Permission.READ_EXTERNAL_STORAGE)) {
                    canRun = false;
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        if (canRun) {
            return true;
        } else {
            return false;
        }
    }
}
