/*
 * Draws a white focus circle at a stored point and animates it once for each startAnimator call.
 * Over 600 ms the circle shrinks from full radius to 60 percent and fades from opaque to clear,
 * and then it is no longer drawn. Set the point before starting, because the animation only
 * redraws at whatever position is stored.
 */
package com.solderia.rebox.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Focus ring over the camera preview: drawn at the point set by setCurrentX/setCurrentY, it
 * shrinks and fades out when startAnimator is called.
 */
class CameraFocusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val maxRadius = 40 * resources.displayMetrics.density
    private var currentX = 0f
    private var currentY = 0f
    /**
     * Starts at 1 so nothing is drawn until the first animation runs.
     */
    private var progress = 1f
    private var animator: ValueAnimator? = null

    fun setCurrentX(x: Float) {
        currentX = x
    }

    fun setCurrentY(y: Float) {
        currentY = y
    }

    fun startAnimator() {
        // A new start cancels the running animation, so two animators never race to set progress.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Progress 1 means finished or never started, so the ring disappears after the last frame.
        if (progress >= 1f) return
        paint.alpha = (255 * (1 - progress)).toInt()
        // At progress 0.5 and density 2, the radius is 80 × 0.8 = 64 px and the alpha is 127.
        canvas.drawCircle(currentX, currentY, maxRadius * (1 - 0.4f * progress), paint)
    }
}
