// Stand-in for hjq GsonFactory (com.hjq.gson.factory): one shared Gson that is lenient with the
// server's strings (a JSON null, number or boolean where a String is expected is read as text).
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hjq.gson.factory.data.StringTypeAdapter;

public final class GsonFactory {

    private static volatile Gson sGson;

    private GsonFactory() {
    }

    public static Gson getSingletonGson() {
        if (sGson == null) {
            synchronized (GsonFactory.class) {
                if (sGson == null) {
                    // Unlike the real GsonFactory, only String gets a lenient adapter here.
                    sGson = new GsonBuilder()
                            .registerTypeAdapter(String.class, new StringTypeAdapter())
                            .create();
                }
            }
        }
        return sGson;
    }
}
