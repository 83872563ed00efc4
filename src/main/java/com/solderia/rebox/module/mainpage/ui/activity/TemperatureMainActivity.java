/*
 * Runs the app's main tabbed screen and the Bluetooth thermometer pipeline behind it. onCreate
 * registers three broadcast receivers and EventBus, then initDevice fetches the bound devices from
 * the server, and its onEnd schedules initMember one second later. initMember's onEnd rebuilds the
 * in-memory list of bound MACs that the scan and dialog logic read, and starts scanning. A BLE
 * status broadcast of 4 leads to setTiZou, which schedules timed writes to that device, while
 * incoming data broadcasts go to analyaData, which routes history frames through HisDataManager
 * back into innerHisDataReback and sendHisDataToHttp for local storage and upload. Scan health is
 * judged from the last reading time and the last advertisement time, escalating from a wait dialog
 * to scanErrorTipDialog and then rebootAppTipDialog.
 */
package com.solderia.rebox.module.mainpage.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.hutool.core.date.DateUtil;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.exception.BleException;
import com.solderia.rebox.R;
import com.solderia.rebox.app.AppActivity;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.app.AppFragment;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.base.RefreshReqHeaderInfo;
import com.solderia.rebox.bean.DeviceState;
import com.solderia.rebox.bean.LastUserEvent;
import com.solderia.rebox.common.SystemBuriedPointEnum;
import com.solderia.rebox.common.ble.DeviceHisDatasBean;
import com.solderia.rebox.common.eventbusmessageevents.BLEDeviceFoundMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ConnectErrorTipMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.DeviceCountMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.EventIdEorroMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.ToTemperatureMainFragmentMessageEvent;
import com.solderia.rebox.common.eventbusmessageevents.UpdataBindDeviceListMessageEvent;
import com.solderia.rebox.common.http.api.BaseApi;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.http.utils.EasyHttpUtils;
import com.solderia.rebox.common.other.AppConfig;
import com.solderia.rebox.common.ui.adapter.NavigationAdapter;
import com.solderia.rebox.common.ui.bar.StatusBarUtil;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.ui.dialog.ReGetBtWaitDialog;
import com.solderia.rebox.common.ui.dialog.TipDialog;
import com.solderia.rebox.common.ui.dialog.UpdateDialog;
import com.solderia.rebox.common.utils.CustomBtyeUtils;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.DeviceUtils;
import com.solderia.rebox.common.utils.EventAllUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.MemoryUtils;
import com.solderia.rebox.common.utils.PermissionsUtil;
import com.solderia.rebox.common.utils.TempAccelerateUtil;
import com.solderia.rebox.common.utils.TempValueUtils;
import com.solderia.rebox.common.utils.VersionUitls;
import com.solderia.rebox.common.utils.dataload.LoadHisRecordUtils;
import com.solderia.rebox.common.utils.dataload.LocalOffLineData;
import com.solderia.rebox.common.utils.loge.LogeUtils;
import com.solderia.rebox.common.utils.version.VersionUtils;
import com.solderia.rebox.database.bean.AlarmBean;
import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.database.bean.DeviceTestState;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.HisTemperatureValue;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.model.BindingDeviceModelImpl;
import com.solderia.rebox.database.model.DbManager;
import com.solderia.rebox.database.model.DeviceTestStateImpl;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.database.model.EventIdImpl;
import com.solderia.rebox.database.model.IBindingDeviceModel;
import com.solderia.rebox.database.model.ITestMemberModel;
import com.solderia.rebox.database.model.OnDaoSessionResultListener;
import com.solderia.rebox.database.model.TestMemberModelImpl;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.DeviceConnManager;
import com.solderia.rebox.managers.DeviceInfoManage;
import com.solderia.rebox.managers.DeviceStateMananer;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.MemberManager;
import com.solderia.rebox.managers.TempValueConManager;
import com.solderia.rebox.managers.TrakcManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.datareport.ui.fragment.DataReportListFragment;
import com.solderia.rebox.module.event.AddEventDialog;
import com.solderia.rebox.guide.activity.GuidanceManualActivity;
import com.solderia.rebox.module.mainpage.ui.UpdownRealDataUtil;
import com.solderia.rebox.module.mainpage.ui.adapter.HomePageAdapter;
import com.solderia.rebox.module.personalcenter.http.api.TestMemberListApi;
import com.solderia.rebox.module.personalcenter.ui.activity.TestMemberManagerActivity;
import com.solderia.rebox.module.personalcenter.ui.fragment.HomePersonalCenterFragment;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;
import com.solderia.rebox.module.devicebind.ui.activity.DeviceBindTipActivity;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.solderia.rebox.module.temperaturemeasure.http.api.CollectorDataApi;
import com.solderia.rebox.module.temperaturemeasure.post.CollectorDeviceStatusPost;
import com.solderia.rebox.module.temperaturemeasure.ui.fragment.HomeTemperatureFragment;
import com.solderia.rebox.module.temperaturereminder.ui.fragment.HighTemperatureReminderV2Fragment;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.ToastUtils;
import com.mob.MobSDK;
import com.brinerex.ap.refresh_ble_sdk.BaseDevice;
import com.brinerex.ap.refresh_ble_sdk.BluetoothDeviceManager;
import com.brinerex.ap.refresh_ble_sdk.DeviceManager;
import com.brinerex.ap.refresh_ble_sdk.eventbus.ConnectionStateChangeMessageEvent;
import com.brinerex.ap.refresh_ble_sdk.utils.PermissionCheckUtil;
import com.brinerex.ble.InnerHisDataReback;
import com.brinerex.ble.manager.HisDataManager;
import com.brinerex.ble.manager.RefreshBleManager;
import com.brinerex.ble.utils.BytesUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Hosts five pages in a ViewPager2 whose positions match the five NavigationAdapter items, and
 * receives tab clicks through onNavigationItemSelected.
 */
public class TemperatureMainActivity extends AppActivity
        implements NavigationAdapter.OnNavigationListener {

    /**
     * Extra key under which start(Context, Class) stores the requested fragment class.
     */
    private static final String INTENT_KEY_IN_FRAGMENT_CLASS = "fragmentClass";

    private ViewPager2 mViewPager;
    private RecyclerView mNavigationView;

    private HomeTemperatureFragment homeTemperatureFragment;
    private NavigationAdapter mNavigationAdapter;
    HomePageAdapter mAdapter;
    /**
     * Created once in initView; the list order fixes which page each navigation position shows.
     */
    List<Fragment> mFragments;
    private BaseDialog mScanWaitDialog;
    /**
     * Counts outstanding show requests for mScanWaitDialog: showScanWaitDialogImmediately adds
     * one, hideScanWaitDialog removes one but not below 0, and the dialog is dismissed only when
     * the count reaches 0. Two shows followed by one hide leave the count at 1 and the dialog
     * visible.
     */
    private int mScanWaitDialogCount;
    private int scanErrorTimes = 0;
    /**
     * Recreated with a new message on each tipType 2 connection event; the other tip paths, the
     * found-device handler and scanDevcie only dismiss it.
     */
    private MessageDialog.Builder connectErrorTipDialog;
    /**
     * scanErrorTipDialog and rebootAppTipDialog are built lazily by whichever path needs them
     * first and then reused; onPause, scanDevcie and a healthy device find dismiss them.
     */
    private BaseDialog.Builder scanErrorTipDialog;
    private BaseDialog.Builder rebootAppTipDialog;
    private BaseDialog.Builder toSettingDialog;
    /**
     * Set from the "pageSource" extra in onNewIntent, defaulting to 0. When it is 1, the next
     * ToTemperatureMainFragmentMessageEvent opens TestMemberManagerActivity instead of returning
     * to tab 0, and resets it to 0.
     */
    private int pageSource = 0;
    /**
     * Time the report tab (position 3) was entered; while isToPage is set, leaving that tab sends
     * the elapsed whole seconds as a tracking event.
     */
    long stackTime=0l;
    boolean isToPage=false;
    /**
     * Becomes true at the end of initMember's onEnd; popBluetoothOpen calls scanDevcie only after
     * that, so a resume that happens before the device list is rebuilt does not start the
     * scan-and-dialog cycle.
     */
    boolean isReGetDeviceList =false;
    /**
     * Arms the double-back window in exit(); mHandler clears it when the delayed message sent by
     * exit() arrives 3000 ms later. Any message delivered to mHandler clears it, whatever its what
     * value.
     */
    private Boolean isExit = false;
    Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public static void start(Context context) {
        start(context, HomeTemperatureFragment.class);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, because Android requires a
     * new task when an activity is started from a service, the application or another non-Activity
     * context.
     */
    public static void start(Context context, Class<? extends AppFragment<?>> fragmentClass) {
        Intent intent = new Intent(context, TemperatureMainActivity.class);
        intent.putExtra(INTENT_KEY_IN_FRAGMENT_CLASS, fragmentClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static final String TAG = TemperatureMainActivity.class.getSimpleName();
    /**
     * Request code for the system enable-Bluetooth prompt; onActivityResult matches it to decide
     * between prompting again and starting the scan.
     */
    private final int OPEN_BLUETOOTH_CODE = 10001;
    /**
     * Created and registered in registerReceiver; onDestroy unregisters it when non-null.
     */
    private BluetoothReceiver mBluetoothReceiver = null;
    AddEventDialog addEventDialog;
    /**
     * Keeps the screen on, then registers the BLE and Bluetooth-state receivers and EventBus
     * before starting the version check and the bound-device request. It also builds the marking
     * and error dialogs and prunes old data in the background. initDevice's onEnd chains into
     * initMember, which completes startup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        registerReceiveBroadCast();
        registerReceiver();
        EventBus.getDefault().register(this);
        upDataVersion();
        VersionUitls.getFirmVersion();
        VersionUitls.getFirmVersionXTC();
        MobSDK.submitPolicyGrantResult(true);
        listenerNetWorkChange();
        initDialog();
        initerrorDialog();
        // Old-record pruning runs on cachedThreadPool so the database work stays off the main
        // thread.
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                DbManager.getInstance().deleteOldData();
            }
        });
        DBAlarmUtils.initList();
        initDevice();
        // The log file is created only when MMKV holds no stored path, either null or empty.
        if (MMKVManager.getInstance().getfilepath() == null || MMKVManager.getInstance().getfilepath().isEmpty()) {
            LogeUtils.createfile("第一次");
        }
        initTrigger();
    }


    public void initTrigger() {
        EasyHttpUtils.getTrigger(this);
    }

    /**
     * Runs on cachedThreadPool2 and uploads the log only when it has more than 100 lines and at
     * least one MAC is bound; the first MAC in the bound list is passed along. It is called from
     * initMember's onEnd right after that list is rebuilt, so the size check sees the fresh list.
     */
    private  void uploadLoge(){

        cachedThreadPool2.execute(new Runnable() {
            @Override
            public void run() {
                if(LogeUtils.countLinesInFile()>100&&AppApplication.getAppApplication().getBindingDevices().size()>0){
                    EasyHttpUtils.uploatLoge(AppApplication.getAppApplication().getBindingDevices().get(0));
                }
            }
        });
    }


    /**
     * Shows the loading dialog and requests the user's bound devices. On a successful response it
     * replaces both the DeviceTestUser table and the BindingDevice table with the server's list.
     * The dialog is hidden later in initMember's onEnd, which this request's onEnd schedules.
     */
    public void initDevice() {
        showDialog();
        long longUserId = MMKVManager.getInstance()
                .getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new CollectorUserDeviceListApi()
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(longUserId + "")
                        .setUserType(1)
                )
                .request(new HttpCallback<CollectorUserDeviceListApi.ResponseDataBean>(this) {
                    // onEnd runs after success and failure alike, so initMember is reached either
                    // way and the loading dialog is closed there. It is posted 1000 ms later on a
                    // Handler bound to the calling thread's looper.
                    @Override
                    public void onEnd(Call call) {
                        new android.os.Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                initMember();
                            }
                        },1000);
                    }

                    @Override
                    public void onSucceed(CollectorUserDeviceListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        IBindingDeviceModel bindingDeviceModel = BindingDeviceModelImpl.getInstance();
                        if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                            List<CollectorUserDeviceListApi.ResponseDataBean.DataBean> remoteData
                                    = responseDataBean.getData();
                            List<BindingDevice> bindingDeviceList = new ArrayList<>();
                            // The test-user table is wiped on every successful response before the
                            // loop. If the data list is null, that table stays empty while the
                            // BindingDevice table keeps its old rows, because delAll is inside the
                            // null check.
                            AppApplication.getDaoSession().getDeviceTestUserDao().deleteAll();
                            if (remoteData != null) {
                                for (CollectorUserDeviceListApi.ResponseDataBean.DataBean data : remoteData) {
                                    Long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                                    DeviceTestUser deviceTestUser = new DeviceTestUser();
                                    deviceTestUser.setDeviceMac(data.getDeviceMac());
                                    // The test user for each device is restored from the locally
                                    // stored EventId for that MAC and the logged-in user. Without
                                    // one, the row is inserted with only the MAC set, and
                                    // autoAddTestUser later fills in its null test-user id.
                                    EventId eventId = EventIdImpl.getInstance().getEventIdByMac(data.getDeviceMac(), userId);

                                    if (eventId != null) {
                                        deviceTestUser.setUserId(userId);
                                        deviceTestUser.setTestUserId(eventId.getTestUserId());
                                        deviceTestUser.setTestUserName(MemberManager.getInstance().getMemberByTestID(eventId.getTestUserId(), userId));
                                    }
                                    AppApplication.getDaoSession().getDeviceTestUserDao().insert(deviceTestUser);
                                    bindingDeviceList.add(bindingDeviceModel.httpBeanToModel(data));
                                }
                                // The BindingDevice table is cleared and replaced with the list
                                // built in this loop; the save's success and error callbacks are
                                // ignored.
                                bindingDeviceModel.delAll();
                                bindingDeviceModel.saveBindingDevices(bindingDeviceList, new OnDaoSessionResultListener() {
                                    @Override
                                    public void onSuccess() {
                                    }

                                    @Override
                                    public void onError(String errMsg) {
                                    }
                                });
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
     * Asks the server for the latest Android app version and converts its dotted version string to
     * an integer. It shows UpdateDialog when that integer exceeds AppConfig.getVersionCode().
     * Parsing or lookup failures are sent to CrashReport and fall back to 0 or an empty name, so a
     * string that does not parse yields versionCode 0.
     */
    public void upDataVersion() {
        EasyHttp.post(this)
                .api(new GetLastVersionApi()
                        .setUserId(MMKVManager.getInstance().getUserId() + "")
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setData("APP_ANDROID_SXCW")
                ).request(new HttpCallback<GetLastVersionApi.ResponseDataBean>(this) {
            @Override
            public void onSucceed(GetLastVersionApi.ResponseDataBean responseDataBean) {
                super.onSucceed(responseDataBean);
                if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                    GetLastVersionApi.ResponseDataBean.DataBean model = responseDataBean.getData();
                    if (model != null) {
                        String swVersion = model.getSwVersion();
                        if (swVersion != null) {
                            // Worked example: "1.0.5" first becomes "1.00.5" and then, with the
                            // dots removed, "1005". "2.1.3" has no ".0." and becomes "213". The
                            // first replacement pads a zero middle part to two digits before the
                            // dots are dropped.
                            String oldTag = ".0.";
                            String newTag = ".00.";
                            swVersion = swVersion.replace(oldTag, newTag);
                            String oldTag1 = ".";
                            String newTag1 = "";
                            swVersion = swVersion.replace(oldTag1, newTag1);
                            int versionCode = 0;
                            try {
                                versionCode = Integer.valueOf(swVersion);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            String versionName = "";
                            try {
                                versionName = VersionUtils.getVersion(versionCode);
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            int updateForce =0;
                            try {
                                updateForce = model.getUpdateLevel();
                            } catch (Exception e) {
                                CrashReport.postCatchedException(e);
                            }
                            if (versionCode > AppConfig.getVersionCode()){
                                String url = responseDataBean.getData().getSwUrl();
                                boolean  mUpdateForce= false;
                                // Only an update level of 3 makes the dialog forced; any other
                                // level, including the 0 left by a failed read, is passed as not
                                // forced.
                                if(updateForce == 3){
                                    mUpdateForce = true;
                                }
                                try {
                                    // The dialog is built only while this activity is at the top
                                    // of ActivityManager's stack; otherwise the newer version is
                                    // not announced on this call.
                                    if (ActivityManager.getInstance().getTopActivity() == TemperatureMainActivity.this) {
                                        new UpdateDialog.Builder(TemperatureMainActivity.this)
                                                .setVersionName(versionName)
                                                .setForceUpdate(mUpdateForce)
                                                .setUpdateLog("修复Bug\n优化用户体验")
                                                .setDownloadUrl(url)
                                                .show();
                                    }
                                } catch (Exception  e) {
                                    CrashReport.postCatchedException(e);
                                }
                            }

                        }
                    }

                }


            }
        });
    }


    /**
     * Undoes the registrations made in onCreate: EventBus, the two activity receivers and the
     * network receiver. It then disconnects through DeviceInfoManage.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBluetoothReceiver != null) {
            unregisterReceiver(mBluetoothReceiver);
        }
        if (receiveBroadCast != null) {
            unregisterReceiver(receiveBroadCast);
        }

        // networkChange was registered on the Application context in listenerNetWorkChange, so it
        // is unregistered from that same context.
        getApplication().unregisterReceiver(networkChange);
        DeviceInfoManage.getInstance().disConnect();
    }

    /**
     * Static, so the flag set by onUpdataBindDeviceListMessageEvent is still set when onResume
     * next runs, even on a different instance of this activity; onResume shows the remote-unbind
     * tip once and clears it.
     */
    private static boolean needTipRemoteUnbind = false;

    /**
     * Reacts to a change in the bound-device list by flagging the remote-unbind tip and starting
     * this activity again; the tip appears in the following onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdataBindDeviceListMessageEvent(UpdataBindDeviceListMessageEvent event) {
        needTipRemoteUnbind =true;
        startActivity(TemperatureMainActivity.class);
    }

    /**
     * Decides whether a found-device event means scanning is healthy enough to close the tip
     * dialogs. With exactly one bound MAC it always does. With several, it does only when the
     * oldest last-temperature time among them is within 220 seconds, and with none it does
     * nothing. The event arrives on the poster's thread, so the dialog work is moved to the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBLEDeviceFoundMessageEvent(BLEDeviceFoundMessageEvent event) {
         boolean scanSucessCloseTip =false;
         if(AppApplication.getAppApplication().getBindingDevices().size()==1){
             scanSucessCloseTip =true;
         } else {
             if(AppApplication.getAppApplication().getBindingDevices().size()>1){
                 if(AppApplication.getAppApplication().getBindingDevices().size()>0){
                     long  useLastTemperatureTime =0;
                     // Finds the oldest last-temperature time. Example: with now at 1,000,000 ms
                     // and devices last seen at 900,000 and 700,000, the minimum is 700,000 and
                     // the cutoff is 780,000, so the tips stay open until the older device reports
                     // again.
                     for (String bindingDevice : AppApplication.getAppApplication().getBindingDevices()) {
                         long lastTime = DeviceTemperatureManager.getLastTemperatureTimeValue(bindingDevice);
                         if(useLastTemperatureTime==0){
                             useLastTemperatureTime=lastTime;
                         }
                         if(lastTime <useLastTemperatureTime){
                             useLastTemperatureTime=lastTime;
                         }
                     }
                     if(useLastTemperatureTime >=System.currentTimeMillis()-220*1000){
                        scanSucessCloseTip = true;
                     }
                 }
             }
        }

        if(scanSucessCloseTip){
            scanErrorTimes=0;
            // Each dismissal has its own try block, so an exception from one dialog does not stop
            // the others from being closed.
            runOnUiThread(() -> {
               try {
                   if (isShowScanWaitDialog()) {
                       hideScanWaitDialog();
                   }
               } catch (Exception  e) {
                   CrashReport.postCatchedException(e);
               }

                try {
                    if (scanErrorTipDialog != null&&scanErrorTipDialog.isShowing()) {
                        scanErrorTipDialog.dismiss();
                    }
                } catch (Exception  e) {
                    CrashReport.postCatchedException(e);
                }
                try {
                    if (rebootAppTipDialog != null&&rebootAppTipDialog.isShowing()) {
                        rebootAppTipDialog.dismiss();
                    }
                } catch (Exception  e) {
                    CrashReport.postCatchedException(e);
                }
                try {

                    if (connectErrorTipDialog != null&&connectErrorTipDialog.isShowing()) {
                        connectErrorTipDialog.dismiss();
                    }
                } catch (Exception  e) {
                    CrashReport.postCatchedException(e);
                }

            });
        }
    }

    private BaseDialog.Builder markingDialog;
    private BaseDialog.Builder errorDialog;

    /**
     * Handles connection-problem events in stages and returns at once while the scan wait dialog
     * is showing. It first asks through markingDialog whether the thermometer is still in use,
     * when the device is not marked or was marked more than 24 hours ago. It then shows a tip only
     * for a marked device whose state allows dialogs. tipType 1 picks between the scan-error and
     * reboot tips by scanErrorTimes, and tipType 2 checks permission, GPS and the Bluetooth
     * adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectErrorTipMessageEvent(ConnectErrorTipMessageEvent event) {
        if (event == null)
            return;
       try {
           if (isShowScanWaitDialog())
               return;
           boolean viewTip = event.isViewTip();
           String mac  = event.getMac();
           DeviceState deviceState = DeviceStateMananer.getInstance().getDeviceStateByMAC(mac);
             if(!deviceState.isMarking()){

                 if(markingDialog!=null&&!markingDialog.isShowing() ){
                     String text = String.format("请确认体温计%1s是否还在继续使用？", mac);
                     markingDialog.setText(R.id.tv_content,text);
                     // stateMac tells the markingDialog buttons, built once in initDialog, which
                     // MAC their new DeviceState belongs to.
                     TemperatureMainActivity.this.stateMac = mac;
                     markingDialog.show();
                 }
             }else {
                 long markingTime = deviceState.getMarkingTime();
                 // A marking time of 0 skips the age check. Example: a device marked at T with an
                 // event at T plus 25 hours exceeds 86,400,000 ms, so the question is asked again
                 // and the method returns.
                 if(markingTime>0){
                     if (System.currentTimeMillis()-markingTime >24*60*60*1000) {
                         if(markingDialog!=null&&!markingDialog.isShowing() ) {
                             String text = String.format("请确认体温计%1s是否还在继续使用？", mac);
                             markingDialog.setText(R.id.tv_content,text);
                             TemperatureMainActivity.this.stateMac = mac;
                             markingDialog.show();
                             return;
                         }
                     }

                 }
             }
             // An unmarked device stops here even when its question was just shown; a tip for it
             // needs a later event after its state is marked.
             if(!deviceState.isMarking()){
                 return;
             }
            if(!deviceState.isShowDialog()){
                 return;
             }
           if(viewTip){
               int  tipType= event.getTipType();
               if(tipType ==1){  //没发现蓝牙设备
                   // scanErrorTimes counts retries from the scan-error dialog. Up to one retry
                   // shows scanErrorTipDialog; after that, rebootAppTipDialog is shown. onResume and a successful
                   // find reset it to 0.
                   if (scanErrorTimes<=1) {
                       if (rebootAppTipDialog != null && rebootAppTipDialog.isShowing()) {
                           rebootAppTipDialog.dismiss();
                       }
                       if (connectErrorTipDialog != null && connectErrorTipDialog.isShowing()) {
                           connectErrorTipDialog.dismiss();
                       }
                       // Clicking OK runs scanDevcie, which closes the tip dialogs and restarts
                       // scanning, then starts another scan and counts one retry in
                       // scanErrorTimes.
                       if(scanErrorTipDialog==null){
                           scanErrorTipDialog = new BaseDialog.Builder<>(getContext())
                                   // 设置 View 布局
                                   .setContentView(R.layout.devicebind_btscan_error_tip_dialog2)
                                   // 设置 dialog 动画
                                   .setAnimStyle(R.style.ScaleAnimStyle)
                                   .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                       scanDevcie();
                                       dialog.dismiss();
                                       DeviceInfoManage.getInstance().startScan();
                                       scanErrorTimes++;
                                   })
                                   .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                       dialog.dismiss();
                                   });
                       }
                       if(!scanErrorTipDialog.isShowing()){
                           scanErrorTipDialog.show();
                       }
                   }else {
                       if (connectErrorTipDialog != null && connectErrorTipDialog.isShowing()) {
                           connectErrorTipDialog.dismiss();
                       }
                       if(rebootAppTipDialog==null){
                           rebootAppTipDialog = new BaseDialog.Builder<>(getContext())
                                   // 设置 View 布局
                                   .setContentView(R.layout.common_reboot_app_tip_dialog2)
                                   // 设置 dialog 动画
                                   .setAnimStyle(R.style.ScaleAnimStyle)
                                   .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                               scanDevcie();
                                               dialog.dismiss();
                                               DeviceInfoManage.getInstance().startScan();
                                   })
                                   .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                       dialog.dismiss();
                                   });
                       }
                       if(!rebootAppTipDialog.isShowing()){
                           rebootAppTipDialog.show();
                       }

                   }


               }else if (tipType ==2){ //缺少权限

                   if (scanErrorTipDialog != null && scanErrorTipDialog.isShowing()) {
                       scanErrorTipDialog.dismiss();
                   }
                   if (rebootAppTipDialog != null && rebootAppTipDialog.isShowing()) {
                       rebootAppTipDialog.dismiss();
                   }
                   // When permission is held, GPS is on and the adapter is enabled, the method
                   // shows the reboot tip. Otherwise it asks for Bluetooth permission when
                   // permission is missing, or for GPS and Bluetooth when only those are off.
                   boolean btPer = false;
                   boolean permission = PermissionsUtil.checkHaveBluetoothPermission();
                    if (permission && DeviceUtils.isGPSOpen() && BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                        btPer = true;
                    }
                   if(!btPer){
                          // connectErrorTipDialog is dismissed before being replaced, so a message
                          // from an earlier event is not left behind under the new one.
                          if(permission){  //权限没问题
                             //  显示打开手机gps和蓝牙弹窗
                              if(connectErrorTipDialog!=null&&connectErrorTipDialog.isShowing()){
                                  connectErrorTipDialog.dismiss();
                              }
                              connectErrorTipDialog =new MessageDialog.Builder(this)
                                      .setMessage("请打开GPS和蓝牙开关！");
                              connectErrorTipDialog.show();
                          }else {
                              if(connectErrorTipDialog!=null&&connectErrorTipDialog.isShowing()){
                                  connectErrorTipDialog.dismiss();
                              }
                              connectErrorTipDialog =new MessageDialog.Builder(this)
                              .setMessage("请授权蓝牙相关权限！");
                              connectErrorTipDialog.show();
                          }

                   }else {
                       if(connectErrorTipDialog!=null&&connectErrorTipDialog.isShowing()){
                           connectErrorTipDialog.dismiss();
                       }
                       if(rebootAppTipDialog==null){
                           rebootAppTipDialog = new BaseDialog.Builder<>(getContext())
                                   // 设置 View 布局
                                   .setContentView(R.layout.common_reboot_app_tip_dialog2)
                                   // 设置 dialog 动画
                                   .setAnimStyle(R.style.ScaleAnimStyle)
                                   .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                               scanDevcie();
                                               dialog.dismiss();
                                               DeviceInfoManage.getInstance().startScan();
                                   })
                                   .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                       dialog.dismiss();
                                   });
                       }
                       if(!rebootAppTipDialog.isShowing()){
                           rebootAppTipDialog.show();
                       }
                   }

               }
           }
       } catch (Exception  e) {
           CrashReport.postCatchedException(e);
       }
    }


    /**
     * Posted by dispatchKeyEvent when back is pressed on a tab other than 0 or 2. With pageSource
     * 1 it opens TestMemberManagerActivity and resets pageSource. Otherwise it returns to tab 0
     * and restores the main status bar colour, logging any exception.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToTemperatureMainFragmentMessageEvent(ToTemperatureMainFragmentMessageEvent event) {
        if (pageSource == 1) {
            startActivity(TestMemberManagerActivity.class);
            pageSource = 0;
        } else {
            try {
                mViewPager.setCurrentItem(0,false);
                mNavigationAdapter.setSelectedPosition(0);
                if (MMKVManager.getInstance().getOnDarkMode()) {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.mainpage_background_color));
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                } else {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.mainpage_background_color));
                }
            }catch (Exception  e){
                Log.e(TAG,e.getMessage());
            }
        }
    }


    /**
     * Builds the five-page pager and the matching five-item navigation bar. The positions must
     * line up: 0 temperature, 1 high-temperature reminder, 2 an empty placeholder Fragment with a
     * blank menu item, 3 report list, 4 personal center. This class does not page to position 2,
     * because onNavigationItemSelected opens AddEventDialog for it and onNewIntent ignores it.
     */
    @Override
    protected void initView() {
        // A stored MMKV mode flag sends a one-time night-mode tracking event and is then cleared,
        // so the event is not repeated on the next initView.
        if (MMKVManager.getInstance().getMMKVMode()) {
            TrakcManager.getInstance().addTrackReceiveDataupNow(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.NIGHT_MODE.getKey(), "1"));
            MMKVManager.getInstance().setMmkvMode(false);
        }
        mViewPager = findViewById(R.id.vp_home_pager);
        // An offscreen limit of 5 lets the pager keep pages up to five positions away from the
        // current one, which covers the whole list.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setPageTransformer(new ViewPager2.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {

            }
        });

        // The fragment list and the adapter are created only when still null, so a second initView
        // reuses the same page instances.
        if (mFragments == null) {
            mFragments = new ArrayList<>();
            homeTemperatureFragment = new HomeTemperatureFragment();
            mFragments.add(homeTemperatureFragment);
            mFragments.add(new HighTemperatureReminderV2Fragment());
            mFragments.add(new Fragment());
            mFragments.add(new DataReportListFragment());
            mFragments.add(new HomePersonalCenterFragment());
        }
        if (mAdapter == null) {
            mAdapter = new HomePageAdapter(this, mFragments);
        }
        mViewPager.setAdapter(mAdapter);
        // Swiping is disabled; pages change only through the navigation callbacks and event
        // handlers in this class.
        mViewPager.setUserInputEnabled(false);

        mNavigationView = findViewById(R.id.rv_home_navigation);
        mNavigationAdapter = new NavigationAdapter(this);
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_temperature),
                ContextCompat.getDrawable(this, R.drawable.home_temperature_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_high_remind),
                ContextCompat.getDrawable(this, R.drawable.home_high_remind_selector)));
        // A blank item with an empty drawable fills navigation slot 2 and keeps the item positions
        // in step with the page list.
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem("",
                new BitmapDrawable()));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_report),
                ContextCompat.getDrawable(this, R.drawable.home_report_selector)));
        mNavigationAdapter.addItem(new NavigationAdapter.MenuItem(
                getString(R.string.home_nav_me),
                ContextCompat.getDrawable(this, R.drawable.home_me_selector)));

        mNavigationAdapter.setOnNavigationListener(this);
        mNavigationView.setAdapter(mNavigationAdapter);

    }

    /**
     * Routes the launch intent through onNewIntent, so first launch and later re-delivered intents
     * select the tab the same way.
     */
    @Override
    protected void initData() {
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        // A missing "tabIndex" keeps the current fragmentIndex, which is 0 before any selection.
        // Index 2 is ignored because that slot opens AddEventDialog rather than a page.
        // "pageSource" falls back to 0, so an intent without it clears a pending member-manager
        // redirect.
        int pageNo = intent.getIntExtra("tabIndex", fragmentIndex);
        pageSource = intent.getIntExtra("pageSource", 0);
        if (pageNo != 2) {
            mNavigationAdapter.setSelectedPosition(pageNo);
            onNavigationItemSelected(pageNo);
        }
    }

    private int fragmentIndex;

    /**
     * Records tracking for the report tab, then either moves the pager and sets the status bar
     * colour or, for slot 2, opens AddEventDialog. It always returns true.
     */
    @Override
    public boolean onNavigationItemSelected(int position) {
        if (position == 3) {
            isToPage=true;
            stackTime = System.currentTimeMillis();
        }else {
            if(isToPage){
                // Example: entering tab 3 at 10,000 ms and leaving it at 55,900 ms gives 45,900 /
                // 1000 = 45 with integer division, sent as "45". Selecting tab 3 again while on it
                // restarts the timer.
                String  time = (System.currentTimeMillis()-stackTime)/1000+"";
                TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.OPEN_REPORT_RECORD_TIME.getKey(), time));
            }
            isToPage =false;
        }

        // fragmentIndex is updated for slot 2 too, even though the pager stays where it was;
        // onResume and onNewIntent read this value.
        fragmentIndex = position;
        if(position!=2){
            mViewPager.setCurrentItem(position, false);
            if(position==4){
                StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.personalcenter_title_color));
            }else {
                if (MMKVManager.getInstance().getOnDarkMode()) {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.mainpage_background_color));
                    StatusBarUtil.setStatusBarDarkTheme(this, false);
                } else {
                    StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.mainpage_background_color));
                }
            }

        } else {
            // A new AddEventDialog is created each time slot 2 is selected; when the user
            // completes it, the bar and the pager both return to tab 0.
            addEventDialog = new AddEventDialog(this);
            addEventDialog.setOnSelectListener(new AddEventDialog.OnSelectListener() {
                @Override
                public void onComplete() {
                    mNavigationAdapter.setSelectedPosition(0);
                    mViewPager.setCurrentItem(0, false);
                }
            });
            addEventDialog.show();
        }
        return true;
    }

    /**
     * Calls TempValueConManager.addTrackData on each restart and ignores any exception it throws.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            TempValueConManager.getInstance().addTrackData();
        }catch (Exception e){

        }

    }

    /**
     * Runs on every return to the foreground. It resets the scan retry count, shows the pending
     * remote-unbind tip and restarts scanning. It then reapplies the status bar for the current
     * theme and tab, refreshes the HTTP auth headers, reports the first missing permission, and
     * may prompt for Bluetooth and GPS through popBluetoothOpen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        scanErrorTimes = 0;
        if(needTipRemoteUnbind){
            TipDialog.showTipDialog(this,"您有体温计，被后绑定用户在远程解绑，体温计列表已做出调整!如有需要，请重新绑定体温计。");
            needTipRemoteUnbind =false;
        }
        DeviceInfoManage.getInstance().startScan();
        boolean mOnDarkMode = MMKVManager.getInstance().getOnDarkMode();
        if (mOnDarkMode) {
            // In dark mode the personal-center colour is used when fragmentIndex is 4; light mode
            // uses the main background colour on every tab, with setStatusBarDarkTheme(true).
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(fragmentIndex==4?R.color.personalcenter_title_color:R.color.mainpage_background_color));
            StatusBarUtil.setStatusBarDarkTheme(this, false);

        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.mainpage_background_color));
            StatusBarUtil.setStatusBarDarkTheme(this, true);
        }
        // Headers are added only when a non-empty access token is stored; the refresh token and
        // the header info built by RefreshReqHeaderInfo are added alongside it.
        if (MMKVManager.getInstance().getAccessToken() != null && !MMKVManager.getInstance().getAccessToken().equals("")) {
            EasyConfig.getInstance().addHeader("accessToken", MMKVManager.getInstance().getAccessToken());
            EasyConfig.getInstance().addHeader("refreshToken", MMKVManager.getInstance().getRefreshToken());
            RefreshReqHeaderInfo refreshReqHeaderInfo = new RefreshReqHeaderInfo();
            String refreshReqHeaderInfoString = refreshReqHeaderInfo.setBaseAPI();
            EasyConfig.getInstance().addHeader("refreshReqHeaderInfo", refreshReqHeaderInfoString);
        }


        boolean allGranted = PermissionsUtil.checkHaveBackgroundLocation();// 后台定位权限
        boolean blePermission = PermissionsUtil.checkHaveBluetoothPermissionHigherThanAndroid12();//获取蓝牙权限
        boolean pPreIgnoringBatteryOptimizations = PermissionsUtil.isIgnoringBatteryOptimizations();//电池优化权限
        boolean isEnabled = PermissionsUtil.checkNotifications();//通知权限
        boolean checkStorage = PermissionsUtil.checkStorage();//存储权限
        // A stored choice to skip the battery step makes the battery check count as passed.
        if(MMKVManager.getInstance().getGuidanceManualDataAppSettingSkipIgnoreBattery()){
            pPreIgnoringBatteryOptimizations=true;
        }
        // Only the first missing permission is reported, in the order location, Bluetooth,
        // battery, notifications, storage, and only after the guidance overview has been passed.
        // Example: with location and storage both missing, only the location dialog appears; the
        // storage one can appear on a later resume once location is granted.
        if(!(allGranted &&blePermission&&pPreIgnoringBatteryOptimizations&&isEnabled&&checkStorage)){
            if(MMKVManager.getInstance().getGuidanceManualDataProductOverviewPassed()){

                if(!allGranted){ //位置
                    showToSettingDialog("位置权限被关闭","关闭后，手机蓝牙可能无法与设备稳定连接，APP也可能无法稳定运行。",TemperatureMainActivity.this,null);
                } else if (!blePermission){
                    showToSettingDialog("蓝牙权限被关闭","手机蓝牙关闭后，测温APP无法正常获取测温数据。",TemperatureMainActivity.this,null);
                } else if (!pPreIgnoringBatteryOptimizations){
                    showToSettingDialog("电池优化权限被关闭","当处于锁（熄）屏、测温APP置于后台运行时，手机电池优化可能冻结测温APP连续使用，导致高温提示不能正常使用。",TemperatureMainActivity.this,null);
                } else if (!isEnabled){
                    showToSettingDialog("通知权限被关闭","通知权限被关闭，您将无法收到高温提示和设备断联提示通知信息。",TemperatureMainActivity.this,null);
                }else if (!checkStorage){
                    showToSettingDialog("数据读取存储权限被关闭","APP没有数据读取存储权限，体温计将不能正常运行。",TemperatureMainActivity.this,null);
                }
            }

        }
        // popBluetoothOpen runs when PermissionsUtil reports that permissions were already
        // checked, or that all notification permissions are held.
        if (PermissionsUtil.getInstance().isCheckedPermissions() || PermissionsUtil.checkHaveAllNotifications()) {
            popBluetoothOpen();
        }
    }


    /**
     * Registered on the Application context for CONNECTIVITY_ACTION; onDestroy unregisters it from
     * the same context.
     */
    private void listenerNetWorkChange() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChange = new NetworkChange();
        getApplication().registerReceiver(networkChange, filter);
    }

    /**
     * Fetches the user's test members and replaces the local member table, marking a member as in
     * use when DeviceTestUserManger reports its id as assigned. The member id arrives as a string
     * and is parsed to a long for that check. The onEnd callback, which runs after success or
     * failure, completes startup.
     */
    public void initMember() {
        long longUserId = MMKVManager.getInstance()
                .getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
        EasyHttp.post(this)
                .api(new TestMemberListApi()
                        .setUserType(1)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(longUserId + "")
                )
                .request(new HttpCallback<TestMemberListApi.ResponseDataBean>(this) {
                    @Override
                    public void onSucceed(TestMemberListApi.ResponseDataBean responseDataBean) {
                        super.onSucceed(responseDataBean);
                        if (BaseApi.isRequestSuccess(responseDataBean.getCode())) {
                            List<TestMemberListApi.ResponseDataBean.Data> remoteData = responseDataBean.getData();
                            List<TestMember> testMemberList = new ArrayList<>();
                            ITestMemberModel testMemberModel = new TestMemberModelImpl();
                            MemberManager.getInstance().deleteMember();
                            if (remoteData != null) {
                                for (TestMemberListApi.ResponseDataBean.Data data : remoteData) {
                                    TestMember testMember = testMemberModel.httpBeanToModel(data);
                                    testMember.setIsUsing(DeviceTestUserManger.getInstance().isUsingTestUserid(Long.valueOf(Long.parseLong(data.getId()))));
                                    testMemberList.add(testMember);
                                    MemberManager.getInstance().insertMember(testMember);
                                }
                            }
                        }
                    }

                    // Finishes startup. It caches each bound device's id and lock value in
                    // DeviceTemperatureManager and rebuilds the in-memory bound-MAC list from the
                    // DeviceTestUser rows written by initDevice. It then sends the user to the
                    // bind screen when no rows exist, or else starts scanning or asks for
                    // Bluetooth permission. Finally it marks the device list as loaded, resolves
                    // test users and hides the loading dialog shown by initDevice.
                    @Override
                    public void onEnd(Call call) {
                        for (BindingDevice bindingDevice : BindingDeviceModelImpl.getInstance().getAll()) {
                            DeviceTemperatureManager.putDeviceId(bindingDevice.getDeviceMac(), bindingDevice.getDeviceId());
                            DeviceTemperatureManager.putOriginalIsLockDeviceMacValue(bindingDevice.getDeviceMac());
                        }
                        // The bound-MAC list is cleared and refilled from the DeviceTestUser
                        // table, not from the BindingDevice rows read just above, so its order
                        // follows loadAll.
                        AppApplication.getAppApplication().getBindingDevices().clear();
                        List<DeviceTestUser> deviceTestUserList = AppApplication.getDaoSession().getDeviceTestUserDao().loadAll();
                        for (DeviceTestUser deviceTestUser : deviceTestUserList) {
                            AppApplication.getAppApplication().getBindingDevices().add(deviceTestUser.getDeviceMac());
                        }
                        uploadLoge();
                        // With no rows, the bind-tip flag is set and DeviceBindTipActivity is
                        // opened. With rows and Bluetooth permission, scanning starts only when
                        // the adapter is on; with rows but no permission, the permission request
                        // is shown.
                        if (deviceTestUserList.size() == 0) {
                            MMKVManager.getInstance().setViewTipInfo(true);
                            TemperatureMainActivity.this.startActivity(DeviceBindTipActivity.class);
                        } else if (PermissionsUtil.checkHaveBluetoothPermission()) {
                            if (BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                                scanDevcie();
                            }
                        } else {
                            popBluetoothPermission();
                        }
                        // From here on popBluetoothOpen is allowed to call scanDevcie on later
                        // resumes.
                        isReGetDeviceList = true;
                        // An empty test-user list posts DeviceCountMessageEvent directly;
                        // otherwise autoAddTestUser posts it from its own onEnd after resolving
                        // test users.
                        List<DeviceTestUser> deviceTestUsers = DeviceTestUserManager.getInstance().getDeviceTestUser();
                        if (deviceTestUsers.isEmpty()) {
                            EventBus.getDefault().post(new DeviceCountMessageEvent());
                        } else {
                            autoAddTestUser(deviceTestUsers);
                        }
                        TemperatureMainActivity.this.hideDialog();
                    }
                });
    }

    /**
     * Shows one permission dialog at a time: a previous one is dismissed and dropped first. Both
     * buttons open GuidanceManualActivity with path "TemperatureMainActivity" and close the
     * dialog, and setCancelable(false) keeps back presses and outside taps from dismissing it.
     */
    private void showToSettingDialog(String title, String content, Activity activity, List<String> permissions) {
        try {
            if (toSettingDialog != null) {
                if (toSettingDialog.isShowing()) {
                    toSettingDialog.dismiss();
                }
                toSettingDialog = null;
            }
        } catch (Exception e) {

        }
        toSettingDialog = new BaseDialog.Builder<>(getContext())
                .setContentView(R.layout.guidancemanual_app_permission_tosetting_dialog)
                .setAnimStyle(R.style.ScaleAnimStyle)
                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                    Intent intent = new Intent();
                    intent.setClass(this, GuidanceManualActivity.class);
                    intent.putExtra("path", "TemperatureMainActivity");
                    startActivity(intent);
                    dialog.dismiss();
                })
                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, view) -> {
                    Intent intent = new Intent();
                    intent.setClass(this, GuidanceManualActivity.class);
                    intent.putExtra("path", "TemperatureMainActivity");
                    startActivity(intent);
                    dialog.dismiss();
                })
                .setCancelable(false);
        ((TextView) toSettingDialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) toSettingDialog.findViewById(R.id.tv_content)).setText(content);
        toSettingDialog.show();
    }

    /**
     * Closes the scan-error and reboot tips when the activity leaves the foreground; a later
     * scanDevcie check or connection event can show them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (scanErrorTipDialog != null && scanErrorTipDialog.isShowing()) {
                scanErrorTipDialog.dismiss();
            }
            if (rebootAppTipDialog != null && rebootAppTipDialog.isShowing()) {
                rebootAppTipDialog.dismiss();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        super.onPause();
    }


    /**
     * On a connectivity broadcast with an available active network, uploads the records collected
     * while offline, reloads the bound devices and loads the offline record on cachedThreadPool. A
     * broadcast without an available network does nothing, and any exception is swallowed.
     */
    class NetworkChange extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isAvailable()) {
                        DbManager.getInstance().upLoadNoNetworkCustomMenu(2);/*断网期间收集的数据上传*/
                        DbManager.getInstance().upLoadNoNetworkCustomMenu1(3);/*断网期间收集的报警数据上传*/
                        BindingDeviceModelImpl.getInstance().getAll(); //获取所有绑定设备
                        cachedThreadPool.execute(new Runnable() {
                            @Override
                            public void run() {
                                LocalOffLineData.loadOfflineRecord();
                            }
                        });

                    }
                }
            }catch (Exception e){

            }
        }
    }

    /**
     * Handles the app-defined BLE broadcasts. Received data goes to analyaData. Status broadcasts
     * carry an int code: 1, 2 and -1 clear sendOutTimeMAP after logging, 3 only logs, and 4 calls
     * setTiZou for the address in the broadcast.
     */
    class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("refresh.action.msg.ble.receive".equals(intent.getAction())) {
                String strName = intent.getExtras().getString("BLE_NAME");
                String strAddress = intent.getExtras().getString("BLE_MAC");
                byte[] strData = intent.getExtras().getByteArray("BLE_DATA");
                Log.e(TAG, "BluetoothconnectBle:蓝牙连接成功回复数据 " + BytesUtil.toHexString(strData));
                analyaData(strData, strAddress);
            } else if ("refresh.action.msg.ble.send".equals(intent.getAction())) {
                String strName = intent.getExtras().getString("BLE_NAME");
                String strAddress = intent.getExtras().getString("BLE_MAC");
                byte[] strData = intent.getExtras().getByteArray("BLE_DATA");
            } else if ("refresh.action.status.ble.receive".equals(intent.getAction())) {
                int data = intent.getExtras().getInt("BLE_DATA");
                String address = intent.getExtras().getString("BLE_MAC");// 结果
                switch (data) {
                    case 1:// 连接成功
                        Log.e(TAG, "BluetoothconnectBle:" + "蓝牙连接成功 " + address);
                        LogeUtils.writefile("设备："+address+"蓝牙连接成功");
                        LogUtils.e(TAG, "main设备连接成功");
                        // sendOutTimeMAP is static and shared by all devices, so a connect,
                        // disconnect or failure on one device clears the send times recorded for
                        // every device.
                        sendOutTimeMAP.clear();
                        break;
                    case 2:// 连接断开
                        LogUtils.e(TAG, "main连接断开");
                        LogeUtils.writefile("设备："+address+"蓝牙连接断开");
                        Log.e(TAG, "BluetoothconnectBle:" + "main连接断开");
                        sendOutTimeMAP.clear();

                        break;
                    case -1:// 连接失败
                        LogeUtils.writefile("设备："+address+"蓝牙连接失败");
                        sendOutTimeMAP.clear();
                        LogUtils.e(TAG, "main连接失败");

                        break;
                    case 3:
                        LogUtils.e(TAG, "main重连失败");
                        LogeUtils.writefile("设备："+address+"蓝牙重连失败");
                        break;
                    case 4:
                        LogUtils.e(TAG, "main蓝牙notify成功"+address);
                        // Status 4 starts the timed write sequence in setTiZou for this address.
                        setTiZou(address);
                        break;
                }
            }
        }
    }



    /**
     * Restarts scanning when the system reports the adapter switching to STATE_ON; other state
     * changes are ignored.
     */
    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (BluetoothAdapter.STATE_ON == state) {
                    DeviceInfoManage.getInstance().startScan();
                }
            }
        }
    }

    /**
     * Registers for ACTION_STATE_CHANGED; on API 26 and later it passes RECEIVER_NOT_EXPORTED,
     * which still lets system broadcasts such as this one through.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        mBluetoothReceiver = new BluetoothReceiver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mBluetoothReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBluetoothReceiver, intentFilter);
        }
    }



    /**
     * Checks fine and coarse location, plus scan, advertise and connect on Android 12 and later,
     * and without them only shows a toast. With them, the GPS dialog appears if GPS is off, and
     * separately the Bluetooth dialog appears if the adapter is off. Scanning starts only when the
     * adapter is on and initMember has finished.
     */
    void popBluetoothOpen() {

        boolean permission = PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                PermissionCheckUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permission = permission
                    && PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_SCAN)
                    && PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_ADVERTISE)
                    && PermissionCheckUtil.checkPermission(this, Manifest.permission.BLUETOOTH_CONNECT);
        }
        if (!permission) {
            ToastUtils.show("请授予蓝牙权限！");
        } else {
            if (!DeviceUtils.isGPSOpen()) {
                showTipNoOpenGpsDialog();
            }
            if (!BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showTipNoOpenBluetoothDialog();
                DeviceInfoManage.getInstance();
            } else {
                if(isReGetDeviceList) {
                    scanDevcie();
                }
            }
        }


    }


    /**
     * Clears the tip dialogs on the UI thread and restarts scanning. On tab 0 it shows the wait
     * dialog when the time from getAllDeviceLastTemperatureTime is more than 210 seconds old, then
     * schedules a check 120 seconds later that may pick a tip dialog. Each call schedules its own
     * check, so repeated calls lead to repeated checks.
     */
    private void scanDevcie() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isShowScanWaitDialog()) {
                            hideScanWaitDialog();
                        }
                    } catch (Exception  e) {
                        CrashReport.postCatchedException(e);
                    }

                    try {
                        if (scanErrorTipDialog != null&&scanErrorTipDialog.isShowing()) {
                            scanErrorTipDialog.dismiss();
                        }
                    } catch (Exception  e) {
                        CrashReport.postCatchedException(e);
                    }
                    try {
                        if (rebootAppTipDialog != null&&rebootAppTipDialog.isShowing()) {
                            rebootAppTipDialog.dismiss();
                        }
                    } catch (Exception  e) {
                        CrashReport.postCatchedException(e);
                    }
                    try {

                        if (connectErrorTipDialog != null&&connectErrorTipDialog.isShowing()) {
                            connectErrorTipDialog.dismiss();
                        }
                    } catch (Exception  e) {
                        CrashReport.postCatchedException(e);
                    }
                }
            });
            DeviceInfoManage.getInstance().startScan();
            long useLastTemperatureTime =0;
            boolean isShowScanWaitDialog=false;
            if(AppApplication.getAppApplication().getBindingDevices().size()>0){
                useLastTemperatureTime = DeviceTemperatureManager.getAllDeviceLastTemperatureTime();
            }



            // Example: with the returned time at 700,000 ms and now at 1,000,000 ms, the reading
            // is 300 seconds old, above the 210-second limit, so the wait dialog is requested.
            // With no bound MAC the time stays 0, but the size check keeps the flag false.
            if(AppApplication.getAppApplication().getBindingDevices().size()>0&&useLastTemperatureTime<=System.currentTimeMillis()-210*1000){

                isShowScanWaitDialog=true;
            }
            if(mViewPager.getCurrentItem()==0){

                // The wait dialog is requested only when it is not already showing, so its show
                // count does not grow on every call; the delayed check hides it again.
                if(!isShowScanWaitDialog()&&isShowScanWaitDialog){
                    showScanWaitDialogImmediately();
                }

                // The check is scheduled only while tab 0 is current; calls made on other tabs
                // restart scanning without any later tip dialog from this method.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //体温计扫描
                        try {
                            // The delayed task hides the wait dialog first, decrementing the count
                            // that the show above incremented.
                            if (isShowScanWaitDialog()) {
                                hideScanWaitDialog();
                            }
                            long useLastTemperatureTime=0;
                            if(AppApplication.getAppApplication().getBindingDevices().size()>0){
                                 useLastTemperatureTime = DeviceTemperatureManager.getAllDeviceLastTemperatureTime();
                            }

                            // Continuing the example: 120 seconds later, now is 1,120,000 ms, and
                            // a time still at 700,000 is below the 115-second cutoff of 1,005,000,
                            // so a tip is chosen. With no bound MAC the time is 0 and also passes
                            // this check.
                            if(useLastTemperatureTime<=System.currentTimeMillis()-115*1000){ //最后一次收到数据已超过115秒，弹出弹窗重新搜索
                                // If a broadcast was seen after the last reading, the scan-error
                                // dialog is shown until one retry has been counted. Otherwise, the
                                // restart-style tip in rebootAppTipDialog is shown directly.
                                if(useLastTemperatureTime<AppApplication.getAppApplication().getBlescanLastTime()){ //最后一次广播时间大于 最后一次收到时间
                                    //弹广播扫描出错弹窗
                                    if(scanErrorTimes<1){ //弹体温计扫描出错弹窗
                                        // scanErrorTipDialog is built once and reused. Its layout depends
                                        // on which path created it first: this one or the
                                        // connect-error handler.
                                        if(scanErrorTipDialog==null){
                                            scanErrorTipDialog = new BaseDialog.Builder<>(getContext())
                                                    // 设置 View 布局
                                                    .setContentView(R.layout.temperature_btscan_error_tip_dialog)
                                                    // 设置 dialog 动画
                                                    .setAnimStyle(R.style.ScaleAnimStyle)
                                                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                        scanDevcie();
                                                        dialog.dismiss();
                                                        DeviceInfoManage.getInstance().startScan();
                                                        scanErrorTimes++;
                                                    })
                                                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                                        dialog.dismiss();
                                                    });
                                        }
                                        if(!scanErrorTipDialog.isShowing()){
                                            scanErrorTipDialog.show();
                                        }
                                    }else { //体温计扫描误区弹窗
                                        // Reached once scanErrorTimes is 1 or more, while
                                        // onConnectErrorTipMessageEvent switches to the reboot tip
                                        // only after 2.
                                        if (connectErrorTipDialog != null && connectErrorTipDialog.isShowing()) {
                                            connectErrorTipDialog.dismiss();
                                        }
                                        if(rebootAppTipDialog==null){
                                            rebootAppTipDialog = new BaseDialog.Builder<>(getContext())
                                                    // 设置 View 布局
                                                    .setContentView(R.layout.common_reboot_app_tip_dialog2)
                                                    // 设置 dialog 动画
                                                    .setAnimStyle(R.style.ScaleAnimStyle)
                                                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                        scanDevcie();
                                                        dialog.dismiss();
                                                        DeviceInfoManage.getInstance().startScan();
                                                    })
                                                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                                        dialog.dismiss();
                                                    });

                                        }
                                        if(!rebootAppTipDialog.isShowing()){
                                            rebootAppTipDialog.show();
                                        }
                                    }
                                }else { //误区弹窗
                                    if(rebootAppTipDialog==null){
                                        rebootAppTipDialog = new BaseDialog.Builder<>(getContext())
                                                // 设置 View 布局
                                                .setContentView(R.layout.common_reboot_app_tip_dialog2)
                                                // 设置 dialog 动画
                                                .setAnimStyle(R.style.ScaleAnimStyle)
                                                .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                                                    scanDevcie();
                                                    dialog.dismiss();
                                                    DeviceInfoManage.getInstance().startScan();
                                                })
                                                .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                                                    dialog.dismiss();
                                                });

                                    }
                                    if(!rebootAppTipDialog.isShowing()){
                                        rebootAppTipDialog.show();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                        }
                    }
                }, 120 * 1000);
            }

        }catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }



    /**
     * Requests Bluetooth permissions; when all are granted it chains straight into the storage
     * permission request, and a partial grant or a denial shows a toast.
     */
    void popBluetoothPermission() {
        PermissionsUtil.getInstance().popBluetoothPermission(this, new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (allGranted) {
                    PermissionsUtil.getInstance().popStoragePermission(TemperatureMainActivity.this);
                } else {
                    ToastUtils.show("需要蓝牙权限，设备才可以正常测温");
                }
            }
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean allGranted) {
                ToastUtils.show("需要蓝牙权限，设备才可以正常测温");
            }
        });
    }


    /**
     * Time of the last back key event, of either action, handled by dispatchKeyEvent.
     */
    private long last_KEYCODE_BACK_Time=0;
    /**
     * Back events within 100 ms of the previous one are consumed without action. On tab 0 only
     * ACTION_DOWN calls exit(), so the matching ACTION_UP does not count as a second press. Tab 2
     * falls through to default handling, and other tabs post ToTemperatureMainFragmentMessageEvent
     * to return to tab 0.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK){

            if(System.currentTimeMillis()<(last_KEYCODE_BACK_Time+100))
                return true;
            last_KEYCODE_BACK_Time= System.currentTimeMillis();
            if(mViewPager.getCurrentItem()==0){
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    exit();
                }
                return true;
            }else if(mViewPager.getCurrentItem()==2){
                return super.dispatchKeyEvent(event);
            }
            EventBus.getDefault().post(new ToTemperatureMainFragmentMessageEvent());
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The first press shows a toast and arms isExit, which mHandler clears after 3000 ms. A second
     * press inside that window starts the launcher home intent, which sends the app to the
     * background without finishing this activity. Example: presses at 0 s and 2 s go home, while
     * presses at 0 s and 4 s count as two first presses.
     */
    public void exit() {
        LogUtils.i("20221010","isExit:"+isExit);
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次返回键切换到桌面", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    private BaseDialog.Builder tipNoOpenBluetoothDialog;
    private BaseDialog.Builder tipNoOpenGpsDialog;
    NetworkChange networkChange;


    /**
     * Built once and reused. OK launches the system enable-Bluetooth request with
     * OPEN_BLUETOOTH_CODE; onActivityResult reopens this dialog if the adapter is still off and
     * starts scanning otherwise.
     */
    private void showTipNoOpenBluetoothDialog() {

        if (tipNoOpenBluetoothDialog == null) {
            tipNoOpenBluetoothDialog = new BaseDialog.Builder<>(getContext())
                    // 设置 View 布局
                    .setContentView(R.layout.common_no_open_buletooth_tip_dialog)
                    // 设置 dialog 动画
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, OPEN_BLUETOOTH_CODE);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }

        if (tipNoOpenBluetoothDialog != null && !tipNoOpenBluetoothDialog.isShowing()) {
            tipNoOpenBluetoothDialog.show();
        }

    }
    /**
     * Built once and reused; OK hands off to DeviceUtils.openGPS and closes the dialog.
     */
    private void showTipNoOpenGpsDialog() {

        if (tipNoOpenGpsDialog == null) {
            tipNoOpenGpsDialog = new BaseDialog.Builder<>(getContext())
                    // 设置 View 布局
                    .setContentView(R.layout.common_no_open_gps_tip_dialog)
                    // 设置 dialog 动画
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        DeviceUtils.openGPS(this);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        dialog.dismiss();
                    });
        }

        if (tipNoOpenGpsDialog != null && !tipNoOpenGpsDialog.isShowing()) {
            tipNoOpenGpsDialog.show();
        }

    }
    /**
     * MAC for which the markingDialog buttons store a DeviceState; onConnectErrorTipMessageEvent
     * sets it just before showing the dialog.
     */
    String stateMac="";
    /**
     * Only the enable-Bluetooth request code is acted on here; other results go only to super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OPEN_BLUETOOTH_CODE) {
            if (!BluetoothDeviceManager.getInstance().getBluetoothAdapter().isEnabled()) {
                showTipNoOpenBluetoothDialog();
            } else {
                DeviceInfoManage.getInstance().startScan();
            }
        }
    }
    private BroadcastReceiver receiveBroadCast;

    /**
     * Registers for the three app-defined BLE actions handled by ReceiveBroadCast. On API 26 and
     * later the receiver is not exported, so those actions reach it only from within the app.
     */
    public void registerReceiveBroadCast() {
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh.action.msg.ble.receive");
        intentFilter.addAction("refresh.action.msg.ble.send");
        intentFilter.addAction("refresh.action.status.ble.receive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(receiveBroadCast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiveBroadCast, intentFilter);
        }
    }

    public boolean isShowScanWaitDialog() {
        if (mScanWaitDialog != null && mScanWaitDialog.isShowing())
            return true;
        return false;
    }

    /**
     * Increments the show count right away but shows the dialog in a posted task that checks the
     * count again. Example: a show raises the count to 1, a hide before the task runs drops it to
     * 0, and the task then returns without showing. Nothing happens once the activity is finishing
     * or destroyed.
     */
    public void showScanWaitDialogImmediately() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        mScanWaitDialogCount++;
        post(() -> {
            if (mScanWaitDialogCount <= 0 || isFinishing() || isDestroyed()) {
                return;
            }
            if (mScanWaitDialog == null) {
                mScanWaitDialog = new ReGetBtWaitDialog.Builder(this).setCancelable(true).create();
            }
            if (!mScanWaitDialog.isShowing()) {
                mScanWaitDialog.show();
            }
        });
    }

    /**
     * Decrements the count without going below 0 and dismisses the dialog only at 0. While the
     * activity is finishing or destroyed it returns without touching the count.
     */
    public void hideScanWaitDialog() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (mScanWaitDialogCount > 0) {
            mScanWaitDialogCount--;
        }
        if (mScanWaitDialogCount == 0) {
            if (mScanWaitDialog != null && mScanWaitDialog.isShowing()) {
                mScanWaitDialog.dismiss();
            }
        }
    }

    /**
     * Builds the package's launch intent and adds FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
     * of the launch activity is brought forward with the activities above it removed.
     */
    private void restartApplication() {
        //与正常页面跳转一样
        Intent intent =AppApplication.getApplication().getPackageManager().getLaunchIntentForPackage("com.solderia.rebox");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * Per-MAC time of the last posted Connected and Disconnected status, keyed by MAC without
     * delimiters and used to drop repeats within one second.
     */
    Map<String, Long> lastPostConnected  = new HashMap<>();
    Map<String, Long> lastPostDisconnected  = new HashMap<>();
    /**
     * Runs on a background EventBus thread and posts a Connected or Disconnected status with the
     * device's event id, firmware code and last RSSI. Example: a Connected event at 10,000 ms is
     * posted; another at 10,600 ms is skipped because 10,000 + 1000 > 10,600; one at 11,000 ms is
     * posted again.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectionStateChangeMessageEvent(ConnectionStateChangeMessageEvent event) {
        try {
            String devicemac = event.getDevicemac();
            int status = event.getStatus();
            int newState = event.getNewState();
            if(newState == BluetoothProfile.STATE_CONNECTED){
                String inMac = MacAddrUtils.macAddrRemoveDelimiter(devicemac);
                if (!TextUtils.isEmpty(inMac)) {
                    if (lastPostConnected == null) {
                        lastPostConnected = new HashMap<>();
                    }
                    Long lastPostTime = lastPostConnected.get(inMac);
                    if (lastPostTime == null || (lastPostTime+1000 <=  System.currentTimeMillis())) {
                        DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(inMac);
                        // eventId stays 0 when the device has no stored test state, and that 0 is
                        // what gets posted.
                        long eventId=0;
                        if(deviceTestState!=null){
                            eventId = deviceTestState.getDeviceEventId();
                        }
                        CollectorDeviceStatusPost.handlePost(inMac, eventId,  CollectorDeviceStatusPost.CollectorStatus.Connected
                                , DeviceConnManager.getDeviceFirmwareCode(inMac)+"",
                                DeviceTemperatureManager.getLastRssiValue(inMac));
                        lastPostConnected.put(inMac, System.currentTimeMillis());
                    }

                }
            }else if(newState == BluetoothProfile.STATE_DISCONNECTED){
                String inMac = MacAddrUtils.macAddrRemoveDelimiter(devicemac);
                if (!TextUtils.isEmpty(inMac)) {
                    if (lastPostDisconnected == null) {
                        lastPostDisconnected = new HashMap<>();
                    }
                    Long lastPostTime = lastPostDisconnected.get(inMac);
                    if (lastPostTime == null || (lastPostTime+1000 <=  System.currentTimeMillis())) {
                        DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(inMac);
                        long eventId=0;
                        if(deviceTestState!=null){
                           eventId = deviceTestState.getDeviceEventId();
                        }
                        CollectorDeviceStatusPost.handlePost(inMac, eventId, CollectorDeviceStatusPost.CollectorStatus.Disconnected
                                ,DeviceConnManager.getDeviceFirmwareCode(inMac)+"",
                                DeviceTemperatureManager.getLastRssiValue(inMac));
                        lastPostDisconnected.put(inMac, System.currentTimeMillis());
                    }

                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Unbounded pools: cachedThreadPool runs old-data pruning, offline-record loading and
     * history-record loading, and cachedThreadPool2 runs log uploads.
     */
    ExecutorService cachedThreadPool  = Executors.newCachedThreadPool();
    ExecutorService cachedThreadPool2  = Executors.newCachedThreadPool();

    /**
     * Looks up the device's manager with the delimited MAC and writes a fixed two-byte command. It
     * records the send time in sendOutTimeMAP under the MAC without colons, and analyaData
     * compares that time with outTime when real-time frames arrive. With no manager nothing is
     * written or recorded, and write results are ignored.
     */
    public void sendAgain(String mac) {

        String device = MacAddrUtils.macAddrAddDelimiter(mac);
        String  key = device.replace(":","");
        BleWriteCallback callback = new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {

            }
            @Override
            public void onWriteFailure(BleException exception) {
            }
        };
        RefreshBleManager remoteRefreshBleManager = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(device);
        byte[] CMD_QUERY_battery2 = {0x01, 0x06};
        if (remoteRefreshBleManager != null) {
            remoteRefreshBleManager.write(CMD_QUERY_battery2, callback);
            sendOutTimeMAP.put(key,System.currentTimeMillis());
        }

    }
    /**
     * Schedules timed writes after the notify-success status, counted from the call. At 1500 ms it
     * stores the connect time and writes customByte, and at 2000 ms, during an OTA update, it
     * writes customByteota. At 2500 ms, when isHisData() is true, it writes the history request
     * and records the send time. At 4000 ms, for MACs in containsOnlySetTimeDevice, it writes the
     * start time. At 5000 ms it writes CMD_QUERY_BATTERY_REMAINING_HEADER, and at 6000 ms it may
     * write reminder settings. With no manager for the MAC nothing is scheduled.
     */
    public  void  setTiZou(String deviceMac){
        RefreshBleManager refreshBleManager = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(deviceMac);
        byte[] CMD_QUERY_BATTERY_REMAINING_HEADER = {(byte) 0x55, (byte) 0x00, (byte) 0x03, (byte) 0x01, (byte) 0x00,(byte) 0x00};
        byte[] customByte = {(byte) 0X55, (byte) 0X00, (byte) 0X03, (byte) 0X11, (byte) 0X00, (byte) 0X00,(byte) 0x00};
        byte[] customByteota = {(byte) 0X55, (byte) 0X00, (byte) 0X01, (byte) 0X01, (byte) 0X00, (byte) 0X00,(byte) 0x00};

        if(refreshBleManager!=null) {
            BleWriteCallback callback = new BleWriteCallback() {
                @Override
                public void onWriteSuccess(int current, int total, byte[] justWrite) {
                }
                @Override
                public void onWriteFailure(BleException exception) {
                }
            };
            // Handlers created with the no-argument constructor use the looper of the calling
            // thread, which here is the main thread the receiver runs on.
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    DeviceTemperatureManager.putConnectTimeValue(deviceMac,System.currentTimeMillis());
                    Log.e(TAG, "BluetoothconnectBle:蓝牙连接成功发送防止踢走指令 " + deviceMac);
                    LogeUtils.writefile("设备："+deviceMac+"蓝牙连接成功发送防止踢走指令");
                    refreshBleManager.write(customByte, callback);
                }

            },1500);

            // This OTA check, and the history and set-time checks below, are evaluated now when
            // the writes are scheduled, not when the delayed writes run.
            if(DeviceInfoManage.getInstance().isUpdateOTA()){
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        refreshBleManager.write(customByteota, callback);
                    }

                },2000);
            }

            if(refreshBleManager.isHisData()){
                LogeUtils.writefile("设备："+deviceMac+"发送同步历史数据指令"+refreshBleManager.isHisData());
                Log.e(TAG, "setDeviceTime:addOnlySetTimeDevice containsOnlySetTimeDevice" + deviceMac);
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //>>> 获取历史数据

                        refreshBleManager.write(refreshBleManager.getSendHis(), callback);
                        sendOutTimeMAP.put(deviceMac.replaceAll(":",""), System.currentTimeMillis());
                    }
                }, 2500);
            }
            LogeUtils.writefile("设备："+deviceMac+"containsOnlySetTimeDevice"+ DeviceConnManager.containsOnlySetTimeDevice(deviceMac));
            Log.e(TAG, "setDeviceTime:addOnlySetTimeDevice containsOnlySetTimeDevice" + deviceMac);
            if(DeviceConnManager.containsOnlySetTimeDevice(deviceMac)){
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //>>> 同步时间
                        LogeUtils.writefile("设备："+deviceMac+"蓝牙连接成功发送同步时间指令");
                        Log.e(TAG, "BluetoothconnectBle:蓝牙连接成功发送同步时间指令 " + deviceMac);
                        refreshBleManager.write(refreshBleManager.WriteStartTimeByte(), callback);
                        EventId eventIDByMac = EventManager.getInstance().getEventIDByMac(deviceMac);
                        // SetTimeConnected is posted only when an event with a positive id exists
                        // for the MAC.
                        if (eventIDByMac != null && eventIDByMac.getEventId()>0) {
                            CollectorDeviceStatusPost.handlePost(deviceMac, eventIDByMac.getEventId(), CollectorDeviceStatusPost.CollectorStatus.SetTimeConnected
                                    ,DeviceConnManager.getDeviceFirmwareCode(deviceMac)+"",
                                    DeviceTemperatureManager.getLastRssiValue(deviceMac));
                        }

                    }

                },4000);

            }

            new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //>>> 获取电池状态
                        Log.e(TAG, "BluetoothconnectBle:蓝牙连接成功发送获取电量指令 " + deviceMac);
                        LogeUtils.writefile("设备："+deviceMac+"蓝牙连接成功发送获取电量指令");
                        refreshBleManager.write(CMD_QUERY_BATTERY_REMAINING_HEADER,callback );

                    }
            }, 5000);
                // The reminder write depends on the alarm at position 3 having notifications on; a
                // missing alarm returns after the earlier writes are already scheduled. Interval
                // and temperature are read now, so a change made within the next 6 seconds is not
                // sent by this call.
                AlarmBean alarmBean = DBAlarmUtils.getAlarmBeanByPosition(3);
                if(alarmBean==null){
                    return;
                }
                if(alarmBean.getIsNotify()){
                    long teminderIntervalTime =MMKVManager.getInstance().getTeminderIntervalTime();
                    float tempValue =alarmBean.getTempValue();
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TrakcManager.getInstance().addTrackReceiveData(TrakcManager.getInstance().creatTrackBean(SystemBuriedPointEnum.TempTypeEnum.SYNCHRONOUS_TEMP_SETTING.getKey(), "1"));
                            refreshBleManager.write(CustomBtyeUtils.getBytesRind(teminderIntervalTime,tempValue), callback);
                        }
                    }, 6000);
                }

        }

    }



    /**
     * Dispatches a received BLE frame by its leading bytes. A first byte of 0xFF with a second
     * byte of 0x03 feeds history integration unless an OTA update is running. A first byte of 0x55
     * goes through a separate check for a second byte of 0x22, then an else-if chain that tests,
     * among others, a second byte of 0x11, a frame longer than 8 bytes with byte 4 equal to 0x06,
     * bytes 2 and 3 equal to 0x0A and 0x01, and a nine-byte frame with byte 2 equal to 0x03.
     * Frames for a MAC with no manager are ignored.
     */
    public void  analyaData(byte[] strData,String strAddress){
        RefreshBleManager refreshBleManager = DeviceInfoManage.getInstance().getRefreshBleManagerStringHashMap().get(strAddress);
        if (refreshBleManager == null) {
            return;
        }
        // The shared hisDataManager field is pointed at this device's manager before integration,
        // because innerHisDataReback reads it when history samples come back.
        hisDataManager= refreshBleManager.getHisDataManager();
        if (strData[0] == (byte) 0xFF) {
            if (strData[1] == (byte) 0x03) {
                // 历史数据
                if (!DeviceInfoManage.getInstance().isUpdateOTA()) {
                    DeviceTemperatureManager.putConnectTimeValue(strAddress,System.currentTimeMillis());
                    hisDataManager.integrateHistoryData(strData, innerHisDataReback, strAddress);
                }

            }
        }else if (strData[0] == (byte) 0x55) {
            // This test is a plain if, not part of the chain below, so the same frame is still
            // checked against the later branches.
            if (strData[1] == (byte) 0x22) {
                DeviceConnManager.removeDevicedSyncingHisdata(strAddress);
                DeviceConnManager.removeNeedGetHistoryDevice(strAddress);
                DeviceConnManager.removeConnectingDevice(strAddress);
                DeviceTestState deviceValueHisValueStartTimeDeviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(strAddress);
                if (!DeviceInfoManage.getInstance().isUpdateOTA()){
                    refreshBleManager.disconnnect();
                }
                EventId eventId = EventManager.getInstance().getEventIDByMac(strAddress);
                if (eventId != null &&eventId.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(strAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.HisDataDisconnected
                            ,DeviceConnManager.getDeviceFirmwareCode(strAddress)+"",
                            DeviceTemperatureManager.getLastRssiValue(strAddress));
                }


            }
            // After the frame is integrated, sendAgain writes the follow-up command and restarts
            // the send timer for this device.
            if (strData[1] == (byte) 0x11) {
                EventId eventId = EventManager.getInstance().getEventIDByMac(strAddress);
                if (eventId != null && eventId.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(strAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.HisDataConnected
                            ,DeviceConnManager.getDeviceFirmwareCode(strAddress)+"",
                            DeviceTemperatureManager.getLastRssiValue(strAddress));
                }

                hisDataManager.integrateHistoryData(strData, innerHisDataReback, strAddress);
                sendAgain(strAddress);
            } else if(strData.length >8&&strData[4]==(byte) 0x06)
            {
                // Set-time completion posts SetTimeDisConnected, moves the device from the pending
                // set-time lists into the success map with the current time, disconnects unless an
                // OTA update is running, then calls sysTimeAddEvent on the UI thread. The
                // set-time-only list is keyed by the raw address here, the others by the MAC
                // without delimiters.
                EventId eventId = EventManager.getInstance().getEventIDByMac(strAddress);
                if (eventId != null && eventId.getEventId()>0) {
                    CollectorDeviceStatusPost.handlePost(strAddress, eventId.getEventId(), CollectorDeviceStatusPost.CollectorStatus.SetTimeDisConnected
                            ,DeviceConnManager.getDeviceFirmwareCode(strAddress)+"",
                            DeviceTemperatureManager.getLastRssiValue(strAddress));
                }
                LogeUtils.writefile("设备："+strAddress+"蓝牙连接成功设置时间成功回调"+ BytesUtil.toHexString(strData));
                DeviceConnManager.removeOnlySetTimeDevice(strAddress);
                DeviceConnManager.removeConnectingDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                DeviceConnManager.removeNeedSetTimeDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                DeviceConnManager.addSetTimeSuccessMapDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress), System.currentTimeMillis());
                if (!DeviceInfoManage.getInstance().isUpdateOTA()){
                    refreshBleManager.disconnnect();
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceInfoManage.getInstance().sysTimeAddEvent(strAddress);
                    }
                });

            }else  if

            (strData.length >3&&(strData[2]==(byte) 0x0A) & (strData[3]==(byte) 0x01)) {
                // Real-time frames are uploaded first; then, if the last send recorded for this
                // device is older than outTime, the device is moved into the set-time success map.
                // Example: sent at 100,000 ms with a frame at 107,000 ms gives 100,000 < 101,000,
                // so it moves; a frame at 104,000 ms changes nothing.
                UpdownRealDataUtil.uploadRealTime(strData,strAddress);
                if (sendOutTimeMAP.get(strAddress.replaceAll(":",""))!=null) {
                    if (sendOutTimeMAP.get(strAddress.replaceAll(":","")) < System.currentTimeMillis() - outTime) {
                        DeviceConnManager.removeConnectingDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                        DeviceConnManager.removeNeedSetTimeDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                        DeviceConnManager.addSetTimeSuccessMapDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress), System.currentTimeMillis());

                    }
                }

            }else if(strData.length >8&&strData[3]==(byte) 0x01&&strData[2]==(byte) 0x02&&strData[4]==(byte) 0x06){
                DeviceConnManager.removeConnectingDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                DeviceConnManager.removeNeedSetTimeDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress));
                DeviceConnManager.removeOnlySetTimeDevice(strAddress);
                DeviceConnManager.addSetTimeSuccessMapDevice(MacAddrUtils.macAddrRemoveDelimiter(strAddress), System.currentTimeMillis());
                if (!DeviceInfoManage.getInstance().isUpdateOTA()){
                    refreshBleManager.disconnnect();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DeviceInfoManage.getInstance().sysTimeAddEvent(strAddress);
                    }
                });

            }else if (strData.length >6&&strData[2]==(byte) 0x03&&strData.length==9) {
                //>>> 剩余电量
                int batteryRemainingReality = strData[6];
                // The value at index 6 of the nine-byte frame is stored both as the last reading
                // and as the battery value, keyed by the MAC without delimiters.
                DeviceTemperatureManager.putLastBatteryRemainingReality(MacAddrUtils.macAddrRemoveDelimiter(strAddress), batteryRemainingReality);
                DeviceTemperatureManager.putBatteryValue(MacAddrUtils.macAddrRemoveDelimiter(strAddress), batteryRemainingReality);
            }
        }
    }

    /**
     * Manager of the device whose frame analyaData handled most recently.
     */
    HisDataManager hisDataManager;

    /**
     * Callback handed to HisDataManager.integrateHistoryData in analyaData; hisDataSingledata
     * moves its work onto cachedThreadPool1.
     */
    InnerHisDataReback innerHisDataReback = new InnerHisDataReback() {

        // On completion, sendAgain writes the follow-up command right away, the syncing markers
        // and progress for the MAC are cleared 3000 ms later, and the stored history record is
        // loaded on cachedThreadPool.
        @Override
        public void hisDataComplete(String macValue) {
            sendAgain(macValue);
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DeviceConnManager.removeDevicedSyncingHisdata(macValue);
                    DeviceConnManager.removeNeedGetHistoryDevice(macValue);
                    DeviceConnManager.removeDeviaceSyncingHisdataProgress(macValue);
                }
            }, 3000);
            cachedThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    LoadHisRecordUtils.loadHisRecord(macValue);
                }
            });
        }


        // Parses one batch of history JSON into DeviceHisDatasBean on cachedThreadPool1, stores
        // the sync progress and hands the batch to sendHisDataToHttp. Progress is built from the
        // total length and the part not yet read: with 1000 total and 400 read it holds 1000 and
        // 600. An error requests a GC and drops the batch, and the finally block stamps the
        // syncing time for the MAC either way.
        @Override
        public void hisDataSingledata(JSONObject hisdata, String devicemac,int hisDatasum) {
            boolean memoryLow = MemoryUtils.isMemoryLow();
            // The MAC and history manager are captured locally, so the queued task uses this
            // callback's device even if another device's callback arrives in between.
            final String macNoDelimiter=MacAddrUtils.macAddrRemoveDelimiter(devicemac);
            final HisDataManager hisDataManager = TemperatureMainActivity.this.hisDataManager;
            cachedThreadPool1.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (hisdata != null) {
                            DeviceHisDatasBean data = GsonFactory.getSingletonGson().fromJson(hisdata.toString(), DeviceHisDatasBean.class);
                            DeviceTestState deviceTestState = DeviceConnManager.getDeviceValueHisValueStartTimeDeviceTestState(macNoDelimiter);
                            DeviceConnManager.DeviceSyncingHisdataProgress deviceSyncingHisdataProgress = new DeviceConnManager.DeviceSyncingHisdataProgress(hisDataManager.getmHistoryDataLength(), hisDataManager.getmHistoryDataLength()-hisDataManager.getmHistoryDataReadLength());
                            DeviceConnManager.putDeviaceSyncingHisdataProgress(macNoDelimiter,deviceSyncingHisdataProgress);
                            sendHisDataToHttp(macNoDelimiter, data,deviceTestState,hisDatasum);
                        }
                    } catch (Exception ex) {
                        System.gc();
                    } finally {
                            DeviceConnManager.putDevicedSyncingHisdata(macNoDelimiter, System.currentTimeMillis());
                        }

                }
            });
        }
    };
    /**
     * Bounded pool for history batches: 5 core threads, up to 10, idle extra threads ending after
     * 60 seconds, and a queue of 100. When 10 threads are busy and 100 tasks wait,
     * CallerRunsPolicy runs the next batch on the submitting thread, slowing the producer instead
     * of dropping the batch. It is static, so all instances of this activity share it.
     */
    private static final ExecutorService cachedThreadPool1 = new ThreadPoolExecutor(
            5,
            10,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(100),
            new ThreadPoolExecutor.CallerRunsPolicy()
    );

    /**
     * Milliseconds after the last recorded send beyond which a real-time frame from that device
     * moves it into the set-time success map.
     */
    private long outTime = 6000;
    /**
     * Last send time per device, keyed by MAC without colons. sendAgain and setTiZou write it,
     * analyaData reads it, and connection status broadcasts clear it entirely.
     */
    private static Map<String, Long> sendOutTimeMAP = new HashMap<>();


    /**
     * Splits one history batch into samples outside the current event window, which are stored
     * locally at once, and samples inside it, which are paired, uploaded and stored. The window
     * runs from the event's createTime to now, both exclusive. Without an EventId for the MAC, or
     * without data, the method returns before anything else, including the sendAgain write.
     * Afterwards it updates the last-receive time, writes sendAgain, may ask the device to resend
     * history and posts the upload. Samples tied to an event are saved locally only if that upload
     * fails.
     */
    public void sendHisDataToHttp(final String mac, DeviceHisDatasBean deviceHisDatas, DeviceTestState deviceTestState,int hisDatasum) {
        String inMac = mac.replace(":", "");
        EventId eventId = EventManager.getInstance().getEventIDByMac(inMac);
        if (eventId == null) return;

        String mMac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long longUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");

        if (deviceHisDatas == null) return;
        List<DeviceHisDatasBean.DeviceHisData> onLineData = new LinkedList<>();
        List<DeviceHisDatasBean.DeviceHisData> oldData = deviceHisDatas.getDeviceHisDatas();
        if (oldData == null) return;



        long currentTimeMillis = System.currentTimeMillis();
        long createTime = eventId.getCreateTime();

        List<HisTemperatureValue> hisTemperatureValues2 = new ArrayList<>();
        //便利样本数据 判断是否在事件时间之内
        for (DeviceHisDatasBean.DeviceHisData data : oldData) {
            long dataTime = data.getDataTime();// utc时间
            // Example: with createTime 1,000,000 ms and now 2,000,000 ms, a sample at 999,000 is
            // outside and becomes a local-only HisTemperatureValue, while a sample at 1,200,000
            // goes to onLineData. Samples whose dealTempData result is -1 are skipped on both
            // paths.
            if (!(dataTime > createTime && dataTime < currentTimeMillis)) {
                float tmpvalue = TempValueUtils.dealTempData(data);
                if (tmpvalue != -1) {
                    float    newTempValue= TempAccelerateUtil.tempAccelerateAlgorithm(tmpvalue, mMac);
                    HisTemperatureValue hisTemperatureValue = new HisTemperatureValue();
                    hisTemperatureValue.setBatteryLevel("0");
                    hisTemperatureValue.setDataInterval(30);
                    hisTemperatureValue.setTemperatureVal(newTempValue + "");
                    hisTemperatureValue.setDataTime(DateUtil.formatDateTime(new Date(data.getDataTime())));
                    hisTemperatureValue.setDeviceMac(mMac);
                    hisTemperatureValue.setRssi(1);
                    hisTemperatureValue.setDataTimeUtc(data.getDataTime());
                    hisTemperatureValue.setUserId(MMKVManager.getInstance().getUserId() + "");
                    hisTemperatureValues2.add(hisTemperatureValue);
                }

            } else {
                onLineData.add(data);
            }
        }
        List<CollectorDataApi.DataBean.ReceiveDataBean> receiveDataBeanList = new ArrayList<>();
        List<HisTemperatureValue> hisTemperatureValues = new ArrayList<>();

        DeviceTestState testState = new DeviceTestStateImpl().getDeviceTestState(longUserId, mMac);
        // Samples later than one minute before the event's creation can raise the stored maximum
        // and are saved as TemperatureValueBean rows; the same limit decides whether an upload
        // item carries the event id.
        long longDataTime = eventId.getCreateTime() - 60000;

        List<TemperatureValueBean> saveListData = new LinkedList<>();
        List<TemperatureValueBean> saveListData2 = new ArrayList<>();


        Long eventId1 = eventId.getEventId();
        Long testUserId = eventId.getTestUserId();
        long toHttpDataTime = 0;

        for (DeviceHisDatasBean.DeviceHisData a : onLineData) {
            if (a == null) {
                continue;
            }
            float tmpValue = TempValueUtils.dealTempData(a);
            if (tmpValue == -1) continue;

            float newTempValue=TempAccelerateUtil.tempAccelerateAlgorithm(tmpValue, mMac);


            if(longDataTime<a.getDataTime()){
                MaxTempBean maxTempBeanTemperature = DeviceTemperatureManager.getMaxTempBeanTemperature(mMac);
                // The maximum is replaced only when one already exists with a positive UTC time
                // and is lower than this sample; the replacement is stamped with the current time,
                // not the sample's.
                if (maxTempBeanTemperature != null&&maxTempBeanTemperature.getUtcTime()>0&&maxTempBeanTemperature.getMaxTemp()<newTempValue) {
                    DeviceTemperatureManager.putMaxTemperature(mMac, new MaxTempBean(System.currentTimeMillis(), newTempValue));
                }
            }

            // Valid samples are grouped in pairs: the first is held, and the second completes one
            // upload item with both values, stamped with the first sample's time. An odd last
            // sample stays in saveListData and is neither uploaded nor saved. Example: five valid
            // samples give two items, from samples 1–2 and 3–4.
            if (saveListData.size() == 0) {
                //第一条
                TemperatureValueBean saveData = new TemperatureValueBean();
                saveData.setTemperatureVal(DecimalUtils.float2double(newTempValue));
                saveData.setRecordTime(a.getDataTime());
                saveData.setRecordDate(DateUtil.formatDateTime(new Date(a.getDataTime())));
                saveData.setCreateTime(a.getDataTime());
                saveListData.add(saveData);
                toHttpDataTime = a.getDataTime();

            } else if (saveListData.size() == 1) {   //第二条
                TemperatureValueBean saveData = new TemperatureValueBean();
                saveData.setTemperatureVal(DecimalUtils.float2double(newTempValue));
                saveData.setRecordTime(a.getDataTime());
                saveData.setRecordDate(DateUtil.formatDateTime(new Date(a.getDataTime())));
                saveData.setCreateTime(a.getDataTime());
                saveListData.add(saveData);

                //满足两条数据上传
                CollectorDataApi.DataBean.ReceiveDataBean receiveDataBean = new CollectorDataApi.DataBean.ReceiveDataBean();
                // The battery level on the item comes from the last value cached for this MAC, not
                // from the history data.
                int lastBatteryRemainingValue = DeviceTemperatureManager.getLastBatteryRemainingValue(mMac);
                receiveDataBean.setBatteryLevel(lastBatteryRemainingValue + "");
                receiveDataBean.setDataInterval(30);
                receiveDataBean.setDataList(saveListData.stream().map(data -> data.getTemperatureVal() + "").collect(Collectors.toList()));
                receiveDataBean.setDataTime(DateUtil.formatDateTime(new Date(toHttpDataTime)));
                receiveDataBean.setDeviceMac(mMac);
                receiveDataBean.setRssi(1);
                // The event id is attached only when the pair's first sample is later than
                // longDataTime; the test member id is attached whenever the EventId has one.
                if (eventId1 != null && toHttpDataTime > longDataTime) {
                    receiveDataBean.setEventId(eventId1);
                }
                if (testUserId != null) {
                    receiveDataBean.setTestMemberId(testUserId);
                }

                if(eventId !=null){
                    testUserId = eventId.getTestUserId();
                }
                receiveDataBeanList.add(receiveDataBean);
                //本地数据库存储
                for (TemperatureValueBean saveData2 : saveListData) {
                    HisTemperatureValue hisTemperatureValue = new HisTemperatureValue();
                    hisTemperatureValue.setBatteryLevel(lastBatteryRemainingValue + "");
                    hisTemperatureValue.setDataInterval(30);
                    hisTemperatureValue.setTemperatureVal(saveData2.getTemperatureVal() + "");
                    hisTemperatureValue.setDataTime(saveData2.getRecordDate());
                    hisTemperatureValue.setDeviceMac(mMac);
                    hisTemperatureValue.setRssi(1);
                    hisTemperatureValue.setDataTimeUtc(toHttpDataTime);
                    hisTemperatureValue.setUserId(MMKVManager.getInstance().getUserId() + "");
                    if (testUserId != null) {
                        hisTemperatureValue.setTestMemberId(testUserId);
                    }

                    // Rows with an event id go to hisTemperatureValues, which are written locally
                    // only if the upload fails; rows without one join hisTemperatureValues2, which
                    // is written before the upload is posted.
                    if (eventId1 != null) {
                        hisTemperatureValue.setEventId(eventId1);
                        hisTemperatureValues.add(hisTemperatureValue);
                    }else {
                        hisTemperatureValues2.add(hisTemperatureValue);
                    }


                    saveData2.setMac(mMac);
                    if (eventId1 != null && toHttpDataTime > longDataTime) {
                        saveData2.setEventID(eventId1);
                    }
                    saveData2.setUserId(MMKVManager.getInstance().getUserId() + "");
                    if (testUserId != null) {
                        saveData2.setTestUserId(testUserId);
                    }
                    // The check below uses the pair's second sample time for both saved rows of
                    // the pair.
                    saveData2.setDataSource("HIS_DATA-TMA-VALUES1");
                    //数据时间大于下标时间
                    if(longDataTime<a.getDataTime()){
                        saveListData2.add(saveData2);
                    }


                }

                saveListData = new LinkedList<>();


            }


        }
        // The TemperatureValueBean rows collected from all pairs are saved in one call, then the
        // list is cleared.
        DeviceTemperatureManager.getInstance().saveDBTemperatureValueBeanList(saveListData2);
        saveListData2.clear();

        // Stamps the last receive time under the MAC without colons, then writes sendAgain, which
        // restarts the send timer that analyaData checks.
        DeviceConnManager.putLastReceiveDataTime(mac.replace(":", ""), System.currentTimeMillis());
        sendAgain(mac);
        String deviceMac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        // When DeviceConnManager reports that a resend is needed for this MAC, the device object
        // from DeviceManager is asked to receive history again; a MAC without a device object is
        // skipped.
        if (DeviceConnManager.needSendReceiveHisDataSumNum(deviceMac)) {
            BaseDevice baseDevice = DeviceManager.getInstance().getDeviceByMac(deviceMac);
            if (baseDevice != null) {
                baseDevice.receiveHisDataAgain();
            }
        }
        DbManager.getInstance().insertEventRecord(hisTemperatureValues2);
        CollectorDataApi.DataBean dataBean = new CollectorDataApi.DataBean();
        dataBean.setDataType("COLLECTOR-DATA-TYPE-TEMPERATURE");
        dataBean.setReceiveData(receiveDataBeanList);
        // The upload is bound to the application's lifecycle rather than this activity's; a
        // success response is not inspected.
        EasyHttp.post(AppApplication.getApplicationLifecycle())
                .api(new CollectorDataApi()
                        .setData(dataBean)
                        .setTimestamp(System.currentTimeMillis())
                        .setUserId(longUserId + "").setUserType(1))
                .request(new OnHttpListener<CollectorDataApi.ResponseDataBean>() {
                    @Override
                    public void onSucceed(CollectorDataApi.ResponseDataBean responseDataBean) {
                    }

                    @Override
                    public void onFail(Exception e) {
                        DbManager.getInstance().insertEventRecord(hisTemperatureValues);
                    }

                });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.temperaturemeasure_main_activity;
    }

    public static final boolean isAutoAddTestUser = false;


    /**
     * Fetches the latest event per device. For each local test-user row whose MAC matches an event
     * exactly, it records the event's member as the device's test user and marks that member in
     * use. An event with status 2 and an end time stamps a new test start time; any other event
     * goes to uploadOffLineEventIdMore24hourIng. EventManager is cleared first, and
     * DeviceCountMessageEvent is posted from onEnd after success or failure.
     */
    public void autoAddTestUser(List<DeviceTestUser> deviceTestUsers) {
        if (!deviceTestUsers.isEmpty()) {
            EasyHttp.post(this)
                    .api(new LastUserEvent())
                    .request(new HttpCallback<LastUserEvent.Data>(this) {
                        @Override
                        public void onSucceed(LastUserEvent.Data result) {
                            if (result.getCode() == RequestServer.REQUEST_SUCCESS) {
                                EventManager.getInstance().clear();
                                List<LastUserEvent.Data.DataBean> data = result.getData();
                                if (result.getData() != null) {
                                    for (DeviceTestUser deviceTestUser : deviceTestUsers) {
                                        for (LastUserEvent.Data.DataBean dataBean : data) {
                                            if (dataBean.getDeviceMac().equals(deviceTestUser.getDeviceMac())) {
                                                LogeUtils.writefile("所有事件"+ GsonUtils.toJson(dataBean));
                                                if (dataBean.getStatus() == 2 && dataBean.getEndTime() != null) {
                                                    DeviceTemperatureManager.putDeviceTestStartTime(dataBean.getDeviceMac(), System.currentTimeMillis());
                                                } else {
                                                    DeviceInfoManage.getInstance().uploadOffLineEventIdMore24hourIng(dataBean.getDeviceMac(), dataBean); //上传过时事件
                                                }
                                                MemberManager.getInstance().updateMemberbyId(dataBean.getTestMemberId(), true); //修改数据库为当前测试人员
                                                String memberByTestID = MemberManager.getInstance().getMemberByTestID(Long.valueOf(dataBean.getTestMemberId()), Long.valueOf(MMKVManager.getInstance().getUserId()));
                                                deviceTestUser.setUserId(MMKVManager.getInstance().getUserId());
                                                deviceTestUser.setTestUserId(dataBean.getTestMemberId());
                                                deviceTestUser.setTestUserName(memberByTestID);
                                                DeviceTestUserManger.getInstance().updateDeviceTestUser(deviceTestUser);
                                            }
                                        }
                                    }
                                    // Re-reads the rows from DeviceTestUserManager instead of
                                    // reusing the list passed in; a row is filled only when its
                                    // test user id is still null and getNewTestUserId finds a
                                    // member.
                                    for (DeviceTestUser deviceTestUser : DeviceTestUserManager.getInstance().getDeviceTestUser()) {
                                        if(deviceTestUser.getTestUserId() ==null){
                                            TestMember newTestUserId = DeviceTestUserModelImpl.getInstance().getNewTestUserId(MMKVManager.getInstance().getUserId(), deviceTestUser.getDeviceMac());
                                            if(newTestUserId!=null){
                                                MemberManager.getInstance().updateMemberbyId(newTestUserId.getId(), true); //修改数据库为当前测试人员
                                                deviceTestUser.setUserId(MMKVManager.getInstance().getUserId());
                                                deviceTestUser.setTestUserId(newTestUserId.getId());
                                                deviceTestUser.setTestUserName( newTestUserId.getName());
                                                DeviceTestUserManger.getInstance().updateDeviceTestUser(deviceTestUser);
                                            }

                                        }

                                    }

                                }
                            }

                        }

                        @Override
                        public void onFail(Exception e) {

                        }

                        @Override
                        public void onEnd(Call call) {
                            EventBus.getDefault().post(new DeviceCountMessageEvent());
                        }
                    });
        }


    }

    /**
     * Builds markingDialog once, and its placeholder text is replaced with the real MAC before
     * each show. Yes runs scanDevcie and stores DeviceState(stateMac, true, true, now); No stores
     * DeviceState(stateMac, false, false, 0).
     */
    public void initDialog() {
        if (markingDialog == null) {
            markingDialog = new BaseDialog.Builder<>(getContext())
                    // 设置 View 布局
                    .setContentView(R.layout.device_firmware_update_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setText(R.id.tv_content,"请确认体温计*是否还在继续使用？")
                    .setText(R.id.iv_dialog_cancle,"否")
                    .setText(R.id.btn_dialog_custom_ok,"是")
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        scanDevcie();
                        DeviceState deviceState = new DeviceState(stateMac,true,true,System.currentTimeMillis());
                        DeviceStateMananer.getInstance().setDeviceState(stateMac,deviceState);
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {

                        DeviceState deviceState = new DeviceState(stateMac,false,false,0);
                        DeviceStateMananer.getInstance().setDeviceState(stateMac,deviceState);
                        dialog.dismiss();
                    });
        }
    }
    /**
     * Builds errorDialog once with its message and colours. Both buttons reset the event-id error
     * count for the mac field to 0 and call EventAllUtils.noEventToCreate when mac is non-empty,
     * then close the dialog.
     */
    public void initerrorDialog() {
        if (errorDialog == null) {
            errorDialog = new BaseDialog.Builder<>(getContext())
                    .setContentView(R.layout.common_reboot_app_tip_dialog)
                    .setAnimStyle(R.style.ScaleAnimStyle)
                    .setText(R.id.tv_content,"App检测到某些故障，会影响到远程监测和数据报告功能的正常使用，但是不影响您当前的实时测温，售后小伙伴尽会快联系您，帮您解决，请放心")
                    .setTextColor(R.id.tv_content, ColorUtils.getColor(R.color.black75))
                    .setTextColor(R.id.tv_title, ColorUtils.getColor(R.color.black75))
                    .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        if(mac!=null&&mac.length()>0){
                            DeviceTemperatureManager.putEventIdErrornumBymac(mac ,0);
                            EventAllUtils.noEventToCreate(mac);
                        }
                        dialog.dismiss();
                    })
                    .setOnClickListener(R.id.iv_dialog_cancle, (dialog, view) -> {
                        if(mac!=null&&mac.length()>0){
                            DeviceTemperatureManager.putEventIdErrornumBymac(mac ,0);
                            EventAllUtils.noEventToCreate(mac);
                        }
                        dialog.dismiss();
                    });
        }
    }


    /**
     * MAC that the errorDialog buttons act on; the buttons skip the reset when it is null or
     * empty.
     */
    String mac;
    String mac2;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceBindEvent(EventIdEorroMessageEvent event){

    }


}
