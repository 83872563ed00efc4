/*
 * Runs the preview-mode screen for a three-minute timed thermometer reading, driven by EventBus
 * events rather than by its own timer. While the static flag sLimitedTesting is set,
 * onBLEDeviceFoundMessageEvent keeps the highest temperature and the latest signal strength from
 * the selected device. onSecondEvent, fired each second, derives the time left from
 * limitedTimeTestBeginTime and updates the countdown and progress ring. Once the three minutes
 * pass, it turns the kept maximum into a result or a no-result state. Results live in static
 * fields plus a last valid value held through MMKVManager, so they outlast the fragment. onResume
 * rebuilds the device spinner and clears the chart. Most touches open a dialog that leads to
 * registration or login.
 */
package com.solderia.rebox.module.preview.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ChangeTemperatureLimitedDeviceMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TemperaturemeasureHomePageScrollChangeEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.login.ui.activity.LoginActivity;
import com.solderia.rebox.module.login.ui.activity.RegisterActivity;
import com.solderia.rebox.module.temperaturemeasure.ui.adapter.TemperatureLimitedtimeDeviceAdapter;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.toast.ToastUtils;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.brinerex.ble.utils.DateUtil;
import com.brinerex.ap.refresh_ble_sdk.utils.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares its test state through static members, so every instance of this fragment, and any caller
 * of the static accessors, sees one running test and one set of results.
 */
public class PreviewHomeTemperatureLimitedtimeFragment extends AppFragment {

    /**
     * Set when a matched reading is less than 0.1 above the current maximum, and cleared when the
     * testing view is shown.
     */
    private  boolean isNotTempAdd = false;
    private  boolean fragmentOnResume = false;
    /**
     * Result shown as "this time"; a value of 0 together with testresultsLastTime at 0 makes
     * onResume show the tip layer instead of the result layer.
     */
    private static double testresultsThisTime;
    private static float testresultsLastTime;
    /**
     * The accessors below read and write MMKVManager instead of this field, so the persisted value
     * is the one the result logic relies on.
     */
    private static float testresultsLastValidValue;

    /**
     * Filled in by CollectorEventAddCallback when the server reports success, and used by
     * resumeUnTestingEventState when it is nonzero.
     */
    private static long sLimitedTimeTestEvnetId;

    private static boolean sLimitedTesting ;
    /**
     * Starts true, and since this private field is not changed here, onResume takes its first
     * branch and shows the tip layer.
     */
    private boolean isReLoginFisrtUse  = true;

    /**
     * Highest temperature seen from the selected device during the current test; resumeTestingView
     * zeroes it so each test starts its maximum afresh.
     */
    private static double realtime_temperature;

    /**
     * Spinner rows built in onResume, in the same order as the bound device list, so a spinner
     * position indexes straight into this list.
     */
    List<TemperatureLimitedtimeDeviceAdapter.Bean> beans;

    private Spinner spDevice;

    public static double getTestresultsThisTime() {
        return testresultsThisTime;
    }

    public static void setTestresultsThisTime(double testresultsThisTime) {
        PreviewHomeTemperatureLimitedtimeFragment.testresultsThisTime = testresultsThisTime;
    }

    public static float getTestresultsLastTime() {
        return testresultsLastTime;
    }

    public static void setTestresultsLastTime(float testresultsLastTime) {
        PreviewHomeTemperatureLimitedtimeFragment.testresultsLastTime = testresultsLastTime;
    }

    /**
     * Reads the persisted value, so a result from an earlier session still counts as the last
     * valid reading after a restart.
     */
    public static float getTestresultsLastValidValue() {
        return MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue();
    }

    public static void setTestresultsLastValidValue(double testresultsLastValidValue) {
        MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue(testresultsLastValidValue);
    }


    public static long getsLimitedTimeTestEvnetId() {
        return sLimitedTimeTestEvnetId;
    }

    public static void setsLimitedTimeTestEvnetId(long sLimitedTimeTestEvnetId) {
        PreviewHomeTemperatureLimitedtimeFragment.sLimitedTimeTestEvnetId = sLimitedTimeTestEvnetId;
    }

    /**
     * Start time of the running test in epoch milliseconds; onSecondEvent does nothing while this
     * is 0.
     */
    public long getLimitedTimeTestBeginTime() {
        return limitedTimeTestBeginTime;
    }

    public void setLimitedTimeTestBeginTime(long limitedTimeTestBeginTime) {
        this.limitedTimeTestBeginTime = limitedTimeTestBeginTime;
    }

    private long limitedTimeTestBeginTime = 0;


    private LinearLayout llLimitedtimetestTip/*限时测温提示层*/,llLimitedtimetestTestStateTip;
    private RelativeLayout rlTestresults/*测温结果层*/;
    private TextView tvTestresultsThistime,tvTestresultsLasttime;
    private AppCompatButton btTemperaturemeasureLimittimeStarttest/*开始测温*/;
    private ScatterChart chartTemperaturemeasureLimittime/*散点图表*/;
    private HomeTemperatureChartManager homeTemperatureChartManager;
    private ScrollView sl_all;
    private TextView tvTimeleft;
    private TextView tvLimitedtimetestTip;
    private TextView tvLimitedtimetestTestStateTip;/*请检查体温是否夹紧*/
    private ImageView ivHomeThermometerBg;/*测温表盘*/
    private TextView tvStateTesting;/*测量中*/
    private CircleProgressBar mCustomProgressBar6;

    private TemperatureLimitedtimeDeviceAdapter temperatureLimitedtimeDeviceAdapter;

    /*计时器*/
    CountDownTimer countDownTimer;
    /**
     * Full test length: 3 × 60 × 1000 = 180000 ms, the same figure resumeUnTestingView writes to
     * the countdown text.
     */
    private final long countdownTotalDuration = 3L * 60L * 1000L;
    /**
     * onSecondEvent declares its own local of the same name and computes the remaining time from
     * limitedTimeTestBeginTime, not from this field.
     */
    private  long timeLeft = 3L * 60L * 1000L;


    /**
     * Points per chart width: the i-th value is drawn at x = i / 60, so index 30 lands at 0.5.
     */
    private final int recordSize = 60;

    /**
     * Values and their timestamps, kept as parallel lists; resetChart swaps in new empty lists
     * instead of clearing these.
     */
    private List<Double> valuelist = new LinkedList<>();
    private List<Long> valueTimeList = new LinkedList<>();

    private int[] colors = new int[60];


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_limitedtime_fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initView() {
        // The touch listener runs before the spinner opens its dropdown: it always shows the exit
        // dialog, and while a test runs it returns true to consume the touch, so the device cannot
        // be switched mid-test.
        spDevice = findViewById(R.id.sp_device);
        spDevice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                showExitPreviewPageDialog();

                if(issLimitedTesting()){
                    ToastUtils.show("限时测温测试中...");
                    return true;
                }

                return false;
            }
        });

        llLimitedtimetestTip = findViewById(R.id.ll_limitedtimetest_tip);
        llLimitedtimetestTestStateTip = findViewById(R.id.ll_limitedtimetest_teststate_tip);
        rlTestresults = findViewById(R.id.rl_testresults);
        tvTestresultsThistime = findViewById(R.id.tv_testresults_thistime);
        tvTestresultsLasttime = findViewById(R.id.tv_testresults_lasttime);
        btTemperaturemeasureLimittimeStarttest = findViewById(R.id.bt_temperaturemeasure_limittime_starttest);
        chartTemperaturemeasureLimittime = findViewById(R.id.chart_temperaturemeasure_limittime);
        homeTemperatureChartManager = new HomeTemperatureChartManager(chartTemperaturemeasureLimittime,"chart",-16776961, requireContext());
        // Sets the left axis to 0 through 10.1, the range against which setData plots values after
        // TemperatureValueUtils.toChartValue.
        homeTemperatureChartManager.setLeftAxisRange(0f,10+0.1f);
        sl_all = findViewById(R.id.sl_all);

        tvTimeleft = findViewById(R.id.tv_timeleft);
        tvLimitedtimetestTip = findViewById(R.id.tv_limitedtimetest_tip);
        tvLimitedtimetestTestStateTip = findViewById(R.id.tv_limitedtimetest_teststate_tip);
        ivHomeThermometerBg = findViewById(R.id.iv_home_thermometer_bg);
        // A long press on the dial only acts while a test runs. It builds a new cancel dialog each
        // time, and confirming it calls cancelLimitedTesting. Returning true consumes the long
        // press whether or not a test is running.
        ivHomeThermometerBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(issLimitedTesting()){
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            cancelDialog = new BaseDialog.Builder<>(getContext())
                                    // 设置 Dialog 界面
                                    .setContentView(R.layout.temperaturemeasure_timelimit_cancel_tip_dialog)
                                    // 设置动画样式
                                    .setAnimStyle(R.style.ScaleAnimStyle)
                                    // 设置 Dialog 点击事件
                                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                        // 测试取消
                                        cancelLimitedTesting();
                                    })
                                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                                        dialog.dismiss();
                                    });
                            cancelDialog.show();
                        }
                    });
                }

                return true;
            }
        });


        tvStateTesting = findViewById(R.id.tv_state_testing);
        mCustomProgressBar6 = findViewById(R.id.custom_progress6);
        // The ring starts full at 100 when idle; during a test onSecondEvent counts it up from 0
        // as time elapses.
        mCustomProgressBar6.setProgress(100);
        mCustomProgressBar6.setProgressFormatter(null);

        // Both the start button and the outer scroll view route their clicks to onClick, which
        // opens the exit dialog.
        setOnClickListener(btTemperaturemeasureLimittimeStarttest,
                sl_all);

    }

    /**
     * Kept in a field so cancelLimitedTesting can dismiss the dialog that triggered it.
     */
    private BaseDialog.Builder cancelDialog;

    /**
     * Stops a running test at the user's request without recording a result. The timer, flag,
     * event state and idle view are reset first. resumeUnTestingView makes both the tip and the
     * result layers visible, so the branch below then decides which one stays.
     */
    private void cancelLimitedTesting() {

        if(countDownTimer != null){
            countDownTimer.cancel();
        }

        setsLimitedTesting(false);
        resumeUnTestingEventState();
        resumeUnTestingView();
        if(cancelDialog != null){
            if (cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
        }



        // With a persisted valid value, e.g. 36.8, "last" shows 36.8 and "this time" shows 0,
        // because the cancelled test produced nothing. With no value, only the tip layer shows.
        if(getTestresultsLastValidValue() != 0){
            setTestresultsLastTime(getTestresultsLastValidValue());
            setTestresultsThisTime(0);
            llLimitedtimetestTip.setVisibility(View.GONE);
            rlTestresults.setVisibility(View.VISIBLE);
            tvTestresultsThistime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime()));
            tvTestresultsLasttime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime()));

            setsLimitedTesting(false);
        }else{
            llLimitedtimetestTip.setVisibility(View.VISIBLE);
            rlTestresults.setVisibility(View.GONE);
        }

    }

    /**
     * POSTING delivers this on the poster's thread, so changes to the countdown text and ring are
     * sent through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSecondEvent(SecondEventMessageEvent event){

        /*限时测温*/
        if(issLimitedTesting()){
            /*计时器*/
            if(limitedTimeTestBeginTime != 0){
                // Elapsed milliseconds since the test began. Example: started 70 s ago gives 70000
                // < 180000, so 110000 ms remain and percenter = 110000 / 180000 × 100 ≈ 61.11.
                long previewTimeLeftTime = System.currentTimeMillis()-limitedTimeTestBeginTime;
                if(previewTimeLeftTime < countdownTotalDuration){
                    long timeLeft = countdownTotalDuration - previewTimeLeftTime;

                    float percenter = ((float)timeLeft/(float)countdownTotalDuration)*100;

                    String newTime = DateUtils.convertLongToMS(timeLeft+"");

                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvTimeleft.setText(newTime);
                            // Rounds the remaining percentage and inverts it, so the ring fills as
                            // time passes: with 61.11 left, (int)(61.61) = 61 and the progress
                            // becomes 39.
                            mCustomProgressBar6.setProgress(100-(int) (percenter + 0.5));
                        }
                    });

                    Log.i("20220808","rssi:" + rssi+"");

                    try{
                        // The rssi stored by onBLEDeviceFoundMessageEvent picks the hint: below
                        // -65 one message, otherwise the other. Both are red and pulsed by
                        // RunAnimation each tick, and any exception from this block is swallowed.
                        if(rssi < -65){
                            if(tvLimitedtimetestTestStateTip != null){
                                tvLimitedtimetestTestStateTip.setText("请保持腋窝夹紧体温计,长按表盘结束测温");
                                tvLimitedtimetestTestStateTip.setTextColor(Color.RED);
                                RunAnimation();
                            }

                        }else{

                            if(tvLimitedtimetestTestStateTip != null){
                                tvLimitedtimetestTestStateTip.setText("请检查体温计是否夹紧,长按表盘结束测温");
                                tvLimitedtimetestTestStateTip.setTextColor(Color.RED);
                                RunAnimation();
                            }

                        }
                    }catch (Exception e){
                    }



                }else {
                    // The test time is up. A maximum outside 24.5 through 45.5, including 0 when
                    // no matched reading arrived, counts as no valid result.
                    if(realtime_temperature < 24.5 || realtime_temperature > 45.5){
                        ToastUtils.show("本次显示测试，未获取到有效数值。");

                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Falls back to the last persisted valid value if there is one,
                                // shown as "last" beside a "this time" of 0. Otherwise the screen
                                // returns to the plain tip layout.
                                if(getTestresultsLastValidValue() != 0){

                                    // Clearing the flag is what stops this timeout branch from
                                    // running again on the next tick.
                                    setsLimitedTesting(false);

                                    resumeUnTestingView();
                                    setTestresultsLastTime(getTestresultsLastValidValue());
                                    setTestresultsThisTime(0);
                                    llLimitedtimetestTip.setVisibility(View.GONE);
                                    rlTestresults.setVisibility(View.VISIBLE);
                                    tvTestresultsThistime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime()));
                                    tvTestresultsLasttime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime()));
                                }else{
                                    setsLimitedTesting(false);

                                    resumeUnTestingView();
                                    llLimitedtimetestTip.setVisibility(View.VISIBLE);
                                    llLimitedtimetestTestStateTip.setVisibility(View.GONE);
                                    rlTestresults.setVisibility(View.GONE);
                                }
                            }
                        });

                    }else{

                        // Valid result. Example: previous persisted value 36.5 and maximum 36.9
                        // show "last" 36.5 and "this time" 36.9, then 36.9 becomes the persisted
                        // value.
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                resumeUnTestingView();

                                // The old persisted value must be read before
                                // setTestresultsLastValidValue overwrites it. Otherwise "last"
                                // would equal "this time".
                                setTestresultsLastTime(getTestresultsLastValidValue());
                                setTestresultsThisTime(realtime_temperature);
                                setTestresultsLastValidValue(realtime_temperature);

                                llLimitedtimetestTip.setVisibility(View.GONE);
                                rlTestresults.setVisibility(View.VISIBLE);
                                tvTestresultsThistime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime()));
                                tvTestresultsLasttime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime()));
                                // Clearing the flag only inside the runnable keeps the test marked
                                // as running until the result views are filled.
                                setsLimitedTesting(false);
                            }
                        });

                    }

                }

            }
        }


    }

    /**
     * Handles the clicks registered in initView. Every id falls to the default case, so any of
     * those clicks opens the exit dialog.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()){

            default:

                showExitPreviewPageDialog();

                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
        Log.i("20220721", "HomeTemperatureLimitedtimeFragment:onResume");

        // Shows the tip layer when there is no result yet. While isReLoginFisrtUse is true, the
        // tip layer shows even when results exist.
        if((getTestresultsLastTime()==0&& getTestresultsThisTime()==0)||isReLoginFisrtUse){
            llLimitedtimetestTip.setVisibility(View.VISIBLE);
            rlTestresults.setVisibility(View.GONE);
        }else{
            llLimitedtimetestTip.setVisibility(View.GONE);
            rlTestresults.setVisibility(View.VISIBLE);
            tvTestresultsThistime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime()));
            tvTestresultsLasttime.setText(TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime()));
        }



        // While a test runs, both layers are hidden, leaving the countdown views set up when the
        // test started.
        if(issLimitedTesting()){
            llLimitedtimetestTip.setVisibility(View.GONE);
            rlTestresults.setVisibility(View.GONE);
        }

        // A new list, adapter and selection listener are made on every resume, so the listener's
        // callback counter restarts at 0 each time.
        beans = new LinkedList<>();
        int selectPosition = 0;
        List<BindingDevice> bindingDeviceList = BindingDeviceModelImpl.getInstance().getAll();
        if(bindingDeviceList != null && bindingDeviceList.size() > 0){
            {
                String currentTestLimitDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();

                // With no saved device, the first bound device's MAC is saved with its delimiters
                // removed via MacAddrUtils.
                if(currentTestLimitDeviceMac.equals("") && bindingDeviceList != null && bindingDeviceList.size() >= 1){
                    // 默认选择当前绑定的第一个设备
                    BindingDevice firstBindingDevice = bindingDeviceList.get(0);
                    MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(MacAddrUtils.macAddrRemoveDelimiter(firstBindingDevice.getDeviceMac()));
                }
            }

            if (bindingDeviceList!= null){
                // Copies each bound device into a spinner bean, keeping its MAC exactly as
                // returned by getDeviceMac.
                for(BindingDevice bindingDevice : bindingDeviceList){

                    TemperatureLimitedtimeDeviceAdapter.Bean bean = new TemperatureLimitedtimeDeviceAdapter.Bean();
                    bean.setDeviceMac(bindingDevice.getDeviceMac());
                    bean.setId(bindingDevice.getId());
                    bean.setDeviceId(bindingDevice.getDeviceId());
                    bean.setNickname(bindingDevice.getNickname());
                    beans.add(bean);
                }
            }


            temperatureLimitedtimeDeviceAdapter = new TemperatureLimitedtimeDeviceAdapter(getAttachActivity(), beans);
            spDevice.setAdapter(temperatureLimitedtimeDeviceAdapter);

            String deviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
            int count = 0;
            boolean found = false;
            // Finds the index of the saved MAC among the beans by exact string match. If no bean
            // matches, selectPosition stays 0.
            for (TemperatureLimitedtimeDeviceAdapter.Bean bean : beans) {
                if (deviceMac.equals(bean.getDeviceMac())) {
                    selectPosition = count;
                    found = true;
                    break;
                }
                count++;
            }
            // 保存的设备不在列表中时默认选第一个
            if(!found&&beans.size()>0){
                MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(beans.get(0).getDeviceMac());
            }
            spDevice.setSelection(selectPosition);
            Log.i("20220809","selectPostion:"+ selectPosition);
            spDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


                int count = 0;
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // 跳过设置适配器时触发的首次回调
                    if(count >= 1){

                        Log.i("20220809","onItemSelected:"+position);

                        TemperatureLimitedtimeDeviceAdapter.Bean device = beans.get(position);
                        MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(device.getDeviceMac());

                        // 切换设备重置数据
                        resetChart();

                        // Tells subscribers that the device under test changed; the same event is
                        // also posted when the battery level differs.
                        EventBus.getDefault().post(new ChangeTemperatureLimitedDeviceMessageEvent());

                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }

            });



        }else{
            // With no bound devices, one placeholder row is shown with an empty MAC and ids of 0,
            // and no selection listener is attached.
            TemperatureLimitedtimeDeviceAdapter.Bean bean = new TemperatureLimitedtimeDeviceAdapter.Bean();
            bean.setDeviceMac("");
            bean.setId(0L);
            bean.setDeviceId(0L);
            bean.setNickname("体温计1");
            beans.add(bean);
            temperatureLimitedtimeDeviceAdapter = new TemperatureLimitedtimeDeviceAdapter(getAttachActivity(), beans);
            spDevice.setAdapter(temperatureLimitedtimeDeviceAdapter);
        }

        MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
        // Starts each resume with an empty chart.
        resetChart();
    }


    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }

    /**
     * Rebuilds the scatter chart from valuelist. Each value goes into a colour set by its
     * half-open range, [25,36), [36,37.5) and so on, up to 45 and above. Values below 25 match no
     * range and are not plotted.
     */
    private void setData() {

        List<Entry> values = new LinkedList<>();
        float endPostion = 0f;

        List<Entry> dots25_36 = new LinkedList<>();//[25,36)
        List<Entry> dots36_37_5 = new LinkedList<>();//[36,37.5)
        List<Entry> dots37_5_38 = new LinkedList<>();//[37.5,38)
        List<Entry> dots38_38_5 = new LinkedList<>();//[38,38.5)
        List<Entry> dots38_5_39 = new LinkedList<>();//[38.5,39)
        List<Entry> dots39_45 = new LinkedList<>();//[39,45)
        List<Entry> dots45_ = new LinkedList<>();

        float dotPosValue = 0;
        int i = 0;
        for (Double value: valuelist){
            dotPosValue = (float)value.doubleValue();
            // x comes from the index, not the timestamp: with 60 values the last lands at 59/60 ≈
            // 0.983. With an empty list, endPostion stays 0.
            endPostion = getReportEventPercentagePosition(recordSize, i);

            if((dotPosValue >= 25) && (dotPosValue < 36)){
                dots25_36.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }else if((dotPosValue >= 36 && dotPosValue < 37.5)){
                dots36_37_5.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }else if((dotPosValue >= 37.5 && dotPosValue < 38)){
                dots37_5_38.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }else if((dotPosValue >= 38 && dotPosValue < 38.5)){
                dots38_38_5.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));

            }else if((dotPosValue >= 38.5 && dotPosValue < 39)){
                dots38_5_39.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }else if((dotPosValue >= 39 && dotPosValue < 45)){
                dots39_45.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }else if(dotPosValue >= 45){
                // Values of 45 and above get their own set, coloured the same as [39,45).
                dots45_.add(new Entry(endPostion,TemperatureValueUtils.toChartValue(dotPosValue)));
            }
            i++;


        }

        final ScatterDataSet set5 = new ScatterDataSet(dots25_36, "体温");
        set5.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8f);

        final ScatterDataSet set6 = new ScatterDataSet(dots36_37_5, "体温");
        set6.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8f);

        final ScatterDataSet set7 = new ScatterDataSet(dots37_5_38, "体温");
        set7.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8f);

        final ScatterDataSet set8 = new ScatterDataSet(dots38_38_5, "体温");
        set8.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set8.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set8.setDrawValues(false);
        set8.setScatterShapeSize(8f);

        final ScatterDataSet set9 = new ScatterDataSet(dots38_5_39, "体温");
        set9.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set9.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set9.setDrawValues(false);
        set9.setScatterShapeSize(8f);

        final ScatterDataSet set10 = new ScatterDataSet(dots39_45, "");
        set10.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set10.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set10.setDrawValues(false);
        set10.setScatterShapeSize(8f);

        final ScatterDataSet set11 = new ScatterDataSet(dots45_, "");
        set11.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set11.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set11.setDrawValues(false);
        set11.setScatterShapeSize(8f);

        // Added in ascending range order; this order is how ScatterData receives the sets.
        List<IScatterDataSet> set = new ArrayList<>();
        set.add(set5);
        set.add(set6);
        set.add(set7);
        set.add(set8);
        set.add(set9);
        set.add(set10);
        set.add(set11);

        final ScatterData finalData = new ScatterData(set);


        //横断轴注释
        float finalEndPostion = endPostion;
        chartTemperaturemeasureLimittime.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {


                String date = "";
                try{
                    // Labels only the two ends. x before the last point's position gets the first
                    // timestamp. Past it, the label is the first timestamp plus 10 minutes when
                    // fewer than 120 timestamps exist, or the last timestamp otherwise. An empty
                    // list or an exception leaves the label empty.
                    if(valueTimeList.size() > 0){
                        if(valueTimeList.size() < 60*2){
                            // 拿首尾两段
                            if(value < finalEndPostion){
                                date = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                            }else{
                                date = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0)+10*60*1000);
                            }
                        }else{
                            // 拿首尾两段
                            if(value < finalEndPostion){
                                date = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                            }else{
                                date = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(valueTimeList.size()-1));
                            }
                        }


                    }

                }catch (Exception e){

                }
                return date;
            }
        });

        // Assigns the data and redraws on the UI thread, since setData is also reached from event
        // handlers.
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chartTemperaturemeasureLimittime.setData(finalData);
                chartTemperaturemeasureLimittime.invalidate();
            }
        });


    }

    /**
     * Latest signal strength from the selected device; onSecondEvent reads it to pick the hint
     * text.
     */
    private int rssi;
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event){

        // Readings are ignored unless a test runs and the event's MAC equals the saved device MAC.
        // Both must be non-null, and they must match as exact strings.
        if(issLimitedTesting()){
            String mac = event.getMac();
            String currentLimtTimeTestingDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();


            if(currentLimtTimeTestingDeviceMac != null && mac != null && mac.equals(currentLimtTimeTestingDeviceMac)) {
                double temperatureValue = event.getValue();
                int batteryRemaining = event.getBatteryRemaining();
                rssi = event.getRssi();
                // Example: a maximum of 36.5 and a reading of 36.55 differ by 0.05, so the flag is
                // set. Because 36.55 is higher, it also becomes the new maximum. A lower reading
                // sets the flag but leaves the maximum unchanged.
                if(temperatureValue - realtime_temperature < 0.1) {
                    isNotTempAdd = true;
                }
                // 记录本次测温的最高值
                if (temperatureValue > realtime_temperature){
                    realtime_temperature = temperatureValue;
                }

                // Compared with postBatteryRemaining, which starts at -1. Whenever they differ,
                // subscribers are asked to refresh the device, and so the battery display.
                if(batteryRemaining != postBatteryRemaining){
                    //需要刷新电池
                    EventBus.getDefault().post(new ChangeTemperatureLimitedDeviceMessageEvent());
                }
            }
        }


    }

    private void changeCollectorEventUpdataStatus(long eventId,final int status) {

        long currentLoginUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        String currentTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }


    /**
     * Maps test end to statuses: 0 for the application's event id and 2 for the timed-test event
     * id, each only when that id is nonzero.
     */
    private void resumeUnTestingEventState(){
        if(AppApplication.getEventId() != 0){
            changeCollectorEventUpdataStatus(AppApplication.getEventId(),0);
        }
        if(getsLimitedTimeTestEvnetId() != 0){
            changeCollectorEventUpdataStatus(getsLimitedTimeTestEvnetId(),2);
        }
    }
    /**
     * Maps test start to status 1 for the application's event id, when nonzero.
     */
    private void resumeTestintEventState(){
        if(AppApplication.getEventId() != 0){
            changeCollectorEventUpdataStatus(AppApplication.getEventId(),1);
        }

    }


    /*恢复未测温时的界面*/
    private void resumeUnTestingView() {
        // The "180000" string is the full 3-minute duration in milliseconds, so the countdown
        // reads its starting value again.
        tvTimeleft.setText(DateUtils.convertLongToMS("180000"));
        tvLimitedtimetestTip.setText("请保持腋窝夹紧体温计3分钟（类似水银体温计使用方法），点击“开始测温”");
        llLimitedtimetestTip.setVisibility(View.VISIBLE);
        llLimitedtimetestTestStateTip.setVisibility(View.GONE);
        rlTestresults.setVisibility(View.VISIBLE);
        btTemperaturemeasureLimittimeStarttest.setVisibility(View.VISIBLE);
        tvStateTesting.setVisibility(View.GONE);
        mCustomProgressBar6.setProgress(100);
        // 发出可以拖动事件
        TemperaturemeasureHomePageScrollChangeEvent temperaturemeasureHomePageScrollChangeEvent =new TemperaturemeasureHomePageScrollChangeEvent();
        temperaturemeasureHomePageScrollChangeEvent.setNoScroll(false);
        // noScroll false lets the host page scroll again after a test ends or is cancelled.
        EventBus.getDefault().post(temperaturemeasureHomePageScrollChangeEvent);
    }

    private void resumeTestingView() {
        isNotTempAdd = false;
        // Zeroing the maximum is required: onBLEDeviceFoundMessageEvent only raises it, so a
        // leftover value would carry into the new result.
        realtime_temperature = 0;//清零
        tvStateTesting.setVisibility(View.VISIBLE);
        btTemperaturemeasureLimittimeStarttest.setVisibility(View.GONE);
        llLimitedtimetestTip.setVisibility(View.GONE);
        llLimitedtimetestTestStateTip.setVisibility(View.VISIBLE);
        rlTestresults.setVisibility(View.GONE);
        mCustomProgressBar6.setProgress(0);
        // 发出不可以拖动事件
        TemperaturemeasureHomePageScrollChangeEvent temperaturemeasureHomePageScrollChangeEvent =new TemperaturemeasureHomePageScrollChangeEvent();
        // noScroll true asks the host page to stop scrolling while a test runs.
        temperaturemeasureHomePageScrollChangeEvent.setNoScroll(true);
        EventBus.getDefault().post(temperaturemeasureHomePageScrollChangeEvent);
    }

    /**
     * Replaces both lists and redraws. The axis formatter reads these fields on each call, so it
     * sees the new empty lists and yields empty labels.
     */
    private void resetChart(){
        valuelist = new LinkedList<>();
        valueTimeList = new LinkedList<>();
        setData();
    }



    int postBatteryRemaining = -1;


    /**
     * Static so the callbacks here and outside callers see one shared test state.
     */
    public static boolean issLimitedTesting() {
        return sLimitedTesting;
    }

    public static void setsLimitedTesting(boolean sLimitedTesting) {
        PreviewHomeTemperatureLimitedtimeFragment.sLimitedTesting = sLimitedTesting;
    }


    /**
     * Clearing any running animation before starting restarts the pulse on each tick instead of
     * leaving the previous one to run out.
     */
    private void RunAnimation() {
        Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.big_samll_scale);
        animation.reset();
        if(tvLimitedtimetestTestStateTip!=null){
            tvLimitedtimetestTestStateTip.clearAnimation();
            tvLimitedtimetestTestStateTip.startAnimation(animation);
        }

    }





    /**
     * Fraction of the chart width for an index: 15 of 60 gives 0.25.
     */
    private float getReportEventPercentagePosition(int recordSize, int currentReportEventPosition){
        return (float) currentReportEventPosition / (float)recordSize;
    }

    /**
     * Fraction of elapsed time between a start and an end time. Example: start 1000, end 5000 and
     * current 3000 give 0.5. Equal start and end divide by zero in float, giving Infinity or NaN
     * rather than throwing.
     */
    private float getReportEventPercentagePosition(long startReportEventTime, long temperatureEntitydateTimeSecondUploadDataInsertTime, long currentReportEventTime){
        return ((float)(currentReportEventTime-startReportEventTime)
                / (float)(temperatureEntitydateTimeSecondUploadDataInsertTime - startReportEventTime));
    }


    private BaseDialog.Builder exitDialog;
    /**
     * Builds the dialog once and reuses it. The isShowing check stops repeated touches from
     * stacking copies. Its buttons go to registration, go to login, or simply close it.
     */
    private void showExitPreviewPageDialog(){

        if(exitDialog == null){
            exitDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.preview_exit_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        toRegisterActivity();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                        toLoginActivity();
                    }).setOnClickListener(R.id.iv_dialog_cancle2, (dialog, button) -> {
                        exitDialog.dismiss();
                    });
        }

        if(!exitDialog.isShowing()){
            exitDialog.show();
        }

    }

    /**
     * Starts the target screen, dismisses the dialog, then calls finish(), so the preview screen
     * is not left behind. toLoginActivity follows the same order.
     */
    private void toRegisterActivity(){
        startActivity(RegisterActivity.class);
        if(this.exitDialog != null){
            this.exitDialog.dismiss();
        }
        finish();
    }
    private void toLoginActivity(){
        startActivity(LoginActivity.class);
        if(this.exitDialog != null){
            this.exitDialog.dismiss();
        }
        finish();
    }

    /**
     * Static, so it holds the fragment only through the explicit field. That field is used to look
     * up the error string.
     */
    static class CollectorEventAddCallback extends HttpCallback<CollectorEventAddApi.ResponseDataBean> {
        final PreviewHomeTemperatureLimitedtimeFragment fragment;
        CollectorEventAddCallback(PreviewHomeTemperatureLimitedtimeFragment fragment, OnHttpListener listener) {
            super(listener);
            this.fragment = fragment;
        }
        @Override
        public void onSucceed(CollectorEventAddApi.ResponseDataBean bean) {
            super.onSucceed(bean);
            ToastUtils.show(bean.getMsg());

            // The server's message is always shown, but the timed-test event id is stored only
            // when the code equals RequestServer.REQUEST_SUCCESS.
            if(bean.getCode() == RequestServer.REQUEST_SUCCESS){
                PreviewHomeTemperatureLimitedtimeFragment.setsLimitedTimeTestEvnetId(bean.getData().getId());
            }

        }

        @Override
        public void onFail(Exception e) {
            super.onFail(e);
            ToastUtils.show(this.fragment.getString(R.string.http_network_error));
        }
    }

}
