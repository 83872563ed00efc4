/*
 * Maps MonitorEvent objects to rows of the MONITOR_EVENT SQLite table for greenDAO's AbstractDao.
 * Column order is fixed by the Properties ordinals 0 to 9, and the same order appears in
 * createTable, as 1-based bind positions in both bindValues overloads, and as offsets from the
 * cursor start in both readEntity methods, so a new column has to go in at the same position in
 * all of them. On insert, bindValues leaves _id unbound when eventID is 0, and
 * updateKeyAfterInsert then writes the row id back into the entity. String columns are nullable,
 * while the int and long columns are NOT NULL.
 */
package com.solderia.rebox.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class MonitorEventDao extends AbstractDao<MonitorEvent, Long> {

    public static final String TABLENAME = "MONITOR_EVENT";

    /**
     * Properties of entity MonitorEvent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * EventID maps to the "_id" primary key column, and ordinal 0 is its position in every row
         * read.
         */
        public final static Property EventID = new Property(0, long.class, "eventID", true, "_id");
        public final static Property AppId = new Property(1, String.class, "appId", false, "APP_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DeviceUserId = new Property(3, String.class, "deviceUserId", false, "DEVICE_USER_ID");
        /**
         * DummyId, TestId and EventDateTime use primitive types, matching their NOT NULL columns,
         * so they can never come back as null.
         */
        public final static Property DummyId = new Property(4, int.class, "dummyId", false, "DUMMY_ID");
        public final static Property TestId = new Property(5, int.class, "testId", false, "TEST_ID");
        public final static Property DeviceEvent = new Property(6, String.class, "deviceEvent", false, "DEVICE_EVENT");
        public final static Property HandsetName = new Property(7, String.class, "handsetName", false, "HANDSET_NAME");
        public final static Property HandsetOS = new Property(8, String.class, "handsetOS", false, "HANDSET_OS");
        public final static Property EventDateTime = new Property(9, long.class, "eventDateTime", false, "EVENT_DATE_TIME");
    }


    public MonitorEventDao(DaoConfig config) {
        super(config);
    }

    public MonitorEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MONITOR_EVENT"
        // (...), so an existing table is kept instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MONITOR_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: eventID
                "\"APP_ID\" TEXT," + // 1: appId
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"DEVICE_USER_ID\" TEXT," + // 3: deviceUserId
                "\"DUMMY_ID\" INTEGER NOT NULL ," + // 4: dummyId
                "\"TEST_ID\" INTEGER NOT NULL ," + // 5: testId
                "\"DEVICE_EVENT\" TEXT," + // 6: deviceEvent
                "\"HANDSET_NAME\" TEXT," + // 7: handsetName
                "\"HANDSET_OS\" TEXT," + // 8: handsetOS
                "\"EVENT_DATE_TIME\" INTEGER NOT NULL );"); // 9: eventDateTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For ifExists false this yields DROP TABLE "MONITOR_EVENT", which raises an SQL error if
        // the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MONITOR_EVENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MonitorEvent entity) {
        // Clearing first resets every parameter to NULL on a reused statement; without it, a null
        // string field that is skipped below would keep the previous entity's value.
        stmt.clearBindings();
        // eventID is left unbound when it is 0, so AUTOINCREMENT assigns a distinct key to a new
        // row instead of two unsaved events both carrying 0 colliding on _id.
        if (entity.getEventID() != 0) {
            stmt.bindLong(1, entity.getEventID());
        }

        // Null strings are skipped, so after clearBindings the column is stored as NULL.
        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String deviceUserId = entity.getDeviceUserId();
        if (deviceUserId != null) {
            stmt.bindString(4, deviceUserId);
        }
        // Primitive fields are always bound, so an unset dummyId or testId is stored as 0, not
        // NULL.
        stmt.bindLong(5, entity.getDummyId());
        stmt.bindLong(6, entity.getTestId());

        String deviceEvent = entity.getDeviceEvent();
        if (deviceEvent != null) {
            stmt.bindString(7, deviceEvent);
        }

        String handsetName = entity.getHandsetName();
        if (handsetName != null) {
            stmt.bindString(8, handsetName);
        }

        String handsetOS = entity.getHandsetOS();
        if (handsetOS != null) {
            stmt.bindString(9, handsetOS);
        }
        stmt.bindLong(10, entity.getEventDateTime());
    }

    /**
     * Binds the same values at the same positions as the DatabaseStatement overload, for the
     * platform SQLiteStatement; the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MonitorEvent entity) {
        stmt.clearBindings();
        if (entity.getEventID() != 0) {
            stmt.bindLong(1, entity.getEventID());
        }

        String appId = entity.getAppId();
        if (appId != null) {
            stmt.bindString(2, appId);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String deviceUserId = entity.getDeviceUserId();
        if (deviceUserId != null) {
            stmt.bindString(4, deviceUserId);
        }
        stmt.bindLong(5, entity.getDummyId());
        stmt.bindLong(6, entity.getTestId());

        String deviceEvent = entity.getDeviceEvent();
        if (deviceEvent != null) {
            stmt.bindString(7, deviceEvent);
        }

        String handsetName = entity.getHandsetName();
        if (handsetName != null) {
            stmt.bindString(8, handsetName);
        }

        String handsetOS = entity.getHandsetOS();
        if (handsetOS != null) {
            stmt.bindString(9, handsetOS);
        }
        stmt.bindLong(10, entity.getEventDateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset + 0, the first of this entity's ten columns in the
        // cursor.
        return cursor.getLong(offset + 0);
    }

    @Override
    public MonitorEvent readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal; for example with offset 3, handsetName (ordinal
        // 7) comes from cursor column 10.
        MonitorEvent entity = new MonitorEvent(
                cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.getInt(offset + 4),
                cursor.getInt(offset + 5),
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.getLong(offset + 9)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MonitorEvent entity, int offset) {
        // Fills an existing instance in place, using the same column positions as the constructor
        // path above.
        entity.setEventID(cursor.getLong(offset + 0));
        entity.setAppId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDummyId(cursor.getInt(offset + 4));
        entity.setTestId(cursor.getInt(offset + 5));
        entity.setDeviceEvent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandsetName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHandsetOS(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventDateTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(MonitorEvent entity, long rowId) {
        // rowId is the SQLite row id of the inserted row, which equals _id because _id is an
        // INTEGER PRIMARY KEY, so storing it lets later updates or deletes of this same object
        // target that row.
        entity.setEventID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MonitorEvent entity) {
        // Returns null only for a null entity; an unsaved event yields 0, since eventID is a
        // primitive long.
        if (entity != null) {
            return entity.getEventID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MonitorEvent entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }

}
