/*
 * Null-tolerant helpers: turn a value into JSON with the app's shared Gson, and register or
 * unregister with the default EventBus after checking the current state, so repeated calls do
 * nothing.
 */
package com.solderia.rebox.extensions

import com.solderia.rebox.base.Global
import org.greenrobot.eventbus.EventBus

fun Any?.toJson(): String {
    // Null and serialization failures both return fixed text, not JSON.
    if (this == null) return "instance is null"
    return try { Global.instance.gson.toJson(this)!! } catch (e: Exception) { "instance to json has exception" }
}

fun Any?.registerEventBus() {
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this)
    }
}

fun Any?.unregisterEventBus() {
    if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this)
    }
}
