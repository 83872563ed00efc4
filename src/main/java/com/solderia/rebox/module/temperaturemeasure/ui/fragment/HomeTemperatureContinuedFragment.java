/*
 * Shows the first bound thermometer on a home page: a dial whose needle follows the latest
 * reading, the highest temperature in one of two modes, the test's elapsed time, a banded scatter
 * chart over a selectable window, and a spinner that picks the test member who owns new readings.
 * Bus events drive it. BLE readings update the dial and reach upData, which throttles chart
 * reloads through getCollectorData into setData. A per-second event refreshes time, connection
 * state and debug labels. Most paths share the static mac, the window and mode fields, and
 * ArgsManager's resume flag, which background handlers check before touching views.
 */
package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import android.widget.PopupWindow;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.AddEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.MaxTempMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.MemberCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.RemoteMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TimeSysMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateBattryViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateData;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMenberAdpterMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.http.rx.BaseObserver;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.ui.bar.StatusBarUtil;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.common.utils.Tools;
import com.solderia.rebox.common.utils.VersionUitls;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.database.model.ITestMemberModel;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.guidancemanual.ui.dialog.HomeFragmentGuideV3Dialog;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserEditAdapter;
import com.solderia.rebox.widget.MoreListPopup;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberAddApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberEditApi;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateTActivity;
import com.solderia.rebox.module.personalcenter.util.TestMemberUtil;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.solderia.rebox.module.remoteshare.http.RemoteShareApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorApiCommonValue;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import com.solderia.rebox.module.temperaturemeasure.ui.activity.FullTemperatureChartActivity;
import com.solderia.rebox.module.temperaturemeasure.ui.util.TemperatureTipUtil;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Overrides AppFragment's getLayoutId, initView and initData hooks and uses its findViewById,
 * setOnClickListener, showDialog and hideDialog helpers. Every view field below stays null until
 * initView assigns it, so handlers that run earlier must not reach them.
 */
public class HomeTemperatureContinuedFragment extends AppFragment {

    public static final String TAG = "HomeTemperatureContinuedFragment";

    private LinearLayout llAll;
    private LinearLayout ll_thermometer_state_tip;
    private ImageView home_main_thermometer_tri_ic;
    private TextView tv_home_navigation_state;
    private ConstraintLayout cl_home_thermometer;
    private ImageView iv_home_thermometer_bg;

    /**
     * Connection state last painted by updateViewTimeOut. It starts at true, so the first check
     * that finds the device connected differs from it and repaints the connected colours and text.
     */
    private boolean viewTimeOut = true;

    private TextView tv_duration;
    private TextView tv_max_temperature;

    private FrameLayout layoutEventRecord;

    /**
     * Built in initView around the scatter chart. setData takes its marker view from it, and
     * onResume, the device-count handler and onDestroyView use it to clear the chart.
     */
    private HomeTemperatureChartManager homeTemperatureChartManager;

    private ScatterChart home_termometer_chart;

    private TextView tv_home_termometer_temperature;
    private Spinner sp_testuser;
    private AppCompatButton btnCurveSwitchingtime10m1;
    private AppCompatButton btnCurveSwitchingtime3h1;
    private AppCompatButton btnCurveSwitchingtime6h1;
    private AppCompatButton btnCurveSwitchingtime12h1;
    private AppCompatButton btnCurveSwitchingtime24h1;
    /**
     * Window buttons in index order: 0 = 10 minutes, 1 = 3 h, 2 = 6 h, 3 = 12 h, 4 = 24 h.
     * updateTemperatureButtonStyle, updateChart and the full-chart intent all use this same
     * numbering.
     */
    private List<AppCompatButton> durationBtnList;
    /**
     * Selected chart window, using the numbering above. It starts at 0, so the 10-minute view is
     * used until a button or updateChart changes it. setData also reads it to pick the axis label
     * format.
     */
    private int currentDurationPosition = 0;

    /**
     * Chart type passed to setData by every caller in this class.
     */
    private static final int ChartDataType_RealTime = 1;

    /**
     * Debug labels. initDatachart shows them only when MMKV's view-RSSI setting is on.
     * onSecondEvent fills the R, T, ST, D, SN, DT, battery and H labels, and the UpdateData
     * handler writes into the history label.
     */
    private TextView tv_broadcast_r;
    private TextView tv_broadcast_t;
    private TextView tv_broadcast_rt;
    private TextView tv_broadcast_d;
    private TextView tv_broadcast_his;
    private TextView tvBroadcastMac;
    private TextView tvBroadcastTime;
    private TextView tvBroadcastBattry;
    private TextView tv_broadcast_h;

    /**
     * Kept so testuserNameEdit can close the rename dialog once the new name has passed the censor
     * check.
     */
    private BaseDialog.Builder testUserNameEditBialog;

    private View popularScience;
    private AppCompatButton btnInfo;

    /**
     * True between onResume and onPause. The spinner listener opens the add-member and
     * change-member dialogs only while it is set.
     */
    private boolean isResume = false;

    private TextView tvMaxTemperatureTitle;

    /**
     * Highest-temperature mode: 0 = highest in the last hour, 1 = highest over the whole event.
     * initView restores it per device from MMKV, and the title popup changes it.
     */
    private int selectTemperaturePopupWindowPosition = 0;

    /**
     * Spinner rows. After setSpinnerTestUser this holds every local test member followed by
     * exactly one add row with user id -1, so the last index is always the add entry.
     */
    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();

    private BaseDialog.Builder testUserAddBialog;
    /**
     * Index of the last real member picked in the spinner. The cancel button of onTestNameAdd's
     * dialog reselects it.
     */
    int position = 0;
    private BaseDialog.Builder changeTestUserDialog;
    /**
     * Set just before a programmatic setSelection. The next onItemSelected then only saves the
     * choice through changeTestUserSingleSave instead of asking the user to confirm a change, and
     * it clears the flag again.
     */
    boolean isCancleSelectChangeTestUser = false;

    /**
     * Delimiter-free MAC of the first bound device, copied by onSecondEvent. The SN debug label
     * shows its tail.
     */
    String currentMac = "";

    /**
     * onSecondEvent counts whole seconds since the latest BLE scan into
     * lastSecondEventTimeInterval. When that count falls back to 0 because a new scan arrived, the
     * old count moves here and is shown as D. Example: with scans 7 s apart, D reads 6 or 7,
     * depending on where the ticks fall.
     */
    long lastTimeInterval = 0;
    long lastSecondEventTimeInterval = 0;
    /**
     * Snapshots of the first bound device taken by onSecondEvent, both while the page is hidden
     * and while it is shown, and displayed in the debug labels.
     */
    int lastRssi = 0;
    int batteryRemainingReality = 0;
    long deviceSettingTime = 0;
    float lastShellTemperature = 0f;
    float highestTemperature = 0f;

    /**
     * Milliseconds since the current event's createTime, recomputed by updateDeviceTestTimeView
     * before it formats the elapsed time.
     */
    long duration = 0l;
    /**
     * Test start time last read from DeviceTemperatureManager. A value of null or 0 means no start
     * is recorded, and updateDeviceTestTimeView then leaves the elapsed time alone.
     */
    Long devcieTestStartTime = 0L;


    /**
     * Highest value last shown by initDatachart. It goes back to 0 whenever the label is reset to
     * the placeholder.
     */
    double tvMaxTemperatureValue = 0;

    /**
     * Logged-in account id, read from MMKV in initData. Member lookups, the member-list request
     * and the device-test-user records are keyed by it.
     */
    private long userId;


    /**
     * Time of the last accepted add-member request, shared by both add handlers. Each drops a call
     * that arrives within 500 ms of it. Example: calls at 1,000 ms and 1,300 ms open one dialog,
     * because the second is 300 ms after the first.
     */
    long receiveTestNameAddMessageEventLastTime = 0l;

    /**
     * Guide dialog opened by the info button and dismissed in onPause.
     */
    HomeFragmentGuideV3Dialog guideDialog;


    /**
     * Firmware-update dialog built by showUpdialog.
     */
    BaseDialog updiaolog;


    /**
     * Static, so other classes can request a member-list refresh. initDatachart checks it, and
     * both update methods clear it before sending their request.
     */
    private static boolean needUpdateTestMenberAdpter = false;

    public static boolean isNeedUpdateTestMenberAdpter() {
        return needUpdateTestMenberAdpter;
    }

    public static void setNeedUpdateTestMenberAdpter(boolean _needUpdateTestMenberAdpter) {
        needUpdateTestMenberAdpter = _needUpdateTestMenberAdpter;
    }


    /**
     * Static flag. This fragment sets it to true whenever it stores a new current test member: a
     * default member in setSpinnerTestUser or a newly added one in testuserAdd.
     */
    private static boolean needRetime = false;

    public static boolean isNeedRetime() {
        return needRetime;
    }

    public static void setNeedRetime(boolean _needRetime) {
        needRetime = _needRetime;
    }


    /**
     * Static, so it is shared across instances: the MAC of the device whose data is shown. It is
     * set from the first bound device by the delayed initial load and by each accepted BLE
     * reading. getCollectorData refuses to query unless it appears in the bound list.
     */
    private static String mac;


    /**
     * Returns a dimension resource's number without unit conversion. TypedValue.complexToFloat
     * only unpacks the stored value, so a dimension written in dp comes back as that dp count,
     * truncated to int. Callers convert it themselves with Tools.dip2px, or pass it to
     * setTextSize, which reads a bare number as sp. The lock is needed because every call reuses
     * the same TypedValue.
     */
    public static int getXmlDef(Context context, int id) {
        synchronized (mTmpValue) {
            TypedValue value = mTmpValue;
            context.getResources().getValue(id, value, true);
            return (int) TypedValue.complexToFloat(value.data);
        }
    }

    /**
     * Scratch value for getXmlDef. Static field initialisers run when the class loads, before any
     * call to getXmlDef can happen.
     */
    private static TypedValue mTmpValue = new TypedValue();


    /**
     * Chart x position, a 0..1 fraction, of the second point drawn by setData, or 1 for an empty
     * list. The axis formatter labels any x at or below it with the window start and anything
     * beyond it with the window end.
     */
    float finalEndPostion = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_fragment;
    }

    @Override
    public void onPause() {
        // Clearing both resume flags stops the spinner dialogs and makes the bus handlers skip
        // their view updates while the page is hidden.
        isResume = false;

        try {
            // Resets ArgsManager's popup flag and closes the guide so it does not stay over a
            // paused page. Any failure here is ignored, so super.onPause still runs.
            ArgsManager.getInstance().setIsshowpopuo(false);
            if (guideDialog != null) {
                guideDialog.dismiss();
            }
        } catch (Exception e) {
        }


        super.onPause();
        ArgsManager.getInstance().setFragmentOnResume(false);
    }


    private TextView tv_thermometer_state_tip;

    @Override
    protected void initView() {
        llAll = findViewById(R.id.ll_all);
        home_main_thermometer_tri_ic = findViewById(R.id.iv_home_thermometer_tri);
        tv_home_navigation_state = findViewById(R.id.tv_home_navigation_state);

        cl_home_thermometer = findViewById(R.id.cl_home_thermometer);
        tv_duration = findViewById(R.id.tv_duration);
        tv_max_temperature = findViewById(R.id.tv_max_temperature);

        ll_thermometer_state_tip = findViewById(R.id.ll_thermometer_state_tip);
        tv_thermometer_state_tip = findViewById(R.id.tv_thermometer_state_tip);
        iv_home_thermometer_bg = findViewById(R.id.iv_home_thermometer_bg);

        // Assumes the device is timed out until a check says otherwise, so the first connected
        // result repaints the labels.
        viewTimeOut = true;

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl_home_thermometer);

        home_termometer_chart = findViewById(R.id.home_termometer_chart);
        homeTemperatureChartManager = new HomeTemperatureChartManager(home_termometer_chart, "chart", Color.BLUE, requireContext());
        // Fixes the left axis at 0 to 10.1. setData plots every value through
        // TemperatureValueUtils.toChartValue on this axis.
        homeTemperatureChartManager.setLeftAxisRange(0f, 10.1f);

        // Blank x labels until setData installs a formatter that names the window's start and end
        // times.
        home_termometer_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return "";
            }
        });


        tv_home_termometer_temperature = findViewById(R.id.tv_home_termometer_temperature);

        sp_testuser = findViewById(R.id.sp_testuser);
        // Opens the spinner's list 100 px below its anchor. The offset is in pixels, not dp.
        sp_testuser.setDropDownVerticalOffset(100);

        btnCurveSwitchingtime10m1 = findViewById(R.id.btn_curve_switchingtime_10m_1);
        btnCurveSwitchingtime3h1 = findViewById(R.id.btn_curve_switchingtime_3h_1);
        btnCurveSwitchingtime6h1 = findViewById(R.id.btn_curve_switchingtime_6h_1);
        btnCurveSwitchingtime12h1 = findViewById(R.id.btn_curve_switchingtime_12h_1);
        btnCurveSwitchingtime24h1 = findViewById(R.id.btn_curve_switchingtime_24h_1);
        // The add order must match the window numbering, because buttons are selected by list
        // index.
        durationBtnList = new ArrayList<>();
        durationBtnList.add(btnCurveSwitchingtime10m1);
        durationBtnList.add(btnCurveSwitchingtime3h1);
        durationBtnList.add(btnCurveSwitchingtime6h1);
        durationBtnList.add(btnCurveSwitchingtime12h1);
        durationBtnList.add(btnCurveSwitchingtime24h1);
        tv_broadcast_r = findViewById(R.id.tv_broadcast_r);
        tv_broadcast_t = findViewById(R.id.tv_broadcast_t);
        tv_broadcast_rt = findViewById(R.id.tv_broadcast_st);
        tv_broadcast_d = findViewById(R.id.tv_broadcast_d);
        tv_broadcast_h = findViewById(R.id.tv_broadcast_h);
        tv_broadcast_his = findViewById(R.id.tv_broadcast_his);
        tvBroadcastMac = findViewById(R.id.tv_broadcast_mac);
        tvBroadcastTime = findViewById(R.id.tv_broadcast_time);
        tvBroadcastBattry = findViewById(R.id.tv_broadcast_battry);


        btnInfo = findViewById(R.id.btn_info);

        tvMaxTemperatureTitle = findViewById(R.id.tv_max_temperature_title);

        layoutEventRecord = findViewById(R.id.layout_event_record);

        // The full-chart icon and every view passed below are handled by onClick.
        setOnClickListener(R.id.iv_full_temperature_chart);

        setOnClickListener(
                popularScience = findViewById(R.id.popularScience),
                tvMaxTemperatureTitle,
                llAll,
                btnCurveSwitchingtime10m1, btnCurveSwitchingtime3h1,
                btnCurveSwitchingtime6h1, btnCurveSwitchingtime12h1, btnCurveSwitchingtime24h1,
                btnInfo
        );

        // Schedules the first 10-minute load 2.5 s later. The static mac passed here may still be
        // null. The delayed task replaces it with the first bound device before it queries.
        temp10minButtonClick(mac);

        // Fills the highest-temperature label at once. The delayed load recomputes it later.
        initMaxTemp();

        // Starts cleared. setSpinnerTestUser sets it again when it selects the stored member, so
        // that selection is saved without a dialog.
        isCancleSelectChangeTestUser = false;

        // The mode is restored after initMaxTemp has already run, so that first call uses the
        // field's current value. The delayed load in temp10minButtonClick runs initMaxTemp again
        // with the restored mode.
        if (mac != null && mac.length() > 0) {
            selectTemperaturePopupWindowPosition = MMKVManager.getInstance().getMaxSelection(mac);
        }
    }

    /**
     * Loads the initial 10-minute chart after a 2.5 s delay. The Handler posts to the looper of
     * the calling thread. The start time is read at once for the given MAC. The delayed task then
     * adopts the first bound device as the static mac, recomputes the maximum, selects the
     * 10-minute button and queries the last ten minutes. Exceptions from the query are swallowed,
     * so the page still opens.
     */
    private void temp10minButtonClick(String mac) {

        devcieTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(mac);
        new Handler().postDelayed(() -> {
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                HomeTemperatureContinuedFragment.mac = AppApplication.getAppApplication().getBindingDevices().get(0);
            }
            initMaxTemp();

            long endTime = System.currentTimeMillis();
            long startTime = DateUtils.getBackMinuteTime(endTime, 10);

            updateTemperatureButtonStyle(0);

            try {
                getCollectorData(HomeTemperatureContinuedFragment.mac, startTime, endTime, true);
            } catch (Exception e) {
            }
        }, 2500);

    }

    /**
     * Places one icon per recorded event under the chart for the given window. After a 200 ms
     * timer, the map reads the layout width and the current member's event records. It converts
     * each record time inside [startTime, endTime] to an x offset proportional to its place in the
     * window. Example: width 1,000 px, window 0–600,000 ms and an event at 150,000 ms give 1,000 ×
     * 0.25 = 250 px. Records outside the window are skipped.
     */
    private void updateEventRecordDataStyle(long startTime, long endTime) {
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<Integer>>() {
                    @Override
                    public List<Integer> apply(Long aLong) throws Exception {
                        List<Integer> layoutXList = new ArrayList<>();
                        int layoutWidth = layoutEventRecord.getWidth();
                        long testUserId = MMKVManager.getInstance().getCurrentTestUserId();
                        List<EventRecordBean> dataList = DbManager.getInstance().findEventRecordByTestUserId(testUserId);
                        for (int i = 0; i < dataList.size(); i++) {

                            // Record times are stored as date strings, so each one is converted
                            // back to a timestamp before the window test.
                            long itemTime = DateUtils.convertDateToTimestamp(dataList.get(i).getRecordTime());

                            if (itemTime >= startTime && itemTime <= endTime) {
                                // Both differences are floats so the ratio keeps its fraction.
                                // Long division would give 0 for every event before the window
                                // end.
                                float startDifference = itemTime - startTime;

                                float endDifference = endTime - startTime;

                                int layoutX = (int) ((layoutWidth) * (startDifference / endDifference));

                                layoutXList.add(layoutX);
                            }
                        }

                        return layoutXList;
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .subscribe(new BaseObserver<List<Integer>>() {
                    @Override
                    public void onNext(List<Integer> layoutXList) {
                        super.onNext(layoutXList);

                        // Clearing first stops icons from a previous window or refresh from piling
                        // up.
                        layoutEventRecord.removeAllViews();

                        for (int i = 0; i < layoutXList.size(); i++) {
                            ImageView eventImage = new ImageView(getContext());
                            eventImage.setImageResource(R.mipmap.ic_event_temperature_s);
                            // Each icon is 28 px wide and as tall as its image.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(28, FrameLayout.LayoutParams.WRAP_CONTENT);
                            // FrameLayout places each marker on its own, so the left margin is the
                            // marker's position.
                            layoutParams.setMargins(layoutXList.get(i), 0, 0, 0);
                            eventImage.setLayoutParams(layoutParams);
                            layoutEventRecord.addView(eventImage);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Offers the two highest-temperature modes with a tick on the current one. On a pick it stores
     * the mode for the device, recomputes the maximum for that mode and shows it. The popup closes
     * only after a successful recompute.
     */
    private void showSelectMaxTemperaturePupWindow(View view, int selection) {

        List<MoreListPopup.ItemBean> list = new ArrayList<>();
        MoreListPopup.ItemBean bean = new MoreListPopup.ItemBean();
        bean.setText("近1H最高体温");
        int selectImage = 0;
        // Only the row matching the current selection gets the tick. The other row's image id
        // stays 0, which means no image.
        if (selection == 0) {
            selectImage = R.mipmap.ic_tick;
        }
        bean.setImageResId(selectImage);

        list.add(bean);

        MoreListPopup.ItemBean bean2 = new MoreListPopup.ItemBean();
        bean2.setText("历史最高体温");
        selectImage = 0;
        if (selection == 1) {
            selectImage = R.mipmap.ic_tick;
        }
        bean2.setImageResId(selectImage);
        list.add(bean2);
        MoreListPopup.Builder builder = new MoreListPopup.Builder(getContext(), -1)
                .setList(list)
                .setListener(new MoreListPopup.OnListener<MoreListPopup.ItemBean>() {
                    @Override
                    public void onSelected(PopupWindow popupWindow, int position, MoreListPopup.ItemBean item) {
                        // The field changes before any check, so the mode switches even if a
                        // lookup below returns early.
                        selectTemperaturePopupWindowPosition = position;

                        // Saved under the static mac, the same key initView reads it back with.
                        MMKVManager.getInstance().putMaxSelection(mac, position);

                        String currentBindingDeviceMac = AppApplication.getAppApplication().getCurrentBindingDeviceMac();
                        Long deviceTestUserId = DeviceTemperatureManager.getDeviceTestUserId(currentBindingDeviceMac);
                        Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(currentBindingDeviceMac);
                        // With no test member or no bound device there is nothing to query, and
                        // the popup stays open.
                        if (deviceTestUserId == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(currentBindingDeviceMac)) {
                            return;
                        }
                        TemperatureValueBean data = null;
                        // Position 1 is history mode: the highest reading of the whole event for
                        // this member.
                        if (position == 1) {
                            TrakcManager.getInstance().addTrackReceiveData(
                                    TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1")
                            );
                            data = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, deviceTestUserId);
                        } else {
                            TrakcManager.getInstance().addTrackReceiveData(
                                    TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2")
                            );
                            // Last-hour mode. startTime 1000 ms means "since the epoch", so a test
                            // younger than an hour, or one with no start time, is searched in
                            // full. Once the test is older than an hour, only the last hour
                            // counts. Example: a test started 40 min ago searches the whole test;
                            // one started 3 h ago searches only the last hour.
                            devcieTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(currentBindingDeviceMac);
                            long nowTime = System.currentTimeMillis();
                            long startTime = 1000L;
                            if (devcieTestStartTime != null && nowTime - devcieTestStartTime.longValue() > 3600 * 1000) {
                                startTime = DateUtils.getBackHourTime(nowTime, 1);
                            }
                            data = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, deviceTestUserId, startTime, nowTime, currentBindingDeviceMac);
                        }

                        // The title takes the picked row's text, so the label and the tick stay in
                        // step.
                        tvMaxTemperatureTitle.setText(list.get(position).getText());
                        double maxTemperatureVal = 0;
                        if (data != null) {
                            // A row without a value ends the handler before anything is shown or
                            // stored.
                            if (data.getTemperatureVal() == null) {
                                return;
                            }
                            maxTemperatureVal = data.getTemperatureVal();
                        }

                        float shellTemperature = 0f;

                        try {
                            // The dial's text is the latest reading. A placeholder such as "--.--"
                            // fails to parse and counts as 0.
                            shellTemperature = Float.parseFloat(tv_home_termometer_temperature.getText().toString());
                        } catch (Exception exception) {
                        }

                        EventId event = EventManager.getInstance().getEventIDByMac(currentBindingDeviceMac);
                        if (event != null) {
                            // Shows the larger of the stored maximum and the dial's current
                            // reading. With no open event for the device, the placeholder is shown
                            // instead.
                            tv_max_temperature.setText(maxTemperatureVal > shellTemperature ?
                                    TemperatureStyleUtils.getTemperatureStyle(maxTemperatureVal) :
                                    TemperatureStyleUtils.getTemperatureStyle((double) shellTemperature));
                        } else {
                            tv_max_temperature.setText("--.--℃");
                        }
                        // The result is stored for other readers. With no row the time is now and
                        // the value 0.
                        long time = 0l;
                        if (data == null) {
                            time = System.currentTimeMillis();
                        } else {
                            time = data.getRecordTime();
                        }
                        DeviceTemperatureManager.putMaxTemperature(currentBindingDeviceMac, new MaxTempBean(time, (float) maxTemperatureVal));
                        popupWindow.dismiss();
                    }
                });
        // Opens 44 dp to the left of the title, below it.
        builder.showAsDropDown(view, Px2DpHelper.dp2px(-44f), 0);
    }

    /**
     * Recomputes the highest temperature of the first bound device for the selected mode, then
     * stores it and shows it. Both an event id and a test member id are required; without either
     * the label is left as it is. The final label write is posted through runOnUiThread.
     */
    private void initMaxTemp() {
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            return;
        }
        String currentBindingDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
        Long deviceTestUserId = DeviceTemperatureManager.getDeviceTestUserId(currentBindingDeviceMac);
        Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(currentBindingDeviceMac);
        if (deviceTestEventId == null) {
            return;
        }
        if (deviceTestUserId == null) {
            return;
        }
        TemperatureValueBean data = null;

        // History mode: the highest reading of the whole event for the member.
        if (selectTemperaturePopupWindowPosition == 1) {
            data = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, deviceTestUserId);

            tvMaxTemperatureTitle.setText("历史最高温度");
        } else {
            tvMaxTemperatureTitle.setText("近1H最高体温");
            devcieTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(currentBindingDeviceMac);
            long nowTime = System.currentTimeMillis();

            // Moves the window end 5 minutes (300,000 ms) past now, so readings stamped up to that
            // far ahead of the phone's clock still count. The hour is then measured back from the
            // shifted end.
            nowTime = nowTime + 300 * 1000;

            long startTime = DateUtils.getBackHourTime(nowTime, 1);

            data = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, deviceTestUserId, startTime, nowTime, currentBindingDeviceMac);
        }
        double maxTemperatureVal = 0;

        float shellTemperature = 0f;

        try {
            shellTemperature = Float.parseFloat(tv_home_termometer_temperature.getText().toString());
        } catch (Exception exception) {
        }


        // maxTemperatureVal is still 0 here, so this first write shows the dial's reading, or the
        // placeholder when no event is open. The stored maximum replaces it in the posted update
        // below.
        EventId event = EventManager.getInstance().getEventIDByMac(currentBindingDeviceMac);
        if (event != null) {
            tv_max_temperature.setText(maxTemperatureVal > shellTemperature ?
                    TemperatureStyleUtils.getTemperatureStyle(maxTemperatureVal) :
                    TemperatureStyleUtils.getTemperatureStyle((double) shellTemperature));
        } else {
            tv_max_temperature.setText("--.--℃");
        }


        long time = 0l;
        if (data == null) {
            time = System.currentTimeMillis();
        } else {

            if (data.getTemperatureVal() != null) {
                maxTemperatureVal = data.getTemperatureVal();
            }

            if (data.getRecordTime() != 0) {
                time = data.getRecordTime();
            }
        }
        new MaxTempBean(time, (float) maxTemperatureVal);


        try {
            if (data != null) {
                if (data.getTemperatureVal() != null) {
                    // The value is formatted without its unit and parsed back, so the stored
                    // maximum has the same precision as the label.
                    String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(data.getTemperatureVal());
                    DeviceTemperatureManager.putMaxTemperature(currentBindingDeviceMac, new MaxTempBean(data.getRecordTime(), Float.parseFloat(update)));
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The label shows the value only while an event is open and the value
                            // is positive. Otherwise it shows "--.--".
                            if (EventManager.getInstance().getEventIDByMac(currentBindingDeviceMac) != null) {
                                if (Float.parseFloat(update) > 0.0f) {
                                    tv_max_temperature.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                } else {
                                    tv_max_temperature.setText("--.--");
                                }
                            } else {
                                tv_max_temperature.setText("--.--");
                            }
                        }
                    });
                }
            } else {
                // With no row, the label falls back to the placeholder.
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_max_temperature.setText("--.--");
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Periodic form of initMaxTemp for last-hour mode. onSecondEvent calls it every ten seconds on
     * a bus background thread, which is why the view writes are posted with runOnUiThread. History
     * mode returns at once. The maximum is stored twice: first the raw value with its time (or 0
     * and now when there is no row), then, when a value exists, the rounded value, which replaces
     * the first.
     */
    private void initMaxTemp10s() {
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            return;
        }
        if (selectTemperaturePopupWindowPosition == 1) {
            return;
        }
        String currentBindingDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
        Long deviceTestUserId = DeviceTemperatureManager.getDeviceTestUserId(currentBindingDeviceMac);
        Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(currentBindingDeviceMac);
        if (deviceTestEventId == null) {
            return;
        }
        if (deviceTestUserId == null) {
            return;
        }
        TemperatureValueBean data = null;

        devcieTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(currentBindingDeviceMac);
        long nowTime = System.currentTimeMillis();

        // Same 5-minute shift of the window end as in initMaxTemp.
        nowTime = nowTime + 300 * 1000;

        long startTime = DateUtils.getBackHourTime(nowTime, 1);
        data = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, deviceTestUserId, startTime, nowTime, currentBindingDeviceMac);


        double maxTemperatureVal = 0;

        float shellTemperature = 0f;

        try {
            shellTemperature = Float.parseFloat(tv_home_termometer_temperature.getText().toString());
        } catch (Exception exception) {
        }

        long time = 0l;
        if (data == null) {
            time = System.currentTimeMillis();
        } else {

            if (data.getTemperatureVal() != null) {
                maxTemperatureVal = data.getTemperatureVal();
            }

            if (data.getRecordTime() != 0) {
                time = data.getRecordTime();
            }
        }
        // The first store is made even when no row was found.
        DeviceTemperatureManager.putMaxTemperature(currentBindingDeviceMac, new MaxTempBean(time, (float) maxTemperatureVal));

        if (data != null) {
            if (data.getTemperatureVal() != null) {
                String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(data.getTemperatureVal());
                // Overwrites the first store with the value rounded to label precision.
                DeviceTemperatureManager.putMaxTemperature(currentBindingDeviceMac, new MaxTempBean(data.getRecordTime(), Float.parseFloat(update)));
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (EventManager.getInstance().getEventIDByMac(currentBindingDeviceMac) != null) {
                            if (Float.parseFloat(update) > 0.0f) {
                                tv_max_temperature.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                            } else {
                                tv_max_temperature.setText("--.--");
                            }
                        } else {
                            tv_max_temperature.setText("--.--");
                        }
                    }
                });
            }
        } else {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_max_temperature.setText("--.--");
                }
            });
        }
    }


    /**
     * 旋转指针并将其沿表盘圆周移动到对应角度
     *
     * @param angle
     */
    private void changeTriAngle(float angle) {
        // Rotation and circular position use the same angle, so the needle points along its
        // radius. Angles come from temperatureToAngle.
        home_main_thermometer_tri_ic.setRotation(angle);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(cl_home_thermometer);

        int thermometer_the_radius = getXmlDef(getAttachActivity(), R.dimen.dp_119);

        // Radius: the dimension's dp number from getXmlDef, converted to pixels by Tools.dip2px
        // and measured from the centre of ll_home_termometer.
        constraintSet.constrainCircle(R.id.iv_home_thermometer_tri, R.id.ll_home_termometer, Tools.dip2px(getAttachActivity(), getXmlDef(getAttachActivity(), R.dimen.dp_119)), angle);

        // 播放动画
        TransitionManager.beginDelayedTransition(cl_home_thermometer);
        // applyTo must follow beginDelayedTransition, so the transition records the layout change
        // and animates it. Applied in the other order, the needle would jump.
        constraintSet.applyTo(cl_home_thermometer);
    }

    @Override
    protected void initData() {
        // Needs sp_testuser from initView, and sets userId before setSpinnerTestUser looks up
        // members by it.
        userId = MMKVManager.getInstance().getUserId();
        setSpinnerTestUser();
    }

    /**
     * Stores the window index even when the buttons are missing, then marks only the button at
     * that index as selected, with the pressed text colour. An index outside 0–4 leaves every
     * button unselected. Exceptions, such as getResources on a detached fragment, are swallowed.
     */
    private void updateTemperatureButtonStyle(int position) {
        currentDurationPosition = position;
        try {
            if (durationBtnList != null) {
                for (int i = 0; i < durationBtnList.size(); i++) {

                    if (i == position) {
                        durationBtnList.get(i).setSelected(true);
                        durationBtnList.get(i).setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                    } else {
                        durationBtnList.get(i).setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                        durationBtnList.get(i).setSelected(false);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces the locally stored test members with the server's list. Offline it only clears the
     * refresh flag. Code 1000 means success. An empty list opens the add flow only when openAdd is
     * set. Otherwise the local members are deleted and each server member is inserted. The spinner
     * is not rebuilt here.
     */
    private void updateTestMenberAdpter(boolean openAdd) {
        needUpdateTestMenberAdpter = false;
        if (NetworkUtils.isConnected()) {
            EasyHttp.post(this)
                    .api(new TestMemberListApi()
                            .setUserType(1)
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId("" + this.userId)
                    )
                    .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {

                        @Override
                        public void onSucceed(TestMemberListApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            if (1000 == result.getCode()) {

                                List<TestMemberListApi.ResponseDataBean.Data> dataList = result.getData();
                                if (dataList.size() == 0) {

                                    if (openAdd) {
                                        testuserAdd("");
                                    }
                                    return;
                                }

                                List<TestMember> oldTestMember = new ArrayList<>();
                                ITestMemberModel testUserModelImpl = new TestMemberModelImpl();
                                // The local table is emptied before the loop, so after a full pass
                                // it mirrors the server list.
                                MemberManager.getInstance().deleteMember();
                                if (dataList != null) {
                                    for (TestMemberListApi.ResponseDataBean.Data x : dataList) {
                                        TestMember testMember1 = testUserModelImpl.httpBeanToModel(x);
                                        // Each member's in-use flag comes from
                                        // DeviceTestUserManger for that member's id.
                                        testMember1.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(x.getId())));
                                        oldTestMember.add(testMember1);
                                        MemberManager.getInstance().insertMember(testMember1);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    }


    /**
     * Same refresh as updateTestMenberAdpter. In addition, onEnd rebuilds the spinner once the
     * request finishes, whether it succeeded or failed, so an added or renamed member shows up.
     */
    private void updateTestMenberAdpterAddTesmemer(boolean openAdd) {
        needUpdateTestMenberAdpter = false;
        if (NetworkUtils.isConnected()) {
            EasyHttp.post(this)
                    .api(new TestMemberListApi()
                            .setUserType(1)
                            .setTimestamp(System.currentTimeMillis())
                            .setUserId("" + this.userId)
                    )
                    .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {

                        @Override
                        public void onSucceed(TestMemberListApi.ResponseDataBean result) {
                            super.onSucceed(result);
                            if (1000 == result.getCode()) {

                                List<TestMemberListApi.ResponseDataBean.Data> dataList = result.getData();
                                if (dataList.size() == 0) {

                                    if (openAdd) {
                                        testuserAdd("");
                                    }
                                    return;
                                }

                                List<TestMember> oldTestMember = new ArrayList<>();
                                ITestMemberModel testUserModelImpl = new TestMemberModelImpl();
                                MemberManager.getInstance().deleteMember();
                                if (dataList != null) {
                                    for (TestMemberListApi.ResponseDataBean.Data x : dataList) {
                                        TestMember testMember1 = testUserModelImpl.httpBeanToModel(x);
                                        testMember1.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(x.getId())));
                                        oldTestMember.add(testMember1);
                                        MemberManager.getInstance().insertMember(testMember1);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onEnd(Call call) {
                            super.onEnd(call);
                            setSpinnerTestUser();
                        }

                        @Override
                        public void onFail(Exception e) {
                            super.onFail(e);
                        }
                    });
        }
    }


    MainPageTestUserEditAdapter mainPageTestUserEditAdapter;

    /**
     * Rebuilds the spinner from the local test members plus a trailing add row, then selects the
     * member stored for the first bound device. If no member is stored, or the stored one is not
     * in the list, the first row becomes current: it is written to MMKV and to the
     * device-test-user table, and the retime flag is set. Finally the selection listener is
     * installed. With no bound device a bind-first toast is shown and no listener is set.
     */
    private void setSpinnerTestUser() {
        testUserList.clear();
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        List<TestMember> testMembers = new TestMemberModelImpl().getTestMembers(userId);
        if (testMembers != null) {
            for (TestMember bean : testMembers) {
                MainPageTestUserEditAdapter.Bean testUserbean = new MainPageTestUserEditAdapter.Bean();
                testUserbean.setUserName("" + bean.getName());
                testUserbean.setAddItem(false);
                testUserbean.setUserId(bean.getId());
                testUserList.add(testUserbean);
            }
        }

        MainPageTestUserEditAdapter.Bean testUserbean = new MainPageTestUserEditAdapter.Bean();
        // User id -1 marks the add row, which is always last.
        testUserbean.setUserId(-1L);
        testUserbean.setAddItem(true);
        testUserList.add(testUserbean);

        mainPageTestUserEditAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, this, 1);
        // A tap in the adapter's own row UI jumps to the add row, and the listener turns that into
        // the add dialog.
        mainPageTestUserEditAdapter.setOnItemClickListener(new MainPageTestUserEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String testUserId) {
                sp_testuser.setSelection(testUserList.size() - 1);
            }
        });
        sp_testuser.setAdapter(mainPageTestUserEditAdapter);

        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            // Member mappings are keyed by the MAC without delimiters.
            String deviceMac = MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));
            Long currentTestuserID = deviceTestUserModel.getTestUserId(userId, deviceMac);
            if (currentTestuserID != null) {
                int i = 0;
                boolean isFindTestUserId = false;

                for (MainPageTestUserEditAdapter.Bean testuser : testUserList) {
                    // Stops before the add row, so only real members can match.
                    if (i >= testUserList.size() - 1) {
                        //选择添加特殊处理
                        break;
                    }

                    if (testuser.getUserId() != null && testuser.getUserId().equals(currentTestuserID)) {

                        // Marks the coming selection as programmatic, so the listener saves it
                        // without a confirmation dialog.
                        isCancleSelectChangeTestUser = true;

                        Log.e(TAG, "setSelection: 3" + isCancleSelectChangeTestUser);
                        sp_testuser.setSelection(i);
                        isFindTestUserId = true;
                    }
                    i++;
                }

                if (!isFindTestUserId) {
                    //未找到对应成员时默认使用第一个成员
                    if (testUserList.size() >= 1) {
                        try {
                            MMKVManager
                                    .getInstance()
                                    .getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Id", testUserList.get(0).getUserId().longValue());
                            MMKVManager
                                    .getInstance()
                                    .getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Name", testUserList.get(0).getUserName() + "");
                            setNeedRetime(true);
                            DeviceTestUser deviceTestUser = new DeviceTestUser();
                            deviceTestUser.setUserId(userId);
                            deviceTestUser.setDeviceMac(deviceMac);
                            deviceTestUser.setTestUserId(testUserList.get(0).getUserId());
                            deviceTestUser.setTestUserName(testUserList.get(0).getUserName());
                            deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
                        } catch (Exception exception) {
                            CrashReport.postCatchedException(exception);
                        }
                    }
                }

            } else {
                //没有用户信息的时候
                if (testUserList.size() >= 1) {
                    // No mapping is stored yet for this device, so the first row is made current
                    // and the adapter is told which device it belongs to.
                    try {
                        DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
                        MMKVManager
                                .getInstance()
                                .getmCurrentTestUserDataMMKV()
                                .encode("MMKV_CurrentTestUser_Id", testUserList.get(0).getUserId().longValue());
                        MMKVManager
                                .getInstance()
                                .getmCurrentTestUserDataMMKV()
                                .encode("MMKV_CurrentTestUser_Name", testUserList.get(0).getUserName() + "");
                        setNeedRetime(true);
                        DeviceTestUser deviceTestUser = new DeviceTestUser();
                        deviceTestUser.setUserId(userId);
                        deviceTestUser.setDeviceMac(deviceMac);
                        deviceTestUser.setTestUserId(testUserList.get(0).getUserId());
                        deviceTestUser.setTestUserName(testUserList.get(0).getUserName());
                        deviceTestUserModel.saveDeviceTestUser(deviceTestUser);

                        mainPageTestUserEditAdapter.setDeviceMac(deviceMac);
                        mainPageTestUserEditAdapter.notifyDataSetChanged();
                    } catch (Exception exception) {
                        CrashReport.postCatchedException(exception);
                    }
                }
            }

            sp_testuser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    //最后一项为添加成员
                    if (position == testUserList.size() - 1) {
                        //仅在页面可见时弹出添加对话框
                        if (isResume) {
                            onTestNameAdd(new TestNameAddMessageEvent(position));
                        }
                    } else {
                        // Remembered so that a cancelled add dialog can restore this selection.
                        HomeTemperatureContinuedFragment.this.position = position;
                        // Programmatic selection: it is saved quietly, and the flag is cleared so
                        // the next pick by the user asks for confirmation.
                        if (isCancleSelectChangeTestUser) {

                            changeTestUserSingleSave(position, userId, deviceMac);
                            isCancleSelectChangeTestUser = false;

                        } else {

                            // Switching members is refused while offline. The flag is set and the
                            // stored member is reselected, so that reselection comes back through
                            // this listener as a programmatic pick.
                            if (!NetworkUtils.isConnected()) {
                                ToastUtils.show("离线/弱网时不可切换测温成员");
                                isCancleSelectChangeTestUser = true;
                                Long currentTestuserID = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, deviceMac);
                                int i = 0;

                                for (MainPageTestUserEditAdapter.Bean testuser : testUserList) {
                                    if (i >= testUserList.size() - 1) {
                                        //选择添加特殊处理
                                        break;
                                    }

                                    if (testuser.getUserId() != null) {
                                        if (currentTestuserID != null) {
                                            if (testuser.getUserId().equals(currentTestuserID)) {
                                                isCancleSelectChangeTestUser = true;
                                                Log.e(TAG, "setSelection: 4");
                                                sp_testuser.setSelection(i);
                                                break;
                                            }
                                        }
                                    }
                                    i++;
                                }

                                return;
                            }
                            try {
                                // Confirming calls changeTestUser, which closes the current
                                // collection event and opens one for the chosen member. Cancelling
                                // reselects the stored member as a programmatic pick.
                                changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                        .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                        .setAnimStyle(R.style.ScaleAnimStyle)
                                        .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog1, button) -> {
                                            changeTestUser(position, userId, deviceMac);
                                            dialog1.dismiss();
                                        })
                                        .setOnClickListener(R.id.iv_dialog_cancle, (dialog1, view1) -> {
                                            //取消时恢复原来选中的成员
                                            Long currentTestuserID = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, deviceMac);

                                            int i = 0;

                                            for (MainPageTestUserEditAdapter.Bean testuser : testUserList) {
                                                if (i >= testUserList.size() - 1) {
                                                    //选择添加特殊处理
                                                    break;
                                                }

                                                if (testuser.getUserId() != null) {
                                                    if (currentTestuserID != null) {
                                                        if (testuser.getUserId().equals(currentTestuserID)) {
                                                            isCancleSelectChangeTestUser = true;
                                                            Log.e(TAG, "setSelection: 5");
                                                            sp_testuser.setSelection(i);
                                                            break;
                                                        }
                                                    }
                                                }
                                                i++;
                                            }
                                            dialog1.dismiss();

                                        }).setCanceledOnTouchOutside(false);

                                // Shown only when it is not already showing and the page is
                                // resumed.
                                if (!(changeTestUserDialog == null || changeTestUserDialog.isShowing())) {
                                    if (isResume) {
                                        changeTestUserDialog.show();
                                    }
                                }
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    }


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } else {
            ToastUtil.makeShortToast("请先绑定设备");
        }
    }

    /**
     * Makes the member at the given position current without touching collection events. Positions
     * at or past the add row are ignored. The device-test-user mapping is saved only when the id
     * differs from MMKV's current id and a device is bound. MMKV's id and name are written in
     * every valid case. Example: rows [A(5), B(7), add], MMKV id 5 and position 1: the mapping is
     * saved for 7, and MMKV becomes 7 and B.
     */
    private void changeTestUserSingleSave(int position, Long mCurrentUserId, String deviceMac) {
        if (testUserList.size() - 1 > position) {
            long userId = MMKVManager
                    .getInstance()
                    .getmCurrentTestUserDataMMKV()
                    .decodeLong("MMKV_CurrentTestUser_Id");

            long testuserId = testUserList.get(position).getUserId();
            String userName = testUserList.get(position).getUserName();
            if (userId != testuserId && AppApplication.getAppApplication().getBindingDevices().size() >= 1) {
                IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();

                DeviceTestUser deviceTestUser = new DeviceTestUser();
                deviceTestUser.setUserId(mCurrentUserId);
                deviceTestUser.setDeviceMac(deviceMac);
                deviceTestUser.setTestUserId(testuserId);
                deviceTestUser.setTestUserName(userName);
                deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
            }

            MMKVManager
                    .getInstance()
                    .getmCurrentTestUserDataMMKV()
                    .encode("MMKV_CurrentTestUser_Id", testuserId);

            MMKVManager
                    .getInstance()
                    .getmCurrentTestUserDataMMKV()
                    .encode("MMKV_CurrentTestUser_Name", userName + "");
        }

    }

    /**
     * Confirmed switch to the member at the given position. When the member really changes and a
     * device is bound, it saves the mapping, empties the device's cached readings and starts
     * finish2AddCollectEvent to end the old event and open a new one. In every valid case it then
     * moves the in-use flag to the new member, stores it in MMKV, empties the 10-second caches and
     * redraws the chart from them.
     */
    private void changeTestUser(int position, Long mCurrentUserId, String deviceMac) {
        if (testUserList.size() - 1 > position) {
            long userId = MMKVManager.getInstance().getmCurrentTestUserDataMMKV().decodeLong("MMKV_CurrentTestUser_Id");

            long testuserId = testUserList.get(position).getUserId();
            String userName = testUserList.get(position).getUserName();
            if (userId != testuserId && AppApplication.getAppApplication().getBindingDevices().size() >= 1) {

                // The old event id is read before anything changes, so finish2AddCollectEvent can
                // close it.
                Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
                IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();

                DeviceTestUser deviceTestUser = new DeviceTestUser();
                deviceTestUser.setUserId(mCurrentUserId);
                deviceTestUser.setDeviceMac(deviceMac);
                deviceTestUser.setTestUserId(testuserId);
                deviceTestUser.setTestUserName(userName);
                deviceTestUserModel.saveDeviceTestUser(deviceTestUser);

                DeviceTemperatureManager.emptyTemperatureValuelist(deviceMac);
                DeviceTemperatureManager.emptyTemperatureValueTimeList(deviceMac);

                finish2AddCollectEvent(eventId, deviceMac, testuserId);
            }

            // The in-use flag moves from whoever held it on this device to the chosen member.
            MemberManager.getInstance().updateMemberbyMac(deviceMac, false);
            MemberManager.getInstance().updateMemberbyId(testuserId, true);


            MMKVManager.getInstance().getmCurrentTestUserDataMMKV().encode("MMKV_CurrentTestUser_Id", testuserId);
            MMKVManager.getInstance().getmCurrentTestUserDataMMKV().encode("MMKV_CurrentTestUser_Name", userName + "");

            DeviceTemperatureManager.emptyTemperatureValuelist_10s(deviceMac);
            DeviceTemperatureManager.emptyTemperatureTimelist_10s(deviceMac);

            // Redraws from the just-emptied 10-second caches.
            setData(DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac),
                    DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac),
                    ChartDataType_RealTime, 0, 0);
        }
    }

    /**
     * Sends a member rename after local checks. An id of 0 fails, a blank name fails, and a
     * trimmed name longer than 4 characters fails (for example "abcde"). A null name passes the
     * checks and is sent as the text "null", because it is concatenated to an empty string.
     */
    private void testuserNameEdit(long testuserId, String testUserName) {
        if (testuserId == 0) {
            ToastUtils.show("获取用户信息失败！");
            return;
        }
        if (testUserName != null && testUserName.trim().equals("")) {
            ToastUtils.show("添加用户名不能为空！");
            return;
        }

        if (testUserName != null && testUserName.trim().length() > 4) {
            ToastUtils.show("请输入4个字符内的昵称！");
            return;
        }

        // The rename dialog closes before the request, so a failed request leaves no dialog open.
        if (!(testUserNameEditBialog == null)) {
            if (testUserNameEditBialog.isShowing())
                testUserNameEditBialog.dismiss();
        }
        TestMemberEditApi.Data data = new TestMemberEditApi.Data();
        data.setName("" + testUserName);
        data.setId("" + testuserId);

        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this)
                .api(new TestMemberEditApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId("" + userId)
                        .setData(data)
                )
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        // On success the local mapping's name is updated, the member list is
                        // fetched again (which rebuilds the spinner), and the devices fragment's
                        // retime flag is set.
                        if (BaseApi.isRequestSuccess(result.getCode())) {
                            ToastUtils.show("修改成功！");
                            DeviceTestUserModelImpl.getInstance().updateTestUserName(userId, testuserId, testUserName);
                            updateTestMenberAdpterAddTesmemer(false);
                            HomeTemperatureContinuedDevicesFragment.setNeedRetime(true);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Creates a member on the server, with the same blank-name and 4-character checks. On code
     * 1000 the new member becomes current in MMKV, the retime flag is set and the list is fetched
     * again, which rebuilds the spinner. Any other code is reported as a special-character error.
     */
    private void testuserAdd(String testuserName) {
        if (testuserName != null && testuserName.trim().equals("")) {
            ToastUtils.show("添加用户名不能为空！");
            return;
        }
        if (testuserName != null && testuserName.trim().length() > 4) {
            ToastUtils.show("请输入4个字符内的昵称！");
            return;
        }

        if (testUserAddBialog != null) {
            if (testUserAddBialog.isShowing())
                testUserAddBialog.dismiss();
        }

        TestMemberAddApi.Data data = new TestMemberAddApi.Data();
        data.setName(testuserName);
        // The account id is read straight from the login MMKV store, not from the userId field.
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberAddApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setData(data)
                        .setUserId("" + userId)
                )
                .request(new HttpCallback<TestMemberAddApi.ResponseDataBean>(this) {

                    @Override
                    public void onSucceed(TestMemberAddApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (1000 == result.getCode()) {
                            MMKVManager
                                    .getInstance()
                                    .getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Id", Long.valueOf(result.getData().getId()).longValue());
                            MMKVManager
                                    .getInstance()
                                    .getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Name", result.getData().getName() + "");
                            setNeedRetime(true);
                            updateTestMenberAdpterAddTesmemer(false);
                        } else {
                            ToastUtils.show("禁止输入特殊字符！");
                        }
                    }

                });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers only once. EventBus throws if the same subscriber registers twice, which could
        // happen if onCreate ran again on this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Runs once per tick on a bus background thread, so all view changes are posted with
     * runOnUiThread. While ArgsManager reports the page as not resumed, it only refreshes the
     * debug snapshots (when the view-RSSI setting is on) and returns. Otherwise it updates the
     * elapsed time and connection state, the debug labels, a status tip every 4 s, and the
     * last-hour maximum every 10 s after the first 10.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSecondEvent(SecondEventMessageEvent event) {
        if (!ArgsManager.getInstance().isFragmentOnResume()) {
            if (MMKVManager.getInstance().getViewRSSI()) {
                try {
                    if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                        String mac = AppApplication.getAppApplication().getBindingDevices().get(0);
                        String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);
                        currentMac = macValue;

                        long bluetoothTemperatureScanTimeValue = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);
                        // No scan yet, shown by a time of 0, counts as a gap of 0.
                        long difference = bluetoothTemperatureScanTimeValue > 0 ? System.currentTimeMillis() - bluetoothTemperatureScanTimeValue : 0;

                        long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
                        // A positive count is the running gap. A count of 0 means a scan just
                        // arrived, so the previous count is kept as the last interval.
                        if (seconds > 0) {
                            lastSecondEventTimeInterval = seconds;
                        } else {
                            lastTimeInterval = lastSecondEventTimeInterval;
                            lastSecondEventTimeInterval = 0;
                        }

                        lastRssi = DeviceTemperatureManager.getLastRssiValue(macValue);

                        lastShellTemperature = DeviceTemperatureManager.getLastRealityTemperature(macValue);
                        batteryRemainingReality = DeviceTemperatureManager.getLastBatteryRemainingReality(macValue);
                        deviceSettingTime = DeviceConnManager.getDevicedSettingTime(macValue);
                        highestTemperature = DeviceTemperatureManager.getMaxTemperature(macValue);
                    }

                } catch (Exception exception) {
                    CrashReport.postCatchedException(exception);
                }
            }
            return;
        }

        if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
            String mac = AppApplication.getAppApplication().getBindingDevices().get(0);
            String macValue = MacAddrUtils.macAddrRemoveDelimiter(mac);

            // The timeout result decides whether the elapsed time keeps running and which
            // connection style is shown.
            boolean isTimeOut = DeviceTemperatureManager.deviceTimeOut(macValue);

            // canUpdate is false, so on ticks only a connected device advances the elapsed time.
            updateDeviceTestTimeView(macValue, isTimeOut, false);

            //SN&D(秒)&T(刷新时间)&R:信号&S:外壳温度&T:心跳包时间
            if (MMKVManager.getInstance().getViewRSSI()) {
                try {
                    long bluetoothTemperatureScanTimeValue = DeviceTemperatureManager.getLastBluetoothScanTemperatureTimeValue(macValue);

                    currentMac = macValue;
                    long difference = bluetoothTemperatureScanTimeValue > 0 ? System.currentTimeMillis() - bluetoothTemperatureScanTimeValue : 0;
                    long temp_difference = difference;


                    long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
                    if (seconds > 0) {
                        lastSecondEventTimeInterval = seconds;
                    } else {
                        lastTimeInterval = lastSecondEventTimeInterval;
                        lastSecondEventTimeInterval = 0;
                    }

                    lastRssi = DeviceTemperatureManager.getLastRssiValue(macValue);
                    batteryRemainingReality = DeviceTemperatureManager.getLastBatteryRemainingReality(macValue);
                    lastShellTemperature = DeviceTemperatureManager.getLastRealityTemperature(macValue);
                    deviceSettingTime = DeviceConnManager.getDevicedSettingTime(macValue);
                    highestTemperature = DeviceTemperatureManager.getMaxTemperature(macValue);


                    // Values are copied into fields before posting, so the UI runnable reads the
                    // snapshot taken on this tick.
                    getAttachActivity().runOnUiThread(() -> {
                        tv_broadcast_r.setText("R:" + lastRssi);

                        // Time since the last scan, or zero when there has been no scan.
                        String durationString = bluetoothTemperatureScanTimeValue <= 0
                                ? com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(0)
                                : com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(temp_difference);

                        tv_broadcast_t.setText("T:" + durationString);

                        tv_broadcast_d.setText("D:" + lastTimeInterval + "s");

                        // Shell temperatures up to 24.49 are shown as Low.
                        if (lastShellTemperature > 24.49) {
                            String temperatureStyle = TemperatureStyleUtils.getTemperatureStyle(lastShellTemperature);
                            tv_broadcast_rt.setText(
                                    "ST:" + temperatureStyle
                            );
                        } else {
                            tv_broadcast_rt.setText(
                                    "ST:Low");
                        }
                        tvBroadcastBattry.setText("电:" + batteryRemainingReality + "%");

                        String currentMacSub = "";
                        try {
                            if (!TextUtils.isEmpty(currentMac)) {
                                // SN shows the MAC from its seventh character on. A shorter string
                                // throws, is reported, and leaves SN empty.
                                currentMacSub = currentMac.substring(6);
                            }
                        } catch (Exception exception) {
                            CrashReport.postCatchedException(exception);
                        }
                        tvBroadcastMac.setText("SN:" + currentMacSub);

                        String st = "";
                        try {
                            st = DateUtils.formatDate2(deviceSettingTime);
                        } catch (Exception exception) {
                            CrashReport.postCatchedException(exception);
                        }
                        tvBroadcastTime.setText("DT:" + st);

                        tv_broadcast_h.setText("H:" + highestTemperature);

                    });
                } catch (Exception exception) {
                    CrashReport.postCatchedException(exception);
                }
            }

            // Event runtime in seconds. Every fourth second from 4 on (4, 8, 12, …) shows the
            // status tip; 5, 6 and 7 do not.
            long seconds = event.getRuntime();
            if (seconds >= 4 && seconds % 4 == 0) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String strHeatFan = TemperatureTipUtil.getTemperatureTip(macValue);

                        // A device still waiting for time sync replaces the tip with its nickname
                        // and a syncing note.
                        if (DeviceConnManager.containsOnlySetTimeDevice(macValue)) {
                            String currentBingdingDevice = BindingDeviceModelImpl.getInstance().getNickname(mac);
                            DeviceTestUserModelImpl.getInstance().getTestUserName(MMKVManager.getInstance().getUserId(), mac);
                            strHeatFan = currentBingdingDevice + "同步时间中...";
                        }
                        // The tip changes only while the device is connected; a timed-out device
                        // keeps its previous tip.
                        if (!isTimeOut) {
                            if (ll_thermometer_state_tip != null) {
                                Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                                ll_thermometer_state_tip.startAnimation(animation);
                            }
                            tv_thermometer_state_tip.setText(strHeatFan);
                        }
                    }
                });
            } else {
                if (seconds % 60 == 0) {
                    EventBus.getDefault().post(new UpdateBattryViewMessageEvent(macValue));
                }
            }

            // Every 10 s after the first 10 (20, 30, …) the last-hour maximum is recomputed. The
            // single & evaluates both sides but gives the same truth value as &&.
            if (seconds % 10 == 0 & seconds > 10) {
                initMaxTemp10s();
            }
        }
    }

    /**
     * Runs on a bus background thread: looks up the device's nickname there, then posts the
     * syncing tip with the slide-in animation.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTimeEvent(TimeSysMessageEvent event) {
        String mac = MacAddrUtils.handleMacAddr(event.getMac());
        String currentBindingDevice = BindingDeviceModelImpl.getInstance().getNickname(mac);
        DeviceTestUserModelImpl.getInstance().getTestUserName(MMKVManager.getInstance().getUserId(), mac);
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ll_thermometer_state_tip != null) {
                    Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                    ll_thermometer_state_tip.startAnimation(animation);
                }
                tv_thermometer_state_tip.setText(currentBindingDevice + "同步时间中...");
            }
        });
    }

    /**
     * Values of 1 or below leave the label unchanged. Larger values end up shown formatted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxTempture(MaxTempMessageEvent event) {
        double maxTemperature = event.getMaxTemperature();

        if (maxTemperature > 1) {

            EventId eventId = EventManager.getInstance().getEventIDByMac(mac);
            if (eventId != null) {
                tv_max_temperature.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            } else {
                tv_max_temperature.setText("--.--℃");
            }

            tv_max_temperature.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
        }
    }

    /**
     * Shows a not-connected toast when the static mac is empty.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onAddEvent(AddEventMessageEvent addEventMessageEvent) {
        if (mac.isEmpty()) {
            ToastUtils.show("设备没有连接");
        }
    }

    /**
     * Updates the elapsed-time label and the connection styling for one device. It is called from
     * the per-second tick with canUpdate false, and from initDatachart with true. View writes are
     * posted, since the tick runs on a background thread.
     */
    private void updateDeviceTestTimeView(String mac, boolean isTimeOut, boolean canUpdate) {
        EventId eventid = EventManager.getInstance().getEventIDByMac(mac);
        // No event, or an event id of 0, means no running test: time and maximum go back to
        // placeholders.
        if (eventid == null || eventid.getEventId() == 0l) {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_duration.setText("00:00:00");
                    tv_max_temperature.setText("--.--℃");
                }
            });
            return;
        }

        devcieTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(mac);

        // canUpdate forces a refresh even while timed out. Ticks pass false, so a timed-out
        // device's time stops advancing. Example: an event created 1 h 5 min ago gives 3,900,000
        // ms, formatted by the BLE SDK's time formatter.
        if (devcieTestStartTime != null && !(0L == devcieTestStartTime) && canUpdate) {
            long deviceTimeOutTime = DeviceTemperatureManager.getDeviceTimeOutTime(mac);
            duration = System.currentTimeMillis() - eventid.getCreateTime();

            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_duration.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                }
            });
        }

        if (devcieTestStartTime != null && !(0L == devcieTestStartTime) && !isTimeOut) {
            long deviceTimeOutTime = DeviceTemperatureManager.getDeviceTimeOutTime(mac);
            duration = System.currentTimeMillis() - eventid.getCreateTime();

            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_duration.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                }
            });
        }

        // Connection styling is repainted only when the state differs from what is shown, which
        // avoids resource work on every tick.
        if (isTimeOut != viewTimeOut) {
            getAttachActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateViewTimeOut(isTimeOut);
                }
            });
        }


    }

    /**
     * Timed out: gray dial, not-connected text and muted colours. Connected: connected text and
     * colours only; the dial image is left to showTempValue, which picks it by temperature.
     * viewTimeOut changes only if every view call succeeds, so a failed repaint is tried again on
     * the next check.
     */
    private void updateViewTimeOut(boolean isTimeOut) {
        try {
            if (isTimeOut) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
                tv_home_navigation_state.setText("设备未连接");
                tv_home_navigation_state.setTextColor(getResources().getColor(R.color.temp_measure_duration_content_color));
                tv_duration.setTextColor(getResources().getColor(R.color.temp_measure_duration_content_color));
                tv_max_temperature.setTextColor(getResources().getColor(R.color.temp_measure_duration_content_color));
            } else {
                tv_home_navigation_state.setText("设备已连接");
                tv_home_navigation_state.setTextColor(getResources().getColor(R.color.temp_measure_device_state));
                tv_duration.setTextColor(getResources().getColor(R.color.temp_measure_device_state));
                tv_max_temperature.setTextColor(getResources().getColor(R.color.temp_measure_device_state));
            }
            viewTimeOut = isTimeOut;
        } catch (Exception exception) {
        }
    }

    @Override
    public void onClick(View v) {

        // The info and popular-science buttons work without a device. Every other view returns
        // early further down when none is bound.
        if (v.getId() == R.id.btn_info) {
            pupopClick();
            return;
        }

        if (v.getId() == R.id.popularScience) {
            TrakcManager.getInstance().addTrackReceiveData(
                    TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.ONLINE_AND_FEVER_ICON.getKey(), "1")
            );
            // Two menu items with ids "1" and "2". The handler branches on these ids, not on the
            // position in the list.
            List<MoreListPopup.ItemBean> list = new LinkedList<>();
            MoreListPopup.ItemBean bean1 = new MoreListPopup.ItemBean();
            bean1.setId("1");
            bean1.setImageResId(R.mipmap.home_more_add);
            bean1.setText("在线问诊");
            list.add(bean1);
            MoreListPopup.ItemBean bean = new MoreListPopup.ItemBean();
            bean.setId("2");
            bean.setImageResId(R.mipmap.ic_popular_science_sub);
            bean.setText("发热科普");
            list.add(bean);
            new MoreListPopup.Builder(getAttachActivity(), -1)
                    .setList(list)
                    .setListener((MoreListPopup.OnListener<MoreListPopup.ItemBean>) (popupWindow, position, item) -> {
                        // Id "2" opens the fever popular-science page. Any other item, which here
                        // means id "1", opens online consultation.
                        if ("2".equals(item.getId())) {
                            TrakcManager.getInstance().addTrackReceiveData(
                                    TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.FEVER_SCIENCE_POPULARZATION.getKey(), "1")
                            );
                            RemoteShareApi.gotoPopularScience();
                        } else {
                            TrakcManager.getInstance().addTrackReceiveData(
                                    TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.ONLINE_CONSLTATION.getKey(), "1")
                            );
                            RemoteShareApi.gotoPopularScienceOnline();
                        }

                    })
                    .showAsDropDown(popularScience, 0, -25);
            return;
        }

        if (AppApplication.getAppApplication().getBindingDevices().size() < 1) {
            return;
        }

        if (v.getId() == R.id.iv_full_temperature_chart) {
            if (AppApplication.getAppApplication().getBindingDevices().size() < 1) {
                return;
            }
            // The full chart opens on the same window and for the current test member.
            Intent nextIntent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            nextIntent.putExtra("KEY_DATA", currentDurationPosition);
            nextIntent.putExtra("KEY_TEST_USER_ID", MMKVManager.getInstance().getCurrentTestUserId());
            startActivity(nextIntent);
        } else if (v.getId() == R.id.tv_max_temperature_title) {
            showSelectMaxTemperaturePupWindow(tvMaxTemperatureTitle, selectTemperaturePopupWindowPosition);
        } else {
            long endTime;
            long startTime;
            // Window buttons work on the first bound device, with delimiters removed.
            String deviceMac = MacAddrUtils.macAddrRemoveDelimiter(AppApplication.getAppApplication().getBindingDevices().get(0));

            // The 10-minute and 3-hour buttons always reload; the 6, 12 and 24-hour buttons ignore
            // a tap on the window already selected. The 10-minute button also runs initDatachart
            // to refresh the header.
            if (v.getId() == R.id.btn_curve_switchingtime_10m_1) {

                endTime = System.currentTimeMillis();
                startTime = DateUtils.getBackMinuteTime(endTime, 10);

                updateTemperatureButtonStyle(0);
                getCollectorData(deviceMac, startTime, endTime, true);

                initDatachart();


            } else if (v.getId() == R.id.btn_curve_switchingtime_3h_1) {

                endTime = System.currentTimeMillis();
                startTime = DateUtils.getBackHourTime(endTime, 3);


                updateTemperatureButtonStyle(1);
                getCollectorData(deviceMac, startTime, endTime, false);

            } else if (v.getId() == R.id.btn_curve_switchingtime_6h_1) {

                if (currentDurationPosition != 2) {
                    endTime = System.currentTimeMillis();
                    startTime = DateUtils.getBackHourTime(endTime, 6);
                    updateTemperatureButtonStyle(2);
                    getCollectorData(deviceMac, startTime, endTime, false);
                }


            } else if (v.getId() == R.id.btn_curve_switchingtime_12h_1) {

                if (currentDurationPosition != 3) {
                    endTime = System.currentTimeMillis();
                    startTime = DateUtils.getBackHourTime(endTime, 12);
                    updateTemperatureButtonStyle(3);
                    getCollectorData(deviceMac, startTime, endTime, false);
                }


            } else if (v.getId() == R.id.btn_curve_switchingtime_24h_1) {

                if (currentDurationPosition != 4) {
                    endTime = System.currentTimeMillis();
                    startTime = DateUtils.getBackHourTime(endTime, 24);
                    updateTemperatureButtonStyle(4);
                    getCollectorData(deviceMac, startTime, endTime, false);
                }

            }

        }
    }

    /**
     * Loads the stored readings for a window and draws them. Each reading under 25 is raised to
     * 25. The list, together with the window, goes through updateTemperatureScatterChart to
     * setData and the event icons. Any failure draws an empty chart instead. The subscription goes
     * through RxDisposeConverter with the view's lifecycle owner.
     */
    private void getCollectorData(String mac, long startTime, long endTime, boolean isLineChart) {

        // The check is on the static mac, not on the parameter, so nothing loads until a bound
        // device has been adopted as the static mac.
        if (!AppApplication.getAppApplication().getBindingDevices().contains(HomeTemperatureContinuedFragment.mac)) {
            return;
        }


        // Observable.timer emits on RxJava's computation scheduler by default, so the database
        // query in map runs off the main thread.
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .map(new Function<Long, List<TemperatureValueBean>>() {
                    @Override
                    public List<TemperatureValueBean> apply(Long aLong) throws Exception {
                        // Windows of 10 minutes or less count as the short view, and points are
                        // then placed by createTime instead of recordTime. Example: the 10-minute
                        // window spans exactly 600,000 ms and qualifies; 3 h does not.
                        boolean isChartDateLine = endTime - startTime <= 10 * 60 * 1000L;
                        // With no open event, event is null and getEventId throws, so onError
                        // draws an empty chart.
                        EventId event = EventManager.getInstance().getEventIDByMac(MacAddrUtils.handleMacAddr(mac));
                        // The test member comes from the static mac's device. When none is found,
                        // testId stays null and is passed as null.
                        DeviceTestUser deviceTestUser = DeviceTestUserManager.getInstance().getDeviceTestUserbyMAC(MacAddrUtils.handleMacAddr(HomeTemperatureContinuedFragment.mac));
                        Long testId = null;
                        if (deviceTestUser != null) {
                            testId = deviceTestUser.getTestUserId();
                        }
                        return DbManager.getInstance().findTemperatureValueByTime(event.getEventId(), testId, startTime, endTime, isChartDateLine, HomeTemperatureContinuedFragment.mac);
                    }
                })
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(getViewLifecycleOwner()))
                .subscribe(new Observer<List<TemperatureValueBean>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }


                    @Override
                    public void onNext(List<TemperatureValueBean> data) {
                        List<Float> valuelist = new LinkedList<>();
                        List<Long> valueTimeList = new LinkedList<>();

                        boolean isChartDateLine = endTime - startTime <= 10 * 60 * 1000L;

                        for (TemperatureValueBean bean : data) {
                            Double temperatureVal = bean.getTemperatureVal();
                            long recordTime = bean.getRecordTime();
                            if (isChartDateLine) {
                                recordTime = bean.getCreateTime();
                            }

                            // Readings below 25 are raised to 25, so they fall into the lowest
                            // band in setData instead of matching no band. Example: 23.4 is
                            // plotted as 25.
                            if (temperatureVal >= 25) {
                                valuelist.add(temperatureVal.floatValue());
                                valueTimeList.add(recordTime);
                                continue;
                            }

                            if (temperatureVal < 25) {
                                valuelist.add(25f);
                                valueTimeList.add(recordTime);
                            }

                        }

                        // Device position 0 sends the result to setData and to the event icons.
                        updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(valuelist, valueTimeList, 0, HomeTemperatureContinuedFragment.mac, startTime, endTime));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Any failure clears the chart by drawing empty lists for the same window.
                        List<Float> valuelist = new LinkedList<>();
                        List<Long> valueTimeList = new LinkedList<>();
                        updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(valuelist, valueTimeList, 0, HomeTemperatureContinuedFragment.mac, startTime, endTime));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Draws only for device position 0; any other position is ignored. Points are drawn first,
     * then the event icons for the same window.
     */
    public void updateTemperatureScatterChart(UpdateTemperatureScatterChartMessageEvent event) {
        List<Float> valuelist = event.getValuelist();
        List<Long> valueTimeList = event.getValueTimeList();
        int devicePostion = event.getDevicePostion();
        long startTime = event.getStartTime();
        long endTime = event.getEndTime();

        switch (devicePostion) {
            case 0:
                setData(
                        valuelist,
                        valueTimeList,
                        ChartDataType_RealTime,
                        startTime, endTime);
                updateEventRecordDataStyle(startTime, endTime);
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags the page as resumed for the spinner dialogs and the bus handlers.
        isResume = true;
        ArgsManager.getInstance().setFragmentOnResume(true);

        // With no bound device the header is reset and the chart cleared. These views are used
        // without null checks, so initView must have run.
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            if (tv_duration != null) {
                tv_duration.setText("00:00:00");
            }

            tv_home_termometer_temperature.setText("--.--");
            tv_max_temperature.setText("--.--℃");
            homeTemperatureChartManager.cleatvale();
            tv_thermometer_state_tip.setText("");
        }
    }

    /**
     * Full refresh of header and chart. It marks the page resumed and shows or hides the debug
     * labels according to the view-RSSI setting. With no device it resets everything. Otherwise,
     * for the first bound device, it shows the last reading, the maximum for the selected mode,
     * the connection state, the elapsed time (forced) and the current window's chart. It also
     * fetches the member list when asked to and sets the status-bar colour.
     */
    public void initDatachart() {

        ArgsManager.getInstance().setFragmentOnResume(true);


        if (MMKVManager.getInstance().getViewRSSI()) {
            if (tv_broadcast_r != null)
                tv_broadcast_r.setVisibility(View.VISIBLE);
            if (tv_broadcast_his != null)
                tv_broadcast_his.setVisibility(View.VISIBLE);
            if (tv_broadcast_t != null)
                tv_broadcast_t.setVisibility(View.VISIBLE);
            if (tv_broadcast_rt != null)
                tv_broadcast_rt.setVisibility(View.VISIBLE);
            if (tv_broadcast_d != null)
                tv_broadcast_d.setVisibility(View.VISIBLE);
            if (tvBroadcastMac != null)
                tvBroadcastMac.setVisibility(View.VISIBLE);
            if (tvBroadcastBattry != null)
                tvBroadcastBattry.setVisibility(View.VISIBLE);
            if (tv_broadcast_h != null)
                tv_broadcast_h.setVisibility(View.VISIBLE);
        } else {
            if (tv_broadcast_r != null)
                tv_broadcast_r.setVisibility(View.GONE);
            if (tv_broadcast_his != null)
                tv_broadcast_his.setVisibility(View.GONE);
            if (tv_broadcast_t != null)
                tv_broadcast_t.setVisibility(View.GONE);
            if (tv_broadcast_rt != null)
                tv_broadcast_rt.setVisibility(View.GONE);
            if (tv_broadcast_d != null)
                tv_broadcast_d.setVisibility(View.GONE);
            if (tvBroadcastMac != null)
                tvBroadcastMac.setVisibility(View.GONE);
            if (tvBroadcastBattry != null)
                tvBroadcastBattry.setVisibility(View.GONE);
            if (tv_broadcast_h != null)
                tv_broadcast_h.setVisibility(View.GONE);
        }

        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            updateViewTimeOut(true);
            if (tv_duration != null) {
                tv_duration.setText("00:00:00");
            }

            if (tv_home_termometer_temperature != null) {
                tv_home_termometer_temperature.setText("--.--");
            }

            if (tv_max_temperature != null) {
                tv_max_temperature.setText("--.--℃");
                tvMaxTemperatureValue = 0;
            }

        } else if (AppApplication.getAppApplication().getBindingDevices().size() >= 1) {

            String currentCustomDeviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);
            double lastTemperature = DeviceTemperatureManager.getlastTemperature(currentCustomDeviceMac);
            // A value of 0 or below means no cached reading, and the dial is left as it is.
            if (lastTemperature > 0) {
                showTempValue(lastTemperature);
            }

            double maxTemperatureVal = 0;
            // History mode uses the cached maximum. Last-hour mode queries the hour ending now,
            // without the 5-minute shift that initMaxTemp uses.
            if (selectTemperaturePopupWindowPosition == 1) {
                Float maxTemperature = DeviceTemperatureManager.getMaxTemperature(currentCustomDeviceMac);
                tvMaxTemperatureValue = maxTemperature;
                maxTemperatureVal = maxTemperature;
            } else {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 1);
                long currentTestUserId = MMKVManager.getInstance().getCurrentTestUserId();
                Long deviceTestEventId = DeviceTemperatureManager.getDeviceTestEventId(mac);
                TemperatureValueBean maxTemperatureValueByTemperature = DbManager.getInstance().findMaxTemperatureValueByTemperature(deviceTestEventId, currentTestUserId, startTime, endTime, mac);
                if (maxTemperatureValueByTemperature != null && maxTemperatureValueByTemperature.getTemperatureVal() != null) {
                    tvMaxTemperatureValue = maxTemperatureValueByTemperature.getTemperatureVal();
                    maxTemperatureVal = tvMaxTemperatureValue;
                }
            }
            // Only a positive maximum changes the label. With no open event the label shows
            // "--.--".
            if (maxTemperatureVal > 0.0f) {

                EventId event = EventManager.getInstance().getEventIDByMac(mac);
                if (event != null) {
                    tv_max_temperature.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperatureVal));
                } else {
                    tv_max_temperature.setText("--.--");
                }
            }

            boolean deviceTimeOut = DeviceTemperatureManager.deviceTimeOut(currentCustomDeviceMac);
            // Failures are reported rather than thrown, so the member refresh and status-bar code
            // below still run.
            try {
                updateViewTimeOut(deviceTimeOut);
                updateDeviceTestTimeView(currentCustomDeviceMac, deviceTimeOut, true);
                updateChart(currentCustomDeviceMac);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }

        }

        if (isNeedUpdateTestMenberAdpter()) {
            updateTestMenberAdpter(false);
        }

        // Same background colour in both modes; dark mode also calls setStatusBarDarkTheme with
        // false.
        if (MMKVManager.getInstance().getOnDarkMode()) {
            StatusBarUtil.setStatusBarColor(getAttachActivity(), getResources().getColor(R.color.mainpage_background_color));
            StatusBarUtil.setStatusBarDarkTheme(getAttachActivity(), false);
        } else {
            StatusBarUtil.setStatusBarColor(getAttachActivity(), getResources().getColor(R.color.mainpage_background_color));
        }

    }


    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so no bus event reaches this instance after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles each BLE reading on the main thread, but only while the page is resumed and a device
     * is bound. Readings from devices other than the first bound one only go through upData. The
     * scan time is recorded so onSecondEvent can measure gaps.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
        boolean isShow = event.isShow();
        if (ArgsManager.getInstance().isFragmentOnResume()) {

            if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
                return;
            }

            String deviceMac = event.getMac();
            // Chart throttling runs before the device filter. upData itself ignores MACs that are
            // not bound.
            upData(deviceMac);

            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                String mac = AppApplication.getAppApplication().getBindingDevices().get(0);
                if (!deviceMac.equals(mac)) {
                    return;
                }
            }

            double temperature = event.getValue();
            DeviceTemperatureManager.putLastDeviceBleScanTimeMap(deviceMac, System.currentTimeMillis());

            // isShow means display only. Otherwise the reading first makes sure a collection event
            // exists and, above 20, adopts the device and refreshes the page.
            if (isShow) {
                showTempValue(temperature);
            } else {
                EventAllUtils.noEventToCreate(deviceMac);

                // Readings of 20 or below change nothing else on the page beyond the event check.
                if (temperature > 20) {
                    int batteryRemaining = event.getBatteryRemaining();
                    int rssi = event.getRssi();

                    HomeTemperatureContinuedFragment.mac = deviceMac;

                    showUpdialog(deviceMac);

                    showTempValue(temperature);

                    updateMaxTemp(deviceMac);

                    updateViewTimeOut(false);

                    // The start time is set only when none is recorded, so the first accepted
                    // reading of a test fixes it.
                    Long deviceTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
                    if (deviceTestStartTime == null || 0L == deviceTestStartTime) {
                        DeviceTemperatureManager.putDeviceTestStartTime(deviceMac, System.currentTimeMillis());
                    }
                }
            }
        }
    }

    /**
     * Records the server's answer to an add-event request. An id of 0 counts as an error for the
     * MAC. Counts 0 to 3 are incremented, and once the count is above 3 an
     * EventIdEorroMessageEvent is posted. Example: the fifth zero-id answer in a row finds a count
     * of 4 and posts; later ones keep posting, since the count stays at 4. A real id resets the
     * count.
     */
    private void addEventSuccess(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addEventResponseBean, String mac) {
        if (addEventResponseBean.getData().getId() == 0) {
            int value = DeviceTemperatureManager.getEventIdErrornumByMAC(mac);
            if (value > 3) {
                EventIdEorroMessageEvent eventIdEorroMessageEvent = new EventIdEorroMessageEvent(mac);
                EventBus.getDefault().post(eventIdEorroMessageEvent);
            } else {
                DeviceTemperatureManager.putEventIdErrornumBymac(mac, value + 1);
            }
            return;
        }
        DeviceTemperatureManager.putEventIdErrornumBymac(mac, 0);
        CollectorEventAddApi.ResponseDataBean.DataBean dataBean = addEventResponseBean.getData();
        // Built from the server id and test member, the account id and the current time, then
        // saved through both EventIdImpl and DbManager.
        EventId eventId = new EventId(null,
                mac,
                dataBean.getId(),
                dataBean.getTestMemberId(),
                MMKVManager.getInstance().getUserId(),
                1,
                System.currentTimeMillis());
        EventIdImpl.getInstance().saveEventId(eventId);

        DbManager.getInstance().saveEventId(eventId);

        // A new event starts with a stored maximum of 0, and its low-battery flag is set.
        DeviceTemperatureManager.putMaxTemperature(mac, new MaxTempBean(System.currentTimeMillis(), 0.0f));
        EventManager.getInstance().putLowBatteryEventMap(mac, true);
    }


    /**
     * 增加结束采集事件,新增采集事件流程
     */
    private void finish2AddCollectEvent(Long eventId, String deviceMac, Long testUserId) {
        // Only the old event id, the MAC and the new member are used by the chain below.
        EventId finishEventId = new EventId();
        finishEventId.setEventId(eventId);
        finishEventId.setDeviceMac(deviceMac);
        finishEventId.setTestUserId(testUserId);


        // Both server calls use blockingSingle, so the new event is requested only after the
        // finish call has returned. A thrown error goes to onError, which does nothing.
        Observable.just(finishEventId)
                .flatMap((Function<EventId, Observable<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>>) eventId1 -> {
                    //finish eventid collection
                    if (eventId1.getEventId() != null) {
                        // The local event is marked with status 2 before the server call, the same
                        // status that is sent to the server.
                        EventManager.getInstance().updateEventByEventID(eventId1.getEventId(), 2);

                        CollectorEventUpdataStatusApi.DataBean finishCollectorEventBean = new CollectorEventUpdataStatusApi.DataBean();
                        finishCollectorEventBean.setStatus(2);
                        finishCollectorEventBean.setId(eventId1.getEventId());
                        String formatDateNow = com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow();
                        finishCollectorEventBean.setEndTime(formatDateNow);
                        BaseResponseBean<String> finishCollectorEventIdResponse = RetrofitHelper.getInstance().getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(finishCollectorEventBean)).blockingSingle();
                        // The add step runs only when the finish call succeeds and returns
                        // non-empty data. The old event's local record is deleted first.
                        if (finishCollectorEventIdResponse.isSuccess() && !TextUtils.isEmpty(finishCollectorEventIdResponse.getData())) {
                            EventIdImpl.getInstance().delEventId(eventId1.getEventId());

                            //add new collection event
                            CollectorEventAddApi.DataBean collectorEventAddBean = new CollectorEventAddApi.DataBean();
                            collectorEventAddBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
                            collectorEventAddBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
                            collectorEventAddBean.setDeviceMac(eventId1.getDeviceMac());
                            collectorEventAddBean.setEventType(CollectorApiCommonValue.CollectorEventAddApi_EVENTTYPE_CONTINUOUS);
                            collectorEventAddBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());
                            collectorEventAddBean.setTestMemberId(eventId1.getTestUserId());
                            collectorEventAddBean.setStatus(CollectorApiCommonValue.CollectorEventAddApi_STATUS_ING);

                            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addEventResponseBean =
                                    RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(collectorEventAddBean)).blockingSingle();

                            // The id-0 count or the new event is recorded here; onNext below
                            // updates the current test member and the first reading.
                            if (addEventResponseBean.isSuccess()) {
                                addEventSuccess(addEventResponseBean, collectorEventAddBean.getDeviceMac());
                            }

                            return Observable.just(addEventResponseBean);
                        }
                    }

                    // No old event, or a finish call that failed: a response with code -1 and an
                    // empty data bean is passed on to onNext.
                    CollectorEventAddApi.ResponseDataBean.DataBean dataBean = new CollectorEventAddApi.ResponseDataBean.DataBean();

                    BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addEventResponseBean = new BaseResponseBean<>();
                    addEventResponseBean.setCode(-1);
                    addEventResponseBean.setData(dataBean);

                    return Observable.just(addEventResponseBean);
                })
                .compose(RxHelper.observableIO2Main())
                .compose(RxHelper.observableIO2Main())
                .as(new RxDisposeConverter<>(getViewLifecycleOwner()))
                .subscribe(new Observer<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>() {

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }


                    @Override
                    public void onNext(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> addEventResponseBean) {
                        if (addEventResponseBean.isSuccess() && addEventResponseBean.getData() != null) {

                            // addEventSuccess has already counted an id of 0 or saved the event.
                            if (addEventResponseBean.getData().getId() == 0) {
                                return;
                            }

                            // A real id resets the error count. The new member then becomes
                            // current, and the device's test start time is set to now.
                            DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);
                            //added succeeded
                            MMKVManager
                                    .getInstance()
                                    .setCurrentTestUserId(addEventResponseBean.getData().getTestMemberId());

                            DeviceTestUserModelImpl.getInstance().saveTestUserId(MMKVManager.getInstance().getUserId(), addEventResponseBean.getData().getDeviceMac(), addEventResponseBean.getData().getTestMemberId());

                            DeviceTemperatureManager.putDeviceTestStartTime(deviceMac, System.currentTimeMillis());

                            //save current temperature
                            try {

                                // Seeds the new event with the reading on the dial. After the ℃ is
                                // removed the text must parse as a number, so a "--.--"
                                // placeholder throws and nothing is saved.
                                double roomTemperature = Double.parseDouble(tv_home_termometer_temperature.getText().toString().replace("℃", ""));
                                TemperatureValueBean temperatureValueBean = new TemperatureValueBean(null, roomTemperature, System.currentTimeMillis(), System.currentTimeMillis(), com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow(), MMKVManager.getInstance().getUserId() + "", addEventResponseBean.getData().getTestMemberId(), addEventResponseBean.getData().getId(), addEventResponseBean.getData().getDeviceMac(), "");
                                DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(temperatureValueBean);

                                //save max temperatrue
                                Float valueUnit = (float) roomTemperature;
                                MaxTempBean info = new MaxTempBean(System.currentTimeMillis(), valueUnit);
                                // The new event's maximum starts at that same reading.
                                DeviceTemperatureManager.putMaxTemperature(addEventResponseBean.getData().getDeviceMac(), info);
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void updateMaxTemp(String deviceMac) {
        // initMaxTemp always works on the first bound device, so the MAC only gates the call: it
        // must be non-empty, and the mode must be last-hour.
        if (deviceMac == null || deviceMac.isEmpty()) {
            return;
        }


        deviceMac = MacAddrUtils.handleMacAddr(deviceMac);
        if (selectTemperaturePopupWindowPosition == 1) {
            return;
        }
        initMaxTemp();

    }

    /**
     * Updates the dial on the UI thread: background image, text size, formatted value and needle
     * position for one reading. A placeholder maximum is recomputed first, so the label fills in
     * once readings exist.
     */
    private void showTempValue(double tempValue) {
        requireActivity().runOnUiThread(() -> {

            if (tv_max_temperature.getText().toString().equals("--.--℃")) {
                initMaxTemp();
            }

            //根据温度区间切换表盘背景和字号
            int textSizeValue = 0;
            // [25,36) → pan_0; [36,37.5) → normal dial; [37.5,38) → pan_2; [38,39) → pan_3;
            // [39,41) → pan_4; [41,45) → pan_5, all with the larger sp_50 text. (0,25) → pan_0 and
            // 45 or more → pan_5, with the smaller sp_32 text. 0, negatives and NaN → gray.
            // Example: 38.2 gives pan_3 with large text.
            if (tempValue < 36.0 && tempValue >= 25) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_0);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue < 45 && tempValue >= 41) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_5);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue >= 39 && tempValue < 41) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_4);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue >= 38 && tempValue < 39) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_3);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue >= 37.5 && tempValue < 38) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_2);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue >= 36 && tempValue < 37.5) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_bg_ic);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_50);
            } else if (tempValue < 25 && tempValue > 0) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_0);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_32);
            } else if (tempValue >= 45) {
                iv_home_thermometer_bg.setImageResource(R.mipmap.ic_temp_pan_5);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_32);
            } else {
                iv_home_thermometer_bg.setImageResource(R.mipmap.home_main_thermometer_gray_bg_ic);
                textSizeValue = getXmlDef(getAttachActivity(), R.dimen.sp_32);
            }

            try {
                // setTextSize with a bare number uses sp, which matches the unit-free value from
                // getXmlDef.
                tv_home_termometer_temperature.setTextSize(textSizeValue);
                tv_home_termometer_temperature.setText(TempValueUtils.getTempValue(tempValue));
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                tv_home_termometer_temperature.setText("--.--");
            }
            changeTriAngle(temperatureToAngle(tempValue));
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitTemperatureValueMessageEvent(SubmitTemperatureValueMessageEvent event) {
        String deviceMac = event.getDeviceMac();
        upData(deviceMac);
    }

    /**
     * Reloads the chart for a bound device at most once every 10 s. The first call only stamps the
     * time. Later calls reload and stamp again when 10 s or more have passed since the stamp.
     * Example: stamp at t; a call at t+4 s does nothing, and one at t+12 s reloads and moves the
     * stamp to t+12 s.
     */
    public void upData(String deviceMac) {

        if (!AppApplication.getAppApplication().getBindingDevices().contains(deviceMac)) {
            return;
        }

        Long updateScatter = DeviceTemperatureManager.getUpdateScatter(deviceMac);
        if (updateScatter != null) {
            long timeDifference = System.currentTimeMillis() - updateScatter;
            if (timeDifference >= 5 * 60 * 1000L) {
                updateChart(deviceMac);
                DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
            } else if (timeDifference >= 10 * 1000L) {
                updateChart(deviceMac);
                DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
            }

        } else {
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
        }
    }

    /**
     * Turns the selected window index into a start time and restyles the buttons, then queries up
     * to now. An index outside 0–4 leaves startTime at 0, so the query spans from the epoch.
     */
    private void updateChart(String deviceMac) {
        long endTime = System.currentTimeMillis();
        long startTime = 0;
        boolean isLineChart = false;
        // 0:10分钟 1:3小时 2:6小时 3:12小时 4:24小时
        switch (currentDurationPosition) {
            case 0: {
                updateTemperatureButtonStyle(0);
                startTime = DateUtils.getBackMinuteTime(endTime, 10);
                isLineChart = true;
                break;
            }
            case 1: {
                updateTemperatureButtonStyle(1);
                startTime = DateUtils.getBackHourTime(endTime, 3);
                isLineChart = false;
                break;
            }
            case 2: {
                updateTemperatureButtonStyle(2);
                startTime = DateUtils.getBackHourTime(endTime, 6);
                isLineChart = false;
                break;
            }
            case 3: {
                updateTemperatureButtonStyle(3);
                startTime = DateUtils.getBackHourTime(endTime, 12);
                isLineChart = false;
                break;
            }
            case 4: {
                updateTemperatureButtonStyle(4);
                startTime = DateUtils.getBackHourTime(endTime, 24);
                isLineChart = false;
                break;
            }
        }
        getCollectorData(deviceMac, startTime, endTime, isLineChart);
    }

    /**
     * Opens the rename dialog, prefilled with the current name. OK rejects a name already held by
     * a member, then sends the text through the censor check and on to testuserNameEdit. A null id
     * shows a failure toast instead.
     */
    public void onTestUserNameEdit(Long id, String Name) {
        if (id == null) {
            ToastUtils.show("获取用户信息失败！");
            return;
        }
        testUserNameEditBialog = new BaseDialog.Builder<>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {

                    dialog.dismiss();

                });
        EditText editText = testUserNameEditBialog.findViewById(R.id.et_testuser_inputname);

        editText.setHint(Name);
        editText.setText(Name);
        testUserNameEditBialog.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
            if (MemberManager.getInstance().isHavedTestUserName(editText.getText().toString().trim())) {
                ToastUtils.show("昵称已被占用");
                return;
            }
            censorUpdateNickName(id, editText.getText().toString());

        });
        if (!testUserNameEditBialog.isShowing()) {
            testUserNameEditBialog.show();
        }
    }

    /**
     * Opens the add-member dialog when the spinner's add row is picked. Calls within 500 ms of the
     * last accepted one are dropped, and only the add row opens the dialog. Cancelling reselects
     * the last real member as a programmatic pick, so that restore asks for no confirmation.
     */
    public void onTestNameAdd(TestNameAddMessageEvent testNameAddMessageEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - receiveTestNameAddMessageEventLastTime < 500) {
            return;
        }

        receiveTestNameAddMessageEventLastTime = currentTimeMillis;
        // getItemId is used as a row index. The dialog opens only when that row is the add entry.
        if (!testUserList.get(testNameAddMessageEvent.getItemId()).isAddItem()) {
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener<View>() {

                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        isCancleSelectChangeTestUser = true;

                        sp_testuser.setSelection(position);
                        dialog.dismiss();
                    }
                });
        EditText editText = testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
            censorNickName(editText.getText().toString());
        });
        if (!testUserAddBialog.isShowing()) {
            testUserAddBialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestNameAddMessageEvent(TestNameAddMessageEvent testNameAddMessageEvent) {

        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - receiveTestNameAddMessageEventLastTime < 500) {
            return;
        }

        receiveTestNameAddMessageEventLastTime = currentTimeMillis;
        if (!testUserList.get(testNameAddMessageEvent.getItemId()).isAddItem()) {
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        EditText editText = testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
            if (TestMemberUtil.isHaveSameName(editText.getText().toString())) {
                ToastUtils.show("昵称已被占用");
                return;
            }

            censorNickName(editText.getText().toString());
        });
        if (!testUserAddBialog.isShowing()) {
            testUserAddBialog.show();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTestMenberAdpterMessageEvent(UpdateTestMenberAdpterMessageEvent updateTestMenberAdpterMessageEvent) {
        // Starts the server refetch and rebuilds the spinner from local data at once.
        updateTestMenberAdpter(false);
        setSpinnerTestUser();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTestMenberAdpterMessageEvent(UpdateData data) {
        tv_broadcast_his.setText(data.toString());
    }

    /**
     * 清空数据
     *
     * @param updateTestMenberAdpterMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResetTemperaturePageViewMessageEvent(ResetTemperaturePageViewMessageEvent updateTestMenberAdpterMessageEvent) {

        // Resets the dial, time, maximum and connection styling to their empty state, then redraws
        // the chart from the 10-second cache of the first bound device.
        if (null != iv_home_thermometer_bg && null != tv_home_navigation_state) {
            updateViewTimeOut(true);
        }


        if (tv_duration != null) {
            tv_duration.setText("00:00:00");
        }

        if (tv_home_termometer_temperature != null) {
            tv_home_termometer_temperature.setText("--.--");
        }

        if (tv_max_temperature != null) {
            tv_max_temperature.setText("--.--℃");
            tvMaxTemperatureValue = 0;
        }

        List<Float> valuelist = null;
        List<Long> valueTimeList = null;

        // With no bound device there is no cache to draw, so only the shared state is reset.
        if (AppApplication.getAppApplication().getBindingDevices().isEmpty()) {
            ArgsManager.getInstance().setLatelyTemperature("");
            ArgsManager.getInstance().setConnect(false);
            return;
        }
        String deviceMac = AppApplication.getAppApplication().getBindingDevices().get(0);

        // Missing caches are created empty, so later readers get lists instead of null.
        valuelist = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
        if (valuelist == null) {
            DeviceTemperatureManager.putTemperatureValuelist_10s(deviceMac, new LinkedList<>());
            valuelist = DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac);
        }

        valueTimeList = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
        if (valueTimeList == null) {
            DeviceTemperatureManager.putTemperatureTimelistMap_10s(deviceMac, new LinkedList<>());
            valueTimeList = DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac);
        }
        long resetEndTime = System.currentTimeMillis();
        // Redraws the last ten minutes from the 10-second cache.
        setData(valuelist, valueTimeList, ChartDataType_RealTime, DateUtils.getBackMinuteTime(resetEndTime, 10), resetEndTime);

        ArgsManager.getInstance().setLatelyTemperature("");
        ArgsManager.getInstance().setConnect(false);
    }


    /**
     * Sorts readings into one scatter set per temperature band and draws them with the x axis as a
     * 0..1 fraction of the window. Each point is placed by getReportEventPercentagePosition and
     * raised by TemperatureValueUtils.toChartValue. A reading under 25 matches no band and is not
     * drawn. An empty list clears the chart and its marker. The axis labels show the window's
     * start and end.
     */
    private void setData(List<Float> valuelist, List<Long> valueTimeList, int chartDataType, long startTime, long endTime) {

        List<Entry> values25To36 = new LinkedList<>();
        List<Entry> values36To3750 = new LinkedList<>();
        List<Entry> values375To3800 = new LinkedList<>();
        List<Entry> values38To3850 = new LinkedList<>();
        List<Entry> values385To3900 = new LinkedList<>();
        List<Entry> values39To3945 = new LinkedList<>();
        List<Entry> values45 = new LinkedList<>();
        List<Entry> valueNull = new LinkedList<>();

        int index = 0;
        // Reset for every draw, so labels never use the previous data's split point.
        finalEndPostion = 0;
        for (double temperatureVal : valuelist) {

            float temperatureFValue = (float) temperatureVal;

            float reportEventPercentagePosition = getReportEventPercentagePosition(startTime, endTime, valueTimeList.get(index));

            if (valueTimeList.size() <= index || valuelist.size() <= index) {
                break;
            }

            // The second point's position becomes the boundary between start and end labels.
            if (index == 1) {
                finalEndPostion = reportEventPercentagePosition;
            }
            // The marker keeps the raw time and value for the tooltip, not the plotted chart
            // value.
            TemperatureMarkerViewData marker1 = new TemperatureMarkerViewData(valueTimeList.get(index), valuelist.get(index));
            // Bands: [25,36), [36,37.5), [37.5,38), [38,38.5), [38.5,39), [39,45) and 45 and
            // above. Example: 37.8 goes into the [37.5,38) set.
            if (temperatureFValue >= 25 && temperatureFValue < 36) {
                values25To36.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 36 && temperatureFValue < 37.5) {
                values36To3750.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 37.5 && temperatureFValue < 38) {
                values375To3800.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 38 && temperatureFValue < 38.5) {
                values38To3850.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 38.5 && temperatureFValue < 39) {
                values385To3900.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 39 && temperatureFValue < 45) {
                values39To3945.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            } else if (temperatureFValue >= 45) {
                values45.add(new Entry(reportEventPercentagePosition, TemperatureValueUtils.toChartValue(temperatureFValue), marker1));
            }

            index = index + 1;
        }

        // Two placeholder points span x from 0 to 1 for an empty list, and the label boundary
        // becomes 1.
        if (valuelist.isEmpty()) {
            valueNull.add(new Entry(0, 1));
            valueNull.add(new Entry(1, 2));
            finalEndPostion = 1;
        }


        // 离散图示设定
        ScatterDataSet setPlaceholder = new ScatterDataSet(valueNull, "体温");
        setPlaceholder.setColor(getResources().getColor(R.color.Transparent));
        setPlaceholder.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        setPlaceholder.setDrawValues(false);
        setPlaceholder.setScatterShapeSize(8f);

        ScatterDataSet set2536 = new ScatterDataSet(values25To36, "体温");
        set2536.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set2536.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2536.setDrawValues(false);
        set2536.setScatterShapeSize(8f);


        ScatterDataSet set3675 = new ScatterDataSet(values36To3750, "体温");
        set3675.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set3675.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3675.setDrawValues(false);
        set3675.setScatterShapeSize(8f);


        ScatterDataSet set375To38 = new ScatterDataSet(values375To3800, "体温");
        set375To38.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set375To38.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set375To38.setDrawValues(false);
        set375To38.setScatterShapeSize(8f);


        ScatterDataSet set38To385 = new ScatterDataSet(values38To3850, "体温");
        set38To385.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set38To385.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set38To385.setDrawValues(false);
        set38To385.setScatterShapeSize(8f);


        ScatterDataSet set385To39 = new ScatterDataSet(values385To3900, "体温");
        set385To39.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set385To39.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set385To39.setDrawValues(false);
        set385To39.setScatterShapeSize(8f);


        ScatterDataSet set39To45 = new ScatterDataSet(values39To3945, "");
        //设置离散图颜色
        set39To45.setColor(getResources().getColor(R.color.chart_dot_39_45));
        //设置离散图形状
        set39To45.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        //离散图不绘制文本
        set39To45.setDrawValues(false);
        set39To45.setScatterShapeSize(8f);


        // 45 and above uses the same colour resource as the 39–45 band.
        ScatterDataSet set45Up = new ScatterDataSet(values45, "");
        set45Up.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set45Up.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set45Up.setDrawValues(false);
        set45Up.setScatterShapeSize(8f);

        // One data set per band, each coloured through its own resource.
        ArrayList<IScatterDataSet> dataSets = new ArrayList<IScatterDataSet>();
        dataSets.add(set2536);
        dataSets.add(set3675);
        dataSets.add(set375To38);
        dataSets.add(set38To385);
        dataSets.add(set385To39);
        dataSets.add(set39To45);
        dataSets.add(set45Up);


        if (valuelist.isEmpty()) {
            dataSets.add(setPlaceholder);
        }
        //设置dataset 【离散点】 数据
        ScatterData data = new ScatterData(dataSets);
        home_termometer_chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    String xString = "";
                    // Windows longer than 10 minutes format labels with formatDate1; the 10-minute
                    // window uses formatDate10.
                    if (currentDurationPosition > 0) {
                        if (value <= finalEndPostion) {
                            xString = DateUtils.formatDate1(startTime);
                        } else {
                            xString = DateUtils.formatDate1(endTime);
                        }

                    } else {

                        if (value <= finalEndPostion) {
                            xString = DateUtils.formatDate10(startTime);
                        } else {
                            xString = DateUtils.formatDate10(endTime);
                        }

                    }
                    return xString;
                } catch (Exception e) {
                    return "";
                }
            }
        });

        // Empty data removes the plotted points and the tooltip marker, instead of drawing the
        // data set.
        if (valuelist.isEmpty()) {
            home_termometer_chart.clearValues();
            home_termometer_chart.setMarker(null);
        } else {
            home_termometer_chart.setMarker(homeTemperatureChartManager.getTemperatureMarkerView());
            home_termometer_chart.setData(data);
            //刷新图示
            home_termometer_chart.postInvalidate();
        }

    }


    /**
     * Validates and censors a new member name before creating it. A blank name or one already held
     * by a member is rejected locally. The server's text check must answer code 1000 with "合规"
     * (compliant) before testuserAdd is called. A loading dialog covers the request.
     */
    public void censorNickName(String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) {
            ToastUtils.show("昵称不能为空！");
            return;
        }

        if (MemberManager.getInstance().isHavedTestUserName(data.trim())) {
            ToastUtils.show("昵称已存在！");
            return;
        }

        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(data.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (1000 == result.getCode()) {
                            if ("合规".equals(result.getData())) {
                                testuserAdd(data);
                                // The spinner is rebuilt at once from local data; testuserAdd
                                // rebuilds it again after the server answers.
                                setSpinnerTestUser();
                            } else {
                                ToastUtils.show("昵称不合规！");
                            }
                        } else {
                            ToastUtils.show("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("昵称验证失败！");
                    }
                });
    }

    /**
     * Censors a new name for an existing member and, if it passes with "合规" (compliant), hands it
     * to testuserNameEdit. The duplicate-name check is made by the dialog before this call.
     */
    public void censorUpdateNickName(long currentUserId, String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(data.trim())) {
            ToastUtils.show("昵称不能为空！");
            return;
        }

        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId("" + MMKVManager.getInstance().getUserId())
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(data.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {
                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
                        showDialog();
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (1000 == result.getCode()) {
                            if ("合规".equals(result.getData())) {
                                testuserNameEdit(currentUserId, data);
                            } else {
                                ToastUtils.show("昵称不合规！");
                            }
                        } else {
                            ToastUtils.show("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtils.show("昵称验证失败！");
                    }
                });
    }

    public void pupopClick() {
        // Any failure while building or showing the guide is reported instead of thrown.
        try {
            guideDialog = new HomeFragmentGuideV3Dialog(requireContext());
            guideDialog.show();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceCountMessageEvent event) {
        // When the last device is unbound, the page goes back to its empty, not-connected state.
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            if (tv_duration != null) {
                tv_duration.setText("00:00:00");
            }

            tv_home_termometer_temperature.setText("--.--");
            tv_max_temperature.setText("--.--℃");
            homeTemperatureChartManager.cleatvale();
            updateViewTimeOut(true);
            tv_thermometer_state_tip.setText("");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceBindMessageEvent event) {
        // 第一台设备绑定成功后更新测温成员显示
        if (AppApplication.getAppApplication().getBindingDevices().size() == 1) {
            // The spinner is rebuilt first, so the search below runs over the new rows.
            setSpinnerTestUser();
            if (AppApplication.getAppApplication().getBindingDevices().size() > 0) {
                Long currentTestuserID = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, AppApplication.getAppApplication().getBindingDevices().get(0));
                int i = 0;
                for (MainPageTestUserEditAdapter.Bean testuser : testUserList) {
                    if (i >= testUserList.size() - 1) {
                        //选择添加特殊处理
                        break;
                    }

                    if (testuser.getUserId() != null && currentTestuserID != null) {
                        if (testuser.getUserId().equals(currentTestuserID)) {
                            isCancleSelectChangeTestUser = true;

                            sp_testuser.setSelection(i);
                            break;
                        }
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the chart as its view goes away. Bus handlers that run after this still reach the
        // old view fields.
        homeTemperatureChartManager.cleatvale();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(MemberCountMessageEvent event) {
        setSpinnerTestUser();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(RemoteMessageEvent event) {
        // Removes the chart's tooltip marker when a remote message arrives.
        if (null != home_termometer_chart) {
            home_termometer_chart.setMarker(null);
        }
    }

    /**
     * Offers a firmware update for a device at most once. The device must not have been offered
     * one yet and must carry the need-tip flag. The server version must be numeric, non-zero and
     * above the device's firmware code. Update level 3 forces the dialog; level 2 lets the user
     * dismiss it. Other levels show nothing.
     */
    public void showUpdialog(String mac) {
        if (DeviceTemperatureManager.isHaveShow(mac)) {
            return;
        }

        if (!DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(mac)) {
            return;
        }

        // The device is marked as shown before any version check, so later readings from it skip
        // this method even when no dialog appears.
        DeviceTemperatureManager.putShowUpdateFirmwaraVersion(mac, true);

        String name = DeviceTemperatureManager.getName(mac);

        GetLastVersionApi.ResponseDataBean.DataBean dateEntity = VersionUitls.getInstance().getDataBean();
        // Devices whose stored name contains this marker check against a separate version record.
        if (name.toUpperCase().contains("XTC")) {
            dateEntity = VersionUitls.getInstance().getDataBeanXTC();
        }
        if (dateEntity == null) {
            return;
        }
        String firmwareVersion = dateEntity.getSwVersion();
        if (firmwareVersion == null || firmwareVersion.isEmpty()) {
            return;
        }
        // Integer.valueOf throws on a version string that is not numeric.
        int firmwareVersionValue = Integer.valueOf(firmwareVersion);
        String descVersion = "设备：" + mac + "\n";
        descVersion += dateEntity.getSwDeliveryDescription();

        boolean hasUpdateNeed = false;

        int firmwareCode = DeviceConnManager.getDeviceFirmwareCode(mac);
        // Example: server version "120" and device code 118 → the dialog is offered. Device code
        // 120 or higher → no dialog.
        if (firmwareVersionValue != 0 && firmwareCode < firmwareVersionValue) {
            hasUpdateNeed = true;
        }
        if (!hasUpdateNeed) {
            return;
        }

        // 3：强制更新（不可取消），2：可忽略
        if (dateEntity.getUpdateLevel() == 3) {
            // Forced: no cancel icon and no dismissal by tapping outside. Only Done remains, and
            // it opens FirmwareUpdateTActivity.
            updiaolog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.dialog_upgrades)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setGravity(Gravity.CENTER)
                    .setText(R.id.message, descVersion)
                    .setCanceledOnTouchOutside(false)
                    .setVisibility(R.id.iv_cancle_upgrades, View.GONE)
                    .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {

                        @Override
                        public void onClick(BaseDialog dialog, View view) {

                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), FirmwareUpdateTActivity.class);
                            startActivity(intent);

                        }
                    })
                    .create();
            if (!(updiaolog == null || updiaolog.isShowing())) {
                updiaolog.show();
            }
        } else if (dateEntity.getUpdateLevel() == 2) {
            // Optional update: the cancel icon dismisses the dialog, and Done opens the update
            // screen.
            updiaolog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.dialog_upgrades)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setGravity(Gravity.CENTER)
                    .setText(R.id.message, descVersion)
                    .setOnClickListener(R.id.iv_cancle_upgrades, (dialog1, view) -> {
                        dialog1.dismiss();
                    })
                    .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {

                        @Override
                        public void onClick(BaseDialog dialog, View view) {

                            dialog.dismiss();
                            Intent intent = new Intent(getContext(), FirmwareUpdateTActivity.class);
                            startActivity(intent);

                        }
                    })
                    .create();
            if (!(updiaolog == null || updiaolog.isShowing())) {
                updiaolog.show();
            }

        }
    }

    /**
     * 计算该点在起止时间内的百分比位置
     *
     * @param eventTime
     * @return
     */
    private float getReportEventPercentagePosition(long startTime, long endTime, long eventTime) {
        // Example: window 0–600,000 ms and an event at 150,000 → 0.25. Events before the start
        // give negative values, and events after the end give values above 1. Equal start and end
        // divide by zero in float, which gives Infinity or NaN instead of throwing.
        float startDifference = eventTime - startTime;

        float endDifference = endTime - startTime;

        return startDifference / endDifference;
    }

    /**
     * 将温度分段映射为表盘指针角度
     *
     * @param temperature
     */
    private float temperatureToAngle(double temperature) {
        // Before the final half turn, each band runs from its start angle up to the next band's
        // start: below 25 → 40; 25–36 → 40 to about 90; 36–37.5 → 90 to 146; 37.5–38 → 146 to 180;
        // 38–38.5 → 180 to 203; 38.5–39 → 203 to 225; 39–41 → 225 to 292; 41–45 → 292 to 320; 45
        // and above → 320.
        float angle = 0;
        if (temperature < 25) {
            angle = 40;
        } else if (temperature >= 25 && temperature < 36) {
            // The offset is cut to whole 0.1-degree steps before scaling, so the needle moves in
            // steps. Example: 30.05 gives 50 steps × 0.4545 = 22.7, plus 40 = 62.7.
            angle = ((int) ((temperature - 25) / 0.1F)) * 0.4545F;
            angle += 40;
        } else if (temperature >= 36 && temperature < 37.5) {
            // Example: 36.55 gives 5 whole steps × 3.7333 = 18.67, plus 90 = 108.67, which becomes
            // about 288.67 after the half turn below.
            angle = ((int) ((temperature - 36F) / 0.1F)) * 3.7333F;
            angle += 90;
        } else if (temperature >= 37.5 && temperature < 38) {
            angle = ((int) ((temperature - 37.5F) / 0.1F)) * (34F / 5F);
            angle += 146;
        } else if (temperature >= 38 && temperature < 38.5) {
            angle = ((int) ((temperature - 38F) / 0.1F)) * (23F / 5F);
            angle += 180;
        } else if (temperature >= 38.5 && temperature < 39) {
            angle = ((int) ((temperature - 38.5F) / 0.1F)) * (22F / 5F);
            angle += 203;
        } else if (temperature >= 39 && temperature < 41) {
            angle = ((int) ((temperature - 39F) / 0.1F)) * (67F / 20F);
            angle += 225;
        } else if (temperature >= 41 && temperature < 45) {
            angle = ((int) ((temperature - 41F) / 0.1F)) * (7F / 10F);
            angle += 292;
        } else if (temperature >= 45) {
            angle = 320;
        }
        // The half turn rotates the dial's zero point; results are wrapped into 0–360. Example:
        // 38.0 gives 180, then 360, which wraps to 0. Below 25 gives 40 + 180 = 220.
        angle = angle + 180;
        return angle >= 360 ? angle - 360 : angle;
    }
}
