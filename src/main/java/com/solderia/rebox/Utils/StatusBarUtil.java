/*
 * Draws an activity's window under a transparent status bar with dark status-bar icons. setup only
 * forwards to setStatusBar, and neither method reads its context argument.
 */
package com.solderia.rebox.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A V1 screen drawn under a transparent status bar with dark icons.
 */
public class StatusBarUtil {

    public static void setStatusBar(Context context, Activity activity) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setup(Context context, Activity activity) {
        setStatusBar(context, activity);
    }
}
