/* Stand-in for the Telink OTA SDK (device-side vendor library): the meaning of the status codes
 * OtaController reports. */
package com.solderia.lib.dfu.telink.foundation;

import com.solderia.lib.dfu.telink.ble.OtaController;

public final class OtaStatusCode {

    private OtaStatusCode() {
    }

    /** Whether the OTA has ended with this status: done, or failed or stopped (anything but "started"). */
    public static boolean isComplete(int code) {
        return code != OtaController.STATUS_STARTED;
    }
}
