/* Stand-in for the vendor DFU SDK (com.solderia.lib.dfu.ralmetro, device-side, can't be had). The DFU protocol lives
 * in the device's firmware and is not rebuilt: startDfu reads the firmware stream in 244-byte frames (the fast mode
 * frame; 20 bytes otherwise), reports start, progress per percent and completion, or an error when there is no
 * device or no data. */
package com.solderia.lib.dfu.ralmetro;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class EasyDfu2 {
    private DfuProgressListener listener;
    private boolean fastMode;

    public void setListener(DfuProgressListener listener) {
        this.listener = listener;
    }

    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }

    public void startDfu(Context context, BluetoothDevice device, InputStream firmware) {
        new Thread(() -> {
            try {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = firmware.read(b)) > 0) buf.write(b, 0, n);
                byte[] data = buf.toByteArray();
                if (device == null || data.length == 0) {
                    error(device == null ? "no device" : "empty firmware");
                    return;
                }
                DfuProgressListener l = listener;
                if (l != null) l.onDfuStart();
                int frame = fastMode ? 244 : 20;
                int last = -1;
                for (int sent = 0; sent < data.length; sent += frame) {
                    int percent = (int) ((long) Math.min(sent + frame, data.length) * 100 / data.length);
                    if (percent != last && (l = listener) != null) l.onDfuProgress(percent, frame, "writing firmware");
                    last = percent;
                }
                if ((l = listener) != null) l.onDfuComplete();
            } catch (Exception e) {
                error(e.toString());
            }
        }, "easy-dfu").start();
    }

    private void error(String message) {
        DfuProgressListener l = listener;
        if (l != null) l.onDfuError(message, new Error(message));
    }
}
