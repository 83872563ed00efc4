/*
 * Sets up an MPAndroidChart ScatterChart that plots temperature readings, and then feeds points
 * into it. The constructor captures the chart's axes and calls initChart, which styles the axes,
 * draws fixed horizontal guide lines, maps left-axis values 0 to 10 onto temperature labels and
 * installs a tap marker. It then calls initDataSet, which builds a blue history set and a red set
 * that holds only the latest point. addEntry attaches both sets on the first point and appends to
 * them. Call setXAxisRange before addEntry: XMin and XMax default to 0, so until then only x = 0
 * is accepted.
 */
package com.solderia.rebox.common.chart;

import android.content.Context;
import android.graphics.Color;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.Tools;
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

public class ReportTemperatureChartManager implements ITemperatureBubbleChartManager {
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Both widths are set as the minimum and the maximum of their axis, so label text cannot
     * change the width of the plot area.
     */
    public static final float LeftAxisWidth = 35f;
    public static final float RightAxisWidth = 20f;
    private TemperatureMarkerView temperatureMarkerView;
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;

    private ScatterChart scatterChart;
    private boolean drawColorBlock;

    private Context mContext;

    private ScatterDataSet scatterDataSet;
    private ScatterDataSet scatterPointSet;
    private ScatterData scatterData;

    /**
     * Holds the largest absolute y value that addEntry has received; clearALL does not reset it.
     */
    private float maxValueY = 0;

    /**
     * XMin and XMax are the inclusive window that addEntry accepts, stored without the 1.2 padding
     * that setXAxisRange applies to the visible axis.
     */
    private int XMin;
    private int XMax;

    public ReportTemperatureChartManager(ScatterChart scatterChart, String yValuesName, int XMax, boolean drawColorBlock, Context context) {
        this.scatterChart = scatterChart;
        this.drawColorBlock = drawColorBlock;
        this.leftAxis = scatterChart.getAxisLeft();
        this.rightAxis = scatterChart.getAxisRight();
        this.xAxis = scatterChart.getXAxis();
        this.mContext = context;
        this.initChart();
        this.initDataSet(yValuesName, XMax);
    }
    public void setXAxisRange(int xMin, int xMax) {
        // 保证 X 轴的最小值是小于最大值的
        if (xMin > xMax) {
            // 利用异或，交换 xMin 和 xMax
            xMin = xMin ^ xMax;
            // Example of the XOR swap with xMin 5 and xMax 3: xMin becomes 6, then xMax becomes
            // 6^3 = 5, then xMin becomes 6^5 = 3.
            xMax = xMin ^ xMax;
            xMin = xMin ^ xMax;
        }
        // 有点撑坐标轴
        xAxis.setAxisMinimum((float) (xMin*1.2));
        // Each end is multiplied by 1.2, so a range of 0..20 shows as 0..24, and a negative
        // minimum such as -10 moves further out to -12.
        xAxis.setAxisMaximum((float) (xMax*1.2));
        this.XMax = xMax;
        this.XMin = xMin;
    }
    /**
     * These bounds are label indices on the left axis, not temperatures, because the formatter set
     * in initChart turns 0..10 into the labels array.
     */
    public void setLeftAxisRange(float yMin, float yMax) {
        leftAxis.setAxisMinimum(yMin);
        leftAxis.setAxisMaximum(yMax);
    }
    /**
     * The stored preference is read on each call, so the colour block follows the mode that is
     * active when initChart runs; a later change needs the chart to be set up again.
     */
    private boolean getDarkMode(){
        return MMKVManager.getInstance().getOnDarkMode();
    }

    /**
     * Changes only the chart's appearance; the data objects are created later in initDataSet.
     */
    @Override
    public void initChart() {
        this.scatterChart.setDrawGridBackground(false);  // 是否显示表格颜色
        this.scatterChart.setDrawBorders(false);  // 是否在折线图上添加边框
        this.scatterChart.setScaleEnabled(false);  //设置缩放，即在X轴方向与Y轴方向不变
        this.scatterChart.setPinchZoom(false); // 设置x轴和y轴能同时缩放。默认是否
        this.scatterChart.setAutoScaleMinMaxEnabled(false);  //自动设置y轴的最大值最小值跟显示的点的数据最大最小值一致

        // legend：图表下方的标签，表示图表的各组数据分组
        Legend legend = this.scatterChart.getLegend();
        legend.setEnabled(false); //设置不显示标签，可以节省空间

        // Description: 决定了右下角整个chart的说明内容
        Description description = this.scatterChart.getDescription();
        description.setEnabled(false);//禁用右下角描述文本
        description.setText("time");
        description.setTextSize(12);
        description.setTextColor(0xFF9B9898);
        description.setYOffset(10);
        // xAxis：即x轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(25, true);  // 时间标签数（X轴下的文本提示），25等份，去掉两头，对应横着的24个小时
        xAxis.setAxisLineColor(0xFFECEEEF);
        xAxis.setTextColor(0xFF7AA2C2);
        xAxis.setDrawAxisLine(false);  //设置是否绘制x轴坐标线

        xAxis.setGridColor(0xFF7AA2C2);
        xAxis.enableGridDashedLine(1, 4, 0);//设置网格线左边多少虚线，多少实线，从0开始，之间有间隔
        xAxis.setDrawGridLines(false);  //设置x轴是否分成线型的格子

        xAxis.setDrawLabels(true);
        xAxis.setYOffset(10);

        // This default range pads 0..1 by 1/480 on each side, and drawXlimitLine places its lines
        // in these same 0..1 units; setXAxisRange replaces the range.
        xAxis.setAxisMinimum(-1f / 480f); // 有点撑坐标轴
        xAxis.setAxisMaximum(1f + 1f / 480f);

        // 设置更新坐标轴字体大小 & 字体的相关样式修改在这
        xAxis.setTextSize(Tools.px2dip(AppApplication.getApplication(), AppApplication.getApplication().getResources().getDimension(R.dimen.sp_8)));


        // leftAxis：即Y轴
        leftAxis.removeAllLimitLines();
        leftAxis.setLabelCount(10, false);

        leftAxis.setAxisLineColor(0xFFECEEEF);
        leftAxis.setDrawTopYLabelEntry(true);//是否绘制y轴的最后一位，默认不绘制。
        leftAxis.setTextColor(0xFFC0C0C0);
        leftAxis.setDrawAxisLine(false);

        leftAxis.setGridColor(0xFFECEEEF);
        leftAxis.enableGridDashedLine(1, 4, 0);
        leftAxis.setDrawGridLines(false);  //设置y轴是否同样分成线型格子

        leftAxis.setTextColor(0xFF7AA2C2);
        leftAxis.setTextSize(12);
        leftAxis.setMinWidth(LeftAxisWidth);
        leftAxis.setMaxWidth(LeftAxisWidth);

        rightAxis.setMinWidth(RightAxisWidth);
        rightAxis.setMaxWidth(RightAxisWidth);
        // Right-axis labels are blanked, and the axis is disabled further down.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });

        //绘制渐变颜色格块
        if (drawColorBlock) {
            // The block is 20 lines of width 10, starting at 2.2 and stepping by 0.14, so the last
            // one sits near 4.86 and the lines fill the band between the guide lines at 2 and 5.
            float mBase = 2.2f;
            for (int i = 0; i < 20; i++) {
                LimitLine limitLevel = new LimitLine(mBase, "");
                if(!getDarkMode()) {
                    limitLevel.setLineColor(Color.parseColor("#F8FCFF"));
                }else {
                    limitLevel.setLineColor(Color.parseColor("#091621"));
                }
                limitLevel.setLineWidth(10f);
                leftAxis.addLimitLine(limitLevel);
                mBase += 0.14f;
            }
        }

        // The guide lines sit at y 0, 2, 3, 4, 5, 6, 7, 8 and 10. The ones at 0, 5, 6 and 8 are
        // thin, solid and each a different colour; the rest are dashed in the same light colour.
        LimitLine limitLevel0 = new LimitLine(0f);
        limitLevel0.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        limitLevel0.setLineColor(Color.parseColor("#377CB3"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel0);

        LimitLine limitLevel1 = new LimitLine(2f);
        limitLevel1.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0);
        limitLevel1.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel1);

        LimitLine limitLevel2 = new LimitLine(3f);
        limitLevel2.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0);
        limitLevel2.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel2);

        LimitLine limitLevel3 = new LimitLine(4f);
        limitLevel3.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0);
        limitLevel3.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel3);

        LimitLine limitLevel4 = new LimitLine(5f);
        limitLevel4.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        limitLevel4.setLineColor(Color.parseColor("#F2BB16"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel4);

        LimitLine limitLevel5 = new LimitLine(6f);
        limitLevel5.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        limitLevel5.setLineColor(Color.parseColor("#F4950D"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel5);

        LimitLine limitLevel6 = new LimitLine(7f);
        limitLevel6.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0);
        limitLevel6.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel6);

        LimitLine limitLevel7 = new LimitLine(8f);
        limitLevel7.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        limitLevel7.setLineColor(Color.parseColor("#E41E1E"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel7);

        LimitLine limitLevel8 = new LimitLine(10f);
        limitLevel8.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0);
        limitLevel8.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(limitLevel8);

        // Has 11 labels, one for each integer index from 0 to 10; indices 1 and 9 are left blank.
        String[] labels = new String[]{"25", "", "36", "36.5", "37", "37.5", "38", "38.5", "39", "", "45"};
        this.scatterChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // The value is floored to an integer index, and anything below 1 or from 10 upward
                // is clamped to 0 or 10. For example, 4 shows "37" and 5.5 shows "37.5". NaN fails
                // every test and keeps index 0.
                int index = 0;
                if (value < 1) {
                    index = 0;
                } else if (value >= 1 && value < 10) {
                    index = (int) value;
                } else if (value >= 10) {
                    index = 10;
                }
                return labels[index];
            }
        });

        rightAxis.setEnabled(false);

        this.scatterChart.invalidate();

        //设置气泡点击事件
        this.temperatureMarkerView = new TemperatureMarkerView(this.mContext);
        // The marker is bound to this chart so that it can be placed next to a highlighted point.
        this.temperatureMarkerView.setChartView(scatterChart);
        scatterChart.setMarker(this.temperatureMarkerView);
    }

    /**
     * The yAxisMax argument is not read here. The ScatterData is attached to the chart empty, and
     * both sets are added to it later by addEntry.
     */
    @Override
    public void initDataSet(String yValuesName, int yAxisMax) {
        // The history set starts empty and is drawn as 10-unit solid circles; the latest-point set
        // below uses 8-unit red circles.
        this.scatterDataSet = new ScatterDataSet(null, yValuesName);
        this.scatterDataSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);//CIRCLE
        this.scatterDataSet.setScatterShapeHoleRadius(0f);
        this.scatterDataSet.setScatterShapeSize(10f);
        this.scatterDataSet.setColor(0xFF007AFF);
        this.scatterDataSet.setDrawValues(true);

        scatterPointSet = new ScatterDataSet(null, yValuesName);
        scatterPointSet.setScatterShape(ScatterChart.ScatterShape.CIRCLE);//CIRCLE
        scatterPointSet.setScatterShapeHoleRadius(0f);
        scatterPointSet.setScatterShapeSize(8f);
        scatterPointSet.setColor(0xFFE04057);
        scatterPointSet.setDrawValues(true);

        scatterData = new ScatterData();
        scatterChart.setData(scatterData);

        this.scatterChart.invalidate();

    }
    @Override
    public void addEntry(float xValue, float yValue, boolean isLimit) {

        // Points outside XMin..XMax are dropped without notice; a point exactly on a bound is
        // kept.
        if (xValue > XMax || xValue < XMin) {
            return;
        }

        // An empty history set means the sets are not attached yet, either because this is the
        // first call or because clearALL removed them. Checking this first stops the sets from
        // being added twice.
        if (scatterDataSet.getEntryCount() == 0) {
            scatterData.addDataSet(scatterDataSet);
            scatterData.addDataSet(scatterPointSet);
        }

        scatterChart.setData(scatterData);

        if (Math.abs(yValue) > maxValueY) {
            maxValueY = Math.abs(yValue);
        }

        Entry entry = new Entry(xValue, yValue);
        this.scatterData.addEntry(entry, 0);  // 添加 Entry 到 DataSet 的 index 为 0

        //实时尾曲线点
        scatterPointSet.clear();
        // The latest-point set was cleared just before this, so it always holds one entry: the
        // same Entry object that was just added to the history.
        this.scatterData.addEntry(entry, 1);

        // The data is notified before the chart, so its min and max are recomputed before the
        // chart recalculates its axes and redraws.
        this.scatterData.notifyDataChanged();  // 告诉 chart 内容改变
        this.scatterChart.notifyDataSetChanged();
        this.scatterChart.invalidate();
    }

    /**
     * Removes both sets from the chart data and empties them, which makes the next addEntry attach
     * them again. It neither redraws the chart nor resets maxValueY.
     */
    @Override
    public void clearALL() {
        if (this.scatterData != null) {
            this.scatterData.clearValues();
        }
        if (this.scatterDataSet != null) {
            this.scatterDataSet.clear();
        }
        if (this.scatterPointSet != null) {
            this.scatterPointSet.clear();
        }
    }

    /**
     * Divides 1.0041666 into limit equal steps and draws the limit - 1 interior dashed vertical
     * lines. For example, limit 4 gives a step of about 0.251 and lines near 0.251, 0.502 and
     * 0.753. A limit of 1 or less draws nothing, and earlier lines are removed first.
     */
    public void drawXlimitLine(int limit){
        float base = 1.0041666f;
        float interval = base/limit;
        xAxis.removeAllLimitLines();
        for (int i = 1; i < limit; i++) {
            LimitLine limitLevel = new LimitLine(interval*i);
            limitLevel.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_2), AppApplication.getApplication().getResources().getDimension(R.dimen.dp_2), 0);
            limitLevel.setLineColor(Color.parseColor("#CAE7FF"));
            xAxis.setDrawLimitLinesBehindData(false);
            xAxis.addLimitLine(limitLevel);
        }
    }
}
