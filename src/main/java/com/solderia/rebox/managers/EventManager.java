/*
 * Tracks EventId records per device. A static map caches each record under its MAC with colons
 * removed, and it is filled from DbManager on a miss. The other methods query, update or delete
 * the EventId table directly through the DAO session, and most of them also filter on the user id
 * from MMKVManager. A second static concurrent map holds a low-battery flag per MAC. The cache and
 * the table are kept apart: clear and deleteEventID empty only the table, so callers use
 * clearEventIDMapremove or putEventIDMap to keep eventIdMap in step. The in-use queries filter on
 * state 1, and isFinishedEvent treats state 2 as finished.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventIdDao;
import com.solderia.rebox.database.model.DbManager;
import com.brinerex.ap.refresh_ble_sdk.BaseManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventManager extends BaseManager {

    private static EventManager instance;

    /**
     * A null result from DbManager is stored as well. Because get then returns null, the database
     * is asked again on the next call for that MAC.
     */
    private static Map<String, EventId> eventIdMap = new HashMap<>();

    // 按设备 MAC 记录低电量状态
    private static Map<String,Boolean> lowBatteryEventMap = new ConcurrentHashMap<>();
    /**
     * Returns null for a MAC that was never put, so a caller that unboxes the result must check
     * for null first.
     */
    public static Boolean getLowBatteryEventMap(String mac) {

       return lowBatteryEventMap.get(mac);

    }

    /**
     * ConcurrentHashMap rejects null keys and null values, so both mac and value must be non-null.
     */
    public static void putLowBatteryEventMap(String mac,Boolean value) {
        if (lowBatteryEventMap == null) {
            lowBatteryEventMap = new ConcurrentHashMap<>();
        }
        lowBatteryEventMap.put(mac,value);

    }

    public EventManager() {
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                instance = new EventManager();
            }
        }
        return instance;
    }

    public EventId getEventIDByMac(String deviceMac) {
        if (deviceMac == null) {
            return null;
        }

        // Only colons are stripped here. For example, AA:BB:CC:DD:EE:FF and AABBCCDDEEFF share one
        // cache entry, while other separators give separate keys.
        deviceMac = deviceMac.replace(":", "");
        EventId eventId = eventIdMap.get(deviceMac);
        if(eventId == null){
            //从数据库取出EventId
            eventId = DbManager.getInstance().getEventId(deviceMac);
            //放到Map里
            eventIdMap.put(deviceMac,eventId);
        }
        return eventId;
    }

    @Override
    public void init() {

    }

    @Override
    public void drop() {

    }

    /**
     * 清除内容
     */
    public void clear() {
        AppApplication.getDaoSession().getEventIdDao().deleteAll();
    }

    public void clearEventIDMapremove(String deviceMac) {
        // Strips colons the same way getEventIDByMac does, so the removed key matches the cached
        // one. deviceMac must not be null.
        deviceMac = deviceMac.replace(":", "");
        if(eventIdMap!=null){
            eventIdMap.remove(deviceMac);
        }
    }


    public EventId getEventIDByMacinDB(String deviceMac) {
        if (deviceMac == null) {
            return null;
        }
        if(deviceMac.isEmpty()){
            return null;
        }
        // Unlike getEventIDByMac, this goes to the table every time and uses
        // MacAddrUtils.macAddrRemoveDelimiter. The newest row by CreateTime wins, and limit(1)
        // keeps unique() from throwing when several rows exist for the same device and user.
        deviceMac = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
        EventId event = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.DeviceMac.eq(deviceMac),
                        EventIdDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId())
                )
                .orderDesc(EventIdDao.Properties.CreateTime).limit(1).unique();
        return event;
    }

    /* 当前事件是否已结束 */
    public  Boolean isFinishedEvent(String deviceMac) {
        // Reads through eventIdMap rather than the table. A missing event counts as not finished.
        EventId eventId = getEventIDByMac(deviceMac);
        if(eventId != null)
        {
           return  eventId.getEventState() == 2; // 2 is finished EVENT_STATE_FINISHED
        }
        return  false;
    }


    public EventId getEventIDByEventId(Long eventId) {
        EventId event = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventId.eq(eventId),
                       EventIdDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId())
                )
                .orderDesc(EventIdDao.Properties.CreateTime).limit(1).unique();
        return event;
    }


    public List<EventId> getEventIDUsing() {
        List<EventId> eventIdList = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventState.eq(1),
                       EventIdDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId())
                )
                .list();
        return eventIdList;
    }

    public EventId getEventIDByTestUserId(Long testUserId) {
        EventId event = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.TestUserId.eq(testUserId),
                       EventIdDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId()),
                       EventIdDao.Properties.EventState.eq(1)
                )
                .orderDesc(EventIdDao.Properties.CreateTime)
                .limit(1).unique();
        return event;
    }


    /**
     * deviceMac is matched as given, with no delimiter removal and no user filter. Each state-1
     * row is loaded, changed and written back one at a time.
     */
    public void updateEventByMac(String deviceMac, int eventState) {
        List<EventId> eventIdList = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.DeviceMac.eq(deviceMac),
                        EventIdDao.Properties.EventState.eq(1)
                )
                .list();
        for (EventId eventId : eventIdList) {
            eventId.setEventState(eventState);
            AppApplication.getDaoSession().getEventIdDao().update(eventId);
        }
    }

    /**
     * Unlike getEventIDByEventId, this one ignores the user id and matches only rows in state 1.
     */
    public EventId getEventIDByEventID(Long eventId) {
        EventId event = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventId.eq(eventId),
                        EventIdDao.Properties.EventState.eq(1)
                )
                .orderDesc(EventIdDao.Properties.CreateTime).limit(1).unique();
        return event;
    }

    public EventId getEventIDFirst() {
        EventId event = null;
        // Takes the newest state-1 row by CreateTime across all users, or null when there is none.
        List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventState.eq(1))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .list();
        if (list != null) {
            if (list.size() > 0) {
                event = list.get(0);
            }
        }
        return event;
    }


    public void updateEventByEventID(long eventId, int eventState) {
        List<EventId> eventIdList = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventId.eq(eventId),
                        EventIdDao.Properties.EventState.eq(1)
                )
                .list();
        for (EventId event : eventIdList) {
            event.setEventState(eventState);
            // updateInTx with a single entity opens a separate transaction for each pass of the
            // loop.
            AppApplication.getDaoSession().getEventIdDao().updateInTx(event);
        }
    }


    public void deleteEventID() {
        AppApplication.getDaoSession().getEventIdDao().deleteAll();
    }

    public void putEventIDMap(String deviceMac, EventId eventId) {
        // Stores under the key exactly as given, so the caller must strip colons first or
        // getEventIDByMac will not find the entry.
        eventIdMap.put(deviceMac,eventId);
    }



}
