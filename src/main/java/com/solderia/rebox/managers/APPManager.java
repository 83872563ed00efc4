/*
 * Holds app-wide state in one lazily created object: the current account, a shared Calendar and a
 * device-switch flag. loginOutAPP resets only the calendar and leaves the account and flag as they
 * were.
 */
package com.solderia.rebox.managers;

import android.content.Context;

import java.util.Calendar;

public class APPManager {
    protected final String TAG = this.getClass().getSimpleName();
    private static APPManager mInstance = null;
    private String currentUserAccount;
    private Calendar appCalendar;
    private boolean isChangeDevice = false;

    /**
     * Private, so getInstance is the only way to get an object; the calendar starts at the moment
     * of creation.
     */
    private APPManager() {
        appCalendar = Calendar.getInstance();
    }

    /**
     * Returns the single instance object of APPManager
     */
    public static APPManager getInstance() {
        // The outer check skips the lock once the object exists. The inner check stops two threads
        // that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (APPManager.class) {
                if (mInstance == null) {
                    mInstance = new APPManager();
                }
            }
        }
        return mInstance;
    }

    public String getCurrentUserAccount() {
        return currentUserAccount;
    }

    public void setCurrentUserAccount(String currentUserAccount) {
        this.currentUserAccount = currentUserAccount;
    }


    public Calendar getAppCalendar() {
        return appCalendar;
    }

    public void setAppCalendar(Calendar appCalendar) {
        this.appCalendar = appCalendar;
    }

    /**
     * 退出app时，清除的数据：重置内存日历
     */
    public void loginOutAPP(Context context) {
        // Swaps in a new Calendar set to now. Callers still holding the old one from
        // getAppCalendar do not see the reset.
        appCalendar = Calendar.getInstance();
    }

    /**
     * 当前设备是否已切换设备
     */
    public boolean isChangeDevice() {
        return isChangeDevice;
    }

    /**
     * 设置设备是否已切换
     */
    public void setChangeDevice(boolean changeDevice) {
        isChangeDevice = changeDevice;
    }
}
