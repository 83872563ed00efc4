/*
 * Sets up an MPAndroidChart LineChart as a scrolling temperature trend. Each constructor captures
 * the chart's axes and calls initChart, which sets the styling, the left-axis guide lines and
 * labels, and attaches a TemperatureMarkerView. Data sets come from initLineData (one default
 * line) or initLineDataSet (one line per name and colour). One of these must run before addEntry,
 * which reads the first set from lineDataSets. Each addEntry call appends one value per set, trims
 * the oldest point once a set passes 200, renumbers x positions, and rescales the left axis from
 * the current minimum and maximum.
 */
package com.solderia.rebox.common.chart;

import android.content.Context;
import android.graphics.Color;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.Tools;
import com.solderia.rebox.managers.MMKVManager;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportTemperatureLineChartManager implements ITemperatureBubbleChartManager {
    private LineChart lineChart;
    /**
     * Every set created by initLineData and initLineDataSet, in creation order; addEntry sends the
     * i-th value to the i-th set and wraps this list in a LineData when the first set is empty.
     */
    private List<ILineDataSet> lineDataSets = new ArrayList<>();
    private YAxis leftAxis;
    private YAxis rightAxis;
    private XAxis xAxis;
    protected final String TAG = getClass().getSimpleName();
    private SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");

    private boolean isShowX =false;
    private LineData lineData;
    private Context mContext;
    /**
     * Extremes over all sets, rebuilt on each addEntry call and used to set the left axis bounds.
     */
    private float maxValueY = 0;
    private float minValueY = 0;

    private TemperatureMarkerView temperatureMarkerView;

    /**
     * Only wires the chart and runs initChart; no data set is created, so initLineDataSet must be
     * called before addEntry.
     */
    public ReportTemperatureLineChartManager(LineChart lineChart, List<String> seriesNames, List<Integer> colour, Context mContext) {
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.mContext = mContext;
        // Must follow the field assignments: initChart styles xAxis and leftAxis and builds the
        // marker from mContext.
        initChart();
    }

    /**
     * Also creates the single default line, so addEntry can be used straight away.
     */
    public ReportTemperatureLineChartManager(LineChart lineChart, Context mContext) {
        this.lineChart = lineChart;
        leftAxis = lineChart.getAxisLeft();
        rightAxis = lineChart.getAxisRight();
        xAxis = lineChart.getXAxis();
        this.mContext = mContext;
        initChart();
        initLineData();
    }


    /**
     * A range set here lasts only until the next addEntry, which recomputes both bounds from the
     * data.
     */
    public void setLeftAxisRange(float min, float max) {
        leftAxis.setAxisMinimum(min);
        leftAxis.setAxisMaximum(max);
    }


    /**
     * Read once per initChart call, so the band colour chosen there does not follow a later mode
     * switch until initChart runs again.
     */
    private boolean getDarkMode() {
        return MMKVManager.getInstance().getOnDarkMode();
    }


    /**
     * The most recently created set; addEntry takes the x index of new points from its entry
     * count, and clearALL empties it.
     */
    private LineDataSet lineDataSet;
    public void initLineData() {
        //初始化数据 集合
        //第一条线
        lineDataSet = new LineDataSet(null, "");
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setCircleRadius(1.5f);//设置曲线值的圆点半径:
        lineDataSet.setColor(0xFF7AA2C2); //设置“Y轴”图表线条或值的颜色:
        lineDataSet.setDrawValues(false); // 不显示对应的数据值
        lineDataSet.setDrawCircles(false);  // 不绘制圆点
        lineDataSet.setCircleColor(0xFF7AA2C2); // 设置“Y轴”圆点颜色
        lineDataSet.setHighLightColor(0xFF7AA2C2); //设置“Y轴”高亮颜色
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        //依赖左侧Y轴
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setValueTextSize(10f);
        lineDataSets.add(lineDataSet);
        // An empty LineData is attached here; the sets are wrapped into chart data only on the
        // first addEntry, so the chart shows no line until then.
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }



    /**
     * Creates one set per series name, taking the colour at the same index, so colour needs at
     * least as many items as seriesNames; new sets are appended after any created earlier.
     */
    public void initLineDataSet(List<String> seriesNames, List<Integer> colour){
        //初始化数据 集合
        for (int i = 0; i < seriesNames.size(); i++) {
            lineDataSet = new LineDataSet(null, seriesNames.get(i));
            lineDataSet.setLineWidth(1.5f);
            lineDataSet.setCircleRadius(1.5f);
            lineDataSet.setColor(colour.get(i));
            lineDataSet.setDrawValues(false);
            lineDataSet.setDrawCircles(false);
            lineDataSet.setCircleColor(colour.get(i));
            lineDataSet.setHighLightColor(colour.get(i));
            lineDataSet.setMode(LineDataSet.Mode.LINEAR);
            lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
            lineDataSet.setValueTextSize(10f);
            lineDataSets.add(lineDataSet);
        }
        lineData = new LineData();
        lineChart.setData(lineData);
        lineChart.invalidate();
    }


    @Override
    public void addEntry(float xValue, float yValue, boolean isEvent){

    }

    /**
     * Clears lineData's values and the entries of lineDataSet; when that set is also the first in
     * lineDataSets, the next addEntry finds it empty and builds a fresh LineData.
     */
    @Override
    public void clearALL(){
        if (lineData!=null){
            lineData.clearValues();
        }
        if (lineDataSet!=null){
            lineDataSet.clear();
        }
    }

    @Override
    public void initDataSet(String dataSetName, int RGB){

    }

    /**
     * Splits the fixed 0–1 x range into countLine equal parts with dashed vertical lines at the
     * inner boundaries: countLine 4 puts lines at 0.25, 0.5 and 0.75, and a countLine of 1 or less
     * draws none. Earlier dividers are removed first, so repeated calls do not stack.
     */
    public void drawXlimitLine(int countLine){

        float space = 1f/countLine;

        xAxis.removeAllLimitLines();
        for (int pos = 1; pos < countLine; pos++) {

            float divalue = space* pos;

            LimitLine xLimitLine = new LimitLine(divalue);
            xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_2),
                    AppApplication.getApplication().getResources().getDimension(R.dimen.dp_2), 0f);
            xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
            xAxis.setDrawLimitLinesBehindData(false);
            xAxis.addLimitLine(xLimitLine);
        }
        // Hour labels appear only for more than 23 divisions; with the 25 forced label positions
        // from initChart they fall at k/24 and map to "0" through "24".
        if (countLine>23) {
            xAxis.setDrawLabels(true);
            final String labels[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"};
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // The 0.001 nudge stops a position that float rounding leaves just under k/24
                    // from truncating to the hour before; 0.5 gives index 12.
                    return labels[(int) (value / (1f / 24f) + 0.001)];
                }
            });
        }else{
            xAxis.setDrawLabels(false);
        }

    }

    /**
     * 对Chart进行初始化
     */
    @Override
    public void initChart() {
        //隐藏描述
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.setScaleEnabled(false);
        lineChart.setPinchZoom(false);
        lineChart.setAutoScaleMinMaxEnabled(false);
        lineChart.getLegend().setEnabled(false);
        Description description = lineChart.getDescription();
        description.setEnabled(false);
        description.setText("time");
        description.setTextSize(12);
        description.setTextColor(0xFF9B8898);
        description.setYOffset(10);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //X坐标的间隔数
        xAxis.setLabelCount(25, true);
        xAxis.setAxisLineColor(0xFFECEEEF);
        xAxis.setTextColor(0xFF7AA2C2);
        xAxis.setDrawAxisLine(false);

        xAxis.setGridColor(0xFF7AA2C2);
        xAxis.enableGridDashedLine(1f,4f,0f);

        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(false);
        xAxis.setYOffset(10);
        // x is a fixed 0–1 range; drawXlimitLine places its dividers as fractions of it.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(1);
        // setTextSize expects density pixels, so the pixel dimension is converted back before use.
        xAxis.setTextSize(Tools.px2dip(AppApplication.getApplication(), AppApplication.getApplication().getResources().getDimension(R.dimen.sp_8)));

        leftAxis.removeAllLimitLines();
        //刻度线的个数
        leftAxis.setLabelCount(10, false);
        leftAxis.setAxisLineColor(0xFFECEEEF);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setTextColor(0xFFC0C0C0);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGridColor(0xFFECEEEF);
        leftAxis.enableGridDashedLine(1f,4f,0f);
        leftAxis.setDrawGridLines(false);
        leftAxis.setTextColor(0xFF7AA2C2);
        leftAxis.setTextSize(Tools.px2dip(AppApplication.getApplication(), AppApplication.getApplication().getResources().getDimension(R.dimen.sp_12)));


        // Twenty 10-wide lines from 2.2 in steps of 0.14 (the last at 2.2 + 19 × 0.14 = 4.86) sit
        // side by side to fill a band whose colour depends on the dark-mode flag.
        float start = 2.2f;
        for(int i=0;i<20;i++) {
            LimitLine xLimitLine = new LimitLine(start, "");
            if (!getDarkMode()){
                xLimitLine.setLineColor((Color.parseColor("#F8FCFF")));
            }else{
                xLimitLine.setLineColor((Color.parseColor("#091621")));
            }

            xLimitLine.setLineWidth(10);
            leftAxis.addLimitLine(xLimitLine);
            start =start+0.14f;
        }


        // Fixed guides follow at 0, 2, 3, 4, 5, 6, 7, 8 and 10: thin solid lines at 0, 5, 6 and 8,
        // dashed lines at the rest, each with its own LimitLine object.
        LimitLine xLimitLine = new LimitLine(0);
        xLimitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        xLimitLine.setLineColor(Color.parseColor("#377CB3"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(2);
        xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1),
                AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0f);
        xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(3);
        xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1),
                AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0f);
        xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(4);
        xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1),
                AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0f);
        xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(5);
        xLimitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        xLimitLine.setLineColor(Color.parseColor("#F2BB16"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(6);
        xLimitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        xLimitLine.setLineColor(Color.parseColor("#F4950D"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(7);
        xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1),
                AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0f);
        xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(8);
        xLimitLine.setLineWidth(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_0_2));
        xLimitLine.setLineColor(Color.parseColor("#E41E1E"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);

        xLimitLine = new LimitLine(10);
        xLimitLine.enableDashedLine(AppApplication.getApplication().getResources().getDimension(R.dimen.dp_1),
                AppApplication.getApplication().getResources().getDimension(R.dimen.dp_5), 0f);
        xLimitLine.setLineColor(Color.parseColor("#CAE7FF"));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.addLimitLine(xLimitLine);


        // Labels are picked by axis position on a 0–10 scale: below 1 uses index 0, from 1 to
        // under 10 truncates (3.5 gives index 3, "36.5"), and 10 or more uses index 10, "45"; the
        // empty entries hide labels at 1 and 9.
        final String labels[] = {"25", "", "36", "36.5", "37", "37.5","38", "38.5", "39", "", "45"};
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override  public  String  getAxisLabel(float value,  AxisBase axis) {
                int res = 0;
                if (value < 1)
                    res = 0;
                else if (value >= 1 && value < 10)
                    res = (int)value;
                else if (value >= 10)
                    res = 10;

                return labels[res];
            }
        });

        // Only the left axis is shown, and every data set depends on it.
        rightAxis.setEnabled(false);
        lineChart.setExtraBottomOffset(10f);
        lineChart.invalidate();
        
        // The marker is created last because it needs mContext, which both constructors set before
        // calling initChart.
        temperatureMarkerView = new TemperatureMarkerView(mContext);
        temperatureMarkerView.setChartView(lineChart);
        lineChart.setMarker(temperatureMarkerView);
    }

    /**
     * Appends one point per value, with yValue[i] going to data set i, so yValue must not have
     * more items than there are sets; lineDataSets.get(0) is read first, so at least one set must
     * exist.
     */
    public void addEntry(List<Float> yValue) {
        //判断LineDataSet数量
        if (lineDataSets.get(0).getEntryCount() == 0) {
            // When the first set is empty, the sets are wrapped in a new LineData and attached;
            // this is how data reaches the chart after initLineData, initLineDataSet or clearALL.
            lineData = new LineData(lineDataSets);
            lineChart.setData(lineData);
        }

        //添加数据
        for (int i=0;i<yValue.size();i++) {
            // The x index is the entry count of lineDataSet, the newest set, taken before the add;
            // all positions are renumbered below.
            Entry entry = new Entry(lineDataSet.getEntryCount(), yValue.get(i));
            lineData.addEntry(entry, i);

        }


        //判断数据显示数量
        for (int i = 0; i < lineData.getDataSets().size(); i++){
            ILineDataSet set = (ILineDataSet) lineData.getDataSets().get(i);
            // Only the oldest point is dropped per call, which holds a set at 200 points when each
            // call adds one value to it.
            if (set.getEntryCount() > 200){
                set.removeEntry(0);
            }

            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry pentry = set.getEntryForIndex(j);
                // Renumbering x to 0..n-1 after a removal keeps points contiguous from the left.
                pentry.setX(j);

                // The first point of the first set resets both extremes, so each call measures
                // only the points currently held.
                if (i ==0 && j ==0){
                    minValueY = pentry.getY();
                    maxValueY = pentry.getY();
                }

                if (pentry.getY() > maxValueY){
                    maxValueY = pentry.getY();
                }
                if (pentry.getY() < minValueY){
                    minValueY = pentry.getY();
                }
            }
        }

        //动态设置最大值
        float maxV = maxValueY;
        float minV = minValueY;
        // maxV holds the lower bound here: the minimum times 0.98 if positive, otherwise times
        // 1.02; for example 36 gives 35.28 and -5 gives -5.1.
        maxV = minV * (minV > 0 ? 0.98f : 1.02f);
        leftAxis.setAxisMinimum(maxV);
        // The upper bound is the maximum scaled outward by 2% and rounded up: 37.5 gives
        // ceil(38.25) = 39, and -5 gives ceil(-4.9) = -4.
        if (maxValueY<0){
            leftAxis.setAxisMaximum((float) Math.ceil(maxValueY*0.98));
        }else{
            leftAxis.setAxisMaximum((float) Math.ceil(maxValueY*1.02));
        }
        // Entries were edited in place, so both the data and the chart must be told to recompute
        // bounds before redrawing.
        lineData.notifyDataChanged();
        lineChart.notifyDataSetChanged();
        // Shows at most 200 x units at a time and scrolls toward the newest points.
        lineChart.setVisibleXRangeMaximum(200);
        lineChart.moveViewToX(lineData.getEntryCount());
    }




    // 格式化为两位小数
    public static String formatFloat(String f) {
        // Null or empty input gives "0.00"; anything else must parse as a float, or
        // Float.parseFloat throws NumberFormatException.
        if (f == null || f.isEmpty()) {
            return "0.00";
        }
        float value = Float.parseFloat(f.toString());
        // The pattern forces at least two integer digits and exactly two decimals: "5" gives
        // "05.00" and "36.456" gives "36.46".
        DecimalFormat mDecimalFormat = new DecimalFormat("##00.00");
        return mDecimalFormat.format(value);
    }
}
