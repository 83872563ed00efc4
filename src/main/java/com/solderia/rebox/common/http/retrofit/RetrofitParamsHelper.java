/*
 * Assembles request bodies for ApiService calls and URLs for shared H5 pages. The createRequest
 * methods wrap a payload in a BaseRequestBean stamped with the current time, the stored user id
 * and fixed system, user type and language values; createH5Url and createH5Url1 put similar fields
 * into a query string after the server host and one of the H5 path constants. The file and JSON
 * helpers build OkHttp bodies for multipart and raw-JSON requests. All methods are static and read
 * user state from MMKVManager at call time.
 */
package com.solderia.rebox.common.http.retrofit;

import android.util.Log;

import com.solderia.rebox.bean.BaseRequestBean;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.network.ServerHost;
import com.solderia.rebox.managers.MMKVManager;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RetrofitParamsHelper {

    /**
     * Appended right after the host by the createH5Url methods, which is why each starts with a
     * slash.
     */
    public static final String H5_SHARE_PATH = "/share-page/ShareV3";
    public static final String H5_DATA_REPORT_PATH = "/share-page/DataReportV3";
    public static final String H5_DATA_REPORT_DETAIL_PATH = "/share-page/EventDetailV3";
    public static final String H5_DATA_REPORT_DETAIL_CROSSWISE_LINE_PATH = "/share-page/CrosswiseLineV3";
    public static final String H5_DATA_YEAR_REPORT_PATH = "/share-page/YearlyReport";

    private final static String TAG = "RetrofitParamsHelper";

    /**
     * Writes into the caller's map, overwriting any existing timestamp, systemType, userType,
     * language or userId, so the map must be mutable and non-null.
     */
    public static String createH5Url(String H5Path, Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerHost.of(RequestServer.SERVER_HOST));
        stringBuilder.append(H5Path);
        stringBuilder.append("?");

        // The theme goes first as a bare flag with no value, so there is always one query item
        // before the map's pairs.
        if (MMKVManager.getInstance().getOnDarkMode()) {
            stringBuilder.append("dark&");
        } else {
            stringBuilder.append("light&");
        }

        // 设置timestamp
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("systemType", "REFRESH_TEMPERATURE");
        map.put("userType", "" + 1);
        map.put("language", "zh");
        map.put("userId", "" + MMKVManager.getInstance().getUserId());

        // i counts pairs written, and an ampersand follows each pair except the last; for example,
        // a map {id=7} grows to six entries, so ampersands follow pairs one to five. Pair order
        // follows the map's own iteration order, and keys and values are appended without URL
        // encoding.
        int i = 0;
        for (String key : map.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(map.get(key));
            ++i;

            // 加上分隔符
            if (i < map.size()) {
                stringBuilder.append("&");
            }
        }

        // Logs the full URL, user id included, at error level under TAG.
        Log.e(TAG, stringBuilder.toString());
        return stringBuilder.toString();
    }

    /**
     * Same layout as createH5Url, but it adds only timestamp and userId to the map and does not
     * log.
     */
    public static String createH5Url1(String H5Path, Map<String, String> map) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ServerHost.of(RequestServer.SERVER_HOST));
        stringBuilder.append(H5Path);
        stringBuilder.append("?");

        if (MMKVManager.getInstance().getOnDarkMode()) {
            stringBuilder.append("dark&");
        } else {
            stringBuilder.append("light&");
        }

        // 设置timestamp
        map.put("timestamp", "" + System.currentTimeMillis());
        map.put("userId", "" + MMKVManager.getInstance().getUserId());

        int i = 0;
        for (String key : map.keySet()) {
            stringBuilder.append(key);
            stringBuilder.append("=");
            stringBuilder.append(map.get(key));
            ++i;

            // 加上分隔符
            if (i < map.size()) {
                stringBuilder.append("&");
            }
        }

        return stringBuilder.toString();
    }

    /**
     * Names the part fileName with file.getName() as its filename, and the body reads the file
     * when the request is written; it fits ApiService.uploadImage, whose part parameter carries no
     * name of its own.
     */
    public static MultipartBody.Part createFilePart(String fileName, File file) {
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(fileName, file.getName(), requestFile);
    }

    /**
     * Sends the string as given, labelled as UTF-8 JSON, with no check that it parses.
     */
    public static RequestBody createRequestJsonString(String json) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);
    }

    public static <T> BaseRequestBean<T> createRequestBody(T data) {
        BaseRequestBean<T> requestBodyBean1 = new BaseRequestBean<>();
        // seq is set to an empty string and language to zh; userId becomes a string by
        // concatenation.
        requestBodyBean1.setSeq("");
        requestBodyBean1.setTimestamp(System.currentTimeMillis());
        requestBodyBean1.setUserId("" + MMKVManager.getInstance().getUserId());
        requestBodyBean1.setSystemType("REFRESH_TEMPERATURE");
        requestBodyBean1.setUserType(1);
        requestBodyBean1.setData(data);
        requestBodyBean1.setLanguage("zh");
        return requestBodyBean1;
    }

    /**
     * Sets data to an empty string and carries the target in id; field for field, the same
     * envelope as createRequestIDBody.
     */
    public static BaseRequestBean<String> createRequestDeleteBody(long id) {
        BaseRequestBean<String> requestBodyBean1 = new BaseRequestBean<>();
        requestBodyBean1.setSeq("");
        requestBodyBean1.setTimestamp(System.currentTimeMillis());
        requestBodyBean1.setUserId("" + MMKVManager.getInstance().getUserId());
        requestBodyBean1.setSystemType("REFRESH_TEMPERATURE");
        requestBodyBean1.setUserType(1);
        requestBodyBean1.setData("");
        requestBodyBean1.setId(id);
        requestBodyBean1.setLanguage("zh");
        return requestBodyBean1;
    }

    /**
     * Fits the BaseRequestBean<String> parameter that several ApiService methods declare.
     */
    public static BaseRequestBean<String> createRequestIDBody(long id) {
        BaseRequestBean<String> requestBodyBean1 = new BaseRequestBean<>();
        requestBodyBean1.setSeq("");
        requestBodyBean1.setTimestamp(System.currentTimeMillis());
        requestBodyBean1.setUserId("" + MMKVManager.getInstance().getUserId());
        requestBodyBean1.setSystemType("REFRESH_TEMPERATURE");
        requestBodyBean1.setUserType(1);
        requestBodyBean1.setData("");
        requestBodyBean1.setId(id);
        requestBodyBean1.setLanguage("zh");
        return requestBodyBean1;
    }
}
