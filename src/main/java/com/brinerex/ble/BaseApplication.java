package com.brinerex.ble;

import android.app.Application;

/**
 * The Bluetooth module's Application base: it keeps the running application for the module's
 * managers ({@link #getBaseApplication()}).
 */
public class BaseApplication extends Application {

    private static BaseApplication sBaseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate has run, so a manager that reads it earlier gets null.
        sBaseApplication = this;
    }

    public static BaseApplication getBaseApplication() {
        return sBaseApplication;
    }
}
