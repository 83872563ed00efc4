/*
 * Keeps shared runtime values in one lazily created object reached through getInstance(): BLE
 * state, temporary alarm choices, 12-hour time-setting counters, screen flags, measurement ids,
 * playback state and a device-id-to-position map. Each accessor reads or writes one field
 * directly, with no checks or side effects.
 */
package com.solderia.rebox.managers;

import java.util.HashMap;

public class ArgsManager {
    private static ArgsManager sInstance = null;

    public static ArgsManager getInstance() {
        // The outer null check skips the lock once the instance exists. The inner one, under the
        // class lock, stops two racing threads from each creating an object.
        if (sInstance == null) {
            synchronized (ArgsManager.class) {
                if (sInstance == null) {
                    sInstance = new ArgsManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * BLE温度
     */
    private String latelyTemperature = "";

    /**
     * BLE连接状态
     * false：断开连接
     * true：己连接
     */
    private boolean isConnect = false;

    /**
     * 临时闹钟铃声文件名
     */
    private String tempRingtoneFileName = "";

    /**
     * 临时震动振动
     */
    private String vibrateTypeName = "";

    /**
     * 保存12小时制时首次设置时间的值
     */
    private long firstGetTipTime = 0;

    /**
     * 12小时制时设置时间的次数
     */
    private long getTimes = 0;

    /**
     * 重新登录后，第一次使用数据判断
     */
    private boolean isReLoginFisrtUse = true;

    /**
     * 是否已经弹出弹窗
     */
    private boolean isshowpopuo = false;

    /**
     * 判断fragment的onResume是否执行过
     */
    private boolean fragmentOnResume = false;

    /**
     * 是否正在显示固件升级界面
     */
    private boolean showingFirmwareUpdateTActivity = false;

    /**
     * 是否跳转到User Manual
     */
    private boolean toGuidanceManual = false;

    /**
     * 测量时间戳
     */
    private long spTickTestMemberId = 0;

    /**
     * 测量人id
     */
    private long testMemberId = 0;

    /**
     * 测量时间戳
     */
    private long testMemberSpTickTestMemberId = 0;

    private boolean Playing = false;//是否正在播放

    /**
     * Starts empty. Looking up a missing device id gives null rather than a default position.
     */
    private HashMap<String, Integer> devicePosition = new HashMap<>();//deviceId与对应位置

    /**
     * Returns an empty string, not null, until a value is set; the string is kept as given,
     * unparsed.
     */
    public String getLatelyTemperature() {
        return latelyTemperature;
    }

    public void setLatelyTemperature(String latelyTemperature) {
        this.latelyTemperature = latelyTemperature;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getTempRingtoneFileName() {
        return tempRingtoneFileName;
    }

    public void setTempRingtoneFileName(String tempRingtoneFileName) {
        this.tempRingtoneFileName = tempRingtoneFileName;
    }

    public String getVibrateTypeName() {
        return vibrateTypeName;
    }

    public void setVibrateTypeName(String vibrateTypeName) {
        this.vibrateTypeName = vibrateTypeName;
    }

    /**
     * Returns 0 until setFirstGetTipTime is called; the long is stored as passed.
     */
    public long getFirstGetTipTime() {
        return firstGetTipTime;
    }

    public void setFirstGetTipTime(long firstGetTipTime) {
        this.firstGetTipTime = firstGetTipTime;
    }

    public long getGetTimes() {
        return getTimes;
    }

    /**
     * Stores the count as passed. Nothing here increments it, so callers read getGetTimes, add one
     * and set it back.
     */
    public void setGetTimes(long getTimes) {
        this.getTimes = getTimes;
    }

    /**
     * Starts true, so readers see a first use until setReLoginFisrtUse(false) is called.
     */
    public boolean isReLoginFisrtUse() {
        return isReLoginFisrtUse;
    }

    public void setReLoginFisrtUse(boolean reLoginFisrtUse) {
        isReLoginFisrtUse = reLoginFisrtUse;
    }

    public boolean isIsshowpopuo() {
        return isshowpopuo;
    }

    public void setIsshowpopuo(boolean isshowpopuo) {
        this.isshowpopuo = isshowpopuo;
    }

    public boolean isFragmentOnResume() {
        return fragmentOnResume;
    }

    public void setFragmentOnResume(boolean fragmentOnResume) {
        this.fragmentOnResume = fragmentOnResume;
    }

    public boolean isShowingFirmwareUpdateTActivity() {
        return showingFirmwareUpdateTActivity;
    }

    /**
     * 设置是否正在显示固件升级界面
     */
    public void setShowingFirmwareUpdateTActivity(boolean showingFirmwareUpdateTActivity) {
        this.showingFirmwareUpdateTActivity = showingFirmwareUpdateTActivity;
    }

    public long getSpTickTestMemberId() {
        return spTickTestMemberId;
    }

    public void setSpTickTestMemberId(long spTickTestMemberId) {
        this.spTickTestMemberId = spTickTestMemberId;
    }

    public long getTestMemberId() {
        return testMemberId;
    }

    public void setTestMemberId(long testMemberId) {
        this.testMemberId = testMemberId;
    }

    public long getTestMemberSpTickTestMemberId() {
        return testMemberSpTickTestMemberId;
    }

    public void setTestMemberSpTickTestMemberId(long testMemberSpTickTestMemberId) {
        this.testMemberSpTickTestMemberId = testMemberSpTickTestMemberId;
    }

    public boolean isToGuidanceManual() {
        return toGuidanceManual;
    }

    public void setToGuidanceManual(boolean toGuidanceManual) {
        this.toGuidanceManual = toGuidanceManual;
    }

    /**
     * False until setPlaying(true). It reflects only what callers last stored.
     */
    public boolean isPlaying() {
        return Playing;
    }

    public void setPlaying(boolean playing) {
        Playing = playing;
    }

    /**
     * Returns the live map, not a copy, so changes made by one caller are seen by all others.
     */
    public HashMap<String, Integer> getDevicePosition() {
        return devicePosition;
    }

    /**
     * Replaces the whole map reference. A null argument makes getDevicePosition return null
     * afterwards.
     */
    public void setDevicePosition(HashMap<String, Integer> devicePosition) {
        this.devicePosition = devicePosition;
    }
}
