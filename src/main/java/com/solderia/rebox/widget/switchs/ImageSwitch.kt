/*
 * Switch that draws its own look instead of the standard track and thumb. A single progress value
 * from 0 (off) to 1 (on) cross-fades two full-size background bitmaps and slides a square thumb
 * bitmap from left to right. Each checked change starts a 250 ms animator that writes progress and
 * invalidates, and onDraw reads progress on every frame.
 */
package com.solderia.rebox.widget.switchs

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.solderia.rebox.R
import kotlin.math.max
import kotlin.math.min

class ImageSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = androidx.appcompat.R.attr.switchStyle
) : SwitchCompat(context, attrs, defStyle) {

    /**
     * Read from isChecked during construction, so a switch that starts checked is drawn in the on
     * position without animating.
     */
    private var progress = if (isChecked) 1f else 0f
    private var animator: ValueAnimator? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val onBitmap =
        BitmapFactory.decodeResource(resources, R.mipmap.high_temperature_teminder_manger_vibrate_on_ic)
    private val offBitmap =
        BitmapFactory.decodeResource(
            resources,
            R.mipmap.high_temperature_teminder_manger_vibrate_off_ic
        )
    private val thumbBitmap =
        BitmapFactory.decodeResource(resources, R.drawable.switch_track)

    init {
        // Without this the view may skip onDraw, and none of the custom bitmaps would appear.
        setWillNotDraw(false)
        isClickable = true
        background = null

        // Fires for programmatic setChecked as well as taps, so state changes from code also
        // animate. Setting another OnCheckedChangeListener from outside replaces this one and
        // stops the animation.
        setOnCheckedChangeListener { _, checked ->
            animateTo(checked)
        }
    }

    private fun animateTo(checked: Boolean) {
        // Cancelling first means only one animator writes progress at a time.
        animator?.cancel()

        val target = if (checked) 1f else 0f

        animator = ValueAnimator.ofFloat(progress, target).apply {
            duration = 250
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Snaps to the exact target, so the final frame is drawn at exactly 0 or 1.
                    progress = target
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()

        val paintTmp = Paint(Paint.ANTI_ALIAS_FLAG)
        // Alphas add up to about 255, so the images cross-fade. For example, progress 0.4 gives
        // the off image 153 and the on image 102. Both images are stretched to the whole view.
        paintTmp.alpha = ((1f - progress) * 255).toInt()
        canvas.drawBitmap(offBitmap, null, RectF(0f, 0f, w, h), paintTmp)

        paintTmp.alpha = (progress * 255).toInt()
        canvas.drawBitmap(onBitmap, null, RectF(0f, 0f, w, h), paintTmp)

        // Thumb is a square 90% of the height. With w=100 and h=40, thumbSize is 36 and track is
        // 64, so progress 0.5 puts the left edge at x=32, with top 2 and bottom 38.
        val thumbSize = h * 0.9f
        val track = w - thumbSize
        val x = max(0f, min(track, track * progress))

        val dst = RectF(
            x,
            (h - thumbSize) / 2,
            x + thumbSize,
            (h + thumbSize) / 2
        )
        paint.setShadowLayer(8f, 0f, 4f, Color.parseColor("#33000000"))
        // The shadow on a bitmap draw is rendered through a software layer, so the whole view is
        // drawn in software.
        setLayerType(LAYER_TYPE_SOFTWARE, paint)
        canvas.drawBitmap(thumbBitmap, null, dst, paint)
    }

    override fun toggle() {
        super.toggle()
    }
}
