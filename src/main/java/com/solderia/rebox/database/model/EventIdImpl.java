/*
 * Stores EventId records, each tied to a device MAC, a test user and an account user, through the
 * EventId DAO of the shared DaoSession. Lookups sort matches by CreateTime descending and return
 * the newest one, or null. saveEventId uses that lookup to reuse an existing row's DbId, so saving
 * the same MAC, test user and account user again overwrites that row. Deletions go either by event
 * id or by MAC and test user.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.EventId;
import com.solderia.rebox.database.bean.EventIdDao;

import java.util.List;

public class EventIdImpl implements IEventIdModel {

    /**
     * The JVM initializes Holder once, on the first getInstance call, so concurrent first calls
     * all see the same instance.
     */
    private static class Holder {
        private static final EventIdImpl instance = new EventIdImpl();
    }

    public static EventIdImpl getInstance() {
        return Holder.instance;
    }

    /**
     * Each item is upserted by its own primary key only, with no MAC lookup, so items without a
     * DbId add new rows. A null list is ignored, and the writes are not grouped in a transaction.
     */
    @Override
    public void saveEventIds(List<EventId> list) {
        DaoSession daoSession = AppApplication.getDaoSession();
        if (list != null) {
            for (EventId eventId : list) {
                daoSession.getEventIdDao().insertOrReplace(eventId);
            }
        }
    }

    /**
     * Looks up the newest row with the same MAC, test user and user, and copies its DbId onto the
     * argument so insertOrReplace overwrites it. With no match, a new row is inserted.
     */
    @Override
    public void saveEventId(EventId eventId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        EventId existing = getEventId(eventId.getDeviceMac(), eventId.getTestUserId(), eventId.getUserId());
        if (existing != null) {
            eventId.setDbId(existing.getDbId());
        }
        daoSession.getEventIdDao().insertOrReplace(eventId);
    }

    @Override
    public List<EventId> getAll() {
        DaoSession daoSession = AppApplication.getDaoSession();
        // Returns every stored event with no filter or ordering.
        return daoSession.loadAll(EventId.class);
    }

    /**
     * Deletes all rows with this event id in one SQL statement. Entities already loaded stay in
     * the session's identity scope afterwards.
     */
    @Override
    public void delEventId(long eventId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        daoSession.getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventId.eq(eventId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }

    /**
     * Removes every row for the MAC and test user, whatever the account user, one delete per row.
     * The CreateTime ordering does not affect what is deleted.
     */
    @Override
    public void delEventId(String deviceMac, Long testUserId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.DeviceMac.eq(deviceMac), EventIdDao.Properties.TestUserId.eq(testUserId))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .list();
        for (EventId eventId : list) {
            daoSession.getEventIdDao().delete(eventId);
        }
    }

    /**
     * When several rows share the event id, the one with the latest CreateTime is returned.
     */
    @Override
    public EventId getEventId(long eventId) {
        List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.EventId.eq(eventId))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }

    @Override
    public EventId getEventId(String deviceMac, Long testUserId, Long userId) {
        List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.DeviceMac.eq(deviceMac), EventIdDao.Properties.TestUserId.eq(testUserId), EventIdDao.Properties.UserId.eq(userId))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * Only events in state 1 are considered. Any exception during the query returns null, which
     * callers cannot tell apart from no match.
     */
    @Override
    public EventId getEventIdByMac(String deviceMac, Long userId) {
        try {
            // 事件状态 1：进行中
            List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                    .where(EventIdDao.Properties.DeviceMac.eq(deviceMac), EventIdDao.Properties.UserId.eq(userId), EventIdDao.Properties.EventState.eq(1))
                    .orderDesc(EventIdDao.Properties.CreateTime)
                    .list();
            if (list.size() > 0) {
                return list.get(0);
            } else {
                return null;
            }
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Searches across all MACs, and returns the user's newest event for this test user.
     */
    @Override
    public EventId getEventIdByTestUserId(Long testUserId, Long userId) {
        List<EventId> list = AppApplication.getDaoSession().getEventIdDao().queryBuilder()
                .where(EventIdDao.Properties.TestUserId.eq(testUserId), EventIdDao.Properties.UserId.eq(userId))
                .orderDesc(EventIdDao.Properties.CreateTime)
                .list();
        if (list.size() > 0) {
            return list.get(0);
        } else {
            return null;
        }
    }
}
