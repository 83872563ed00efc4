/*
 * Builds explicit Intents that target a reified component class, optionally setting flags and
 * copying every extra from a Bundle. It also stores one extra whose type is chosen at runtime.
 */
package com.solderia.rebox.extensions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

inline fun <reified T : Context> Context.newIntent() = Intent(this, T::class.java)

inline fun <reified T : Context> Context.newIntent(flags: Int) =
    Intent(this, T::class.java).apply {
        this.flags = flags
    }

inline fun <reified T : Context> Context.newIntent(flags: Int, extras: Bundle) =
    Intent(this, T::class.java).apply {
        this.flags = flags
        this.putExtras(extras)
    }

inline fun <reified T : Context> Context.newIntent(extras: Bundle) =
    Intent(this, T::class.java).apply {
        // Zero is the Intent's default flag value, so this call and the no-flags overload produce
        // the same flags.
        this.flags = 0
        this.putExtras(extras)
    }

/**
 * A null value is silently skipped. Branches are tested top to bottom, so a String never reaches
 * CharSequence, and a value that is both Serializable and Parcelable is stored as Serializable. A
 * Short matches no primitive branch and falls through to Serializable.
 */
fun Intent.putExtraSmart(key: String, value: Any?) {
    if (value == null) return
    when (value) {
        is String -> putExtra(key, value)
        is CharSequence -> putExtra(key, value)
        is Boolean -> putExtra(key, value)
        is Int -> putExtra(key, value)
        is Long -> putExtra(key, value)
        is Float -> putExtra(key, value)
        is Double -> putExtra(key, value)
        is Bundle -> putExtra(key, value)
        is Serializable -> putExtra(key, value)
        is Parcelable -> putExtra(key, value)
        else -> throw IllegalArgumentException("Unsupported extra type: ${value::class.java}")
    }
}
