/*
 * Asks the server for the app's version info, keeps the answer in the singleton and, when the
 * offered swVersion is higher than the running one, downloads the package to update.apk in the
 * cache directory while broadcasting its progress. refreshStatus and download block the calling
 * thread on network I/O. isUpdateAvailable and isRemindPending only read the last stored info, so
 * they return false until a refresh has succeeded.
 */
package com.solderia.rebox.firmware;

import android.content.Intent;

import com.google.gson.Gson;
import com.solderia.rebox.Bean.FirmwareUpdateInfoBean;
import com.solderia.rebox.Utils.AppContext;
import com.solderia.rebox.Utils.AppInfoUtils;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.network.ServerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's own update: the newest version the server offers and its package, fetched into the
 * app's cache with its progress broadcast (UPDATE_DOWNLOAD_PERCENT, extra "percent").
 */
public class DeviceStatus2 {

    private static final DeviceStatus2 INSTANCE = new DeviceStatus2();
    private FirmwareUpdateInfoBean firmwareInfo;

    public static DeviceStatus2 getInstance() {
        return INSTANCE;
    }

    public FirmwareUpdateInfoBean getFirmwareInfo() {
        return firmwareInfo;
    }

    /** The server offers a newer version than the one running. */
    public static boolean isUpdateAvailable() {
        FirmwareUpdateInfoBean info = INSTANCE.firmwareInfo;
        // The check compares swVersion with the first value of AppInfoUtils.getVersionInfo(), cast
        // to int. Null info gives false.
        return info != null && info.getSwVersion() > (int) AppInfoUtils.getVersionInfo()[0];
    }

    /** A newer version waits to be installed. */
    public static boolean isRemindPending() {
        return isUpdateAvailable();
    }

    /** Asks the server for the newest version and, if it is newer, fetches its package. */
    public void refreshStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", "android");
        String result = HttpUtils.post(ApiConfig.baseUrl + "api/version/getVersionInfoByCode", params, "utf-8");
        if (!HttpUtils.isSuccess(result)) {
            return;
        }
        // The stored info is replaced before the download starts, so isUpdateAvailable reflects
        // the new answer even if the download later fails.
        firmwareInfo = new Gson().fromJson(HttpUtils.getData(result), FirmwareUpdateInfoBean.class);
        if (isUpdateAvailable() && firmwareInfo.getSwUrl() != null) {
            // Every download writes to the same update.apk file, replacing any earlier one.
            download(firmwareInfo.getSwUrl(), new File(AppContext.getContext().getCacheDir(), "update.apk"));
        }
    }

    private static void download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerHost.of(url)).openConnection();
            // getContentLength returns -1 when the server sends no length. In that case percent
            // stays 0, so only a single 0 broadcast is sent.
            long total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                int percent = -1;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Long arithmetic avoids overflow on large files. Example: total 200000 and
                    // done 16384 give 1638400 / 200000 = 8.
                    int now = total > 0 ? (int) (done * 100 / total) : 0;
                    // A broadcast is sent only when the whole-number percent changes, so a
                    // download with a known length sends at most 101 broadcasts (0 through 100).
                    if (now != percent) {
                        percent = now;
                        Intent intent = new Intent("UPDATE_DOWNLOAD_PERCENT");
                        intent.putExtra("percent", percent);
                        AppContext.getContext().sendBroadcast(intent);
                    }
                }
            }
        } catch (IOException e) {
            // A failed read is only logged. No failure broadcast is sent, and a partly written
            // update.apk may remain in the cache.
            LogUtils.e("DeviceStatus2", "download " + url + ": " + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
