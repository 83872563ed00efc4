package com.solderia.rebox.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The location permission BLE scanning needs: asked for when missing.
 */
public class OverlayPermissionUtils {

    /**
     * The request code the activity's onRequestPermissionsResult receives for this request.
     */
    public static final int REQUEST_LOCATION = 0x31;

    /** Whether it is granted; if not, it is asked for. */
    public static boolean checkLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_LOCATION);
        // false means the permission dialog is up. The answer arrives later in the activity, not
        // here.
        return false;
    }
}
