package com.brinerex.ap.refresh_ble_sdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows the SDK's (and the app's) short and long toasts on the main thread, over the context the
 * platform was started with; RefreshBLEPlatform.setShowRFToast switches them off.
 */
public class ToastUtil {

    /**
     * Toasts need a looper thread, so posting here lets any thread call in.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Marked volatile because it is set on one thread and read on others.
     */
    private static volatile boolean sShowRFToast = true;

    public static void setShowRFToast(boolean show) {
        sShowRFToast = show;
    }

    public static void makeShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void makeLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        Context context = ContextUtil.getContext();
        // Nothing is shown or queued when toasts are off, there is no platform context yet, or the
        // text is null.
        if (!sShowRFToast || context == null || msg == null) {
            return;
        }
        MAIN.post(() -> Toast.makeText(context, msg, duration).show());
    }
}
