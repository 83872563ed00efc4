/*
 * Shows a preview of a home thermometer screen: a temperature readout, a needle icon placed on a
 * circle by temperature, and a scatter chart of readings coloured by range. Chart data arrives
 * through an EventBus subscription or from per-device lists held by DeviceTemperatureManager, and
 * both paths end in setData, which buckets values and installs an X-axis formatter tied to that
 * call's data. Every registered click, and any touch on the test-user spinner, opens one reusable
 * dialog that leads to registration or login. Several flags are static, so their values are shared
 * by all instances and read or set through static accessors.
 */
package com.solderia.rebox.module.preview.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.ui.activity.LoginActivity;
import com.solderia.rebox.module.login.ui.activity.RegisterActivity;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserAdapter;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.brinerex.ble.utils.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewHomeTemperatureContinuedFragment extends AppFragment {
    public static final String TAG = "PreviewHomeTemperatureContinuedFragment";

    /**
     * Static, so it is shared across every instance of this fragment.
     */
    private static String mac;
    private ImageView home_main_thermometer_tri_ic;
    private ConstraintLayout cl_home_thermometer;
    private AppCompatButton btnCurveSwitchingtime6h1;
    private AppCompatButton btnCurveSwitchingtime12h1;
    private AppCompatButton btnCurveSwitchingtime24h1;
    private AppCompatButton btnInfo;
    /**
     * Static and starts true, matching the gray background set in initView; updateViewTimeOut
     * keeps it in step with the background shown.
     */
    private static boolean viewTimeOut = true;
    private ScrollView sl_all;
    private boolean isTimeOutAll = false;
    /**
     * One shared scratch TypedValue for getXmlDef; the synchronized block there guards its reuse
     * across threads.
     */
    private static TypedValue mTmpValue = new TypedValue();
    /**
     * Set true in onResume and false in onPause.
     */
    private boolean fragmentOnResume = false;
    private LinearLayout ll_thermometer_state_tip;
    private TextView tv_thermometer_state_tip;
    private Spinner sp_testuser;
    List<MainPageTestUserAdapter.Bean> testUserList = new ArrayList<>();
    /**
     * Static flags read and written only through the static accessors below, so any caller sees
     * the same values for all instances.
     */
    private static boolean timing = false;
    private static boolean needRetime = false;
    private static boolean sTestPause = false;
    /**
     * updateChart looks only at key 1: a missing entry or 0 lets real-time data be drawn.
     */
    private HashMap<Integer, Integer> buttonPressMap = new HashMap<>();
    private HomeTemperatureChartManager homeTemperatureChartManager;
    /**
     * Chart modes passed as dataType to setData; the axis formatter chooses its labels by
     * comparing against these values.
     */
    private static final int ChartDataType_RealTime = 1;
    private static final int ChartDataType_History = 2;

    private TextView tv_duration;
    private TextView tv_max_temperature;
    private TextView tv_home_termometer_temperature;
    private TextView tv_home_navigation_state;
    private ImageView iv_home_thermometer_bg;
    private ScatterChart home_termometer_chart;
    /**
     * Last max temperature written to tv_max_temperature, so showMaxTempValue can skip repeat
     * updates.
     */
    float tvMaxTemperatureValue = 0;

    private BaseDialog.Builder exitDialog;
    private BaseDialog.Builder testUserAddBialog;

    public static boolean isTiming() {
        return timing;
    }

    public static void setTiming(boolean timing2) {
        timing = timing2;
    }

    public static boolean isNeedRetime() {
        return needRetime;
    }

    public static void setNeedRetime(boolean needretime) {
        needRetime = needretime;
    }

    public static boolean issTestPause() {
        return sTestPause;
    }

    public static void setsTestPause(boolean testPause) {
        sTestPause = testPause;
    }

    /**
     * Returns the resource's number in its own declared unit, with no density scaling, cut to an
     * int; a 119dp dimension yields 119. Callers convert it themselves, as changeTriAngle does
     * with dip2px.
     */
    public static int getXmlDef(Context ctx, int id) {

        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            ctx.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 119 dp at density 2.75
     * gives 327.25 + 0.5, cast to 327.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }


    /**
     * Binds the views, sets up the chart manager, and sends every interactive view to the exit
     * dialog.
     */
    @Override
    protected void initView() {
        sl_all = (ScrollView) findViewById(R.id.sl_all);
        home_main_thermometer_tri_ic = (ImageView) findViewById(R.id.iv_home_thermometer_tri);
        tv_home_navigation_state = (TextView) findViewById(R.id.tv_home_navigation_state);
        cl_home_thermometer = (ConstraintLayout) findViewById(R.id.cl_home_thermometer);
        tv_duration = (TextView) findViewById(R.id.tv_duration);

        tv_max_temperature = (TextView) findViewById(R.id.tv_max_temperature);
        ll_thermometer_state_tip = (LinearLayout) findViewById(R.id.ll_thermometer_state_tip);
        tv_thermometer_state_tip = (TextView) findViewById(R.id.tv_thermometer_state_tip);

        iv_home_thermometer_bg = (ImageView) findViewById(R.id.iv_home_thermometer_bg);
        // Gray background is the starting state, matching viewTimeOut's initial true.
        iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);

        ConstraintSet set = new ConstraintSet();
        set.clone(cl_home_thermometer);

        home_termometer_chart = (ScatterChart) findViewById(R.id.home_termometer_chart);
        homeTemperatureChartManager = new HomeTemperatureChartManager(home_termometer_chart, "chart", Color.BLUE, requireContext());
        // Left axis spans 0 to 10.1 in the units returned by TemperatureValueUtils.toChartValue,
        // which setData applies to every plotted value.
        homeTemperatureChartManager.setLeftAxisRange(0, 10.1f);
        // Blank X labels until setData replaces this formatter with one built from its data.
        home_termometer_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });
        tv_home_termometer_temperature = (TextView) findViewById(R.id.tv_home_termometer_temperature);



       // With no positive user id the background is swapped for the no-device image, replacing the
       // gray one set above.
       if (MMKVManager.getInstance().getUserId() <=0) {
           iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_bg_ic_no_device);
       }

        sp_testuser = (Spinner) findViewById(R.id.sp_testuser);
        sp_testuser.setDropDownVerticalOffset(100);
        // Returning true consumes every touch, so the spinner never opens its dropdown; each touch
        // shows the exit dialog, and it may fire once for each touch event in a gesture.
        sp_testuser.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showExitPreviewPageDialog();
                return true;
            }
        });


        btnCurveSwitchingtime6h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_1);
        btnCurveSwitchingtime12h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_1);
        btnCurveSwitchingtime24h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_1);
        btnInfo = (AppCompatButton) findViewById(R.id.btn_info);
        // The views registered here and on the next line all route to onClick, which only shows
        // the exit dialog.
        setOnClickListener(R.id.btn_curve_switchingtime_10m_1, R.id.btn_curve_switchingtime_3h_1);
        setOnClickListener(btnCurveSwitchingtime6h1, btnCurveSwitchingtime12h1, btnCurveSwitchingtime24h1, cl_home_thermometer,sl_all,home_termometer_chart,btnInfo);

    }

    /**
     * Rotates the needle icon by the given angle and moves it to that angle on a circle around
     * ll_home_termometer; ConstraintLayout measures circle angles in degrees clockwise from the
     * top.
     */
    private void changeTriAngle(float value) {
        home_main_thermometer_tri_ic.setRotation(value);

        ConstraintSet set = new ConstraintSet();
        set.clone(cl_home_thermometer);
        getXmlDef(getAttachActivity(), R.dimen.dp_119);
        // The radius is the dp_119 dimension read as a raw number and converted to pixels, so it
        // scales with screen density.
        set.constrainCircle(
                R.id.iv_home_thermometer_tri,
                R.id.ll_home_termometer,
                dip2px(getAttachActivity(), getXmlDef(getAttachActivity(), R.dimen.dp_119)),
                value);
        // Starting a delayed transition before applyTo animates the icon from its old place to the
        // new one.
        TransitionManager.beginDelayedTransition(cl_home_thermometer);
        set.applyTo(cl_home_thermometer);
    }

    @Override
    protected void initData() {
        // One placeholder user with id 0 and addItem false is the only spinner entry.
        MainPageTestUserAdapter.Bean bean = new MainPageTestUserAdapter.Bean();
        bean.setUserName("小明");
        bean.setAddItem(false);
        bean.setUserId(0L);

        testUserList.add(bean);
        MainPageTestUserAdapter testUserDataAdapter =
                new MainPageTestUserAdapter(getAttachActivity(), testUserList, PreviewHomeTemperatureContinuedFragment.this, 1);
        sp_testuser.setAdapter(testUserDataAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Both branches store the argument in the static viewTimeOut after changing the background and
     * the status text, so the flag matches what is shown.
     */
    private void updateViewTimeOut(boolean viewTimeOut1) {
        if (viewTimeOut1) {
            iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
            tv_home_navigation_state.setText("设备未连接");
            viewTimeOut = viewTimeOut1;
        } else {
            iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
            tv_home_navigation_state.setText("设备已连接");

            viewTimeOut = viewTimeOut1;
        }
    }

    @Override
    public void onClick(View view) {
        showExitPreviewPageDialog();
    }

    /**
     * Delivered on the main thread by EventBus. Only the device at position 0 is charted, and
     * always as history data with the event's time window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTemperatureScatterChartMessageEvent(
            UpdateTemperatureScatterChartMessageEvent updateTemperatureScatterChartMessageEvent) {

        List<Float> valuelist = updateTemperatureScatterChartMessageEvent.getValuelist();
        List<Long> valueTimeList = updateTemperatureScatterChartMessageEvent.getValueTimeList();
        int devicePostion = updateTemperatureScatterChartMessageEvent.getDevicePostion();
        String deviceMac = updateTemperatureScatterChartMessageEvent.getDeviceMac();
        long queryStartTime = updateTemperatureScatterChartMessageEvent.getStartTime();
        long queryEndTime = updateTemperatureScatterChartMessageEvent.getEndTime();
        if (devicePostion == 0) {
            // The literal 2 equals ChartDataType_History, so x positions come from each reading's
            // time within the query window.
            setData(valuelist, valueTimeList, 2, queryStartTime, queryEndTime);
        }

    }

    @Override
    protected void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
        // Resets the readout on every resume: 0 shows "--.--" and puts the needle at 220 degrees
        // (40 + 180).
        showTempValue(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The runnable runs at once when already on the main thread and is posted otherwise;
     * getActivity() must be non-null when this is called.
     */
    private void showTempValue(float finalTemperature1) {

        getActivity().runOnUiThread(() -> {
            // Exactly 0 is the no-reading case and goes before the range checks, so it shows
            // "--.--" instead of "Low".
            if (finalTemperature1 == 0) {
                tv_home_termometer_temperature.setText("--.--");
                // The number read from the sp_32 resource goes to setTextSize(float), which treats
                // it as sp.
                int dimensionPixelSize3 = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tv_home_termometer_temperature.setTextSize(dimensionPixelSize3);
            } else if (finalTemperature1 < 24.5) {
                tv_home_termometer_temperature.setText("Low");
                int dimensionPixelSize3 = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tv_home_termometer_temperature.setTextSize(dimensionPixelSize3);
            } else if (finalTemperature1 > 45.5) {
                tv_home_termometer_temperature.setText("High");
                int dimensionPixelSize3 = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tv_home_termometer_temperature.setTextSize(dimensionPixelSize3);
            } else {
                // "##00.00" forces at least two integer digits and two decimals, e.g. 36.5 becomes
                // "36.50".
                DecimalFormat decimalFormat = new DecimalFormat("##00.00");
                String temperatureStr = decimalFormat.format(finalTemperature1);
                tv_home_termometer_temperature.setText("" + temperatureStr);
                int dimensionPixelSize2 = getXmlDef(getAttachActivity(), R.dimen.sp_50);
                tv_home_termometer_temperature.setTextSize(dimensionPixelSize2);
            }
            // The needle moves for every branch, including the placeholder and Low/High cases.
            changeTriAngle(temperatureToAngle(finalTemperature1));
        });
    }


    /**
     * Clamps before comparing: below 24.5 becomes 0, above 45.5 becomes 45.5, so 46.2 is shown as
     * "45.50℃".
     */
    private void showMaxTempValue(float maxTemperature) {
        if (maxTemperature < 24.5) {
            maxTemperature = 0;
        } else if (maxTemperature > 45.5) {
            maxTemperature = 45.5f;
        }

        // Skips the UI post when the clamped value matches the last one written; the field is set
        // inside the runnable, so two calls made before it runs can both post.
        if (tvMaxTemperatureValue != maxTemperature) {
            final float finalMaxTemperature = maxTemperature;
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_max_temperature.setText(getTemperatureStyle(finalMaxTemperature));
                    tvMaxTemperatureValue = finalMaxTemperature;
                }
            });
        }
    }

    /**
     * Formats with at least two integer digits and appends the Celsius sign: 0 gives "00.00℃",
     * 37.25 gives "37.25℃" (DecimalFormat rounds half-even).
     */
    private String getTemperatureStyle(float temperatureValue) {
        DecimalFormat decimalFormat2 = new DecimalFormat("##00.00");
        String maxTemperatureStr = decimalFormat2.format(temperatureValue) + "";

        return maxTemperatureStr + "℃";
    }

    /**
     * Creates the per-device lists on first use and then reads them back, so setData gets the
     * instances held in DeviceTemperatureManager rather than local copies.
     */
    private void updateChart(String deviceMac) {

        List<Float> valuelist = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
        if (valuelist == null) {
            DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
            valuelist = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
        }

        List<Long> valueTimeList = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
        if (valueTimeList == null) {
            DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
            valueTimeList = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
        }

        Integer buttonType = buttonPressMap.get(1);
        // Real-time data is drawn only when key 1 has no entry or holds 0.
        if (buttonType == null || buttonType == 0) {
            setData(valuelist, valueTimeList, 1, 0, 0);
        }
    }

    final private int recordSize = 60;
    long receiveTestNameAddMessageEventLastTime = 0;
    private List<Float> valuelist = new LinkedList<Float>();
    private List<Long> valueTimeList = new LinkedList<Long>();

    private int colors[] = new int[recordSize];

    /**
     * Splits values into seven colour buckets by range, places each one on X as a fraction of the
     * window, and installs an X formatter that captures this call's lists, mode and bounds.
     */
    private void setData(List<Float> valuelist, List<Long> valueTimeList, int dataType, long startTime, long endTime) {

        List<Float> valuelistAll = new LinkedList<>();

        List<Entry> entries25To36 = new LinkedList();
        List<Entry> entries36To375 = new LinkedList<>();
        List<Entry> entries375To38 = new LinkedList<>();
        List<Entry> entries38To385 = new LinkedList<>();
        List<Entry> entries385To39 = new LinkedList<>();
        List<Entry> entries39To45 = new LinkedList<>();
        List<Entry> above45List = new LinkedList<>();
        int index = 0;
        /**
         * 主要解决 X轴 实值的显示问题
         */
        float endPostion = 0;

        // For history data valueTimeList must hold at least as many items as valuelist, since it
        // is read at the same index; real-time mode does not read times here.
        for (Float value : valuelist) {
            if (1 == dataType) {
                // Real-time positions assume 120 slots: index 60 sits at x = 0.5, and indexes from
                // 120 on go past 1.
                endPostion = getReportEventPercentagePosition(120, index);
            } else {
                endPostion = getReportEventPercentagePosition(startTime, endTime, valueTimeList.get(index));
            }
            // Values below 25 match no bucket and are not plotted; each boundary belongs to the
            // higher bucket, e.g. 36.0 goes to the 36 to 37.5 set.
            if (value >= 25 && value < 36) {
                entries25To36.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 36 && value < 37.5) {
                entries36To375.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 37.5 && value < 38) {
                entries375To38.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 38 && value < 38.5) {
                entries38To385.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 38.5 && value < 39) {
                entries385To39.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 39 && value <45 ) {
                entries39To45.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            } else if (value >= 45) {
                above45List.add(new Entry(endPostion, TemperatureValueUtils.toChartValue(value)));
            }
            index++;
        }

        ScatterDataSet setList25To36 = new ScatterDataSet(entries25To36, "体温");
        setList25To36.setColor(getResources().getColor(R.color.chart_dot_25_36));
        setList25To36.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList25To36.setDrawValues(false);
        setList25To36.setScatterShapeSize(8f);

        ScatterDataSet setList36To375 = new ScatterDataSet(entries36To375, "体温");
        setList36To375.setColor(getResources().getColor(R.color.chart_dot_36_375));
        setList36To375.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList36To375.setDrawValues(false);
        setList36To375.setScatterShapeSize(8f);

        ScatterDataSet setList375To38 = new ScatterDataSet(entries375To38, "体温");
        setList375To38.setColor(getResources().getColor(R.color.chart_dot_375_38));
        setList375To38.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList375To38.setDrawValues(false);
        setList375To38.setScatterShapeSize(8f);

        ScatterDataSet setList38To385 = new ScatterDataSet(entries38To385, "体温");
        setList38To385.setColor(getResources().getColor(R.color.chart_dot_38_385));
        setList38To385.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList38To385.setDrawValues(false);
        setList38To385.setScatterShapeSize(8f);

        ScatterDataSet setList385To39 = new ScatterDataSet(entries385To39, "体温");
        setList385To39.setColor(getResources().getColor(R.color.chart_dot_385_39));
        setList385To39.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList385To39.setDrawValues(false);
        setList385To39.setScatterShapeSize(8f);

        ScatterDataSet setList39To45 = new ScatterDataSet(entries39To45, "");
        setList39To45.setColor(getResources().getColor(R.color.chart_dot_39_45));
        setList39To45.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList39To45.setDrawValues(false);
        setList39To45.setScatterShapeSize(8f);

        ScatterDataSet setList45Up = new ScatterDataSet(above45List, "");
        // The 45-and-up set reuses the 39 to 45 colour, so the two look the same.
        setList45Up.setColor(getResources().getColor(R.color.chart_dot_39_45));
        setList45Up.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setList45Up.setDrawValues(false);
        setList45Up.setScatterShapeSize(8f);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<IScatterDataSet>();
        dataSets.add(setList25To36);
        dataSets.add(setList36To375);
        dataSets.add(setList375To38);
        dataSets.add(setList38To385);
        dataSets.add(setList385To39);
        dataSets.add(setList39To45);
        dataSets.add(setList45Up);
        // make a ScatterData object and apply it to the chart

        ScatterData data = new ScatterData(dataSets);
        //给X轴坐标 赋值
        float lastXvalue = endPostion;
        home_termometer_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String xText = "";
                try {
                    Log.i("20220729", "value:" + value + ";valueTimeList.size():" + valueTimeList.size() + ";valueList.szie():" + valuelist.size());

                    if (ChartDataType_RealTime == dataType) {

                        // With fewer than 120 times, the right label is the first time plus 600000
                        // ms (10 minutes) and not the latest reading; with 120 or more it is the
                        // last time.
                        if (valueTimeList.size() > 0) {
                            if (valueTimeList.size() < 120) {
                                if (value < lastXvalue) {
                                    xText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                                } else {
                                    xText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0) + 600000L);
                                }
                            } else {
                                if (value < lastXvalue) {
                                    xText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                                } else {
                                    xText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(valueTimeList.size() - 1));
                                }
                            }
                        }
                    } else if (ChartDataType_History == dataType) {
                        if (value < lastXvalue) {
                            xText = DateUtils.formatDate1(startTime);
                        } else {
                            xText = DateUtils.formatDate1(endTime);
                        }
                    }
                } catch (Exception E) {

                }
                return xText;
            }
        });


        // invalidate() forces a redraw with the new data and formatter.
        home_termometer_chart.setData(data);
        home_termometer_chart.invalidate();
    }


    /**
     * The builder is made once, on first call, and reused; show() is skipped while it is already
     * showing.
     */
    private void showExitPreviewPageDialog() {
        if (exitDialog == null) {
            BaseDialog.Builder builder = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.preview_exit_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        // The confirm button goes to registration, iv_dialog_cancle goes to login,
                        // and iv_dialog_cancle2 only dismisses.
                        toRegisterActivity();
                    }).setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                        toLoginActivity();
                    }).setOnClickListener(R.id.iv_dialog_cancle2, (dialog, button) -> exitDialog.dismiss());

            exitDialog = builder;
        }
        if (!exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    /**
     * Starts the next activity, dismisses the dialog if it was built, then calls finish().
     */
    private void toRegisterActivity() {
        startActivity(RegisterActivity.class);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        finish();
    }

    private void toLoginActivity() {
        startActivity(LoginActivity.class);
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        finish();
    }

    /**
     * Real-time x: index over total count, e.g. 30 of 120 gives 0.25.
     */
    private float getReportEventPercentagePosition(int recordTotalCount, int index) {
        float endPosition = 0.0f;
        endPosition = index / (float) recordTotalCount;

        return endPosition;
    }

    /**
     * History x: elapsed part of the window, e.g. start 1000, end 5000, current 2000 gives 0.25.
     * Equal start and end divide by zero in float and give Infinity or NaN, not an exception.
     */
    private float getReportEventPercentagePosition(long startTime, long endTime, long currentTime) {

        float endPosition = 0.0f;
        endPosition = (currentTime - startTime) / (float) (endTime - startTime);

        return endPosition;
    }

    /**
     * Piecewise-linear mapping from temperature to needle angle. The (int) cast counts whole
     * tenths, so the angle moves in 0.1-degree steps, and each band ends at the next band's base:
     * 25 to 36 covers 110 tenths of 0.4545, reaching 90. Out of range values are fixed: under 25
     * gives 40 and 45 or above gives 320.
     */
    private float temperatureToAngle(float temperature) {
        float angle = 0;
        float tmp = 0;
        if (temperature < 25) {
            angle = 40;
        } else if (25 <= temperature && temperature < 36) {
            tmp = (int) ((temperature - 25f) / 0.1f) * 0.4545f;
            angle = 40f + tmp;
        } else if (36 <= temperature && temperature < 37.5f) {
            tmp = (int) ((temperature - 36f) / 0.1f) * 3.7333f;
            angle = 90f + tmp;
        } else if (37.5f <= temperature && temperature < 38) {
            tmp = (int) ((temperature - 37.5f) / 0.1f) * 6.8f;
            angle = 146f + tmp;
        } else if (38 <= temperature && temperature < 38.5) {
            tmp = (int) ((temperature - 38) / 0.1f) * 4.6f;
            angle = 180f + tmp;
        } else if (38.5 <= temperature && temperature < 39) {
            tmp = (int) ((temperature - 38.5f) / 0.1f) * 4.4f;
            angle = 203f + tmp;
        } else if (39 <= temperature && temperature < 41) {
            tmp = (int) ((temperature - 39) / 0.1f) * 3.35f;
            angle = 225 + tmp;
        } else if (41 <= temperature && temperature < 45) {
            tmp = (int) ((temperature - 41) / 0.1f) * 0.7f;
            angle = 292 + tmp;
        } else if (temperature >= 45) {
            angle = 320;
        }

        // Adds a half turn and wraps at 360, e.g. 36.0 gives 90 + 180 = 270, and 45 gives 320 +
        // 180 - 360 = 140.
        angle += 180;
        if (angle >= 360) {
            angle = angle - 360;
        }
        return angle;
    }


    /**
     * Supplies the layout resource that initView's findViewById calls look up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_fragment;
    }


}
