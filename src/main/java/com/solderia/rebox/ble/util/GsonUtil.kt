/*
 * Provides JSON helpers: a Gson set up for Date fields, and a String extension that parses a JSON
 * array into a list of strings.
 */
package com.solderia.rebox.ble.util

import com.solderia.rebox.base.util.GsonDateAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.ArrayList
import java.util.Date

object GsonUtil {
    fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, GsonDateAdapter())
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    fun String?.toStringList(): List<String> {
        // Null, blank or malformed input, or a JSON null, all give a new empty list instead of an
        // exception.
        if (this.isNullOrBlank()) return ArrayList()
        return try {
            val type = object : TypeToken<List<String>>() {}.type
            Gson().fromJson<List<String>>(this, type) ?: ArrayList()
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

}
