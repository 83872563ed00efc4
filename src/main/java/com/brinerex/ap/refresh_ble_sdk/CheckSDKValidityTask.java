package com.brinerex.ap.refresh_ble_sdk;

import com.brinerex.ap.refresh_ble_sdk.configs.SymbolConfig;
import com.brinerex.ap.refresh_ble_sdk.net.BaseResponse;
import com.brinerex.ap.refresh_ble_sdk.utils.HttpUtils;
import com.google.gson.Gson;
import com.solderia.rebox.network.ServerHost;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Asks the SDK's service whether the app key and secret are valid; the result is the service's
 * code (0: valid). An unreachable service or an unreadable answer throws, which register reports
 * as its failure code.
 */
public class CheckSDKValidityTask implements Callable<Integer> {

    private final String appKey;
    private final String appSecret;

    public CheckSDKValidityTask(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    @Override
    public Integer call() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("appKey", appKey);
        params.put("appSecret", appSecret);
        String url = ServerHost.of(SymbolConfig.TXT_BASE_URL) + SymbolConfig.TXT_HTTP_PREFIX.substring(1) + "checkSDKValidity";
        // HttpUtils returns "" on failure, and Gson reads "" as null, which ends in the exception
        // below.
        String answer = HttpUtils.PostData(url, params, SymbolConfig.TXT_UTF8);
        // Malformed JSON makes Gson throw, and call() passes that on.
        BaseResponse<?> response = new Gson().fromJson(answer, BaseResponse.class);
        if (response == null) {
            throw new IllegalStateException("no answer from " + url);
        }
        // 0 means valid; other codes are the service's own.
        return response.getCode();
    }
}
