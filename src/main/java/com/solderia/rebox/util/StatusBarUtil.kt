/*
 * Sets the status bar background of an activity's window from a colour resource and chooses dark
 * or light bar icons so they stay readable against it.
 */
package com.solderia.rebox.util

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarUtil {

    /**
     * 设置状态栏颜色；lightBar 为 true 时状态栏文字与图标为深色（用于浅色背景）。
     */
    fun setStatusBarColor(lightBar: Boolean, activity: Activity, @ColorRes colorRes: Int) {
        val window = activity.window
        // The resource id is resolved to a colour value first, because the window takes a colour,
        // not an id.
        window.statusBarColor = ContextCompat.getColor(activity, colorRes)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightBar
    }
}
