/*
 * Maps TemperatValueOffline objects to the TEMPERAT_VALUE_OFFLINE SQLite table through greenDAO's
 * AbstractDao hooks. The Properties ordinals, createTable's column order, the 1-based indexes in
 * both bindValues overloads and the cursor offsets in readKey and readEntity all describe the same
 * nine columns in the same order. A change to one must be mirrored in the rest. A null DBid is
 * left unbound on insert so SQLite assigns the id. updateKeyAfterInsert copies that id back, and
 * from then on getKey and hasKey see it.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TemperatValueOfflineDao extends AbstractDao<TemperatValueOffline, Long> {

    /**
     * Must equal the quoted table name that createTable and dropTable repeat as a literal.
     */
    public static final String TABLENAME = "TEMPERAT_VALUE_OFFLINE";

    /**
     * Properties of entity TemperatValueOffline.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property name is "DBid", spelled like the entity field. Ordinal n maps to column n,
         * bind index n+1 and cursor position offset+n.
         */
        public final static Property DBid = new Property(0, Long.class, "DBid", true, "_id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "EVENT_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DataTime = new Property(3, String.class, "dataTime", false, "DATA_TIME");
        public final static Property DataInterval = new Property(4, int.class, "dataInterval", false, "DATA_INTERVAL");
        public final static Property BatteryLevel = new Property(5, String.class, "batteryLevel", false, "BATTERY_LEVEL");
        /**
         * The temperature column here is TEMP, and it is written and read as a string, not as a
         * number.
         */
        public final static Property Temp = new Property(6, String.class, "temp", false, "TEMP");
        public final static Property TestMemberId = new Property(7, Long.class, "testMemberId", false, "TEST_MEMBER_ID");
        public final static Property Rssi = new Property(8, int.class, "rssi", false, "RSSI");
    }


    public TemperatValueOfflineDao(DaoConfig config) {
        super(config);
    }

    public TemperatValueOfflineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true gives CREATE TABLE IF NOT EXISTS "TEMPERAT_VALUE_OFFLINE" (...), so the
        // call can be repeated safely; false fails if the table already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERAT_VALUE_OFFLINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: DBid
                "\"EVENT_ID\" INTEGER," + // 1: eventId
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"DATA_TIME\" TEXT," + // 3: dataTime
                "\"DATA_INTERVAL\" INTEGER NOT NULL ," + // 4: dataInterval
                "\"BATTERY_LEVEL\" TEXT," + // 5: batteryLevel
                "\"TEMP\" TEXT," + // 6: temp
                "\"TEST_MEMBER_ID\" INTEGER," + // 7: testMemberId
                "\"RSSI\" INTEGER NOT NULL );"); // 8: rssi
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is tolerated; with false, execSQL fails on one.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERAT_VALUE_OFFLINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatValueOffline entity) {
        // Resets all nine parameters to NULL first, so skipped null fields do not keep values
        // bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        Long DBid = entity.getDBid();
        if (DBid != null) {
            stmt.bindLong(1, DBid);
        }

        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(4, dataTime);
        }
        // DataInterval has ordinal 4, so it binds at index 5. This table has no UTC time column
        // before it, so from here on every index is one lower than the matching index in
        // HisTemperatureValueDao.
        stmt.bindLong(5, entity.getDataInterval());

        String batteryLevel = entity.getBatteryLevel();
        if (batteryLevel != null) {
            stmt.bindString(6, batteryLevel);
        }

        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(7, temp);
        }

        Long testMemberId = entity.getTestMemberId();
        if (testMemberId != null) {
            stmt.bindLong(8, testMemberId);
        }
        // Rssi, ordinal 8, is the last parameter, at index 9.
        stmt.bindLong(9, entity.getRssi());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatValueOffline entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; edit both
        // overloads together.
        stmt.clearBindings();

        Long DBid = entity.getDBid();
        if (DBid != null) {
            stmt.bindLong(1, DBid);
        }

        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(2, eventId);
        }

        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(3, deviceMac);
        }

        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(4, dataTime);
        }
        stmt.bindLong(5, entity.getDataInterval());

        String batteryLevel = entity.getBatteryLevel();
        if (batteryLevel != null) {
            stmt.bindString(6, batteryLevel);
        }

        String temp = entity.getTemp();
        if (temp != null) {
            stmt.bindString(7, temp);
        }

        Long testMemberId = entity.getTestMemberId();
        if (testMemberId != null) {
            stmt.bindLong(8, testMemberId);
        }
        stmt.bindLong(9, entity.getRssi());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TemperatValueOffline readEntity(Cursor cursor, int offset) {
        // Columns are passed in TemperatValueOffline's constructor order; for example, at offset
        // 0, temp comes from column 6 and rssi from column 8. Primitive columns skip the isNull
        // check because the table declares them NOT NULL.
        TemperatValueOffline entity = new TemperatValueOffline(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // DBid
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataTime
                cursor.getInt(offset + 4), // dataInterval
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // batteryLevel
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // temp
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // testMemberId
                cursor.getInt(offset + 8) // rssi
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TemperatValueOffline entity, int offset) {
        // Refreshes an existing instance in place, setting nullable fields to null when their
        // column is NULL.
        entity.setDBid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataInterval(cursor.getInt(offset + 4));
        entity.setBatteryLevel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTemp(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTestMemberId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRssi(cursor.getInt(offset + 8));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TemperatValueOffline entity, long rowId) {
        // Writes the SQLite-assigned id into DBid, so the entity can be updated or deleted by key
        // afterwards.
        entity.setDBid(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TemperatValueOffline entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getDBid();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TemperatValueOffline entity) {
        // Returns true only once DBid is set, for example after an insert or after loading the
        // entity from the table.
        return entity.getDBid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to issue UPDATE statements for this table, keyed by _id.
        return true;
    }

}
