// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): colours the status and navigation bars
// of an activity over Window / WindowInsetsControllerCompat: a transparent status bar, dark or light bar
// icons, the navigation bar colour, and a title bar view padded below the status bar.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class ImmersionBar {

    private Activity activity;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private Integer navigationBarColor;
    private int titleBarId;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        this.statusBarDarkFont = darkFont;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean darkIcon) {
        this.navigationBarDarkIcon = darkIcon;
        return this;
    }

    public ImmersionBar navigationBarColorInt(int color) {
        this.navigationBarColor = color;
        return this;
    }

    /** The view (by id) that is padded down by the status bar's height. */
    public ImmersionBar titleBar(int viewId) {
        this.titleBarId = viewId;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        if (navigationBarColor != null) {
            window.setNavigationBarColor(navigationBarColor);
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(statusBarDarkFont);
        controller.setAppearanceLightNavigationBars(navigationBarDarkIcon);
        View titleBar = titleBarId == 0 ? null : activity.findViewById(titleBarId);
        if (titleBar != null) {
            int top = titleBar.getPaddingTop();
            int height = titleBar.getLayoutParams() == null ? 0 : titleBar.getLayoutParams().height;
            ViewCompat.setOnApplyWindowInsetsListener(titleBar, (v, insets) -> {
                int statusBar = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                v.setPadding(v.getPaddingLeft(), top + statusBar, v.getPaddingRight(), v.getPaddingBottom());
                if (height > 0) {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    params.height = height + statusBar;
                    v.setLayoutParams(params);
                }
                return insets;
            });
            ViewCompat.requestApplyInsets(titleBar);
        }
    }

    /**
     * Here destroy only clears the activity reference, since with() keeps no instances, whereas
     * ImmersionBar 2.x keeps its instances per activity and releases them and their listeners in
     * destroy.
     */
    public void destroy() {
        activity = null;
    }
}
