/*
 * Switch that watches each touch gesture from its down point and, once the finger has moved far
 * enough before lifting, also calls the view's click handling on release. Every event is still
 * handed to the platform Switch.
 */
package com.solderia.rebox.widget.switchs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Switch
import kotlin.math.abs

class CustomMaterialSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Switch(context, attrs) {

    /**
     * Down position of the current gesture in view pixels, compared with each move event that
     * follows.
     */
    private var touchX = 0f
    private var touchY = 0f
    private var isCallOnClick = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                touchX = ev.x
                touchY = ev.y
                // Reset on every new gesture so that a drag from an earlier touch cannot trigger a
                // click on a plain tap.
                isCallOnClick = false
            }

            MotionEvent.ACTION_MOVE -> {
                val textX = ev.x
                val textY = ev.y
                // Movement beyond 50px counts as a drag of the thumb
                if (abs(textX - touchX) > 50 || abs(textY - touchY) > 50) {
                    isCallOnClick = true
                }
                return super.onTouchEvent(ev)
            }

            MotionEvent.ACTION_UP -> {
                // A tap that never passed the threshold leaves the flag false and skips the extra
                // callOnClick.
                if(isCallOnClick) {
                    if(super.onTouchEvent(ev)) {
                        this.callOnClick()
                    }
                }
            }
        }
        return super.onTouchEvent(ev)
    }
}
