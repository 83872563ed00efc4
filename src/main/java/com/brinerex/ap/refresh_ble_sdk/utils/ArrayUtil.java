package com.brinerex.ap.refresh_ble_sdk.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file of the app's assets as text; prints bytes as a list.
 */
public class ArrayUtil {

    /**
     * The text of the asset, or "" where it can't be read.
     */
    public static String getJson(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // read returns -1 at the end, so > 0 ends the loop there.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogUtil.e("ArrayUtil", "asset " + fileName + " unreadable: " + e.getMessage());
            return "";
        }
    }

    public static String toString(byte[] data) {
        // A null array prints as "null".
        return java.util.Arrays.toString(data);
    }
}
