/*
 * Provides two Gson setups: one shared instance with StringTypeAdapter registered for String, and
 * a lenient, null-serializing, non-HTML-escaping one.
 */
package com.solderia.rebox.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.gson.factory.data.StringTypeAdapter;

public class GsonFactory2 {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .create();

    public static Gson getSingletonGson() {
        return GSON;
    }

    /**
     * Builds a new Gson on every call rather than reusing one.
     */
    public static Gson getOptimizedGson() {
        return new GsonBuilder()
                .setLenient()                     // 宽松模式，忽略一些非标准格式
                .disableHtmlEscaping()           // 禁用HTML转义
                .serializeNulls()                // 序列化null值
                .create();
    }
}
