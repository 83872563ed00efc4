/*
 * Holds one process-wide OtaSetting, loaded from a cached object file or created fresh, and saves
 * updates under the same cache name.
 */
package com.solderia.rebox.services

import android.content.Context

import com.solderia.lib.dfu.telink.foundation.OtaSetting
import com.solderia.lib.dfu.telink.util.FileSystem

class OtaSettingService private constructor() {

    private var otaSetting: OtaSetting? = null

    companion object {
        const val CACHE_NAME = "com.telink.ota.settings"

        val instance = OtaSettingService()
    }

    fun get(): OtaSetting? {
        return otaSetting
    }

    /**
     * get returns null until load has run; load prefers the cached object and falls back to a
     * default instance.
     */
    fun load(context: Context) {

        this.otaSetting = readInCache(context)

        if (otaSetting == null) {
            this.otaSetting = createDefault()
        }
    }


    fun createDefault(): OtaSetting {
        return OtaSetting()
    }

    fun updateSettings(context: Context, setting: OtaSetting) {
        otaSetting = setting
        // The in-memory value is replaced before the write, so it changes even if saving throws.
        FileSystem.writeAsObject(context, CACHE_NAME, setting)
    }

    fun readInCache(context: Context): OtaSetting? {
        return FileSystem.readAsObject(context, CACHE_NAME)?.run {
            (this as OtaSetting)
        }
    }


}
