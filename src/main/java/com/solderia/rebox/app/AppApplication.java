/*
 * Sets up the app process and holds its shared runtime state. onCreate stores the instance and
 * calls initSdk, which initializes toasts, crash reporting, MMKV storage, night mode, activity
 * tracking, the HTTP client, the BLE platform, the greenDAO session and default reminder values.
 * Crash reporting is initialized a second time and WeChat is registered only when the stored
 * privacy agreement is true. Other code reads and writes login, binding and reminder state through
 * getters and setters on the single instance. Started and stopped activities are counted so the
 * temperature floating-ball service runs only in the background. Static helpers build reminder,
 * firmware and low-battery dialogs on the top activity.
 */
package com.solderia.rebox.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.Utils;
import com.clj.fastble.BleManager;
import com.solderia.rebox.R;
import com.solderia.rebox.base.BaseDialog;
import com.solderia.rebox.common.ble.RFInstance;
import com.solderia.rebox.common.http.retrofit.RetrofitHelper;
import com.solderia.rebox.common.http.rx.RxHelper;
import com.solderia.rebox.common.http.server.RequestHandler;
import com.solderia.rebox.common.http.server.RequestServer;
import com.solderia.rebox.common.ui.dialog.MessageDialog;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.common.utils.SoundUtils;
import com.solderia.rebox.common.utils.TemperatureDbOpenHelper;
import com.solderia.rebox.database.bean.DaoMaster;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.EventManager;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.alarm.AlarmManager;
import com.solderia.rebox.managers.alarm.DBAlarmUtils;
import com.solderia.rebox.module.login.ui.activity.LoginActivity;
import com.solderia.rebox.module.login.ui.activity.RegisterActivity;
import com.solderia.rebox.module.personalcenter.service.TemperatureFloatingViewService;
import com.solderia.rebox.module.personalcenter.ui.activity.FirmwareUpdateSingleDeviceActivity;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.hjq.http.EasyConfig;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.toast.ToastUtils;
import com.brinerex.ap.refresh_ble_sdk.RefreshBLEPlatform;
import com.brinerex.ble.BaseApplication;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Other code reaches the running instance through getAppApplication(), which casts the stored
 * mApplication, so calls made before onCreate assigns it get null.
 */
public class AppApplication extends BaseApplication {

    /**
     * 是否需要文本内容审核
     */
    public static final boolean needTextCensor = true;
    /**
     * 是否是交付方-输出隐私协议
     */
    public static final boolean deliveryPrivacyAgreement = true;
    /**
     * 是否需要账号加密
     */
    public static final boolean needAccountEncrypt = true;
    /**
     * 是否需要头像敏感检测
     */
    public static final boolean needImgCensor = true;

    /**
     * 是否用户界面展示剩余电量
     */
    public static final boolean viewBatteryRemainingValue = false;
    /**
     * 是否对于用户账号注销功能禁用，需要后台另做接口注销
     */
    public static final boolean viewDelAccountGuidance = false;


    /**
     * 是否校准设备时间
     */
    public static final boolean calibrationDeviceTime = true;
    /**
     * 记录各设备提醒弹窗的温度
     */
    private static HashMap<String, Float> reminderDialogTemperature = new HashMap<>();

    /**
     * Assigned at the very start of onCreate; getApplication() returns null until then.
     */
    public static Application mApplication;
    //微信
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final boolean autoGetHistoryValue = true;//是否开启自动拉取
    /**
     * 4 × 60 × 1000 = 240,000 ms, the elapsed time needGetHistoryValue must exceed before it asks
     * for another pull.
     */
    public static final long autoGetHistoryValue_outtime = 4 * 60 * 1000;//自动拉取超时时间


    public static final int MAX_UPDATE_COUNT = 400;//广播传输固件最大帧数

    /**
     * Created on the first call to getApplicationLifecycle and reused after that.
     */
    private static ApplicationLifecycle applicationLifecycle;

    private long thisTimeAppStartTime = 0;
    public static final int LOW_BATTERY_TIP_COUNT = 2;//低电量提醒次数
        public static final int LOW_BATTERY_TIP_RANGE = 20;//剩余电量 %，触发告警弹窗

    //接收到蓝牙广播时刻
    private long blescanLastTime = 0;

    /**
     * Mutable state here and in the fields below is shared by every caller because the getters
     * return the field itself, not a copy.
     */
    private List<String> recoverTestStartTime = new LinkedList<>();



    /**
     * 记录Map<设备mac，上次自动拉取时间>
     */
    private Map<String, Long> deviceTimeMap = new HashMap<>();
    /**
     * 开始时间
     */
    private long startTime = 0L;
    /**
     * 设备的最大温度
     */
    private float maximumTemperature = 0.0f;

    /**
     * Returns the live list, so a caller that adds or removes entries changes what every other
     * caller sees.
     */
    public List<String> getRecoverTestStartTime() {
        return recoverTestStartTime;
    }

    public void setRecoverTestStartTime(List<String> recoverTestStartTime) {
        this.recoverTestStartTime = recoverTestStartTime;
    }

    public Map<String, Long> getDeviceTimeMap() {
        return deviceTimeMap;
    }

    public void setDeviceTimeMap(Map<String, Long> deviceTimeMap) {
        this.deviceTimeMap = deviceTimeMap;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public float getMaximumTemperature() {
        return maximumTemperature;
    }

    public void setMaximumTemperature(float maximumTemperature) {
        this.maximumTemperature = maximumTemperature;
    }

    /**
     * 微信注册时必要的unionid
     */
    private String wxUnionid = "";
    /**
     * 微信注册时必要的昵称
     */
    private String wxNickname = "";
    /**
     * 是否已经微信注册时，过了登陆页，用于启动的时候查看本地 数据库，防止初始自动登陆
     */
    private boolean isCheckLoginPageAutoLogin_UseforWxLogin = false;
    /**
     * 是否是已记住我的
     */
    private boolean isCheckedAutoLogin = true ;
    /**
     * 是否是已同意用户协议的
     */
    private boolean isCheckedUserAgreement = false ;

    public String getWxUnionid() {
        return wxUnionid;
    }

    public void setWxUnionid(String wxUnionid) {
        this.wxUnionid = wxUnionid;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }

    public boolean isCheckLoginPageAutoLogin_UseforWxLogin() {
        return isCheckLoginPageAutoLogin_UseforWxLogin;
    }

    public void setCheckLoginPageAutoLogin_UseforWxLogin(boolean checkLoginPageAutoLogin_UseforWxLogin) {
        isCheckLoginPageAutoLogin_UseforWxLogin = checkLoginPageAutoLogin_UseforWxLogin;
    }

    public boolean isCheckedAutoLogin() {
        return isCheckedAutoLogin;
    }

    public void setCheckedAutoLogin(boolean checkedAutoLogin) {
        isCheckedAutoLogin = checkedAutoLogin;
    }

    public boolean isCheckedUserAgreement() {
        return isCheckedUserAgreement;
    }

    public void setCheckedUserAgreement(boolean checkedUserAgreement) {
        isCheckedUserAgreement = checkedUserAgreement;
    }

    /**
     * 已绑定设备的mac列表
     */
    private List<String> bindingDevices = new ArrayList<>();

    public List<String> getBindingDevices() {
        return bindingDevices;
    }

    /**
     * The first entry of bindingDevices is treated as the current device; an empty list gives the
     * empty string rather than null.
     */
    public String getCurrentBindingDeviceMac(){
        if (bindingDevices.size()>0){
            return bindingDevices.get(0);
        }
        return "";
    }

    public void setBindingDevices(List<String> bindingDevices) {
        this.bindingDevices = bindingDevices;
    }
    /**
     * Map<mac,对应Titile页的位置>
     */
    private Map<String, Integer> bindingDeviceMap = new HashMap<>();

    public Map<String, Integer> getBindingDeviceMap() {
        return bindingDeviceMap;
    }

    public void setBindingDeviceMap(Map<String, Integer> bindingDeviceMap) {
        this.bindingDeviceMap = bindingDeviceMap;
    }

    /**
     * The MAC is normalized by MacAddrUtils.handleMacAddr before the lookup, and contains uses
     * equals, so entries in bindingDevices must already be stored in that same normalized form to
     * match.
     */
    public boolean isContain(String mac) {
        mac = MacAddrUtils.handleMacAddr(mac);
        if (bindingDevices.contains(mac)) {
            return true;
        }
        return false;
    }

    /**
     * wx_api is only set in regToWx, which runs through initExtendSdk, so getWx_api returns null
     * until the privacy agreement has led to that call.
     */
    private static IWXAPI wx_api;
    private static long eventId;
    private static boolean isLockDeviceMac;
    private static String lockDeviceMac = "";

    /**
     * Created on the first call and reused afterwards.
     */
    public static ApplicationLifecycle getApplicationLifecycle(){
        if (applicationLifecycle == null) applicationLifecycle=new ApplicationLifecycle();
        return applicationLifecycle;
    }

    public static IWXAPI getWx_api() {
        return wx_api;
    }

    public static long getEventId() {
        return eventId;
    }

    public static void setEventId(long eventId) {
        AppApplication.eventId = eventId;
    }

    public static boolean isIsLockDeviceMac() {
        return isLockDeviceMac;
    }

    public static void setIsLockDeviceMac(boolean isLockDeviceMac) {
        AppApplication.isLockDeviceMac = isLockDeviceMac;
    }

    public static String getLockDeviceMac() {
        return lockDeviceMac;
    }

    public static void setLockDeviceMac(String lockDeviceMac) {
        AppApplication.lockDeviceMac = lockDeviceMac;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: initGreenDao, reached through initSdk, opens the database with
        // getApplication(), which would be null otherwise.
        mApplication = this;
        // initSdk also initializes MMKV, which the MMKVManager check on the next line needs.
        initSdk(this);      //初始化sdk
        // When the agreement flag is false, crash reporting keeps the setup from initSdk and
        // wx_api stays null until initExtendSdk is called.
        if(MMKVManager.getInstance().getMMKV_AGREE_PRIVACY()) {
            //没同意隐私前，不需要初始化的sdk
            initExtendSdk(this);
        }
        BleManager.getInstance().init(this);
        thisTimeAppStartTime = System.currentTimeMillis();
        RxHelper.setHandlerError();//设置Rx的统一异常处理
        Utils.init(this);
        // The lifecycle callbacks drive toggleFloatingBall from the foreground activity count.
        registerLifecycleCallBack();
    }

    /**
     * Holds the intent used to start the floating-ball service so the same component can be
     * stopped later; while it is null, stop requests are skipped.
     */
    private Intent floatingBallIntent ;

    /**
     * true shows the ball only for a user with auto-login on and a non-zero user id, and only when
     * the floating-ball setting is on; with the setting off it stops any running service. false
     * always stops it if it was started.
     */
    private void toggleFloatingBall(boolean apper){
        if (apper){
            // 只对开启自动登录的已登录用户显示悬浮球
            boolean autoLogin = MMKVManager.getInstance().getmLoginDataMMKV().decodeBool("MMKV_LoginData_IsAutoLogin",false);
            long user_id =MMKVManager.getInstance().getUserId();
            // This early return means a true call for a logged-out or non-auto-login user neither
            // starts nor stops the service.
            if (!autoLogin || 0==user_id) return;

            if (MMKVManager.getInstance().isEnableTemperatureFloatingBall()) {
                floatingBallIntent = new Intent();
                floatingBallIntent.setClass(this, TemperatureFloatingViewService.class);
                startService(floatingBallIntent);
            }else {
                if (floatingBallIntent!=null) stopService(floatingBallIntent);
            }

        }else {
            if (floatingBallIntent!=null) stopService(floatingBallIntent);
        }
    }

    /**
     * Started activities minus stopped ones; zero means no activity of the app is visible.
     */
    private int numActivitiesInForeground=0;
    //检测是不是进出后台的
    private void registerLifecycleCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Any activity coming to the front hides the ball, even when it was already
                // hidden.
                numActivitiesInForeground++;
                toggleFloatingBall(false);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                numActivitiesInForeground--;

                // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that
                // last stop shows the ball.
                if(numActivitiesInForeground == 0) {
                    toggleFloatingBall(true);
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // A destroy while the count is zero, such as the last activity finishing after it
                // stopped, hides the ball again, so it shows only while activities still exist in
                // the background.
                if(numActivitiesInForeground == 0) toggleFloatingBall(false);
            }
        });
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static AppApplication getAppApplication() {
        // The cast holds because onCreate stores this instance in mApplication.
        return (AppApplication) getApplication();
    }

    public long getBlescanLastTime() {
        return blescanLastTime;
    }

    public void setBlescanLastTime(long blescanLastTime) {
        this.blescanLastTime = blescanLastTime;
    }

    /**
     * 初始化额外3方库
     */
    public void initExtendSdk(Application context) {
        //Bugly 异常上报工具
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
        // Runs after a second initCrashReport call whose boolean flag is true, where initSdk
        // passes false.
        regToWx();
    }

    /** 初始化 SDK */
    public void initSdk(Application context) {
        ToastUtils.init(context);

        /**初始化bugly**/
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);

        // MMKV must be initialized before any MMKVManager read, including the night-mode check
        // just below.
        MMKV.initialize(context);
        //夜间模式适配
        if (Boolean.valueOf(MMKVManager.getInstance().getOnDarkMode())) {
            // Night mode is forced on or off app-wide from the stored setting instead of following
            // the system.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // The activity manager is set up here because the dialog helpers below depend on its
        // getTopActivity.
        ActivityManager.getInstance().init(context);
        initEasyApi(context);        //初始化http
        //初始化蓝牙sdk
        platform = RefreshBLEPlatform.getInstance(context.getApplicationContext(), null);
        platform.setBLEIBeaconMode(true, 10);
        // The platform is created once with the application context and handed to RFInstance so
        // BLE code shares this one instance.
        RFInstance.setPlatform(platform);

        /**
         * 预先调用一次md5摘要
         */
        try {
            // The digest result is discarded; the call loads the MD5 provider ahead of later use,
            // and any failure is swallowed so startup continues.
            MessageDigest messageDigest = MessageDigest.getInstance("md5");
            messageDigest.digest("".getBytes());
        } catch (Exception e) {
        }

        // The static DaoSession is assigned here, before the reminder defaults and refresh layouts
        // are set up.
        initGreenDao();
        //加载多条默认提醒温度
        HighTeminderModel.getInstance().initValue();
        initSmartLayout();
    }

    private RefreshBLEPlatform platform;


    private void initSmartLayout() {
        //添加全局变量设置
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
    }

    private void initEasyApi(Application context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Read, write and connect timeouts are all 10 seconds; the SSL setup from RetrofitHelper
        // is applied to the same builder before build(), so it reaches every request.
        builder.readTimeout(10000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(10000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS);
        RetrofitHelper.getInstance().initSSlContext(builder);
        //初始化okhttp请求
        EasyConfig.with(builder.build())
                .addParam("systemType", "REFRESH_TEMPERATURE")
                .setServer(new RequestServer())
                .setHandler(new RequestHandler(context))
                .setRetryCount(1)
                .setRetryTime(2000)
                .into();
    }

    /**
     * Null until initGreenDao runs during onCreate; getDaoSession returns this one session for the
     * whole process.
     */
    private static DaoSession daoSession;

    //初始化数据库模块
    private static void initGreenDao() {
        //关闭SQL日志
        QueryBuilder.LOG_SQL = false;
        // SQL text and bound values are both kept out of the log.
        QueryBuilder.LOG_VALUES = false;

        TemperatureDbOpenHelper openHelper;
        openHelper = new TemperatureDbOpenHelper(getApplication(), "refresh.db");

        // The database file is opened writable once at startup and the session built on it is kept
        // for the process lifetime.
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoSession daoSession = new DaoMaster(db).newSession();
        AppApplication.daoSession = daoSession;
        //初始化闹钟提醒的Map集合
        DBAlarmUtils.initList();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    private void regToWx() {
        wx_api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // The app is registered with the WeChat SDK once here, and again each time the refresh
        // broadcast below arrives; the receiver is registered on the application context.
        wx_api.registerApp(WX_APP_ID);
        //将该app注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                wx_api.registerApp(WX_APP_ID);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * 用户取消高温告警后，是否处于不再提醒期内
     */
    private boolean isTouchTemperatureReminderNotCancle = false;
    /**
     * 上次取消高温提醒的时间
     */
    private long recentCancelTemperatureReminder = 0;

    public boolean isTouchTemperatureReminderNotCancle() {
        return isTouchTemperatureReminderNotCancle;
    }

    public void setTouchTemperatureReminderNotCancle(boolean touchTemperatureReminderNotCancle) {
        isTouchTemperatureReminderNotCancle = touchTemperatureReminderNotCancle;
    }

    public long getRecentCancelTemperatureReminder() {
        return recentCancelTemperatureReminder;
    }

    public void setRecentCancelTemperatureReminder(long recentCancelTemperatureReminder) {
        this.recentCancelTemperatureReminder = recentCancelTemperatureReminder;
    }

    /**
     * Cached static dialog; it is cleared only by its OK button, and a dialog no longer showing is
     * rebuilt on the next call.
     */
    private static BaseDialog.Builder highTemperatureReminderDialog;

    /**
     * "设置"高温提醒弹窗
     * 当某台设备温度超过设定值时，自动弹窗
     */
    public static boolean showHighTemperatureReminderDialog(String deviceName, String position, String limit) {
        // A single cached dialog is shared by every device. Its text is fixed when it is built.
        // While it is still showing, later calls leave it with the first device's text; once it
        // is no longer showing, the next call builds it again.
        if (highTemperatureReminderDialog == null || !highTemperatureReminderDialog.isShowing()) {
            AppActivity activity = (AppActivity) ActivityManager.getInstance().getTopActivity();
            // With no top activity nothing is built or shown and the cache keeps its old value.
            if (activity == null) return false;
            BaseDialog.Builder builder = new MessageDialog.Builder(activity)
                    .setContentView(R.layout.temperaturereminder_high_temperature_reminder_tip_dialog)
                    .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                    .setTitle("提示")
                    .setMessage("内容");
            // The stored interval in ms picks the toast label; 900,000 (15 × 60 × 1000) gives 15
            // minutes, and any value outside the five listed keeps the 5-minute label.
            builder .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                        //根据MMKV内的提醒间隔时间来显示文字：5分钟、15分钟、30分钟、60分钟、90分钟
                        long time = MMKVManager.getInstance().getTeminderIntervalTime();
                        String text = "5分钟";
                        if (time != 5 * 60 * 1000) {
                            if (time == 15 * 60 * 1000) {
                                text = "15分钟";
                            } else if (time == 30 * 60 * 1000) {
                                text = "30分钟";
                            } else if (time == 60 * 60 * 1000) {
                                text = "60分钟";
                            } else if (time == 90 * 60 * 1000) {
                                text = "90分钟";
                            }
                        }
                        ToastUtils.show(text + "内将不再提醒！");
                        // The not-cancel flag and the cancel time are recorded on the instance for
                        // later checks, and clearing the cache makes the next call build a dialog
                        // with fresh text.
                        AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                        AppApplication.getAppApplication().setRecentCancelTemperatureReminder(System.currentTimeMillis());
                        dialog.dismiss();
                        highTemperatureReminderDialog = null;
                    });
            builder.setCanceledOnTouchOutside(false);
            AppCompatTextView textView = builder.findViewById(R.id.tv_tipcontent);
            // The message is filled with deviceName, position and limit once, at build time.
            textView.setText(" " + deviceName + "的体温在" + position + "超过了设定" + limit + "℃,请及时处理。");
            highTemperatureReminderDialog = builder;
            highTemperatureReminderDialog.create();
        }
        // A call while the dialog is already visible does nothing more.
        if (!highTemperatureReminderDialog.isShowing()) {
            highTemperatureReminderDialog.show();
        }
        return false;
    }

    /**
     * Map<deviceName,reminder>
     * 记录各设备取消提醒弹窗的状态
     */
    private HashMap<String, Boolean> notCancleReminderMap = new HashMap<>();

    public HashMap<String, Boolean> getNotCancleReminderMap() {
        return notCancleReminderMap;
    }

    public void setNotCancleReminderMap(HashMap<String, Boolean> notCancleReminderMap) {
        this.notCancleReminderMap = notCancleReminderMap;
    }

    /**
     * "设置"高温提醒弹窗
     * 当某台设备温度超过设定值时，自动弹窗；每台设备可单独弹窗，取消后在提醒间隔时间内不再提醒。
     */
    public static boolean showHighTemperatureReminderSomeDialog(String deviceName, String position, Float temperature , String mac) {
        AppActivity activity = (AppActivity) ActivityManager.getInstance().getTopActivity();

        if (activity==null) return false;

        // Not cancelable and not closed by outside touches, so the OK button is the only way to
        // dismiss it.
        MessageDialog.Builder builder = new MessageDialog.Builder(activity)
                .setContentView(R.layout.temperaturereminder_high_temperature_reminder_tip_dialog)
                .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("内容");
        builder.setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
            //根据MMKV内的提醒间隔时间来显示文字：5分钟、15分钟、30分钟、60分钟、90分钟
            long time = MMKVManager.getInstance().getTeminderIntervalTime();
            String text = "5分钟";
            if (time != 5 * 60 * 1000) {
                if (time == 15 * 60 * 1000) {
                    text = "15分钟";
                } else if (time == 30 * 60 * 1000) {
                    text = "30分钟";
                } else if (time == 60 * 60 * 1000) {
                    text = "60分钟";
                } else if (time == 90 * 60 * 1000) {
                    text = "90分钟";
                }
            }
            ToastUtils.show(text + "内将不再提醒！");
            //清除该设备的弹窗温度记录
            reminderDialogTemperature.put(mac,0f);

            HashMap<String, AlarmManager.CancelReminder> hashMap = AlarmManager.getInstance().getCancelReminderTimeMap();
            // With no map or no entry for this MAC, the old time stays 0, so the first cancel
            // always counts as past the interval.
            long oldTime = 0L;
            float oldTemperature = Float.valueOf(0);
            if (hashMap!=null) {
                AlarmManager.CancelReminder cancelReminder = hashMap.get(mac);
                if (cancelReminder != null) {
                    oldTime = cancelReminder.getTime();
                    oldTemperature = cancelReminder.getTemperature();
                }
            }
            SoundUtils.stopPlay();
            //记录本次取消时的告警
            AlarmManager.CancelReminder cancelReminder = new AlarmManager.CancelReminder(System.currentTimeMillis(),temperature);
            // This map is overwritten on every cancel with the current time and temperature,
            // whatever the interval check decides.
            AlarmManager.getInstance().getCancelReminderNotIgnoreHashMap().put(mac, cancelReminder);

            // Defaults to 5 minutes (300,000 ms) when reading the stored interval throws; the
            // exception is still reported to crash reporting.
            long millis = 5 * 60 * 1000L;
            try {
                millis = MMKVManager.getInstance().getTeminderIntervalTime();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
            // Example with a 900,000 ms interval: a record 1,000,000 ms old is replaced; one
            // 600,000 ms old at 38.5 is replaced by 39.0 but kept against 38.0.
            if ((System.currentTimeMillis() - oldTime) > millis) {
                //超时，重新记录
                AlarmManager.CancelReminder cancelRecord = new AlarmManager.CancelReminder(System.currentTimeMillis(),temperature);
                AlarmManager.getInstance().getCancelReminderTimeMap().put(mac, cancelRecord);
            }else {
                //温度更高时重新记录
                if (temperature > oldTemperature){
                    AlarmManager.CancelReminder cancelRecord = new AlarmManager.CancelReminder(System.currentTimeMillis(),temperature);
                    AlarmManager.getInstance().getCancelReminderTimeMap().put(mac, cancelRecord);
                }
            }
            //修改设备锁定的提醒值
            Map<String,Float> map = AlarmManager.getInstance().getReminderTemperature();
            // Setting the locked reminder value for this MAC to 0 happens on every cancel.
            map.put(mac,0f);
            dialog.dismiss();
        });
        builder.setCanceledOnTouchOutside(false);
        AppCompatTextView textView = builder.findViewById(R.id.tv_tipcontent);
        // The text shows the temperature passed in, formatted by DecimalUtils.
        textView.setText(" " + deviceName + "的体温在" + position + "超过了设定" + DecimalUtils.formatDecimal(temperature) + "℃,请及时处理。");
        builder.create();
        builder.show();
        // Stores the shown temperature for this MAC; the OK button resets it to 0.
        reminderDialogTemperature.put(mac,temperature);
        return false;
    }

    private static BaseDialog.Builder singleDeviceFirmwareUpdateTipDialog;
    /**
     * 单个设备需要升级时弹窗提示
     */
    public static void showSingleDeviceFirmwareUpdateTipDialog(String deviceMac) {
        AppActivity activity = (AppActivity) ActivityManager.getInstance().getTopActivity();
        if (activity != null) {
            // A new builder replaces any earlier one on every call, so the dialog always carries
            // the latest deviceMac.
            singleDeviceFirmwareUpdateTipDialog = null;
            singleDeviceFirmwareUpdateTipDialog = new BaseDialog.Builder<>(activity);
                singleDeviceFirmwareUpdateTipDialog
                        .setContentView(R.layout.device_firmware_update_tip_dialog)
                        .setAnimStyle(R.style.ScaleAnimStyle)
                        .setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                            dialog.dismiss();
                            Intent intent = new Intent();
                            intent.setClass(activity.getContext(), FirmwareUpdateSingleDeviceActivity.class);
                            intent.putExtra("deviceMac", deviceMac);
                            activity.startActivity(intent);
                        });
                singleDeviceFirmwareUpdateTipDialog.setOnClickListener(R.id.iv_dialog_cancle, (dialog, button) -> {
                    ToastUtils.show("绑定前，请先进行体温计升级！");
                    dialog.dismiss();
                });
            if (!singleDeviceFirmwareUpdateTipDialog.isShowing()) {
                singleDeviceFirmwareUpdateTipDialog.show();
                if (activity!=null){
                    // A second show is posted to the activity's UI thread after the direct call.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            singleDeviceFirmwareUpdateTipDialog.show();
                        }
                    });
                }
            }
        }
    }

    /**
     * Rebuilt only while null, which a tap on either button restores; until then later calls reuse
     * the first call's battery level and days.
     */
    private static BaseDialog.Builder tipElectricityDialog;

    /**
     * 低电量提醒弹窗
     */
    public static boolean showTipElectricityDialog(String Electricity, String remaingDays, String deviceMac) {
        AppActivity activity = (AppActivity) ActivityManager.getInstance().getTopActivity();


        // Low-battery alerts are suppressed on the login and registration screens, where the user
        // is not yet in the main flow.
        if (activity instanceof LoginActivity||activity instanceof RegisterActivity){
            return false;
        }
        if (tipElectricityDialog == null) {
            // The top activity is read again here, and a null result returns without building the
            // dialog.
            AppActivity topActivity = (AppActivity) ActivityManager.getInstance().getTopActivity();
            if (topActivity == null) return false;
            MessageDialog.Builder builder =  new MessageDialog.Builder(topActivity)
                    .setContentView(R.layout.common_tip_electricity_dialog)
                    .setBackground(R.id.ll_content, R.drawable.bg_dialog_circle)
                    .setTitle("提示")
                    .setMessage("内容");
            builder.setOnClickListener(R.id.btn_dialog_custom_ok, (dialog, button) -> {
                dialog.dismiss();
                tipElectricityDialog = null;
            });
            builder.setOnClickListener(R.id.btn_dialog_custom_not_alarm, (dialog, button) -> {
                // Clears the low-battery event for this MAC in EventManager before closing, which
                // the plain OK button does not do.
                EventManager.getInstance().putLowBatteryEventMap(deviceMac,false);
                dialog.dismiss();
                tipElectricityDialog = null;
            });
            builder.setCanceledOnTouchOutside(false);
            tipElectricityDialog = builder;
            AppCompatTextView textView = builder.findViewById(R.id.tv_electricity);
            // The level is shown with "%" and the remaining days with "天" appended to the strings
            // as given.
            textView.setText(Electricity + "%");
            AppCompatTextView remainingTimeView = builder.findViewById(R.id.tv_remaining_time);
            remainingTimeView.setText(remaingDays + "天");
            tipElectricityDialog.create();
        }
        if (!tipElectricityDialog.isShowing()) {
            tipElectricityDialog.show();
        }
        return false;
    }

    /**
     * 判断距上次拉取是否已超时，需要自动拉取历史数据
     */
    public static boolean needGetHistoryValue(long lastTime) {
        long outtime = System.currentTimeMillis() - lastTime;

        // autoGetHistoryValue is a constant true, so in practice only the elapsed time decides.
        if (getAutoGetHistoryValue() && outtime > getAutoGetHistoryValue_outtime()) {
            return true;
        }
        return false;
    }

    public static boolean getAutoGetHistoryValue(){
        return autoGetHistoryValue;
    }

    public static long getAutoGetHistoryValue_outtime(){
        return autoGetHistoryValue_outtime;
    }

    public static boolean getCalibrationDeviceTime() {
        return calibrationDeviceTime;
    }
}
