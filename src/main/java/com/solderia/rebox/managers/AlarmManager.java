/*
 * Decides when a temperature reading should ring, vibrate or raise a high-temperature reminder,
 * and holds the alarm settings as a lazily created singleton. The constructor loads stored
 * settings from SharedPreferences, and the setters write their changes back there. The two public
 * checkToAlert overloads read reminder settings from MMKV on every call. They compare a reading
 * with one threshold or with a per-device threshold list, and use the time and temperature of the
 * last cancel to hold off repeats within a configured interval. Sound goes through SoundPlayer,
 * while dialogs are posted to the top activity's UI thread. A private overload drives a
 * TargetAlarmValue and reports to an OnAlertListener.
 */
package com.solderia.rebox.managers;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.solderia.rebox.R;
import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.LogUtils;
import com.solderia.rebox.common.utils.RemoteViewUtil;
import com.solderia.rebox.database.model.DeviceTestUserModelImpl;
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

    public static final float VALUE_TEMP_DELTA = 0.2f;
    private static AlarmManager mInstance;
    private OnAlertListener mOnAlertListener;
    /**
     * After construction, and after any setter, this list holds exactly one value, the user
     * threshold.
     */
    private List<Float> mUserSetAlarmList = new ArrayList();
    private List<Float> mSystemSetAlarmList = new ArrayList();
    /**
     * Starts out as the same list object as the system list; onDismissToAutoReset passes it to the
     * current target.
     */
    private List<Float> mTargetAlarmList = mSystemSetAlarmList;
    private float mPreviousValue;
    private float mUserSetAlarmTemp;
    private TargetAlarmValue mCurrentTargetValue;
    private TargetAlarmValue mSystemTargetValue;
    private TargetAlarmValue mUserTargetValue;
    private boolean isPreviousAlarm;
    /**
     * Epoch milliseconds; the private checkToAlert only plays and notifies once the current time
     * has passed it, so 0 means no hold-off.
     */
    private long nextAlertTime = 0;
    private boolean hasUserSetValue = true;
    private boolean isAlarmOpen = true;
    private boolean isAlarmWithVibrate = false;
    private boolean isAlarmWithRingVibrate = true;//default open voice vibrate;
    private static String sDefaultRingtone = "ringstone02";

    /**
     * Maps ringtone resource names to raw resource ids; it is filled once by the static block
     * below.
     */
    private static Map<String, Integer> sRingTones = new Hashtable<String, Integer>();

    static {
        // Each declared field of the generated R.raw class is a static int resource id, so getInt
        // ignores its object argument.
        Field[] fields = R.raw.class.getDeclaredFields();
        LogUtils.i("AlarmManager", "ringstone size: " + fields.length);
        for (int i = 0, length = fields.length; i < length; i++) {
            try {
                int resourceId = fields[i].getInt(R.raw.class);
                String resourceName = fields[i].getName();
                // Only names starting with "ringstone" are kept; a field that fails to read is
                // skipped, so the scan still finishes.
                if (!TextUtils.isEmpty(resourceName) && resourceName.startsWith("ringstone")) {
                    sRingTones.put(resourceName, resourceId);
                }
            } catch (Exception e) {
            }
        }
        LogUtils.i("AlarmManager", "sRingTones size: " + sRingTones.size());
    }

    private SoundPlayer mPlayer;

    private AlarmManager() {
        // The system threshold list is seeded with 38, 38.5, 39 and 40 before its target is built.
        mSystemSetAlarmList.add(38f);
        mSystemSetAlarmList.add(38.5f);
        mSystemSetAlarmList.add(39f);
        mSystemSetAlarmList.add(40f);
        mPlayer = new SoundPlayer();
        // Must run before getUserSetAlarmListAndInitTargetAlarmValue because it puts the stored
        // threshold into the user list; with an empty list mUserTargetValue would stay null, and
        // setUserSetValue dereferences it.
        loadAlarmStateAndValue();
        getSystemSetAlarmListAndInitTargetAlarmValue();
        getUserSetAlarmListAndInitTargetAlarmValue();
    }

    public boolean isPreviousAlarm() {
        return isPreviousAlarm;
    }

    public void setPreviousAlarm(boolean previousAlarm) {
        isPreviousAlarm = previousAlarm;
    }

    /**
     * 当前时间报警取消
     */
    private boolean isCurTimeCanceled;

    public boolean isCurTimeCanceled() {
        return isCurTimeCanceled;
    }

    public void setCurTimeCanceled(boolean curTimeCanceled) {
        isCurTimeCanceled = curTimeCanceled;
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static AlarmManager getInstance() {
        if (mInstance == null) {
            synchronized (AlarmManager.class) {
                mInstance = new AlarmManager();
            }
        }
        return mInstance;
    }

    public boolean isAlarmWithVibrate() {
        return isAlarmWithVibrate;
    }

    public void setAlarmWithVibrate(boolean alarmWithVibrate) {
        isAlarmWithVibrate = alarmWithVibrate;
        SharedPreferencesManager.
                getInstance().setBoolValue("ALARM_WITH_VIBRATE", alarmWithVibrate);
    }

    public boolean isAlarmWithRingVibrate() {
        return isAlarmWithRingVibrate;
    }

    public void setAlarmWithRingVibrate(boolean alarmWithRingVibrate) {
        isAlarmWithRingVibrate = alarmWithRingVibrate;
        SharedPreferencesManager.
                getInstance().setBoolValue("ALARM_WITH_RING_VIBRATE", alarmWithRingVibrate);
    }

    public boolean isAlarmOpen() {
        return isAlarmOpen;
    }

    public float getSetAlarmTemp() {
        return mUserSetAlarmTemp;
    }

    private void loadAlarmStateAndValue() {
        sDefaultRingtone = SharedPreferencesManager.getInstance().getStringValue("ALARM_TONE", "ringstone02");
        // The stored flag records "closed", so it is inverted here; its default of false means the
        // alarm starts open.
        boolean isAlarmOpenValue = SharedPreferencesManager.getInstance().getBoolValue("IS_ALARM_CLOSED", false);
        isAlarmOpen = !isAlarmOpenValue;
        isAlarmWithVibrate = SharedPreferencesManager.getInstance().getBoolValue("ALARM_WITH_VIBRATE", false);
        isAlarmWithRingVibrate = SharedPreferencesManager.
                getInstance().getBoolValue("ALARM_WITH_RING_VIBRATE", true);

        float defaultAlarmTemp = 38.5f;
        // Falls back to 38.5 when no threshold has been stored yet.
        float setTemp = SharedPreferencesManager.getInstance().getFloatValue("ALARM_SET_TEMP", defaultAlarmTemp);
        mUserSetAlarmTemp = setTemp;
        mUserSetAlarmList.add(setTemp);
    }

    public float getCurAlarmTemp() {
        // With no current target, callers get 0 rather than an exception.
        if (null == mCurrentTargetValue) {
            return 0;
        }
        return mCurrentTargetValue.getTargetValue();
    }

    /**
     * Replaces the user threshold list with the single given value and rebuilds mUserTargetValue
     * before persisting; the open flag is stored inverted under IS_ALARM_CLOSED.
     */
    public void setAlarmStateAndValue(boolean isAlarmOpenValue, float setTemp) {

        mUserSetAlarmTemp = setTemp;
        isAlarmOpen = isAlarmOpenValue;

        mUserSetAlarmList.clear();
        mUserSetAlarmList.add(setTemp);
        getUserSetAlarmListAndInitTargetAlarmValue();
        SharedPreferencesManager.getInstance().setBoolValue("IS_ALARM_CLOSED", !isAlarmOpenValue);
        SharedPreferencesManager.getInstance().setFloatValue("ALARM_SET_TEMP", setTemp);

    }

    private void getSystemSetAlarmListAndInitTargetAlarmValue() {
        if (null != mSystemSetAlarmList) {
            // The first element of the list returned by sortArray becomes the system target.
            mSystemSetAlarmList = sortArray(mSystemSetAlarmList);
            if (mSystemSetAlarmList.size() > 0)
                mSystemTargetValue = new TargetAlarmValue(mSystemSetAlarmList.get(0));
        }
    }


    private void getUserSetAlarmListAndInitTargetAlarmValue() {
        // An empty or null list leaves mUserTargetValue as it was.
        if (null != mUserSetAlarmList && mUserSetAlarmList.size() > 0) {
            mUserSetAlarmList = sortArray(mUserSetAlarmList);
            if (mUserSetAlarmList.size() > 0)
                mUserTargetValue = new TargetAlarmValue(mUserSetAlarmList.get(0));
        }
    }

    public void onDismissToAutoReset() {
        // With no current target, the only effect is marking the current alarm as canceled;
        // otherwise the target is updated from the last recorded value and the target list.
        if (null != mCurrentTargetValue) {
            mCurrentTargetValue.decideTargetAlarmValue(mPreviousValue, mTargetAlarmList);
            mCurrentTargetValue.cancelAlarm(mPreviousValue, mTargetAlarmList);
        }
        isCurTimeCanceled = true;
    }

    /**
     * 温度达到设定值且已超过取消提醒后的间隔时间时，响铃并弹窗提醒
     */
    public void checkToAlert(float currentValue) {
        // Settings are re-read from MMKV on every reading, so a change applies to the next
        // reading. Defaults are reminders on, bell on, vibrate on and a 38.5 threshold.
        boolean isOpen = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_ON", true);
        boolean bellON = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Bell_ON", true);
        boolean vibrateON = MMKVManager.getInstance().getmTeminderDataMMKV().decodeBool("MMKV_Teminder_Vibrate_ON", true);
        String ringtone = MMKVManager.getInstance().getmTeminderDataMMKV()
                .decodeString("MMKV_Teminder_Ringtone", "ringstone02");
        float setValue = MMKVManager.getInstance().getmTeminderDataMMKV()
                .decodeFloat("MMKV_Teminder_Temperature", 38.5f);
        // If reading the interval throws, the exception goes to the Bugly crash reporter and the
        // interval becomes 300000 ms.
        long intervalTime;
        try {
            intervalTime = MMKVManager.getInstance().getTeminderIntervalTime();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            intervalTime = 5 * 60 * 1000L;//5 min
        }
        long recentCancelTime = AppApplication.getAppApplication().getRecentCancelTemperatureReminder();
        // Example: with a 300000 ms interval and a cancel at time T, a reading at T+200000 gives
        // false and is held off, while one at T+300001 gives true.
        boolean isInInterval = (System.currentTimeMillis() - recentCancelTime > intervalTime);//true:已经超过间隔时间
        // Example: with the default threshold of 38.5, a reading of 38.6 alerts as long as
        // reminders are on and the interval has passed.
        if (currentValue >= setValue && isOpen && isInInterval) {
            mPlayer.playSound(bellON, vibrateON, ringtone);
            // The sound has already started; with no top activity, no dialog is shown.
            Activity topActivity = ActivityManager.getInstance().getTopActivity();
            if (topActivity != null) {
                topActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String name = MMKVManager.getInstance().getmCurrentTestUserDataMMKV().decodeString("MMKV_CurrentTestUser_Name");//当前提醒哪个用户
                        long createTime = System.currentTimeMillis();//取当前时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        String timeString = sdf.format(new Date(createTime));//测量时间
                        // Setting this flag makes the else branch below keep the sound playing on
                        // later readings until the flag is cleared elsewhere.
                        AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                        AppApplication.showHighTemperatureReminderDialog(name, timeString, "" + setValue);
                    }
                });
            }
        } else {
            // While the flag is set, a reading below the threshold or inside the interval still
            // plays the sound, and the method returns before stopPlay.
            if (AppApplication.getAppApplication().isTouchTemperatureReminderNotCancle()) {
                mPlayer.playSound(bellON, vibrateON, ringtone);
                return;
            }
            mPlayer.stopPlay();
        }
    }


    /**
     * Time and temperature captured when a reminder was canceled; the per-mac checkToAlert reads
     * them to decide whether to hold off.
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

    /**
     * Keyed by device MAC; the per-mac checkToAlert looks up the last cancel here.
     */
    private HashMap<String, CancelReminder> cancelReminderTimeMap = new HashMap<>();
    private HashMap<String, CancelReminder> cancelReminderNotIgnoreHashMap = new HashMap<>();

    public HashMap<String, CancelReminder> getCancelReminderTimeMap() {
        return cancelReminderTimeMap;
    }

    public void setCancelReminderTimeMap(HashMap<String, CancelReminder> cancelReminderTimeMap) {
        this.cancelReminderTimeMap = cancelReminderTimeMap;
    }

    public HashMap<String, CancelReminder> getCancelReminderNotIgnoreHashMap() {
        return cancelReminderNotIgnoreHashMap;
    }

    public void setCancelReminderNotIgnoreHashMap(HashMap<String, CancelReminder> cancelReminderNotIgnoreHashMap) {
        this.cancelReminderNotIgnoreHashMap = cancelReminderNotIgnoreHashMap;
    }

    /**
     * The last threshold that alerted for each mac. A threshold is accepted only when it is at
     * least this value, so the method below never lowers it.
     */
    private HashMap<String, Float> reminderTemperature = new HashMap<>();

    public HashMap<String, Float> getReminderTemperature() {
        return reminderTemperature;
    }

    public void setReminderTemperature(HashMap<String, Float> reminderTemperature) {
        this.reminderTemperature = reminderTemperature;
    }

    /**
     * 根据每个mac的高温设定温度list依次判断，满足条件时弹窗、刷新通知并响铃
     *
     * @param mac
     * @param currentValue
     * @param highTeminderList
     */
    public void checkToAlert(String mac, float currentValue, LinkedList<Float> highTeminderList) {
        // Thresholds are checked one by one in list order, so a single reading can alert several
        // times. Example: with [38, 39], a reading of 39.2 and nothing stored, 38 alerts and is
        // stored, then 39 (≥ 38) alerts too. With [39, 38], 39 is stored and 38 is skipped.
        for (Float threshold : highTeminderList
        ) {
            if (currentValue >= threshold) {//当前温度大于等于高温设定温度
                float lastTemperature = 0.0f;
                if (reminderTemperature.get(mac) != null) lastTemperature = reminderTemperature.get(mac);
                if (threshold >= lastTemperature) {//当前高温list数值大于等于上次提醒温度就可以继续判断
                    //取消提醒时的温度和取消提醒时间，用于判断是否超过间隔时间或温度比取消提醒时高
                    long time = 0;
                    float temperature = 0.0f;
                    if (getInstance().cancelReminderTimeMap != null) {
                        CancelReminder cancelReminder = getInstance().cancelReminderTimeMap.get(mac);
                        if (cancelReminder != null) {
                            time = cancelReminder.getTime();
                            temperature = cancelReminder.getTemperature();
                        }
                    }

                    boolean isInInterval = false;
                    // A failed interval read is reported, and the 5-minute default stays in
                    // effect.
                    long intervalTime = 5 * 60 * 1000L;//5 min
                    try {
                        intervalTime = MMKVManager.getInstance().getTeminderIntervalTime();
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                    }
                    // Example: canceled at 38.0 two minutes ago with a 5-minute interval.
                    // Threshold 38.0 fails both tests and is held off, while threshold 38.5 is
                    // above 38.0 and alerts.
                    if ((System.currentTimeMillis() - time > intervalTime) || (threshold > temperature)) {//true:已经超过间隔时间,或者判断温度比取消提醒时设定温度高
                        isInInterval = true;
                    } else {
                        isInInterval = false;
                    }
                    if (isInInterval) {
                        reminderTemperature.put(mac, threshold);
                        // Each reminder configuration for this threshold plays its own sound in
                        // the loop below; if the list is empty, the dialog and notification still
                        // happen but no sound plays.
                        LinkedList<HighTeminder> list = HighTeminderModel.getInstance().getHighTeminders(threshold);
                        Log.i("showHighTemp20220606", "mac:" + mac+";value:"+currentValue+";conform;+highTeminders:" + list.size());
                        Activity topActivity = ActivityManager.getInstance().getTopActivity();
                        if (topActivity != null) {
                            topActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//当前登录用户id
                                    String name = DeviceTestUserModelImpl.getInstance().getTestUserName(userId, mac);//当前提醒哪个用户
                                    long createTime = System.currentTimeMillis();//取当前时间
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                                    String timeString = sdf.format(new Date(createTime));//测量时间
                                    AppApplication.getAppApplication().setTouchTemperatureReminderNotCancle(true);
                                    AppApplication.showHighTemperatureReminderSomeDialog(name, timeString, threshold, mac);
                                }
                            });
                        }
                        // The name is looked up again outside the UI runnable so the notification
                        // text can be built right away on this thread.
                        long userId = MMKVManager.getInstance().getmLoginDataMMKV().decodeLong("MMKV_LoginData_UserId");//当前登录用户id
                        String name = DeviceTestUserModelImpl.getInstance().getTestUserName(userId, mac);//当前提醒哪个用户
                        long createTime = System.currentTimeMillis();//取当前时间
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                        String timeString = sdf.format(new Date(createTime));//测量时间
                        RemoteViewUtil.addOrRefreshRemoteView(AppApplication.getApplication(), name + "的体温超过了设定" + threshold + "℃,请及时处理。");
                        for (HighTeminder h : list
                        ) {
                            boolean bellON = h.getBellON();
                            boolean vibrateON = h.getVibrateON();
                            String ringtone = h.getRingtone();
                            mPlayer.playSound(bellON, vibrateON, ringtone);
                        }
                    }

                }

            }
        }
    }

    /**
     * Alarm logic driven by a TargetAlarmValue: when it reports an alarm, the canceled flag is
     * reset and isPreviousAlarm is set; otherwise the sound stops and the listener hears about the
     * lower reading.
     */
    private void checkToAlert(float currentValue, TargetAlarmValue targetAlarmValue, List<Float> targetAlarmValueList) {
        LogUtils.e("ALARM_MANAGER", "THRESHOLD -> " + mCurrentTargetValue.getTargetValue() + ", current -> " + currentValue);
        if (targetAlarmValue.isShouldAlarm(currentValue)) {
            isCurTimeCanceled = false;
            isPreviousAlarm = true;
            // The flags above change on every alarming reading, but sound and the listener
            // callback need a listener and a time past nextAlertTime.
            if (null != mOnAlertListener && System.currentTimeMillis() > nextAlertTime) {
                mPlayer.playSound();
                mOnAlertListener.onReachAlert(currentValue);
            }
        } else {
            LogUtils.e("ALARM_MANAGER", "alarm  cancel -> ");
            mPlayer.stopPlay();
            if (null != mOnAlertListener) {
                mOnAlertListener.onLowerAlert(currentValue);
            }
            if (isPreviousAlarm)
                isPreviousAlarm = false;
        }
        // The target is updated after every reading, in both branches.
        targetAlarmValue.decideTargetAlarmValue(currentValue, targetAlarmValueList);

    }


    public void setUserSetValue(Float value, boolean hasUserSetValue, boolean isManually) {
        this.hasUserSetValue = hasUserSetValue;
        mUserSetAlarmList.clear();
        mUserSetAlarmList.add(value);
        // Relies on mUserTargetValue being non-null, which the constructor ensures.
        // setAlarmStateAndValue then builds a fresh target, and hasUserSetValue becomes the stored
        // open flag.
        mUserTargetValue.forceResetAlarmValue(value);
        setAlarmStateAndValue(hasUserSetValue, value);
    }

    public void setOnAlertListener(OnAlertListener mOnAlertListener) {
        // A null argument is ignored, so an existing listener cannot be cleared this way.
        if (null != mOnAlertListener)
            this.mOnAlertListener = mOnAlertListener;
    }

    public interface OnAlertListener {
        void onReachAlert(float temp);

        void onLowerAlert(float temp);
    }

    public Map getRingsTones() {
        // Returns a new map in natural String order, so callers get ringtone names sorted and
        // changes to it do not touch sRingTones.
        Map<String, Integer> map = new TreeMap<String, Integer>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        map.putAll(sRingTones);
        return map;
    }

    public static String getsDefaultRingtone() {
        return sDefaultRingtone;
    }

    public void setDefaultRingtone(String name) {
        sDefaultRingtone = name;
        // Saved under ALARM_TONE, which loadAlarmStateAndValue reads when the manager is next
        // constructed.
        SharedPreferencesManager.getInstance().setStringValue("ALARM_TONE", name);
    }

    public long getNextAlertTime() {
        return nextAlertTime;
    }

    public void setNextAlertTime(long nextAlertTime) {
        this.nextAlertTime = nextAlertTime;
    }


    private static <T extends Float> List<T> sortArray(List<T> arrayDemo) {
        // Returns the same list object it received, and null passes through, so callers keep their
        // list reference.
        if (arrayDemo == null) {
            return arrayDemo;
        }
        Arrays.sort(arrayDemo.toArray(), new Comparator<Object>() {

            public int compare(Object o1, Object o2) {
                return ((Float) o1) > ((Float) o2) ? 1 : -1;
            }

        });
        return arrayDemo;
    }

}
