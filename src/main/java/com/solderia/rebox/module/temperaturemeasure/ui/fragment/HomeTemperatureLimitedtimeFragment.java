/*
 * Runs a three-minute timed temperature test against one bound thermometer and plots its readings.
 * onResume builds the device spinner from the binding database and keeps the chosen MAC in MMKV.
 * The start button checks that the device has not timed out, then sets the static testing flag,
 * switches the views, and posts a collector event whose returned id is kept statically.
 * cancelLimitedTesting reverses those steps and moves the last valid result into the "last time"
 * slot. Readings live in two parallel lists that setData splits into coloured scatter sets by
 * temperature band; resetChart empties both lists and redraws.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ChangeTemperatureLimitedDeviceMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TemperaturemeasureHomePageScrollChangeEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateBattryViewMessageEvent;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorApiCommonValue;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.ui.adapter.TemperatureLimitedtimeDeviceAdapter;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.toast.ToastUtils;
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
 * 限时测温
 */
public class HomeTemperatureLimitedtimeFragment extends AppFragment {
    //region about 限时测温
    private AppCompatButton btTemperaturemeasureLimittimeStarttest;
    private ScatterChart chartTemperaturemeasureLimittime;
    private TextView tvTimeleft;
    private TextView tvLimitedtimetestTip;
    /**
     * Created in initView around the scatter chart, with its left axis fixed there.
     */
    private HomeTemperatureChartManager homeTemperatureChartManager;
    private TemperatureMarkerViewData temperatureMarkerViewData;

    /**
     * Cleared to false each time the testing view is entered.
     */
    private boolean isNotTempAdd = false;
    private boolean fragmentOnResume = false;
    /**
     * Stamped with the wall-clock time at the moment the start button passes its device checks.
     */
    private long limitedTimeTestBeginTime = 0;
    /**
     * 3 * 60 * 1000 = 180000 ms; resumeUnTestingView formats this value back into the time-left
     * text when a test ends.
     */
    private final long countdownTotalDuration = 3 * 60 * 1000;
    /**
     * Starts equal to the full duration.
     */
    private long timeLeft = countdownTotalDuration;
    private boolean isTimeOutAll = false;

    /**
     * Static, so the flag is shared by every instance of this fragment and outlives any single
     * view.
     */
    private static boolean sLimitedTesting = false;//测试中变为true，非测试中变为false
    /**
     * Static; zeroed whenever the testing view is entered.
     */
    private static float realtime_temperature;

    /**
     * Divisor for chart X positions, so reading i sits at i / 60 (reading 30 lands at 0.5); it
     * also sizes the colors array.
     */
    private final int recordSize = 60;
    /**
     * Parallel to valueTimeList: setData pairs valuelist element i with valueTimeList.get(i), so
     * the time list must be at least as long or that get throws.
     */
    private List<Float> valuelist = new LinkedList<>();
    private List<Long> valueTimeList = new LinkedList<>();
    private TextView tvLimitedtimetestTestStateTip;
    private ImageView ivHomeThermometerBg;

    private TextView tvStateTesting;
    private BaseDialog.Builder cancelDialog;
    private CircleProgressBar mCustomProgressBar6;
    /**
     * -1 is the initial value before any battery figure is set.
     */
    int postBatteryRemaining = -1;
    private int[] colors = new int[recordSize];

    CountDownTimer countDownTimer;
    private LinearLayout llLimitedtimetestTip;
    private LinearLayout llLimitedtimetestTestStateTip;

    private RelativeLayout rlTestresults;
    private TextView tvTestresultsThistime;
    private TextView tvTestresultsLasttime;
    /**
     * Static result values are shared across instances; onResume shows the tip instead of results
     * when both this-time and last-time are 0.
     */
    private static float testresultsThisTime;
    private static float testresultsLastTime;
    private static float testresultsLastValidValue;
    /**
     * Server id of the collector event created on start; 0 means none, and
     * resumeUnTestingEventState skips the status update in that case.
     */
    private static long sLimitedTimeTestEvnetId;

    private Spinner spDevice;
    /**
     * Result of the current test, read when the results panel is filled in.
     */
    public static float getTestresultsThisTime() {
        return testresultsThisTime;
    }

    public static void setTestresultsThisTime(float testresultsThisTime) {
        HomeTemperatureLimitedtimeFragment.testresultsThisTime = testresultsThisTime;
    }

    public static float getTestresultsLastTime() {
        return testresultsLastTime;
    }

    public static void setTestresultsLastTime(float testresultsLastTime) {
        HomeTemperatureLimitedtimeFragment.testresultsLastTime = testresultsLastTime;
    }

    /**
     * Read from and written to MMKV, so the last valid value persists across fragment instances
     * and app restarts; cancelLimitedTesting treats any nonzero value as an earlier result.
     */
    public static float getTestresultsLastValidValue() {
        return MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue();
    }

    public static void setTestresultsLastValidValue(float testresultsLastValidValue) {
        MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue(testresultsLastValidValue);
    }

    public static long getsLimitedTimeTestEvnetId() {
        return sLimitedTimeTestEvnetId;
    }

    public static void setsLimitedTimeTestEvnetId(long sLimitedTimeTestEvnetId) {
        HomeTemperatureLimitedtimeFragment.sLimitedTimeTestEvnetId = sLimitedTimeTestEvnetId;
    }

    public long getLimitedTimeTestBeginTime() {
        return limitedTimeTestBeginTime;
    }

    public void setLimitedTimeTestBeginTime(long limitedTimeTestBeginTime) {
        this.limitedTimeTestBeginTime = limitedTimeTestBeginTime;
    }

    public static void setsLimitedTesting(boolean sLimitedTesting) {
        HomeTemperatureLimitedtimeFragment.sLimitedTesting = sLimitedTesting;
    }

    //endregion

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole onCreate to onDestroy span, so the subscriber methods below
        // also receive events while the fragment is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_limitedtime_fragment;
    }

    @Override
    protected void initView() {
        spDevice = findViewById(R.id.sp_device);
        // Returns false, so the spinner still handles every touch itself.
        spDevice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The drop-down opens 120 px below the spinner.
        spDevice.setDropDownVerticalOffset(120);

        llLimitedtimetestTip = findViewById(R.id.ll_limitedtimetest_tip);
        llLimitedtimetestTestStateTip = findViewById(R.id.ll_limitedtimetest_teststate_tip);

        rlTestresults = findViewById(R.id.rl_testresults);
        tvTestresultsThistime = findViewById(R.id.tv_testresults_thistime);
        tvTestresultsLasttime = findViewById(R.id.tv_testresults_lasttime);

        btTemperaturemeasureLimittimeStarttest = findViewById(R.id.bt_temperaturemeasure_limittime_starttest);
        chartTemperaturemeasureLimittime = findViewById(R.id.chart_temperaturemeasure_limittime);
        homeTemperatureChartManager = new HomeTemperatureChartManager(chartTemperaturemeasureLimittime, "chart", Color.BLUE, requireContext());
        // setData plots TemperatureValueUtils.toChartValue results, so this 0 to 10.1 range
        // applies to that converted scale.
        homeTemperatureChartManager.setLeftAxisRange(0, 10.1f);

        // Clears only when both lists are empty, which is true on first view creation; resetChart
        // then draws an empty chart and installs the X-axis label formatter.
        if ((valuelist == null || (valuelist != null && valuelist.size() <= 0)) && (valueTimeList == null || (valueTimeList != null && valueTimeList.size() <= 0))) {
            resetChart();
        }
        tvTimeleft = findViewById(R.id.tv_timeleft);
        tvLimitedtimetestTip = findViewById(R.id.tv_limitedtimetest_tip);
        tvLimitedtimetestTestStateTip = findViewById(R.id.tv_limitedtimetest_teststate_tip);
        ivHomeThermometerBg = findViewById(R.id.iv_home_thermometer_bg);
        // Returns true, so the long press is consumed and nothing else reacts to it.
        ivHomeThermometerBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        tvStateTesting = findViewById(R.id.tv_state_testing);
        mCustomProgressBar6 = findViewById(R.id.custom_progress6);
        // A full ring means idle; resumeTestingView drops it to 0 when a test starts.
        mCustomProgressBar6.setProgress(100);
        mCustomProgressBar6.setProgressFormatter(null);

        // The start button is the only view routed to onClick.
        setOnClickListener(btTemperaturemeasureLimittimeStarttest);
    }

    //region about 限时测温

    /**
     * 取消测试后的UI处理
     */
    private void cancelLimitedTesting() {
        // Clears readings, stops the timer if one exists, drops the testing flag, updates the
        // server events and restores the idle views, in that order.
        resetChart();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        setsLimitedTesting(false);
        resumeUnTestingEventState();
        resumeUnTestingView();
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        // A nonzero persisted value is moved into the last-time slot and this-time is zeroed; with
        // a stored value of 36.8, last-time shows 36.8 and this-time shows the styled 0.
        if (getTestresultsLastValidValue() != 0) {
            setTestresultsLastTime(getTestresultsLastValidValue());
            setTestresultsThisTime(0);
            llLimitedtimetestTip.setVisibility(View.GONE);
            rlTestresults.setVisibility(View.VISIBLE);
            String style = TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime());
            tvTestresultsThistime.setText(style);
            style = TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime());
            tvTestresultsLasttime.setText(style);
            setsLimitedTesting(false);
        } else {
            // Overrides the results panel that resumeUnTestingView just made visible, because
            // there is nothing to show yet.
            llLimitedtimetestTip.setVisibility(View.VISIBLE);
            rlTestresults.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSecondEvent(SecondEventMessageEvent event) {
        // 每60秒刷新一次电量显示
        if (event.getRuntime() % 60 == 0) {
            String currentDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
            EventBus.getDefault().post(new UpdateBattryViewMessageEvent(currentDeviceMac));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_temperaturemeasure_limittime_starttest:
                // Stops before any state change when the application has no bound devices.
                if (AppApplication.getAppApplication().getBindingDevices().size() <= 0) {
                    ToastUtils.show("请先添加体温计！");
                    return;
                }
                // Stays as a fresh Bean if onResume has not built beans yet; the timeout check
                // below runs only when the bean carries a MAC.
                TemperatureLimitedtimeDeviceAdapter.Bean temperatureLimitedtimeDeviceAdapterBean = new TemperatureLimitedtimeDeviceAdapter.Bean();
                if (beans != null) {
                    // The spinner position indexes beans directly, because onResume built the
                    // adapter from this same list.
                    int selectedItemPosition = spDevice.getSelectedItemPosition();
                    temperatureLimitedtimeDeviceAdapterBean = beans.get(selectedItemPosition);
                }

               if(temperatureLimitedtimeDeviceAdapterBean != null){
                   String deviceMac = temperatureLimitedtimeDeviceAdapterBean.getDeviceMac();
                   if(deviceMac != null){
                       boolean timedOut = DeviceTemperatureManager.deviceTimeOut(deviceMac);
                       // A timed-out device aborts here, before the begin time or the testing flag
                       // is touched.
                       if (timedOut) {
                           //提示设备未连接
                           ToastUtils.show("设备未连接");
                           return;
                       }
                   }
               }

                // Clears the first-use-after-relogin flag, so later onResume calls can show stored
                // results instead of the tip.
                ArgsManager.getInstance().setReLoginFisrtUse(false);
                setLimitedTimeTestBeginTime(System.currentTimeMillis());
                setsLimitedTesting(true);
                resumeTestingView();
                resumeTestintEventState();

                // The user id comes from the login MMKV store and is sent as a string.
                long userid = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                String startTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                CollectorEventAddApi.DataBean dataBean = new CollectorEventAddApi.DataBean();
                dataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                dataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                if (temperatureLimitedtimeDeviceAdapterBean != null) {
                    if (!TextUtils.isEmpty(temperatureLimitedtimeDeviceAdapterBean.getDeviceMac())) {
                        // The MAC is sent with its delimiters removed.
                        dataBean.setDeviceMac(MacAddrUtils.macAddrRemoveDelimiter(temperatureLimitedtimeDeviceAdapterBean.getDeviceMac()));
                    }
                }
                dataBean.setEventType(CollectorApiCommonValue.CollectorEventAddApi_EVENTTYPE_TIMELIMIT);
                dataBean.setStartTime(startTime);
                dataBean.setStatus(CollectorApiCommonValue.CollectorEventAddApi_STATUS_ING);
                // The request is bound to this fragment and the callback gets it too; the testing
                // state is already switched on before the reply arrives.
                EasyHttp.post(this)
                        .api(new CollectorEventAddApi()
                                .setData(dataBean)
                                .setTimestamp(System.currentTimeMillis())
                                .setUserId(userid + "")
                                .setUserType(1)
                        )
                        .request(new HttpCallback<CollectorEventAddApi.ResponseDataBean>(this) {

                            @Override
                            public void onSucceed(CollectorEventAddApi.ResponseDataBean result) {
                                super.onSucceed(result);
                                // The event id is stored only for a success code; otherwise the
                                // previous id stays.
                                if (result.getCode() == RequestServer.REQUEST_SUCCESS) {
                                    setsLimitedTimeTestEvnetId(result.getData().getId());
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                // A failure only shows a toast, and the test that has already
                                // started keeps running.
                                ToastUtils.show(getString(R.string.http_network_error));
                            }
                        });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;


        // Shows the tip when no result exists (both 0) or when this is the first use after a
        // re-login.
        if ((getTestresultsLastTime() == 0 && getTestresultsThisTime() == 0) || ArgsManager.getInstance().isReLoginFisrtUse()) {
            llLimitedtimetestTip.setVisibility(View.VISIBLE);
            rlTestresults.setVisibility(View.GONE);
        } else {
            llLimitedtimetestTip.setVisibility(View.GONE);
            rlTestresults.setVisibility(View.VISIBLE);
            String style = TemperatureStyleUtils.getTemperatureStyle(getTestresultsThisTime());
            tvTestresultsThistime.setText(style);
            style = TemperatureStyleUtils.getTemperatureStyle(getTestresultsLastTime());
            tvTestresultsLasttime.setText(style);
        }

        // The device list is rebuilt from the binding database on every resume.
        beans = new LinkedList<>();
        List<BindingDevice> all = BindingDeviceModelImpl.getInstance().getAll();
        if (all != null && all.size() > 0) {
            // 尚未选择设备时默认使用第一个绑定的设备
            String temperaturemeasureLimitedTimeCurrentDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
            // An empty stored MAC means nothing has been chosen yet, so the first bound device is
            // stored with its delimiters removed.
            if (temperaturemeasureLimitedTimeCurrentDeviceMac.equals("") && all != null && all.size() >= 1) {
                BindingDevice bindingDevice = all.get(0);
                String first_device_mac = bindingDevice.getDeviceMac();
                MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(MacAddrUtils.macAddrRemoveDelimiter(first_device_mac));
            }

            if (all != null) {
                for (BindingDevice bindingDevice : all) {
                    TemperatureLimitedtimeDeviceAdapter.Bean b =new TemperatureLimitedtimeDeviceAdapter.Bean();
                    b.setDeviceMac(bindingDevice.getDeviceMac());
                    b.setId(bindingDevice.getId());
                    b.setDeviceId(bindingDevice.getDeviceId());
                    b.setNickname(bindingDevice.getNickname());
                    beans.add(b);
                }
            }
            temperatureLimitedtimeDeviceAdapter = new TemperatureLimitedtimeDeviceAdapter(getAttachActivity(), beans);
            spDevice.setAdapter(temperatureLimitedtimeDeviceAdapter);

            // Finds the stored MAC among the beans; if it matches the third bean, index ends at 2.
            int index = 0;
            boolean exist = false;
            temperaturemeasureLimitedTimeCurrentDeviceMac = MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
            for (TemperatureLimitedtimeDeviceAdapter.Bean b : beans) {
                if (temperaturemeasureLimitedTimeCurrentDeviceMac.equals(b.getDeviceMac())) {
                    exist = true;
                    break;
                }
                index++;
            }
            // When the stored MAC matches no bean, selection falls back to the first device and
            // its MAC is saved.
            if (!exist) {
                index = 0;
                if(beans.size() > 0)
                MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(beans.get(0).getDeviceMac());
            }
            spDevice.setSelection(index);
            spDevice.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                // A new listener is attached on each resume, so count starts at 0 each time and
                // only the first callback after a resume is ignored.
                int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // 忽略设置适配器时触发的首次回调
                    if (count >= 1) {
                        TemperatureLimitedtimeDeviceAdapter.Bean temperatureLimitedtimeDeviceAdapterBean = beans.get(position);
                        MMKVManager.getInstance().setTemperaturemeasureLimitedTimeCurrentDeviceMac(temperatureLimitedtimeDeviceAdapterBean.getDeviceMac());
                        // The chart is cleared so readings from the previous device do not mix
                        // with the new one.
                        resetChart();
                        EventBus.getDefault().post(new ChangeTemperatureLimitedDeviceMessageEvent());
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        MMKVManager.getInstance().getTemperaturemeasureLimitedTimeCurrentDeviceMac();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }

    /**
     * Rebuilds the whole chart from the two lists on every call instead of appending the newest
     * point.
     */
    private void setData() {
        // 创建一个数据集,并给它一个类型
        List<Entry> yVals = new LinkedList<>();

        List<Entry> yVals25_36 = new LinkedList<>();
        List<Entry> yVals36_375 = new LinkedList<>();
        List<Entry> yVals375_38 = new LinkedList<>();
        List<Entry> yVals38_385 = new LinkedList<>();
        List<Entry> yVals385_39 = new LinkedList<>();
        List<Entry> yVals39_45 = new LinkedList<>();
        List<Entry> yVals45_ = new LinkedList<>();

        float reportEventPercentagePosition = 0;
        int i = 0;
        for (float val : valuelist) {
            reportEventPercentagePosition = getReportEventPercentagePosition(recordSize, i);
            // Each entry carries its reading time and raw value for the marker view.
            temperatureMarkerViewData = new TemperatureMarkerViewData(valueTimeList.get(i).longValue(), valuelist.get(i).floatValue());
            // Bands are half-open; for example 37.8 falls into [37.5, 38) and goes to yVals375_38.
            // A value below 25 matches no band and is not plotted.
            if (val >= 25 && val < 36) {
                yVals25_36.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 36 && val < 37.5) {
                yVals36_375.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 37.5 && val < 38) {
                yVals375_38.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 38 && val < 38.5) {
                yVals38_385.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 38.5 && val < 39) {
                yVals385_39.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 39 && val < 45) {
                yVals39_45.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 45) {
                yVals45_.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            }
            i++;
        }

        //设置曲线属性
        ScatterDataSet set25_36 = new ScatterDataSet(yVals25_36, "体温");
        set25_36.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set25_36.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set25_36.setDrawValues(false);//不显示数据
        set25_36.setScatterShapeSize(8f);

        ScatterDataSet set36_375 = new ScatterDataSet(yVals36_375, "体温");
        set36_375.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set36_375.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set36_375.setDrawValues(false);//不显示数据
        set36_375.setScatterShapeSize(8f);

        ScatterDataSet set375_38 = new ScatterDataSet(yVals375_38, "体温");
        set375_38.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set375_38.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set375_38.setDrawValues(false);//不显示数据
        set375_38.setScatterShapeSize(8f);

        ScatterDataSet set38_385 = new ScatterDataSet(yVals38_385, "体温");
        set38_385.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set38_385.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set38_385.setDrawValues(false);//不显示数据
        set38_385.setScatterShapeSize(8f);

        ScatterDataSet set385_39 = new ScatterDataSet(yVals385_39, "体温");
        set385_39.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set385_39.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set385_39.setDrawValues(false);//不显示数据
        set385_39.setScatterShapeSize(8f);

        // The two top bands share the chart_dot_39_45 colour and have empty labels.
        ScatterDataSet set39_45 = new ScatterDataSet(yVals39_45, "");
        set39_45.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set39_45.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set39_45.setDrawValues(false);//不显示数据
        set39_45.setScatterShapeSize(8f);

        ScatterDataSet set45_ = new ScatterDataSet(yVals45_, "");
        set45_.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set45_.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set45_.setDrawValues(false);//不显示数据
        set45_.setScatterShapeSize(8f);

        // 创建一个数据集的数据对象
        List<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set25_36);
        dataSets.add(set36_375);
        dataSets.add(set375_38);
        dataSets.add(set38_385);
        dataSets.add(set385_39);
        dataSets.add(set39_45);
        dataSets.add(set45_);
        // All seven sets are added in a fixed order, including empty ones.
        ScatterData data = new ScatterData(dataSets);

        // Holds the X position of the last reading; with an empty list it stays 0.
        final float finalEndPostion = reportEventPercentagePosition;
        chartTemperaturemeasureLimittime.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    // With fewer than 120 readings, positions left of the last point show the
                    // first time and the rest show the first time plus 10 minutes; for example,
                    // first reading 10:00:00 with 5 points puts the last at 4/60, so 0.5 shows
                    // 10:10:00. With 120 or more, the right side shows the last reading's time.
                    if (valueTimeList.size() > 0) {
                        if (valueTimeList.size() < 2 * 60) {
                            if (value < finalEndPostion) {
                                return DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                            } else {
                                return DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0) + 10 * 60 * 1000);
                            }
                        } else {
                            if (value < finalEndPostion) {
                                return DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                            } else {
                                return DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(valueTimeList.size() - 1));
                            }
                        }
                    } else {
                        return "";
                    }
                } catch (Exception ex) {
                    return "";
                }
            }
        });

        // The data is set and the chart redrawn on the main thread, whatever thread calls setData.
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chartTemperaturemeasureLimittime.setData(data);
                chartTemperaturemeasureLimittime.invalidate();
            }
        });
    }

    private void changeCollectorEventUpdataStatus(long eventId, final int status) {
        long userid = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        String endTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * On leaving the test, the app-level event gets status 0 and the timed-test event gets status
     * 2; each step is skipped when its id is 0.
     */
    private void resumeUnTestingEventState() {
        if (AppApplication.getEventId() != 0) {
            changeCollectorEventUpdataStatus(AppApplication.getEventId(), 0);
        }
        if (getsLimitedTimeTestEvnetId() != 0) {
            changeCollectorEventUpdataStatus(getsLimitedTimeTestEvnetId(), 2);
        }
    }

    /**
     * On entering the test, only the app-level event is updated, with status 1.
     */
    private void resumeTestintEventState() {
        if (AppApplication.getEventId() != 0) {
            changeCollectorEventUpdataStatus(AppApplication.getEventId(), 1);
        }
    }

    /**
     * Restores the idle screen: full countdown text, start button, full progress ring, and a
     * scroll event with noScroll false so the home page can scroll again.
     */
    private void resumeUnTestingView() {
        tvTimeleft.setText(DateUtils.convertLongToMS(countdownTotalDuration + ""));
        tvLimitedtimetestTip.setText("请保持腋窝夹紧体温计3分钟（类似水银体温计使用方法），点击“开始测温”");
        llLimitedtimetestTip.setVisibility(View.VISIBLE);
        llLimitedtimetestTestStateTip.setVisibility(View.GONE);
        rlTestresults.setVisibility(View.VISIBLE);
        btTemperaturemeasureLimittimeStarttest.setVisibility(View.VISIBLE);

        tvStateTesting.setVisibility(View.GONE);
        mCustomProgressBar6.setProgress(100);

        TemperaturemeasureHomePageScrollChangeEvent temperaturemeasureHomePageScrollChangeEvent = new TemperaturemeasureHomePageScrollChangeEvent();
        temperaturemeasureHomePageScrollChangeEvent.setNoScroll(false);
        EventBus.getDefault().post(temperaturemeasureHomePageScrollChangeEvent);
    }

    /**
     * Enters testing: clears the chart, hides the start button and results, empties the ring, and
     * posts noScroll true to lock home-page scrolling.
     */
    private void resumeTestingView() {
        resetChart();
        isNotTempAdd = false;
        realtime_temperature = 0;
        tvStateTesting.setVisibility(View.VISIBLE);
        btTemperaturemeasureLimittimeStarttest.setVisibility(View.GONE);

        llLimitedtimetestTip.setVisibility(View.GONE);
        llLimitedtimetestTestStateTip.setVisibility(View.VISIBLE);

        rlTestresults.setVisibility(View.GONE);

        mCustomProgressBar6.setProgress(0);
        TemperaturemeasureHomePageScrollChangeEvent temperaturemeasureHomePageScrollChangeEvent = new TemperaturemeasureHomePageScrollChangeEvent();
        temperaturemeasureHomePageScrollChangeEvent.setNoScroll(true);
        EventBus.getDefault().post(temperaturemeasureHomePageScrollChangeEvent);
    }

    /**
     * Both lists are replaced together with new empty ones, which keeps the parallel indexing in
     * setData valid.
     */
    private void resetChart() {
        valuelist = new LinkedList<>();
        valueTimeList = new LinkedList<>();
        setData();
    }

    /**
     * Reloads the scale animation on each call; clearing any running animation first makes it
     * restart from the beginning.
     */
    private void RunAnimation() {
        //设置动画
        Animation scaanim = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.big_samll_scale);
        scaanim.reset();
        if (tvLimitedtimetestTestStateTip != null) {
            tvLimitedtimetestTestStateTip.clearAnimation();
            tvLimitedtimetestTestStateTip.startAnimation(scaanim);
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent bleDeviceFoundMessageEvent) {

    }
    //endregion
    List<TemperatureLimitedtimeDeviceAdapter.Bean> beans;
    private TemperatureLimitedtimeDeviceAdapter temperatureLimitedtimeDeviceAdapter;

    /**
     * Maps an index to a fraction of the divisor; index 15 of 60 gives 0.25.
     */
    private float getReportEventPercentagePosition(int CircleDivideQuantity, int locationIndex) {
        return (float) locationIndex / CircleDivideQuantity;
    }

    /**
     * Normalises cur into min..max; with min 1000, max 3000 and cur 2000 it gives 0.5. When max
     * equals min the float division yields infinity or NaN.
     */
    private float getReportEventPercentagePosition(long min, long max, long cur) {
        return (float) (cur - min) / (max - min);
    }
    @Override
    protected void initData() {

    }
}
