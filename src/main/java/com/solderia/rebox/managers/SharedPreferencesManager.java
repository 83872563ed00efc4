/*
 * Wraps one named SharedPreferences file, opened in private mode, as a lazily created singleton
 * that offers typed get and set calls keyed by string. Each getter without a default delegates to
 * its overload with a fixed fallback: false, 0, 0L, 0F or the empty string. Every setter writes
 * through one editor that is created once and reused, then calls apply, so later reads see the
 * value at once while the disk write happens in the background.
 */
package com.solderia.rebox.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.solderia.rebox.app.AppApplication;
import com.brinerex.ap.refresh_ble_sdk.BaseManager;

public class SharedPreferencesManager extends BaseManager {
    private static SharedPreferencesManager sInstance;

    private SharedPreferences mSP;
    private SharedPreferences.Editor mEditor;

    private SharedPreferencesManager() {
        // The application context comes from AppApplication, so the application must exist before
        // the first getInstance call.
        mSP = AppApplication.getApplication().getSharedPreferences("AIMER_SHARF", Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    /**
     * The first call creates the instance, and later calls return the same object with the same
     * preferences file and editor.
     */
    public static SharedPreferencesManager getInstance() {
        if (sInstance == null) {
            synchronized (SharedPreferencesManager.class) {
                sInstance = new SharedPreferencesManager();
            }
        }

        return sInstance;
    }

    public boolean getBoolValue(String key) {
        return this.getBoolValue(key, false);
    }

    /**
     * Returns defValue when the key is absent; SharedPreferences throws ClassCastException if the
     * key holds a value of another type.
     */
    public boolean getBoolValue(String key, boolean defValue) {
        return mSP.getBoolean(key, defValue);
    }

    public void setBoolValue(String key, boolean value) {
        mEditor.putBoolean(key, value);
        mEditor.apply();
    }

    public int getIntValue(String key) {
        return this.getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return mSP.getInt(key, defValue);
    }

    public void setIntValue(String key, int value) {
        mEditor.putInt(key, value);
        mEditor.apply();
    }

    public long getLongValue(String key) {
        return this.getLongValue(key, 0L);
    }

    /**
     * The boxed default is unboxed for getLong, so passing null throws NullPointerException; the
     * same holds for the Float overload below.
     */
    public long getLongValue(String key, Long defValue) {
        return mSP.getLong(key, defValue);
    }

    public void setLongValue(String key, long value) {
        mEditor.putLong(key, value);
        mEditor.apply();
    }

    public float getFloatValue(String key) {
        return this.getFloatValue(key, 0F);
    }

    public float getFloatValue(String key, Float defValue) {
        return mSP.getFloat(key, defValue);
    }

    public void setFloatValue(String key, float value) {
        mEditor.putFloat(key, value);
        mEditor.apply();
    }

    public String getStringValue(String key) {
        return this.getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return mSP.getString(key, defValue);
    }

    /**
     * A null value removes the key, so a later getStringValue(key) returns the default.
     */
    public void setStringValue(String key, String value) {
        mEditor.putString(key, value);
        mEditor.apply();
    }

    /**
     * init and drop from BaseManager do nothing here, because all setup happens in the private
     * constructor.
     */
    @Override
    public void init() {

    }

    @Override
    public void drop() {

    }

}
