/*
 * Draws a vertical wheel of strings: the selected one sits at the vertical middle, and the others
 * above and below shrink and fade with distance. Dragging changes offset, the pixel shift of the
 * wheel. Once it passes half an item spacing, the selection moves one step and offset drops back
 * by a whole spacing. In loop mode the list is rotated so the selection stays at the same index;
 * otherwise the index itself changes. On release, a Timer task posts to a Handler every 10 ms,
 * which walks offset back to zero and then reports the selected string to the listener.
 */
package com.solderia.rebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solderia.rebox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class DatePickerView extends View {

    private List<String> items;
    private Paint centerPaint, otherPaint;
    private float maxTextSize, minTextSize;
    private int viewWidth, viewHeight;
    private float maxAlpha, minAlpha;
    private int selectedIndex;
    /**
     * Vertical pixel shift of the whole wheel from its rest position; a positive value moves items
     * down.
     */
    private float offset;
    private boolean loop;
    private Handler handler;
    private float lastTouchY;
    private Timer timer;
    private ScrollTask scrollTask;
    private OnSelectListener listener;
    private boolean measured;
    private Context context;
    private boolean canScroll;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loop = true;

        maxTextSize = 80;
        minTextSize = 40;


        maxAlpha = 255;
        minAlpha = 120;

        offset = 0;

        measured = false;

        canScroll = true;

        // A Handler made with no Looper argument uses the constructing thread's Looper, so offset
        // changes here run on that thread, not on the Timer thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (Math.abs(offset) < 10) {
                    offset = 0;
                    if (scrollTask != null) {
                        scrollTask.cancel();
                        scrollTask = null;
                        notifySelected();
                    }
                } else {
                    // Steps offset 10 px toward zero, e.g. 35 goes to 25, 15 and 5, then the next
                    // tick snaps it to 0 and notifies.
                    offset = offset - offset / Math.abs(offset) * 10;
                }
                invalidate();
            }
        };

        this.context = context;
        initPaints();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    public void setData(List<String> datas) {
        items = datas;
        // The list is kept by reference and later rotated in place with remove/add, so the
        // caller's list changes and must be mutable; e.g. 12 items start the selection at index 3.
        selectedIndex = datas.size() / 4;
        invalidate();
    }

    public void setSelected(int selected) {
        selectedIndex = selected;
        if (loop) {
            // In loop mode the list is rotated until the chosen item sits at index size/2. For
            // example, 10 items with 8 chosen gives distance -3, so three first-to-end moves leave
            // that item at index 5.
            int distance = items.size() / 2 - selectedIndex;
            if (distance < 0) {
                for (int i = 0; i < -distance; i++) {
                    moveFirstToEnd();
                    selectedIndex--;
                }
            } else if (distance > 0) {
                for (int i = 0; i < distance; i++) {
                    moveLastToStart();
                    selectedIndex++;
                }
            }
        }
        invalidate();
    }

    /**
     * Selects the first equal item; nothing changes if no item matches.
     */
    public void setSelected(String mSelectItem) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(mSelectItem)) {
                setSelected(i);
                break;
            }
        }
    }

    private void moveFirstToEnd() {
        if (loop) {
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void moveLastToStart() {
        if (loop) {
            String last = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, last);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();

        // The sizes depend on the height, e.g. a height of 700 gives 100 and about 45.5, so the
        // item spacing minTextSize*2.8 is about 127.
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2.2f;

        measured = true;
        invalidate();
    }

    private void initPaints() {
        timer = new Timer();
        items = new ArrayList<>();

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(ContextCompat.getColor(context, R.color.couple_picker_center));

        otherPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        otherPaint.setStyle(Paint.Style.FILL);
        otherPaint.setTextAlign(Paint.Align.CENTER);
        otherPaint.setColor(ContextCompat.getColor(context, R.color.couple_picker_other));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has set the sizes and the view height.
        if (measured) {
            drawCenterItem(canvas);
        }
    }

    private void drawCenterItem(Canvas canvas) {
        float scale = getScale(viewHeight / 4f, offset);
        float size = scale * (maxTextSize - minTextSize) + minTextSize;
        centerPaint.setTextSize(size);
        centerPaint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float x = (float) (viewWidth / 2.0);
        // The baseline is later shifted by the midpoint of the font's top and bottom, so the text
        // is centered vertically on y rather than resting on it.
        float y = (float) (viewHeight / 2.0 + offset);
        //获取绘制基线
        Paint.FontMetricsInt fmi = centerPaint.getFontMetricsInt();
        //计算基线位置
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        //画中心字符串
        canvas.drawText(items.get(selectedIndex), x, baseline, centerPaint);
        //画基线上面的字符串
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            // Items are drawn at all distances. Those at a quarter of the view height or more get
            // scale 0, so they use the minimum size and alpha 120 rather than disappearing.
            drawItem(canvas, i, -1);
        }
        //画基线下面的字符串
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int rawOffset, int type) {
        // Distance from the center for the item rawOffset steps away. With height 700 and offset
        // 0, the first neighbor is at 127.3, which gives scale ≈0.47, size ≈71 and alpha ≈183.
        float offsetTemp = minTextSize * 2.8f * rawOffset + type * offset;
        float scale = getScale(viewHeight / 4f, offsetTemp);
        float size = scale * (maxTextSize - minTextSize) + minTextSize;
        otherPaint.setTextSize(size);
        otherPaint.setAlpha((int) (scale * (maxAlpha - minAlpha) + minAlpha));
        float y = (float) (viewHeight / 2.0 + type * offsetTemp);
        //获得绘制基线
        Paint.FontMetricsInt fmi = otherPaint.getFontMetricsInt();
        //计算绘制基线
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String text = items.get(selectedIndex + type * rawOffset);
        canvas.drawText(text, (float) (viewWidth / 2.0), baseline, otherPaint);
    }

    private float getScale(float d1, float d2) {
        // Parabolic falloff, 1 - (d2/d1)^2, clamped at 0: a value of 1 at the center and 0 at
        // distance d1.
        float scale = (float) (1.0 - Math.pow((d2 / d1), 2));
        return scale < 0 ? 0 : scale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastTouchY;
                // A downward drag past half a spacing brings the previous item to the center.
                // Subtracting one spacing afterwards keeps the drawn positions continuous.
                if (offset > minTextSize * 2.8f / 2f) {
                    // At the top of a non-looping list the step is refused, but lastTouchY is
                    // still updated so the next move measures from here.
                    if (!loop && selectedIndex == 0) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!loop) {
                        selectedIndex--;
                    }
                    moveLastToStart();
                    offset -= minTextSize * 2.8f;
                } else if (offset < -minTextSize * 2.8f / 2f) {
                    if (selectedIndex == items.size() - 1) {
                        lastTouchY = event.getY();
                        invalidate();
                        return true;
                    }
                    if (!loop) {
                        selectedIndex++;
                    }
                    moveFirstToEnd();
                    offset += minTextSize * 2.8f;
                }

                lastTouchY = event.getY();

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                break;
        }
        return true;
    }

    private void onTouchDown(MotionEvent event) {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void onTouchUp() {
        // A release with no shift starts no snap-back, so the listener is not called for that
        // gesture.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // Runs immediately, then every 10 ms, until the handler cancels it once offset reaches
        // zero.
        timer.schedule(scrollTask, 0, 10);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is disabled, touches are not dispatched, so onTouchEvent never runs.
        return canScroll && super.dispatchTouchEvent(event);
    }

    public void setIsLoop(boolean isLoop) {
        loop = isLoop;
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer's thread and only posts a message, leaving every change to the
            // view to the handler.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        void onSelect(String value);
    }

}
