/*
 * Debounces clicks with one shared timestamp, so every caller of check counts against the same
 * last accepted click.
 */
package com.solderia.rebox.base.dialog

import java.util.Calendar

/**
 * 防抖类
 */
object AntiShakeUtil {
    var lastClickTime: Long = 0
    val MIN_CLICK_DELAY_TIME = 200


    /**
     * 判断点击间隔小于200不可点击
     */
    fun check(): Boolean {
        val currentTime = Calendar.getInstance().timeInMillis
        // False means the click may proceed; a click 150 ms after the last accepted one returns
        // true and leaves the timestamp unchanged.
        return if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            false
        }else true
    }
}
