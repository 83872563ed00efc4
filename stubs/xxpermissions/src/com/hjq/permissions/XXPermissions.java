// Stand-in for XXPermissions (com.hjq.permissions.XXPermissions): checks and requests permissions over
// Android's runtime-permission API (ContextCompat / the activity's ActivityResultRegistry). Special
// permissions (ignore battery optimisations, draw over other apps, do-not-disturb access, notifications
// before Android 13) are checked as Android reports them and requested through their system settings page.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class XXPermissions {

    private static final AtomicInteger KEYS = new AtomicInteger();

    private final ComponentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private IPermissionInterceptor interceptor = new IPermissionInterceptor() {
    };

    private XXPermissions(ComponentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        Context c = context;
        while (!(c instanceof ComponentActivity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof ComponentActivity)) {
            throw new IllegalArgumentException("XXPermissions needs an activity to ask from");
        }
        return new XXPermissions((ComponentActivity) c);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(String permission) {
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public XXPermissions permission(String[] permissions) {
        return permission(Arrays.asList(permissions));
    }

    public XXPermissions permission(List<String> permissions) {
        for (String p : permissions) {
            permission(p);
        }
        return this;
    }

    /** The interceptor sees the result before the callback. */
    public XXPermissions interceptor(IPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    /**
     * Asks for the permissions not yet held: runtime ones in the system dialog (background location after
     * the foreground ones, as Android 11+ requires), special ones in their settings page, one after the
     * other. Then reports what is held and what is not.
     */
    public void request(OnPermissionCallback callback) {
        // Unlike XXPermissions, which in debug mode throws when a requested permission is not
        // declared in the manifest, this stub checks no manifest and asks for whatever was added.
        List<String> runtime = new ArrayList<>();
        List<Object> steps = new ArrayList<>();
        boolean background = false;
        for (String p : permissions) {
            if (isGranted(activity, p)) {
                continue;
            }
            if (isSpecial(p)) {
                steps.add(settingsIntent(activity, p));
            } else if (p.equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                background = true;
            } else {
                runtime.add(p);
            }
        }
        if (background) {
            steps.add(0, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION});
        }
        if (!runtime.isEmpty()) {
            steps.add(0, runtime.toArray(new String[0]));
        }
        next(steps, 0, callback);
    }

    private void next(List<Object> steps, int index, OnPermissionCallback callback) {
        if (index == steps.size()) {
            report(callback);
            return;
        }
        Object step = steps.get(index);
        Runnable then = () -> next(steps, index + 1, callback);
        if (step instanceof Intent) {
            launch(new ActivityResultContracts.StartActivityForResult(), (Intent) step, then);
        } else if (Arrays.asList((String[]) step).contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                && !isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                && !isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            // Android offers background location only once a foreground location permission is held.
            then.run();
        } else {
            launch(new ActivityResultContracts.RequestMultiplePermissions(), (String[]) step, then);
        }
    }

    private <I, O> void launch(ActivityResultContract<I, O> contract, I input, Runnable then) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<I>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register(
                "XXPermissions#" + KEYS.getAndIncrement(), contract, result -> {
                    launcher[0].unregister();
                    then.run();
                });
        try {
            launcher[0].launch(input);
        } catch (ActivityNotFoundException e) {
            // this system has no such settings page: go on with what is held
            launcher[0].unregister();
            then.run();
        }
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(activity, p) ? granted : denied).add(p);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissions(activity, permissions, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissions(activity, permissions, denied, isDoNotAskAgainPermissions(activity, denied), callback);
        }
    }

    /** True when one of the permissions is refused and the system will not show its dialog again. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, List<String> permissions) {
        for (String p : permissions) {
            if (!isSpecial(p) && !isGranted(activity, p)
                    && !activity.shouldShowRequestPermissionRationale(p)) {
                return true;
            }
        }
        return false;
    }

    /** True when one of the permissions is refused for good: only its settings page can grant it now. */
    public static boolean isPermanentDenied(Activity activity, List<String> permissions) {
        return isDoNotAskAgainPermissions(activity, permissions);
    }

    public static boolean isPermanentDenied(Activity activity, String[] permissions) {
        return isPermanentDenied(activity, Arrays.asList(permissions));
    }

    /** Opens the system page where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        String page = null;
        for (String p : permissions) {
            if (isSpecial(p) || p.equals(Manifest.permission.POST_NOTIFICATIONS)) {
                page = p;
                break;
            }
        }
        Intent intent = settingsIntent(activity, page);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(settingsIntent(activity, null));
        }
    }

    public static void startPermissionActivity(Activity activity, String[] permissions) {
        startPermissionActivity(activity, Arrays.asList(permissions));
    }

    private static boolean isSpecial(String permission) {
        return permission.equals(Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                || permission.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)
                || permission.equals(Manifest.permission.ACCESS_NOTIFICATION_POLICY)
                || (permission.equals(Manifest.permission.POST_NOTIFICATIONS) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU);
    }

    public static boolean isGranted(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS:
                PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                return power.isIgnoringBatteryOptimizations(context.getPackageName());
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.ACCESS_NOTIFICATION_POLICY:
                return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).isNotificationPolicyAccessGranted();
            case Manifest.permission.POST_NOTIFICATIONS:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    return NotificationManagerCompat.from(context).areNotificationsEnabled();
                }
                break;
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    return true; // install-time BLUETOOTH / BLUETOOTH_ADMIN before Android 12
                }
                break;
            case Manifest.permission.ACCESS_BACKGROUND_LOCATION:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            default:
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static Intent settingsIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
            return new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, pkg);
        }
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
        }
        if (Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission)) {
            return new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        }
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, pkg);
    }
}
