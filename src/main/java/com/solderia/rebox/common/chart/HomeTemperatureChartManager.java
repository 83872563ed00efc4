/*
 * Configures an MPAndroidChart scatter chart to plot temperature readings against time and feeds
 * points into it. A constructor installs a custom renderer, caches the three axes, styles the
 * chart in initChart, builds two data sets in initDataSet and adds a touch listener that shares
 * gestures with the parent view. addEntry appends each in-range point to a history set and makes
 * it the only point of a second, latest-point set. setXAxisRange sets the bounds that filter those
 * points. cleatvale and clearALL remove both sets from the chart data, so the next addEntry
 * attaches them again.
 */
package com.solderia.rebox.common.chart;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.CustomScatterChartRenderer;
import com.solderia.rebox.managers.MMKVManager;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class HomeTemperatureChartManager implements ITemperatureBubbleChartManager {
    protected final String TAG = getClass().getSimpleName();
    private ScatterChart scatterChart;
    private YAxis leftAxis;
    private YAxis rightAxis;
    /**
     * The axes are fetched once in the constructor; both initChart variants and the two range
     * setters change the chart through these references.
     */
    private XAxis xAxis;

    /**
     * Keeps every accepted point, drawn as larger circles; addEntry relies on it being data set
     * index 0.
     */
    private ScatterDataSet scatterDataSet;
    /**
     * Holds only the most recent point, cleared before each add, as data set index 1 drawn after
     * the history.
     */
    private ScatterDataSet scatterPointSet;
    /**
     * Shared container set on the chart in initDataSet; addEntry attaches both sets to it whenever
     * the history set is empty.
     */
    private ScatterData scatterData;

    private Context mContext;
    /**
     * initChart() creates this without attaching it; initChart(boolean) creates and attaches it
     * only when asked, so on that path it can stay null.
     */
    private TemperatureMarkerView temperatureMarkerView;


    /**
     * Largest absolute y seen by addEntry; it only grows, and neither clear method resets it.
     */
    private float maxValueY = 0f;
    /**
     * Inclusive x bounds used by addEntry, stored unscaled by setXAxisRange; both start at 0, so
     * until that call only points with x equal to 0 are kept.
     */
    private int XMin, XMax;

    /**
     * Returns null when the instance was built with showMarker false.
     */
    public TemperatureMarkerView getTemperatureMarkerView() {
        return temperatureMarkerView;
    }

    /**
     * Applies the default setup, whose marker view is created but not attached to the chart; label
     * and index go on to initDataSet.
     */
    public HomeTemperatureChartManager(ScatterChart scatterChart, String label, int index, Context mContext) {
        this.scatterChart = scatterChart;
        // Replaces the default scatter renderer with the custom one, built from this chart's own
        // animator and viewport handler.
        this.scatterChart.setRenderer(new CustomScatterChartRenderer(scatterChart, this.scatterChart.getAnimator(), this.scatterChart.getViewPortHandler()));
        this.leftAxis = scatterChart.getAxisLeft();
        this.rightAxis = scatterChart.getAxisRight();
        this.xAxis = scatterChart.getXAxis();
        this.mContext = mContext;

        initChart();
        initDataSet(label, index);
        // Arbitrates gestures with a scrolling parent: the chart claims the stream on touch-down,
        // hands it back once a move is more vertical than horizontal, and releases it on lift or
        // cancel.
        scatterChart.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        // Claims the gesture early so the parent cannot take it before its
                        // direction is known.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = Math.abs(event.getX() - startX);
                        float moveY = Math.abs(event.getY() - startY);
                        // Compares total displacement from the touch-down point, not from the last
                        // move; a drag of 30 px down and 10 px across lets the parent intercept,
                        // while 10 down and 30 across keeps the chart's hold.
                        if (moveY > moveX) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the chart's own touch handling still receive each event.
                return false;
            }
        });
    }

    /**
     * Same setup as the other constructor, except that showMarker decides whether a marker view is
     * created and attached.
     */
    public HomeTemperatureChartManager(ScatterChart scatterChart, String label, int index, Context mContext, boolean showMarker) {
        this.scatterChart = scatterChart;
        this.scatterChart.setRenderer(new CustomScatterChartRenderer(scatterChart, this.scatterChart.getAnimator(), this.scatterChart.getViewPortHandler()));
        this.leftAxis = scatterChart.getAxisLeft();
        this.rightAxis = scatterChart.getAxisRight();
        this.xAxis = scatterChart.getXAxis();
        this.mContext = mContext;

        initChart(showMarker);
        initDataSet(label, index);
        // Same gesture handling as the first constructor.
        scatterChart.setOnTouchListener(new View.OnTouchListener() {
            private float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = event.getX();
                        startY = event.getY();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = Math.abs(event.getX() - startX);
                        float moveY = Math.abs(event.getY() - startY);
                        if (moveY > moveX) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        } else {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Empties both sets, detaches the marker and clears the chart data's set list, so the next
     * addEntry sees an empty history and attaches both sets afresh; nothing in this class
     * reattaches the marker afterwards.
     */
    public void cleatvale() {
        if (scatterDataSet != null)
            scatterDataSet.clear();
        if (scatterPointSet != null)
            scatterPointSet.clear();
        scatterChart.setMarker(null);
        // The constructor always runs initDataSet, so getData() returns scatterData here unless it
        // was replaced.
        scatterChart.getData().clearValues();
        scatterChart.notifyDataSetChanged();
        scatterChart.invalidate();
    }

    /**
     * Sets the visible x span to the bounds each scaled by 1.2 and keeps the unscaled bounds for
     * the addEntry filter; for example (10, 0) is swapped to (0, 10), the axis shows 0 to 12 and
     * points with x from 0 to 10 are accepted.
     */
    public void setXAxisRange(int min, int max) {
        if (min > max) {
            // Swaps the two ints in place with XOR so the rest of the method can assume min <=
            // max.
            min = min ^ max;
            max = min ^ max;
            min = min ^ max;
        }
        // Scaling multiplies rather than pads, so a negative minimum moves further left: -5
        // becomes -6.
        xAxis.setAxisMinimum((float) (min * 1.2));
        xAxis.setAxisMaximum((float) (max * 1.2));
        XMin = min;
        XMax = max;
    }

    /**
     * Y values are in the same index units that the label formatter in initChart turns into text.
     */
    public void setLeftAxisRange(float min, float max) {
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
    }

    /**
     * Read on every call, so each limit line takes its color from the stored flag at the moment
     * initChart runs.
     */
    private boolean getDarkMode() {
        return MMKVManager.getInstance().getOnDarkMode();
    }

    /**
     * Base styling: no legend, zoom or auto-scaling, a left axis in index units with limit lines
     * and text labels, a 0-to-1 default x span and a marker view that is created but not set on
     * the chart.
     */
    @Override
    public void initChart() {
        scatterChart.setDrawGridBackground(false);
        scatterChart.setDrawBorders(false);
        scatterChart.setScaleEnabled(false);
        scatterChart.setPinchZoom(false);
        scatterChart.setAutoScaleMinMaxEnabled(false);
        Legend legend = scatterChart.getLegend();
        legend.setEnabled(false);

        /*图表描述,默认在右下角*/
        Description description = scatterChart.getDescription();
        description.setEnabled(true);
        description.setText("time");
        description.setTextSize(12);
        description.setTextColor(0xff9b9898);
        description.setYOffset(10);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces exactly two x labels, which fall on the axis minimum and maximum.
        xAxis.setLabelCount(2, true);
        xAxis.setAxisLineColor(0xffeceeef);
        xAxis.setTextColor(0xffc0c0c0);
        xAxis.setDrawAxisLine(false);

        xAxis.setGridColor(0xffeceeef);
        xAxis.enableGridDashedLine(1f, 4.0f, 0);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setYOffset(10);
        xAxis.setAvoidFirstLastClipping(true);
        // Y轴
        leftAxis.setLabelCount(10, false);
        leftAxis.setAxisLineColor(0xffeceeef);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setTextColor(0xffc0c0c0);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setGridColor(0xffeceeef);
        leftAxis.enableGridDashedLine(1f, 4.0f, 0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceMax(4);
        leftAxis.setSpaceMin(4);

        // Twenty lines, each 10 wide, from 2.2 upward in steps of 0.14, the last near 4.86, in a
        // light or dark color chosen from the stored flag.
        LimitLine emptyLimitLine;
        float minValue = 2.2f;
        for (int i = 0; i < 20; i++) {
            emptyLimitLine = new LimitLine(minValue, "");

            if (getDarkMode()) {
                emptyLimitLine.setLineColor(Color.parseColor("#181818"));
            } else {
                emptyLimitLine.setLineColor(Color.parseColor("#F8F8F8"));
            }
            emptyLimitLine.setLineWidth(10f);
            leftAxis.addLimitLine(emptyLimitLine);
            // Float accumulation makes the positions approximate: 2.2, 2.34, 2.48 and so on.
            minValue += 0.14f;
        }


        // Thin solid lines at 0 and 7 take their width from a dimension resource.
        LimitLine limitLine = new LimitLine(0);
        limitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_5));
        if (getDarkMode()) {
            limitLine.setLineColor(Color.parseColor("#808080"));
        } else {
            limitLine.setLineColor(Color.parseColor("#D8D8D8"));
        }
        // An axis-wide flag, so every call sets the same value and all limit lines on this axis,
        // the thick ones included, are drawn behind the points.
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLine);

        LimitLine limitLine1 = new LimitLine(7);
        limitLine1.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_5));
        if (getDarkMode()) {
            limitLine1.setLineColor(Color.parseColor("#808080"));
        } else {
            limitLine1.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLine1);


        // Dashed lines follow at 8, 6, 2, 5 and 10, with dash and gap lengths taken from two
        // dimension resources.
        LimitLine tisuLimitLineh1 = new LimitLine(8);
        tisuLimitLineh1.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh1.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh1.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh1);


        LimitLine tisuLimitLineh2 = new LimitLine(6);
        tisuLimitLineh2.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh2.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh2.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh2);

        LimitLine tisuLimitLineh3 = new LimitLine(2);
        tisuLimitLineh3.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh3.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh3.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh3);

        LimitLine tisuLimitLineh4 = new LimitLine(5);
        tisuLimitLineh4.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh4.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh4.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh4);

        LimitLine tisuLimitLineh5 = new LimitLine(10);
        tisuLimitLineh5.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh5.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh5.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh5);

        // Y values are indexes into this table, not degrees; blank entries suppress the label, so
        // value 7 gives "38.5" while 3 gives no text.
        String[] labelLeft = {"25", "", "36", "", "", "37.5", "38", "38.5", "39", "", "45"};
        scatterChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index;
                // The cast truncates fractions, so 5.7 also gives index 5 ("37.5"); values below 1
                // or at or above 10 clamp to the table ends.
                if (value < 1.0) {
                    index = 0;
                } else if (1.0 <= value && value < 10.0) {
                    index = (int) value;
                } else if (value >= 10.0) {
                    index = 10;
                } else {
                    index = 0;
                }
                return labelLeft[index];
            }
        });
        // An empty subclass keeps the library's default number formatting for x labels.
        scatterChart.getXAxis().setValueFormatter(new ValueFormatter() {
        });
        // The default x span is 0 to 1, padded by 1/240 on each side; setXAxisRange replaces it.
        xAxis.setAxisMinimum(-1 / 240f);
        xAxis.setAxisMaximum(1 + 1 / 240f);
        rightAxis.setEnabled(false);
        // Bound to the chart for bounds handling but never passed to setMarker, so this setup
        // shows no marker.
        temperatureMarkerView = new TemperatureMarkerView(mContext);
        temperatureMarkerView.setChartView(scatterChart); // For bounds control
        scatterChart.setExtraBottomOffset(10);

        scatterChart.invalidate();
    }

    /**
     * Same styling as initChart(); only the marker handling differs, and it runs after the
     * invalidate.
     */
    public void initChart(boolean showMrker) {
        scatterChart.setDrawGridBackground(false);
        scatterChart.setDrawBorders(false);
        scatterChart.setScaleEnabled(false);
        scatterChart.setPinchZoom(false);
        scatterChart.setAutoScaleMinMaxEnabled(false);
        Legend legend = scatterChart.getLegend();
        legend.setEnabled(false);

        /*图表描述,默认在右下角*/
        Description description = scatterChart.getDescription();
        description.setEnabled(true);
        description.setText("time");
        description.setTextSize(12);
        description.setTextColor(0xff9b9898);
        description.setYOffset(10);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(2, true);
        xAxis.setAxisLineColor(0xffeceeef);
        xAxis.setTextColor(0xffc0c0c0);
        xAxis.setDrawAxisLine(false);

        xAxis.setGridColor(0xffeceeef);
        xAxis.enableGridDashedLine(1f, 4.0f, 0);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setYOffset(10);
        xAxis.setAvoidFirstLastClipping(true);
        // Y轴
        leftAxis.setLabelCount(10, false);
        leftAxis.setAxisLineColor(0xffeceeef);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setTextColor(0xffc0c0c0);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setGridColor(0xffeceeef);
        leftAxis.enableGridDashedLine(1f, 4.0f, 0);
        leftAxis.setDrawGridLines(true);
        leftAxis.setSpaceMax(4);
        leftAxis.setSpaceMin(4);

        // Same twenty-line strip as in initChart(), from 2.2 in steps of 0.14.
        LimitLine emptyLimitLine;
        float minValue = 2.2f;
        for (int i = 0; i < 20; i++) {
            emptyLimitLine = new LimitLine(minValue, "");

            if (getDarkMode()) {
                emptyLimitLine.setLineColor(Color.parseColor("#181818"));
            } else {
                emptyLimitLine.setLineColor(Color.parseColor("#F8F8F8"));
            }
            emptyLimitLine.setLineWidth(10f);
            leftAxis.addLimitLine(emptyLimitLine);
            minValue += 0.14f;
        }


        LimitLine limitLine = new LimitLine(0);
        limitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_5));
        if (getDarkMode()) {
            limitLine.setLineColor(Color.parseColor("#808080"));
        } else {
            limitLine.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLine);

        LimitLine limitLine1 = new LimitLine(7);
        limitLine1.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_5));
        if (getDarkMode()) {
            limitLine1.setLineColor(Color.parseColor("#808080"));
        } else {
            limitLine1.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLine1);


        LimitLine tisuLimitLineh1 = new LimitLine(8);
        tisuLimitLineh1.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh1.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh1.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh1);


        LimitLine tisuLimitLineh2 = new LimitLine(6);
        tisuLimitLineh2.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh2.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh2.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh2);

        LimitLine tisuLimitLineh3 = new LimitLine(2);
        tisuLimitLineh3.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh3.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh3.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh3);

        LimitLine tisuLimitLineh4 = new LimitLine(5);
        tisuLimitLineh4.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh4.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh4.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh4);

        LimitLine tisuLimitLineh5 = new LimitLine(10);
        tisuLimitLineh5.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5),0);
        if (getDarkMode()) {
            tisuLimitLineh5.setLineColor(Color.parseColor("#808080"));
        } else {
            tisuLimitLineh5.setLineColor(Color.parseColor("#D8D8D8"));
        }
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(tisuLimitLineh5);

        // Same index-to-label table as in initChart(); both copies must change together to keep
        // the two setups alike.
        String[] labelLeft = {"25", "", "36", "", "", "37.5", "38", "38.5", "39", "", "45"};
        scatterChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int index;
                if (value < 1.0) {
                    index = 0;
                } else if (1.0 <= value && value < 10.0) {
                    index = (int) value;
                } else if (value >= 10.0) {
                    index = 10;
                } else {
                    index = 0;
                }
                return labelLeft[index];
            }
        });
        scatterChart.getXAxis().setValueFormatter(new ValueFormatter() {
        });
        xAxis.setAxisMinimum(-1 / 240f);
        xAxis.setAxisMaximum(1 + 1 / 240f);
        rightAxis.setEnabled(false);

        scatterChart.setExtraBottomOffset(10);

        scatterChart.invalidate();
        // When false, temperatureMarkerView keeps its earlier value, null for a new instance, and
        // the chart keeps whatever marker it had.
        if (showMrker) {
            temperatureMarkerView = new TemperatureMarkerView(mContext);
            temperatureMarkerView.setChartView(scatterChart); // For bounds control
            scatterChart.setMarker(temperatureMarkerView); // Set the marker to the chart
        }

    }

    /**
     * Builds an empty history set (size 10) and latest-point set (size 8) and installs an empty
     * ScatterData; only addEntry attaches the sets to it.
     */
    @Override
    public void initDataSet(String label, int index) {
        /*创建DataSet*/
        scatterDataSet = new ScatterDataSet(null, label);
        scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // A hole radius of 0 draws the circles solid.
        scatterDataSet.setScatterShapeHoleRadius(0f);
        scatterDataSet.setScatterShapeSize(10f);
        scatterDataSet.setColor(0xff007aff);
        scatterDataSet.setDrawValues(false);

        scatterPointSet = new ScatterDataSet(null, label);
        scatterPointSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        scatterPointSet.setScatterShapeHoleRadius(0f);
        scatterPointSet.setScatterShapeSize(8f);
        scatterPointSet.setColor(0xffe04057);
        scatterPointSet.setDrawValues(false);

        scatterData = new ScatterData();
        // Setting empty data here means getData() is non-null from construction on.
        scatterChart.setData(scatterData);
        scatterChart.invalidate();
    }

    /**
     * Appends one point to the history, makes it the only point of the latest-point set, then
     * redraws; with range (0, 10), x = 10 is kept and x = 10.5 returns early.
     */
    @Override
    public void addEntry(float x, float y, boolean t) {
        if (x > XMax || x < XMin) {
            return;
        }
        try {
            // An empty history means the sets are absent from scatterData, as after construction
            // or clearALL, so both are added in this order to fix indexes 0 and 1.
            if (scatterDataSet.getEntryCount() == 0) {
                scatterData.addDataSet(scatterDataSet);
                scatterData.addDataSet(scatterPointSet);
            }
            scatterChart.setData(scatterData);

            if (Math.abs(y) > maxValueY) {
                maxValueY = Math.abs(y);
            }
            Entry entry = new Entry(x, y);
            // The same Entry object goes into both sets.
            scatterData.addEntry(entry, 0);
            // the second set only ever holds the latest point
            scatterPointSet.clear();
            scatterData.addEntry(entry, 1);
            // Data and then chart are notified so the min/max and axis ranges include the new
            // point before the redraw.
            scatterData.notifyDataChanged();
            scatterChart.notifyDataSetChanged();

            scatterChart.invalidate();
        } catch (Exception e) {

        }
    }

    /**
     * Removes the sets from scatterData and empties them, without redrawing or touching the
     * marker, so the screen changes only on the next invalidate.
     */
    @Override
    public void clearALL() {
        if (scatterData != null) {
            scatterData.clearValues();
        }
        if (scatterDataSet != null) {
            scatterDataSet.clear();
        }
        if (scatterPointSet != null) {
            scatterPointSet.clear();
        }
    }

}
