package com.solderia.rebox.firmware;

import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceUser;
import com.solderia.rebox.Utils.HttpUtils;
import com.solderia.rebox.Utils.TaskExecutor;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.DeviceUserRepository;
import com.solderia.rebox.devices.BleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the signed-in user's device users (the people measured) and the devices' state in step:
 * loads the users from the server after sign-in or an edit, forgets everything at sign-out.
 */
public class DeviceController {

    /**
     * The single shared instance; the protected constructor keeps other code from making more
     * outside a subclass.
     */
    private static final DeviceController INSTANCE = new DeviceController();

    protected DeviceController() {
    }

    public static DeviceController getInstance() {
        return INSTANCE;
    }

    /** After sign-in: the user's device users are loaded. */
    public static void onUserLogin() {
        INSTANCE.refresh();
    }

    /** Loads the device users from the server (off the main thread) into ApiConfig and the local table. */
    public void refresh() {
        TaskExecutor.getInstance().execute(() -> {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", ApiConfig.currentUser.getUserID());
            // This runs on the executor's thread, so the blocking request stays off the main
            // thread.
            String result = HttpUtils.request(ApiConfig.baseUrl + "api/deviceuser/deviceUserListUsing/", params, "utf-8");
            if (!HttpUtils.isSuccess(result)) {
                return;
            }
            try {
                // The list is read before anything is cleared. If "data" or "deviceUserList" is
                // missing, the exception comes here and the users loaded earlier stay.
                JSONArray users = new JSONObject(result).getJSONObject("data").getJSONArray("deviceUserList");
                ApiConfig.deviceUsers.clear();
                for (int i = 0; i < users.length(); i++) {
                    DeviceUser user = DeviceUserRepository.parseDeviceUser(users.getJSONObject(i).toString());
                    ApiConfig.deviceUsers.add(user);
                    // Each user goes into ApiConfig and is also written to the local table.
                    DeviceUserRepository.update(user);
                }
                // The cached users are dropped only after the whole list has been read.
                ApiConfig.cachedUsers.clear();
            } catch (JSONException e) {
                // an answer without the list leaves the users as they were
            }
        });
    }

    /** Asks every connected device for its state. */
    public void refreshState() {
        // Without a BLE service nothing is sent, and the caller gets no sign of it.
        if (ApiConfig.bleService == null) {
            return;
        }
        for (BleCore core : BleManager.getInstance().getConnectedDevices()) {
            // Sends one H command to each connected device, addressed by its MAC.
            ApiConfig.bleService.writeCmdH(core.getMac());
        }
    }

    /** At sign-out: the device users and devices are forgotten. */
    public void clear() {
        ApiConfig.deviceUsers.clear();
        ApiConfig.cachedUsers.clear();
        ApiConfig.lastBleCore = null;
        BleManager.getInstance().getConnectedDevices().clear();
        BleManager.getInstance().getDevices().clear();
    }
}
