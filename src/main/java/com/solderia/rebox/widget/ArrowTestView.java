/*
 * Fills the view blue and draws a small arrow-like triangle path in red at the view's center, then
 * red lines from the center to the right edge and straight down. Finally it draws the same path in
 * white at the view's top-left corner. A single Paint is reused for every shape, so its style and
 * color are switched in sequence within onDraw and put back to red at the end.
 */
package com.solderia.rebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class ArrowTestView extends View {

    private Paint paint;
    /**
     * Built once in the static block and shared by all instances; its points surround the origin
     * so it can be placed by translating the canvas, with the tip at (0,16) pointing down and the
     * two wings at y = -24.
     */
    private static Path path = new Path();

    static {
        path.offset(0, 0);
        path.lineTo(-16, -24);
        path.lineTo(0, 16);
        path.lineTo(16, -24);
        path.close();
    }

    public ArrowTestView(Context context) {
        super(context);
        paint = new Paint();
        initPaint();
    }

    public ArrowTestView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initPaint();
    }

    public ArrowTestView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        initPaint();
    }

    private void initPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        canvas.drawRGB(0, 0, 255);


        // save/restore limit the translation to this path, so the lines below still use plain view
        // coordinates.
        canvas.save();
        canvas.translate(getWidth() / 2, getHeight() / 2);
        canvas.drawPath(path, paint);
        canvas.restore();


        canvas.save();
        // The paint stays in STROKE at width 10 until the FILL reset below, so anything drawn
        // between uses stroked lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        canvas.drawLine(centerX, centerY, centerX * 2, centerY, paint);
        // Rotating 90 degrees about the center turns the same rightward line downward, e.g. on a
        // 200x100 view the second line runs from (100,50) to (100,150).
        canvas.rotate(90, centerX, centerY);
        canvas.drawLine(centerX, centerY, centerX * 2, centerY, paint);
        canvas.restore();


        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Drawn without translation, so the path sits at the top-left corner and the points with
        // negative x or y fall outside the view.
        canvas.drawPath(path, paint);
        // Restores red so the centered arrow is red again on the next onDraw.
        paint.setColor(Color.RED);

    }

}
