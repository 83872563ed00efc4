/*
 * Maps HisTemperatureValue objects to rows of the HIS_TEMPERATURE_VALUE SQLite table through
 * greenDAO's AbstractDao, which runs inserts, loads, updates and deletes through the hooks
 * overridden here. Column position is the shared contract: the Properties ordinals, the column
 * order in createTable, the 1-based bind indexes in both bindValues overloads and the cursor
 * offsets in readKey and readEntity all describe the same eleven columns in the same order. On
 * insert, an unset dbId leaves _id NULL so SQLite assigns the row id. updateKeyAfterInsert then
 * writes that id back into the entity, where getKey and hasKey read it for later updates and
 * deletes.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 *历史温度值数据库模型（数据库保存）
 */
public class HisTemperatureValueDao extends AbstractDao<HisTemperatureValue, Long> {

    /**
     * Table name; it must match the quoted name that createTable and dropTable repeat as a
     * literal.
     */
    public static final String TABLENAME = "HIS_TEMPERATURE_VALUE";

    /**
     * Properties of entity HisTemperatureValue.<br/>
     */
    public static class Properties {
        /**
         * Ordinal 0 marks the primary key, mapped to SQLite's _id column. Each later ordinal n is
         * column n in createTable, bind index n+1 and cursor position offset+n, so adding or
         * reordering a property means renumbering all four places.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property EventId = new Property(1, Long.class, "eventId", false, "EVENT_ID");
        public final static Property DeviceMac = new Property(2, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property DataTime = new Property(3, String.class, "dataTime", false, "DATA_TIME");
        /**
         * DataTimeUtc, DataInterval and Rssi are declared with primitive types, so they become NOT
         * NULL columns and are bound and read without null checks.
         */
        public final static Property DataTimeUtc = new Property(4, long.class, "dataTimeUtc", false, "DATA_TIME_UTC");
        public final static Property DataInterval = new Property(5, int.class, "dataInterval", false, "DATA_INTERVAL");
        public final static Property BatteryLevel = new Property(6, String.class, "batteryLevel", false, "BATTERY_LEVEL");
        public final static Property TemperatureVal = new Property(7, String.class, "temperatureVal", false, "TEMPERATURE_VAL");
        public final static Property TestMemberId = new Property(8, Long.class, "testMemberId", false, "TEST_MEMBER_ID");
        public final static Property Rssi = new Property(9, int.class, "rssi", false, "RSSI");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
    }


    public HisTemperatureValueDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the DaoSession up to AbstractDao together with the config; the single-argument
     * constructor passes only the config.
     */
    public HisTemperatureValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true yields CREATE TABLE IF NOT EXISTS "HIS_TEMPERATURE_VALUE" (...), so
        // repeated calls on an existing table do nothing. With false, a second call fails because
        // the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"HIS_TEMPERATURE_VALUE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"EVENT_ID\" INTEGER," + // 1: eventId
                "\"DEVICE_MAC\" TEXT," + // 2: deviceMac
                "\"DATA_TIME\" TEXT," + // 3: dataTime
                "\"DATA_TIME_UTC\" INTEGER NOT NULL ," + // 4: dataTimeUtc
                "\"DATA_INTERVAL\" INTEGER NOT NULL ," + // 5: dataInterval
                "\"BATTERY_LEVEL\" TEXT," + // 6: batteryLevel
                "\"TEMPERATURE_VAL\" TEXT," + // 7: temperatureVal
                "\"TEST_MEMBER_ID\" INTEGER," + // 8: testMemberId
                "\"RSSI\" INTEGER NOT NULL ," + // 9: rssi
                "\"USER_ID\" TEXT);"); // 10: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; true
        // tolerates it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HIS_TEMPERATURE_VALUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HisTemperatureValue entity) {
        // A prepared statement keeps its earlier bindings until cleared. Without this line, a null
        // field below would keep the previous entity's value instead of NULL when the statement is
        // reused.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // A null dbId leaves index 1 unbound, which means NULL, so the insert lets SQLite assign
        // the key.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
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
        // Indexes are ordinal + 1 because SQLite binding is 1-based: DataTimeUtc (ordinal 4) goes
        // to index 5 and DataInterval (ordinal 5) to index 6. Primitive values are bound
        // unconditionally.
        stmt.bindLong(5, entity.getDataTimeUtc());
        stmt.bindLong(6, entity.getDataInterval());
 
        String batteryLevel = entity.getBatteryLevel();
        if (batteryLevel != null) {
            stmt.bindString(7, batteryLevel);
        }
 
        String temperatureVal = entity.getTemperatureVal();
        if (temperatureVal != null) {
            stmt.bindString(8, temperatureVal);
        }
 
        Long testMemberId = entity.getTestMemberId();
        if (testMemberId != null) {
            stmt.bindLong(9, testMemberId);
        }
        // Rssi is ordinal 9, so it binds at index 10, and the nullable userId after it fills the
        // last index, 11.
        stmt.bindLong(10, entity.getRssi());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HisTemperatureValue entity) {
        // Makes the same bindings as the DatabaseStatement overload, but on Android's
        // SQLiteStatement. Change both overloads together, or the two statement paths will write
        // different columns.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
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
        stmt.bindLong(5, entity.getDataTimeUtc());
        stmt.bindLong(6, entity.getDataInterval());
 
        String batteryLevel = entity.getBatteryLevel();
        if (batteryLevel != null) {
            stmt.bindString(7, batteryLevel);
        }
 
        String temperatureVal = entity.getTemperatureVal();
        if (temperatureVal != null) {
            stmt.bindString(8, temperatureVal);
        }
 
        Long testMemberId = entity.getTestMemberId();
        if (testMemberId != null) {
            stmt.bindLong(9, testMemberId);
        }
        stmt.bindLong(10, entity.getRssi());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset + 0; a NULL _id yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HisTemperatureValue readEntity(Cursor cursor, int offset) {
        // Arguments follow the entity constructor's parameter order, which matches the column
        // order. The offset shifts every column when this table's columns do not start at cursor
        // position 0: for example, with offset 3, dataTimeUtc is read from column 7.
        HisTemperatureValue entity = new HisTemperatureValue(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // eventId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceMac
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataTime
            cursor.getLong(offset + 4), // dataTimeUtc
            cursor.getInt(offset + 5), // dataInterval
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // batteryLevel
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // temperatureVal
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // testMemberId
            cursor.getInt(offset + 9), // rssi
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // userId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HisTemperatureValue entity, int offset) {
        // Overwrites every field of an existing instance from the current cursor row, setting
        // nullable fields back to null when their column is NULL.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeviceMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDataTimeUtc(cursor.getLong(offset + 4));
        entity.setDataInterval(cursor.getInt(offset + 5));
        entity.setBatteryLevel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTemperatureVal(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTestMemberId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRssi(cursor.getInt(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(HisTemperatureValue entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so later update or delete calls find
        // the row through getKey.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HisTemperatureValue entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HisTemperatureValue entity) {
        // Returns true only when dbId is set; a newly built entity with a null dbId returns false.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this entity type, keyed by
        // _id.
        return true;
    }
    
}
