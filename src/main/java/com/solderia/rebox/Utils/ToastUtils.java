/*
 * Shows toasts from any thread by posting each one to a handler on the main looper. The six public
 * methods differ only in duration: warnings and errors are long, the rest short.
 */
package com.solderia.rebox.Utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * V1's toasts: shown on the main thread whichever thread asks (the screens call them from their
 * network threads too).
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String text) {
        toast(text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    public static void showError(String text) {
        toast(text, Toast.LENGTH_LONG);
    }

    private static void toast(final String text, final int duration) {
        // Text and duration are captured now, but the toast is built when the main loop runs the
        // post, so it is deferred even when called on the main thread; it uses AppContext's
        // context, not the caller's.
        MAIN.post(() -> Toast.makeText(AppContext.getContext(), text, duration).show());
    }
}
