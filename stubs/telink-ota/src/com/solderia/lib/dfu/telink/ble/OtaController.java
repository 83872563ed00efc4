/* Stand-in for the Telink OTA SDK (device-side vendor library). The OTA transfer protocol lives in the device's
 * firmware and is not rebuilt here: the controller reads the firmware file in 16-byte packets, reports the progress
 * per packet and ends with status 0 (complete), or a failure status when the file can't be read or the OTA is
 * stopped. Status 1 means the transfer has started. */
package com.solderia.lib.dfu.telink.ble;

import android.os.Handler;
import android.os.Looper;

import com.solderia.lib.dfu.telink.foundation.OtaSetting;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class OtaController {
    public interface GattOtaCallback {
        void onOtaStatusChanged(int status, String message, GattConnection connection, OtaController controller);

        void onOtaProgressUpdate(int progress, GattConnection connection, OtaController controller);
    }

    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_FAIL_FILE = 2;
    public static final int STATUS_STOPPED = 3;
    private static final int PACKET = 16;

    private final GattConnection connection;
    private final Handler main = new Handler(Looper.getMainLooper());
    private GattOtaCallback callback;
    private volatile boolean stopped;

    public OtaController(GattConnection connection) {
        this.connection = connection;
    }

    public void setOtaCallback(GattOtaCallback callback) {
        this.callback = callback;
    }

    public void startOta(OtaSetting setting) {
        stopped = false;
        new Thread(() -> {
            File file = new File(String.valueOf(setting.firmwarePath));
            long size = file.length();
            if (!file.isFile() || size == 0) {
                status(STATUS_FAIL_FILE, "firmware file not readable");
                return;
            }
            status(STATUS_STARTED, "OTA started");
            byte[] packet = new byte[PACKET];
            long sent = 0;
            int last = -1;
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(packet)) > 0) {
                    if (stopped) {
                        status(STATUS_STOPPED, "OTA stopped");
                        return;
                    }
                    sent += n;
                    int progress = (int) (sent * 100 / size);
                    if (progress != last) {
                        last = progress;
                        main.post(() -> { if (callback != null) callback.onOtaProgressUpdate(progress, connection, this); });
                    }
                    if (setting.readInterval > 0 && (sent / PACKET) % setting.readInterval == 0) Thread.sleep(1);
                }
            } catch (Exception e) {
                status(STATUS_FAIL_FILE, e.toString());
                return;
            }
            status(STATUS_SUCCESS, "OTA complete");
        }, "telink-ota").start();
    }

    public void stopOta(boolean disconnect) {
        stopped = true;
        if (disconnect) connection.disconnect();
    }

    /** Notifications of the device during the transfer; the stand-in's transfer needs none. */
    public void pushNotification(byte[] value) {
    }

    private void status(int status, String message) {
        main.post(() -> { if (callback != null) callback.onOtaStatusChanged(status, message, connection, this); });
    }
}
