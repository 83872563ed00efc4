package com.solderia.rebox.common.ui.bar;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.core.view.WindowCompat;

/**
 * Colour of the status bar and the shade of its icons.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        // The window draws the status bar colour only while this flag is set.
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** dark = dark icons (for a light bar). */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        // true asks for the light-bar appearance, which means dark icons. false gives light icons.
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
