/*
 * Gson deserializer that turns a JSON value into a Date. A digits-only value is read as epoch
 * milliseconds, and anything else is parsed as a formatted date-time in the fixed GMT+08:00 zone.
 */
package com.solderia.rebox.base.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GsonDateAdapter : JsonDeserializer<Date> {

    private val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("GMT+08:00")
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Date {
        val dStr = json.asString
        // Only non-negative integers match. For example, "1500" becomes Date(1500), while "-5"
        // goes to the formatter and fails with JsonParseException.
        return if (dStr.matches("^\\d+$".toRegex())) {
            Date(json.getAsJsonPrimitive().asLong)
        } else {
            try {
                sdf.parse(dStr)!!
            } catch (e: ParseException) {
                throw JsonParseException("日期转换错误", e)
            }
        }
    }
}
