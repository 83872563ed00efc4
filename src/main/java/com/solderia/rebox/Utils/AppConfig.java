package com.solderia.rebox.Utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solderia.rebox.Model.BleCore;
import com.solderia.rebox.Model.DeviceChannelConfig;
import com.solderia.rebox.Model.TestDetails;
import com.solderia.rebox.config.ApiConfig;
import com.solderia.rebox.db.OfflineDataHelper;
import com.solderia.rebox.firmware.TestIdRepository;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The measuring screens' choices (device and channel shown) and the test on the server: starting
 * and ending it, uploading readings ten at a time, and the batches kept offline.
 */
public class AppConfig {

    /**
     * Shared by all measuring screens. The values stay 0 or "" until a screen chooses.
     */
    public static int bleNo = 0;
    public static int channelNo = 0;
    public static int currentDeviceIndex = 0;
    public static String currentDeviceKey = "";
    public static String testId = "";

    private static final Random RANDOM = new Random();

    /** A local id for a test the server hasn't numbered yet (a positive number). */
    public static String createDummyId() {
        // nextInt(MAX_VALUE - 1) gives 0 to MAX_VALUE - 2, and adding 1 gives 1 to MAX_VALUE - 1.
        // The id is therefore always positive and always parses back as an int in startTest.
        return String.valueOf(1 + RANDOM.nextInt(Integer.MAX_VALUE - 1));
    }

    /** Starts a test of the device on the server; the answer text ("" if none). */
    public static String startTest(BleCore core) {
        Map<String, Object> params = new HashMap<>();
        params.put("appUser", ApiConfig.currentUser.getId());
        // A core without a device user sends "".
        params.put("deviceUser", core.getDeviceUser() == null ? "" : core.getDeviceUser().getId());
        params.put("deviceList", core.getDeviceType().getId());
        params.put("deviceName", core.getDeviceEn());
        params.put("deviceWearPart", core.getDevicBody());
        params.put("dummyId", core.getDummyId());
        // Milliseconds since the epoch, like the other time stamps sent to the server.
        params.put("testStartTime", System.currentTimeMillis());
        String result = HttpUtils.post(ApiConfig.baseUrl + "api/testList/addTestList/", params, "utf-8");
        if (HttpUtils.isSuccess(result)) {
            try {
                // Links the server's test id to the local dummy id. A non-numeric dummy id, or an
                // answer without an id, links nothing, and the result is returned anyway.
                long id = new JSONObject(HttpUtils.getData(result)).getLong("id");
                TestIdRepository.getInstance().putTestId(Integer.parseInt(core.getDummyId()), id);
            } catch (JSONException | NumberFormatException e) {
                // no dummy id to link
            }
        }
        return result;
    }

    /** Ends the test on the server: "ok", the server's message, or "" when there is no answer. */
    public static String endTest(String testId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", testId);
        params.put("testStopTime", System.currentTimeMillis());
        String result = HttpUtils.post(ApiConfig.baseUrl + "api/testList/endTestList/", params, "utf-8");
        if (HttpUtils.isSuccess(result)) {
            return "ok";
        }
        return HttpUtils.getMessage(result);
    }

    /** Uploads a channel's ten readings of the test, stamped ten seconds before now. */
    public static void uploadTestData(DeviceChannelConfig channel, ArrayList values, String testId) {
        Map<String, Object> params = new HashMap<>();
        params.put("testlistid", testId);
        params.put("dataname", channel.getChannelTestNameAlias());
        params.put("datachannel", channel.getChannelNum());
        params.put("datainterval", channel.getChannelSampleLevel());
        params.put("datatime", System.currentTimeMillis() - 10 * 1000);
        // At most ten readings are sent. With fewer, the missing dataN keys are left out, and
        // readings past the tenth are dropped.
        for (int i = 0; i < 10 && i < values.size(); i++) {
            params.put("data" + (i + 1), String.valueOf(values.get(i)));
        }
        HttpUtils.post(ApiConfig.baseUrl + "api/testDetails/addTestDetails/", params, "utf-8");
    }

    /** Uploads the batches kept offline; those the server doesn't take stay kept. */
    public static void uploadOfflineData() {
        List<TestDetails> remaining = new ArrayList<>();
        Gson gson = new Gson();
        // Round-trips through Gson so the TestDetails field names become the parameter keys. All
        // fields are strings, so no value turns into a Gson Double.
        for (TestDetails details : OfflineDataHelper.loadAll()) {
            Map<String, Object> params = gson.fromJson(gson.toJson(details), new TypeToken<Map<String, Object>>() {
            }.getType());
            String result = HttpUtils.post(ApiConfig.baseUrl + "api/testDetails/addTestDetails/", params, "utf-8");
            if (!HttpUtils.isSuccess(result)) {
                remaining.add(details);
            }
        }
        // Stores only the failed batches, and an empty list when all succeeded. A batch the server
        // took is gone from the store afterwards.
        OfflineDataHelper.replaceAll(remaining);
    }
}
