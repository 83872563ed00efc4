package com.solderia.rebox.Utils;

import android.app.Application;
import android.content.Context;

import com.solderia.rebox.base.App;

/**
 * The application context for V1 code that has none at hand: the running application (V3's App).
 */
public class AppContext {

    public static Application getApplication() {
        return App.Companion.getInstance();
    }

    /**
     * An application context, not an activity's, so it outlives every screen and can send
     * broadcasts.
     */
    public static Context getContext() {
        return App.Companion.getInstance().getApplicationContext();
    }

    /**
     * Same as getContext().
     */
    public static Context get() {
        return getContext();
    }
}
