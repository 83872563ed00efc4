/*
 * Drives the high-temperature alarms: it checks incoming temperature readings against alarm
 * thresholds and, when one is crossed, plays a ringtone or vibration through SoundPlayer and shows
 * a reminder dialog on the top activity's UI thread. The singleton loads saved alarm state and
 * thresholds from SharedPreferences on first use, and its setters write changes back. Three
 * checkToAlert overloads take different inputs. One uses global MMKV reminder settings, one uses
 * per-device AlarmDeviceBean rows looked up by address, and one uses a caller-supplied threshold
 * list with per-address cancel records. The ringtone table is built once by reflection over the
 * raw resources.
 */
package com.solderia.rebox.managers.alarm;

import android.app.Activity;
import android.text.TextUtils;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.DecimalUtils;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.RemoteViewUtil;
import com.solderia.rebox.database.AlarmDeviceBean;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
import com.solderia.rebox.managers.ActivityManager;
import com.solderia.rebox.managers.DeviceTemperatureManager;
import com.solderia.rebox.managers.DeviceTestUserManger;
import com.solderia.rebox.managers.MMKVManager;
import com.solderia.rebox.managers.SharedPreferencesManager;
import com.solderia.rebox.model.MaxTempBean;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminder;
import com.solderia.rebox.module.temperaturereminder.bean.HighTeminderModel;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AlarmManager {
    private static AlarmManager mInstance = null;

    public static final float VALUE_TEMP_DELTA = 0.2f;//体温偏差
    private float mUserSetAlarmTemp;             //用户设置的提醒体温

    /**
     * Maps a raw resource field name to its resource id. The static block fills it once, and
     * getRingsTones only reads it.
     */
    private static Map<String, Integer> sRingTones = new Hashtable<>();
    /**
     * The "ringstone02" initializer is only a fallback. loadAlarmStateAndValue replaces it with
     * the saved "ALARM_TONE" value, and setDefaultRingtone updates both the field and the saved
     * value.
     */
    private static String sDefaultRingtone = "ringstone02";
    private boolean isCurTimeCanceled;//用户在当前时刻取消了闹铃

    static {
        // Reflection over R.raw lists every raw resource. Only names starting with "ringstone" are
        // kept, so other audio files never appear as alarm tones.
        Field[] field = R.raw.class.getDeclaredFields();
        LogUtils.i("AlarmManager", "ringstone size: " + field.length);
        for (int i = 0; i < field.length; i++) {
            try {
                // The fields are static ints, so getInt reads the resource id. The class argument
                // is ignored for static fields. Any exception skips just that field and the loop
                // continues.
                int soundId = field[i].getInt(R.raw.class);
                String name = field[i].getName();
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                if (name.startsWith("ringstone")) {
                    sRingTones.put(name, soundId);
                }
            } catch (Exception e) {

            }
        }
    }

    public boolean isPreviousAlarm() {
        return isPreviousAlarm;
    }

    public void setPreviousAlarm(boolean previousAlarm) {
        isPreviousAlarm = previousAlarm;
    }

    private boolean isPreviousAlarm;//之前是否发出过闹铃

    public boolean isCurTimeCanceled() {
        return isCurTimeCanceled;
    }

    public void setCurTimeCanceled(boolean curTimeCanceled) {
        isCurTimeCanceled = curTimeCanceled;
    }

    /**
     * Holds the single user threshold. loadAlarmStateAndValue, setAlarmStateAndValue and
     * setUserSetValue each leave exactly one value in it.
     */
    private List<Float> mUserSetAlarmList = new ArrayList<>();    //用户设置闹铃值
    private List<Float> mSystemSetAlarmList;
    /**
     * The chained assignment makes mTargetAlarmList and mSystemSetAlarmList the same list object.
     * The four system thresholds added in the constructor are therefore visible through both
     * fields.
     */
    private List<Float> mTargetAlarmList = mSystemSetAlarmList = new ArrayList<>();    //系统设置闹铃值

    private float mPreviousValue; //前一个体温值
    private TargetAlarmValue mCurrentTargetValue; //当前比较的目标区间
    private TargetAlarmValue mUserTargetValue;//用户体温区间
    private TargetAlarmValue mSystemTargetValue;//默认体温区间
    private OnAlertListener mOnAlertListener;
    private SoundPlayer mPlayer;

    /**
     * Read once when the singleton is built, and changed later only through setIntervalTime. The
     * two-argument checkToAlert uses this field, while the other two overloads read the interval
     * from MMKV on every call.
     */
    private long intervalTime = MMKVManager.getInstance().getTeminderIntervalTime();

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    private long nextAlertTime = 0;
    private boolean hasUserSetValue = true;            //是否使用用户设定值
    private boolean isAlarmOpen = true;

    private boolean isAlarmWithVibrate = false;//闹铃同时震动

    private boolean isAlarmWithRingVibrate = true;//提示音同时震动

    public boolean isAlarmWithVibrate() {
        return isAlarmWithVibrate;
    }

    /**
     * The new flag is saved under "ALARM_WITH_VIBRATE" at once, so loadAlarmStateAndValue restores
     * it on the next start.
     */
    public void setAlarmWithVibrate(boolean alarmWithVibrate) {
        isAlarmWithVibrate = alarmWithVibrate;
        SharedPreferencesManager.getInstance().setBoolValue("ALARM_WITH_VIBRATE", isAlarmWithVibrate);
    }

    public boolean isAlarmWithRingVibrate() {
        return isAlarmWithRingVibrate;
    }

    public void setAlarmWithRingVibrate(boolean alarmWithRingVibrate) {
        isAlarmWithRingVibrate = alarmWithRingVibrate;
        SharedPreferencesManager.getInstance().setBoolValue("ALARM_WITH_RING_VIBRATE", isAlarmWithRingVibrate);
    }

    public boolean isAlarmOpen() {
        return isAlarmOpen;
    }

    public float getSetAlarmTemp(){
        return mUserSetAlarmTemp;
    }

    /**
     * The order matters. The system list must be filled before it is sorted and wrapped in a
     * TargetAlarmValue. loadAlarmStateAndValue must add the saved user temperature before
     * getUserSetAlarmListAndInitTargetAlarmValue runs, because that method only builds
     * mUserTargetValue from a non-empty list.
     */
    private AlarmManager() {
        mSystemSetAlarmList.add(38.0f);
        mSystemSetAlarmList.add(38.5f);
        mSystemSetAlarmList.add(39.0f);
        mSystemSetAlarmList.add(40.0f);
        mPlayer = new SoundPlayer();
        loadAlarmStateAndValue();
        getSystemSetAlarmListAndInitTargetAlarmValue();
        getUserSetAlarmListAndInitTargetAlarmValue();
    }

    /**
     * Creates the instance on the first call, which also runs the constructor's preference
     * loading. Later calls return the same object.
     */
    public static AlarmManager getInstance() {
        if (mInstance == null) {
            synchronized (AlarmManager.class) {
                mInstance = new AlarmManager();
            }
        }
        return mInstance;
    }

    private void loadAlarmStateAndValue() {
        sDefaultRingtone = SharedPreferencesManager.getInstance().getStringValue("ALARM_TONE", "ringstone02");//闹铃音
        // The state is saved inverted as "IS_ALARM_CLOSED". When nothing has been saved yet, the
        // default of false leaves alarms open.
        isAlarmOpen = !SharedPreferencesManager.getInstance().getBoolValue("IS_ALARM_CLOSED", false);

        isAlarmWithVibrate = SharedPreferencesManager.getInstance().getBoolValue("ALARM_WITH_VIBRATE", false);//闹铃同时震动

        isAlarmWithRingVibrate = SharedPreferencesManager.getInstance().getBoolValue("ALARM_WITH_RING_VIBRATE", true);//提示音同时震动
        // Without a saved value, the user threshold defaults to 38.5.
        mUserSetAlarmTemp = SharedPreferencesManager.getInstance().getFloatValue("ALARM_SET_TEMP", 38.5f);

        mUserSetAlarmList.add(mUserSetAlarmTemp);
    }

    public float getCurAlarmTemp() {
        if (mCurrentTargetValue == null) {
            return 0.0f;
        }
        return mCurrentTargetValue.getTargetValue();
    }

    /**
     * The in-memory threshold and open state are updated first and mUserTargetValue is rebuilt
     * before both values are saved. Readers on this object therefore see the new threshold even
     * before the preferences write finishes.
     */
    public void setAlarmStateAndValue(boolean isSetAlarm, float tempValue) {
        mUserSetAlarmTemp = tempValue;
        isAlarmOpen = isSetAlarm;
        this.mUserSetAlarmList.clear();
        this.mUserSetAlarmList.add(mUserSetAlarmTemp);
        getUserSetAlarmListAndInitTargetAlarmValue();

        SharedPreferencesManager.getInstance().setBoolValue("IS_ALARM_CLOSED", !isAlarmOpen);
        SharedPreferencesManager.getInstance().setFloatValue("ALARM_SET_TEMP", mUserSetAlarmTemp);
    }

    /**
     * 获取系统提醒列表, 并初始化第一个目标体温曲间
     */
    private void getSystemSetAlarmListAndInitTargetAlarmValue() {
        // Takes the first element after sortArray as the starting interval. With the constructor's
        // values, that is 38.0.
        if (mSystemSetAlarmList != null) {
            mSystemSetAlarmList = sortArray(mSystemSetAlarmList);
            if (mSystemSetAlarmList.size() > 0) {
                mSystemTargetValue = new TargetAlarmValue(mSystemSetAlarmList.get(0));
            }
        }
    }

    /**
     * 获取用户提醒列表, 并初始化第一个目标体温曲间
     */
    private void getUserSetAlarmListAndInitTargetAlarmValue() {
        // The size check runs before sorting, so an empty user list leaves the existing
        // mUserTargetValue as it was.
        if (mUserSetAlarmList != null && mUserSetAlarmList.size() > 0) {
            mUserSetAlarmList = sortArray(mUserSetAlarmList);
            if (mUserSetAlarmList.size() > 0) {
                mUserTargetValue = new TargetAlarmValue(mUserSetAlarmList.get(0));
            }
        }
    }

    /**
     * 闹铃自动关闭
     */
    public void onDismissToAutoReset() {
        // Both calls use the last stored reading and the shared target list. When there is no
        // current target they are skipped, but the time-canceled flag is still set.
        if (mCurrentTargetValue != null) {
            mCurrentTargetValue.decideTargetAlarmValue(mPreviousValue, mTargetAlarmList);
            mCurrentTargetValue.cancelAlarm(mPreviousValue, mTargetAlarmList);
        }
        // Records that the user dismissed the alarm at the current moment. isCurTimeCanceled
        // exposes this flag to callers.
        isCurTimeCanceled = true;
    }

    /**
     * 确定体温提醒警戒曲间,并响闹铃
     *
     * @param curTemp 当前体温值
     */
    public void checkToAlert(float curTemp) {
        // Each reminder switch, ringtone and threshold is read from MMKV on every call, so changes
        // in the settings screen take effect with the next reading. Missing keys default to on,
        // "ringstone02" and 38.5.
        boolean defaultTeminderON = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_ON", true);
        boolean defaultTeminderBellON = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Bell_ON", true);
        boolean defaultTeminderVibrateON = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Vibrate_ON", true);
        String defaultTeminderRingtone = MMKVManager.getInstance().getmTeminderDataMMKV().decodeString("MMKV_Teminder_Ringtone", "ringstone02");
        float defaultTeminderTemperature = MMKVManager.getInstance().getmTeminderDataMMKV().decodeFloat("MMKV_Teminder_Temperature", 38.5f);
        // A five-minute fallback that applies only when reading the saved interval throws. The
        // exception is reported to Bugly rather than aborting the check.
        long intervalTime = 5 * 60 * 1000;
        try {
            intervalTime = MMKVManager.getInstance().getTeminderIntervalTime();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        long recentCancelTemperatureReminderTime = AppApplication.getAppApplication().getRecentCancelTemperatureReminder();
        boolean isTimeOut = false;
        long currentTIme = System.currentTimeMillis();
        // The alert can fire again only once more than the interval has passed since the last
        // cancel. For example, with a 300000 ms interval and a cancel 120000 ms ago, isTimeOut
        // stays false.
        if (currentTIme - recentCancelTemperatureReminderTime > intervalTime) {
            isTimeOut = true;
        }
        // All three conditions must hold. For example, a reading of 38.7 against a threshold of
        // 38.5, with reminders on and the cool-down over, plays the sound and queues the dialog.
        if (curTemp >= defaultTeminderTemperature && defaultTeminderON && isTimeOut) {
            mPlayer.playSound(defaultTeminderBellON, defaultTeminderVibrateON, defaultTeminderRingtone);
            Activity curActivity = ActivityManager.getInstance().getTopActivity();
            // The dialog needs the UI thread of a visible activity. With no top activity the sound
            // still plays, but no dialog is shown.
            if (curActivity != null)
                curActivity.runOnUiThread(() -> {
                    String userName = MMKVManager.getInstance().getmCurrentTestUserDataMMKV().decodeString("MMKV_CurrentTestUser_Name");
                    String time = (new SimpleDateFormat("MM.dd HH:mm")).format(new Date());
                    AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                    AppApplication.showHighTemperatureReminderDialog(userName, time, DecimalUtils.formatDecimal(defaultTeminderTemperature));
                });
        } else {
            // When no new alert is due, sound continues as long as the "not cancelled" flag set by
            // an earlier dialog is still true. Otherwise playback is stopped, so each reading
            // either keeps the alarm going or silences it.
            if (AppApplication.getAppApplication().isTouchTemperatureReminderNotCancle()) {
                mPlayer.playSound(defaultTeminderBellON, defaultTeminderVibrateON, defaultTeminderRingtone);
            } else {
                mPlayer.stopPlay();
            }
        }
    }

    /**
     * Keyed by device address. Each entry holds the time and temperature at which the user last
     * cancelled that device's reminder, and the three-argument checkToAlert reads it to decide
     * whether to remind again.
     */
    private HashMap<String, CancelReminder> cancelReminderTimeMap = new HashMap<>();

    public HashMap<String, CancelReminder> getCancelReminderTimeMap() {
        return cancelReminderTimeMap;
    }

    public void setCancelReminderTimeMap(HashMap<String, CancelReminder> cancelReminderTimeMap) {
        this.cancelReminderTimeMap = cancelReminderTimeMap;
    }

    /**
     * Pairs a cancel timestamp in milliseconds with the reminder temperature that was cancelled.
     */
    public static class CancelReminder {
        private long time;
        private float temperature;

        public CancelReminder(long time, float temperature) {
            this.time = time;
            this.temperature = temperature;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }
    }

    private HashMap<String, List<Reminder>> listHashMap = new HashMap<>();

    private HashMap<String, CancelReminder> cancelReminderNotIgnoreHashMap = new HashMap<>();

    public HashMap<String, CancelReminder> getCancelReminderNotIgnoreHashMap() {
        return cancelReminderNotIgnoreHashMap;
    }

    public void setCancelReminderNotIgnoreHashMap(HashMap<String, CancelReminder> cancelReminderNotIgnoreHashMap) {
        this.cancelReminderNotIgnoreHashMap = cancelReminderNotIgnoreHashMap;
    }

    /**
     * The last reminder threshold that fired for each address. The three-argument checkToAlert
     * only alerts for thresholds at or above this value.
     */
    private HashMap<String, Float> reminderTemperature = new HashMap<>();

    public HashMap<String, Float> getReminderTemperature() {
        return reminderTemperature;
    }

    public void setReminderTemperature(HashMap<String, Float> reminderTemperature) {
        this.reminderTemperature = reminderTemperature;
    }

    /**
     * 确定体温提醒警戒曲间,并响闹铃(同一设备)
     *
     * @param curTemp 当前体温值
     */
    public void checkToAlert(String addresss, float curTemp) {
        // Readings from devices that are not bound are ignored entirely.
        if (!AppApplication.getAppApplication().getBindingDevices().contains(addresss))
            return;
        // Keeps a per-device running maximum. A new MaxTempBean is stored only when the reading is
        // strictly higher than the saved maximum.
        Float localTemperature = DeviceTemperatureManager.getMaxTemperature(addresss);
        double maxTemperature = localTemperature.floatValue();
        if (curTemp > maxTemperature) {
            DeviceTemperatureManager.putMaxTemperature(addresss, new MaxTempBean(System.currentTimeMillis(), curTemp));
        }
        List<AlarmDeviceBean> alarmDeviceBeans = DBAlarmUtils.getAlarmDeviceBeanbyMac(addresss);
        for (AlarmDeviceBean alarmDeviceBean : alarmDeviceBeans) {
            // The reading must be strictly above the row's threshold, so a reading equal to it
            // does not alert.
            if (curTemp <= alarmDeviceBean.getTempValue())
                continue;
            // Per-row cool-down. For example, with remindTime at t and the interval at 300000 ms,
            // readings up to t+300000 are skipped.
            if (System.currentTimeMillis() <= alarmDeviceBean.getRemindTime() + intervalTime) {
                continue;
            }
            DeviceTestUser deviceTestUser = DeviceTestUserManger.getInstance().getDeviceTestbyDeviceMac(addresss);
            // These are returns, not continues, so a device without a test user or name stops
            // checking all remaining rows for this reading.
            if (deviceTestUser == null)
                return;
            String userName = deviceTestUser.getTestUserName();
            if (userName == null)
                return;
            boolean isNotify = alarmDeviceBean.getIsNotify();
            boolean isRinging = alarmDeviceBean.getIsRinging();
            boolean isVibrate = alarmDeviceBean.getIsVibrate();
            if (isNotify) {
                Activity curActivity = ActivityManager.getInstance().getTopActivity();
                if (curActivity == null)
                    return;
                // No alert is raised while a screen whose class name contains "RemoteShare" is on
                // top.
                if (curActivity.getClass().getSimpleName().contains("RemoteShare")) {
                    //投屏
                    return;
                }
                // The remind time is stamped and saved before the sound plays, so the next reading
                // for this row falls inside the cool-down.
                alarmDeviceBean.setRemindTime(System.currentTimeMillis());
                DBAlarmUtils.upAlarmDeviceBean(alarmDeviceBean);
                mPlayer.playSound(isRinging, isVibrate, alarmDeviceBean.getRingTone());
                if (isNotify){
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String time = (new SimpleDateFormat("MM.dd HH:mm")).format(new Date());
                            AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                            AppApplication.showHighTemperatureReminderSomeDialog(userName, time, alarmDeviceBean.getTempValue(), addresss);
                        }
                    });
                    // Besides the dialog, the notification text is refreshed with the user's name
                    // and the row's formatted threshold.
                    RemoteViewUtil.addOrRefreshRemoteView(AppApplication.getApplication(), " "+userName+"的体温超过了设定" + DecimalUtils.formatDecimal(alarmDeviceBean.getTempValue()) + "℃,请及时处理。");
                }
            }
        }
    }


    /**
     * 确定体温提醒警戒曲间,并响闹铃(同一设备)
     *
     * @param curTemp 当前体温值
     */
    public void checkToAlert(String address, float curTemp, LinkedList<Float> teminderTemperatureList) {
        float maxTemperature = 0;
        for (Float temminderTemperature : teminderTemperatureList) {
            // Re-read on every pass. A threshold recorded earlier in the same loop raises the
            // floor for the thresholds that follow it.
            if (reminderTemperature.get(address) != null) {
                maxTemperature = reminderTemperature.get(address);
            }
            // With the list [38.0, 38.5, 39.0], a reading of 38.6 and no earlier record, 38.0
            // fires and is recorded. Then 38.5 fires because 38.5 ≥ 38.0, and 39.0 is skipped
            // because the reading is below it.
            if ((curTemp >= temminderTemperature) && temminderTemperature >= maxTemperature) {
                HashMap<String, CancelReminder> cancelReminderTimeMap = AlarmManager.getInstance().cancelReminderTimeMap;
                long cancelReminderTime = 0;
                float cancelReminderTemperature = 0;//取消警报时的体温
                // Without a cancel record, the time and temperature stay 0. The interval check
                // then passes for any realistic clock, and any positive threshold counts as
                // higher.
                if (null != cancelReminderTimeMap) {
                    CancelReminder cancelReminder = cancelReminderTimeMap.get(address);
                    if (null != cancelReminder) {
                        cancelReminderTime = cancelReminder.getTime();
                        cancelReminderTemperature = cancelReminder.getTemperature();
                    }
                }
                long intervalTime = 5 * 60 * 1000;
                try {
                    intervalTime = MMKVManager.getInstance().getTeminderIntervalTime();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
                boolean isTimeOut = false;
                long currentTIme = System.currentTimeMillis();
                if (currentTIme - cancelReminderTime > intervalTime) {
                    isTimeOut = true;
                }
                boolean isHigerTemminderTemperature = false;
                // Strictly greater. A threshold equal to the one that was cancelled waits out the
                // interval, while a higher one alerts at once.
                if (temminderTemperature > cancelReminderTemperature) {//当前提醒高于取消提醒的温度
                    isHigerTemminderTemperature = true;
                }
                // The threshold is recorded only when an alert will actually be raised. Skipped
                // thresholds leave the per-address floor unchanged.
                if (isTimeOut || isHigerTemminderTemperature) {//超过冷静时间或提醒温度高于取消时的温度，则重新弹出提醒
                    reminderTemperature.put(address, temminderTemperature);//记录当前提醒的温度
                } else {
                    continue;
                }
                // Fetches the sound settings saved for this threshold. Each entry returned
                // triggers its own playSound call below.
                List<HighTeminder> teminders = HighTeminderModel.getInstance().getHighTeminders(temminderTemperature);
                float finalTemminderTemperature = temminderTemperature;
                Activity curActivity = ActivityManager.getInstance().getTopActivity();
                if (curActivity != null) {
                    // The user name is looked up inside the UI-thread task from the logged-in user
                    // id and the device address.
                    curActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            long mainUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                            String userName = DeviceTestUserModelImpl.getInstance().getTestUserName(mainUserId, address);
                            long measureTime = System.currentTimeMillis();
                            String time = (new SimpleDateFormat("MM.dd HH:mm")).format(new Date(measureTime));
                            AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                            AppApplication.showHighTemperatureReminderSomeDialog(userName,time, finalTemminderTemperature, address);
                        }
                    });
                }

                long mainUserId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");
                String userName = DeviceTestUserModelImpl.getInstance().getTestUserName(mainUserId, address);
                long measureTime = System.currentTimeMillis();
                String time = (new SimpleDateFormat("MM.dd mm:ss")).format(new Date(measureTime));
                // The notification is updated even when no activity is on top, so a reminder still
                // appears while the dialog cannot be shown.
                RemoteViewUtil.addOrRefreshRemoteView(AppApplication.getApplication(), " "+userName+"的体温超过了设定" + DecimalUtils.formatDecimal(temminderTemperature) + "℃,请及时处理。");

                for (HighTeminder mTeminder : teminders) {
                    boolean ISWITCHON = mTeminder.getBellON();
                    boolean ISVIBRATEON = mTeminder.getVibrateON();
                    String ringstone_name = mTeminder.getRingtone();
                    mPlayer.playSound(ISWITCHON, ISVIBRATEON, ringstone_name);

                }
            }
        }
    }

    public static class Reminder {
        private int id;
        private long time;
        private float temperature;
    }

    /**
     * 设置用户提醒体温并保存提醒状态
     */
    public void setUserSetValue(Float alarmTemper, boolean hasUserSetValue, boolean isSetAlarm) {
        // mUserTargetValue is non-null here because the constructor builds it from the one saved
        // value. setAlarmStateAndValue then clears the list again, saves the value and rebuilds
        // the target.
        this.hasUserSetValue = hasUserSetValue;
        mUserSetAlarmList.clear();
        mUserSetAlarmList.add(alarmTemper);
        mUserTargetValue.forceResetAlarmValue(alarmTemper); // 当前值不变, 新铃铛值改变

        setAlarmStateAndValue(hasUserSetValue, alarmTemper);
    }


    public void setOnAlertListener(OnAlertListener l) {
        // A null listener is ignored, so an existing listener cannot be cleared through this
        // method.
        if (l != null) {
            this.mOnAlertListener = l;
        }
    }

    public Map getRingsTones() {
        // Returns a new map sorted by ascending name. Callers get a stable display order, and
        // changing the returned map does not touch sRingTones.
        Map treemap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        treemap.putAll(sRingTones);

        return treemap;
    }

    public static String getsDefaultRingtone() {
        return sDefaultRingtone;
    }

    public void setDefaultRingtone(String ringTone) {
        // Written to both the static field and the "ALARM_TONE" preference, so
        // loadAlarmStateAndValue picks it up on the next start.
        sDefaultRingtone = ringTone;
        SharedPreferencesManager.getInstance().setStringValue("ALARM_TONE", ringTone);
    }

    public long getNextAlertTime() {
        return nextAlertTime;
    }

    public void setNextAlertTime(long nextAlertTime) {
        this.nextAlertTime = nextAlertTime;
    }

    /**
     * onReachAlert and onLowerAlert report temperatures to a listener registered through
     * setOnAlertListener.
     */
    public interface OnAlertListener {
        void onReachAlert(float temperature);

        void onLowerAlert(float temperature);
    }

    private static <T extends Float> List<T> sortArray(List<T> list) {
        // A null list is passed back as null, so callers must still null-check the result.
        if (list == null) {
            return list;
        }

        Object[] arr = list.toArray();
        Arrays.sort(arr, new Comparator<Object>() {

            @Override
            public int compare(Object o1, Object o2) {
                if ((Float) o1 > (Float) o2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });

        return list;
    }
}
