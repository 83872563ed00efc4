/*
 * Draws a square gauge: a 270-degree ring of radial ticks filled with a color gradient up to an
 * animated ratio, a temperature reading with a unit line, and an optional battery bar below it.
 * Callers pass readings to setCurrentValue, which sets the displayed text, picks its color from
 * the alarm threshold, and sets the ratio the ring moves toward. A background RefreshThread,
 * started when the view is constructed and stopped on detach, nudges currentRatio toward
 * targetRatio every 25 ms and posts invalidates, so onDraw only reads the animated state.
 * setIsAtFront pauses that animation and its redraws.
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

import com.solderia.rebox.Utils.ColorGradient;
import com.solderia.rebox.Utils.DensityUtil;
import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.firmware.AlarmConfig;
import com.solderia.rebox.firmware.RenderTicker;

public class SpeedView extends View {

    public SpeedView(Context context) {
        super(context);
        // initPaints also starts the refresh thread, so animation runs from construction, before
        // the view is attached.
        initPaints();
    }

    public SpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public SpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Blank margin on every side of the dial; both the measured size and centerX include it.
     */
    private int padding = 5;
    private Paint paint;
    private TextPaint textPaint;

    /**
     * Side of the dial square in px, set by onMeasure; every drawing position scales from it.
     */
    private int size;
    private int centerX;
    private int centerY;
    /**
     * Radial length of each tick, 12% of size, which is 60 px when size is 500.
     */
    private int inset;

    private ColorGradient colorGradient;

    /**
     * Ratio drawn now, in 0..1; only stepTowardTarget on the refresh thread moves it toward
     * targetRatio.
     */
    private float currentRatio = 0.0f;
    private float targetRatio = 0.0f;
    /**
     * Range that setCurrentValue maps linearly onto 0..1; values outside it clamp to the ends.
     */
    private float rangeMin = 0.0f;
    private float rangeMax = 1.0f;

    private RefreshThread refreshThread;

    /**
     * Color of the main reading, chosen by setTxtColorBaseTemp.
     */
    private int textColor;

    private static final int grayColor = Color.argb(255, 180, 180, 180);
    private static final int tealColor = Color.argb(255, 34, 193, 171);
    private static final int pinkColor = Color.argb(255, 255, 104, 171);

    private void initPaints() {
        paint = new Paint();
        paint.setStrokeWidth(4.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new TextPaint(paint);

        colorGradient = new ColorGradient();

        textColor = Color.argb(255, 180, 180, 181);

        refreshThread = new RefreshThread();
        if(!refreshThread.isAlive())
            refreshThread.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only onDetachedFromWindow sets the field to null, so this restarts animation after a
        // reattach without starting the constructor's thread a second time.
        if (refreshThread == null) {
            refreshThread = new RefreshThread();
            refreshThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (refreshThread != null) {
            // The interrupt breaks the thread's sleep, and its run loop returns.
            refreshThread.interrupt();
            refreshThread = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the smaller spec size so the dial stays square; 500 x 800 gives size 500, a 510 x
        // 510 view, center 255 and inset 60.
        size = Math.min(widthSize, heightSize);

        setMeasuredDimension(padding * 2 + size, size + padding * 2);

        centerX = centerY = size / 2 + padding;
        inset = (int) (size * 0.12F);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        RenderTicker.getInstance().tick();

        // Draws into an offscreen layer so the DST_OUT arc below erases only the ticks, not
        // whatever lies behind the view.
        canvas.saveLayer(0, 0, size  + padding, size  + padding, paint);
        paint.setStrokeWidth(4.0f);
        canvas.save();
        // Ticks start at 135 degrees (lower left); 51 ticks 5.4 degrees apart cover 50 x 5.4 = 270
        // degrees and end at the lower right.
        canvas.rotate(135.0f, centerX, centerY);
        for(int i = 0; i < 51; i++) {
            // Tick i stands for i/50 and turns gray once that reaches currentRatio; at 0.5, ticks
            // 0 to 24 are colored and thicker, and tick 25 onward are gray.
            if((i * 1.0f) / 50.0f >= currentRatio) {
                paint.setColor(0xffE8E8E8);
                paint.setStrokeWidth(4.0f);
            } else {
                paint.setColor(colorGradient.getColor((i * 1.0f) / 50.0f));
                paint.setStrokeWidth(5.0f);
            }
            // Each tick is a radial segment from size - inset to size along the center line, and
            // the canvas rotation places it around the dial.
            canvas.drawLine(size - inset, centerY, size, centerY, paint);
            canvas.rotate(5.4f, centerX, centerY);
        }
        canvas.restore();

        // The arc radius lies 0.2 x inset beyond r and its stroke is 0.2 x inset wide; with size
        // 500 it erases radii 196 to 208 from ticks spanning 185 to 245, cutting a thin gap across
        // them.
        float r = centerX - padding - inset;
        float coreSize = r + inset * 0.1f * 2.0f;
        paint.setColor(Color.WHITE);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_OUT));
        RectF rectF= new RectF(centerX - coreSize, centerX - coreSize, centerX + coreSize, centerX + coreSize);
        paint.setStrokeWidth(inset * 0.1f * 2.0f);
        canvas.drawArc(rectF, 135, 270, false, paint);
        // Clearing the xfermode makes later draws with this paint, such as the battery, paint
        // normally.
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
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length() - 1, bounds);
        float adjust = centerX - padding - inset;
        float bottomX = getWidth() / 2 + padding - adjust + inset * 0.1f * 2.0f;
        float bottomY = centerY + bounds.height() / 2;
        float value = 45.0f;
        // The point lies 45 degrees off center on radius adjust, moved 10 px right and 50 px up;
        // with size 500 it is about (130.6, 339.4).
        float tempTextX = (float)(centerX - adjust * Math.sin(Math.toRadians(value)) + 10);
        float tempTextY = (float)(centerX + adjust * Math.sin(Math.toRadians(value)) - 50);
        drawValueText(canvas, tempTextX, tempTextY);
    }

    /**
     * drawBattery treats the level as a fraction in 0..1, and a level of exactly 0 hides the bar.
     */
    public void setBatteryRemaining(float batteryCapacity) {
        this.batteryRemaining = batteryCapacity;
        LogUtils.log("BATTERY", "SpeedView -> " + this.batteryRemaining);
    }

    private float batteryRemaining = 0.0f;

    private String tempText = "00.00";
    private String unitText = "unit/ ℃";
    private boolean atFront = true;
    private void drawValueText(Canvas canvas, float locX, float locY) {
        String sampleText = "88.88";
        // Text size is 24% of size, 120 px when size is 500; the reading is centered at 22/36 of
        // the height.
        textPaint.setTextSize(size * 4.8f / 20.0f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.STROKE);
        Typeface tf = textPaint.getTypeface();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            textPaint.setLetterSpacing(0.0f);
        }
        Rect bounds = new Rect();
        textPaint.getTextBounds(sampleText, 0, sampleText.length(), bounds);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(tempText, getWidth() / 2, getHeight() * 22.0f / 36.0f, textPaint);
        locX = locX + bounds.width();
        // The unit line uses a fifth of the reading's size, 24 px when size is 500.
        textPaint.setTextSize(textPaint.getTextSize() / 5.0f);
        float unitX = getWidth() / 2.0f;
        float unitY = getHeight() * 2.1f / 3;
        int subTextColor = Color.rgb(96, 96, 96);
        textPaint.setColor(subTextColor);
        textPaint.setStyle(Paint.Style.FILL);
        canvas.drawText(unitText, unitX, unitY, textPaint);
        locX = locX - bounds.width();
        Rect batteryRect = new Rect((int) locX + 120, (int)locY + 30, (int) locX + 180, (int)locY + 60);
        locX = getWidth() / 2;
        // The bar runs from width/2 - width/16 to width/2 and is height/30 tall, three quarters
        // down; a 510 x 510 view gives x 223.1 to 255 and y 382.5 to 399.5.
        RectF bat = new RectF(locX - locX / 8, getHeight() * 3.0f / 4, locX, getHeight() * 3.0f / 4 + getHeight() / 30);
        drawBattery(canvas, bat);
        textPaint.setTypeface(tf);
    }

    private void drawBattery(Canvas canvas, RectF batteryRect) {
        // The initial level is 0, so the bar stays hidden until setBatteryRemaining reports a
        // nonzero level.
        if (batteryRemaining == 0) return;
        paint.setStyle(Paint.Style.FILL);
        // Red at or below 20%, green above it.
        if (batteryRemaining <= 0.2f) {
            paint.setColor(Color.rgb(207,59,59));
        } else {
            paint.setColor(Color.rgb(59,173,41));
        }
        // Fill width is the fraction times the bar width, so 0.5 of a 31.9 px bar fills 15.9 px.
        canvas.drawRect(batteryRect.left, batteryRect.top, batteryRect.left + (batteryRemaining * batteryRect.width()), batteryRect.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        // A 5 px white outline goes down first and a 2 px gray one over it, leaving a white halo
        // around a dark border.
        paint.setStrokeWidth(5);
        paint.setColor(Color.WHITE);
        canvas.drawRect(batteryRect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(71, 71, 71));
        canvas.drawRect(batteryRect, paint);
        // The terminal nub is a quarter of the bar height wide and half of it tall, centered on
        // the right edge; a 17 px bar gives (int)4.25 = 4, so a 4 x 8 px nub.
        int noiseWidth = (int)(batteryRect.height() / 4);
        RectF noiseRect = new RectF(batteryRect.right,
                batteryRect.top + batteryRect.height() / 2 - noiseWidth,
                batteryRect.right + noiseWidth,
                batteryRect.top + batteryRect.height() / 2 + noiseWidth);
        canvas.drawRect(noiseRect, paint);

        // Truncates, so 0.456 shows 45%.
        String batteryPercentage = ((int)(batteryRemaining * 100)) + "%";
        textPaint.setTextSize(DensityUtil.spToPx(this.getContext(),11.5f));
        textPaint.setColor(Color.rgb(71,71,71));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The percentage is centered one bar width plus the nub past the bar's right edge.
        canvas.drawText(batteryPercentage, batteryRect.right + noiseWidth + batteryRect.width(), batteryRect.top + batteryRect.height() / 1.2f, textPaint);
    }

    public void setTargetRatio(float targetRatio) {
        this.targetRatio = targetRatio;
    }

    private void stepTowardTarget() {
        // Moves in fixed 0.01 steps while the gap is at least 0.04 (gap/4 >= 0.01) and snaps once
        // it is smaller; going from 0 to 0.5 takes about 47 steps, roughly 1.2 s at 25 ms per
        // pass.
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
        /**
         * Counts loop passes; every 100th pass, about every 2.5 s and starting with the first,
         * redraws even when the ratio has settled.
         */
        long frameCount = 0;

        @Override
        public void run() {
            // Loops until interrupted when the view leaves its window; with 25 ms sleeps this is
            // about 40 checks per second.
            while(true) {
                try {
                    Thread.sleep(25);
                    // Nothing steps or redraws while atFront is false; after stepTowardTarget
                    // snaps, the gap is 0, so only the periodic pass redraws until a new target
                    // arrives.
                    if((Math.abs(targetRatio - currentRatio) >= 0.002f || frameCount % 100 == 0) && atFront) {
                        LogUtils.log("MeasuringActivity", "Broadcast -> refreshing UI");
                        stepTowardTarget();
                        // postInvalidate is used because this runs off the UI thread.
                        postInvalidate();
                    }
                    frameCount++;
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /**
     * Below 24.5 shows LOW and above 45.5 shows HIGH; in between, String.format gives two decimals
     * in the default locale, so 36.756 shows 36.76.
     */
    public void setCurrentTempText(float currentTemp) {
        int integer = (int) currentTemp;
        if (integer > 100) integer = 100;
        int remain = (int) (currentTemp * 100) % 100;
        if (currentTemp < 24.5) {
            tempText = "LOW";
        } else if (currentTemp > 45.5) {
            tempText = "HIGH";
        } else {
            tempText = String.format("%.2f", currentTemp);
        }
    }

    public void setCurrentValue(float currentValue) {
        LogUtils.log("MeasuringActivity", "Broadcast -> setCurrentValue -> " + currentValue + " -> " + targetRatio + ", former -> " + tempText);
        setCurrentTempText(currentValue);
        setTxtColorBaseTemp(currentValue);
        // Only the fractional part drives the ring: 36.75 gives 0.75 and a targetRatio of 0.75
        // with the default range, while a whole number such as 37.0 gives 0 and an empty ring.
        float value = currentValue % 1;
        if (value <= rangeMin) {
            targetRatio = 0;
        } else if (value >= rangeMax) {
            targetRatio = 1;
        } else {
            targetRatio = (value - rangeMin) / (rangeMax - rangeMin);
        }
        LogUtils.log("MeasuringActivity", "Broadcast -> setCurrentValue -> " + value + " -> " + targetRatio);
    }

    /**
     * Setting false stops the refresh thread from stepping and redrawing; animation resumes when
     * it is set back to true.
     */
    public void setIsAtFront(boolean atFront) {
        this.atFront = atFront;
    }

    public void setTxtColorBaseTemp(float temp) {
        // Below 30 is gray whatever the alarm is, below the alarm is teal, above it is pink; a
        // reading of 30 or more that equals the alarm keeps the previous color.
        float alarm = AlarmConfig.getInstance().getAlarmValue();
        if (temp < 30) {
            textColor = grayColor;
        } else if (temp < alarm) {
            textColor = tealColor;
        } else if (temp > alarm) {
            textColor = pinkColor;
        }
    }
}
