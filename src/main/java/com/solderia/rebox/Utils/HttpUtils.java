package com.solderia.rebox.Utils;

import android.text.TextUtils;

import com.solderia.rebox.network.ServerHost;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * V1's requests to its server: form-encoded POST or a GET with the parameters in the query; the
 * answer text is returned, "" when there is none. The host goes through the rebox.server setting
 * (ServerHost). Answers are JSON {"code": 0 on success, "msg": text, "data": ...}.
 */
public class HttpUtils {

    /**
     * Applied separately to connecting and to each read, so a slow request can take longer than 10
     * seconds in total.
     */
    private static final int TIMEOUT = 10000;

    public static String post(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String request(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String postForm(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String postRequest(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String sendRequest(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String doPost(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    public static String fetch(String url, Map<String, ?> params, String encoding) {
        return send(url, params, encoding);
    }

    /** A form-encoded POST. */
    public static String send(String url, Map<String, ?> params, String encoding) {
        // Every alias above lands here, so all of them issue a POST; only get, getRequest and
        // doGet send a GET.
        return connect(url, "POST", encode(params, encoding));
    }

    /** A GET with the parameters in the query. */
    public static String get(String url, Map<String, ?> params, String encoding) {
        String query = encode(params, encoding);
        // With no usable parameters the URL is used bare, without a trailing "?".
        return connect(query.isEmpty() ? url : url + "?" + query, "GET", null);
    }

    public static String getRequest(String url, Map<String, ?> params, String encoding) {
        return get(url, params, encoding);
    }

    public static String doGet(String url, Map<String, ?> params, String encoding) {
        return get(url, params, encoding);
    }

    public static boolean isValidJson(String text) {
        return parse(text) != null;
    }

    /** The answer's code is 0. */
    public static boolean isSuccess(String text) {
        JSONObject json = parse(text);
        // The code is compared as text, so a numeric 0 and the string "0" both count as success; a
        // missing code gives "" and fails.
        return json != null && "0".equals(json.optString("code"));
    }

    /** The answer's data as text; "" if there is none. */
    public static String getData(String text) {
        JSONObject json = parse(text);
        // A missing or JSON-null data gives ""; an object or array comes back as its JSON text,
        // ready to be parsed again by the caller.
        return json == null || json.isNull("data") ? "" : json.optString("data");
    }

    /** The answer's msg; "" if there is none. */
    public static String getMessage(String text) {
        JSONObject json = parse(text);
        return json == null ? "" : json.optString("msg");
    }

    public static String getErrorMessage(String text) {
        return getMessage(text);
    }

    /**
     * Returns null for empty or non-JSON text, which is how the public helpers tell an absent or
     * failed answer from a real one.
     */
    private static JSONObject parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    private static String encode(Map<String, ?> params, String encoding) {
        StringBuilder body = new StringBuilder();
        // A null map yields "", which for a POST still means an empty body is written.
        if (params == null) {
            return "";
        }
        try {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                // Null values are dropped entirely rather than sent as "null".
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                // Keys and values are percent-encoded in map iteration order; for example a = "x
                // y" and b = 1 in UTF-8 give "a=x+y&b=1".
                body.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), encoding));
            }
        } catch (IOException e) {
            // An unsupported encoding name ends the loop here, so whatever was built before the
            // failure is still returned.
            LogUtils.e("HttpUtils", "encode: " + e.getMessage());
        }
        return body.toString();
    }

    private static String connect(String url, String method, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ServerHost.of(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            if (body != null) {
                // The encoded body is always turned into UTF-8 bytes; the encoding argument only
                // governs the percent-encoding step.
                byte[] data = body.getBytes("UTF-8");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(data);
                }
            }
            // Any status other than 200, including other 2xx codes, is logged and reported as "".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                LogUtils.e("HttpUtils", url + " -> " + connection.getResponseCode());
                return "";
            }
            // The whole answer is buffered in memory and decoded as UTF-8.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } catch (IOException e) {
            LogUtils.e("HttpUtils", url + " -> " + e.getMessage());
            return "";
        } finally {
            // Runs on every path, including early returns, so the connection is released after
            // each call.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
