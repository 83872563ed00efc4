/*
 * Animates three circles that grow from the centre to half the view's smaller side while fading,
 * in a two-second loop that repeats until stop. start() creates an endless animator whose updates
 * write a shared phase, and onDraw spaces the rings a third of a cycle apart on that phase. stop()
 * drops the animator and resets the phase, and the view then draws nothing.
 */
package com.solderia.rebox.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Rings spreading from the centre while the app searches for devices; filled or outlined.
 */
public class RippleDiffusionView extends View {

    public enum Style {
        FILL, STROKE
    }

    private static final int RINGS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rippleColor = Color.rgb(92, 181, 217);
    private float phase;
    private ValueAnimator animator;

    public RippleDiffusionView(Context context) {
        this(context, null);
    }

    public RippleDiffusionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        invalidate();
    }

    public void setStyle(Style style) {
        // The paint starts as FILL, so the rings are filled discs until STROKE is chosen.
        paint.setStyle(style == Style.FILL ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    public void start() {
        // Any running animator is cleared first, so a second start() never leaves two animators
        // writing the phase.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // Linear timing makes each ring grow at a steady speed.
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No animator means the view is stopped, so it stays blank.
        if (animator == null) {
            return;
        }
        float max = Math.min(getWidth(), getHeight()) / 2f;
        for (int i = 0; i < RINGS; i++) {
            // Ring i trails by i/3 of a cycle and wraps at 1: at phase 0.5 the rings sit at 0.5,
            // 0.83 and 0.17 of the full radius.
            float f = (phase + i / (float) RINGS) % 1f;
            // The colour is set again before the alpha on each ring, because setColor also
            // replaces the alpha.
            paint.setColor(rippleColor);
            // Alpha falls from 153 at the centre to 0 at the edge; at fraction 0.5 it is 76.
            paint.setAlpha((int) (255 * (1 - f) * 0.6f));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * f, paint);
        }
    }
}
