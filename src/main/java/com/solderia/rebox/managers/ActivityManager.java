package com.solderia.rebox.managers;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The V2 screens' handle on the activity in front. The activity stack is kept by utilcode, as the
 * V3 screens use it (ActivityUtils.getTopActivity).
 */
public final class ActivityManager {

    /**
     * This instance is created eagerly with the class, so getInstance never returns null.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    private ActivityManager() {
    }

    /** Starts following the application's activities. */
    public void init(Application application) {
        // This must run before getTopActivity, because utilcode only starts following activities
        // once Utils.init has the application.
        Utils.init(application);
    }

    /** The activity in front, or null when none is alive. */
    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
