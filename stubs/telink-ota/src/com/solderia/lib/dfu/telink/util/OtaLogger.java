/* Stand-in for the Telink OTA SDK (device-side vendor library): its log. */
package com.solderia.lib.dfu.telink.util;

import android.util.Log;

public class OtaLogger {
    public static void d(String msg) {
        Log.d("TelinkOta", msg);
    }
}
