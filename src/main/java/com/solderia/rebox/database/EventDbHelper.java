/*
 * A single instance that stores an Event through greenDAO's event DAO and returns the new row id
 * from insert.
 */
package com.solderia.rebox.database;

import com.solderia.rebox.Model.Event;
import com.solderia.rebox.db.DaoManager;

/**
 * Events kept on the phone (V1's table EVENT).
 */
public class EventDbHelper {

    private static final EventDbHelper INSTANCE = new EventDbHelper();

    public static EventDbHelper getInstance() {
        return INSTANCE;
    }

    public long insertEvent(Event event) {
        return DaoManager.getInstance().getDaoSession().getEventDao().insert(event);
    }
}
