// Stand-in for the vendored AndroidPicker piece widget.WheelListView: a wheel of text items drawn on a Canvas;
// dragging or flinging it turns it, and it settles on the item nearest the middle, which it reports.
package com.solderia.rebox.widget.pickers.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import com.solderia.rebox.widget.pickers.common.LineConfig;

import java.util.ArrayList;
import java.util.List;

public class WheelListView extends View {

    public interface OnWheelChangeListener {
        void onItemSelected(int index, String item);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int minFling;
    private VelocityTracker velocity;
    private final List<String> items = new ArrayList<>();
    private int selectedIndex;
    private int offset = 2;
    private int selectedTextColor = 0xFF0288CE;
    private int unSelectedTextColor = 0xFF999999;
    private LineConfig lineConfig = new LineConfig();
    protected LineConfig.DividerType dividerType = LineConfig.DividerType.FILL;
    private boolean canLoop;
    private OnWheelChangeListener listener;
    /** How far the wheel is turned, in pixels: selectedIndex * itemHeight() when at rest. */
    private int scrollPos;
    private float lastY;
    /** Moves the wheel one animation frame along the scroller, then settles it when the scroller stops. */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollPos = scroller.getCurrY();
                invalidate();
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            settle();
        }
    };

    public WheelListView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items, int index) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        moveTo(index);
        requestLayout();
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        moveTo(selectedIndex);
        requestLayout();
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setUnSelectedTextColor(int color) {
        unSelectedTextColor = color;
        invalidate();
    }

    public void setLineConfig(LineConfig lineConfig) {
        this.lineConfig = lineConfig;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    protected int getSelectedIndex() {
        return selectedIndex;
    }

    /** Turns the wheel to the item without reporting it. */
    protected void moveTo(int index) {
        scroller.forceFinished(true);
        removeCallbacks(turn);
        selectedIndex = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        scrollPos = selectedIndex * itemHeight();
        invalidate();
    }

    private int itemHeight() {
        return Math.max(1, Math.round(paint.getTextSize() * 2.2f));
    }

    private float widestItem() {
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, paint.measureText(item));
        }
        return widest;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) widestItem() + getPaddingLeft() + getPaddingRight() + itemHeight();
        int height = itemHeight() * (2 * offset + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = items.size();
        if (count == 0) {
            return;
        }
        int h = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        int first = Math.floorDiv(scrollPos, h) - offset - 1;
        for (int i = first; i <= first + 2 * offset + 3; i++) {
            int index = i;
            if (canLoop) {
                index = Math.floorMod(i, count);
            } else if (i < 0 || i >= count) {
                continue;
            }
            float y = centerY + i * h - scrollPos;
            paint.setColor(Math.abs(y - centerY) < h / 2f ? selectedTextColor : unSelectedTextColor);
            canvas.drawText(items.get(index), centerX, y + baseline, paint);
        }
        if (lineConfig.isVisible()) {
            float half = dividerType == LineConfig.DividerType.WRAP ? widestItem() / 2 + h / 4f : centerX;
            if (lineConfig.getWidth() > 0) half = Math.min(half, lineConfig.getWidth() / 2f);
            paint.setColor(lineConfig.getColor());
            paint.setAlpha(lineConfig.getAlpha());
            paint.setStrokeWidth(lineConfig.getThick());
            canvas.drawLine(centerX - half, centerY - h / 2f, centerX + half, centerY - h / 2f, paint);
            canvas.drawLine(centerX - half, centerY + h / 2f, centerX + half, centerY + h / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocity == null) {
            velocity = VelocityTracker.obtain();
        }
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(turn);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = Math.round(lastY - event.getY());
                lastY -= dy;
                scrollPos = bound(scrollPos + dy);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                int speed = (int) velocity.getYVelocity();
                velocity.recycle();
                velocity = null;
                if (Math.abs(speed) > minFling) {
                    int max = canLoop ? Integer.MAX_VALUE / 2 : (items.size() - 1) * itemHeight();
                    scroller.fling(0, scrollPos, 0, -speed, 0, 0, canLoop ? -max : 0, max);
                    postOnAnimation(turn);
                } else {
                    settle();
                }
                break;
            default:
        }
        return true;
    }

    private int bound(int pos) {
        return canLoop ? pos : Math.max(0, Math.min(pos, (items.size() - 1) * itemHeight()));
    }

    /** Snaps to the nearest item, then reports it when it changed. */
    private void settle() {
        int h = itemHeight();
        int target = Math.round(scrollPos / (float) h);
        if (target * h != scrollPos) {
            scroller.startScroll(0, scrollPos, 0, target * h - scrollPos);
            postOnAnimation(turn);
            return;
        }
        int index = Math.floorMod(target, items.size());
        scrollPos = index * h;
        invalidate();
        if (index != selectedIndex) {
            selectedIndex = index;
            if (listener != null) {
                listener.onItemSelected(index, items.get(index));
            }
        }
    }
}
