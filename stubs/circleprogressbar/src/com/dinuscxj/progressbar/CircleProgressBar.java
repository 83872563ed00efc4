// Stand-in for dinuscxj CircleProgressBar (com.dinuscxj.progressbar): a ring with the progress drawn as an arc from
// the top, clockwise, and the progress text in the middle (by its formatter; none without one).
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {

    /** The text drawn in the middle for a progress. */
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private final int max = 100;
    private int progress;
    private ProgressFormatter formatter = (progress, max) -> (int) ((float) progress / max * 100) + "%";

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View here, so this stub reads none of the library's own XML
     * attributes (colors, widths, style and the like), unlike the real bar.
     */
    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 4 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        ring.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2F, 0x80, 0xED));
        canvas.drawArc(ring, -90, 360f * progress / max, false, paint);
        if (formatter != null) {
            CharSequence text = formatter.format(progress, max);
            if (text != null) {
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(size / 4);
                Paint.FontMetrics fm = paint.getFontMetrics();
                canvas.drawText(text.toString(), getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
            }
        }
    }
}
