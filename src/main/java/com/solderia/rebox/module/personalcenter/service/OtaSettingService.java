/*
 * Keeps one app-wide OtaSetting in memory and persists it to a cache entry through FileSystem.
 * Call load first: until then get returns null. load reads the cached object, or falls back to a
 * new default. updateSettings replaces the in-memory value and writes it back, so the next load
 * returns it.
 */
package com.solderia.rebox.module.personalcenter.service;

import android.content.Context;

import com.solderia.lib.dfu.telink.foundation.OtaSetting;
import com.solderia.lib.dfu.telink.util.FileSystem;

public class OtaSettingService {
    public static final String CACHE_NAME = "com.telink.ota.settings";
    /**
     * Created eagerly when the class loads; the private constructor allows no other instance.
     */
    private static OtaSettingService instance = new OtaSettingService();

    private OtaSetting otaSetting;

    public static OtaSettingService getInstance() {
        return instance;
    }

    private OtaSettingService() {
    }

    public OtaSetting get() {
        return this.otaSetting;
    }

    /**
     * Overwrites whatever is in memory, including a value set earlier by updateSettings, with the
     * cached copy or a default.
     */
    public void load(Context context) {
        this.otaSetting = readInCache(context);
        if (this.otaSetting == null) {
            this.otaSetting = createDefault();
        }
    }

    public OtaSetting createDefault() {
        return new OtaSetting();
    }

    public void updateSettings(Context context, OtaSetting setting) {
        this.otaSetting = setting;
        // The in-memory value changes before the write, so get returns the new setting even if
        // persisting fails.
        FileSystem.writeAsObject(context, CACHE_NAME, setting);
    }

    public OtaSetting readInCache(Context context) {
        Object obj = FileSystem.readAsObject(context, CACHE_NAME);
        if (obj != null) {
            // Casts directly, so an entry that is not an OtaSetting throws ClassCastException
            // here.
            return (OtaSetting) obj;
        } else {
            return null;
        }
    }
}
