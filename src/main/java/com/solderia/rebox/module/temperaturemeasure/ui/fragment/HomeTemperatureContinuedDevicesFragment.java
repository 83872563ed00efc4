package com.solderia.rebox.module.temperaturemeasure.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.chart.HomeTemperatureChartManager;
import com.solderia.rebox.common.http.rx.BaseObserver;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.utils.DateUtils;
import com.solderia.rebox.database.bean.EventRecordBean;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.module.mainpage.ui.adapter.MainPageTestUserEditAdapter;
import com.solderia.rebox.module.mainpage.ui.popup.MoreListPopup;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindManageAdapter;
import com.github.mikephil.charting.charts.ScatterChart;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTemperatureContinuedDevicesFragment extends AppFragment {
    private static final String TAG = "HomeTemperatureContinuedDevicesFragment";
    private TextView tvDeviceName1;
    private TextView tvDeviceName2;
    private TextView tvDeviceName3;

    private LinearLayout llDevice1;
    private Spinner spTestuser1;
    private TextView tvTemperature1;
    private TextView tvTemperatureType1;
    private ImageView ivHomePower1;
    private TextView tvBatteryRemaining1;

    private TextView tvDuration1;
    private TextView tvMaxTemperature1;

    private LinearLayout llDevice2;
    private Spinner spTestuser2;
    private TextView tvTemperature2;
    private TextView tvTemperatureType2;
    private ImageView ivHomePower2;
    private TextView tvBatteryRemaining2;

    private TextView tvDuration2;
    private TextView tvMaxTemperature2;

    private LinearLayout llDevice3;
    private Spinner spTestuser3;
    private TextView tvTemperature3;
    private TextView tvTemperatureType3;
    private ImageView ivHomePower3;
    private TextView tvBatteryRemaining3;

    private TextView tvDuration3;
    private TextView tvMaxTemperature3;

    private AppCompatButton btnCurveSwitchingtime6h1;
    private AppCompatButton btnCurveSwitchingtime12h1;
    private AppCompatButton btnCurveSwitchingtime24h1;

    private ScatterChart homeTermometerChart1;
    private AppCompatButton btnCurveSwitchingtime6h2;
    private AppCompatButton btnCurveSwitchingtime12h2;
    private AppCompatButton btnCurveSwitchingtime24h2;

    private ScatterChart homeTermometerChart2;

    private AppCompatButton btnCurveSwitchingtime6h3;
    private AppCompatButton btnCurveSwitchingtime12h3;
    private AppCompatButton btnCurveSwitchingtime24h3;
    private ScatterChart homeTermometerChart3;

    private HomeTemperatureChartManager homeTemperatureChartManager1;
    private HomeTemperatureChartManager homeTemperatureChartManager2;
    private HomeTemperatureChartManager homeTemperatureChartManager3;

    private boolean fragmentOnResume = false;
    private int currentDurationPosition = 0;
    private int currentDurationPosition1 = 0;
    private int currentDurationPosition2 = 0;
    /**
     * This flag is static, so it is shared by every instance of this fragment.
     */
    private static boolean needRetime = false;

    private BaseDialog.Builder changeTestUserDialog;
    private BaseDialog.Builder testUserNameEditBialog;
    private BaseDialog.Builder unBindDialog;
    private BaseDialog.Builder testUserAddBialog;

    /**
     * This dialog builder is static, so it is shared across instances and outlives any single
     * fragment.
     */
    private static BaseDialog.Builder clickElectricityDialog;

    private MoreListPopup.Builder maxTemperaturePopupWindow;
    private LinearLayout llAll;
    private LinearLayout llDevice1Bg;
    private LinearLayout llDevice2Bg;
    private LinearLayout llDevice3Bg;

    /**
     * This flag is static, so other screens can set it through the accessors below without holding
     * a reference to this fragment.
     */
    private static boolean needUpdateTestMenberAdpter = false;

    private TextView tvDuration1Title;
    private TextView tvMaxTemperature1Title;

    private TextView tvDuration2Title;
    private TextView tvMaxTemperature2Title;

    private TextView tvDuration3Title;
    private TextView tvMaxTemperature3Title;

    private TextView tvTestuser1;
    private TextView tvTestuser2;
    private TextView tvTestuser3;

    private LinearLayout llScatterchart1;
    private LinearLayout llScatterchart2;
    private LinearLayout llScatterchart3;

    BaseDialog updiaolog;

    LinearLayout iv_del1;
    LinearLayout iv_del2;
    LinearLayout iv_del3;

    private TextView tvThermometerStateTip;
    private LinearLayout ll_thermometer_state_tip;

    private AppCompatButton btnCurveSwitchingtime10m1;
    private AppCompatButton btnCurveSwitchingtime3h1;
    private AppCompatButton btnCurveSwitchingtime10m2;
    private AppCompatButton btnCurveSwitchingtime3h2;
    private AppCompatButton btnCurveSwitchingtime10m3;
    private AppCompatButton btnCurveSwitchingtime3h3;

    private List<AppCompatButton> durationBtnList;
    private List<AppCompatButton> durationBtnList1;
    private List<AppCompatButton> durationBtnList2;

    /**
     * Chart data type tags. A value of 1 means live readings, and 2 means stored history.
     */
    private static final int ChartDataType_RealTime=1;
    private static final int ChartDataType_History=2;

    private FrameLayout layoutEventRecord1;
    private FrameLayout layoutEventRecord2;
    private FrameLayout layoutEventRecord3;

    private List<DeviceBindManageAdapter.Bean> beans;
    String macStr;
    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();
    private int selectTemperaturePopupWindowPosition1 = 0;
    private int selectTemperaturePopupWindowPosition2 = 0;
    private int selectTemperaturePopupWindowPosition3 = 0;
    /**
     * These flags start as true for each of the three device panels.
     */
    private boolean viewTimeOut1 = true;
    private boolean viewTimeOut2 = true;
    private boolean viewTimeOut3 = true;
    int currentPosition = 0;
    int position = 0;
    int sprinnerPosiont = 0;
    boolean isCancleSelectChangeTestUser1 = false;
    boolean isCancleSelectChangeTestUser2 = false;
    boolean isCancleSelectChangeTestUser3 = false;
    boolean isNoShowDialogSelectChangeTestUser1 = false;
    boolean isNoShowDialogSelectChangeTestUser2 = false;
    boolean isNoShowDialogSelectChangeTestUser3 = false;
    /**
     * One hour in milliseconds, 3,600,000, set once in the constructor.
     */
    final long hour_1;
    float finalEndPostion;

    public HomeTemperatureContinuedDevicesFragment() {
        hour_1 = 3600000L;
        finalEndPostion = 0.0F;
    }


    /**
     * Reports whether the test-user adapter has been flagged for an update. The flag is static and
     * process-wide.
     */
    public static boolean isNeedUpdateTestMenberAdpter() {
        return needUpdateTestMenberAdpter;
    }

    /**
     * Sets the process-wide flag that asks for the test-user adapter to be updated.
     */
    public static void setNeedUpdateTestMenberAdpter(boolean needUpdateTestMenberAdpte) {
        needUpdateTestMenberAdpter = needUpdateTestMenberAdpte;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate keeps this fragment subscribed to EventBus for its whole
        // lifetime, not just while its view exists.
        EventBus.getDefault().register(this);
        // The device list is refreshed here, before initView binds any views.
        refreshDeviceList();
    }


    @Override
    protected void initView() {
        llAll = (LinearLayout) findViewById(R.id.ll_all);

        llDevice1Bg = (LinearLayout) findViewById(R.id.ll_device1_bg);
        llDevice2Bg = (LinearLayout) findViewById(R.id.ll_device2_bg);
        llDevice3Bg = (LinearLayout) findViewById(R.id.ll_device3_bg);

        iv_del1 = (LinearLayout) findViewById(R.id.iv_del1);
        iv_del2 = (LinearLayout) findViewById(R.id.iv_del2);
        iv_del3 = (LinearLayout) findViewById(R.id.iv_del3);
        setOnClickListener(iv_del1,iv_del2,iv_del3);

        //温度计状态文本显示
        ll_thermometer_state_tip=(LinearLayout)findViewById(R.id.ll_thermometer_state_tip);
        tvThermometerStateTip=(TextView)findViewById(R.id.tv_thermometer_state_tip);

        tvDeviceName1 = (TextView) findViewById(R.id.tv_device_name1);
        tvDeviceName2 = (TextView) findViewById(R.id.tv_device_name2);
        tvDeviceName3 = (TextView) findViewById(R.id.tv_device_name3);

        llDevice1 = (LinearLayout) findViewById(R.id.ll_device1);
        spTestuser1 = (Spinner) findViewById(R.id.sp_testuser1);
        // A touch clears the no-dialog flag before the Spinner handles the event. Returning false
        // lets the Spinner still open its dropdown. The flag therefore stays set only when a
        // selection is made from code and not by the user.
        spTestuser1.setOnTouchListener((view, motionEvent) -> {
            isNoShowDialogSelectChangeTestUser1 = false;
            return false;
        });

        // Each dropdown opens 100 pixels below the Spinner.
        spTestuser1.setDropDownVerticalOffset(100);
        tvTemperature1 = (TextView) findViewById(R.id.tv_temperature1);
        tvTemperatureType1 = (TextView) findViewById(R.id.tv_temperature_type1);
        ivHomePower1 = (ImageView) findViewById(R.id.iv_home_power1);
        tvBatteryRemaining1 = (TextView) findViewById(R.id.tv_battery_remaining1);

        tvDuration1 = (TextView) findViewById(R.id.tv_duration1);
        tvMaxTemperature1 = (TextView) findViewById(R.id.tv_max_temperature1);

        llDevice2 = (LinearLayout) findViewById(R.id.ll_device2);
        spTestuser2 = (Spinner) findViewById(R.id.sp_testuser2);
        spTestuser2.setOnTouchListener((view, motionEvent) -> {
            isNoShowDialogSelectChangeTestUser2 = false;
            return false;
        });
        spTestuser2.setDropDownVerticalOffset(100);
        tvTemperature2 = (TextView) findViewById(R.id.tv_temperature2);
        tvTemperatureType2 = (TextView) findViewById(R.id.tv_temperature_type2);
        ivHomePower2 = (ImageView) findViewById(R.id.iv_home_power2);
        tvBatteryRemaining2 = (TextView) findViewById(R.id.tv_battery_remaining2);

        tvDuration2 = (TextView) findViewById(R.id.tv_duration2);
        tvMaxTemperature2 = (TextView) findViewById(R.id.tv_max_temperature2);

        llDevice3 = (LinearLayout) findViewById(R.id.ll_device3);
        spTestuser3 = (Spinner) findViewById(R.id.sp_testuser3);
        spTestuser3.setOnTouchListener((view, motionEvent) -> {
            isNoShowDialogSelectChangeTestUser3 = false;
            return false;
        });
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

        // All three charts start with the left axis fixed to the range 0 to 10.1.
        homeTemperatureChartManager1 = new HomeTemperatureChartManager(homeTermometerChart1, "chart", Color.BLUE, requireContext());
        homeTemperatureChartManager1.setLeftAxisRange(0,10.1f);
        homeTemperatureChartManager2 = new HomeTemperatureChartManager(homeTermometerChart2, "chart", Color.BLUE, requireContext());
        homeTemperatureChartManager2.setLeftAxisRange(0,10.1f);
        homeTemperatureChartManager3 = new HomeTemperatureChartManager(homeTermometerChart3, "chart", Color.BLUE, requireContext());
        homeTemperatureChartManager3.setLeftAxisRange(0,10.1f);

        llScatterchart1 = (LinearLayout) findViewById(R.id.ll_scatterchart1);
        llScatterchart2 = (LinearLayout) findViewById(R.id.ll_scatterchart2);
        llScatterchart3 = (LinearLayout) findViewById(R.id.ll_scatterchart3);

        tvDuration1Title = (TextView) findViewById(R.id.tv_duration1_title);
        tvMaxTemperature1Title = (TextView) findViewById(R.id.tv_max_temperature1_title);

        tvDuration2Title = (TextView) findViewById(R.id.tv_duration2_title);
        tvMaxTemperature2Title = (TextView) findViewById(R.id.tv_max_temperature2_title);

        tvDuration3Title = (TextView) findViewById(R.id.tv_duration3_title);
        tvMaxTemperature3Title = (TextView) findViewById(R.id.tv_max_temperature3_title);

        tvTestuser1 = (TextView) findViewById(R.id.tv_testuser1);
        tvTestuser2 = (TextView) findViewById(R.id.tv_testuser2);
        tvTestuser3 = (TextView) findViewById(R.id.tv_testuser3);


        btnCurveSwitchingtime10m1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_10m_1);
        btnCurveSwitchingtime3h1 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_3h_1);

        btnCurveSwitchingtime10m2 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_10m_2);
        btnCurveSwitchingtime3h2 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_3h_2);

        btnCurveSwitchingtime10m3 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_10m_3);
        btnCurveSwitchingtime3h3 = (AppCompatButton) findViewById(R.id.btn_curve_switchingtime_3h_3);

        // The order of each list follows the duration index: 0 is 10m, 1 is 3h, 2 is 6h, 3 is 12h
        // and 4 is 24h. Reordering the list changes which button an index refers to.
        durationBtnList=new ArrayList<>();
        durationBtnList.add(btnCurveSwitchingtime10m1);
        durationBtnList.add(btnCurveSwitchingtime3h1);
        durationBtnList.add(btnCurveSwitchingtime6h1);
        durationBtnList.add(btnCurveSwitchingtime12h1);
        durationBtnList.add(btnCurveSwitchingtime24h1);

        // durationBtnList1 holds the buttons of panel 2, and durationBtnList2 those of panel 3.
        // The list suffix is one lower than the panel number.
        durationBtnList1=new ArrayList<>();
        durationBtnList1.add(btnCurveSwitchingtime10m2);
        durationBtnList1.add(btnCurveSwitchingtime3h2);
        durationBtnList1.add(btnCurveSwitchingtime6h2);
        durationBtnList1.add(btnCurveSwitchingtime12h2);
        durationBtnList1.add(btnCurveSwitchingtime24h2);

        durationBtnList2=new ArrayList<>();
        durationBtnList2.add(btnCurveSwitchingtime10m3);
        durationBtnList2.add(btnCurveSwitchingtime3h3);
        durationBtnList2.add(btnCurveSwitchingtime6h3);
        durationBtnList2.add(btnCurveSwitchingtime12h3);
        durationBtnList2.add(btnCurveSwitchingtime24h3);


        //事件
        layoutEventRecord1=(FrameLayout)findViewById(R.id.layout_event_record_1);
        layoutEventRecord2=(FrameLayout)findViewById(R.id.layout_event_record_2);
        layoutEventRecord3=(FrameLayout)findViewById(R.id.layout_event_record_3);

        // The full-chart icons are wired by resource id. The other clickable views are wired by
        // reference after they have been bound.
        setOnClickListener(new int[]{R.id.iv_full_temperature_chart_3, R.id.iv_full_temperature_chart_2, R.id.iv_full_temperature_chart_1});
        setOnClickListener(tvMaxTemperature3Title, tvMaxTemperature2Title, tvMaxTemperature1Title,
                llAll,
                btnCurveSwitchingtime10m1, btnCurveSwitchingtime3h1,

                btnCurveSwitchingtime10m2, btnCurveSwitchingtime3h2,

                btnCurveSwitchingtime10m3, btnCurveSwitchingtime3h3,

                btnCurveSwitchingtime6h1, btnCurveSwitchingtime6h2, btnCurveSwitchingtime6h3,

                btnCurveSwitchingtime12h1, btnCurveSwitchingtime12h2, btnCurveSwitchingtime12h3,

                btnCurveSwitchingtime24h1, btnCurveSwitchingtime24h2, btnCurveSwitchingtime24h3,
                ivHomePower1, tvBatteryRemaining1,
                ivHomePower2, tvBatteryRemaining2,
                ivHomePower3, tvBatteryRemaining3);

        //设置初始化按钮状态
        initTag();


        //进入主界面后 2秒自动获取历史数据填充界面数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long endTime=System.currentTimeMillis();
                // The start time is 10 minutes before endTime, which matches duration index 0, the
                // 10-minute button.
                long startTine= DateUtils.getBackMinuteTime(endTime,10);
                // The button style is updated before the data is requested, so the highlighted
                // range agrees with the window being loaded.
                updateTemperatureButtonStyle(1,0);
                updateTemperatureButtonStyle(2,0);
                updateTemperatureButtonStyle(3,0);
                // Panels are numbered 1 to 3 here, matching the suffixes on the views and the
                // chart managers.
                getCollectorData(1,startTine,endTime,true);
                getCollectorData(2,startTine,endTime,true);
                getCollectorData(3,startTine,endTime,true);
            }
        },2000);


        initMaxtemp();

    }


    // Places an event marker in the layout for every event record of the device's test user
    // that lies within [startTime, endTime], at its relative position along the layout width.
    private void updateEventRecordDataStyle(long startTime, long endTime, FrameLayout layout, String mac) {
        // The database lookups run inside map, which RxHelper.observableIO2Main moves off the main
        // thread. The view changes in onNext happen back on the main thread, which is where views
        // may be touched.
        Observable.just(layout).map(new Function<FrameLayout, Pair<FrameLayout, List<Integer>>>() {
            @Override
            public Pair<FrameLayout, List<Integer>> apply(FrameLayout frameLayout) throws Exception {
                List<Integer> positions = new ArrayList<>();
                // The width is read inside map, so it is the size the layout has when this runs. A
                // layout that has not been measured yet reports 0, and every marker then sits at
                // offset 0.
                int width = frameLayout.getWidth();
                // Records are keyed by the test user currently bound to this device for the
                // logged-in user. Rebinding the device to another test user changes which events
                // are shown for the same mac.
                long testUserId = DeviceTestUserModelImpl.getInstance()
                        .getTestUserId(MMKVManager.getInstance().getUserId(), mac);
                for (EventRecordBean bean : DbManager.getInstance().findEventRecordByTestUserId(testUserId)) {
                    long recordTime = DateUtils.convertDateToTimestamp(bean.getRecordTime());
                    // Both ends are inclusive, so a record stamped exactly at startTime lands at
                    // offset 0 and one stamped at endTime lands at the full width.
                    if (recordTime >= startTime && recordTime <= endTime) {
                        // The offset is the record's fraction of the time window scaled to the
                        // layout width. For a 600-pixel layout and a 10-minute window, a record 5
                        // minutes in gives 0.5 × 600 = 300. The float cast keeps the ratio from
                        // being truncated to 0 by long division before it is scaled.
                        positions.add((int) (width * ((float) (recordTime - startTime) / (endTime - startTime))));
                    }
                }
                return new Pair<>(frameLayout, positions);
            }
        }).compose(RxHelper.observableIO2Main()).subscribe(new BaseObserver<Pair<FrameLayout, List<Integer>>>() {
            @Override
            public void onNext(Pair<FrameLayout, List<Integer>> pair) {
                super.onNext(pair);
                List<Integer> positions = pair.second;
                FrameLayout eventLayout = pair.first;
                // Old markers are cleared first so that repeated calls for a new time range
                // replace the markers instead of adding to them. An empty position list leaves the
                // layout empty.
                eventLayout.removeAllViews();
                for (int i = 0; i < positions.size(); i++) {
                    // One ImageView is created per record in range. The markers are added in the
                    // order the records came from the database.
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.mipmap.ic_event_temperature_s);
                    // Each marker is 28 pixels wide, and its height follows the image.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(28, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(positions.get(i) - i * 28, 0, 0, 0);
                    imageView.setLayoutParams(params);
                    eventLayout.addView(imageView);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }


}
