/*
 * Draws a square gauge: a 270-degree ring of 61 gradient ticks filled up to an animated ratio,
 * plus fixed sample digits and labels. setCurrentValue or setTargetRatio sets the target, and a
 * RefreshThread, created with the instance and started by initPaints, steps currentRatio toward it
 * every 25 ms and posts invalidates until the gap is under 0.005. Because targetRatio starts at 1,
 * a new view sweeps the full ring with no input. Detaching interrupts the thread, and reattaching
 * starts a fresh one once it has ended.
 */
package com.solderia.rebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.solderia.rebox.Base.BaseApplication;
import com.solderia.rebox.Utils.ColorGradient;

public class SpeedView1 extends View {

    public SpeedView1(Context context) {
        super(context);
        initPaints();
    }

    public SpeedView1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SpeedView1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private int padding = 5;
    private Paint paint;
    private TextPaint textPaint;

    private int size;
    private int centerX;
    private int centerY;
    private int inset;

    private ColorGradient colorGradient;

    private float currentRatio = 0.0f;
    /**
     * Starting at 1 makes the ring animate from empty to full as soon as the thread runs.
     */
    private float targetRatio = 1.0f;
    private float rangeMin = 0.0f;
    private float rangeMax = 1.0f;

    /**
     * Created during field initialization, before the constructor body calls initPaints, which
     * starts it.
     */
    private RefreshThread refreshThread = new RefreshThread();

    private int textColor;

    private void initPaints() {
        paint = new Paint();
        paint.setStrokeWidth(5.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new TextPaint(paint);

        colorGradient = new ColorGradient();

        textColor = Color.argb(255, 255, 104, 170);

        if(!refreshThread.isAlive())
            refreshThread.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        size = Math.min(widthSize, heightSize);

        setMeasuredDimension(padding * 2 + size, size + padding * 2);

        // With size 500 this gives center 255 and inset 60.
        centerX = centerY = size / 2 + padding;
        inset = (int) (size * 0.12F);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        // The offscreen layer keeps the DST_OUT arc's erasing confined to the ticks.
        canvas.saveLayer(0, 0, size  + padding, size  + padding, paint);
        paint.setStrokeWidth(5.0f);
        canvas.save();
        // 61 ticks 4.5 degrees apart cover 60 x 4.5 = 270 degrees, starting at the lower left.
        canvas.rotate(135.0f, centerX, centerY);
        for(int i = 0; i < 61; i++) {
            // The strict > keeps a tick colored when i/60 equals currentRatio, so tick 0 is
            // colored even at ratio 0, and at 0.5 ticks 0 to 30 are colored.
            if((i * 1.0f) / 60.0f > currentRatio) {
                paint.setColor(0xffE0E0E0);
            } else {
                paint.setColor(colorGradient.getColor((i * 1.0f) / 60.0f));
            }
            canvas.drawLine(size - inset, centerY, size, centerY, paint);
            canvas.rotate(4.5f, centerX, centerY);
        }
        canvas.restore();

        // The arc, 0.2 x inset wide at 0.2 x inset past radius r, cuts a thin gap through the
        // ticks.
        float r = centerX - padding - inset;
        float coreSize = r + inset * 0.1f * 2.0f;
        paint.setColor(Color.WHITE);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        RectF rectF= new RectF(centerX - coreSize, centerX - coreSize, centerX + coreSize, centerX + coreSize);
        paint.setStrokeWidth(inset * 0.1f * 2.0f);
        canvas.drawArc(rectF, 135, 270, false, paint);
        paint.setXfermode(null);

        drawScaleLabels(canvas);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawScaleLabels(Canvas canvas) {
        String text = "25";
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(0.5f);
        textPaint.setTextSize(inset * 0.1f * 4.0f);
        // The sample label is drawn once near the top left and again at bottomX, bottomY; a 510 px
        // view with size 500 gives bottomX = 255 + 5 - 190 + 12 = 82.
        canvas.drawText(text, 0, 50, textPaint);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length() - 1, bounds);
        float adjust = centerX - padding - inset;
        float bottomX = getWidth() / 2 + padding - adjust + inset * 0.1f * 2.0f;
        float bottomY = centerY + bounds.height() / 2;
        canvas.drawText(text, bottomX, bottomY, textPaint);
        float value = 45.0f;
        // The digits' baseline point lies 45 degrees off center on radius adjust, moved 10 px
        // right and 50 px up; with size 500 it is about (130.6, 339.4).
        float tempTextX = (float)(centerX - adjust * Math.sin(Math.toRadians(value)) + 10);
        float tempTextY = (float)(centerX + adjust * Math.sin(Math.toRadians(value)) - 50);
        drawTemperatureValue(canvas, tempTextX, tempTextY);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void drawTemperatureValue(Canvas canvas, float locX, float locY) {
        String integerPart = "88";
        String fractionPart = ".8";
        // Integer digits are half of size, 250 px when size is 500, narrowed to 85% width.
        textPaint.setTextSize(size * 4.0f / 8.0f);
        textPaint.setTypeface(BaseApplication.typeface);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setLetterSpacing(0.0f);
        textPaint.setTextScaleX(0.85f);
        Rect bounds = new Rect();
        textPaint.getTextBounds(integerPart, 0, integerPart.length(), bounds);
        canvas.drawText(integerPart, locX, locY, textPaint);
        // The fraction starts where the integer's measured bounds end and uses 2/9 of size.
        locX = locX + bounds.width();
        textPaint.setTextSize(size * (2 + 0) / 9.0f);
        canvas.drawText(fractionPart, locX, locY, textPaint);
        drawOutdoorLabel(canvas);
    }

    private void drawOutdoorLabel(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size * 1.0f / 9.0f);
        // The center alignment set above centers these labels on centerX; they sit at fixed
        // offsets of 125 and 200 px above center and do not scale with size.
        canvas.drawText("88.8", centerX, centerY - 125, textPaint);

        //室外温度
        textPaint.setTypeface(Typeface.MONOSPACE);
        // textScaleX returns to 1 for the label; drawTemperatureValue sets 0.85 and its own
        // typeface again on every frame.
        textPaint.setTextScaleX(1.0f);
        textPaint.setTextSize(size * 1.0f / 18.0f);
        textPaint.setColor(Color.BLACK);
        canvas.drawText("室外温度", centerX, centerY - 200, textPaint);

        // Alignment goes back to LEFT because drawTemperatureValue places its digits from locX
        // assuming left alignment on the next frame.
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    public void setTargetRatio(float targetRatio) {
        this.targetRatio = targetRatio;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the interrupted thread has returned from run, so isAlive is false and a
        // new thread replaces it; a thread that is still running is kept.
        if(!refreshThread.isAlive()) {
            refreshThread = new RefreshThread();
            refreshThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The interrupt ends the sleep and run returns; the field keeps the finished thread for
        // the isAlive check in onAttachedToWindow.
        refreshThread.interrupt();
        super.onDetachedFromWindow();
    }

    private void stepTowardTarget() {
        // Steps 0.01 per pass while the gap is at least 0.04, then snaps to the target; going from
        // 0 to 1 takes about 98 passes, roughly 2.5 s.
        float unit = (targetRatio > currentRatio) ? 1.0f : -1.0f;
        if(Math.abs(targetRatio - currentRatio) >= 0.01f) {
            if(Math.abs((targetRatio - currentRatio) / 4.0f) >= 0.01f)
                currentRatio += unit * 0.01f;
            else
                currentRatio = targetRatio;
        } else {
            currentRatio = targetRatio;
        }
    }

    private class RefreshThread extends Thread {
        @Override
        public void run() {
            while(true) {
                try {
                    Thread.sleep(25);
                    // Redraws only while the gap is at least 0.005; after the snap the gap is 0,
                    // and the thread just sleeps until a new target arrives.
                    if(Math.abs(targetRatio - currentRatio) >= 0.005f) {
                        stepTowardTarget();
                        postInvalidate();
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    public void setCurrentValue(float currentValue) {
        float num = currentValue;
        // Clamps to rangeMin..rangeMax and maps linearly onto 0..1; with the default range, 0.3
        // gives 0.3, -2 gives 0 and 5 gives 1.
        if (num <= rangeMin) {
            targetRatio = 0;
        } else if (num >= rangeMax) {
            targetRatio = 1;
        } else {
            targetRatio = (num - rangeMin) / (rangeMax - rangeMin);
        }
    }
}
