/*
 * Queries stored temperature readings through the greenDAO session held by AppApplication, and
 * every query is limited to the user id read from MMKVManager. The private lookup returns the
 * earliest reading for one device inside a time window, widening that window once when nothing is
 * found. The two public lookups return the earliest or latest reading of an event, ordered by
 * create time.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.TemperatureValueBean;
import com.solderia.rebox.database.bean.TemperatureValueBeanDao;

import java.util.List;

public class TempManager {
    private static TempManager instance;

    private TempManager() {}

    public static TempManager getInstance() {
        if (instance == null) {
            instance = new TempManager();
        }
        return instance;
    }

    private float getTemperatureBy(String mac, long time) {
        List<TemperatureValueBean> list;
        long userId = MMKVManager.getInstance().getUserId();
        // The first pass takes readings for this user and device whose RecordTime lies within 10
        // 000 ms either side of time, inclusive, sorted oldest first; for time = 100 000 the
        // window is 90 000 to 110 000.
        list = AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().where(
                TemperatureValueBeanDao.Properties.UserId.eq(userId),
                TemperatureValueBeanDao.Properties.RecordTime.ge(time - 10 * 1000),
                TemperatureValueBeanDao.Properties.RecordTime.le(time + 10 * 1000),
                TemperatureValueBeanDao.Properties.Mac.eq(mac)).orderAsc(TemperatureValueBeanDao.Properties.RecordTime).list();
        if (list.isEmpty()) {
            // This second pass runs only when the first finds nothing, and it widens the window to
            // 180 000 ms either side, so time = 100 000 covers -80 000 to 280 000.
            list = AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().where(
                    TemperatureValueBeanDao.Properties.UserId.eq(userId),
                    TemperatureValueBeanDao.Properties.RecordTime.ge(time - 3 * 60 * 1000),
                    TemperatureValueBeanDao.Properties.RecordTime.le(time + 3 * 60 * 1000),
                    TemperatureValueBeanDao.Properties.Mac.eq(mac)).orderAsc(TemperatureValueBeanDao.Properties.RecordTime).list();
        }

        if (list.isEmpty()) {
            // When neither window holds a reading, the result is 0.
            return 0;
        }
        // The result is the oldest row in the window, not the row closest to time; its value is
        // turned into a string and parsed back to a float.
        return Float.parseFloat(list.get(0).getTemperatureVal() + "");
    }

    /**
     * Ordering by CreateTime and limiting to one row keeps unique from seeing duplicates, and
     * unique returns null when the event has no rows for this user.
     */
    public TemperatureValueBean getTemperatureFirst(long eventID) {
        return AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().where(
                TemperatureValueBeanDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId()),
                TemperatureValueBeanDao.Properties.EventID.eq(eventID)
        ).orderAsc(TemperatureValueBeanDao.Properties.CreateTime).limit(1).unique();
    }

    /**
     * Works like getTemperatureFirst but sorts in descending order, giving the latest reading or
     * null.
     */
    public TemperatureValueBean getTemperaturelast(long eventID) {
        return AppApplication.getDaoSession().getTemperatureValueBeanDao().queryBuilder().where(
                TemperatureValueBeanDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId()),
                TemperatureValueBeanDao.Properties.EventID.eq(eventID)
        ).orderDesc(TemperatureValueBeanDao.Properties.CreateTime).limit(1).unique();
    }
}
