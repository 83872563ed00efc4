package com.solderia.rebox.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.solderia.rebox.config.ApiConfig;

/**
 * What BLE scanning needs: location switched on, and the signed-in user and BLE service ready.
 */
public class AppInitUtils {

    /**
     * Network location counts as on as well as GPS. A missing location service reads as off.
     */
    public static boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) AppContext.getContext().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public static void openGpsSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    /** A user is signed in and the BLE service runs. */
    public static boolean isInitialized() {
        // An empty id means no one is signed in. Both conditions must hold.
        return !ApiConfig.currentUser.getId().isEmpty() && ApiConfig.bleService != null;
    }
}
