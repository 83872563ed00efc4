/*
 * Draws one filled path made of a rounded box and an arrow triangle. The box is inset from the
 * bounds by the shadow size and shortened by the arrow height on the arrow's side, and the
 * triangle is united with it in the space freed there. The path is rebuilt in onBoundsChange and
 * only painted in draw, so nothing appears until bounds are set. getPadding reports the same
 * insets so a view's content stays inside the box. The private constructor means every instance is
 * configured through Builder.
 */
package com.solderia.rebox.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Popup background: a rounded box with an arrow on one side (orientation TOP, BOTTOM, LEFT or
 * RIGHT), placed at the START, CENTER or END of that side and moved by the offset (px), with a
 * soft shadow of the given size around it. Its padding keeps content off the arrow and shadow.
 */
class ArrowDrawable private constructor(private val b: Builder) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = b.backgroundColor
        // The shadow sits centred under the shape with a blur radius of half the shadow size, so
        // it fits in the inset left for it; at size 0 no shadow layer is set.
        if (b.shadowSize > 0) setShadowLayer(b.shadowSize / 2f, 0f, 0f, Color.argb(0x33, 0, 0, 0))
    }
    private val path = Path()
    private val density = b.context.resources.displayMetrics.density
    /**
     * Arrow and corner sizes are fixed in dp: at density 2 the arrow is 16 px tall and 32 px wide,
     * and the corners have a 16 px radius.
     */
    private val arrowHeight = 8 * density
    private val arrowWidth = 16 * density
    private val radius = 8 * density

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val s = b.shadowSize.toFloat()
        val box = RectF(bounds.left + s, bounds.top + s, bounds.right - s, bounds.bottom - s)
        // Room for the arrow is taken from the box on the arrow's side; any other orientation
        // value leaves the box inset only by the shadow and adds no arrow below.
        when (b.orientation) {
            Gravity.TOP -> box.top += arrowHeight
            Gravity.BOTTOM -> box.bottom -= arrowHeight
            Gravity.LEFT -> box.left += arrowHeight
            Gravity.RIGHT -> box.right -= arrowHeight
        }
        path.reset()
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        val horizontal = b.orientation == Gravity.TOP || b.orientation == Gravity.BOTTOM
        // The arrow's centre ranges from start to end along its side, keeping its base clear of
        // the rounded corners. For example, with orientation TOP, density 2, no shadow and width
        // 200: start = 0 + 16 + 16 = 32 and end = 200 - 16 - 16 = 168, so CENTER gives 100.
        val start = (if (horizontal) box.left else box.top) + radius + arrowWidth / 2
        val end = (if (horizontal) box.right else box.bottom) - radius - arrowWidth / 2
        // The offset is added along the side after placement, without any limit, and it moves the
        // arrow vertically for LEFT and RIGHT.
        val at = when (b.gravity) {
            Gravity.START, Gravity.LEFT, Gravity.TOP -> start
            Gravity.END, Gravity.RIGHT, Gravity.BOTTOM -> end
            else -> (start + end) / 2
        } + b.offsetX
        val arrow = Path()
        when (b.orientation) {
            // Each triangle has its base on the box edge and its tip arrowHeight outward; in the
            // example above, the TOP arrow runs through (84,16), (100,0) and (116,16).
            Gravity.TOP -> arrow.tri(at - arrowWidth / 2, box.top, at, box.top - arrowHeight, at + arrowWidth / 2, box.top)
            Gravity.BOTTOM -> arrow.tri(at - arrowWidth / 2, box.bottom, at, box.bottom + arrowHeight, at + arrowWidth / 2, box.bottom)
            Gravity.LEFT -> arrow.tri(box.left, at - arrowWidth / 2, box.left - arrowHeight, at, box.left, at + arrowWidth / 2)
            Gravity.RIGHT -> arrow.tri(box.right, at - arrowWidth / 2, box.right + arrowHeight, at, box.right, at + arrowWidth / 2)
        }
        // The union makes one outline, so a single drawPath fills the box and the arrow and the
        // shadow traces both together.
        path.op(arrow, Path.Op.UNION)
    }

    private fun Path.tri(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) {
        moveTo(x1, y1)
        lineTo(x2, y2)
        lineTo(x3, y3)
        close()
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun getPadding(padding: Rect): Boolean {
        val s = b.shadowSize
        // Truncated to whole pixels because padding is an int: 8 dp at density 1.33 is 10.64,
        // which becomes 10.
        val a = arrowHeight.toInt()
        padding.set(
            s + if (b.orientation == Gravity.LEFT) a else 0,
            s + if (b.orientation == Gravity.TOP) a else 0,
            s + if (b.orientation == Gravity.RIGHT) a else 0,
            s + if (b.orientation == Gravity.BOTTOM) a else 0
        )
        // Returning true tells the framework that this drawable supplies padding.
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because the corners, the area around the arrow and the shadow leave
     * pixels uncovered.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    class Builder(internal val context: Context) {
        /**
         * Defaults are an arrow on top, centred, with no offset, no shadow and a white fill.
         */
        internal var orientation = Gravity.TOP
        internal var gravity = Gravity.CENTER
        internal var offsetX = 0
        internal var shadowSize = 0
        internal var backgroundColor = Color.WHITE

        fun setArrowOrientation(orientation: Int) = apply { this.orientation = orientation }
        fun setArrowGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setArrowOffsetX(offsetX: Int) = apply { this.offsetX = offsetX }
        fun setShadowSize(shadowSize: Int) = apply { this.shadowSize = shadowSize }
        fun setBackgroundColor(color: Int) = apply { this.backgroundColor = color }
        fun build() = ArrowDrawable(this)
    }
}
