/*
 * Builds a Gson that reads Dates through GsonDateAdapter and writes them with the "yyyy-MM-dd
 * HH:mm:ss" pattern.
 */
package com.solderia.rebox.base.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.Date

object GsonUtil {
    fun createGson(): Gson {
        return GsonBuilder().registerTypeAdapter(Date::class.java, GsonDateAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss").create()
    }
}
