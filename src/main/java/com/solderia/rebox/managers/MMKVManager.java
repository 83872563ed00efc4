/*
 * Wraps several named MMKV stores behind one lazily created singleton, with typed getters and
 * setters for app flags, login tokens, profile fields, reminder settings, the measured person,
 * device bookkeeping and cached firmware-version data. The constructor opens every store once, so
 * MMKV must already be initialized before the first getInstance call. Most accessors are a single
 * encode or decode with a fixed key, and the default passed to decode decides what a fresh install
 * sees. Firmware beans and per-MAC device states are kept as Gson JSON text in the login store,
 * and the two firmware beans are also held in memory after the first read or any write.
 */
package com.solderia.rebox.managers;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.solderia.rebox.bean.DeviceState;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.module.preview.otaupdate.http.api.GetLastVersionApi;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

/**
 * Each constant below is only a key string; the store it lives in is decided by the accessor that
 * uses it. For example, MMKV_GUIDE_FIRST and MMKV_AGREE_PRIVACY sit in the current-user store,
 * while the KickBan and floating-ball keys sit in the app-setting store. Keys must be unique
 * within a store, because one MMKV file is one flat key space.
 */
public class MMKVManager {
    /**
     * Keys for two cached firmware-version JSON strings, both written to the login store. The
     * plain and XTC entries are independent, so writing one never touches the other.
     */
    public static final String MMKV_FIRMWARE_VERSION = "MMKV_FIRMWARE_VERSION";
    public static final String MMKV_FIRMWARE_VERSION_XTC = "MMKV_FIRMWARE_VERSION_XTC";

    /**
     * Key of the mode flag in the current-user store. Its stored key text differs from the
     * constant name, so code reading the raw store must use the value, not the name.
     */
    private static final String MMKV_MODE = "MMKV_BLANKBACK";
    /**
     * Holds the single instance; it and its stores then stay alive for the rest of the process.
     */
    private static MMKVManager sInstance;
    //-------------------------------------功能-----------------------------------
    //引导页 首次
    public static final String MMKV_GUIDE_FIRST = "MMKV_GUIDE_FIRST";

    //隐私政策
    public static final String MMKV_AGREE_PRIVACY = "MMKV_AGREE_PRIVACY";

    //-------------------------------------首次使用流程-----------------------------------
    //引导手册 指南数据
    private final MMKV mGuidanceManualDataMMKV;
    /**
     * Completion flags for the onboarding steps. Every guidance getter reads them with a default
     * of false, so a fresh install starts with each step unfinished.
     */
    public static final String MMKV_GuidanceManualData_First_Use_Introduce_Passed = "MMKV_GuidanceManualData_First_Use_Introduce_Passed";
    public static final String MMKV_GuidanceManualData_Product_Overview_Passed = "MMKV_GuidanceManualData_Product_Overview_Passed";
    public static final String MMKV_GuidanceManualData_App_Setting_Passed = "MMKV_GuidanceManualData_App_Setting_Passed";
    public static final String MMKV_GuidanceManualData_App_Setting_Skip_Ignore_Battery = "MMKV_GuidanceManualData_App_Setting_Skip_Ignore_Battery";
    public static final String MMKV_GuidanceManualData_Ready_Use_Passed = "MMKV_GuidanceManualData_Ready_Use_Passed";

    //App设置 常用值存储
    private final MMKV mAppSettingValueDataMMKV;
    /**
     * Display and hint switches in the app-setting store. The three Tip getters default to true,
     * so a hint shows until its setter stores false; dark mode and RSSI default to false.
     */
    public static final String MMKV_AppSettingValueData_OnDarkMode = "MMKV_AppSettingValueData_OnDarkMode";
    public static final String MMKV_AppSettingValueData_ViewRSSI = "MMKV_AppSettingValueData_ViewRSSI";
    public static final String MMKV_AppSettingValueData_TipInfo = "MMKV_AppSettingValueData_TipInfo";
    public static final String MMKV_AppSettingValueData_TipEnterr_BackPer = "MMKV_AppSettingValueData_TipEnterr_BackPer";
    public static final String MMKV_AppSettingValueData_TipReportSeclet5Day = "MMKV_AppSettingValueData_TipReportSeclet5Day";
    //-------------------------------------------------------------------------------------

    //V3 首次使用首页
    public static final String MMKV_V3_FIRST_USE_HOME_PAGE = "MMKV_V3_FIRST_USE_HOME_PAGE";
    //V3 首次使用个人中心页
    public static final String MMKV_V3_FIRST_USE_PERSON_CENTER_PAGE = "MMKV_V3_FIRST_USE_PERSON_CENTER_PAGE";

    //卡班提醒 设置值保存
    public static final String MMKV_KickBan_Switch = "MMKV_KickBan_Switch";
    /**
     * Read with a default of 35.9 when nothing has been saved.
     */
    public static final String MMKV_KickBan_Temperature = "MMKV_KickBan_Temperature";
    public static final String MMKV_ENABLE_TEMPERATURE_FLOATING_BALL = "MMKV_ENABLE_TEMPERATURE_FLOATING_BALL";


    //登录数据
    private final MMKV mLoginDataMMKV;
    /**
     * The stored key text is MMKV_LoginService, which differs from the constant name;
     * getLoginServer and setLoginServer both use it.
     */
    private static final String MMKV_LoginServer = "MMKV_LoginService";
    public static final String MMKV_LoginData = "MMKV_LoginData_Password";
    public static final String MMKV_LoginData_IsSave = "MMKV_LoginData_IsSavePassword";
    public static final String MMKV_LoginData_IsAutoLogin = "MMKV_LoginData_IsAutoLogin";
    public static final String MMKV_LoginData_LoginName = "MMKV_LoginData_LoginName";
    public static final String MMKV_LoginData_UserId = "MMKV_LoginData_UserId";
    /**
     * The token keys are private, so other code reaches the tokens only through the token
     * accessors here or through the raw store from getmLoginDataMMKV.
     */
    private static final String MMKV_AccessToken = "MMKV_AccessToken";
    private static final String MMKV_RefreshToken = "MMKV_RefreshToken";

    //当前登录用户数据
    private final MMKV mCurrentUserDataMMKV;
    /**
     * Profile keys. Most getters return the text 未知 when a key is absent, but Photo and Province
     * use the single-argument decode and return null instead.
     */
    public static final String MMKV_CurrentUserData_Birth = "MMKV_CurrentUserData_Birth";
    public static final String MMKV_CurrentUserData_City = "MMKV_CurrentUserData_City";
    public static final String MMKV_CurrentUserData_Email = "MMKV_CurrentUserData_Email";
    public static final String MMKV_CurrentUserData_Mobile = "MMKV_CurrentUserData_Mobile";
    public static final String MMKV_CurrentUserData_Nickname = "MMKV_CurrentUserData_Nickname";
    public static final String MMKV_CurrentUserData_Photo = "MMKV_CurrentUserData_Photo";
    public static final String MMKV_CurrentUserData_Province = "MMKV_CurrentUserData_Province";
    public static final String MMKV_CurrentUserData_Sex = "MMKV_CurrentUserData_Sex";
    //第一次安装
    public static final String MMKV_First_UseApp = "MMKV_First_UseApp";

    //默认值
    public static final String MMKV_HighTeminder_Default1 = "Default1";
    public static final String MMKV_HighTeminder_Default2 = "Default2";
    public static final String MMKV_HighTeminder_Default3 = "Default3";
    public static final String MMKV_HighTeminder_Customize1 = "Customize1";
    public static final String MMKV_HighTeminder_Customize2 = "Customize2";

    //提醒 设置值保存
    private final MMKV mTeminderDataMMKV;
    /**
     * Only MMKV_Teminder_IntervalTime has a typed accessor in this class; the other keys can be
     * used only through the raw store returned by getmTeminderDataMMKV.
     */
    public static final String MMKV_Teminder_IntervalTime = "MMKV_Teminder_IntervalTime";
    public static final String MMKV_Teminder_Exist = "MMKV_Teminder_Exist";
    public static final String MMKV_Teminder_ON = "MMKV_Teminder_ON";
    public static final String MMKV_Teminder_Customize  = "MMKV_Teminder_Customize";
    public static final String MMKV_Teminder_Postion = "MMKV_Teminder_Postion";
    public static final String MMKV_Teminder_Name = "MMKV_Teminder_Name";
    public static final String MMKV_Teminder_Ringtone = "MMKV_Teminder_Ringtone";
    public static final String MMKV_Teminder_Temperature = "MMKV_Teminder_Temperature";
    public static final String MMKV_Teminder_Vibrate_ON = "MMKV_Teminder_Vibrate_ON";
    public static final String MMKV_Teminder_Bell_ON = "MMKV_Teminder_Bell_ON";

    //分析页面 保存当前 测量者信息
    private final MMKV mCurrentTestUserDataMMKV;
    /**
     * Only the id has a typed accessor; the name key is reachable only through
     * getmCurrentTestUserDataMMKV.
     */
    public static final String MMKV_CurrentTestUser_Id= "MMKV_CurrentTestUser_Id";
    public static final String MMKV_CurrentTestUser_Name= "MMKV_CurrentTestUser_Name";

    //测量结果时长策略 对应的设备及有效值保存
    private final MMKV mTemperaturemeasureLimitedTimeDataMMKV;
    /**
     * Device id, MAC and last valid reading share one store but are written independently. Setting
     * a new device id leaves the old MAC and last value in place until they are overwritten.
     */
    public static final String MMKV_TemperaturemeasureLimitedTime_Current_DeviceId= "MMKV_TemperaturemeasureLimitedTime_Current_DeviceId";
    public static final String MMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue= "MMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue";
    /**
     * 当前设备的MAC地址
     */
    public static final String MMKV_TemperaturemeasureLimitedTime_Current_DeviceMac = "MMKV_TemperaturemeasureLimitedTime_Current_DeviceMac";

    /**
     * Opens one MMKV file per data group by id. The ids are the on-disk names, so changing one
     * orphans the data saved under the old id and starts that group from its defaults.
     */
    private MMKVManager() {
        mGuidanceManualDataMMKV = MMKV.mmkvWithID("guidance_manual_data");

        mAppSettingValueDataMMKV = MMKV.mmkvWithID("app_setting_value_data");

        mLoginDataMMKV = MMKV.mmkvWithID("login_data");

        mCurrentUserDataMMKV = MMKV.mmkvWithID("current_user_data");

        mTeminderDataMMKV = MMKV.mmkvWithID("teminder_data");

        mCurrentTestUserDataMMKV = MMKV.mmkvWithID("current_testuser_data");

        mTemperaturemeasureLimitedTimeDataMMKV=MMKV.mmkvWithID("temperaturemeasure_limitedtime_data");
    }

    /**
     * Creates the instance on first use, and that first call opens all seven stores. It must come
     * after MMKV is initialized in the process, because mmkvWithID fails when the library has not
     * been initialized.
     */
    public static MMKVManager getInstance() {
        if (sInstance == null) {
            synchronized (MMKVManager.class) {
                sInstance = new MMKVManager();
            }
        }
        return sInstance;
    }

    /**
     * Both V3 first-use flags default to true, so a page counts as first use until
     * setV3FirstUseHomePage or setV3FirstUsePersonCenter stores false.
     */
    public boolean isV3FirstUseHomePage() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_V3_FIRST_USE_HOME_PAGE, true);
    }

    public boolean isV3FirstUsePersonCenter() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_V3_FIRST_USE_PERSON_CENTER_PAGE, true);
    }

    /**
     * Off when never set; enableTemperatureFloatingBall writes the same key.
     */
    public boolean isEnableTemperatureFloatingBall() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_ENABLE_TEMPERATURE_FLOATING_BALL, false);
    }

    public void enableTemperatureFloatingBall(boolean b) {
        mAppSettingValueDataMMKV.encode(MMKV_ENABLE_TEMPERATURE_FLOATING_BALL, b);
    }

    public void setV3FirstUseHomePage(boolean getFirst) {
        mAppSettingValueDataMMKV.encode(MMKV_V3_FIRST_USE_HOME_PAGE, getFirst);
    }

    public void setV3FirstUsePersonCenter(boolean getFirst) {
        mAppSettingValueDataMMKV.encode(MMKV_V3_FIRST_USE_PERSON_CENTER_PAGE, getFirst);
    }
//提醒
    public boolean getMMKV_KickBan_Remind() {
        // The KickBan switch defaults to off.
        return mAppSettingValueDataMMKV.decodeBool(MMKV_KickBan_Switch, false);
    }

    public void setMMKV_KickBan_Remind(boolean switchs) {
        mAppSettingValueDataMMKV.encode(MMKV_KickBan_Switch, switchs);
    }
//温度
    public float getMMKV_KickBan_Temperature() {
        // Returns 35.9 until setMMKV_KickBan_Temperature stores a value. The value is kept as a
        // float, so any number comes back at float precision.
        return mAppSettingValueDataMMKV.decodeFloat(MMKV_KickBan_Temperature,35.9f);
    }

    public void setMMKV_KickBan_Temperature(float temperature) {
        mAppSettingValueDataMMKV.encode(MMKV_KickBan_Temperature, temperature);
    }


    /**
     * 返回 MMKV 对象
     * 需要自己封装方法对值进行获取和存储
     *
     * @return MMKV
     */
    public MMKV getmGuidanceManualDataMMKV() {
        return mGuidanceManualDataMMKV;
    }

    //首次使用如何使用这个程序——完成标志位
    public boolean getGuidanceManualDataFirstUseIntroducePassed() {
        return mGuidanceManualDataMMKV.decodeBool(MMKV_GuidanceManualData_First_Use_Introduce_Passed, false);
    }

    public void setGuidanceManualDataFirstUseIntroducePassed(boolean b) {
        mGuidanceManualDataMMKV.encode(MMKV_GuidanceManualData_First_Use_Introduce_Passed, b);
    }

    //产品概述完成标志位
    public boolean getGuidanceManualDataProductOverviewPassed() {
        return mGuidanceManualDataMMKV.decodeBool(MMKV_GuidanceManualData_Product_Overview_Passed, false);
    }

    public void setGuidanceManualDataProductOverviewPassed(boolean b) {
        mGuidanceManualDataMMKV.encode(MMKV_GuidanceManualData_Product_Overview_Passed, b);
    }

    //应用程序设置完成标志位
    public boolean getGuidanceManualDataAppSettingPassed() {
        return mGuidanceManualDataMMKV.decodeBool(MMKV_GuidanceManualData_App_Setting_Passed, false);
    }

    public void setGuidanceManualDataAppSettingPassed(boolean b) {
        mGuidanceManualDataMMKV.encode(MMKV_GuidanceManualData_App_Setting_Passed, b);
    }

    //跳过 忽略电池优化设置操作标志位
    public boolean getGuidanceManualDataAppSettingSkipIgnoreBattery() {
        // Marks a skip rather than a pass; like the other guidance flags it reads false until set.
        return mGuidanceManualDataMMKV.decodeBool(MMKV_GuidanceManualData_App_Setting_Skip_Ignore_Battery, false);
    }

    public void setGuidanceManualDataAppSettingSkipIgnoreBattery(boolean b) {
        mGuidanceManualDataMMKV.encode(MMKV_GuidanceManualData_App_Setting_Skip_Ignore_Battery, b);
    }

    //产品准备使用完成标志位
    public boolean getGuidanceManualDataProductReadyUsePassed() {
        return mGuidanceManualDataMMKV.decodeBool(MMKV_GuidanceManualData_Ready_Use_Passed, false);
    }

    public void setGuidanceManualDataProductReadyUsePassed(boolean b) {
        mGuidanceManualDataMMKV.encode(MMKV_GuidanceManualData_Ready_Use_Passed, b);
    }


    /**
     * 返回App设置 常用值存储 对象
     * 需要自己封装方法对值进行获取和存储
     *
     * @return MMKV
     */
    public MMKV getmAppSettingValueDataMMKV() {
        return mAppSettingValueDataMMKV;
    }

    //主题模式（日、夜）
    public boolean getOnDarkMode() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_AppSettingValueData_OnDarkMode, false);
    }

    public void setOnDarkMode(boolean isOn) {
        mAppSettingValueDataMMKV.encode(MMKV_AppSettingValueData_OnDarkMode, isOn);
    }

    //显示信号强度
    public boolean getViewRSSI() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_AppSettingValueData_ViewRSSI, false);
    }

    public void setViewRSSI(boolean mViewRSSI) {
        mAppSettingValueDataMMKV.encode(MMKV_AppSettingValueData_ViewRSSI, mViewRSSI);
    }

    //提示信息 是否显示
    public boolean getViewTipInfo() {
        // Defaults to true, so the tip shows on a fresh install until a caller stores false; the
        // next two tip getters follow the same rule.
        return mAppSettingValueDataMMKV.decodeBool(MMKV_AppSettingValueData_TipInfo, true);
    }

    public void setViewTipInfo(boolean mViewInfo) {
        mAppSettingValueDataMMKV.encode(MMKV_AppSettingValueData_TipInfo, mViewInfo);
    }

    //后台权限提示 是否显示
    public boolean getViewTipEnterBackPer() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_AppSettingValueData_TipEnterr_BackPer, true);
    }

    public void setViewTipEnterBackPer(boolean mViewTipEnterBackPer) {
        mAppSettingValueDataMMKV.encode(MMKV_AppSettingValueData_TipEnterr_BackPer, mViewTipEnterBackPer);
    }

    //查看报告界面 用户选择了5天的时间范围
    public boolean getViewTipReportSeclet5Day() {
        return mAppSettingValueDataMMKV.decodeBool(MMKV_AppSettingValueData_TipReportSeclet5Day, true);
    }

    public void setViewTipReportSeclet5Day(boolean mViewTipEnterBackPer) {
        mAppSettingValueDataMMKV.encode(MMKV_AppSettingValueData_TipReportSeclet5Day, mViewTipEnterBackPer);
    }

    /**
     * 返回登录数据 对象
     * @return MMKV
     */
    public MMKV getmLoginDataMMKV() {
        return mLoginDataMMKV;
    }

    public long getUserId() {
       // Returns 0 when no id is stored, because the single-argument decodeLong defaults to 0.
       // Callers cannot tell an unset id from an id of 0.
       return mLoginDataMMKV.decodeLong(MMKV_LoginData_UserId);
    }
    public String getUserId2() {
        // Same stored value as getUserId, turned into text: 12345 gives "12345", and an unset id
        // gives "0".
        return mLoginDataMMKV.decodeLong(MMKV_LoginData_UserId)+"";
    }
    public void setUserId(long mUserId) {
        mLoginDataMMKV.encode(MMKV_LoginData_UserId, mUserId);
    }

    public void setAccessToken(String token){
        mLoginDataMMKV.encode(MMKV_AccessToken,token);
    }

    public String getAccessToken(){
        // Returns an empty string when no token was saved, not null; getRefreshToken behaves the
        // same way.
        return mLoginDataMMKV.decodeString(MMKV_AccessToken,"");
    }
    public void setRefreshToken(String token){
        mLoginDataMMKV.encode(MMKV_RefreshToken,token);
    }

    public String getRefreshToken(){
        return mLoginDataMMKV.decodeString(MMKV_RefreshToken,"");
    }

    public void setLoginServer(String url){
        mLoginDataMMKV.encode(MMKV_LoginServer,url);
    }

    public String getLoginServer(){
        // Reads the key text MMKV_LoginService and returns an empty string when unset.
        return mLoginDataMMKV.decodeString(MMKV_LoginServer,"");
    }

    /**
     * 返回当前用户数据 对象
     * @return MMKV
     */
    public MMKV getmCurrentUserDataMMKV() {
        return mCurrentUserDataMMKV;
    }

    //出生日期
    public String getMMKV_CurrentUserData_Birth() {
        // Returns 未知 when the key is absent; the City, Email, Mobile and Nickname getters use the
        // same default.
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Birth, "未知");
    }

    public void setMMKV_CurrentUserData_Birth(String mCurrentUserData_Birth) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Birth, mCurrentUserData_Birth);
    }

    //城市
    public String getMMKV_CurrentUserData_City() {
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_City, "未知");
    }

    public void setMMKV_CurrentUserData_City(String mCurrentUserData_City) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_City, mCurrentUserData_City);
    }

    //邮箱
    public String getMMKV_CurrentUserData_Email() {
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Email, "未知");
    }

    public void setMMKV_CurrentUserData_Email(String mCurrentUserData_Email) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Email, mCurrentUserData_Email);
    }

    //电话
    public String getMMKV_CurrentUserData_Mobile() {
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Mobile, "未知");
    }

    public void setMMKV_CurrentUserData_Mobile(String mCurrentUserData_Mobile) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Mobile, mCurrentUserData_Mobile);
    }

    //昵称
    public String getMMKV_CurrentUserData_Nickname() {
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Nickname,"未知");
    }

    public void setMMKV_CurrentUserData_Nickname(String mCurrentUserData_Nickname) {
        // String concatenation turns a null argument into the four-character text null, so that
        // text is stored instead of the key being cleared.
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Nickname,""+ mCurrentUserData_Nickname);
    }

    //头像
    public String getMMKV_CurrentUserData_Photo() {
        // Uses the single-argument decode, so an absent photo gives null rather than 未知.
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Photo);
    }

    public void setMMKV_CurrentUserData_Photo(String mCurrentUserData_Photo) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Photo, mCurrentUserData_Photo);
    }
    //首次使用APP
    public boolean getMMKV_First_UseApp() {
        // No default is given, so an unset flag reads as false.
        return mCurrentUserDataMMKV.decodeBool(MMKV_First_UseApp);
    }

    public void setMMKV_First_UseApp(boolean mCurrentUserData_Photo) {
        mCurrentUserDataMMKV.encode(MMKV_First_UseApp,mCurrentUserData_Photo);
    }

    //引导页 首次
    public boolean getMMKV_First_Guide() {
        // Stored in the current-user store even though the key is declared with the general
        // feature keys. It defaults to false.
        return mCurrentUserDataMMKV.decodeBool(MMKV_GUIDE_FIRST,false);
    }

    public void setMMKV_First_Guide(boolean mCurrentUserData_Photo) {
        mCurrentUserDataMMKV.encode(MMKV_GUIDE_FIRST,mCurrentUserData_Photo);
    }

    //隐私政策
    public boolean getMMKV_AGREE_PRIVACY() {
        return mCurrentUserDataMMKV.decodeBool(MMKV_AGREE_PRIVACY,false);
    }

    public void setMmkvMode(boolean mode){
        // Writes the flag that getMMKVMode reads back, under key MMKV_BLANKBACK in the
        // current-user store.
        mCurrentUserDataMMKV.encode(MMKV_MODE,mode);
    }

    /**
     * 是否单用户
     */
    public boolean getMMKVMode(){
        return mCurrentUserDataMMKV.decodeBool(MMKV_MODE, false);
    }
    public void setMMKV_AGREE_PRIVACY(boolean mCurrentUserData_Photo) {
        mCurrentUserDataMMKV.encode(MMKV_AGREE_PRIVACY,mCurrentUserData_Photo);
    }

    //省份
    public String getMMKV_CurrentUserData_Province() {
        // Returns null when absent, unlike most other profile getters.
        return mCurrentUserDataMMKV.decodeString(MMKV_CurrentUserData_Province);
    }

    public void setMMKV_CurrentUserData_Province(String mCurrentUserData_Province) {
        mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Province, mCurrentUserData_Province);
    }

    //性别
    public Integer getMMKV_CurrentUserData_Sex() {
        // The int result is boxed, so the getter never returns null; an unset value reads as 0.
        return mCurrentUserDataMMKV.decodeInt(MMKV_CurrentUserData_Sex);
    }

    public void setMMKV_CurrentUserData_Sex(Integer mCurrentUserData_Sex) {
        try {
            // A null argument makes intValue throw inside the try. The exception is caught and
            // ignored, so the previously stored value stays in place.
            mCurrentUserDataMMKV.encode(MMKV_CurrentUserData_Sex, mCurrentUserData_Sex.intValue());
        } catch (Exception e) {
        }
    }


    /**
     * 返回保存提醒设置的数据 对象
     * 需要自己封装方法对值进行获取和存储
     *
     * @return MMKV
     */
    public MMKV getmTeminderDataMMKV() {
        return mTeminderDataMMKV;
    }

    public long getTeminderIntervalTime() {
        // Defaults to 5*60*1000 = 300000 ms, five minutes, when nothing has been saved. The setter
        // also takes milliseconds.
        return mTeminderDataMMKV.decodeLong(MMKV_Teminder_IntervalTime,5*60*1000);
    }

    public void setTeminderIntervalTime(long millis) {
        mTeminderDataMMKV.encode(MMKV_Teminder_IntervalTime, millis);
    }

    /**
     * 返回分析页面 保存当前 测量者信息
     * @return MMKV
     */
    public MMKV getmCurrentTestUserDataMMKV() {
        return mCurrentTestUserDataMMKV;
    }

    public long getCurrentTestUserId() {
        // Returns 0 when no measured person has been saved.
        return mCurrentTestUserDataMMKV.decodeLong(MMKV_CurrentTestUser_Id);
    }

    public void setCurrentTestUserId(long mCurrentTestUser_Id) {
        mCurrentTestUserDataMMKV.encode(MMKV_CurrentTestUser_Id, mCurrentTestUser_Id);
    }

    /**
     * 返回测量时长策略 MMKV
     * @return MMKV
     */
    public MMKV getmTemperaturemeasureLimitedTimeDataMMKV() {
        return mTemperaturemeasureLimitedTimeDataMMKV;
    }

    public void setTemperaturemeasureLimitedTimeCurrentDeviceId(long deviceId){
        // Goes through the getter rather than the field; both reach the same store.
        getmTemperaturemeasureLimitedTimeDataMMKV().encode(MMKV_TemperaturemeasureLimitedTime_Current_DeviceId,deviceId);
    }

    public long getTemperaturemeasureLimitedTimeCurrentDeviceId(){
        return getmTemperaturemeasureLimitedTimeDataMMKV().decodeLong(MMKV_TemperaturemeasureLimitedTime_Current_DeviceId);
    }

    public String getMMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue() {
        // Returns the key string itself, not the stored value, so callers can use that entry on
        // the raw store. The stored number comes from
        // getTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue.
        return MMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue;
    }

    public void setTemperaturemeasureLimitedTimeCurrentDeviceMac(String deviceMac){
        getmTemperaturemeasureLimitedTimeDataMMKV().encode(MMKV_TemperaturemeasureLimitedTime_Current_DeviceMac,deviceMac);
    }

    public String getTemperaturemeasureLimitedTimeCurrentDeviceMac(){
        // Returns an empty string when no MAC has been saved.
        return getmTemperaturemeasureLimitedTimeDataMMKV().decodeString(MMKV_TemperaturemeasureLimitedTime_Current_DeviceMac,"");
    }

    /**
     * 设置当前设备测量的有效值
     * @param value
     */
    public void setTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue(double value){
        // Stored at double precision. The getter narrows it to float, so 36.7 comes back as the
        // nearest float to 36.7.
        getmTemperaturemeasureLimitedTimeDataMMKV().encode(MMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue,value);
    }

    /**
     * Returns 0 when nothing has been stored.
     */
    public float getTemperaturemeasureLimitedTimeCurrentTestResultsLastValidValue(){
        // the value is stored as a double
        return (float) getmTemperaturemeasureLimitedTimeDataMMKV().decodeDouble(MMKV_TemperaturemeasureLimitedTime_Current_TestResultsLastValidValue,0);
    }


    /**
     * In-memory copy of the parsed firmware bean, shared by its getter and setter.
     */
    GetLastVersionApi.ResponseDataBean.DataBean dataBean;
    /**
     * Returns the cached bean if there is one; otherwise it parses the JSON from the login store.
     * Missing or empty text returns null without caching. A parse failure is reported to
     * CrashReport and returns null, so the next call tries again. Once the bean is cached, the
     * field wins over storage, so removing MMKV_FIRMWARE_VERSION through removeKey does not change
     * what this method returns in the current process.
     */
    public GetLastVersionApi.ResponseDataBean.DataBean getDataBeanFirmwareVersion() {
        if (dataBean != null) return dataBean;
        String getStr = mLoginDataMMKV.decodeString(MMKV_FIRMWARE_VERSION);
        if (TextUtils.isEmpty(getStr)) return null;
        try {
            dataBean = GsonUtils.fromJson(getStr, GetLastVersionApi.ResponseDataBean.DataBean.class);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return dataBean;
    }

    public DeviceState getDeviceStateByMAC(String MAC) {
        // Device states are keyed by the MAC string exactly as given, with no normalisation, so
        // the same spelling used in setDeviceStateByMAC must be used here.
        String getStr = mLoginDataMMKV.decodeString(MAC);
        if (TextUtils.isEmpty(getStr)) {
            return null;
        }
        try {
            // Bad JSON falls through to the catch, is reported to CrashReport, and yields null,
            // just as a missing entry does.
            return GsonUtils.fromJson(getStr, DeviceState.class);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return null;
    }

    public void setDeviceStateByMAC(String MAC, DeviceState dataBean) {
        // Serialised to JSON text in the login store. That key space is shared with the login
        // keys, so a MAC string equal to one of those keys would overwrite that entry.
        mLoginDataMMKV.encode(MAC, GsonUtils.toJson(dataBean));
    }

    public void setDataBeanFirmwareVersion(GetLastVersionApi.ResponseDataBean.DataBean dataBean) {
        // Sets the cache first and then the store, so the getter returns this object without
        // parsing.
        this.dataBean = dataBean;
        mLoginDataMMKV.encode(MMKV_FIRMWARE_VERSION, GsonUtils.toJson(dataBean));
    }

    /**
     * Separate cache for the XTC bean, following the same rules as dataBean under its own key.
     */
    GetLastVersionApi.ResponseDataBean.DataBean dataBeanXTC;
    /**
     * Same flow as getDataBeanFirmwareVersion, but it reads MMKV_FIRMWARE_VERSION_XTC and fills
     * dataBeanXTC.
     */
    public GetLastVersionApi.ResponseDataBean.DataBean getDataBeanFirmwareVersionXTC() {
        if (dataBeanXTC != null) return dataBeanXTC;
        String getStr = mLoginDataMMKV.decodeString(MMKV_FIRMWARE_VERSION_XTC);
        if (TextUtils.isEmpty(getStr)) {
            return null;
        }
        try {
            dataBeanXTC = GsonUtils.fromJson(getStr, GetLastVersionApi.ResponseDataBean.DataBean.class);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return dataBeanXTC;
    }
    public void setDataBeanFirmwareVersionXTC(GetLastVersionApi.ResponseDataBean.DataBean dataBeanXTC) {
        // Updates the XTC cache and then its stored JSON, leaving the plain firmware entry
        // untouched.
        this.dataBeanXTC = dataBeanXTC;
        mLoginDataMMKV.encode(MMKV_FIRMWARE_VERSION_XTC, GsonUtils.toJson(dataBeanXTC));
    }

    public void removeKey(String key){
        // Removes a key only from the login store, which holds the tokens, the firmware JSON and
        // the MAC-keyed device states. The in-memory firmware caches are not cleared.
        mLoginDataMMKV.remove(key);
    }

    String filepath;
    public  String getfilepath() {
        // Reads the literal key MMKV_filepath in the current-user store; the single-argument
        // decode yields null when it is unset.
        filepath=mCurrentUserDataMMKV.decodeString("MMKV_filepath");
        return mCurrentUserDataMMKV.decodeString("MMKV_filepath");
    }

    public  void setFilepath(String filepath) {

       // Writes to the same literal key that getfilepath reads.
       mCurrentUserDataMMKV.encode("MMKV_filepath",filepath);
    }

    public void putMaxSelection(String mac, int max) {
        // The MAC goes through macAddrRemoveDelimiter before it is used as a key in the
        // current-user store, unlike the device-state keys. getMaxSelection applies the same step,
        // so put and get reach the same entry for the same input.
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        mCurrentUserDataMMKV.encode(mac, max);
    }

    public int getMaxSelection(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        // Returns 0 when no maximum has been saved for that address.
        return mCurrentUserDataMMKV.decodeInt(mac, 0);
    }
}
