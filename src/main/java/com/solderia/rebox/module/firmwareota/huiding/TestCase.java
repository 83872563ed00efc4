package com.solderia.rebox.module.firmwareota.huiding;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.solderia.lib.dfu.ralmetro.DfuProgressListener;
import com.solderia.lib.dfu.ralmetro.EasyDfu2;

import java.io.InputStream;

/**
 * Firmware update of the HuiDing (Goodix) thermometers over the vendor DFU, as V3's HuiDingTools
 * starts it.
 */
public class TestCase {

    /** Writes the firmware stream to the device; the listener hears start, progress, completion or error. */
    public static void testDfu(Context context, BluetoothDevice device, InputStream firmware,
                               DfuProgressListener listener, boolean fastMode) {
        // A new EasyDfu2 for each call. The listener and mode are set before startDfu so they
        // apply from the first event of the transfer.
        EasyDfu2 dfu = new EasyDfu2();
        dfu.setListener(listener);
        dfu.setFastMode(fastMode);
        // The firmware stream is handed on as it is; this method neither reads nor closes it.
        dfu.startDfu(context, device, firmware);
    }
}
