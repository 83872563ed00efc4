/*
 * Extends the hellocharts line chart view to draw on a software layer, to show a touch indicator
 * that follows the finger through the renderer cast to ChartConfig, and to report selected points
 * to a line chart listener. onTouchEvent passes each event to the superclass first, then updates
 * the indicator state held in touchActive and lastTouchX and schedules a redraw. onDraw times each
 * draw and logs whether it ran on the main thread.
 */
package com.solderia.rebox.NewWidget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solderia.rebox.Utils.LogUtils;
import com.solderia.rebox.chart.ChartConfig;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.ChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.LineChartView;

public class CustomLineChartView extends LineChartView {

    /**
     * touchActive and lastTouchX carry the indicator state between events; the starting X of -1
     * together with touchActive being false makes the first DOWN always draw.
     */
    private boolean touchActive = false;
    float lastTouchX = -1;

    public CustomLineChartView(Context context) {
        super(context);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public CustomLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public CustomLineChartView(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // The flag is cleared only after the superclass has handled this event, so this event is
        // handled with the flag's earlier value and later events find it false.
        this.isInteractive = false;

        // getAction is not masked, so pointer actions that carry a pointer index match no case and
        // leave the indicator unchanged.
        int action = event.getAction();
        LogUtils.log("MOTION_ACTION", " -> " + action + ", X -> " + event.getX());
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float curTouchX = event.getX();
                // only redraw the indicator once the finger moved more than 2px
                if (Math.abs(curTouchX - lastTouchX) > 2 || !this.touchActive) {
                    // The renderer must be a ChartConfig or the cast throws ClassCastException;
                    // the third argument passed is always 0.00f.
                    this.touchActive = true;
                    this.lastTouchX = curTouchX;
                    ((ChartConfig)this.getChartRenderer()).setTouchIndicator(this.touchActive, this.lastTouchX, 0.00f);
                    // postInvalidate schedules the redraw and may be called from a thread other
                    // than the UI thread.
                    postInvalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (this.touchActive) {
                    // touchActive is true inside this branch, so the toggle always sets it false,
                    // and the last X goes along with the hide request.
                    this.touchActive = !this.touchActive;
                    ((ChartConfig)this.getChartRenderer()).setTouchIndicator(this.touchActive, this.lastTouchX, 0.00f);
                    postInvalidate();
                }
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    @Override
    public LineChartData getLineChartData() {
        return data;
    }

    @Override
    public void setLineChartData(LineChartData data) {
        // A null argument is replaced with the library's dummy data, so data is non-null after
        // this call.
        if (null == data) {
            this.data = LineChartData.generateDummyData();
        } else {
            this.data = data;
        }

        super.onChartDataChange();
    }

    @Override
    public ChartData getChartData() {
        return data;
    }

    @Override
    public void callTouchListener() {
        // The selection gives the line index first and the point index second; both index the
        // current data directly, so they must be in range of its lines and values.
        SelectedValue selectedValue = chartRenderer.getSelectedValue();

        if (selectedValue.isSet()) {
            Line line = data.getLines().get(
                    selectedValue.getFirstIndex());
            PointValue pointValue = line.getValues().get(
                    selectedValue.getSecondIndex());
            onValueTouchListener
                    .onValueSelected(selectedValue.getFirstIndex(),
                            selectedValue.getSecondIndex(), pointValue);
        } else {
            onValueTouchListener.onValueDeselected();
        }

    }

    @Override
    public LineChartOnValueSelectListener getOnValueTouchListener() {
        return onValueTouchListener;
    }

    @Override
    public void setOnValueTouchListener(LineChartOnValueSelectListener touchListener) {
        // A null listener is ignored, so the previous listener stays in place and this method
        // cannot clear it.
        if (null != touchListener) {
            this.onValueTouchListener = touchListener;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Measures only the superclass drawing time in milliseconds; the log line also records
        // whether the draw ran on the main looper.
        long lTimeCost = System.currentTimeMillis();
        super.onDraw(canvas);
        LogUtils.log("TIME_COST", "CURVE -> " + "pnDraw-> " + (System.currentTimeMillis() - lTimeCost) + " " + (Looper.getMainLooper() == Looper.myLooper()));
    }
}
