/*
 * Activity helpers: run work on the main looper, close or restart without transition animations,
 * read intent extras, and launch an activity type given as a reified type parameter. The
 * gotoActivity variants cancel the transition animation right after starting. The startActivity
 * and startActivityForResult variants build an Intent for T and set flags and a Bundle of extras
 * only when those are given.
 */
package com.solderia.rebox.extensions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity

fun AppCompatActivity.post(action: () -> Unit) {
    // A new Handler on the main looper queues the action for a later pass of the UI thread, even
    // when this is already called on that thread.
    Handler(mainLooper).post { action() }
}

fun AppCompatActivity.postDelay(delay: Long = 0L, action: () -> Unit) {
    Handler(mainLooper).postDelayed({ action() }, delay)
}

fun AppCompatActivity.closeNow() {
    finishAfterTransition()
    // Called right after finishing so the close runs with no exit animation.
    overridePendingTransition(0, 0)
}

/**
 * 获取某个key的extra
 */
inline fun <reified T> Activity.extra(key: String, default: T): T {
    // Gives default when there is no intent, no extras, no value under key, or a value that is not
    // a T. For example, an Int stored under key and read with a String default gives that default.
    return intent?.extras?.get(key) as? T ?: default
}

inline fun <reified T : Activity> Activity.startActivity() =
    startActivity(Intent(this,T::class.java))

inline fun <reified T : Activity> Activity.gotoActivity() {
    startActivity(Intent(this, T::class.java))
    overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Activity.gotoActivity(key: String, value: Any?) {
    val intent = Intent(this, T::class.java)
    intent.putExtraSmart(key, value)
    startActivity(intent)
    overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Activity.gotoActivity(vararg extras: Pair<String, Any?>) {
    val intent = Intent(this, T::class.java)
    extras.forEach { intent.putExtraSmart(it.first, it.second) }
    startActivity(intent)
    overridePendingTransition(0, 0)
}

inline fun <reified T : Activity> Activity.startActivity(flags: Int) {
    Intent(this, T::class.java).also {
        it.flags = flags
        startActivity(it)
    }
}

inline fun <reified T : Activity> Activity.startActivity(extras: Bundle) {
    Intent(this, T::class.java).also {
        // The flags are reset to 0, so this variant starts T with no launch flags.
        it.flags = 0
        it.putExtras(extras)
        startActivity(it)
    }
}

inline fun <reified T : Activity> Activity.startActivity(flags: Int, extras: Bundle) {
    Intent(this, T::class.java).also {
        it.flags = flags
        it.putExtras(extras)
        startActivity(it)
    }
}

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int) =
    startActivityForResult(Intent(this, T::class.java), requestCode)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, flags: Int) {
    Intent(this, T::class.java).also {
        it.flags = flags
        startActivityForResult(it, requestCode)
    }
}

inline fun <reified T : Activity> Activity.startActivityForResult(extras: Bundle, requestCode: Int) {
    Intent(this, T::class.java).also {
        it.flags = 0
        it.putExtras(extras)
        startActivityForResult(it, requestCode)
    }
}

inline fun <reified T : Activity> Activity.startActivityForResult(
    extras: Bundle,
    requestCode: Int,
    flags: Int
) {
    Intent(this, T::class.java).also {
        it.flags = flags
        it.putExtras(extras)
        startActivityForResult(it, requestCode)
    }
}

/**
 * AppCompatActivity 重启页面
 */
fun AppCompatActivity.restart() {
    // Restarts with this activity's own intent so its extras carry over. NO_ANIMATION and the
    // transition overrides around finish() keep the swap from animating.
    val intent = intent
    overridePendingTransition(0, 0)
    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    finish()
    overridePendingTransition(0, 0)
    startActivity(intent)
}
