/*
 * Every call looks up the id's preferences file again, and writes go through apply(), which saves
 * to disk in the background. Each encode therefore returns true whatever the outcome, while MMKV's
 * encode returns whether the write succeeded.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv). The served AAR carries only Android native libraries,
 * which do not load on the JVM host where the app runs under Robolectric, so this class keeps the
 * key-value stores the app names over SharedPreferences (one preferences file per MMKV id).
 * Only the members the app calls are here. The crypt key is not used.
 */
public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;

    private static Context context;
    private static MMKV defaultInstance;

    private final String id;

    private MMKV(String id) {
        this.id = id;
    }

    /** The store's file, looked up in the context MMKV was last initialised with (the running app's). */
    private SharedPreferences sp() {
        return context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE);
    }

    public static String initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV mmkvWithID(String mmapID) {
        if (context == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        return new MMKV(mmapID);
    }

    /**
     * The mode is ignored, so every store acts as single-process, while MMKV's MULTI_PROCESS_MODE
     * lets several processes share one store.
     */
    public static MMKV mmkvWithID(String mmapID, int mode) {
        return mmkvWithID(mmapID);
    }

    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        return mmkvWithID(mmapID);
    }

    public static synchronized MMKV defaultMMKV() {
        if (defaultInstance == null) defaultInstance = mmkvWithID("mmkv.default");
        return defaultInstance;
    }

    public boolean encode(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
        return true;
    }

    public boolean encode(String key, int value) {
        sp().edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, long value) {
        sp().edit().putLong(key, value).apply();
        return true;
    }

    public boolean encode(String key, float value) {
        sp().edit().putFloat(key, value).apply();
        return true;
    }

    public boolean encode(String key, double value) {
        sp().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        sp().edit().putString(key, value).apply();
        return true;
    }

    /** A value stored under another type reads as the default, as MMKV gives no typed error. */
    private Object read(String key) {
        return sp().getAll().get(key);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = read(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = read(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = read(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = read(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = read(key);
        return v instanceof Long ? Double.longBitsToDouble((Long) v) : defaultValue;
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object v = read(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public boolean containsKey(String key) {
        return sp().contains(key);
    }

    public boolean contains(String key) {
        return containsKey(key);
    }

    public void removeValueForKey(String key) {
        sp().edit().remove(key).apply();
    }

    public MMKV remove(String key) {
        removeValueForKey(key);
        return this;
    }

    public String[] allKeys() {
        Set<String> keys = sp().getAll().keySet();
        return keys.toArray(new String[0]);
    }

    public void clearAll() {
        sp().edit().clear().apply();
    }

    public void sync() {
        sp().edit().commit();
    }
}
