/*
 * View extensions for visibility, backgrounds, debounced clicks and a matching pair of
 * scale-and-fade animations for showing and hiding.
 */
package com.solderia.rebox.extensions

import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ClickUtils
import com.solderia.rebox.base.SINGLE_CLICK_INTERVAL

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setBg(@DrawableRes resId: Int) {
    setBackgroundResource(resId)
}

/**
 * 防抖点击：SINGLE_CLICK_INTERVAL 内的重复点击被忽略。
 */
fun View.setOnSingleClickListener(action: (View) -> Unit) {
    ClickUtils.applySingleDebouncing(this, SINGLE_CLICK_INTERVAL) { action(it) }
}

/**
 * 由略小且透明放大淡入显示。
 */
fun View.shrinkFadeIn(duration: Long = 250L) {
    // Cancelling first stops a running shrinkFadeOut, whose end action would otherwise hide the
    // view again after it has been shown.
    animate().cancel()
    alpha = 0f
    scaleX = 0.9f
    scaleY = 0.9f
    show()
    // setListener(null) removes any listener left on the view's shared animator by an earlier
    // call.
    animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(duration).setListener(null).start()
}

/**
 * 缩小淡出，结束后隐藏（GONE）。
 */
fun View.shrinkFadeOut(duration: Long = 250L) {
    // A view that is already GONE or INVISIBLE is left untouched, and no end action is scheduled.
    if (!isVisible) return
    animate().cancel()
    animate().alpha(0f).scaleX(0.9f).scaleY(0.9f).setDuration(duration)
        .withEndAction {
            // After hiding, alpha and scale are restored so that a later plain show() displays the
            // view at full size.
            hide()
            alpha = 1f
            scaleX = 1f
            scaleY = 1f
        }.start()
}
