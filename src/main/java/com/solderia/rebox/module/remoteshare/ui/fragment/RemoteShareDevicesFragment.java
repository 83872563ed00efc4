/*
 * Shows live thermometer readings for up to three bound devices: one device gets a dial with a
 * pointer, a duration and a maximum, and several devices get one card and one scatter chart per
 * slot. onResume gives each bound MAC, with delimiters stripped, a 1-based slot in devicePosition,
 * and later updates find a device's slot through that map or through ArgsManager's map. Readings
 * arrive through a broadcast receiver and EventBus events and are posted onto the UI thread. A
 * per-second event refreshes durations, connection state and, every third second, the tip line.
 * Time-range buttons switch a slot's chart from the recent in-memory series to server history,
 * tracked in buttonPressMap. The share icon requests one share id per device and then passes them
 * all to RemoteShareApi.
 */
package com.solderia.rebox.module.remoteshare.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.ui.widget.layout.WrapRecyclerView;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserAdapter;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.remoteshare.http.ShareRecordAddApi;
import com.solderia.rebox.module.remoteshare.ui.adapter.RemoteSharedTemperatureReminderListAdapter;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataListApi;
import com.solderia.rebox.module.temperaturemeasure.ui.util.TemperatureTipUtil;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminder;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.brinerex.ble.utils.DateUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoteShareDevicesFragment extends AppFragment {


    /**
     * Connection state last drawn on the single-device dial. It starts true (not connected) and is
     * static, so every instance of this fragment shares it. updateDeviceTestTimeView(String,
     * boolean) compares the current state with it and redraws only when the two differ.
     */
    private static boolean viewTimeOut = true;

    /**
     * Scratch TypedValue reused by getXmlDef. Because it is static and shared, getXmlDef holds its
     * monitor for as long as it fills and reads it.
     */
    private static TypedValue mTmpValue = new TypedValue();


    /**
     * One scatter chart per slot. Slot n in devicePosition draws into homeTermometerChartn, and
     * onUpdateTemperatureScatterChartMessageEvent and updateChart both pick the chart with the
     * same mapping.
     */
    private ScatterChart homeTermometerChart1;
    private ScatterChart homeTermometerChart2;
    private ScatterChart homeTermometerChart3;
    private HomeTemperatureChartManager homeTemperatureChartManager1;
    private HomeTemperatureChartManager homeTemperatureChartManager2;
    private HomeTemperatureChartManager homeTemperatureChartManager3;

    private Spinner spTestuser1;
    private Spinner spTestuser2;
    private Spinner spTestuser3;

    private BaseDialog.Builder testUserAddBialog;

    private ImageView ivHomePower1;
    private ImageView ivHomePower2;
    private ImageView ivHomePower3;

    private TextView tvBatteryRemaining1;
    private TextView tvBatteryRemaining2;
    private TextView tvBatteryRemaining3;

    private AppCompatButton btnCurveSwitchingtime6h1;
    private AppCompatButton btnCurveSwitchingtime12h1;
    private AppCompatButton btnCurveSwitchingtime24h1;

    private AppCompatButton btnCurveSwitchingtime6h2;
    private AppCompatButton btnCurveSwitchingtime12h2;
    private AppCompatButton btnCurveSwitchingtime24h2;

    private AppCompatButton btnCurveSwitchingtime6h3;
    private AppCompatButton btnCurveSwitchingtime12h3;
    private AppCompatButton btnCurveSwitchingtime24h3;

    private TextView tvDeviceName1;
    private TextView tvDeviceName2;
    private TextView tvDeviceName3;

    private TextView tvTestuser1;
    private TextView tvTestuser2;
    private TextView tvTestuser3;

    private TextView tvTemperature1;
    private TextView tvTemperature2;
    private TextView tvTemperature3;

    private TextView tvTemperatureType1;
    private TextView tvTemperatureType2;
    private TextView tvTemperatureType3;

    private TextView tvDuration;
    private TextView tvDuration1;
    private TextView tvDuration1Title;
    private TextView tvDuration2;
    private TextView tvDuration2Title;
    private TextView tvDuration3;
    private TextView tvDuration3Title;

    private TextView tvMaxTemperature;
    private TextView tvMaxTemperature1;
    private TextView tvMaxTemperature1Title;
    private TextView tvMaxTemperature2;
    private TextView tvMaxTemperature2Title;
    private TextView tvMaxTemperature3;
    private TextView tvMaxTemperature3Title;

    private TextView tvTestusername1Rlin;
    private TextView tvTestusername2Rlin;
    private TextView tvTestusername3Rlin;

    /**
     * True between onResume and onPause. The broadcast receiver and the EventBus handlers drop
     * their input while it is false, so readings that arrive while the fragment is not resumed
     * never touch the views.
     */
    private boolean fragmentOnResume = false;

    private ImageView ivRemoteshareBack;
    private ImageView ivRemoteshareShare;
    private LinearLayout ll_thermometer_state_tip;
    private TextView tvThermometerStateTip;


    private LinearLayout llAll;
    private LinearLayout llDevices;
    private LinearLayout llDevice;
    private LinearLayout llDevice1;
    private LinearLayout llDevice2;
    private LinearLayout llDevice3;
    private LinearLayout ll_device1;
    private LinearLayout ll_device2;
    private LinearLayout ll_device3;
    private TextView tvTestusername;
    /**
     * Maps a delimiter-free MAC to its 1-based slot. It is cleared and refilled on every onResume
     * in bound-device order. Positions are unique because each comes from a counter, which lets
     * getMacFromPosition invert the map.
     */
    private HashMap<String, Integer> devicePosition = new HashMap<>();
    private WrapRecyclerView rvTemperatuereminderList;

    private TextView tvHomeTermometerTemperature;
    private TextView tvHomeNavigationState;
    private ImageView ivHomeThermometerBg;
    private ImageView ivHomeThermometerTri;

    private ConstraintLayout clHomeThermometer;

    private LinearLayout llScatterchart1;
    private LinearLayout llScatterchart2;
    private LinearLayout llScatterchart3;

    private RemoteSharedTemperatureReminderListAdapter temperatureReminderListAdapter;

    /**
     * Receives the "temperatureData" broadcast once registerBroadcastReceiver has registered it
     * with the host activity.
     */
    private BroadcastReceiver mReceiver = new InnerBroadcastReceiver();

    /**
     * Per slot (1 to 3), which time range the chart shows: 0 or no entry means the live recent
     * series, and 1, 2 and 3 mean 6, 12 and 24 hours of server history. updateButtonViewState
     * draws the buttons from it, and updateChart skips live redraws while it is not 0.
     */
    private HashMap<Integer, Integer> buttonPressMap = new HashMap<>();

    List<MainPageTestUserAdapter.Bean> testUserList = new ArrayList<>();
    /**
     * On each run, timerTask only posts message 1 to timeHandler from the Timer thread. The
     * duration refresh in TimeHandler therefore runs on the Looper of the thread that built the
     * handler, not on the timer thread.
     */
    TimeHandler timeHandler = new TimeHandler();
    private final Timer timer = new Timer();
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            timeHandler.sendEmptyMessage(1);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so subscribers stay live while the
        // fragment is paused. The handlers check fragmentOnResume for that reason.
        EventBus.getDefault().register(this);
    }

    private void registerBroadcastReceiver() {
        // Only "temperatureData" goes into the filter, so that is the action this registration
        // delivers to mReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("temperatureData");
        requireActivity().registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.remoteshare_main_fragment;
    }

    /**
     * Time in ms of the last tap on ll_all that was accepted. onClick ignores taps that come less
     * than 1000 ms after it.
     */
    private long restorePressTime_lasttime = 0;
    /**
     * Handles a temperature broadcast by reading its extras on the receiving thread and then
     * posting the view update to the UI thread. With one bound device, the dial shows the raw
     * value string. With more devices, the value is parsed to float and goes to the slot card for
     * the sending MAC.
     */
    private class InnerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "temperatureData":
                    // Drops the reading while the fragment is not resumed, so views of a
                    // backgrounded fragment are not updated.
                    if(fragmentOnResume == false) {return;}
                    // The bound-device count is taken once, before posting. The branch inside the
                    // Runnable therefore follows the count at the moment the broadcast was
                    // received.
                    int bindingNum = AppApplication.getAppApplication().getBindingDevices().size();
                    if (bindingNum > 0) {
                        String value = intent.getStringExtra("temperatureData");
                        // The MAC is stripped of delimiters so that it matches the keys of
                        // devicePosition, which updateTemperatureView looks it up in.
                        String macValue = MacAddrUtils.macAddrRemoveDelimiter(intent.getStringExtra("deviceMAC"));
                        // A broadcast without a battery extra reports 0.
                        int batteryRemaining = intent.getIntExtra("batteryRemaining", 0);
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // With exactly one device, the string is passed on unparsed, and
                                // showTempValue parses it and handles empty input. Otherwise
                                // Float.parseFloat runs here on the value as received.
                                if (bindingNum == 1) {
                                    showTempValue(value);
                                } else {
                                    updateTemperatureView(macValue, Float.parseFloat(value), batteryRemaining);
                                }
                            }
                        });
                    }
                    break;

                case "deviceStatus":
                    break;

            }
        }
    }

    @Override
    protected void initView() {

        llAll = (LinearLayout) findViewById(R.id.ll_all);
        ivRemoteshareBack = (ImageView) findViewById(R.id.iv_remoteshare_back);
        ivRemoteshareShare = (ImageView) findViewById(R.id.iv_remoteshare_share);
        ll_thermometer_state_tip = (LinearLayout) findViewById(R.id.ll_thermometer_state_tip);
        tvThermometerStateTip = (TextView) findViewById(R.id.tv_thermometer_state_tip);

        tvDeviceName1 = (TextView) findViewById(R.id.tv_device_name1);
        tvDeviceName2 = (TextView) findViewById(R.id.tv_device_name2);
        tvDeviceName3 = (TextView) findViewById(R.id.tv_device_name3);

        llDevice1 = (LinearLayout) findViewById(R.id.ll_device1);
        spTestuser1 = (Spinner)findViewById(R.id.sp_testuser1);
        // Spinner.setDropDownVerticalOffset takes pixels, so the drop-down sits 100 px below the
        // spinner on every screen density.
        spTestuser1.setDropDownVerticalOffset(100);

        tvTemperature1 = (TextView) findViewById(R.id.tv_temperature1);
        tvTemperatureType1 = (TextView) findViewById(R.id.tv_temperature_type1);
        ivHomePower1 = (ImageView) findViewById(R.id.iv_home_power1);
        tvBatteryRemaining1 = (TextView) findViewById(R.id.tv_battery_remaining1);
        tvDuration1 = (TextView) findViewById(R.id.tv_duration1);
        tvMaxTemperature1 = (TextView) findViewById(R.id.tv_max_temperature1);

        llDevice2 = (LinearLayout) findViewById(R.id.ll_device2);
        spTestuser2 = (Spinner)findViewById(R.id.sp_testuser2);
        spTestuser2.setDropDownVerticalOffset(100);

        tvTemperature2 = (TextView) findViewById(R.id.tv_temperature2);
        tvTemperatureType2 = (TextView) findViewById(R.id.tv_temperature_type2);
        ivHomePower2 = (ImageView) findViewById(R.id.iv_home_power2);
        tvBatteryRemaining2 = (TextView) findViewById(R.id.tv_battery_remaining2);
        tvDuration2 = (TextView) findViewById(R.id.tv_duration2);
        tvMaxTemperature2 = (TextView) findViewById(R.id.tv_max_temperature2);

        llDevice3 = (LinearLayout) findViewById(R.id.ll_device3);
        spTestuser3 = (Spinner)findViewById(R.id.sp_testuser3);
        spTestuser3.setDropDownVerticalOffset(100);

        tvTemperature3 = (TextView) findViewById(R.id.tv_temperature3);
        tvTemperatureType3 = (TextView) findViewById(R.id.tv_temperature_type3);
        ivHomePower3 = (ImageView) findViewById(R.id.iv_home_power3);
        tvBatteryRemaining3 = (TextView) findViewById(R.id.tv_battery_remaining3);
        tvDuration3 = (TextView) findViewById(R.id.tv_duration3);
        tvMaxTemperature3 = (TextView) findViewById(R.id.tv_max_temperature3);

        btnCurveSwitchingtime6h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_1);
        btnCurveSwitchingtime12h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_1);
        btnCurveSwitchingtime24h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_1);
        homeTermometerChart1 = (ScatterChart) findViewById(R.id.home_termometer_chart_1);

        btnCurveSwitchingtime6h2 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_2);
        btnCurveSwitchingtime12h2 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_2);
        btnCurveSwitchingtime24h2 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_2);
        homeTermometerChart2 = (ScatterChart) findViewById(R.id.home_termometer_chart_2);

        btnCurveSwitchingtime6h3 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_3);
        btnCurveSwitchingtime12h3 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_3);
        btnCurveSwitchingtime24h3 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_3);
        homeTermometerChart3 = (ScatterChart) findViewById(R.id.home_termometer_chart_3);

        ll_device1 = (LinearLayout) findViewById(R.id.ll_device1_bg);
        ll_device2 = (LinearLayout) findViewById(R.id.ll_device2_bg);
        ll_device3 = (LinearLayout) findViewById(R.id.ll_device3_bg);

        tvDuration1Title = (TextView) findViewById(R.id.tv_duration1_title);
        tvMaxTemperature1Title = (TextView) findViewById(R.id.tv_max_temperature1_title);

        tvDuration2Title = (TextView) findViewById(R.id.tv_duration2_title);
        tvMaxTemperature2Title = (TextView) findViewById(R.id.tv_max_temperature2_title);

        tvDuration3Title = (TextView) findViewById(R.id.tv_duration3_title);
        tvMaxTemperature3Title = (TextView) findViewById(R.id.tv_max_temperature3_title);


        // Each manager wraps one slot's chart. The 0 to 10.1 left-axis range applies to the y
        // values that setData produces through TemperatureValueUtils.toChartValue, not to raw
        // degrees.
        homeTemperatureChartManager1 = new HomeTemperatureChartManager(homeTermometerChart1, "chart", Color.BLUE,  requireContext());
        homeTemperatureChartManager1.setLeftAxisRange(0,10.1F);

        homeTemperatureChartManager2 = new HomeTemperatureChartManager(homeTermometerChart2, "chart", Color.BLUE,  requireContext());
        homeTemperatureChartManager2.setLeftAxisRange(0,10.1F);

        homeTemperatureChartManager3 = new HomeTemperatureChartManager(homeTermometerChart3, "chart", Color.BLUE,  requireContext());
        homeTemperatureChartManager3.setLeftAxisRange(0,10.1F);



        // Pressed copies of the nine time buttons. updateButtonViewState shows a copy in place of
        // the plain button for the chosen range, and tapping a copy returns the slot to live data.
        btnCurveSwitchingtime6h1Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_1_press);
        btnCurveSwitchingtime12h1Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_1_press);
        btnCurveSwitchingtime24h1Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_1_press);

        btnCurveSwitchingtime6h2Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_2_press);
        btnCurveSwitchingtime12h2Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_2_press);
        btnCurveSwitchingtime24h2Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_2_press);

        btnCurveSwitchingtime6h3Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_6h_3_press);
        btnCurveSwitchingtime12h3Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_12h_3_press);
        btnCurveSwitchingtime24h3Press = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_24h_3_press);


        llScatterchart1 = (LinearLayout) findViewById(R.id.ll_scatterchart1);
        llScatterchart2 = (LinearLayout) findViewById(R.id.ll_scatterchart2);
        llScatterchart3 = (LinearLayout) findViewById(R.id.ll_scatterchart3);
        clHomeThermometer = (ConstraintLayout)findViewById(R.id.cl_home_thermometer);

        llDevices = (LinearLayout) findViewById(R.id.ll_devices);
        llDevice = (LinearLayout) findViewById(R.id.ll_device);
        tvTestusername = (TextView) findViewById(R.id.tv_testusername);

        ivHomeThermometerBg = (ImageView) findViewById(R.id.iv_home_thermometer_bg);
        ivHomeThermometerTri = (ImageView) findViewById(R.id.iv_home_thermometer_tri);
        tvHomeTermometerTemperature = (TextView) findViewById(R.id.tv_home_termometer_temperature);
        tvHomeNavigationState = (TextView) findViewById(R.id.tv_home_navigation_state);
        tvDuration = (TextView) findViewById(R.id.tv_duration);
        tvMaxTemperature = (TextView) findViewById(R.id.tv_max_temperature);

        rvTemperatuereminderList = (WrapRecyclerView) findViewById(R.id.rv_temperatuereminder_list);
        // The adapter is created once here. onResume fills it with reminder rows on every resume.
        temperatureReminderListAdapter = new RemoteSharedTemperatureReminderListAdapter(getAttachActivity());
        rvTemperatuereminderList.setAdapter(temperatureReminderListAdapter);

        tvTestusername1Rlin = (TextView) findViewById(R.id.tv_testusername1_rlin);
        tvTestusername2Rlin = (TextView) findViewById(R.id.tv_testusername2_rlin);
        tvTestusername3Rlin = (TextView) findViewById(R.id.tv_testusername3_rlin);

        tvTestuser1 = (TextView) findViewById(R.id.tv_testuser1);
        tvTestuser2 = (TextView) findViewById(R.id.tv_testuser2);
        tvTestuser3 = (TextView) findViewById(R.id.tv_testuser3);

        // Every bound view, including the pressed copies, sends its taps to onClick, which
        // dispatches on the view id.
        setOnClickListener(llAll, ivRemoteshareBack, ivRemoteshareShare, btnCurveSwitchingtime6h1, btnCurveSwitchingtime6h2, btnCurveSwitchingtime6h3,
                btnCurveSwitchingtime12h1, btnCurveSwitchingtime12h2, btnCurveSwitchingtime12h3,
                btnCurveSwitchingtime24h1, btnCurveSwitchingtime24h2, btnCurveSwitchingtime24h3,
                btnCurveSwitchingtime6h1Press, btnCurveSwitchingtime12h1Press, btnCurveSwitchingtime24h1Press,
                btnCurveSwitchingtime6h2Press, btnCurveSwitchingtime12h2Press, btnCurveSwitchingtime24h2Press,
                btnCurveSwitchingtime6h3Press, btnCurveSwitchingtime12h3Press, btnCurveSwitchingtime24h3Press);

    }

    /**
     * Draws one slot's time buttons from its buttonPressMap state. State null or 0 shows all three
     * plain buttons and hides the pressed copies. State 1, 2 or 3 swaps the 6h, 12h or 24h plain
     * button for its pressed copy. For example, state 2 on slot 1 hides the plain 12h button,
     * shows its pressed copy and keeps 6h and 24h plain. Positions outside 1 to 3 and states
     * outside 0 to 3 change nothing.
     */
    private void updateButtonViewState(int position) {
        int pressState = 0;
        Integer buttonState = buttonPressMap.get(position);
        // A slot that has never been tapped has no map entry and is drawn like state 0, with plain
        // buttons.
        if (null==buttonState || buttonState == pressState ) {
            if (position == 1) {
                btnCurveSwitchingtime6h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h1Press.setVisibility(View.GONE);
            } else if (position == 2) {
                btnCurveSwitchingtime6h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h2Press.setVisibility(View.GONE);
            } else if (position == 3) {
                btnCurveSwitchingtime6h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h3Press.setVisibility(View.GONE);
            }
        } else if(buttonState == 1) {
            if (position == 1) {
                btnCurveSwitchingtime6h1.setVisibility(View.GONE);
                btnCurveSwitchingtime12h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h1Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h1Press.setVisibility(View.GONE);
            } else if (position == 2) {
                btnCurveSwitchingtime6h2.setVisibility(View.GONE);
                btnCurveSwitchingtime12h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h2Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h2Press.setVisibility(View.GONE);
            } else if (position == 3) {
                btnCurveSwitchingtime6h3.setVisibility(View.GONE);
                btnCurveSwitchingtime12h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h3Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h3Press.setVisibility(View.GONE);
            }
        } else if(buttonState == 2) {
            if (position == 1) {
                btnCurveSwitchingtime6h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h1.setVisibility(View.GONE);
                btnCurveSwitchingtime24h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h1Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h1Press.setVisibility(View.GONE);
            } else if (position == 2) {
                btnCurveSwitchingtime6h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h2.setVisibility(View.GONE);
                btnCurveSwitchingtime24h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h2Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h2Press.setVisibility(View.GONE);
            } else if (position == 3) {
                btnCurveSwitchingtime6h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h3.setVisibility(View.GONE);
                btnCurveSwitchingtime24h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime6h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h3Press.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h3Press.setVisibility(View.GONE);
            }
        } else if(buttonState == 3) {
            if (position == 1) {
                btnCurveSwitchingtime6h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h1.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h1.setVisibility(View.GONE);
                btnCurveSwitchingtime6h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h1Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h1Press.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                btnCurveSwitchingtime6h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h2.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h2.setVisibility(View.GONE);
                btnCurveSwitchingtime6h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h2Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h2Press.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                btnCurveSwitchingtime6h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime12h3.setVisibility(View.VISIBLE);
                btnCurveSwitchingtime24h3.setVisibility(View.GONE);
                btnCurveSwitchingtime6h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime12h3Press.setVisibility(View.GONE);
                btnCurveSwitchingtime24h3Press.setVisibility(View.VISIBLE);
            }
        }
    }

    private AppCompatButton btnCurveSwitchingtime6h1Press;
    private AppCompatButton btnCurveSwitchingtime12h1Press;
    private AppCompatButton btnCurveSwitchingtime24h1Press;

    private AppCompatButton btnCurveSwitchingtime6h2Press;
    private AppCompatButton btnCurveSwitchingtime12h2Press;
    private AppCompatButton btnCurveSwitchingtime24h2Press;

    private AppCompatButton btnCurveSwitchingtime6h3Press;
    private AppCompatButton btnCurveSwitchingtime12h3Press;
    private AppCompatButton btnCurveSwitchingtime24h3Press;

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ll_all) {
            int id = view.getId();
            switch (id){
                case R.id.ll_all:
                    // Debounce with example numbers: if the last accepted tap was at 5,000 ms, a
                    // tap at 5,800 ms is ignored (6,000 > 5,800) and a tap at 6,001 ms is
                    // accepted.
                    if(restorePressTime_lasttime+1000>(System.currentTimeMillis())){
                        break;
                    }
                    // An exception from restorePressTime is reported to CrashReport and not
                    // rethrown. The tap time is still stored, so the debounce applies either way.
                    try {
                        restorePressTime();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                    restorePressTime_lasttime = System.currentTimeMillis();

                    break;
            }
            return;
        }

        if (view.getId() == R.id.iv_remoteshare_share) {
            // While the progress dialog is up, a second tap is ignored, so it cannot start another
            // round of share-id requests that would reset shareIdMap.
            if (isShowDialog()) {
                return;
            }
            showDialog();
            // A fresh map and the expected count are set before any request is sent. Each
            // successful obtainShareId response adds one entry, and the response that brings the
            // map up to needShareIdNum closes the dialog and sends the share.
            shareIdMap = new HashMap<>();
            needShareIdNum = AppApplication.getAppApplication().getBindingDevices().size();
            for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                obtainShareId(mac);
            }
            return;
        }

        if (view.getId() == R.id.iv_remoteshare_back) {
            // Leaving is done by posting an event rather than by navigating here. The shown code
            // does not say which component handles ToTemperatureMainFragmentMessageEvent.
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return;
        }

        // Each plain time button requests history for its slot from a start that lies 6, 12 or 24
        // hours before now (via DateUtils.getBackHourTime) up to now. It then records the range in
        // buttonPressMap and redraws the buttons. The chart changes only when the asynchronous
        // response arrives through onUpdateTemperatureScatterChartMessageEvent.
        if(view.getId() == R.id.btn_curve_switchingtime_6h_1){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 6);
            getCollectorData(1, startTime, endTime);
            buttonPressMap.put(1,1);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(1);

        }else if(view.getId() == R.id.btn_curve_switchingtime_12h_1){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 12);
            getCollectorData(1, startTime, endTime);
            buttonPressMap.put(1,2);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(1);

        }else if(view.getId() == R.id.btn_curve_switchingtime_24h_1) {
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 24);
            getCollectorData(1, startTime, endTime);
            buttonPressMap.put(1,3);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(1);

        }else if(view.getId() == R.id.btn_curve_switchingtime_6h_2){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 6);
            getCollectorData(2, startTime, endTime);
            buttonPressMap.put(2,1);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(2);

        }else if(view.getId() == R.id.btn_curve_switchingtime_12h_2){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 12);
            getCollectorData(2, startTime, endTime);
            buttonPressMap.put(2,2);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(2);

        }else if(view.getId() == R.id.btn_curve_switchingtime_24h_2) {
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 24);
            getCollectorData(2, startTime, endTime);
            buttonPressMap.put(2,3);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(2);

        }else if(view.getId() == R.id.btn_curve_switchingtime_6h_3){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 6);
            getCollectorData(3, startTime, endTime);
            buttonPressMap.put(3,1);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(3);

        }else if(view.getId() == R.id.btn_curve_switchingtime_12h_3){
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 12);
            getCollectorData(3, startTime, endTime);
            buttonPressMap.put(3,2);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(3);

        }else if(view.getId() == R.id.btn_curve_switchingtime_24h_3) {
            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackHourTime(endTime, 24);
            getCollectorData(3, startTime, endTime);
            buttonPressMap.put(3,3);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(3);

        }
        else if(view.getId() == R.id.btn_curve_switchingtime_6h_1_press || view.getId() == R.id.btn_curve_switchingtime_12h_1_press || view.getId() == R.id.btn_curve_switchingtime_24h_1_press){
            buttonPressMap.put(1,0);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(1);

            String deviceMac = getMacFromPosition(1);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart1, ChartDataType_RealTime, 0, 0);
        }else if(view.getId() == R.id.btn_curve_switchingtime_6h_2_press || view.getId() == R.id.btn_curve_switchingtime_12h_2_press || view.getId() == R.id.btn_curve_switchingtime_24h_2_press){
            buttonPressMap.put(2,0);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(2);

            String deviceMac = getMacFromPosition(2);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart2, ChartDataType_RealTime, 0, 0);
        }else if(view.getId() == R.id.btn_curve_switchingtime_6h_3_press || view.getId() == R.id.btn_curve_switchingtime_12h_3_press || view.getId() == R.id.btn_curve_switchingtime_24h_3_press ){
            buttonPressMap.put(3,0);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(3);

            String deviceMac = getMacFromPosition(3);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart3, ChartDataType_RealTime, 0, 0);
        }
    }

    /**
     * Inverts devicePosition through a Guava BiMap to turn a slot into its MAC. HashBiMap rejects
     * duplicate values, which the unique counter positions from onResume avoid. A slot with no
     * device returns null.
     */
    private String getMacFromPosition(int position){
        String macAddr = null;
        HashMap<String, Integer> map = devicePosition;
        BiMap<String, Integer> biMap = HashBiMap.create();
        biMap.putAll(map);
        BiMap<Integer, String> inverseBiMap = biMap.inverse();
        macAddr = inverseBiMap.get(position);
        return macAddr;
    }

    /**
     * Values for setData's dataType: 1 places points by index among 120 slots, and 2 places them
     * by time within a requested window. setData compares against the literals 1 and 2, so these
     * constants must keep those values.
     */
    private static final int ChartDataType_RealTime = 1;
    private static final int ChartDataType_History = 2;
    /**
     * Requests server history for the device in one slot and window. On result code 1000 it turns
     * each record's string y and "yyyy-MM-dd HH:mm:ss" x into a float and a timestamp. It then
     * posts both lists, together with the slot, MAC and window, as an event that
     * onUpdateTemperatureScatterChartMessageEvent draws on the main thread.
     */
    private void getCollectorData(int position, long startTime, long endTime) {
        HashMap<String, Integer> map = devicePosition;
        BiMap<String, Integer> biMap = HashBiMap.create();
        biMap.putAll(map);
        BiMap<Integer, String> inverseBiMap = biMap.inverse();
        String deviceMac = inverseBiMap.get(position);
        String sStartTime = DateUtils.formatDate2(startTime);
        String sEndTime = DateUtils.formatDate2(endTime);
        // The user id comes from the MMKV login store and is sent as a decimal string.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        CollectorDataListApi.DataBean dataBean = new CollectorDataListApi.DataBean();
        dataBean.setDeviceMac(deviceMac);
        dataBean.setStartTime(sStartTime);
        dataBean.setEndTime(sEndTime);
        CollectorDataListApi collectorDataListApi = new CollectorDataListApi().setData(dataBean)
                .setTimestamp(System.currentTimeMillis())
                .setUserId(""+userId)
                .setUserType(1);
        PostRequest postRequest = (PostRequest) EasyHttp.post(this).api(collectorDataListApi);
        postRequest.request(new HttpCallback<CollectorDataListApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(CollectorDataListApi.ResponseDataBean result) {
                super.onSucceed(result);
                // Any other code posts no event, so the chart keeps its previous data even though
                // the buttons already show the pressed range.
                if (1000 == result.getCode()) {
                    List<CollectorDataListApi.ResponseDataBean.DataBean> dataBeans = result.getData();
                    List<Float> scatteredlist = new LinkedList<>();
                    List<Long> scatteredTimelist = new LinkedList<>();
                    for (CollectorDataListApi.ResponseDataBean.DataBean dataBean : dataBeans) {
                        Float y = Float.parseFloat(dataBean.getY());
                        Long x = DateUtils.getTimestamp(dataBean.getX(), "yyyy-MM-dd HH:mm:ss");
                        // Records below 25.0 are dropped together with their timestamps, which
                        // keeps the two lists the same length. For example, 24.9 is skipped and
                        // 25.0 is kept.
                        if( y < 25.0F){
                            continue;
                        }
                        scatteredlist.add(y);
                        scatteredTimelist.add(x);
                    }
                    UpdateTemperatureScatterChartMessageEvent updateTemperatureScatterChartMessageEvent = new UpdateTemperatureScatterChartMessageEvent(scatteredlist, scatteredTimelist, position, deviceMac, startTime, endTime);
                    EventBus.getDefault().post(updateTemperatureScatterChartMessageEvent);
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here makes the receiver and the event handlers ignore input until the
        // next onResume.
        fragmentOnResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();

        fragmentOnResume = true;
        if (devicePosition == null) { devicePosition = new HashMap<>();}
        // Slots follow the current bound-device order: for bound devices [A, B], A gets 1 and B
        // gets 2. Device names are shown only for the first three.
        devicePosition.clear();
        IBindingDeviceModel iBindingDeviceModel = BindingDeviceModelImpl.getInstance();
        int count = 0;
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
            devicePosition.put(mac, ++count);
            String nickName = iBindingDeviceModel.getNickname(mac);
            if (count == 1) {
                tvDeviceName1.setText(nickName);
            } else if (count == 2) {
                tvDeviceName2.setText(nickName);
            } else if (count == 3) {
                tvDeviceName3.setText(nickName);
            }
        }

        int deviceCount = devicePosition.size();

        // Zero or one device uses the single-device layout (llDevice), and two or more use the
        // card list (llDevices).
        if (deviceCount <= 1) {
            llDevices.setVisibility(View.GONE);
            llDevice.setVisibility(View.VISIBLE);
        } else {
            llDevices.setVisibility(View.VISIBLE);
            llDevice.setVisibility(View.GONE);
        }

        // Slot cards and charts are shown for counts 1 to 3. A count above 3 matches no branch and
        // leaves visibility as it was.
        if (deviceCount == 1) {
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.GONE);
            llScatterchart3.setVisibility(View.GONE);
            updateButtonViewState(1);
        } else if (deviceCount == 2) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.GONE);

            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.GONE);
            updateButtonViewState(1);
            updateButtonViewState(2);
        } else if (deviceCount == 3) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.VISIBLE);

            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.VISIBLE);
            updateButtonViewState(1);
            updateButtonViewState(2);
            updateButtonViewState(3);
        }


        // With no device, the dial is drawn as not connected, and "00.00" parses to 0, which
        // showTempValue shows as "--.--".
        if (deviceCount == 0) {
            updateViewTimeOut(true);
            showTempValue("00.00");
        } else if (deviceCount == 1) {
            // The single-device path reads the MAC from the bound list as stored, without
            // stripping delimiters, for the test-user lookup, the timeout check and the
            // temperature managers.
            String deviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            IDeviceTestUserModel iDeviceTestUserModel = DeviceTestUserModelImpl.getInstance();
            String testUserName = iDeviceTestUserModel.getTestUserName(userId, deviceMac);
            tvTestusername.setText(""+testUserName);
            boolean bTimeout = DeviceTemperatureManager.deviceTimeOut(deviceMac);
            updateViewTimeOut(bTimeout);

            // Locale.US forces a dot as decimal separator, because showTempValue parses the string
            // back with Float.parseFloat, which would not accept a comma.
            DecimalFormat df = new DecimalFormat("##00.00", DecimalFormatSymbols.getInstance(Locale.US));
            float lastTemp = DeviceTemperatureManager.getlastTemperature(deviceMac);
            String sTemp = df.format(lastTemp);
            showTempValue(sTemp);

            // The maximum is clamped for display: 23.9 becomes 0 ("00.00"), 46.2 becomes 45.5 and
            // 37.2 stays 37.2.
            double dMaxTemp = DeviceTemperatureManager.getMaxTemperature(deviceMac).floatValue();
            if (dMaxTemp < 24.5) {
                dMaxTemp = 0;
            } else if (45.5 < dMaxTemp) {
                dMaxTemp = 45.5;
            }
            sTemp = df.format(dMaxTemp);
            tvMaxTemperature.setText(sTemp +"\u2103" );

            updateChart(deviceMac);

        } else if (deviceCount > 1) {
            // Cards are filled from ArgsManager's device positions, with MACs stripped of
            // delimiters. Each device's timeout look, temperature, maximum and chart are drawn
            // through the same helpers the live handlers use.
            Set<String> macsTemp = ArgsManager.getInstance().getDevicePosition().keySet();
            String deviceMac = "";
            float lastTemp = 00.00f;
            // update timeout state, temperature and chart
            for (String macTemp : macsTemp) {
                deviceMac = MacAddrUtils.macAddrRemoveDelimiter(macTemp);
                boolean bTimeout = DeviceTemperatureManager.deviceTimeOut(deviceMac);
                updateViewTimeOut(deviceMac, bTimeout);

                lastTemp = DeviceTemperatureManager.getlastTemperature(deviceMac);
                Integer batteryRemaining = DeviceTemperatureManager.getLastBatteryRemainingValue(deviceMac);
                // With no stored battery value, 0 is passed on.
                if(null == batteryRemaining) batteryRemaining = 0;
                updateTemperatureView(deviceMac, lastTemp, batteryRemaining);
                updateChart(deviceMac);
            }
        }


        // Builds the read-only reminder rows from HighTeminderModel: text with two decimals plus
        // ℃, and the state label for that temperature from getTemperatureType.
        List<RemoteSharedTemperatureReminderListAdapter.Bean> beanList = new LinkedList<>();
        for(String name : HighTeminderModel.getInstance().getTeminderNames()){
            HighTeminder highTeminder =  HighTeminderModel.getInstance().getHighTeminder(name);
            boolean temperatureReminderState = highTeminder.getTeminderON();
            float temperatureReminderData = highTeminder.getTemperature();
            boolean temperatureReminderMovedto = highTeminder.getExist();
            boolean temperatureReminderIsSelfdefined = highTeminder.getCustomize();

            // This formatter uses the default locale's symbols, unlike the Locale.US one above,
            // and pads to two integer digits: 5.3 gives "05.30".
            DecimalFormat df = new DecimalFormat("##00.00");
            String sTemp = df.format(temperatureReminderData);
            String temperatureText = sTemp+"\u2103";
            String temperatureState = getTemperatureType(temperatureReminderData);

            // Non-custom reminders are always listed. Custom ones are listed only when both
            // getExist and getTeminderON are true.
            if(!temperatureReminderIsSelfdefined){
                RemoteSharedTemperatureReminderListAdapter.Bean bean = new RemoteSharedTemperatureReminderListAdapter.Bean();
                bean.setCustomize(temperatureReminderIsSelfdefined);
                bean.setTemperatureText(temperatureText);
                bean.setTemperatureState(temperatureState);
                beanList.add(bean);
            }else {
                if(temperatureReminderIsSelfdefined && temperatureReminderMovedto && temperatureReminderState) {
                    RemoteSharedTemperatureReminderListAdapter.Bean bean = new RemoteSharedTemperatureReminderListAdapter.Bean();
                    bean.setCustomize(temperatureReminderIsSelfdefined);
                    bean.setTemperatureText(temperatureText);
                    bean.setTemperatureState(temperatureState);
                    beanList.add(bean);
                }
            }

        }

        temperatureReminderListAdapter.setData(beanList);
        // The adapter is set on the list again after new data is given to it.
        rvTemperatuereminderList.setAdapter(temperatureReminderListAdapter);
        updateChartTestuserName();
    }

    /**
     * Writes each device's test-user name into both text views of its slot. Slots come from
     * ArgsManager's map, not devicePosition. A MAC without a position is treated as 0, and only
     * positions 1 to 3 change any view.
     */
    private void updateChartTestuserName(){
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        IDeviceTestUserModel iDeviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        Set<String> macsTemp = ArgsManager.getInstance().getDevicePosition().keySet();
        for (String macTemp : macsTemp) {
            Integer pos = ArgsManager.getInstance().getDevicePosition().get(macTemp);
            if(null==pos){ pos = 0; }
            String testUserName = "";
            switch (pos) {
                case 1:
                    testUserName = iDeviceTestUserModel.getTestUserName(userId, macTemp);
                    tvTestusername1Rlin.setText(testUserName);
                    tvTestuser1.setText(testUserName);
                    break;
                case 2:
                    testUserName = iDeviceTestUserModel.getTestUserName(userId, macTemp);
                    tvTestusername2Rlin.setText(testUserName);
                    tvTestuser2.setText(testUserName);
                    break;
                case 3:
                    testUserName = iDeviceTestUserModel.getTestUserName(userId, macTemp);
                    tvTestusername3Rlin.setText(testUserName);
                    tvTestuser3.setText(testUserName);
                    break;
            }
        }
    }

    /**
     * Slot shown by the rotating tip line. getCurrentPosition steps it through 1..maxNum and back:
     * with maxNum 3, the calls return 1, 2, 3, 1, 2.
     */
    int currentPosition = 0;
    private int getCurrentPosition(int maxNum){
        if( currentPosition < maxNum ){
            ++currentPosition;
        } else {
            currentPosition = 1;
        }
        return currentPosition;
    }

    /**
     * tvMaxTemperatureValue holds the single-device maximum last written to the screen, so
     * onSecondEvent posts a UI update only when the clamped value changes.
     */
    double tvMaxTemperatureValue = 0;
    double tvMaxTemperatureValue1 = 0;
    double tvMaxTemperatureValue2 = 0;
    double tvMaxTemperatureValue3 = 0;

    /**
     * Wall-clock time of the last duration refresh done by TimeHandler.
     */
    long timerLatestTime = 0L;
    /**
     * Runs once per second event on an EventBus background thread, so every view change inside is
     * posted through runOnUiThread. Durations and connection state refresh on every event, and the
     * tip line changes only when the runtime counter is a multiple of 3.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSecondEvent(SecondEventMessageEvent secondEventMessage) {
        if(fragmentOnResume == false) return;
        if (AppApplication.getAppApplication().getBindingDevices().size()  > 0) {

            if (AppApplication.getAppApplication().getBindingDevices().size() > 1) {
                String deviceMac = "";
                // In multi-device mode, every slot's duration and timeout look are refreshed on
                // each event.
                Set<String> macsTemp = devicePosition.keySet();
                for (String macTemp : macsTemp) {
                    deviceMac = macTemp;
                    updateDeviceTestTimeView(deviceMac);
                }

                long runTime = secondEventMessage.getRuntime();
                // The tip advances only on runtime 3, 6, 9 and so on. A runtime of 0, 1, 2, 4 or 5
                // returns here, after the durations above have already been refreshed.
                if (runTime < 3 || (runTime % 3) != 0) {
                    return;
                }
                Set<String> deviceMacSet  = devicePosition.keySet();

                int deviceCount = deviceMacSet.size();
                // The tip rotates across slots: with three devices, successive multiples of 3 show
                // the tips for slots 1, 2, 3, 1 and so on.
                int deviceIndex = getCurrentPosition(deviceCount);
                String TemperatureTipText = TemperatureTipUtil.getTemperatureTip(getMacFromPosition(deviceIndex));
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(RemoteShareDevicesFragment.this.ll_thermometer_state_tip != null) {
                            /// 在开始的时间 ll_thermometer_state_tip为空

                            Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication() , R.anim.window_bottom_in);
                            ll_thermometer_state_tip.startAnimation(animation);
                        }
                        tvThermometerStateTip.setText(TemperatureTipText);
                    }
                });
            } else {
                // In single-device mode the MAC is stripped here before the timeout, duration and
                // maximum lookups.
                String deviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
                deviceMac = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
                updateDeviceTestTimeView(deviceMac, DeviceTemperatureManager.deviceTimeOut(deviceMac));

                double dMaxTemp = DeviceTemperatureManager.getMaxTemperature(deviceMac).floatValue();
                if (dMaxTemp < 24.5) {
                    dMaxTemp = 0;
                } else if (45.5 < dMaxTemp) {
                    dMaxTemp = 45.5;
                }

                // Compares the clamped value with the cached one, so an unchanged maximum posts
                // nothing to the UI thread.
                if(tvMaxTemperatureValue != dMaxTemp) {
                    DecimalFormat df = new DecimalFormat("##00.00");
                    final String sMaxTemperature = df.format(dMaxTemp);
                    tvMaxTemperatureValue      = dMaxTemp;
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvMaxTemperature.setText(sMaxTemperature +"\u2103" );
                        }
                    });
                }

                long runTime = secondEventMessage.getRuntime();
                if (runTime < 3 || (runTime % 3) != 0) {
                    return;
                }

                String TemperatureTipText = TemperatureTipUtil.getTemperatureTip(deviceMac);
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(RemoteShareDevicesFragment.this.ll_thermometer_state_tip != null) {
                            Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication() , R.anim.window_bottom_in);
                            ll_thermometer_state_tip.startAnimation(animation);
                        }
                        tvThermometerStateTip.setText(TemperatureTipText);
                    }
                });
            }
        }

    }


    /**
     * Refreshes the single-device duration and connection state. The duration is shown only while
     * a start time is stored (non-null, non-zero) and the device is not timed out. The state is
     * redrawn only when it differs from the static viewTimeOut.
     */
    private void updateDeviceTestTimeView(String deviceMac, boolean bTimeout){
        Long startTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
        if(null != startTime && 0 != startTime && !bTimeout ) {
            long timeOut = DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
            // The stored timeout time is subtracted from the elapsed time. For example, start 0,
            // now 3,600,000 and timeout 600,000 give 3,000,000 ms, or 50 minutes.
            long duration = System.currentTimeMillis() - startTime - timeOut;
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tvDuration.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                }
            });
        }
        // Comparing with viewTimeOut keeps the dial background and status text from being set
        // again every second when nothing changed.
        if (bTimeout != viewTimeOut) {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViewTimeOut(bTimeout);
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("20220720", "RemoteShareDevicesFragment:onStart");
    }

    private void updateViewTimeOut(boolean bTimeout) {
        // Switches the dial between the gray and the normal background with matching status text,
        // and stores the state in the static viewTimeOut for later change checks.
        if (bTimeout) {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
            tvHomeNavigationState.setText("设备未连接");
            this.viewTimeOut = bTimeout;
        } else {
            ivHomeThermometerBg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
            tvHomeNavigationState.setText("设备已连接");
            this.viewTimeOut = bTimeout;
        }
    }

    /*** 更新设备View **/
    private void updateViewTimeOut(String deviceMac, boolean bTimeout) {
        // Looks up the slot through ArgsManager's map, and a MAC without a slot returns with no
        // change. For the slot, it switches the card background, the name badge and the text
        // colours between the online and the timed-out resources, and records the state in
        // viewTimeOut1, viewTimeOut2 or viewTimeOut3 for the change check in
        // updateDeviceTestTimeView.
        Integer devicePostion = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (null == devicePostion) {
            return;
        }
        switch (devicePostion) {
            case 1:

                if (!bTimeout) {
                    ll_device1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                    tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                    tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                    tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    viewTimeOut1 = false;
                } else {
                    ll_device1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                    tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                    tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    viewTimeOut1 = true;
                }
                break;
            case 2:

                if (!bTimeout) {
                    ll_device2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                    tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                    tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                    tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    viewTimeOut2 = false;
                } else {
                    ll_device2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                    tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                    tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                    viewTimeOut2 = true;
                }
                break;
            case 3:
                if (!bTimeout) {
                    ll_device3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                    tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                    tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                    tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                    viewTimeOut3 = false;
                } else {
                    ll_device3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                    tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                    tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                    tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));

                    viewTimeOut3 = true;
                }
                break;
        }


    }

    public static int getXmlDef(Context context, int id) {
        // Returns the number stored in a dimension resource, truncated to int, without converting
        // its unit: a value written as 32sp yields 32. Callers pass it to setTextSize(int), which
        // reads it as sp.
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            return (int)TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Updates the dial's number and pointer on the UI thread. It returns at once on null. 0 or
     * text that cannot be parsed shows "--.--", below 24.5 shows "Low", above 45.5 shows "High",
     * and anything else shows two decimals at the larger text size.
     */
    private void showTempValue(String sVal) {
        if (sVal == null) {
            return;
        }

        getAttachActivity().runOnUiThread(() -> {
            String sTemp = sVal;
            if (sVal == null || sVal == null || sVal.equals("")) {

            }

            float fTemp = 0;
            // On a parse failure the exception goes to CrashReport and fTemp stays 0, so the dial
            // falls back to "--.--".
            try {
                if (sVal == null || sVal.equals("")) {
                    fTemp = 0;
                } else {
                    fTemp = Float.parseFloat(sVal);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

            // Examples: 0 gives "--.--", 23.8 gives "Low", 46.0 gives "High", and 37.456 gives
            // "37.46" (DecimalFormat rounds half-even).
            if (fTemp == 0) {
                tvHomeTermometerTemperature.setText("--.--");
                int dimensionPixelSize = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tvHomeTermometerTemperature.setTextSize(dimensionPixelSize);
            } else if (fTemp < 24.5F) {/// 低于下限
                tvHomeTermometerTemperature.setText("Low");
                int dimensionPixelSize = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tvHomeTermometerTemperature.setTextSize(dimensionPixelSize);
            } else if (fTemp > 45.5F) {/// 高于上限
                tvHomeTermometerTemperature.setText("High");
                int dimensionPixelSize = getXmlDef(getAttachActivity(), R.dimen.sp_32);
                tvHomeTermometerTemperature.setTextSize(dimensionPixelSize);
            } else { /// 正常显示
                DecimalFormat df = new DecimalFormat("##00.00");
                sTemp = df.format(fTemp);

                tvHomeTermometerTemperature.setText(sTemp);
                int dimensionPixelSize = getXmlDef(getAttachActivity(), R.dimen.sp_50);
                tvHomeTermometerTemperature.setTextSize(dimensionPixelSize);
            }
            // The pointer moves for every value, including 0, which temperatureToAngle places at
            // the below-25 angle.
            float angle = temperatureToAngle(fTemp);
            changeTriAngle(angle);
        });
    }

    /**
     * Rotates the pointer image and places it on a circle around ll_home_termometer at the given
     * angle. The radius is the number in dp_119 converted from dp to px. TransitionManager
     * animates the move from the previous constraint set.
     */
    private void changeTriAngle(float angle){
        ivHomeThermometerTri.setRotation( angle );
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(clHomeThermometer);
        int dimensionPixelSize = getXmlDef(getAttachActivity(), R.dimen.dp_119);
        constraintSet.constrainCircle(R.id.iv_home_thermometer_tri, R.id.ll_home_termometer, dip2px(getAttachActivity(),getXmlDef(getAttachActivity(), R.dimen.dp_119)), angle);
        TransitionManager.beginDelayedTransition(clHomeThermometer);
        constraintSet.applyTo(clHomeThermometer);

    }

    public static int dip2px(Context context, float dpValue) {
        // Converts dp to px with rounding to nearest: 119 dp at density 3.0 gives 357 + 0.5, which
        // truncates to 357.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Fills one slot's card: current value text, clamped maximum, state label and battery. It
     * returns without change for a MAC not in devicePosition, so it expects a delimiter-free MAC.
     */
    private void updateTemperatureView(String mac, double temperature, int batteryRemaining) {
        if (devicePosition.get(mac) == null) {
            return;
        }
        int position = devicePosition.get(mac);
        String temperatureText = "";
        // The current value uses the same 24.5 and 45.5 limits as showTempValue: 24.0 gives "Low",
        // 46.0 gives "High", and 37.2 gives "37.20℃". Only in-range values carry the ℃ suffix.
        if (temperature < 24.5) {
            temperatureText = "Low";
        } else if (temperature > 45.5) {
            temperatureText = "High";
        } else {
            DecimalFormat df = new DecimalFormat("##00.00");
            temperatureText = df.format(temperature)+"\u2103";
        }
        if (position == 1) {
            tvTemperature1.setText(temperatureText);
            // The maximum is formatted with getTemperatureStyle rather than with the clamp used on
            // the single-device screen.
            double dMaxTemp = DeviceTemperatureManager.getMaxTemperature(mac).floatValue();
            String sTemp = getTemperatureStyle(dMaxTemp);
            tvMaxTemperature1.setText(sTemp);
            tvTemperatureType1.setText(""+ getTemperatureType(temperature));
            updateBatteryView(ivHomePower1, tvBatteryRemaining1, batteryRemaining);
        } else if (position == 2) {
            tvTemperature2.setText(temperatureText);
            double dMaxTemp = DeviceTemperatureManager.getMaxTemperature(mac).floatValue();
            String sTemp = getTemperatureStyle(dMaxTemp);
            tvMaxTemperature2.setText(sTemp);
            tvTemperatureType2.setText(""+ getTemperatureType(temperature));
            updateBatteryView(ivHomePower2, tvBatteryRemaining2, batteryRemaining);
        } else if (position == 3) {
            tvTemperature3.setText(temperatureText);
            double dMaxTemp = DeviceTemperatureManager.getMaxTemperature(mac).floatValue();
            String sTemp = getTemperatureStyle(dMaxTemp);
            tvMaxTemperature3.setText(sTemp);
            tvTemperatureType3.setText(""+ getTemperatureType(temperature));
            updateBatteryView(ivHomePower3, tvBatteryRemaining3, batteryRemaining);
        }
    }

    /**
     * Last connection state drawn on each slot card. All three start as timed out, so the first
     * real check that finds a device online triggers a redraw.
     */
    private boolean viewTimeOut1 = true;
    private boolean viewTimeOut2 = true;
    private boolean viewTimeOut3 = true;
    /**
     * Refreshes one slot's card each second: it redraws the timeout look when the state differs
     * from that slot's viewTimeOut flag, and shows the time since the stored start. The MAC must
     * be a key of devicePosition, because the slot is unboxed straight from the lookup.
     */
    private void updateDeviceTestTimeView(String deviceMac){

        int position = devicePosition.get(deviceMac);


        LogUtils.i("20220707",""+deviceMac);
        if (position == 1) {
            boolean bTimeout = DeviceTemperatureManager.deviceTimeOut(deviceMac);
            if (viewTimeOut1 != bTimeout) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewTimeOut(deviceMac, bTimeout);
                    }
                });
            }
            Long startTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
            if(null != startTime && 0 != startTime ){
                // Unlike the single-device overload, this duration counts all time since the
                // start, with no timeout time subtracted.
                long duration = System.currentTimeMillis() - startTime;
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration1.setText(""+com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                    }
                });
            }
        } else if (position == 2) {
            boolean bTimeout = DeviceTemperatureManager.deviceTimeOut(deviceMac);
            if (viewTimeOut2 != bTimeout) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewTimeOut(deviceMac, bTimeout);
                    }
                });
            }
            Long startTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
            if(null != startTime && 0 != startTime ){
                long duration = System.currentTimeMillis() - startTime;
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration2.setText(""+com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                    }
                });
            }
        } else if (position == 3) {
            boolean bTimeout = DeviceTemperatureManager.deviceTimeOut(deviceMac);
            if (viewTimeOut3 != bTimeout) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateViewTimeOut(deviceMac, bTimeout);
                    }
                });
            }
            Long startTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
            if(null != startTime && 0 != startTime ){
                long duration = System.currentTimeMillis() - startTime;
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration3.setText(""+com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                    }
                });
            }
        }
    }

    // Caps the displayed maximum at 45.5; lower values are shown as they are
    private String getTemperatureStyle(double dMaxTemp){
        // Examples: 46.1 gives "45.50℃", 37.2 gives "37.20℃", and 23.0 gives "23.00℃".
        double maxTemperature = dMaxTemp;
        if (!(dMaxTemp < 24.5) && 45.5 < dMaxTemp) {
            maxTemperature = 45.5;
        }
        DecimalFormat df = new DecimalFormat("##00.00");
        String sTemp = df.format(maxTemperature);
        return sTemp+"\u2103";
    }

    /**
     * Receives history data posted by getCollectorData. It runs on the main thread and draws
     * into the chart for the event's position. Positions outside 1 to 3 leave the chart null, and
     * setData then returns without drawing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTemperatureScatterChartMessageEvent(UpdateTemperatureScatterChartMessageEvent event) {
        List<Float> valuelist = event.getValuelist();
        List<Long> valueTimeList = event.getValueTimeList();
        int devicePostion = event.getDevicePostion();
        String deviceMac = event.getDeviceMac();
        long startTime = event.getStartTime();
        long endTime = event.getEndTime();
        ScatterChart scatterChart = null;
        if (devicePostion == 1) {
            scatterChart = homeTermometerChart1;
        } else if (devicePostion == 2) {
            scatterChart = homeTermometerChart2;
        } else if (devicePostion == 3) {
            scatterChart = homeTermometerChart3;
        }

        setData(valuelist, valueTimeList, scatterChart, ChartDataType_History, startTime, endTime);
    }

    /**
     * Draws a value list into a chart as seven coloured scatter sets split by temperature band. x
     * is an index share of 120 slots for live data (type 1) or a time share of the window for
     * history (type 2). valueTimeList must have at least as many entries as valuelist, because it
     * is indexed in step with it. A null chart returns without drawing.
     */
    private void setData(List<Float> valuelist , List<Long> valueTimeList, ScatterChart scatterChart, int dataType ,long startTime,long endTime) {
        if(null == scatterChart) return;
        float x = 0;

        ArrayList<Entry> values25To36 = new ArrayList<>();
        ArrayList<Entry> values36To375 = new ArrayList<>();
        ArrayList<Entry> values375To38 = new ArrayList<>();
        ArrayList<Entry> values38To385 = new ArrayList<>();
        ArrayList<Entry> values385To39 = new ArrayList<>();
        ArrayList<Entry> values39To45 = new ArrayList<>();
        ArrayList<Entry> values45Up = new ArrayList<>();

        int valueIndex = 0;

        for (Float value : valuelist) {
            float val = value;
            double dvalue = val;
            // Live example: the point at index 60 goes to 60 / 120 = 0.5. History example: in a
            // 6-hour window, a record 3 hours after the start also goes to 0.5.
            if(1 == dataType){
                x = getReportEventPercentagePosition(120, valueIndex);
            }else{
                x = getReportEventPercentagePosition(startTime, endTime, valueTimeList.get(valueIndex));
            }
            // Each entry carries its original time and degree value, so the marker can show them,
            // while the y value is the converted chart value.
            TemperatureMarkerViewData temperatureMarkerViewData = new TemperatureMarkerViewData(valueTimeList.get(valueIndex), (float) dvalue);
            // Band edges: 25 to below 36, 36 to below 37.5, 37.5 to below 38, 38 to below 38.5,
            // 38.5 to below 39, 39 to below 45, and 45 and up. For example, 37.6 goes to the third
            // set. Values below 25 join no set.
            if (val >= 25 && val < 36) {
                values25To36.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 36 && dvalue < 37.5) {
                values36To375.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (dvalue >= 37.5 && val < 38) {
                values375To38.add(new Entry(x,  TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 38 && dvalue < 38.5) {
                values38To385.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (dvalue >= 38.5 && val < 39) {
                values385To39.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 39 && val < 45) {
                values39To45.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            } else if (val >= 45) {
                values45Up.add(new Entry(x, TemperatureValueUtils.toChartValue(val), temperatureMarkerViewData));
            }
            // The index advances for every value, even one placed in no set, so x positions and
            // timestamps stay aligned with the list order.
            valueIndex+=1;
        }

        // All seven sets go into the chart even when empty. The 45-and-up set reuses the 39 to 45
        // colour, so points above 39 look the same.
        ScatterDataSet set1 = new ScatterDataSet(values25To36, "体温");
        set1.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawValues(false);
        set1.setScatterShapeSize(8);

        ScatterDataSet set2 = new ScatterDataSet(values36To375, "体温");
        set2.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setDrawValues(false);
        set2.setScatterShapeSize(8);

        ScatterDataSet set3 = new ScatterDataSet(values375To38, "体温");
        set3.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setDrawValues(false);
        set3.setScatterShapeSize(8);

        ScatterDataSet set4 = new ScatterDataSet(values38To385, "体温");
        set4.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set4.setDrawValues(false);
        set4.setScatterShapeSize(8);

        ScatterDataSet set5 = new ScatterDataSet(values385To39, "体温");
        set5.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8);

        ScatterDataSet set6 = new ScatterDataSet(values39To45, "");
        set6.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8);

        ScatterDataSet set7 = new ScatterDataSet(values45Up, "");
        set7.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);
        dataSets.add(set6);
        dataSets.add(set7);

        ScatterData data = new ScatterData(dataSets);
        // x position of the last point; labels left of it show the start time, others the end time
        float finalEndPostion = x;

        // The axis formatter labels by position against the last point's x. For live data with
        // fewer than 120 points, it shows the first timestamp on the left and the first timestamp
        // plus 600,000 ms (10 minutes) from there on. With 120 or more points it shows the first
        // and the last timestamps. For example, with 60 points the last x is 59 / 120, about 0.49.
        scatterChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String timeText = "";
                try {
                if(1 == dataType){
                    if(valueTimeList.size() > 0) {
                        if( valueTimeList.size() < 120){
                            timeText = value < finalEndPostion ? DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0)) : DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0)+10*60*1000);
                        }else{
                            boolean state = value < finalEndPostion;
                            if(state){
                                timeText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get(0));
                            }else{
                                timeText = DateUtil.formatLongToHourMinutesSeconds(valueTimeList.get( valueTimeList.size()-1));
                            }
                        }
                    }
                }else if(2 == dataType){
                    // History labels show the requested window's start left of the last point and
                    // its end from there on. Any exception inside the formatter yields an empty
                    // label.
                    timeText = value < finalEndPostion ? DateUtils.formatDate1(startTime) : DateUtils.formatDate1(endTime);
                }
                } catch (Exception e) {

                }
                return timeText;
            }
        });

        // Setting the data replaces every previous set, and invalidate triggers the redraw.
        scatterChart.setData(data);
        scatterChart.invalidate();
    }

    /**
     * Share ids by the MAC given in each response, filled by obtainShareId. needShareIdNum is the
     * number of entries that must arrive before sendRemoteShare runs.
     */
    private Map<String, Long> shareIdMap = new HashMap<>();
    private int needShareIdNum = 0;
    /**
     * Requests a share record for one device. It attaches the test event id and device id only
     * when they are non-null and non-zero, and the test-member id when it is non-null. Only a
     * successful response adds to shareIdMap. A failed request adds nothing, so it does not count
     * toward needShareIdNum.
     */
    private void obtainShareId(String mac) {
        ShareRecordAddApi.DataBean dataBean = new ShareRecordAddApi.DataBean();
        dataBean.setDeviceMac(mac);
        Long eventId = DeviceTemperatureManager.getDeviceTestEventId(mac);
        if(null!=eventId  && 0!=eventId) { dataBean.setEventId(eventId); }
        Long deviceId = DeviceTemperatureManager.getDeviceId(mac);
        if(null!=deviceId && 0!=deviceId) {dataBean.setDeviceId(deviceId);}
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        IDeviceTestUserModel iDeviceTestUserModel = new DeviceTestUserModelImpl();
        Long memberId = iDeviceTestUserModel.getTestUserId(userId, mac);
        if(null!=memberId) {dataBean.setTestMemberId(memberId);}

        ShareRecordAddApi shareRecordAddApi = new ShareRecordAddApi()
                .setUserId("" + userId)
                .setUserType(1)
                .setData(dataBean)
                .setTimestamp(System.currentTimeMillis());
        PostRequest postRequest = (PostRequest) EasyHttp.post(this).api(shareRecordAddApi);
        postRequest.request(new HttpCallback<ShareRecordAddApi.ResponseDataBean>(this) {

            @Override
            public void onSucceed(ShareRecordAddApi.ResponseDataBean result) {
                super.onSucceed(result);
                if (BaseApi.isRequestSuccess(result.getCode())) {
                    ShareRecordAddApi.ResponseDataBean.DataBean dataBean = result.getData();
                    shareIdMap.put(dataBean.getDeviceMac(), dataBean.getId());
                    // With three bound devices, the third successful response makes the size 3 and
                    // triggers the share. Responses for the same MAC overwrite each other and do
                    // not raise the count.
                    if (shareIdMap.size() >= needShareIdNum) {
                        hideDialog();
                        sendRemoteShare();
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Sends one share entry per bound device, numbered from 1 in bound-device order, each with the
     * member name and share id. When isInstalledWX reports false, only a toast is shown.
     */
    private void sendRemoteShare() {
        RemoteShareApi remoteShareApi = new RemoteShareApi();
        boolean isInstalledWX = remoteShareApi.isInstalledWX();
        if (isInstalledWX) {
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
            HashMap<Integer, RemoteShareApi.RemoteShareData> remoteShareDataMap = new HashMap();
            int idx = 1;
            for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
                mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
                IDeviceTestUserModel iDeviceTestUserModel = DeviceTestUserModelImpl.getInstance();
                String memberName = MemberManager.getInstance().getMemberByMac(mac, userId);
                // The lookup uses the delimiter-stripped MAC, so the MAC in the server response
                // must be in the same stripped form for the id to be found.
                long shareId = shareIdMap.get(mac);
                RemoteShareApi.RemoteShareData remoteShareData = new RemoteShareApi.RemoteShareData(mac, memberName, "" + shareId);
                remoteShareDataMap.put((idx++), remoteShareData);
            }
            remoteShareApi.remoteShare(remoteShareDataMap);
        } else {
            ToastUtils.show("未安装微信！");
        }
    }

    // relative x position of a timestamp inside the time range
    private float getReportEventPercentagePosition(long reportEvent_StartTime, long reportEvent_EndTime, long time){
        // Example: window start 1,000 ms, end 11,000 ms, time 6,000 ms gives 5,000 / 10,000 = 0.5.
        // Times outside the window fall below 0 or above 1.
        long totalTime = reportEvent_EndTime - reportEvent_StartTime;
        float dTime = (float) (time - reportEvent_StartTime) ;
        return dTime/totalTime;
    }
    // relative x position of an index among the given number of points
    private float getReportEventPercentagePosition(int TemperatureVal,int index){
        // Example: index 30 of 120 gives 0.25, and index 120 gives 1.0.
        return (float)index / (float)TemperatureVal ;
    }


    /**
     * Returns every pressed slot to live data, as tapping its pressed copy would, and redraws it
     * from the recent lists. Slots already at 0 are left alone. Checks stop at the bound-device
     * count, so with two devices slot 3 is never touched.
     */
    private void restorePressTime(){///还原按钮，并刷新最近的数据
        Integer pressState = 0;
        int size = AppApplication.getAppApplication().getBindingDevices().size();
        if(size<1) return;
        if(AppApplication.getAppApplication().getBindingDevices().size() < 1) return;
        if(null==buttonPressMap.get(1) || buttonPressMap.get(1) == pressState){

        }else{
            buttonPressMap.put(1,pressState);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(1);

            String deviceMac = getMacFromPosition(1);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart1, ChartDataType_RealTime, 0, 0);
        }

        // With fewer than two devices, slot 2 is not checked.
        if(AppApplication.getAppApplication().getBindingDevices().size() < 2) return;
        if(null==buttonPressMap.get(2) || buttonPressMap.get(2) == pressState){

        }else{
            buttonPressMap.put(2,pressState);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(2);

            String deviceMac = getMacFromPosition(2);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart2, ChartDataType_RealTime, 0, 0);
        }

        if(AppApplication.getAppApplication().getBindingDevices().size() < 3) return;
        if(null==buttonPressMap.get(3) || buttonPressMap.get(3) == pressState){

        }else{
            buttonPressMap.put(3,pressState);/// 按钮是否被按下， 0是没有按下
            updateButtonViewState(3);

            String deviceMac = getMacFromPosition(3);
            List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
            if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
                valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
            List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
            if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
                valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
            setData(valuelist_10s, valueTimelist_10s, homeTermometerChart3, ChartDataType_RealTime, 0, 0);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, pairing the registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles device-found events on the poster's thread (POSTING), reading the values there and
     * posting the view update to the UI thread. One bound device updates the dial, and more update
     * the card for the event's MAC.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
        if(fragmentOnResume == false) return;
        int bindingNum = AppApplication.getAppApplication().getBindingDevices().size();
        if (bindingNum > 0) {
            String macValue = event.getMac();
            double value = event.getValue();
            int batteryRemaining = event.getBatteryRemaining();
            int rssi = event.getRssi();
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bindingNum == 1) {
                        // The value is formatted with Locale.US, so that showTempValue can parse
                        // it back with Float.parseFloat.
                        DecimalFormat df = new DecimalFormat("##00.00", DecimalFormatSymbols.getInstance(Locale.US));
                        String sTemp = df.format(value);
                        showTempValue(sTemp);
                    } else {
                        updateTemperatureView(macValue, value, batteryRemaining);
                    }
                }
            });
        }

    }

    /**
     * Static flag shared across the app through the two accessors below. Nothing in this class
     * reads or writes it.
     */
    private static boolean needRetime = false;
    public static boolean isNeedRetime() {
        return needRetime;
    }

    public static void setNeedRetime(boolean needRetime) {
        RemoteShareDevicesFragment.needRetime = needRetime;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitTemperatureValueMessageEvent(SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent) {
        if(fragmentOnResume == false) return;
        String deviceMac = submitTemperatureValueMessageEvent.getDeviceMac();
        Integer pos =  ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (null == pos) {
            return;
        }
        Long lastWriteTime = DeviceTemperatureManager.getUpdateScatter(deviceMac);//### 最后一次刷新图表
        if(null != lastWriteTime){
            Long duration = System.currentTimeMillis() - lastWriteTime;
            // Example: last redraw at 0 ms. An event at 12,000 ms redraws only a slot-1 device,
            // and one at 300,000 ms redraws any slot. Each redraw stores the new time.
            if( duration >= 5*60*1000 ){ /// 刷新图表

                updateChart(deviceMac);
                DeviceTemperatureManager.putUpdateScatter(deviceMac,System.currentTimeMillis());
            }else if( duration >= 10*1000) {
                if(pos == 1){ /// 在图表第一个设备，刷新图表

                    updateChart(deviceMac);
                    DeviceTemperatureManager.putUpdateScatter(deviceMac,System.currentTimeMillis());
                }
            }

        }else{
            // No stored time yet: the time is stored and the chart is left as it is.
            DeviceTemperatureManager.putUpdateScatter(deviceMac,System.currentTimeMillis());
        }
    }

    /**
     * Redraws one device's chart from its recent lists, creating empty lists in
     * DeviceTemperatureManager when they are missing. It expects a MAC that is a key of
     * devicePosition. It does nothing while that slot shows history, so live updates do not
     * overwrite the history chart.
     */
    private void updateChart(String deviceMac) {
        List<Float> valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
        if(null == valuelist_10s){ DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<Float>());
            valuelist_10s = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac); }
        List<Long> valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
        if(null == valueTimelist_10s){ DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<Long>());
            valueTimelist_10s = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac); }
        int position = devicePosition.get(deviceMac);
        ScatterChart scatterChart = null;
        if (position == 1){
            scatterChart = homeTermometerChart1;
        } else if (position == 2){
            scatterChart = homeTermometerChart2;
        } else if (position == 3){
            scatterChart = homeTermometerChart3;

        }
        Integer buttonState = buttonPressMap.get(position);
        if( null==buttonState || buttonState == 0) { /// 按钮是否被按下， 0是没有按下
            setData(valuelist_10s, valueTimelist_10s, scatterChart, ChartDataType_RealTime, 0, 0);
        }
    }

    // Maps a temperature onto the dial; each 0.1 degree step adds a range-specific angle
    private float temperatureToAngle(float temperate){
        // Within a band, the step count is truncated: 38.2 gives (int)(0.2 / 0.1) = 2, so the
        // angle is 180 + 2 × 4.6 = 189.2. Below 25 the angle is fixed at 40, and from 45 on it is
        // fixed at 320.
        float angle = 0;
        if(temperate < 25){
            angle = 40;
        }else if(25<=temperate&&temperate<36){
            int value = (int)((temperate - 25)/0.1F);
            angle =  40 + value*0.4545F;
        }else if(36<=temperate&&temperate<37.5F){
            int value = (int)((temperate - 36)/0.1F);
            angle =  90 + value*3.7333F;
        }else if(37.5F<=temperate&&temperate<38){
            int value = (int)((temperate - 37.5F)/0.1F);
            angle =  146 + value*6.8F;
        }else if(38<=temperate&&temperate<38.5F){
            int value = (int)((temperate - 38)/0.1F);
            angle =  180 + value*4.6F;
        }else if(38.5F<=temperate&&temperate<39){
            int value = (int)((temperate - 38.5F)/0.1F);
            angle =  203 + value*4.4F;
        }else if(39<=temperate&&temperate<41){
            int value = (int)((temperate - 39)/0.1F);
            angle =  225 + value*3.35F;
        }else if(41<=temperate&&temperate<45){
            int value = (int)((temperate - 41)/0.1F);
            angle =  292 + value*0.7F;
        }else if(45<=temperate){
            angle = 320;
        }

        // Adds 180 and wraps into 0 to under 360: 189.2 becomes 369.2 and then 9.2, 40 becomes
        // 220, and 320 becomes 140.
        angle = angle+180;
        if(angle>=360){
            angle  = angle - 360;
        }
        return angle;
    }

    /**
     * Returns the state label for a temperature using the same 24.5 and 45.5 limits as the display
     * code. In between, the labels change at 30, 36, 37.5, 38, 39 and 41, and the ranges 30 to 36
     * and 36 to 37.5 share one label. For example, 38.6 falls in the 38 to below 39 label.
     */
    private String getTemperatureType(double temperature){
        String temperature_state = "";
        if (temperature < 24.5) {
            temperature_state = "超下限";
        } else if((24.5 <=temperature) && (temperature < 30)){
            temperature_state = "未贴合";
        } else if((30 <= temperature) && (temperature < 36)){
            temperature_state = "正常";
        } else if((36 <= temperature) && (temperature < 37.5)){
            temperature_state = "正常";
        } else if((37.5 <= temperature) && (temperature < 38)){
            temperature_state = "低温";
        } else if((38 <= temperature) && (temperature < 39)){
            temperature_state = "中温";
        } else if((39 <= temperature) && (temperature < 41)){
            temperature_state = "高温";
        } else if((41 <= temperature) && (temperature < 45.5)){
            temperature_state = "超高温";
        }else {
            temperature_state = "超上限";
        }
        return temperature_state;
    }

    private void updateBatteryView(ImageView ivHomePower, TextView _tvBatteryRemaining, int batteryRemaining) {
    }

    /**
     * Runs on the Looper of the thread that built it. Message 1, posted by timerTask, refreshes
     * every slot's duration and timeout look and stores the refresh time in timerLatestTime. Any
     * other message id is ignored.
     */
    class TimeHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                for (String mac : devicePosition.keySet()) {
                    updateDeviceTestTimeView(mac);
                }
                timerLatestTime = System.currentTimeMillis();
            }
        }
    }

}
