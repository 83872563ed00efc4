/*
 * Drives the continuous-measurement home screen, where each bound thermometer gets a card with its
 * live reading, battery, elapsed test time, maximum temperature and a scatter chart of recent
 * readings. initTag rebuilds the MAC-to-slot map from the bound-device list and tags each slot's
 * max-temperature label with its MAC, and every slot-based method resolves its views through that
 * map, so initTag must run before them. Live values arrive through EventBus handlers for BLE
 * readings, one-second ticks and submitted temperatures, while chart history and maxima come from
 * DbManager queries. The test-user spinners share one list rebuilt by updateTestMenberAdpter.
 * Switching a slot's test user ends the device's collect event on the server and opens a new one.
 */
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
import com.solderia.rebox.widget.MoreListPopup;
import com.solderia.rebox.module.preview.devicebind.ui.adapter.DeviceBindManageAdapter;
import com.github.mikephil.charting.charts.ScatterChart;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.utils.Px2DpHelper;
import com.solderia.rebox.common.utils.TemperatureStyleUtils;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.managers.EventManager;
import android.content.Intent;
import android.util.Log;
import com.blankj.utilcode.util.NetworkUtils;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.eventbusmessageevents.MaxTempMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTemperatureScatterChartMessageEvent;
import com.solderia.rebox.common.http.rx.RxDisposeConverter;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.managers.ArgsManager;
import com.solderia.rebox.managers.DeviceTestUserManager;
import com.solderia.rebox.module.temperaturemeasure.ui.activity.FullTemperatureChartActivity;
import com.google.common.collect.HashBiMap;
import com.brinerex.ap.refresh_ble_sdk.utils.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Set;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.module.temperaturereminder.TempStateUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import com.solderia.rebox.bean.BaseResponseBean;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.SecondEventMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TestNameAddMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.TimeSysMessageEvent;
import com.solderia.rebox.common.utils.BatteryUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorApiCommonValue;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventAddApi;
import com.solderia.rebox.module.temperaturemeasure.ui.util.TemperatureTipUtil;
import android.widget.AdapterView;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.IDeviceTestUserModel;
import com.solderia.rebox.database.model.ITestMemberModel;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import java.util.HashSet;
import okhttp3.Call;
import com.solderia.rebox.common.eventbusmessageevents.SubmitTemperatureValueMessageEvent;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.retrofit.RetrofitParamsHelper;
import com.solderia.rebox.common.utils.DeviceInfoUtils;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberAddApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorEventUpdataStatusApi;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.common.chart.TemperatureMarkerViewData;
import com.solderia.rebox.common.eventbusmessageevents.DeleteMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.utils.TemperatureValueUtils;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberEditApi;
import com.solderia.rebox.module.personalcenter.http.api.TextCensorApi;
import com.solderia.rebox.module.personalcenter.util.TestMemberUtil;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import android.view.Gravity;
import com.solderia.rebox.common.eventbusmessageevents.DeviceBindMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.MemberCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.RemoteMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ResetTemperaturePageViewMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdateTestMenberAdpterMessageEvent;
import com.solderia.rebox.common.utils.VersionUitls;
import com.solderia.rebox.database.bean.UnBindDevice;
import com.solderia.rebox.database.model.IUnBindDeviceModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.database.model.UnBindDeviceModelImpl;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.TempValueConManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.personalcenter.http.api.DeviceTempUserDeviceEnableApi;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateTActivity;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.hjq.http.request.PostRequest;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ble.manager.RefreshBleManager;
import java.util.Iterator;

/**
 * Home page fragment for continuous measurement on up to three devices, each with its own
 * maximum-temperature label and row of duration buttons.
 *
 * Shows up to three devices in fixed slots 1 to 3. The slot for each MAC comes from ArgsManager's
 * device position map, and each slot has its own set of views and state fields.
 *
 * Home page fragment that drives up to three device slots (positions 1 to 3), each with its own
 * test-user spinner, event-record layout and scatter chart. Most UI work arrives through EventBus
 * and is gated on fragmentOnResume and an attached activity.
 *
 * Home screen for continuous temperature measurement. Up to three bound devices each get a spinner
 * and a chart, and each device is mapped to slot 1, 2 or 3 through ArgsManager's device-position
 * map. Fields ending in 1/2/3 belong to the matching slot.
 */
public class HomeTemperatureContinuedDevicesFragment extends AppFragment {
    private static final String TAG = "HomeTemperatureContinuedDevicesFragment";
    private TextView tvDeviceName1;
    private TextView tvDeviceName2;
    private TextView tvDeviceName3;

    /**
     * Card for slot 1. initTag shows or hides it from the number of mapped devices, and
     * processUnbindRequest hides it after a successful unbind request.
     */
    private LinearLayout llDevice1;
    /**
     * Test-user picker for slot 1. updateTestMenberAdpter replaces its adapter and item listener
     * on every run. Code that changes its selection first sets isCancleSelectChangeTestUser1 or
     * isNoShowDialogSelectChangeTestUser1, so the listener can tell those changes from a user's
     * pick.
     */
    private Spinner spTestuser1;
    private TextView tvTemperature1;
    private TextView tvTemperatureType1;
    /**
     * Battery icon for slot 1, chosen by updateBatteryView. A click on it or on its percentage
     * text opens the battery dialog through showClickElectricity(1).
     */
    private ImageView ivHomePower1;
    private TextView tvBatteryRemaining1;

    /**
     * Elapsed time of the current event, measured from the event's creation time and written by
     * updateDeviceTestTimeView. It shows 00:00:00 while the MAC has no event or has event id 0.
     */
    private TextView tvDuration1;
        /**
     * 最高温显示
     */
    private TextView tvMaxTemperature1;

    private LinearLayout llDevice2;
    private Spinner spTestuser2;
    private TextView tvTemperature2;
    private TextView tvTemperatureType2;
    private ImageView ivHomePower2;
    private TextView tvBatteryRemaining2;

    private TextView tvDuration2;
    /**
     * The tag of each max-temperature label (this one and those of slots 1 and 3) holds the slot's
     * delimiter-free MAC. initTag and updateTemperatureView set it. The max-temperature code,
     * onMaxTempture and the delete buttons read the MAC back from this tag.
     */
    private TextView tvMaxTemperature2;

    private LinearLayout llDevice3;
    private Spinner spTestuser3;
    private TextView tvTemperature3;
    private TextView tvTemperatureType3;
    private ImageView ivHomePower3;
    private TextView tvBatteryRemaining3;

    private TextView tvDuration3;
    private TextView tvMaxTemperature3;

    /**
     * Slot 1's 6 h, 12 h and 24 h buttons. In durationBtnList they sit at indices 2, 3 and 4,
     * after the 10 min and 3 h buttons.
     */
    private AppCompatButton btnCurveSwitchingtime6h1;
    private AppCompatButton btnCurveSwitchingtime12h1;
    private AppCompatButton btnCurveSwitchingtime24h1;

    /**
     * Scatter chart for slot 1. setData fills it, and changeTestUser uses this object's identity
     * to tell which slot a user change came from.
     */
    private ScatterChart homeTermometerChart1;
    private AppCompatButton btnCurveSwitchingtime6h2;
    private AppCompatButton btnCurveSwitchingtime12h2;
    private AppCompatButton btnCurveSwitchingtime24h2;

    private ScatterChart homeTermometerChart2;

    private AppCompatButton btnCurveSwitchingtime6h3;
    private AppCompatButton btnCurveSwitchingtime12h3;
    private AppCompatButton btnCurveSwitchingtime24h3;
    private ScatterChart homeTermometerChart3;

    /**
     * One manager per chart, built in initView. setData attaches only manager 1's marker view, to
     * whichever chart it draws, so every chart uses that one marker view.
     */
    private HomeTemperatureChartManager homeTemperatureChartManager1;
    private HomeTemperatureChartManager homeTemperatureChartManager2;
    private HomeTemperatureChartManager homeTemperatureChartManager3;

    /**
     * Gates onSecondEvent and onBLEDeviceFoundMessageEvent. onResume and the end of initTag set it
     * true, and onPause sets it false.
     */
    private boolean fragmentOnResume = false;
        /**
     * 选中的时长格子
     */
    private int currentDurationPosition = 0;
    /**
     * Selected duration index for slot 2. currentDurationPosition covers slot 1 and
     * currentDurationPosition2 covers slot 3. The range is 0 to 4, in the order 10 min, 3 h, 6 h,
     * 12 h, 24 h. Only updateTemperatureButtonStyle writes these fields; updateChart,
     * updateTemperatureScatterChart and the full-chart clicks read them.
     */
    private int currentDurationPosition1 = 0;
    private int currentDurationPosition2 = 0;
    /**
     * Static, so one value is shared by every instance. testuserAdd sets it true through
     * setNeedRetime once the server accepts a new member.
     */
    private static boolean needRetime = false;

    /**
     * Confirmation dialog, rebuilt by a spinner listener each time the user picks another test
     * user. OK runs changeTestUser, and the close icon puts the spinner back on the previously
     * saved user.
     */
    private BaseDialog.Builder changeTestUserDialog;
    /**
     * Rename dialog built by onTestUserNameEdit. testuserNameEdit dismisses it once the new name
     * passes the length checks.
     */
    private BaseDialog.Builder testUserNameEditBialog;
    /**
     * Unbind confirmation built by deleteDialog. Both processUnbindRequest callbacks dismiss it,
     * so it stays on screen while the request is in flight.
     */
    private BaseDialog.Builder unBindDialog;
    /**
     * Add-member dialog built by onTestNameAdd and onTestNameAddMessageEvent. testuserAdd
     * dismisses it only after the name passes its empty and length checks.
     */
    private BaseDialog.Builder testUserAddBialog;

    private static BaseDialog.Builder clickElectricityDialog;

    /**
     * Last popup built by showSelectMaxTemperaturePupWindow. It is kept so the next open can
     * dismiss it first, which leaves at most one of these popups on screen.
     */
    private MoreListPopup.Builder maxTemperaturePopupWindow;
    /**
     * Root layout. A click on it falls into onClick's non-delete branch, which hides the three
     * delete buttons.
     */
    private LinearLayout llAll;
    private LinearLayout llDevice1Bg;
    private LinearLayout llDevice2Bg;
    private LinearLayout llDevice3Bg;

    /**
     * Static flag shared across instances. testuserNameEdit sets it true, initTag reloads the
     * member list while it is true, and updateTestMenberAdpter clears it as soon as it starts.
     */
    private static boolean needUpdateTestMenberAdpter = false;

    private TextView tvDuration1Title;
    private TextView tvMaxTemperature1Title;

    private TextView tvDuration2Title;
    private TextView tvMaxTemperature2Title;

    private TextView tvDuration3Title;
    private TextView tvMaxTemperature3Title;

    /**
     * Test-user name for each chart, written by updateChartTestuserName from the device-to-user
     * record saved for each MAC.
     */
    private TextView tvTestuser1;
    private TextView tvTestuser2;
    private TextView tvTestuser3;

    /**
     * Chart containers. initTag shows as many as there are mapped devices, from 1 to 3.
     */
    private LinearLayout llScatterchart1;
    private LinearLayout llScatterchart2;
    private LinearLayout llScatterchart3;

    /**
     * Firmware dialog last created by showUpdialog. It is kept so a dialog already on screen is
     * not shown again.
     */
    BaseDialog updiaolog;

    /**
     * Delete buttons, one per slot. DeleteMessageEvent shows, hides or toggles them. A click
     * resolves the slot's MAC from its max-temperature label tag and opens deleteDialog for it.
     */
    LinearLayout iv_del1;
    LinearLayout iv_del2;
    LinearLayout iv_del3;

    /**
     * Rotating status line. onSecondEvent cycles it through the slots every 4 seconds, and
     * onTimeEvent writes the time-sync text into it.
     */
    private TextView tvThermometerStateTip;
    private LinearLayout ll_thermometer_state_tip;

    private AppCompatButton btnCurveSwitchingtime10m1;
    private AppCompatButton btnCurveSwitchingtime3h1;
    private AppCompatButton btnCurveSwitchingtime10m2;
    private AppCompatButton btnCurveSwitchingtime3h2;
    private AppCompatButton btnCurveSwitchingtime10m3;
    private AppCompatButton btnCurveSwitchingtime3h3;

    /**
     * Duration buttons for slot 1 in index order 10 min, 3 h, 6 h, 12 h, 24 h. durationBtnList1
     * and durationBtnList2 hold the same buttons for slots 2 and 3. The currentDurationPosition
     * fields store indices into these lists.
     */
    private List<AppCompatButton> durationBtnList;
    private List<AppCompatButton> durationBtnList1;
    private List<AppCompatButton> durationBtnList2;

    private static final int ChartDataType_RealTime=1;
    private static final int ChartDataType_History=2;

    /**
     * Strips under each chart that hold event markers. updateEventRecordDataStyle rebuilds one
     * strip per chart refresh.
     */
    private FrameLayout layoutEventRecord1;
    private FrameLayout layoutEventRecord2;
    private FrameLayout layoutEventRecord3;

    /**
     * Bound devices from the local database, in database order, rebuilt by initBean. The delete
     * flow finds a device here by MAC and passes its index on to deleteDialog and
     * processUnbindRequest.
     */
    private List<DeviceBindManageAdapter.Bean> beans;
    /**
     * Set to the spinner's MAC when the add item is picked on a test-user spinner.
     */
    String macStr;
    /**
     * Rows shared by all three spinners: the members from MemberManager, then one add item, so the
     * add item is always at index size - 1. updateTestMenberAdpter's onEnd replaces the whole
     * list. The listeners, changeTestUser and changeTestUserSingleSave index into it.
     */
    List<MainPageTestUserEditAdapter.Bean> testUserList = new ArrayList<>();
        /**
     * 最高温选择弹窗的选中位置，为0时才统计最高温
     */
    private int selectTemperaturePopupWindowPosition1 = 0;
    /**
     * Max mode for slot 2 (the other two fields cover slots 1 and 3): 0 means the last hour and 1
     * means the whole event. It is restored per MAC from MMKV in initMaxtemp and written by the
     * popup.
     */
    private int selectTemperaturePopupWindowPosition2 = 0;
    private int selectTemperaturePopupWindowPosition3 = 0;
    private boolean viewTimeOut1 = true;
    /**
     * The timeout state last applied to slot 2's card; viewTimeOut1 and viewTimeOut3 do the same
     * for slots 1 and 3. Each starts true, so the first online state restyles the card.
     * updateDeviceTestTimeView compares against it and restyles only when the state changes.
     */
    private boolean viewTimeOut2 = true;
    private boolean viewTimeOut3 = true;
    /**
     * Cursor for the rotating status tip. getCurrentPosition advances it through 1 to the slot
     * count and then starts again at 1.
     */
    int currentPosition = 0;
    /**
     * Index in testUserList of the slot's saved test user. It is computed when the add item is
     * picked, and the add dialog's cancel button selects it again.
     */
    int position = 0;
    /**
     * Which spinner's add item opened the add dialog: 0, 1 or 2 for spinners 1, 2 or 3. The add
     * dialog's cancel button reads it.
     */
    int sprinnerPosiont = 0;
    /**
     * Set just before code changes spinner 1's selection; the fields for 2 and 3 work the same
     * way. The next onItemSelected consumes the flag, saves through changeTestUserSingleSave
     * without any dialog or event change, and clears it.
     */
    boolean isCancleSelectChangeTestUser1 = false;
    boolean isCancleSelectChangeTestUser2 = false;
    boolean isCancleSelectChangeTestUser3 = false;
    /**
     * Set when code replaces spinner 1's adapter or applies a confirmed selection. The next
     * onItemSelected then runs changeTestUser without the confirmation dialog and clears the flag.
     * A touch on the spinner clears it too, so a pick by hand is always confirmed.
     */
    boolean isNoShowDialogSelectChangeTestUser1 = false;
    boolean isNoShowDialogSelectChangeTestUser2 = false;
    boolean isNoShowDialogSelectChangeTestUser3 = false;
    final long hour_1;
    /**
     * x position of the second entry plotted by the latest setData call. The axis formatters read
     * this field when the axis is drawn, so its value comes from whichever chart was filled last.
     */
    float finalEndPostion;

    public HomeTemperatureContinuedDevicesFragment() {
        hour_1 = 3600000L;
        finalEndPostion = 0.0F;
    }


    /**
     * Read by initTag, which reloads the member list when this returns true.
     */
    public static boolean isNeedUpdateTestMenberAdpter() {
        return needUpdateTestMenberAdpter;
    }

    public static void setNeedUpdateTestMenberAdpter(boolean needUpdateTestMenberAdpte) {
        needUpdateTestMenberAdpter = needUpdateTestMenberAdpte;
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so the subscribers can fire when
     * no view exists. For that reason several handlers check fragmentOnResume or getAttachActivity
     * before touching views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Starts the device-list request right away. Its onEnd runs initTag and initBean, which
        // rebuild the slot map and beans from the stored devices.
        refreshDeviceList();
    }


    /**
     * Binds the views of all three slots, registers the click handlers, maps devices to slots
     * through initTag and restores each slot's max mode. Chart history is loaded 2 seconds later
     * by the posted Runnable.
     */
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
        // A real touch clears the no-dialog flag, so the selection that follows goes through the
        // confirmation dialog. Returning false lets the Spinner handle the touch as usual.
        spTestuser1.setOnTouchListener((view, motionEvent) -> {
            isNoShowDialogSelectChangeTestUser1 = false;
            return false;
        });

        // Moves the drop-down 100 pixels below the spinner. The value is in pixels, not dp.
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

        homeTemperatureChartManager1 = new HomeTemperatureChartManager(homeTermometerChart1, "chart", Color.BLUE, requireContext());
        // Each chart gets the left-axis range 0 to 10.1. setData plots
        // TemperatureValueUtils.toChartValue(temperature), not the raw reading, against this
        // range.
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

        // The order in which buttons are added fixes the index each button maps to.
        // updateTemperatureButtonStyle and updateChart both depend on this order, so all three
        // lists must keep it.
        durationBtnList=new ArrayList<>();
        durationBtnList.add(btnCurveSwitchingtime10m1);
        durationBtnList.add(btnCurveSwitchingtime3h1);
        durationBtnList.add(btnCurveSwitchingtime6h1);
        durationBtnList.add(btnCurveSwitchingtime12h1);
        durationBtnList.add(btnCurveSwitchingtime24h1);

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

        // Full-screen chart icons. onClick opens FullTemperatureChartActivity for the matching
        // slot.
        setOnClickListener(new int[]{R.id.iv_full_temperature_chart_3, R.id.iv_full_temperature_chart_2, R.id.iv_full_temperature_chart_1});
        // Every view listed here reaches onClick's non-delete branch, so clicking any of them also
        // hides the delete buttons.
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
                // Runs 2 seconds after initView, when initTag has already mapped MACs to slots. It
                // selects the 10-minute button on every slot and loads the last 10 minutes, for
                // example 11:50:00 to 12:00:00. Slots with no mapped MAC return early inside
                // getCollectorData.
                long endTime=System.currentTimeMillis();
                long startTine= DateUtils.getBackMinuteTime(endTime,10);
                updateTemperatureButtonStyle(1,0);
                updateTemperatureButtonStyle(2,0);
                updateTemperatureButtonStyle(3,0);
                getCollectorData(1,startTine,endTime,true);
                getCollectorData(2,startTine,endTime,true);
                getCollectorData(3,startTine,endTime,true);
            }
        },2000);


        // Runs after initTag has tagged the max labels, so each tagged slot gets its title and
        // cached maximum from the mode saved for its MAC.
        initMaxtemp();

    }


    // Places an event marker in the layout for every event record of the device's test user
    // that lies within [startTime, endTime], at its relative position along the layout width.
    private void updateEventRecordDataStyle(long startTime, long endTime, FrameLayout layout, String mac) {
        Observable.just(layout).map(new Function<FrameLayout, Pair<FrameLayout, List<Integer>>>() {
            @Override
            public Pair<FrameLayout, List<Integer>> apply(FrameLayout frameLayout) throws Exception {
                List<Integer> positions = new ArrayList<>();
                // The width is read when map runs. If the layout has not been measured yet, the
                // width is 0 and every marker lands at margin 0.
                int width = frameLayout.getWidth();
                // The test user is looked up from the logged-in user id and the MAC, and only that
                // user's event records are placed.
                long testUserId = DeviceTestUserModelImpl.getInstance()
                        .getTestUserId(MMKVManager.getInstance().getUserId(), mac);
                for (EventRecordBean bean : DbManager.getInstance().findEventRecordByTestUserId(testUserId)) {
                    long recordTime = DateUtils.convertDateToTimestamp(bean.getRecordTime());
                    if (recordTime >= startTime && recordTime <= endTime) {
                        // Offset = width × (recordTime − startTime) / (endTime − startTime),
                        // truncated to int. For a 600 px strip and a 10-minute window, a record
                        // 150,000 ms after the start gets 600 × 0.25 = 150 px.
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
                // Markers from earlier calls are removed first, so repeated refreshes replace
                // markers instead of stacking new ones on top.
                eventLayout.removeAllViews();
                for (int i = 0; i < positions.size(); i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageResource(R.mipmap.ic_event_temperature_s);
                    // Each marker is 28 pixels wide and placed only by its left margin, so its
                    // left edge sits at the computed offset.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(28, FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(positions.get(i), 0, 0, 0);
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

  /**
   * Opens the two-choice max-temperature menu under the given title. Choosing an entry stores the
   * mode for that slot's MAC in MMKV, updates the title, then queries either the whole event's
   * maximum or the last hour's maximum and shows it and caches it in DeviceTemperatureManager.
   * Index 0 is the last hour and 1 is the whole event, matching the
   * selectTemperaturePopupWindowPosition fields.
   */
  private void showSelectMaxTemperaturePupWindow(View view, int selectTemperaturePopupWindowPosition) {
    List<MoreListPopup.ItemBean> list = new ArrayList<>();
    MoreListPopup.ItemBean bean1 = new MoreListPopup.ItemBean();
    bean1.setText("近1H最高体温");
    // A tick marks the entry equal to the current mode; the other entry gets resource id 0.
    bean1.setImageResId(selectTemperaturePopupWindowPosition == 0 ? R.mipmap.ic_tick : 0);
    list.add(bean1);
    MoreListPopup.ItemBean bean = new MoreListPopup.ItemBean();
    bean.setText("历史最高体温");
    bean.setImageResId(selectTemperaturePopupWindowPosition == 1 ? R.mipmap.ic_tick : 0);
    list.add(bean);
    // Closes a popup still on screen from the previous open before building the new one.
    if (maxTemperaturePopupWindow != null) {
      if (maxTemperaturePopupWindow.getPopupWindow().isShowing()) {
        maxTemperaturePopupWindow.getPopupWindow().dismiss();
      }
    }
    maxTemperaturePopupWindow = new MoreListPopup.Builder(getContext(), -1)
            .setList(list)
            .setListener(new MoreListPopup.OnListener<MoreListPopup.ItemBean>() {
              @Override
              public void onSelected(PopupWindow popupWindow, int position, MoreListPopup.ItemBean data) {
                // The slot is told apart by the id of the title view that opened the popup. The id
                // must be one of the three title ids, or the selection does nothing.
                if (view.getId() == R.id.tv_max_temperature1_title) {
                  selectTemperaturePopupWindowPosition1 = position;
                  if (tvMaxTemperature1.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature1.getTag();
                    // The mode is saved per MAC, and initMaxtemp and initMaxtemp10 read it back,
                    // so the choice follows the device rather than the slot.
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition1);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    // The title changes before the id checks, so it reflects the choice even when
                    // no maximum can be looked up.
                    tvMaxTemperature1Title.setText(list.get(position).getText());
                    // The early returns here skip the popupWindow.dismiss at the end of this
                    // branch, so the popup stays open in those cases.
                    if (userId == null) {
                      return;
                    }
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    // Position 1 records tracking value "1" and queries over the whole event. The
                    // else branch records "2" and queries only the last hour.
                    if (position == 1) {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    // With no row, or no value in the row, the label shows the placeholder without
                    // a unit and the cached maximum is left unchanged.
                    if (temperatureValueBean == null) {
                      tvMaxTemperature1.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature1.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    // Readings below 1 show the placeholder with a unit, but the value is still
                    // cached as the maximum below.
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature1.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    // Caching through DeviceTemperatureManager makes this maximum the one other
                    // code reads for the MAC.
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    popupWindow.dismiss();
                  }
                } else if (view.getId() == R.id.tv_max_temperature2_title) {
                  // Slot 2 goes through the same steps as slot 1, using its own label, title, tag
                  // and mode field.
                  selectTemperaturePopupWindowPosition2 = position;
                  if (tvMaxTemperature2.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature2.getTag();
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition2);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    tvMaxTemperature2Title.setText(list.get(position).getText());
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    if (position == 1) {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    if (temperatureValueBean == null) {
                      tvMaxTemperature2.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature2.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature2.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    popupWindow.dismiss();
                  }
                } else if (view.getId() == R.id.tv_max_temperature3_title) {
                  // Slot 3 goes through the same steps as slot 1, using its own label, title, tag
                  // and mode field.
                  selectTemperaturePopupWindowPosition3 = position;
                  if (tvMaxTemperature3.getTag() != null) {
                    String deviceTag = (String) tvMaxTemperature3.getTag();
                    MMKVManager.getInstance().putMaxSelection(deviceTag, selectTemperaturePopupWindowPosition3);
                    Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
                    Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
                    tvMaxTemperature3Title.setText(list.get(position).getText());
                    if (eventId == null || userId == null) {
                      return;
                    }
                    if (TextUtils.isEmpty(deviceTag)) {
                      return;
                    }
                    TemperatureValueBean temperatureValueBean;
                    if (position == 1) {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "1"));
                      //历史最高
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
                    } else {
                      TrakcManager.getInstance().addTrackReceiveData(
                              TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.MAX_TEMP_PRESENT_METHOD.getKey(), "2"));
                      //近1小时最高
                      long endTimmeLong = System.currentTimeMillis();
                      long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
                      temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
                    }
                    if (temperatureValueBean == null) {
                      tvMaxTemperature3.setText("--.--");
                      return;
                    }
                    if (temperatureValueBean.getTemperatureVal() == null) {
                      tvMaxTemperature3.setText("--.--");
                      return;
                    }
                    double temperature = temperatureValueBean.getTemperatureVal();
                    String value = temperature < 1 ? "--.--℃" : TemperatureStyleUtils.getTemperatureStyle(temperature);
                    tvMaxTemperature3.setText(value);
                    long testTimeLong = temperatureValueBean == null ? System.currentTimeMillis() : temperatureValueBean.getRecordTime();
                    DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
                    popupWindow.dismiss();
                  }
                }
              }
            });
    // The popup opens below the title, shifted 80 dp to the left.
    maxTemperaturePopupWindow.showAsDropDown(view, -Px2DpHelper.dp2px(80.0F), 0);
  }

  /**
   * Restores each tagged slot's max mode from MMKV, sets the title from it and caches the matching
   * maximum in DeviceTemperatureManager. It writes no temperature text; initMaxtemp10 and the
   * popup do that. Slots are handled in order 1, 2, 3.
   */
  public void initMaxtemp() {
    if (tvMaxTemperature1.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature1.getTag();
      selectTemperaturePopupWindowPosition1 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      // Mode 1 selects the whole-event title; any other stored value selects the last-hour title.
      if (selectTemperaturePopupWindowPosition1 == 1) {
        tvMaxTemperature1Title.setText("历史最高温度");
      } else {
        tvMaxTemperature1Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      // This return leaves the whole method, so when slot 1 has no event or user id, slots 2 and 3
      // are not processed either.
      if(eventId==null||userId==null){
        return;
      }
      if (!TextUtils.isEmpty(deviceTag)) {
        TemperatureValueBean temperatureValueBean;
        if (selectTemperaturePopupWindowPosition1 == 1) {
          //历史最高
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
        } else {
          //近1小时最高
          long endTimmeLong = System.currentTimeMillis();
          long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
        }
        // With no matching row, a maximum of 0 is cached, stamped with the current time.
        if (temperatureValueBean == null) {
          double temperature = 0;
          long testTimeLong = System.currentTimeMillis();
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        } else {
          // If the row has no value, 0 is cached; if its recordTime is 0, the cached time stays 0.
          double temperature = 0;
          long testTimeLong = 0;
          if (temperatureValueBean.getTemperatureVal() != null) {
            temperature = temperatureValueBean.getTemperatureVal();
          }
          if (temperatureValueBean.getRecordTime() != 0) {
            testTimeLong = temperatureValueBean.getRecordTime();
          }
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        }
      }
    }
    // Same as slot 1 for slot 2. A missing id here also returns from the whole method and skips
    // slot 3.
    if (tvMaxTemperature2.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature2.getTag();
      selectTemperaturePopupWindowPosition2 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      if (selectTemperaturePopupWindowPosition2 == 1) {
        tvMaxTemperature2Title.setText("历史最高温度");
      } else {
        tvMaxTemperature2Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      if(eventId==null||userId==null){
        return;
      }
      if (!TextUtils.isEmpty(deviceTag)) {
        TemperatureValueBean temperatureValueBean;
        if (selectTemperaturePopupWindowPosition2 == 1) {
          //历史最高
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
        } else {
          //近1小时最高
          long endTimmeLong = System.currentTimeMillis();
          long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
          temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
        }
        if (temperatureValueBean == null) {
          double temperature = 0;
          long testTimeLong = System.currentTimeMillis();
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        } else {
          double temperature = 0;
          long testTimeLong = 0;
          if (temperatureValueBean.getTemperatureVal() != null) {
            temperature = temperatureValueBean.getTemperatureVal();
          }
          if (temperatureValueBean.getRecordTime() != 0) {
            testTimeLong = temperatureValueBean.getRecordTime();
          }
          DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        }
      }
    }
    // Same as slot 1 for slot 3. It also returns early when the tag is an empty string.
    if (tvMaxTemperature3.getTag() != null) {
      String deviceTag = (String) tvMaxTemperature3.getTag();
      selectTemperaturePopupWindowPosition3 = MMKVManager.getInstance().getMaxSelection(deviceTag);
      if (selectTemperaturePopupWindowPosition3 == 1) {
        tvMaxTemperature3Title.setText("历史最高温度");
      } else {
        tvMaxTemperature3Title.setText("近1H最高体温");
      }
      Long userId = DeviceTemperatureManager.getDeviceTestUserId(deviceTag);
      Long eventId = DeviceTemperatureManager.getDeviceTestEventId(deviceTag);
      if(eventId==null||userId==null){
        return;
      }
      if (TextUtils.isEmpty(deviceTag)) {
        return;
      }
      TemperatureValueBean temperatureValueBean;
      if (selectTemperaturePopupWindowPosition3 == 1) {
        //历史最高
        temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId);
      } else {
        //近1小时最高
        long endTimmeLong = System.currentTimeMillis();
        long starTimeLong = DateUtils.getBackHourTime(endTimmeLong, 1);
        temperatureValueBean = DbManager.getInstance().findMaxTemperatureValueByTemperature(eventId, userId, starTimeLong, endTimmeLong, deviceTag);
      }
      if (temperatureValueBean == null) {
        double temperature = 0;
        long testTimeLong = System.currentTimeMillis();
        DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
        return;
      } else {
        double temperature = 0;
        long testTimeLong = 0;
        if (temperatureValueBean.getTemperatureVal() != null) {
          temperature = temperatureValueBean.getTemperatureVal();
        }
        if (temperatureValueBean.getRecordTime() != 0) {
          testTimeLong = temperatureValueBean.getRecordTime();
        }
        DeviceTemperatureManager.putMaxTemperature(deviceTag, new MaxTempBean(testTimeLong, (float) temperature));
      }
    }
  }

    /*最高温部分开始*/
    /**
     * 查询并显示各设备的最高温
     */
    public void initMaxtemp10() {
        // endTime is set 5 minutes ahead so readings stamped slightly in the future still count.
        // At 12:00:00 the window is 11:05:00 to 12:05:00.
        final long endTime = System.currentTimeMillis() + 5 * 60 * 1000;
        final long startTime = DateUtils.getBackHourTime(endTime, 1);
        // The method is called from onSecondEvent on a background thread. Without an attached
        // activity there is no way to post the text updates, so it returns.
        if (getAttachActivity() == null)
            return;
        if (tvMaxTemperature1.getTag() != null) {
            final String mac = (String) tvMaxTemperature1.getTag();
            // Only slots in last-hour mode (0) are refreshed here. Whole-event mode keeps the
            // value set by the popup or by onMaxTempture.
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition1 == 0) {

                final Long currentUserId = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long eventId = DeviceTemperatureManager.getDeviceTestEventId(mac);
                if (!(eventId == null || currentUserId == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(eventId,
                            currentUserId, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    // With no row the cached maximum is 0, stamped with the current time. With a
                    // row, a missing value or a zero recordTime keeps the default 0.
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    MaxTempBean mMaxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                    if (temperatureMaxValue != null) {
                        if (temperatureMaxValue.getTemperatureVal() != null) {
                            // The value is formatted by getTemperatureStyleUnitNo and parsed back,
                            // so the second cached maximum uses the formatted value. If parsing
                            // fails, the exception goes to onSecondEvent's catch.
                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean maxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                            // The label can only change on the UI thread, so the update is posted
                            // through runOnUiThread.
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // When the MAC has no event at that moment, the placeholder is
                                    // shown even though a maximum was cached above.
                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature1.setText("--.--");
                                    } else {
                                        if (Float.parseFloat(update) > 0) {
                                            tvMaxTemperature1.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature1.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature1.setText("--.--");
                            }
                        });
                    }
                }
            }
        }

        if (tvMaxTemperature2.getTag() != null) {
            final String mac = (String) tvMaxTemperature2.getTag();
            // Slot 2 re-reads its mode from MMKV on every call. Slots 1 and 3 use the fields that
            // initMaxtemp and the popup set.
            selectTemperaturePopupWindowPosition2 = MMKVManager.getInstance().getMaxSelection(mac);
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition2 == 0) {

                final Long cuId = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long eid = DeviceTemperatureManager.getDeviceTestEventId(mac);
                if (!(eid == null || cuId == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(eid,
                            cuId, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    MaxTempBean maxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                    if (temperatureMaxValue != null) {
                        if (temperatureMaxValue.getTemperatureVal() != null) {
                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean mMaxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature2.setText("--.--");
                                    } else {
                                        if (Float.parseFloat(update) > 0) {
                                            tvMaxTemperature2.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature2.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature2.setText("--.--");
                            }
                        });
                    }
                }
            }
        }

        // Same steps as slot 1 for slot 3, using the field value of
        // selectTemperaturePopupWindowPosition3.
        if (tvMaxTemperature3.getTag() != null) {
            final String mac = (String) tvMaxTemperature3.getTag();
            if (!TextUtils.isEmpty(mac) && selectTemperaturePopupWindowPosition3 == 0) {

                final Long Uid = DeviceTemperatureManager.getDeviceTestUserId(mac);
                final Long evid = DeviceTemperatureManager.getDeviceTestEventId(mac);
                if (!(evid == null || Uid == null)) {
                    DbManager dbMg = DbManager.getInstance();
                    final TemperatureValueBean temperatureMaxValue = dbMg.findMaxTemperatureValueByTemperature(evid,
                            Uid, startTime, endTime, mac);
                    double maxTemperature = 0;
                    long maxtime = 0;
                    if (temperatureMaxValue == null) {
                        maxtime = System.currentTimeMillis();
                    } else {
                        if (temperatureMaxValue.getTemperatureVal() != null)
                            maxTemperature = temperatureMaxValue.getTemperatureVal();
                        if (temperatureMaxValue.getRecordTime() != 0)
                            maxtime = temperatureMaxValue.getRecordTime();
                    }
                    MaxTempBean maxTempBean = new MaxTempBean(maxtime, (float) maxTemperature);
                    DeviceTemperatureManager.putMaxTemperature(mac, maxTempBean);
                    if (temperatureMaxValue != null) {

                        if (temperatureMaxValue.getTemperatureVal() != null) {

                            final String update = TemperatureStyleUtils.getTemperatureStyleUnitNo(temperatureMaxValue.getTemperatureVal());
                            MaxTempBean mMaxTempBean = new MaxTempBean(temperatureMaxValue.getRecordTime(), Float.parseFloat(update));
                            DeviceTemperatureManager.putMaxTemperature(mac, mMaxTempBean);
                            getAttachActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (EventManager.getInstance().getEventIDByMac(mac) == null) {
                                        tvMaxTemperature3.setText("--.--");
                                    } else {
                                        if (Float.parseFloat(update) > 0) {
                                            tvMaxTemperature3.setText(TemperatureStyleUtils.getTemperatureStyle(Float.parseFloat(update)));
                                        } else {
                                            tvMaxTemperature3.setText("--.--");
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        getAttachActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tvMaxTemperature3.setText("--.--");
                            }
                        });
                    }
                }
            }
        }
    }
    /**
     * 选择哪个格子
     *
     * @param position 第几组按钮（1、2、3）
     * @param pos      选中的按钮下标
     */
    private void updateTemperatureButtonStyle(int position, int pos) {
        // Any exception, for example when called before initView has filled the lists, is caught
        // and ignored.
        try {
            switch (position) {
                case 1:
                    // The index is stored before styling. An index outside 0 to 4 is still stored,
                    // but no button ends up selected.
                    currentDurationPosition = pos;
                    for (int l = 0; l < durationBtnList.size(); l++) {
                        // Exactly one button per group is selected and given the pressed text
                        // color; the others are set back.
                        if (l == pos) {
                            durationBtnList.get(l).setSelected(true);
                            durationBtnList.get(l).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList.get(l)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList.get(l).setSelected(false);
                        }

                    }
                    break;
                case 2:
                    currentDurationPosition1 = pos;
                    for (int m = 0; m < durationBtnList1.size(); m++) {
                        if (m == pos) {
                            durationBtnList1.get(m).setSelected(true);
                            durationBtnList1.get(m).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList1.get(m)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList1.get(m).setSelected(false);
                        }
                    }
                    break;
                case 3:
                    currentDurationPosition2 = pos;
                    for (int n = 0; n < durationBtnList2.size(); n++) {
                        if (n == pos) {
                            durationBtnList2.get(n).setSelected(true);
                            durationBtnList2.get(n).setTextColor(getResources()
                                    .getColor(R.color.temp_measume_chart_time_switch_text_color_press));
                        } else {
                            durationBtnList2.get(n)
                                    .setTextColor(getResources().getColor(R.color.temp_measume_chart_time_switch_text_color));
                            durationBtnList2.get(n).setSelected(false);
                        }

                    }
                    break;
            }



        } catch (Exception e) {

        }

    }

    /**
     * Handles every registered click. Delete buttons open the unbind flow, while any other click
     * hides the delete buttons and is then routed to the full chart, battery dialog, duration
     * buttons or max-mode popup.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.iv_del3 || id == R.id.iv_del2 || id == R.id.iv_del1) {
            // Unbinding needs the network, so nothing happens offline apart from a toast.
            if (!NetworkUtils.isConnected()) {
                ToastUtil.makeShortToast("网络异常无法进行此操作");
                return;
            }
            String deviceMac = "";
            // The slot's MAC comes from the max-temperature label's tag, the same value initTag
            // assigns.
            switch (id) {
                case R.id.iv_del1:
                    deviceMac = (String) tvMaxTemperature1.getTag();
                    break;
                case R.id.iv_del2:
                    deviceMac = (String) tvMaxTemperature2.getTag();
                    break;
                case R.id.iv_del3:
                    deviceMac = (String) tvMaxTemperature3.getTag();
                    break;
            }
            int num = 0;
            // num becomes the index of the first bean with that MAC and is handed on as the
            // position of the device to unbind.
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getDeviceMac().equals(deviceMac)) {
                    num = i;
                    break;
                }
            }
            // The else branch is reached only when beans is empty; it requests the device list
            // again instead of showing a dialog.
            if (beans.size() > num) {
                deleteDialog(num, beans.get(num).getDeviceName());
            } else {
                refreshDeviceList();
            }
        } else {
            // Any click that is not a delete button hides all three delete buttons, including
            // chart and duration clicks.
            iv_del3.setVisibility(View.GONE);
            iv_del2.setVisibility(View.GONE);
            iv_del1.setVisibility(View.GONE);
        }
        if (id == R.id.iv_full_temperature_chart_1) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            // The user id is read from the login MMKV store, the same key updateTestMenberAdpter
            // and processUnbindRequest use.
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> devicePositions = HashBiMap.create();
            // Guava's HashBiMap.putAll throws IllegalArgumentException if two MACs map to the same
            // slot. initTag always hands out distinct slot numbers, which keeps this lookup valid.
            devicePositions.putAll(ArgsManager.getInstance().getDevicePosition());
            // Inverse lookup from slot 1 to its MAC, which is null when slot 1 has no device.
            String mac = devicePositions.inverse().get(1);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            // The full-screen chart receives the slot's duration index (0 to 4) and the slot's
            // test user id.
            intent.putExtra("KEY_DATA", currentDurationPosition);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else if (id == R.id.iv_full_temperature_chart_2) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> devicePositions = HashBiMap.create();
            devicePositions.putAll(ArgsManager.getInstance().getDevicePosition());
            String mac = devicePositions.inverse().get(2);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            intent.putExtra("KEY_DATA", currentDurationPosition1);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else if (id == R.id.iv_full_temperature_chart_3) {
            MMKV loginDataMMKV = MMKVManager.getInstance().getmLoginDataMMKV();
            long userId = loginDataMMKV.decodeLong("MMKV_LoginData_UserId");
            HashBiMap<String, Integer> devicePositions = HashBiMap.create();
            devicePositions.putAll(ArgsManager.getInstance().getDevicePosition());
            String mac = devicePositions.inverse().get(3);
            Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
            Intent intent = new Intent(requireContext(), FullTemperatureChartActivity.class);
            intent.putExtra("KEY_DATA", currentDurationPosition2);
            intent.putExtra("KEY_TEST_USER_ID", testUserId);
            startActivity(intent);
        } else {
            ivHomePower1 = (ImageView) findViewById(R.id.iv_home_power1);
            tvBatteryRemaining1 = (TextView) findViewById(R.id.tv_battery_remaining1);
            // The icon and the percentage text both open the battery dialog for their slot.
            if (id == R.id.iv_home_power1 || id == R.id.tv_battery_remaining1) {
                showClickElectricity(1);
            } else if (id == R.id.iv_home_power2 || id == R.id.tv_battery_remaining2) {
                showClickElectricity(2);
            } else if (id == R.id.iv_home_power3 || id == R.id.tv_battery_remaining3) {
                showClickElectricity(3);
            } else if (id == R.id.btn_curve_switchingtime_10m_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                updateTemperatureButtonStyle(1, 0);
                getCollectorData(1, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(1, 1);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(1, 2);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(1, 3);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_1) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(1, 4);
                getCollectorData(1, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_10m_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                updateTemperatureButtonStyle(2, 0);
                getCollectorData(2, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(2, 1);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(2, 2);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(2, 3);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_2) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(2, 4);
                getCollectorData(2, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_10m_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackMinuteTime(endTime, 10);
                updateTemperatureButtonStyle(3, 0);
                getCollectorData(3, startTime, endTime, true);
            } else if (id == R.id.btn_curve_switchingtime_3h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 3);
                updateTemperatureButtonStyle(3, 1);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_6h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 6);
                updateTemperatureButtonStyle(3, 2);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_12h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 12);
                updateTemperatureButtonStyle(3, 3);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.btn_curve_switchingtime_24h_3) {
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 24);
                updateTemperatureButtonStyle(3, 4);
                getCollectorData(3, startTime, endTime, false);
            } else if (id == R.id.tv_max_temperature1_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature1Title, selectTemperaturePopupWindowPosition1);
            } else if (id == R.id.tv_max_temperature2_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature2Title, selectTemperaturePopupWindowPosition2);
            } else if (id == R.id.tv_max_temperature3_title) {
                showSelectMaxTemperaturePupWindow(tvMaxTemperature3Title, selectTemperaturePopupWindowPosition3);
            }
        }
    }

    /**
     * Returns the MAC mapped to a slot, or null when no MAC has that slot. It copies the map into
     * a HashBiMap to look the slot up by value.
     */
    private String getMacFromPosition(final int position) {
        HashBiMap<String, Integer> devicePositions = HashBiMap.create();
        devicePositions.putAll(ArgsManager.getInstance().getDevicePosition());
        return devicePositions.inverse().get(position);
    }

    /**
     * Loads one slot's readings for [startTime, endTime] from the database and draws them through
     * updateTemperatureScatterChart. It returns without drawing when the slot has no MAC, the MAC
     * is not bound, or the MAC has no saved test user, so the old chart stays.
     */
    private void getCollectorData(int position, long startTime, long endTime, boolean currentData) {
        HashBiMap<String, Integer> devicePositions = HashBiMap.create();
        devicePositions.putAll(ArgsManager.getInstance().getDevicePosition());
        String mac = devicePositions.inverse().get(position);
        if (mac == null) {
            return;
        }
        List<String> bindingDevices = AppApplication.getAppApplication().getBindingDevices();
        if (bindingDevices.contains(mac) == false) {
            return;
        }
        EventManager eventManager = EventManager.getInstance();
        // The event is looked up under the MAC normalised by handleMacAddr. If it is null, the
        // call inside map throws, and onError then draws an empty chart.
        EventId eventId = eventManager.getEventIDByMac(MacAddrUtils.handleMacAddr(mac));
        DeviceTestUserManager testUserManager = DeviceTestUserManager.getInstance();
        DeviceTestUser deviceTestUser = testUserManager.getDeviceTestUserbyMAC(MacAddrUtils.handleMacAddr(mac));
        Long testUserId = null;
        if (deviceTestUser != null) {
            testUserId = deviceTestUser.getTestUserId();
        }
        if (deviceTestUser == null) {
            return;
        }
        if (testUserId == null) {
            return;
        }
        try {
            Observable.just(testUserId).map((testUserId2) -> {
                // Windows of 600,000 ms or less switch the query to minute mode. The 10-minute
                // window (600,000 ms) qualifies; the 3-hour window (10,800,000 ms) does not.
                boolean findMinute = endTime - startTime <= 10 * 60 * 1000L ? true : false;
                return DbManager.getInstance().findTemperatureValueByTime(
                        eventId.getEventId(), testUserId2, startTime,
                        endTime, findMinute, mac);

            }).compose(RxHelper.observableIO2Main()).as(new RxDisposeConverter<>(getViewLifecycleOwner())).subscribe(new Observer<List<TemperatureValueBean>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(List<TemperatureValueBean> temperatureValues) {
                    List<Float> temperatureValueList = new LinkedList<>();
                    List<Long> temperatureTimeList = new LinkedList<>();
                    boolean findMinueType = endTime - startTime <= 10 * 60 * 1000L ? true : false;
                    for (TemperatureValueBean temperatureValue : temperatureValues) {
                        double temperatureVal = temperatureValue.getTemperatureVal();
                        long temperatureTime = temperatureValue.getRecordTime();
                        if (findMinueType) {
                            // In minute mode the x value is the creation time; otherwise it is the
                            // recorded time.
                            temperatureTime = temperatureValue.getCreateTime();
                        }
                        // values below 25 are plotted at 25
                        if (temperatureVal >= 25) {
                            temperatureValueList.add((float) temperatureVal);
                            temperatureTimeList.add(temperatureTime);
                        } else if (temperatureVal < 25) {
                            temperatureValueList.add((float) 25);
                            temperatureTimeList.add(temperatureTime);
                        }
                    }
                    // The chart is redrawn by a direct call. The message event object only bundles
                    // the arguments and is not posted.
                    updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(temperatureValueList, temperatureTimeList, position, mac, startTime, endTime));
                }

                @Override
                public void onError(Throwable e) {
                    // On error, empty lists are drawn, which clears the chart and its marker. The
                    // event strip is still rebuilt for the window.
                    List<Float> temperatureValueList2 = new LinkedList<>();
                    List<Long> temperatureTimeList2 = new LinkedList<>();
                    updateTemperatureScatterChart(new UpdateTemperatureScatterChartMessageEvent(temperatureValueList2, temperatureTimeList2, position, mac, startTime, endTime));
                }

                @Override
                public void onComplete() {

                }
            });
        } catch (Exception exception) {
            Log.e("HomeTemperatureContinuedDevicesFragment", "getCollectorData: " + exception.toString());
        }
    }

    /**
     * Loading data for the screen means loading the test-member list, which also fills the
     * spinners.
     */
    @Override
    protected void initData() {
        updateTestMenberAdpter();
    }
    /**
     * Clearing the flag stops the one-second and BLE handlers from updating views while paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        fragmentOnResume = false;
    }

    /**
     * Shows a new maximum on the slot whose label tag equals the event's MAC. It runs on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaxTempture(MaxTempMessageEvent event) {
        double maxTemperature = event.getMaxTemperature();
        String mac = event.getMac();
        // Values below 1 are ignored, so a reset to 0 never overwrites the label here.
        if (maxTemperature < 1) {
            return;
        }
        try {
            // If slot 1's tag is null, equals throws inside the try and the exception is ignored.
            if (tvMaxTemperature1.getTag().equals(mac)) {
                tvMaxTemperature1.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }

        try {
            if (tvMaxTemperature2.getTag() != null && tvMaxTemperature2.getTag().equals(mac)) {
                tvMaxTemperature2.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }
        try {
            if (tvMaxTemperature3.getTag() != null && tvMaxTemperature3.getTag().equals(mac)) {
                tvMaxTemperature3.setText(TemperatureStyleUtils.getTemperatureStyle(maxTemperature));
            }
        } catch (Exception exception) {
        }
    }
    /**
     * Sets the resume flag and rebuilds beans from the database, so the delete flow sees the
     * current devices.
     */
    @Override
    public void onResume() {
        super.onResume();
        fragmentOnResume = true;
        initBean();
    }

    public void initTag() {
        // A loading dialog is shown for the whole rebuild and hidden at the end.
        showDialog();
        if (ArgsManager.getInstance().getDevicePosition() == null) {
            HashMap<String, Integer> devicePositions = new HashMap<>();
            ArgsManager.getInstance().setDevicePosition(devicePositions);
        }
        // The map is cleared and refilled from the bound-device list on every call, so a slot
        // always follows that list's current order.
        ArgsManager.getInstance().getDevicePosition().clear();
        IBindingDeviceModel bindingDeviceModelImpl = BindingDeviceModelImpl.getInstance();
        // If the in-memory bound-device list is empty, it is filled from the database first, and
        // each device id is cached by MAC.
        if (AppApplication.getAppApplication().getBindingDevices().size() == 0) {
            List<BindingDevice> bindingDevices = bindingDeviceModelImpl.getAll();
            List<String> macs = new ArrayList<>();
            for (BindingDevice bindingDevice : bindingDevices) {
                macs.add(bindingDevice.getDeviceMac());
                DeviceTemperatureManager.putDeviceId(bindingDevice.getDeviceMac(), bindingDevice.getDeviceId());
            }
            AppApplication.getAppApplication().setBindingDevices(macs);
        }
        int position = 0;
        // Slots follow list order with MACs stripped of delimiters: a list [A, B] maps A to 1 and
        // B to 2. Devices beyond the third get slot 4 and up, with no views.
        for (String mac : AppApplication.getAppApplication().getBindingDevices()) {
            String macNormal = MacAddrUtils.macAddrRemoveDelimiter(mac);
            ArgsManager.getInstance().getDevicePosition().put(macNormal, ++position);
            String deviceName = bindingDeviceModelImpl.getNickname(macNormal);
            if (position == 1) {
                tvMaxTemperature1.setTag(macNormal);
                tvDeviceName1.setText(deviceName);
            } else if (position == 2) {
                tvMaxTemperature2.setTag(macNormal);
                tvDeviceName2.setText(deviceName);
            } else if (position == 3) {
                tvMaxTemperature3.setTag(macNormal);
                tvDeviceName3.setText(deviceName);
            }
        }
        // Card visibility is set only for 1, 2 or 3 devices. With 0 or more than 3 entries, the
        // cards keep their current visibility.
        int size = ArgsManager.getInstance().getDevicePosition().size();
        if (size == 1) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.GONE);
            llDevice3.setVisibility(View.GONE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.GONE);
            llScatterchart3.setVisibility(View.GONE);
        } else if (size == 2) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.GONE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.GONE);
        } else if (size == 3) {
            llDevice1.setVisibility(View.VISIBLE);
            llDevice2.setVisibility(View.VISIBLE);
            llDevice3.setVisibility(View.VISIBLE);
            llScatterchart1.setVisibility(View.VISIBLE);
            llScatterchart2.setVisibility(View.VISIBLE);
            llScatterchart3.setVisibility(View.VISIBLE);
        }
        try {
            Set<String> positionKeySet = ArgsManager.getInstance().getDevicePosition().keySet();
            for (String macTemp : positionKeySet) {
                String mac = MacAddrUtils.macAddrRemoveDelimiter(macTemp);
                // Each device's timeout state drives both the card styling and the elapsed-time
                // update.
                boolean deviceTimeOut = DeviceTemperatureManager.deviceTimeOut(mac);
                try {
                    updateViewTimeOut(mac, deviceTimeOut);
                } catch (Exception exception) {
                    CrashReport.postCatchedException(exception);
                }
                // Passing true writes the elapsed time even for a timed-out device, so a paused
                // device still shows its last duration after a rebuild.
                updateDeviceTestTimeView(macTemp, deviceTimeOut, true);
                float lastTemperature = DeviceTemperatureManager.getlastTemperature(mac);
                Integer lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mac);
                // A missing battery value becomes 0, and updateBatteryView leaves the battery
                // views untouched for that value on non-EACB MACs.
                if (lastBatteryRemainingValue == null) {
                    lastBatteryRemainingValue = 0;
                }
                // The last cached temperature is shown again; a value of 1 or below leaves the
                // text as it is.
                updateTemperatureView(mac, lastTemperature, lastBatteryRemainingValue);
                // Each slot's chart reloads for its currently selected duration.
                updateChart(mac);
            }
            updateChartTestuserName();
        } catch (Exception exception) {
            CrashReport.postCatchedException(exception);
        }
        // A rename elsewhere sets the static flag, and the member list is reloaded here once.
        if (isNeedUpdateTestMenberAdpter()) {
            updateTestMenberAdpter();
        }
        // This sets the resume flag regardless of the lifecycle state, so the gated handlers run
        // after any call, including calls made from network callbacks.
        fragmentOnResume = true;
        hideDialog();
    }


    /**
     * Colours one slot's card as online or timed out and stores the applied state in that slot's
     * viewTimeOut field. A MAC without a slot resolves to 0 and changes nothing.
     */
    private void updateViewTimeOut(String deviceMac, boolean timeout) {
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        int pos = position != null ? position : 0;
        if (pos == 1) {
            // Returns before initView has bound the views, when the background is still null.
            if (llDevice1Bg == null) return;
            if (!timeout) {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                ivHomePower1.setVisibility(View.VISIBLE);
                viewTimeOut1 = false;
            } else {
                llDevice1Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName1.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature1Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature1.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                // When timed out, both the battery icon and its text are hidden; the online branch
                // makes only the icon visible again.
                ivHomePower1.setVisibility(View.INVISIBLE);
                tvBatteryRemaining1.setVisibility(View.INVISIBLE);
                viewTimeOut1 = true;
            }
        } else if (pos == 2) {
            if (llDevice2Bg == null) return;
            if (!timeout) {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                ivHomePower2.setVisibility(View.VISIBLE);
                viewTimeOut2 = false;
            } else {
                llDevice2Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName2.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature2Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvDuration2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                tvMaxTemperature2.setTextColor(getResources().getColor(R.color.temp_measure_devices_state_timeout));
                ivHomePower2.setVisibility(View.INVISIBLE);
                tvBatteryRemaining2.setVisibility(View.INVISIBLE);
                viewTimeOut2 = true;
            }
        } else if (pos == 3) {
            if (llDevice3Bg == null) return;
            if (!timeout) {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_light_blue));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_online));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_state));
                ivHomePower3.setVisibility(View.VISIBLE);
                viewTimeOut3 = false;
            } else {
                llDevice3Bg.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_gray));
                tvDeviceName3.setBackground(getResources().getDrawable(R.drawable.bg_common_display_box_rect_devicename_outline));
                tvTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvTemperatureType3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvDuration3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvMaxTemperature3Title.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvDuration3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                tvMaxTemperature3.setTextColor(getResources().getColor(R.color.temp_measure_devices_temperature_text_color_timeout));
                ivHomePower3.setVisibility(View.INVISIBLE);
                tvBatteryRemaining3.setVisibility(View.INVISIBLE);
                viewTimeOut3 = true;
            }
        }
    }

    /**
     * Shows a live reading and battery level on the MAC's slot and tags that slot's max label with
     * the MAC. It does nothing for a MAC without a slot.
     */
    private void updateTemperatureView(String deviceMac, float temperature, int Battery) {
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (position == null) return;
        TemperatureStyleUtils.getRealTimeTempStyle((double) temperature);
        if (position.intValue() == 1) {
            // Readings of 1 or below leave the temperature and its type text unchanged, so a
            // device sending 0 keeps showing its last value.
            if (temperature > 1)
                tvTemperature1.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition1 == 0) {
                //默认1小时
                DateUtils.getBackHourTime(System.currentTimeMillis(), 1);
                DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac);
            }
            // Re-tagging the label keeps the max-temperature lookups pointed at the MAC that last
            // sent a reading to this slot.
            tvMaxTemperature1.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType1.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower1, tvBatteryRemaining1, Battery, deviceMac);
        } else if (position.intValue() == 2) {
            if (temperature > 1)
                tvTemperature2.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition2 == 0) {
                //默认1小时
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 1);
                long testUserId2 = DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac);
                DbManager.getInstance().findMaxTemperatureValueByTemperature(testUserId2, startTime, endTime);
            }
            tvMaxTemperature2.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType2.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower2, tvBatteryRemaining2, Battery, deviceMac);
        } else if (position.intValue() == 3) {
            if (temperature > 1)
                tvTemperature3.setText(TempValueUtils.getTempValueUnit((double) temperature));
            if (selectTemperaturePopupWindowPosition3 == 0) {
                //默认1小时
                long endTime = System.currentTimeMillis();
                long startTime = DateUtils.getBackHourTime(endTime, 1);
                long testUserId3 = DeviceTestUserModelImpl.getInstance().getTestUserId(MMKVManager.getInstance().getUserId(), deviceMac);
                DbManager.getInstance().findMaxTemperatureValueByTemperature(testUserId3, startTime, endTime);
            } else {
                DeviceTemperatureManager.getMaxTemperature(deviceMac).floatValue();
            }
            tvMaxTemperature3.setTag(deviceMac);
            //更新温度类型状态
            if (temperature > 1)
                tvTemperatureType3.setText(TempStateUtils.getTemperatureType(temperature));
            //更新设备电量
            updateBatteryView(ivHomePower3, tvBatteryRemaining3, Battery, deviceMac);
        }
    }

    /**
     * Updates one slot's elapsed time and, when its timeout state changed, its card styling. It
     * may run on a background thread (from onSecondEvent), so each view change is posted through
     * runOnUiThread.
     */
    private void updateDeviceTestTimeView(String deviceMac, boolean timeout,boolean updateTestingTime) {
        if (ArgsManager.getInstance().getDevicePosition() == null) return;
        if (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null) return;
        if (getAttachActivity() == null) return;
        Integer position = ArgsManager.getInstance().getDevicePosition().get(deviceMac);

        EventId eventId = EventManager.getInstance().getEventIDByMac(deviceMac);

        if (position.intValue() == 1) {
            // With no event, or event id 0, the duration and maximum fall back to placeholders.
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration1.setText("00:00:00");
                        tvMaxTemperature1.setText("--.--\u2103");
                    }
                });
            } else {

                Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration1.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tvDuration1 != null)
                                tvDuration1.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                // Restyles only when the timeout state differs from what the card last showed, so
                // styling is not repeated every second.
                if (timeout != viewTimeOut1) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        } else if (position.intValue() == 2) {
            // Slot 2 reads the start time before checking the event but otherwise goes through the
            // same steps.
            Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvDuration2.setText("00:00:00");
                        tvMaxTemperature2.setText("--.--\u2103");
                    }
                });
            }else{
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();

                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration2.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvDuration2.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                if (timeout != viewTimeOut2) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        } else if (position.intValue() == 3) {
            // Slot 3 goes through the same steps as slot 1.
            if (eventId==null || 0==eventId.getEventId()) {
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            tvDuration3.setText("00:00:00");
                            tvMaxTemperature3.setText("--.--\u2103");
                    }
                });
            }else{
                Long testBeginTime = DeviceTemperatureManager.getDeviceTestStartTime(deviceMac);
                //更新测试时长
                if (testBeginTime != null && 0 != testBeginTime && updateTestingTime) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                tvDuration3.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }

                //未超时时刷新测试时长
                if (testBeginTime != null && 0 != testBeginTime && !timeout) {
                    DeviceTemperatureManager.getDeviceTimeOutTime(deviceMac);
                    long duration = System.currentTimeMillis() - eventId.getCreateTime();
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                                tvDuration3.setText("" + com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.convertMillionSecondsToTimeFormatString(duration));
                        }
                    });
                }
                if (timeout != viewTimeOut3) {
                    getAttachActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                updateViewTimeOut(deviceMac, timeout);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                        }
                    });

                }
            }
        }
    }

    /**
     * Picks the battery icon, percentage text and colour. MACs starting with EACB report a raw
     * value that BatteryUtils.showmapValue turns into the displayed percentage, and the raw value
     * chooses the icon. Other devices report a percentage directly.
     */
    private void updateBatteryView(ImageView ivPower, TextView tvPower, int battery, String deviceMac) {
        if (deviceMac.startsWith("EACB")) {
            tvPower.setText(BatteryUtils.showmapValue(battery) + "%");
            // Raw ranges: 2358 or less and up to 2682 use the red 0 and 25 icons; up to 2763, up
            // to 2832 and above use the 50, 75 and 100 icons in the normal colour.
            if (battery <= 2358) {
                ivPower.setImageResource(R.mipmap.home_power_0_ic);
                tvPower.setTextColor(Color.RED);
            } else if (2358 < battery && battery <= 2682) {
                ivPower.setImageResource(R.mipmap.home_power_25_ic);
                tvPower.setTextColor(Color.RED);
            } else if (2682 < battery && battery <= 2763) {
                ivPower.setImageResource(R.mipmap.home_power_50_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (2763 < battery && battery <= 2832) {
                ivPower.setImageResource(R.mipmap.home_power_75_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (2832 < battery && battery <= 2900) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (battery > 2900) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            }
        } else {
            // For percentage devices a value of 0 returns at once, so the views keep their earlier
            // state and the below-1 branch is reached only for negative values.
            if (battery == 0) {
                return;
            }
            tvPower.setText(battery + "%");
            // For example, 20 gives the red 25 icon, 21 gives the 50 icon, 50 gives 75, and 75 or
            // more gives 100.
            if (battery < 1) {
                ivPower.setImageResource(R.mipmap.home_power_0_ic);
                tvPower.setTextColor(Color.RED);
            } else if (battery > 0 && battery <= 20) {
                ivPower.setImageResource(R.mipmap.home_power_25_ic);
                tvPower.setTextColor(Color.RED);
            } else if (20 < battery && battery < 50) {
                ivPower.setImageResource(R.mipmap.home_power_50_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (50 <= battery && battery < 75) {
                ivPower.setImageResource(R.mipmap.home_power_75_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (75 <= battery && battery < 100) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            } else if (battery >= 100) {
                ivPower.setImageResource(R.mipmap.home_power_100_ic);
                tvPower.setTextColor(getResources().getColor(R.color.mainpage_elect_text_color));
            }
        }

    }

    /**
     * Returns the next slot for the rotating tip. With size 3 successive calls give 1, 2, 3, 1.
     * With size 0 it returns 1.
     */
    private int getCurrentPosition(int size) {
        if (currentPosition < size) {
            currentPosition++;
            return currentPosition;
        } else {
            currentPosition = 0;
            currentPosition++;
            return currentPosition;
        }


    }

    /**
     * Runs once per second on a background thread while the fragment is resumed. It refreshes
     * elapsed times, every 4 seconds rotates the status tip to the next slot, and every 10 seconds
     * re-reads last-hour maxima. Any exception is reported and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSecondEvent(SecondEventMessageEvent event) {
        if (!fragmentOnResume) {
            return;
        }
        if (getAttachActivity() == null) {
            return;
        }

        try {
            Set<String> macSet = ArgsManager.getInstance().getDevicePosition().keySet();
            for (String mac : macSet) {
                boolean deviceTimeOut = DeviceTemperatureManager.deviceTimeOut(mac);
                updateDeviceTestTimeView(mac, deviceTimeOut, false);
            }

            long runtime = event.getRuntime();
            // The tip rotates when runtime is a positive multiple of 4: at 4, 8, 12 and so on.
            if (runtime >= 4 && runtime % 4 == 0) {
                // A local currentPosition hides the field here; the field itself is advanced
                // inside getCurrentPosition.
                int currentPosition = getCurrentPosition(macSet.size());
                getAttachActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String macFromPosition = getMacFromPosition(currentPosition);
                        String temperatureTip = TemperatureTipUtil.getTemperatureTip(macFromPosition);
                        // A device still waiting for its time to be set shows a syncing message
                        // with its nickname instead of the temperature tip.
                        if (DeviceConnManager.containsOnlySetTimeDevice(macFromPosition)) {
                            String nickname = BindingDeviceModelImpl.getInstance().getNickname(macFromPosition);
                            Long userId = MMKVManager.getInstance().getUserId();
                            DeviceTestUserModelImpl.getInstance().getTestUserName(userId, macFromPosition);
                            temperatureTip = nickname + "同步时间中...";
                        }

                        if (ll_thermometer_state_tip != null) {
                            // The slide-in animation replays on each rotation, when the tip
                            // container exists.
                            Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                            ll_thermometer_state_tip.startAnimation(animation);
                        }

                        tvThermometerStateTip.setText(temperatureTip);
                    }
                });
            }

            // The maxima refresh at runtime 20, 30, 40 and so on; runtime 10 is excluded because
            // the check is strictly greater than 10.
            if (runtime > 10 && runtime % 10 == 0) {
                initMaxtemp10();
            }


        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

    }

    /**
     * Shows a time-sync message for the MAC in the event. It runs on a background thread and posts
     * the UI work through runOnUiThread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onTimeEvent(TimeSysMessageEvent event) {
        String macFromEvent = MacAddrUtils.handleMacAddr(event.getMac());
        String deviceNickname = BindingDeviceModelImpl.getInstance().getNickname(macFromEvent);
        DeviceTestUserModelImpl.getInstance().getTestUserName(MMKVManager.getInstance().getUserId(), macFromEvent);
        getAttachActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ll_thermometer_state_tip != null) {
                    Animation animation = AnimationUtils.loadAnimation(AppApplication.getApplication(), R.anim.window_bottom_in);
                    ll_thermometer_state_tip.startAnimation(animation);
                }
                tvThermometerStateTip.setText(deviceNickname + "同步时间中...");
            }
        });
    }

    /**
     * Draws a prepared series on the chart of the slot named in the event, using that slot's
     * duration index for axis labels, then rebuilds that slot's event-marker strip for the same
     * window. Slot numbers other than 1 to 3 leave the chart null, so setData returns.
     */
    public void updateTemperatureScatterChart(UpdateTemperatureScatterChartMessageEvent messageEvent) {
        List<Float> valuelist = messageEvent.getValuelist();
        List<Long> valueTimeList = messageEvent.getValueTimeList();
        int currentDurationPosition = this.currentDurationPosition;
        ScatterChart homeTermometerChart = null;
        FrameLayout layoutEventRecord = null;
        int devicePostion = messageEvent.getDevicePostion();
        String deviceMac = messageEvent.getDeviceMac();
        long startTime = messageEvent.getStartTime();
        long endTime = messageEvent.getEndTime();
        if (devicePostion == 1) {
            layoutEventRecord = layoutEventRecord1;
            homeTermometerChart = homeTermometerChart1;
            currentDurationPosition = this.currentDurationPosition;
        } else if (devicePostion == 2) {
            layoutEventRecord = layoutEventRecord2;
            homeTermometerChart = homeTermometerChart2;
            currentDurationPosition = this.currentDurationPosition1;
        } else if (devicePostion == 3) {
            layoutEventRecord = layoutEventRecord3;
            homeTermometerChart = homeTermometerChart3;
            currentDurationPosition = this.currentDurationPosition2;
        }
        setData(valuelist, valueTimeList, homeTermometerChart, 2, startTime, endTime, currentDurationPosition);
        updateEventRecordDataStyle(startTime, endTime, layoutEventRecord, deviceMac);
    }

    /**
     * Opens the add-member dialog when the picked spinner row is the add item. Cancel reselects
     * the slot's previous user with the cancel flag set, so that reselection is saved silently. OK
     * rejects a nickname already in MemberManager and otherwise sends it to censorNickName.
     */
    public void onTestNameAdd(TestNameAddMessageEvent testNameAddMessage) {
        MainPageTestUserEditAdapter.Bean bean = testUserList.get(testNameAddMessage.getItemId());
        if (!bean.isAddItem()) {//不是添加按钮
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, new BaseDialog.OnClickListener<View>() {
                    @Override
                    public void onClick(BaseDialog dialog, View view) {
                        // sprinnerPosiont says which spinner opened the dialog, and position holds
                        // the index of that slot's saved user.
                        if (sprinnerPosiont == 0) {
                            isCancleSelectChangeTestUser1 = true;
                            spTestuser1.setSelection(position);
                        } else if (sprinnerPosiont == 1) {
                            isCancleSelectChangeTestUser2 = true;
                            spTestuser2.setSelection(position);
                        } else {
                            isCancleSelectChangeTestUser3 = true;
                            spTestuser3.setSelection(position);
                        }

                        dialog.dismiss();
                    }
                });
        EditText etInputUserName = (EditText) testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok,
                (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                    boolean isHavedTestUserName = MemberManager.getInstance().isHavedTestUserName(etInputUserName.getText().toString().trim());
                    if (isHavedTestUserName) {//存在就不添加
                        ToastUtil.makeShortToast("昵称已被占用");
                    } else {
                        censorNickName(etInputUserName.getText().toString());
                    }

                });
        testUserAddBialog.show();
    }

    /**
     * EventBus version of the add dialog. Cancel only closes it, and OK goes straight to
     * censorNickName, which performs its own empty and duplicate checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTestNameAddMessageEvent(TestNameAddMessageEvent testNameAddMessage) {
        int itemId = testNameAddMessage.getItemId();
        MainPageTestUserEditAdapter.Bean bean = testUserList.get(itemId);
        if (!bean.isAddItem()) {//不是添加按钮
            return;
        }
        testUserAddBialog = new BaseDialog.Builder<>(getAttachActivity())
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<View>) (dialog, view) -> dialog.dismiss());
        EditText etInputUserName = (EditText) testUserAddBialog.findViewById(R.id.et_testuser_inputname);
        testUserAddBialog.setOnClickListener(R.id.btn_dialog_custom_ok,
                (BaseDialog.OnClickListener<Button>) (dialog, button) ->
                        censorNickName(etInputUserName.getText().toString()));
        testUserAddBialog.show();

    }

    /**
     * Pairs with the registration in onCreate. Unregistering before super.onDestroy stops further
     * events from reaching this instance.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles a BLE reading on the main thread. Both branches mark the device online, record the
     * scan time and show the reading. The branch where show is false also creates an event when
     * none exists, may show the firmware dialog, refreshes the chart on its throttle and records a
     * test start time when none exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent messageEvent) {
        if (!fragmentOnResume) {
            return;
        }
        if (getAttachActivity() == null) {
            return;
        }

        boolean show = messageEvent.isShow();
        float value = messageEvent.getValue();
        int batteryRemaining = messageEvent.getBatteryRemaining();
        String mac = messageEvent.getMac();
        messageEvent.getRssi();
        if (show) {
            // runOnUiThread runs the block immediately when already on the UI thread, which this
            // MAIN subscriber is.
            getAttachActivity().runOnUiThread(() -> {
                DeviceTemperatureManager.deviceTimeOut(mac);
                // Recording the scan time is what later timeout checks for this MAC measure
                // against.
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(mac, System.currentTimeMillis());
                try {
                    updateViewTimeOut(mac, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                updateTemperatureView(mac, value, batteryRemaining);
            });
        } else {
            // When show is false, the device gets an event if it has none yet, before the reading
            // is shown.
            EventAllUtils.noEventToCreate(mac);

            showUpdialog(mac);
            // upData refreshes the chart at most once every 60 seconds for most slots and once
            // every 10 seconds for slot 1.
            upData(mac);
            getAttachActivity().runOnUiThread(() -> {
                DeviceTemperatureManager.deviceTimeOut(mac);
                DeviceTemperatureManager.putLastDeviceBleScanTimeMap(mac, System.currentTimeMillis());
                try {
                    updateViewTimeOut(mac, false);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                updateTemperatureView(mac, value, batteryRemaining);
            });
            Long deviceTestStartTime = DeviceTemperatureManager.getDeviceTestStartTime(mac);
            // The start time is set only once, so later readings do not restart the elapsed-time
            // count.
            if (deviceTestStartTime == null || deviceTestStartTime == 0) {
                DeviceTemperatureManager.putDeviceTestStartTime(mac, System.currentTimeMillis());
            }
        }

    }

    /**
     * Handles a successful add-event response. An id of 0 counts as a failure for the MAC; a real
     * id is saved locally and the MAC's maximum is reset.
     */
    private void addEventSuccess(BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> data,
                                 String deviceMac) {
        // Failures count up 0 to 1, 2, 3, 4. The fifth zero-id response finds 4 > 3 and posts
        // EventIdEorroMessageEvent instead of counting, and so does every zero-id response after
        // it.
        if (data.getData().getId() == 0) {
            int eventIdErrornum = DeviceTemperatureManager.getEventIdErrornumByMAC(deviceMac);
            if (eventIdErrornum > 3) {//申请事件失败的次数大于 3 次
                EventIdEorroMessageEvent eventIdEorroMessageEvent = new EventIdEorroMessageEvent(deviceMac);
                EventBus.getDefault().post(eventIdEorroMessageEvent);
            } else {//申请事件失败的个数+1
                DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, eventIdErrornum + 1);
            }
            return;
        }
        //事件申请成功
        //申请成功 将申请到的数据保存
        DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);

        CollectorEventAddApi.ResponseDataBean.DataBean dataBean = data.getData();
        // The new event keeps the server's device MAC, event id and test member, plus the
        // logged-in user and the creation time that updateDeviceTestTimeView measures elapsed time
        // from.
        EventId eventId = new EventId(null, dataBean.getDeviceMac(), dataBean.getId(), dataBean.getTestMemberId(),//本次测试用户
                MMKVManager.getInstance().getUserId(), 1, System.currentTimeMillis());
        // The event is written through both EventIdImpl and DbManager.
        EventIdImpl.getInstance().saveEventId(eventId);
        DbManager.getInstance().saveEventId(eventId);
        // The maximum restarts at 0, so the new event does not inherit the previous event's peak.
        MaxTempBean maxTempBean = new MaxTempBean(System.currentTimeMillis(), 0f);
        DeviceTemperatureManager.putMaxTemperature(dataBean.getDeviceMac(), maxTempBean);
        EventManager.getInstance().putLowBatteryEventMap(dataBean.getDeviceMac(), true);
    }


    /**
     * Fetches the member list from the server, replaces the local member store with it, then
     * rebuilds the spinner rows from the store. Each bound slot then gets a fresh adapter, a
     * selected user and a selection listener. The rebuild runs in onEnd, so it also runs from the
     * local store when the request fails.
     */
    private void updateTestMenberAdpter(){
        if (getAttachActivity() == null) return;
        // The static flag is cleared before the request, so a flag set later stays pending for the
        // next initTag.
        setNeedUpdateTestMenberAdpter(false);
        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberListApi().setUserType(1).setTimestamp(System.currentTimeMillis()).setUserId("" + userId))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (1000 == responseDataBean.getCode()) {
                            final List<TestMemberListApi.ResponseDataBean.Data> mData = responseDataBean.getData();
                            if (mData != null && mData.size() < 3) {
                                List<String> testMemberNames = new LinkedList<>();
                                for (TestMemberListApi.ResponseDataBean.Data data : mData) {
                                    testMemberNames.add(data.getName());
                                }
                                int bindsize = AppApplication.getAppApplication().getBindingDevices().size();
                                int testMemberSize = mData.size();
                            }

                            List<TestMember> listTestMember = new ArrayList<>();
                            ITestMemberModel testMemberModel = new TestMemberModelImpl();
                            // All local members are deleted and then re-inserted from the
                            // response, each marked as in use or not through DeviceTestUserManger.
                            MemberManager.getInstance().deleteMember();//先删除所有数据
                            if (mData != null) {
                                for (TestMemberListApi.ResponseDataBean.Data data : mData) {
                                    TestMember testMember = testMemberModel.httpBeanToModel(data);
                                    testMember.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.parseLong(data.getId())));//设置当测温成员是否被绑定
                                    listTestMember.add(testMember);
                                    MemberManager.getInstance().insertMember(testMember);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        // onEnd runs after both success and failure, so the rows always reflect
                        // the local store.
                        testUserList = new ArrayList<>();

                        ITestMemberModel testMemberModel = new TestMemberModelImpl();
                        List<TestMember> list = MemberManager.getInstance().getListTestMemberAll(MMKVManager.getInstance().getUserId());
                        if (list != null) {
                            for (TestMember testMember : list) {
                                MainPageTestUserEditAdapter.Bean bean = new MainPageTestUserEditAdapter.Bean();
                                bean.setUserName(testMember.getName() + "");
                                bean.setAddItem(false);
                                bean.setUserId(testMember.getId());
                                testUserList.add(bean);
                            }
                        }
                        // The add item is appended last, which makes index size - 1 the add row
                        // for every listener and loop below.
                        MainPageTestUserEditAdapter.Bean beanAdd = new MainPageTestUserEditAdapter.Bean();
                        beanAdd.setAddItem(true);
                        testUserList.add(beanAdd);
                        //这里循环一次取出选中的测温用户
                        for (String macStr : AppApplication.getAppApplication().getBindingDevices()) {
                            String mac = MacAddrUtils.macAddrRemoveDelimiter(macStr);
                            Integer i_spTestuserPosition = ArgsManager.getInstance().getDevicePosition().get(mac);
                            // MACs without a slot resolve to 0 and get no adapter or selection.
                            int spTestuserPosition = i_spTestuserPosition != null ? i_spTestuserPosition : 0;
                            //设置适配器
                            if (spTestuserPosition == 1) {
                                // The adapter swap may report a selection; the flag makes that
                                // callback apply it without a dialog.
                                isNoShowDialogSelectChangeTestUser1 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser1.setAdapter(mAdapter);
                            } else if (spTestuserPosition == 2) {
                                isNoShowDialogSelectChangeTestUser2 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser2.setAdapter(mAdapter);
                            } else if (spTestuserPosition == 3) {
                                isNoShowDialogSelectChangeTestUser3 = true;//数据变更，不弹窗
                                MainPageTestUserEditAdapter mAdapter = new MainPageTestUserEditAdapter(getAttachActivity(), testUserList, macStr, HomeTemperatureContinuedDevicesFragment.this, 2);
                                spTestuser3.setAdapter(mAdapter);
                            }


                            //查询保存在数据库中的上次选择的用户
                            IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
                            // Looks up the user last saved for this MAC so the spinner can show it
                            // again.
                            Long testUserId = deviceTestUserModel.getTestUserId(userId, mac);
                            if (testUserId != null) {
                                //遍历找到最后一次选择的测温成员位置
                                int index = 0;
                                boolean selectCurret = false;//是否选中了之前的测温用户
                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                    // Loops stop before the last index, so the add item is never
                                    // selected as a user.
                                    if (index >= testUserList.size() - 1) break;
                                    if (bean.getUserId().longValue() == testUserId.longValue()) {
                                        selectCurret = true;
                                        Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                        i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                        if (i_spTestuserPosition == 1) {
                                            isCancleSelectChangeTestUser1 = true;
                                            spTestuser1.setSelection(index);
                                        } else if (i_spTestuserPosition == 2) {
                                            isCancleSelectChangeTestUser2 = true;
                                            spTestuser2.setSelection(index);
                                        } else if (i_spTestuserPosition == 3) {
                                            isCancleSelectChangeTestUser3 = true;
                                            spTestuser3.setSelection(index);
                                        }
                                    }
                                    index++;
                                }
                                //未选择过用户选择第一个没有被使用的
                                if (selectCurret == false && testUserList.size() >= 1) {
                                    Set<Long> userIdSaved = new HashSet<Long>();
                                    //所以保存已选用户的set
                                    for (String macStrTemp : AppApplication.getAppApplication().getBindingDevices()) {
                                        String macTemp = MacAddrUtils.macAddrRemoveDelimiter(macStrTemp);
                                        Long useUserIdIndex = deviceTestUserModel.getTestUserId(userId, macTemp);
                                        if (useUserIdIndex != null) {
                                            userIdSaved.add(useUserIdIndex);
                                        }
                                    }
                                    int indexHaveNotUse = 0;//未使用用户的index
                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                        if (indexHaveNotUse >= testUserList.size() - 1) break;
                                        if (!userIdSaved.contains(bean.getUserId())) {
                                            Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                            i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                            if (i_spTestuserPosition == 1) {
                                                isCancleSelectChangeTestUser1 = true;
                                                spTestuser1.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 2) {
                                                isCancleSelectChangeTestUser2 = true;
                                                spTestuser2.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 3) {
                                                isCancleSelectChangeTestUser3 = true;
                                                spTestuser3.setSelection(indexHaveNotUse);
                                            }
                                            //保存到数据库
                                            DeviceTestUser deviceTestUser = new DeviceTestUser(null,
                                                    mac,
                                                    bean.getUserId(),
                                                    bean.getUserName(),
                                                    userId);
                                            deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
                                            break;
                                        }
                                        indexHaveNotUse++;
                                    }
                                }
                            } else {
                                //数据库里面没找到保存的用户
                                if (testUserList.size() >= 1) {
                                    Set<Long> userIdSaved = new HashSet<Long>();
                                    //所以保存已选用户的set
                                    for (String macStrTemp : AppApplication.getAppApplication().getBindingDevices()) {
                                        String macTemp = MacAddrUtils.macAddrRemoveDelimiter(macStrTemp);
                                        Long useUserIdIndex = deviceTestUserModel.getTestUserId(userId, macTemp);
                                        if (useUserIdIndex != null) {
                                            userIdSaved.add(useUserIdIndex);
                                        }
                                    }
                                    int indexHaveNotUse = 0;//未使用用户的index
                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                        if (indexHaveNotUse >= testUserList.size() - 1) break;
                                        if (!userIdSaved.contains(bean.getUserId())) {
                                            Integer i_spTestuserPosition2 = ArgsManager.getInstance().getDevicePosition().get(mac);
                                            i_spTestuserPosition = i_spTestuserPosition2 != null ? i_spTestuserPosition2 : 0;
                                            if (i_spTestuserPosition == 1) {
                                                isCancleSelectChangeTestUser1 = true;
                                                spTestuser1.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 2) {
                                                isCancleSelectChangeTestUser2 = true;
                                                spTestuser2.setSelection(indexHaveNotUse);
                                            } else if (i_spTestuserPosition == 3) {
                                                isCancleSelectChangeTestUser3 = true;
                                                spTestuser3.setSelection(indexHaveNotUse);
                                            }
                                            //保存到数据库
                                            DeviceTestUser deviceTestUser = new DeviceTestUser(null,
                                                    mac,
                                                    bean.getUserId(),
                                                    bean.getUserName(),
                                                    userId);
                                            deviceTestUserModel.saveDeviceTestUser(deviceTestUser);
                                            break;
                                        }
                                        indexHaveNotUse++;
                                    }
                                }
                            }
                        }
                        //为选择测温用户的下拉框设置回调
                        for (String macStr : AppApplication.getAppApplication().getBindingDevices()) {
                            String mac = MacAddrUtils.macAddrRemoveDelimiter(macStr);
                            Integer i_spTestuserPosition = ArgsManager.getInstance().getDevicePosition().get(mac);
                            int spTestuserPosition = i_spTestuserPosition != null ? i_spTestuserPosition : 0;
                            if (spTestuserPosition == 1) {
                                spTestuser1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        // The add row stores the index of the slot's saved user
                                        // for the cancel path, then opens the add dialog.
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 0;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                //取单独保存的数据开关
                                                if (isCancleSelectChangeTestUser1) {
                                                    // A flagged selection is saved through
                                                    // changeTestUserSingleSave, which does not restart
                                                    // the event, and the flag is cleared.
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser1 = false;
                                                    return;
                                                }
                                                // A selection the code applied after a confirmation
                                                // or adapter swap goes straight to changeTestUser
                                                // without a dialog.
                                                if (isNoShowDialogSelectChangeTestUser1) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart1, currentDurationPosition);
                                                    isNoShowDialogSelectChangeTestUser1 = false;
                                                    return;
                                                }
                                                // Offline, the spinner goes back to the saved user,
                                                // because changeTestUser needs the server to end and
                                                // start events.
                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser1 = true;
                                                            spTestuser1.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    // The cancel flag stays set even when no row
                                                    // matched, so the next selection on this spinner is
                                                    // saved silently.
                                                    isCancleSelectChangeTestUser1 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                // Confirming runs changeTestUser with this slot's
                                                                // chart and current duration index.
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart1, currentDurationPosition);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser1 = true;
                                                                        spTestuser1.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing()) {
                                                        changeTestUserDialog.show();
                                                    }
                                                } catch (Exception e) {
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else if (spTestuserPosition == 2) {
                                // Spinner 2's listener uses the same logic with its own flags,
                                // chart and duration index.
                                spTestuser2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 1;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                if (isCancleSelectChangeTestUser2) {
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser2 = false;
                                                    return;
                                                }
                                                if (isNoShowDialogSelectChangeTestUser2) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart2, currentDurationPosition1);
                                                    isNoShowDialogSelectChangeTestUser2 = false;
                                                    return;
                                                }

                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser2 = true;
                                                            spTestuser2.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    isCancleSelectChangeTestUser2 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart2, currentDurationPosition1);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser2 = true;
                                                                        spTestuser2.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing())
                                                        changeTestUserDialog.show();
                                                } catch (Exception e) {
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            } else if (spTestuserPosition == 3) {
                                // Spinner 3's listener uses the same logic with its own flags,
                                // chart and duration index.
                                spTestuser3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    int count = 1;

                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        if (position == testUserList.size() - 1) {
                                            //添加
                                            sprinnerPosiont = 2;
                                            HomeTemperatureContinuedDevicesFragment.this.position = 0;
                                            IDeviceTestUserModel model = DeviceTestUserModelImpl.getInstance();
                                            Long testUserId = model.getTestUserId(userId, mac);//查询数据库
                                            //遍历找到最后一次选择的测温成员位置
                                            for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                if (HomeTemperatureContinuedDevicesFragment.this.position >= testUserList.size() - 1)
                                                    break;
                                                if (bean.getUserId() != null && testUserId != null && bean.getUserId().equals(testUserId)) {
                                                    break;
                                                }
                                                HomeTemperatureContinuedDevicesFragment.this.position++;
                                            }
                                            HomeTemperatureContinuedDevicesFragment.this.macStr = "" + mac;
                                            onTestNameAdd(new TestNameAddMessageEvent(position));
                                        } else {
                                            if (count >= 1) {
                                                if (isCancleSelectChangeTestUser3) {
                                                    changeTestUserSingleSave(position, userId, mac);
                                                    isCancleSelectChangeTestUser3 = false;
                                                    return;
                                                }
                                                if (isNoShowDialogSelectChangeTestUser3) {
                                                    changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart3, currentDurationPosition2);
                                                    isNoShowDialogSelectChangeTestUser3 = false;
                                                    return;
                                                }
                                                if(!NetworkUtils.isConnected()){
                                                    ToastUtil.makeShortToast("网络异常，请检查网络是否正常！");
                                                    //重新设置我的测温用户
                                                    Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                    int index = 0;//列表的index
                                                    //遍历找到最后一次选择的测温成员位置
                                                    for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                        if (index >= testUserList.size() - 1) break;
                                                        if (bean.getUserId() == null || testUserId == null) {
                                                            index++;
                                                            continue;
                                                        }
                                                        if (bean.getUserId().equals(testUserId)) {
                                                            isCancleSelectChangeTestUser3 = true;
                                                            spTestuser3.setSelection(index);
                                                            break;
                                                        }
                                                        index++;
                                                    }
                                                    isCancleSelectChangeTestUser3 = true;
                                                    return;

                                                }
                                                //弹窗提示是否保存
                                                try {
                                                    // 普通消息对话框
                                                    changeTestUserDialog = new BaseDialog.Builder<>(getContext())
                                                            .setContentView(R.layout.devicebind_change_testuser_tip_dialog)
                                                            .setAnimStyle(R.style.ScaleAnimStyle)
                                                            .setText(R.id.tv_content, "更换测温成员后，新产生的测温数据将归属更换成员，是否继续更换？")
                                                            .setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
                                                                changeTestUser(position, userId, mac, i_spTestuserPosition, homeTermometerChart3, currentDurationPosition2);
                                                                dialog.dismiss();
                                                            })
                                                            .setOnClickListener(R.id.iv_dialog_cancle, (BaseDialog.OnClickListener<ImageView>) (dialog, view1) -> {
                                                                //重新设置我的测温用户
                                                                Long testUserId = DeviceTestUserModelImpl.getInstance().getTestUserId(userId, mac);
                                                                int index = 0;//列表的index
                                                                //遍历找到最后一次选择的测温成员位置
                                                                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                                                                    if (index >= testUserList.size() - 1) break;
                                                                    if (bean.getUserId() == null || testUserId == null) {
                                                                        index++;
                                                                        continue;
                                                                    }
                                                                    if (bean.getUserId().equals(testUserId)) {
                                                                        isCancleSelectChangeTestUser3 = true;
                                                                        spTestuser3.setSelection(index);
                                                                        break;
                                                                    }
                                                                    index++;
                                                                }
                                                                dialog.dismiss();
                                                            })
                                                            .setCanceledOnTouchOutside(false);
                                                    if (changeTestUserDialog != null && !changeTestUserDialog.isShowing())
                                                        changeTestUserDialog.show();
                                                } catch (Exception e) {
                                                    CrashReport.postCatchedException(e);
                                                }
                                            }
                                            count++;
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }
                        //更新Chart上的测温用户名字
                        updateChartTestuserName();
                    }
                });
    }

    /**
     * Saves the spinner's row as this MAC's test user without touching events. devicePosition is a
     * row index; the add row and out-of-range indices return without saving.
     */
    private void changeTestUserSingleSave(int devicePosition, Long userId, String deviceMac) {
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        Long lastTestUserId;
        String lastTestUserName;
        Long nextTestUserId;
        if (testUserList.size() - 1 > devicePosition) {
            //如果不是最后一个Item
            //原来添加过该设备的用户
            lastTestUserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
            //新加入该设备的用户
            nextTestUserId = testUserList.get(devicePosition).getUserId();
            lastTestUserName = testUserList.get(devicePosition).getUserName();
        } else return;

        // Saving happens only when a previous user exists and differs from the new one. When the
        // new user is already saved on any bound MAC, the method returns without a message.
        if (lastTestUserId != null && !lastTestUserId.equals(nextTestUserId)) {
            Set<Long> testUserIdSet = new HashSet<>();
            final List<String> devices = AppApplication.getAppApplication().getBindingDevices();
            for (String bindingDeviceMac : devices) {
                final Long testUserId = deviceTestUserModel.getTestUserId(userId, MacAddrUtils.macAddrRemoveDelimiter(bindingDeviceMac));
                if (testUserId != null) testUserIdSet.add(testUserId);
            }
            if (testUserIdSet.contains(nextTestUserId)) {
                return;
            }
            // The stored name is the name of the chosen row.
            deviceTestUserModel.saveDeviceTestUser(new DeviceTestUser(null, deviceMac, nextTestUserId, lastTestUserName, userId));
            updateChartTestuserName();
        }
    }

    /**
     * Switches a slot to the test user at row devicePosition. If another bound device already uses
     * that member, it shows a toast and puts the spinner back. Otherwise it saves the new user,
     * clears the slot's 10-second buffers, redraws the chart and replaces the device's collect
     * event. chartType is the slot's duration index, passed on to setData.
     */
    private void changeTestUser(int devicePosition, Long userId, String deviceMac, Integer spTestuserPosition, ScatterChart homeTermometerChart, int chartType) {
        IDeviceTestUserModel deviceTestUserModel = DeviceTestUserModelImpl.getInstance();
        Long lastTestUserId;
        String lastTestUserName;
        Long nextTestUserId;
        if (testUserList.size() - 1 > devicePosition) {
            //如果不是最后一个Item
            //原来添加过该设备的用户
            lastTestUserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
            //新加入该设备的用户
            nextTestUserId = testUserList.get(devicePosition).getUserId();
            lastTestUserName = testUserList.get(devicePosition).getUserName();
        } else return;

        if (lastTestUserId != null && !lastTestUserId.equals(nextTestUserId)) {
            Set<Long> testUserIdSet = new HashSet<>();
            final List<String> devices = AppApplication.getAppApplication().getBindingDevices();
            for (String bindingDeviceMac : devices) {
                final Long testUserId = deviceTestUserModel.getTestUserId(userId, MacAddrUtils.macAddrRemoveDelimiter(bindingDeviceMac));
                if (testUserId != null) testUserIdSet.add(testUserId);
            }
            // A member already saved on any bound MAC cannot be chosen again, so the spinner goes
            // back to the saved user with the cancel flag set.
            if (testUserIdSet.contains(nextTestUserId)) {
                ToastUtil.makeShortToast("该测温成员已被使用，请另外选择！");
                Long userTestuserId = deviceTestUserModel.getTestUserId(userId, deviceMac);
                int position = 0;
                boolean found = false;
                for (MainPageTestUserEditAdapter.Bean bean : testUserList) {
                    if (bean.getUserId() != null && bean.getUserId().equals(userTestuserId)) {
                        found = true;
                        break;
                    }
                    position++;
                }
                // position becomes -1 when the saved user is not in the rows, and the spinner is
                // then left where it is.
                if (!found) {
                    position = -1;
                }
                if (position != -1) {
                    // A MAC without a slot gives 0, which matches no case and changes no spinner.
                    switch (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null ? 0 : spTestuserPosition) {
                        case 1:
                            isCancleSelectChangeTestUser1 = true;
                            spTestuser1.setSelection(position);
                            break;
                        case 2:
                            isCancleSelectChangeTestUser2 = true;
                            spTestuser2.setSelection(position);
                            break;
                        case 3:
                            isCancleSelectChangeTestUser3 = true;
                            spTestuser3.setSelection(position);
                            break;
                    }
                }
                return;
            }
            // The no-dialog flag is set before the selection so any callback it triggers applies
            // without prompting.
            switch (ArgsManager.getInstance().getDevicePosition().get(deviceMac) == null ? 0 : spTestuserPosition) {
                case 1:
                    isNoShowDialogSelectChangeTestUser1 = true;
                    spTestuser1.setSelection(devicePosition);
                    break;
                case 2:
                    isNoShowDialogSelectChangeTestUser2 = true;
                    spTestuser2.setSelection(devicePosition);
                    break;
                case 3:
                    isNoShowDialogSelectChangeTestUser3 = true;
                    spTestuser3.setSelection(devicePosition);
                    break;
            }
            // The old event id is read before the new user is saved, because
            // finish2AddCollectEvent must close that event.
            Long testEventId = DeviceTemperatureManager.getDeviceTestEventId(deviceMac);
            deviceTestUserModel.saveDeviceTestUser(new DeviceTestUser(null, deviceMac, nextTestUserId, lastTestUserName, userId));
            updateChartTestuserName();
            // 切换测温成员时清空测温用户数据
            DeviceTemperatureManager.emptyTemperatureValuelist_10s(deviceMac);
            DeviceTemperatureManager.emptyTemperatureTimelist_10s(deviceMac);

            // Redraws from the 10-second buffers cleared just above, with start and end times of
            // 0.
            setData(
                    DeviceTemperatureManager.getTemperatureValuelist_10s(deviceMac),
                    DeviceTemperatureManager.getTemperatureTimelistMap_10s(deviceMac),
                    homeTermometerChart, 1, 0, 0, chartType
            );

            // The chart object identifies the slot: chart 1 gives 1, chart 2 gives 2, and any
            // other chart gives 3.
            if (homeTermometerChart == homeTermometerChart1) {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 1);
            } else if (homeTermometerChart == homeTermometerChart2) {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 2);
            } else {
                finish2AddCollectEvent(testEventId, deviceMac, nextTestUserId, 3);
            }
        }
    }


    /**
     * Ends the device's current collect event on the server and opens a continuous one for the new
     * test user, inside a single flatMap. Both calls block with blockingSingle. Any failure turns
     * into a response with code -1 and empty data. On a new event id, onNext resets the slot's
     * counters and seeds its maximum from the displayed reading.
     */
    private void finish2AddCollectEvent(Long testEventId, String deviceMac, Long nextTestUserId, int position) {
        EventId eventId = new EventId();
        eventId.setEventId(testEventId);
        eventId.setDeviceMac(deviceMac);
        eventId.setTestUserId(nextTestUserId);
        Observable.just(eventId)
        .flatMap((Function<EventId, ObservableSource<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>>) e_id -> {
            // Without an old event there is nothing to close, so a code -1 response is emitted and
            // no event is created.
            if (e_id.getEventId() == null) {
                CollectorEventAddApi.ResponseDataBean.DataBean dataBean = new CollectorEventAddApi.ResponseDataBean.DataBean();
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean2 = new BaseResponseBean<>();
                responseModelBaseResponseBean2.setCode(-1);
                responseModelBaseResponseBean2.setData(dataBean);
                return Observable.just(responseModelBaseResponseBean2);
            }
            // 结束旧的测量事件
            EventManager.getInstance().updateEventByEventID(e_id.getEventId(), 2);
            CollectorEventUpdataStatusApi.DataBean dataBean = new CollectorEventUpdataStatusApi.DataBean();
            dataBean.setStatus(2);
            dataBean.setId(e_id.getEventId());
            dataBean.setEndTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());

            // 发送请求
            BaseResponseBean<String> responseModelBaseResponseBean = RetrofitHelper.getInstance().getService().updateCollectEventStatus(RetrofitParamsHelper.createRequestBody(dataBean)).blockingSingle();
            // A failed status update, or one with empty data, stops the switch; the old event has
            // already been marked locally.
            if (!responseModelBaseResponseBean.isSuccess() || TextUtils.isEmpty(responseModelBaseResponseBean.getData())) {

                CollectorEventAddApi.ResponseDataBean.DataBean dataBean1 = new CollectorEventAddApi.ResponseDataBean.DataBean();
                BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean2 = new BaseResponseBean<>();
                responseModelBaseResponseBean2.setCode(-1);
                responseModelBaseResponseBean2.setData(dataBean1);
                return Observable.just(responseModelBaseResponseBean2);
            }

            //删除本地的测量事件
            EventIdImpl.getInstance().delEventId(e_id.getEventId());

            // 开启一个新的测量事件，并记录
            CollectorEventAddApi.DataBean addDataBean = new CollectorEventAddApi.DataBean();
            addDataBean.setCollectDeviceName(DeviceInfoUtils.getDeviceName());
            addDataBean.setCollectOsVersion(DeviceInfoUtils.getDeviceOSVERSION());
            addDataBean.setDeviceMac(e_id.getDeviceMac());
            // The new event is continuous and starts in the in-progress status, stamped with the
            // current time.
            addDataBean.setEventType(CollectorApiCommonValue.CollectorEventAddApi_EVENTTYPE_CONTINUOUS);
            addDataBean.setStartTime(com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow());
            addDataBean.setTestMemberId(e_id.getTestUserId());
            addDataBean.setStatus(CollectorApiCommonValue.CollectorEventAddApi_STATUS_ING);

            // 发送请求
            BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean3 = RetrofitHelper.getInstance().getService().addCollectEvent(RetrofitParamsHelper.createRequestBody(addDataBean)).blockingSingle();
            // A successful add is saved through addEventSuccess before it is emitted, so onNext
            // can rely on the local event record.
            if (responseModelBaseResponseBean3.isSuccess()) {
                addEventSuccess(responseModelBaseResponseBean3,eventId.getDeviceMac());
            }
            return Observable.just(responseModelBaseResponseBean3);
        }).compose(RxHelper.observableIO2Main())
        .compose(RxHelper.observableIO2Main())
        .as(new RxDisposeConverter<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>(getViewLifecycleOwner()))
        .subscribe(new Observer<BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull BaseResponseBean<CollectorEventAddApi.ResponseDataBean.DataBean> responseModelBaseResponseBean3) {
                if (responseModelBaseResponseBean3.isSuccess() && responseModelBaseResponseBean3.getData() != null) {
                    // The server reported success but returned id 0, which counts as a failed
                    // creation.
                    if (responseModelBaseResponseBean3.getData().getId() == 0) {
                        // addEventSuccess has already counted it.
                    } else {
                        // A non-zero id means the server created the event, so the per-device
                        // failure counter starts again from zero. addEventSuccess has saved the
                        // event id.
                        DeviceTemperatureManager.putEventIdErrornumBymac(deviceMac, 0);

                        // Resetting the start time restarts the elapsed-time count for the new
                        // user.
                        DeviceTemperatureManager.putDeviceTestStartTime(deviceMac, System.currentTimeMillis());

                        //更新测温列表的测温状态以及正在测温的用户
                        MemberManager.getInstance().updateMemberbyMac(deviceMac, false);
                        MemberManager.getInstance().updateMemberbyId(nextTestUserId, true);

                        DeviceTestUserModelImpl.getInstance().saveTestUserId(MMKVManager.getInstance().getUserId(), responseModelBaseResponseBean3.getData().getDeviceMac(), responseModelBaseResponseBean3.getData().getTestMemberId());
                        try {
                            // The maximum is seeded from the reading currently displayed: "36.8℃"
                            // becomes 36.8. If the text does not parse, for example "--.--", the
                            // catch skips the seeding.
                            double tem = 0;
                            switch (position) {
                                case 1:
                                    tem = Double.parseDouble(tvTemperature1.getText().toString().replace("℃", ""));
                                    tvMaxTemperature1.setText("--.--");
                                    break;
                                case 2:
                                    tem = Double.parseDouble(tvTemperature2.getText().toString().replace("℃", ""));
                                    tvMaxTemperature2.setText("--.--");
                                    break;
                                default:
                                    tem = Double.parseDouble(tvTemperature3.getText().toString().replace("℃", ""));
                                    tvMaxTemperature3.setText("--.--");
                                    break;
                            }
                            MaxTempBean temp = new MaxTempBean(System.currentTimeMillis(), (float) tem);
                            DeviceTemperatureManager.putMaxTemperature(responseModelBaseResponseBean3.getData().getDeviceMac(), temp);

                            TemperatureValueBean tempValueBean = new TemperatureValueBean(null, Double.valueOf(tem), System.currentTimeMillis(), System.currentTimeMillis(),
                                    com.brinerex.ap.refresh_ble_sdk.utils.DateUtils.formatDateNow(), MMKVManager.getInstance().getUserId() + "", responseModelBaseResponseBean3.getData().getTestMemberId(),
                                    responseModelBaseResponseBean3.getData().getId(), responseModelBaseResponseBean3.getData().getDeviceMac(), "");
                            // A row with the seeded value is stored under the new event so that
                            // database max queries find it.
                            DbManager.getInstance().getTemperatureValueBeanDao().saveInTx(new TemperatureValueBean[]{tempValueBean});
                        } catch (Exception e) {
                        }
                    }
                }
            }

            // Errors from the chain end here with no message or UI change.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    public static void setNeedRetime(boolean needReset) {
        needRetime = needReset;
    }

    /**
     * Sends a new member name to the server after local checks: a blank name or more than 4
     * characters after trimming is rejected, so "abcde" fails. On code 1000 the new member becomes
     * the current test user in MMKV and the spinner rows reload.
     */
    private void testuserAdd(String userName) {
        if (userName != null && userName.trim().equals("")) {
            ToastUtil.makeShortToast("添加用户名不能为空！");
            return;
        }
        if (userName != null && userName.trim().length() > 4) {
            ToastUtil.makeShortToast("请输入4个字符内的昵称！");
            return;
        }
        BaseDialog.Builder addDialog = this.testUserAddBialog;
        // The add dialog is closed only once the name has passed the checks, so a rejected name
        // keeps it open for editing.
        if (addDialog != null && addDialog.isShowing()) {
            this.testUserAddBialog.dismiss();
        }
        TestMemberAddApi.Data data = new TestMemberAddApi.Data();
        data.setName(userName);
        long loginUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberAddApi().setUserType(1).setTimestamp(System.currentTimeMillis()).setData(data)
                        .setUserId("" + loginUserId))
                .request(new HttpCallback<TestMemberAddApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberAddApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (1000 == responseDataBean.getCode()) {
                            MMKVManager.getInstance().getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Id", Long.valueOf(responseDataBean.getData().getId()).longValue());
                            MMKVManager.getInstance().getmCurrentTestUserDataMMKV()
                                    .encode("MMKV_CurrentTestUser_Name", "" + responseDataBean.getData().getName());
                            // setNeedRetime(true) is set together with the spinner-row reload.
                            setNeedRetime(true);
                            updateTestMenberAdpter();
                        } else {
                            ToastUtil.makeShortToast("禁止输入特殊字符！");
                        }
                    }
                });
    }

    /**
     * Each submitted reading may refresh its device's chart, subject to the throttle in upData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubmitTemperatureValueMessageEvent(SubmitTemperatureValueMessageEvent event) {
        upData(event.getDeviceMac());
    }

    /**
     * Throttles chart refreshes for a bound MAC that has a slot. The first call only records the
     * time. After that, any slot refreshes once 60 s have passed, and slot 1 also after 10 s.
     */
    public void upData(String deviceMac) {
        if (!AppApplication.getAppApplication().getBindingDevices().contains(deviceMac)) return;
        Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (devicePosition == null) return;
        Long lastUpdateTime = DeviceTemperatureManager.getUpdateScatter(deviceMac);
        if (lastUpdateTime == null) {
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
            return;
        }
        long currentTime = System.currentTimeMillis();
        // For example, with the last refresh at 12:00:00, slot 1 refreshes again at 12:00:15,
        // while slot 2 waits until 12:01:00.
        if (currentTime - lastUpdateTime >= 60 * 1000) {
            updateChart(deviceMac);
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
        } else if (currentTime - lastUpdateTime >= 10 * 1000 && devicePosition == 1) {
            updateChart(deviceMac);
            DeviceTemperatureManager.putUpdateScatter(deviceMac, System.currentTimeMillis());
        }
    }

    /**
     * Reloads a slot's chart for the duration it currently shows, re-applying the button style and
     * recomputing the window from the current time.
     */
    private void updateChart(String deviceMac) {
        Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
        if (devicePosition == null) return;
        List<AppCompatButton> appCompatButtons = null;
        int arrayIndex = 0;
        switch (devicePosition) {
            case 1:
                appCompatButtons = durationBtnList;
                arrayIndex = currentDurationPosition;
                break;
            case 2:
                appCompatButtons = durationBtnList1;
                arrayIndex = currentDurationPosition1;
                break;
            case 3:
                appCompatButtons = durationBtnList2;
                arrayIndex = currentDurationPosition2;
                break;
        }
        if (appCompatButtons == null || appCompatButtons.size() <= 0 || arrayIndex < 0) {
            return;
        }
        boolean isScatter = false;
        long startTime = 0, freshTime = System.currentTimeMillis();
        // An index above 4 matches no case and leaves startTime at 0, so the query would start at
        // the epoch.
        switch (arrayIndex) {
            case 0:
                isScatter = true;
                updateTemperatureButtonStyle(devicePosition, 0);
                startTime = DateUtils.getBackMinuteTime(freshTime, 10);
                break;
            case 1:
                updateTemperatureButtonStyle(devicePosition, 1);
                startTime = DateUtils.getBackHourTime(freshTime, 3);
                break;
            case 2:
                updateTemperatureButtonStyle(devicePosition, 2);
                startTime = DateUtils.getBackHourTime(freshTime, 6);
                break;
            case 3:
                updateTemperatureButtonStyle(devicePosition, 3);
                startTime = DateUtils.getBackHourTime(freshTime, 12);
                break;
            case 4:
                updateTemperatureButtonStyle(devicePosition, 4);
                startTime = DateUtils.getBackHourTime(freshTime, 24);
                break;
        }
        getCollectorData(devicePosition, startTime, freshTime, isScatter);
    }

    /**
     * Writes each mapped MAC's saved test-user name onto its slot's label. A MAC without a saved
     * user keeps the text it had.
     */
    private void updateChartTestuserName() {
        for (String deviceMac : ArgsManager.getInstance().getDevicePosition().keySet()) {
            Integer devicePosition = ArgsManager.getInstance().getDevicePosition().get(deviceMac);
            int arrayIndex = devicePosition == null ? 0 : devicePosition;
            DeviceTestUser deviceTestbyDeviceMac = DeviceTestUserManger.getInstance().getDeviceTestbyDeviceMac(deviceMac);
            if (deviceTestbyDeviceMac != null) {

                String testUserName = deviceTestbyDeviceMac.getTestUserName();
                switch (arrayIndex) {
                    case 1:
                        tvTestuser1.setText(testUserName);
                        break;
                    case 2:
                        tvTestuser2.setText(testUserName);
                        break;
                    case 3:
                        tvTestuser3.setText(testUserName);
                        break;
                }
            }
        }
    }


    /*
     * 设置图表数据
     */
    private void setData(List<Float> tenTemperatures, List<Long> tenTimeStamps, ScatterChart monitorChart, int clearFlag, long startTime, long endTime, int devicePosition) {

        // A null chart, for example from an unknown slot, draws nothing.
        if (monitorChart == null) {
            return;
        }
        if (tenTemperatures.isEmpty()) {
        }
        // Reset so a series with fewer than two points leaves it at 0.
        finalEndPostion = 0;
        List<Entry> yVals1 = new LinkedList<>(); //用于显示25-36
        List<Entry> yVals2 = new LinkedList<>(); //用于显示36-37.5
        List<Entry> yVals3 = new LinkedList<>(); //用于显示37.5-38
        List<Entry> yVals4 = new LinkedList<>(); //用于显示38-38.5
        List<Entry> yVals5 = new LinkedList<>(); //用于显示38.5-39
        List<Entry> yVals6 = new LinkedList<>(); //用于显示39-45
        List<Entry> yVals7 = new LinkedList<>(); //用于显示>=45
        // Each reading falls into at most one of the seven colour sets by the bounds below. Values
        // below 25 match none and are not plotted.
        for (int i = 0; i < tenTemperatures.size(); i++) {
            long timestamp = tenTimeStamps.get(i);
            float temperature = tenTemperatures.get(i);
            // x is the reading's fraction of the window: in a 600,000 ms window, a reading 450,000
            // ms after the start gets 0.75.
            float pos = getReportEventPercentagePosition(startTime, endTime, timestamp);
            // The second point's x becomes the split for the axis labels.
            if (i == 1) {
                finalEndPostion = pos;
            }
            // The marker keeps the raw timestamp and temperature, while the y value is converted
            // by toChartValue.
            TemperatureMarkerViewData temperatureMarkerViewData = new TemperatureMarkerViewData(timestamp, tenTemperatures.get(i));
            //25≤T＜36℃
            if (temperature >= 25f && temperature < 36f) {
                yVals1.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //36≤T＜37.5℃
            else if (temperature >= 36f && temperature < 37.5) {
                yVals2.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //37.5≤T﹤38℃
            else if (temperature >= 37.5 && temperature < 38f) {
                yVals3.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //38≤T﹤38.5℃
            else if (temperature >= 38f && temperature < 38.5) {
                yVals4.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //38.5≤T﹤39.0℃
            else if (temperature >= 38.5 && temperature < 39f) {
                yVals5.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //39.0≤T﹤45.0℃
            else if (temperature >= 39f && temperature < 45f) {
                yVals6.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }
            //T≥45℃
            else if (temperature >= 45f) {
                yVals7.add(new Entry(pos, TemperatureValueUtils.toChartValue(temperature), temperatureMarkerViewData));
            }

        }

        // The sets differ only in colour, each drawn as 8-unit circles without value labels. Sets
        // 6 and 7 share one colour.
        ScatterDataSet set1 = new ScatterDataSet(yVals1, "体温");
        set1.setColor(getResources().getColor(R.color.chart_dot_25_36));
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setDrawValues(false);
        set1.setScatterShapeSize(8f);
        ScatterDataSet set2 = new ScatterDataSet(yVals2, "体温");
        set2.setColor(getResources().getColor(R.color.chart_dot_36_375));
        set2.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set2.setDrawValues(false);
        set2.setScatterShapeSize(8f);
        ScatterDataSet set3 = new ScatterDataSet(yVals3, "体温");
        set3.setColor(getResources().getColor(R.color.chart_dot_375_38));
        set3.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set3.setDrawValues(false);
        set3.setScatterShapeSize(8f);
        ScatterDataSet set4 = new ScatterDataSet(yVals4, "体温");
        set4.setColor(getResources().getColor(R.color.chart_dot_38_385));
        set4.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set4.setDrawValues(false);
        set4.setScatterShapeSize(8f);
        ScatterDataSet set5 = new ScatterDataSet(yVals5, "体温");
        set5.setColor(getResources().getColor(R.color.chart_dot_385_39));
        set5.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set5.setDrawValues(false);
        set5.setScatterShapeSize(8f);
        ScatterDataSet set6 = new ScatterDataSet(yVals6, "");
        set6.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set6.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set6.setDrawValues(false);
        set6.setScatterShapeSize(8f);
        ScatterDataSet set7 = new ScatterDataSet(yVals7, "");
        set7.setColor(getResources().getColor(R.color.chart_dot_39_45));
        set7.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set7.setDrawValues(false);
        set7.setScatterShapeSize(8f);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the data sets
        dataSets.add(set2);
        dataSets.add(set3);
        dataSets.add(set4);
        dataSets.add(set5);
        dataSets.add(set6);
        dataSets.add(set7);
        // create a data object with the data sets
        ScatterData data = new ScatterData(dataSets);
        // Labels show the start time for x at or before the split and the end time after it;
        // formatting errors give an empty label.
        monitorChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                try {
                    // devicePosition here holds the duration index: 0 (10 minutes) uses
                    // formatDate10, and the longer windows use formatDate1.
                    if (devicePosition > 0) {
                        return value <= finalEndPostion ? DateUtils.formatDate1(startTime) : DateUtils.formatDate1(endTime);
                    } else {
                        return value <= finalEndPostion ? DateUtils.formatDate10(startTime) : DateUtils.formatDate10(endTime);
                    }
                } catch (Exception e) {
                    return "";
                }
            }
        });

        // An empty series clears the chart and drops its marker; otherwise the data is set and a
        // redraw is requested with postInvalidate.
        if (tenTemperatures.isEmpty()) {
            monitorChart.clearValues();
            monitorChart.setMarker(null);
        } else {
            // Every chart gets manager 1's marker view, whichever slot is being drawn.
            monitorChart.setMarker(homeTemperatureChartManager1.getTemperatureMarkerView());
            monitorChart.setData(data);
            monitorChart.postInvalidate();

        }
    }


    /**
     * Shows the battery dialog for a slot. The value is the last cached battery level (0 if none),
     * mapped by BatteryUtils.mapValue for EACB MACs. The remaining-time text is always the fixed
     * string "39".
     */
    private void showClickElectricity(int position) {
        String macAddress = getMacFromPosition(position);
        Integer lastBattery = DeviceTemperatureManager.getLastBatteryRemainingValue(macAddress);
        int batteryLevel = lastBattery == null ? 0 : lastBattery;
        if (macAddress.startsWith("EACB")) {
            batteryLevel = BatteryUtils.mapValue(batteryLevel);
        }
        String electricity=batteryLevel+"";
        showClickElectricityDialog(electricity, "39");
    }


    /**
     * Static, so one dialog is shared across instances. It is built against whatever activity is
     * on top at the time, and that activity must be an AppActivity.
     */
    public static boolean showClickElectricityDialog(String electricity, String remainingTime) {
        // Text is set only when the builder is created. Later calls made while it is showing leave
        // it as is; closing it (OK, back, or the end of its activity) clears the cached builder.
        if (clickElectricityDialog == null) {
            clickElectricityDialog = new BaseDialog.Builder<>((AppActivity) ActivityManager.getInstance().getTopActivity())
                    // 设置 Dialog 的布局
                    .setContentView(R.layout.temperaturemeasure_tip_electricity_dialog)
                    .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                    // 设置点击事件
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        dialog.dismiss();
                        clickElectricityDialog = null;
                    })
                    .setCanceledOnTouchOutside(false);
            AppCompatTextView tv_electricity = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_electricity);
            tv_electricity.setText(electricity + "%");
            AppCompatTextView tv_remaining_time = (AppCompatTextView) clickElectricityDialog.findViewById(R.id.tv_remaining_time);
            tv_remaining_time.setText(remainingTime + "天");
            BaseDialog dialog = clickElectricityDialog.create();
            dialog.setOnDismissListener(d -> clickElectricityDialog = null);
            ((AppActivity) clickElectricityDialog.getContext()).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dialog.dismiss();
                }
            });

        }
        if (!clickElectricityDialog.isShowing()) {
            clickElectricityDialog.show();
        }
        // Always returns false.
        return false;
    }

    /**
     * Opens the rename dialog prefilled with the current name. OK rejects a name TestMemberUtil
     * reports as taken, and otherwise sends it to censorUpdateNickName. A null id shows a toast
     * and opens nothing.
     */
    public void onTestUserNameEdit(Long testuserId, String testuserName) {
        if (testuserId == null) {
            ToastUtil.makeShortToast("获取用户信息失败！");
            return;
        }
        testUserNameEditBialog = new BaseDialog.Builder<>(getAttachActivity())
                // 设置 Dialog 的布局
                .setContentView(R.layout.devicebind_device_add_testuser_dialog)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                // 设置点击事件
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        EditText editText = (EditText) testUserNameEditBialog.findViewById(R.id.et_testuser_inputname);
        editText.setHint(testuserName);
        editText.setText(testuserName);
        testUserNameEditBialog.setOnClickListener(R.id.btn_dialog_custom_ok, (BaseDialog.OnClickListener<Button>) (dialog, button) -> {
            if (TestMemberUtil.isHaveSameName(editText.getText().toString())) {
                ToastUtil.makeShortToast("昵称已被占用");
                return;
            }
            censorUpdateNickName(testuserId, editText.getText().toString());
        });
        if (!testUserNameEditBialog.isShowing()) {
            testUserNameEditBialog.show();
        }
    }

    /**
     * 重命名
     */
    private void testuserNameEdit(long testuserId, String testuserName) {
        // Id 0 is rejected, then blank names and names over 4 characters after trimming, with the
        // same rules as testuserAdd.
        if (testuserId == 0) {
            ToastUtil.makeShortToast("获取用户信息失败！");
            return;
        }
        if (testuserName != null && testuserName.trim().equals("")) {
            ToastUtil.makeShortToast("添加用户名不能为空！");
            return;
        }
        if (testuserName != null && testuserName.trim().length() > 4) {
            ToastUtil.makeShortToast("请输入4个字符内的昵称！");
            return;
        }
        // The rename dialog is dismissed before the request is sent.
        if (testUserNameEditBialog != null && testUserNameEditBialog.isShowing()) {
            testUserNameEditBialog.dismiss();
        }
        TestMemberEditApi.Data data = new TestMemberEditApi.Data();
        data.setName(testuserName + "");
        data.setId(testuserId + "");
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this).api(new TestMemberEditApi().setUserType(1)
                        .setTimestamp(System.currentTimeMillis()).setUserId(userId + "")
                        .setData(data))
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean response) {
                        super.onSucceed(response);
                        // On success, names saved per device are updated locally and the spinner
                        // rows reload.
                        if (BaseApi.isRequestSuccess(response.getCode())) {
                            ToastUtil.makeShortToast("修改成功！");
                            DeviceTestUserModelImpl.getInstance().updateTestUserName(userId, testuserId, testuserName);
                            updateTestMenberAdpter();
                            // updateTestMenberAdpter clears this class's flag when it starts, so
                            // setting it true afterwards makes the next initTag reload the list
                            // once more. HomeTemperatureContinuedFragment's flag is set the same
                            // way.
                            HomeTemperatureContinuedFragment.setNeedUpdateTestMenberAdpter(true);
                            HomeTemperatureContinuedDevicesFragment.setNeedUpdateTestMenberAdpter(true);
                        } else {
                            ToastUtil.makeShortToast("修改失败！");
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.makeShortToast("修改失败！");
                        super.onFail(e);
                    }
                });
    }


    /**
     * Checks a new member name, then asks TextCensorApi about it. Only code 1000 with data equal
     * to the literal 合规 continues to testuserAdd; any other answer or a failed request shows a
     * toast. The loading dialog is hidden when the request ends.
     */
    public void censorNickName(String nickName) {
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            ToastUtil.makeShortToast("昵称不能为空！");
            return;
        }
        if (MemberManager.getInstance().isHavedTestUserName(nickName.trim())) {
            ToastUtil.makeShortToast("昵称已存在！");
            return;
        }
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(nickName.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {

                    @Override
                    public void onEnd(Call call) {
                        super.onEnd(call);
                        hideDialog();
                    }

                    @Override
                    public void onSucceed(TextCensorApi.ResponseDataBean result) {
                        super.onSucceed(result);
                        if (1000 == result.getCode()) {
                            // 请求成功
                            if ("合规".equals(result.getData())) {
                                testuserAdd(nickName);
                            } else {
                                ToastUtil.makeShortToast("昵称不合规！");
                            }
                        } else {
                            ToastUtil.makeShortToast("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.makeShortToast("昵称验证失败！");
                    }
                });
    }

    /**
     * Same server check as censorNickName for a rename, without the local duplicate check, which
     * the rename dialog already made. An accepted name goes to testuserNameEdit.
     */
    public void censorUpdateNickName(long testuserId, String nickName) {
        if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(nickName.trim())) {
            ToastUtil.makeShortToast("昵称不能为空！");
            return;
        }
        long userId = MMKVManager.getInstance().getUserId();
        EasyHttp.post(this)
                .api(new TextCensorApi()
                        .setUserId(userId + "")
                        .setSystemType("REFRESH_TEMPERATURE")
                        .setUserType(1)
                        .setData(nickName.trim())
                )
                .request(new HttpCallback<TextCensorApi.ResponseDataBean>(this) {

                    @Override
                    public void onStart(Call call) {
                        super.onStart(call);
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
                            // 请求成功
                            if ("合规".equals(result.getData())) {
                                testuserNameEdit(testuserId, nickName);
                            } else {
                                ToastUtil.makeShortToast("昵称不合规！");
                            }
                        } else {
                            ToastUtil.makeShortToast("昵称验证失败！");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.makeShortToast("昵称验证失败！");
                    }
                });
    }

    /**
     * Id 0 hides all delete buttons. Ids 1 and 2 flip each button's visibility on its own. Other
     * ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeleteMessageEvent event) {
        int type = event.getId();
        switch (type) {
            case 0:
                iv_del3.setVisibility(View.GONE);
                iv_del2.setVisibility(View.GONE);
                iv_del1.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
                iv_del3.setVisibility(iv_del3.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_del2.setVisibility(iv_del2.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                iv_del1.setVisibility(iv_del1.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Asks for confirmation before unbinding the device at beans index position. OK starts the
     * request and leaves the dialog open until a callback closes it.
     */
    public void deleteDialog(int position, String deviceName) {
        unBindDialog = new BaseDialog.Builder<>(getContext())
                // 设置 Dialog 的布局
                .setContentView(R.layout.personalcenter_device_unbind_tip_dialog)
                // 设置 Dialog 动画
                .setAnimStyle(R.style.ScaleAnimStyle)
                // 设置点击事件
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                    processUnbindRequest(position);
                })
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    dialog.dismiss();
                });
        TextView tvContent = (TextView) unBindDialog.findViewById(R.id.tv_content);
        tvContent.setText("确定解除" + deviceName + "?");
        unBindDialog.show();
    }

    /**
     * 解绑设备请求发送
     */
    private void processUnbindRequest(int position){
        // Nothing is sent unless position is a valid index into beans.
        if (beans != null && beans.size() > position){
            DeviceBindManageAdapter.Bean unbindDevice = beans.get(position);
            long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//用户ID查询列表请求
            DeviceTempUserDeviceEnableApi.DataBean deviceTempUserDeviceEnableData = new DeviceTempUserDeviceEnableApi.DataBean();
            // Unbinding is sent as an enable=false update for the device's binding id, MAC and
            // device id.
            deviceTempUserDeviceEnableData.setEnable(false);
            deviceTempUserDeviceEnableData.setId(unbindDevice.getId());
            deviceTempUserDeviceEnableData.setDeviceMac(unbindDevice.getDeviceMac());
            deviceTempUserDeviceEnableData.setDeviceId(unbindDevice.getDeviceId());
            PostRequest postRequest = EasyHttp.post(HomeTemperatureContinuedDevicesFragment.this);
            PostRequest api = postRequest.api(new DeviceTempUserDeviceEnableApi().setData(deviceTempUserDeviceEnableData).setTimestamp(System.currentTimeMillis()).setUserId(userId + "").setUserType(1));

            api.request(new HttpCallback<DeviceTempUserDeviceEnableApi.ResponseDataBean>(null) {
                @Override
                public void onSucceed(DeviceTempUserDeviceEnableApi.ResponseDataBean data) {
                    super.onSucceed(data);

                    // The card hidden is chosen by bean index: 0 hides card 1, 1 hides card 2, and
                    // anything else hides card 3.
                    if (position == 0){
                        llDevice1.setVisibility(View.GONE);
                    } else if (position == 1){
                        llDevice2.setVisibility(View.GONE);
                    } else {
                        llDevice3.setVisibility(View.GONE);
                    }
                    // With exactly two beans, the MAC is removed from the bound list and
                    // DeviceCountMessageEvent is posted. This happens before the response code is
                    // checked; onDeviceBindEvent(DeviceCountMessageEvent) on this fragment also
                    // receives that event.
                    if ((beans.size() - 1) == 1){
                        AppApplication.getAppApplication().getBindingDevices().remove(unbindDevice.getDeviceMac());
                        EventBus.getDefault().post(new DeviceCountMessageEvent());
                    }

                    if (unBindDialog != null){
                        unBindDialog.dismiss();
                    }
                    // Code 1000 means the unbind succeeded; only then are the local records and
                    // the device's event cleaned up.
                    if (1000 == data.getCode()) {
                        //说明解绑成功了
                        TempValueConManager.getInstance().removerDeviceTime(unbindDevice.getDeviceMac().replace(":",""));
                        ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u5df2\u89e3\u9664");
                        //更新被监测成员数据库
                        MemberManager.getInstance().updateMemberbyMac(unbindDevice.getDeviceMac(), false);

                        //删除掉device数据
                        DBAlarmUtils.deleteDevice(unbindDevice.getDeviceMac());


                        //设备解绑时间要忽略
                        DeviceTemperatureManager.putDeviceTestStartTime(unbindDevice.getDeviceMac(),System.currentTimeMillis());
                        UnBindDevice unBindDevice = new UnBindDevice();
                        unBindDevice.setId(unbindDevice.getId());
                        unBindDevice.setDeviceId(unbindDevice.getDeviceId());
                        unBindDevice.setDeviceMac(unbindDevice.getDeviceMac());
                        unBindDevice.setNickname(unbindDevice.getDeviceName());

                        long userId = MMKVManager.getInstance().getUserId();
                        unBindDevice.setUserId(userId);
                        IUnBindDeviceModel unBindDeviceModel = UnBindDeviceModelImpl.getInstance();
                        //更新事件完成时间
                        EventId eventId = EventManager.getInstance().getEventIDByMacinDB(unbindDevice.getDeviceMac());
                        if (eventId != null){
                            EventAllUtils.finishCollectEvent(eventId.getEventId(),eventId.getDeviceMac());
                        }else {
                            MemberManager.getInstance().updateMemberbyMac(unbindDevice.getDeviceMac(),false);
                        }
                        unBindDeviceModel.delUnBindDevice(userId, beans.get(position) .getId());
                        //解绑设备是正在锁定的设备则解锁将当前锁定设备的所有数据传递给数据监媒介UI
                        if (AppApplication.isIsLockDeviceMac() && AppApplication.getLockDeviceMac().equals(beans.get(position).getDeviceMac())){
                            Iterator<String> iterator = AppApplication.getAppApplication().getBindingDevices().iterator();
                            while (iterator.hasNext()){//查找当前锁定设备mac地址
                                String mac = iterator.next();
                                if (mac.equals(AppApplication.getLockDeviceMac())){
                                    String macLockdevice = MacAddrUtils.macAddrAddDelimiter(mac);//Mac地址加上分隔符好进行蓝牙断开连接
                                    BaseDevice device = DeviceManager.getInstance().getDeviceByMac(macLockdevice);//通过mac地址获取BaseDevice的实例
                                    if (device != null){//不为空则进行蓝牙断开连接操作
                                        device.disconnect();
                                    }
                                    //在蓝牙sdk对象容器中查找当前的蓝牙对象
                                    RefreshBleManager refreshBleManager = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(mac);
                                    refreshBleManager.disconnnect();
                                    AppApplication.getAppApplication().getBindingDevices().remove(mac);//将当前锁定进行移除
                                    AppApplication.setIsLockDeviceMac(false);//锁定设备设置为false
                                    AppApplication.setLockDeviceMac("");//锁定设备地址设置为空
                                    SubmitTemperatureValueMessageEvent submitTemperatureValueMessageEvent = new SubmitTemperatureValueMessageEvent(mac, 0.0f,true);
                                    //数据发播给UI
                                    AppApplication.getAppApplication().setMaximumTemperature(0.0f);//将全局最高温度重置
                                    EventBus.getDefault().post(submitTemperatureValueMessageEvent);
                                    EventBus.getDefault().post(new ResetTemperaturePageViewMessageEvent());
                                    // The loop breaks right after removing from the list it is
                                    // iterating, so the iterator is never advanced over the
                                    // changed list and no ConcurrentModificationException is
                                    // thrown.
                                    break;
                                }
                            }
                        }
                        // The MAC leaves the bound list and its saved test user is deleted, then
                        // beans and the device list are reloaded.
                        AppApplication.getAppApplication().getBindingDevices().remove(beans.get(position).getDeviceMac());
                        String macDevice = MacAddrUtils.macAddrRemoveDelimiter(beans.get(position).getDeviceMac());
                        DeviceTestUserModelImpl.getInstance().delDevice(userId,macDevice);
                        initBean();
                        refreshDeviceList();
                    } else {
                        ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u89e3\u9664\u5931\u8d25");
                        refreshDeviceList();
                    }
                    //初始化tag
                    initTag();
                    updateTestMenberAdpter();
                }

                // A failed request closes the dialog, rebuilds the slot map and reports the
                // failure.
                @Override
                public void onFail(Exception e) {
                    super.onFail(e);
                    if (unBindDialog != null){
                        unBindDialog.dismiss();
                    }
                    initTag();
                    ToastUtil.makeShortToast(unbindDevice.getDeviceName() + "\u89e3\u9664\u5931\u8d25");
                }
            });

        }
    }

    /**
     * Fetches the user's bound devices. On a successful code it caches device ids by MAC, posts
     * DeviceBindMessageEvent and replaces the stored devices. An empty list sets the view-tip flag
     * in MMKV. onEnd always runs initTag and initBean, success or failure.
     */
    private void refreshDeviceList() {
        long userId =  MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//用户ID查询列表请求
        PostRequest postRequest = EasyHttp.post(this);
        PostRequest api = postRequest.api(new CollectorUserDeviceListApi().setTimestamp(System.currentTimeMillis()).setUserId(userId+"").setUserType(1));
        api.request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(this){
            @Override
            public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean data) {
                super.onSucceed(data);

                if (BaseApi.isRequestSuccess(data.getCode())){
                    IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();
                    List<BindingDevice> bindingDevices = new ArrayList<>();
                    List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> dataBeans = data.getData();
                    if (dataBeans != null){
                        if (dataBeans.size() == 0){
                            MMKVManager.getInstance().setViewTipInfo(true);
                        }
                        for (CollectorUserDeviceListApi.ResponseDataBean.DataBean dataBean : dataBeans) {
                            BindingDevice bindingDevice = bindingDeviceModel.httpBeanToModel(dataBean);
                            bindingDevices.add(bindingDevice);
                            try {
                                String deviceMac = dataBean.getDeviceMac();
                                long deviceId = dataBean.getDeviceId();
                                // Device ids are cached only when the MAC is present and the id is
                                // non-zero; any exception is reported and skipped.
                                if (deviceMac != null && deviceId != 0){
                                    DeviceTemperatureManager.putDeviceId(deviceMac,deviceId);
                                }
                            } catch (Exception e){
                                CrashReport.postCatchedException(e);
                            }

                        }
                        DeviceBindMessageEvent messageEvent = new DeviceBindMessageEvent(0, true, "", null);
                        EventBus.getDefault().post(messageEvent);
                        // All stored devices are deleted before the new list is saved, so the
                        // table holds exactly what the server returned; the save listener ignores
                        // the result.
                        bindingDeviceModel.delAll();
                        bindingDeviceModel.saveBindingDevices(bindingDevices, new OnDaoSessionResultListener() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);

            }

            @Override
            public void onEnd(Call call) {
                super.onEnd(call);
                 initTag();
                initBean();
            }
        });
    }


    /**
     * Rebuilds beans from the stored devices, each with bind type 1, in database order.
     */
    public void initBean() {
        IBindingDeviceModel imp = BindingDeviceModelImpl.getInstance();
        List<BindingDevice> all = imp.getAll();
        beans = new ArrayList<>();
        for (BindingDevice bindingDevice :
                all) {
            DeviceBindManageAdapter.Bean bean = new DeviceBindManageAdapter.Bean();
            bean.setBindType(1);
            bean.setId(bindingDevice.getId());
            bean.setDeviceName(bindingDevice.getNickname());
            bean.setDeviceId(bindingDevice.getDeviceId());
            bean.setDeviceMac(bindingDevice.getDeviceMac());
            beans.add(bean);
        }
    }

    /**
     * A change in the number of devices rebuilds slots and beans and requests the device list
     * again, which rebuilds them once more in its onEnd.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(DeviceCountMessageEvent messageEvent) {
        initTag();
        initBean();
        refreshDeviceList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(MemberCountMessageEvent messageEvent) {
        updateTestMenberAdpter();
    }
    /**
     * Removes the marker from all three charts. The next setData with data puts it back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(RemoteMessageEvent messageEvent) {

        if (homeTermometerChart1 != null){
            homeTermometerChart1.setMarker(null);
        }
        if (homeTermometerChart2!= null){
            homeTermometerChart2.setMarker(null);
        }
        if (homeTermometerChart3 != null){
            homeTermometerChart3.setMarker(null);
        }
    }
    /**
     * Shows a firmware update dialog at most once per MAC, and only when DeviceTemperatureManager
     * says a tip is needed and the latest firmware code is greater than the device's. Level 3
     * forces the update with no cancel button, level 2 offers a cancel button, and other levels
     * show nothing.
     */
    public void showUpdialog(String mac){

        boolean haveShow = DeviceTemperatureManager.isHaveShow(mac);
        if (haveShow){
            return;
        }
        // The shown flag is set before the tip check, so a MAC is checked only once even when no
        // dialog follows.
        DeviceTemperatureManager.putShowUpdateFirmwaraVersion(mac,true);
        //显示更新提示
        boolean needTip = DeviceTemperatureManager.getDeviceFirmwareVersionNeedTip(mac);
        if (!needTip){
            return;
        }
        String deviceName = DeviceTemperatureManager.getName(mac);
        GetLastVersionApi.ResponseDataBean.DataBean responseBean = VersionUitls.getInstance().getDataBean();
        // Devices whose name contains XTC, in any case, are compared against the XTC release data.
        if (deviceName.toUpperCase().contains("XTC")){
            responseBean = VersionUitls.getInstance().getDataBeanXTC();
        }
        if (responseBean == null){
            return;
        }
        String swVersion = responseBean.getSwVersion();//最新版本号
        if (swVersion != null){
            if (!swVersion.isEmpty()){
                // Latest "12" against a device at 10 shows the dialog; a device at 12, or a latest
                // value of 0, does not.
                int version = Integer.valueOf(swVersion);//意想版本号

                int currentSwVersion = DeviceConnManager.getDeviceFirmwareCode(mac);//当前版本
                boolean b = version != 0 && currentSwVersion < version;
                if (!b){
                    return;
                }
                // The dialog text is the MAC, a line break, then the release description.
                String refuesMessage = mac + "\n" + responseBean.getSwDeliveryDescription();
                // Forced update: the dialog cannot be closed by touching outside and has no cancel
                // icon, so the update button is the only way out.
                if (responseBean.getUpdateLevel() == 3){ //强制更新
                    updiaolog = new BaseDialog.Builder<>(getContext())
                            // 设置布局
                            .setContentView(R.layout.dialog_upgrades)
                            // 设置动画
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            // 设置重力
                            .setGravity(Gravity.CENTER)
                            .setText(R.id.message, refuesMessage)
                            .setCanceledOnTouchOutside(false)
                            .setVisibility(R.id.iv_cancle_upgrades, View.GONE)
                            .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HomeTemperatureContinuedDevicesFragment.this.getContext(), FirmwareUpdateTActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create();

                    if (updiaolog != null && !updiaolog.isShowing()) {
                        updiaolog.show();
                    }


                } else if (responseBean.getUpdateLevel() == 2){ //可更新
                    // Optional update: the cancel icon closes the dialog, and the update button
                    // opens FirmwareUpdateTActivity.
                    updiaolog = new BaseDialog.Builder<>(getContext())
                            // 设置布局
                            .setContentView(R.layout.dialog_upgrades)
                            // 设置动画
                            .setAnimStyle(R.style.ScaleAnimStyle)
                            // 设置重力
                            .setGravity(Gravity.CENTER)
                            .setText(R.id.message, refuesMessage)
                            .setOnClickListener(R.id.iv_cancle_upgrades, new BaseDialog.OnClickListener() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {

                                    dialog.dismiss();
                                }
                            })
                            .setOnClickListener(R.id.done, new BaseDialog.OnClickListener<View>() {
                                @Override
                                public void onClick(BaseDialog dialog, View view) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(HomeTemperatureContinuedDevicesFragment.this.getContext(), FirmwareUpdateTActivity.class);
                                    startActivity(intent);
                                }
                            })
                            .create();

                    if (updiaolog != null && !updiaolog.isShowing()) {
                        updiaolog.show();
                    }


                }
            }
        }

    }

    /**
     * Another screen can ask this one to rebuild its spinner rows by posting this event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTestMenberAdpterMessageEvent(UpdateTestMenberAdpterMessageEvent messageEvent) {
        updateTestMenberAdpter();
    }

    private float getReportEventPercentagePosition(int startTimeHour , int endTimeMintues ){



        return (float) endTimeMintues/startTimeHour;
    }


    /**
     * setData passes (startTime, endTime, timestamp), so this returns (timestamp − startTime) /
     * (endTime − startTime). A reading 150,000 ms into a 600,000 ms window gives 0.25.
     */
    private float getReportEventPercentagePosition(long lastValueTime , long timeToUpdete , long startTime){

        return (float) (startTime - lastValueTime) / (timeToUpdete - lastValueTime);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_continued_devices_fragment;
    }
}
