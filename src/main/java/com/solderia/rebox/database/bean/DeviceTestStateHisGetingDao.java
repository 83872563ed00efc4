/*
 * Maps DeviceTestStateHisGeting beans to the DEVICE_TEST_STATE_HIS_GETING SQLite table via
 * greenDAO's AbstractDao, with the Long _id column as key. The static createTable and dropTable
 * manage the schema, while the base class drives the instance methods: bindValues fills insert and
 * update statements, readKey and readEntity convert cursor rows, and updateKeyAfterInsert copies
 * the assigned row id into the bean. The column layout is identical to DEVICE_TEST_STATE, and
 * within this class the Properties ordinals, SQL column list, bind indexes and cursor offsets must
 * stay in the same order.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

/** 
 * DAO for table "DEVICE_TEST_STATE_HIS_GETING".
*/
public class DeviceTestStateHisGetingDao extends AbstractDao<DeviceTestStateHisGeting, Long> {

    /**
     * The same name is repeated as a literal inside createTable and dropTable, so renaming the
     * table means editing all three.
     */
    public static final String TABLENAME = "DEVICE_TEST_STATE_HIS_GETING";

    /**
     * Properties of entity DeviceTestStateHisGeting.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are 0-based cursor positions and bind indexes are those plus one; for example
         * MaxValue at ordinal 10 binds at parameter 11.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property MacValue = new Property(2, String.class, "macValue", false, "MAC_VALUE");
        public final static Property DataTime = new Property(3, String.class, "dataTime", false, "DATA_TIME");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property TestUserId = new Property(5, Long.class, "testUserId", false, "TEST_USER_ID");
        public final static Property DeviceEventId = new Property(6, Long.class, "deviceEventId", false, "DEVICE_EVENT_ID");
        public final static Property DevcieTestStartTime = new Property(7, long.class, "devcieTestStartTime", false, "DEVCIE_TEST_START_TIME");
        public final static Property DeviceTimeOutTime = new Property(8, long.class, "deviceTimeOutTime", false, "DEVICE_TIME_OUT_TIME");
        public final static Property LastValue = new Property(9, float.class, "lastValue", false, "LAST_VALUE");
        public final static Property MaxValue = new Property(10, float.class, "maxValue", false, "MAX_VALUE");
    }


    /**
     * Session-less form; the two-argument constructor also hands the session to AbstractDao.
     */
    public DeviceTestStateHisGetingDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceTestStateHisGetingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Choosing true yields CREATE TABLE IF NOT EXISTS "DEVICE_TEST_STATE_HIS_GETING", which
        // leaves an existing table untouched rather than raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL is set exactly on the columns backed by primitive fields; AUTOINCREMENT on _id
        // stops SQLite from handing out a deleted row's id again.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TEST_STATE_HIS_GETING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"USER_ID\" INTEGER," + // 1: userId
                "\"MAC_VALUE\" TEXT," + // 2: macValue
                "\"DATA_TIME\" TEXT," + // 3: dataTime
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"TEST_USER_ID\" INTEGER," + // 5: testUserId
                "\"DEVICE_EVENT_ID\" INTEGER," + // 6: deviceEventId
                "\"DEVCIE_TEST_START_TIME\" INTEGER NOT NULL ," + // 7: devcieTestStartTime
                "\"DEVICE_TIME_OUT_TIME\" INTEGER NOT NULL ," + // 8: deviceTimeOutTime
                "\"LAST_VALUE\" REAL NOT NULL ," + // 9: lastValue
                "\"MAX_VALUE\" REAL NOT NULL );"); // 10: maxValue
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Passing false means SQLite reports an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TEST_STATE_HIS_GETING\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTestStateHisGeting entity) {
        // Clearing first matters because statements are reused: a field skipped for being null
        // would otherwise inherit the last entity's binding instead of becoming SQL NULL.
        stmt.clearBindings();
 
        // When dbId is null parameter 1 stays unbound and SQLite picks the row id on insert; a
        // non-null dbId inserts or updates under that exact key.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String macValue = entity.getMacValue();
        if (macValue != null) {
            stmt.bindString(3, macValue);
        }
 
        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(4, dataTime);
        }
        // timestamp is primitive, so it is always bound and always satisfies its NOT NULL column.
        stmt.bindLong(5, entity.getTimestamp());
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(6, testUserId);
        }
 
        Long deviceEventId = entity.getDeviceEventId();
        if (deviceEventId != null) {
            stmt.bindLong(7, deviceEventId);
        }
        stmt.bindLong(8, entity.getDevcieTestStartTime());
        stmt.bindLong(9, entity.getDeviceTimeOutTime());
        // bindDouble widens the float for the REAL column; getFloat in readEntity narrows it back
        // to the same float value.
        stmt.bindDouble(10, entity.getLastValue());
        stmt.bindDouble(11, entity.getMaxValue());
    }

    /**
     * Binds for Android's SQLiteStatement; must stay in step with the DatabaseStatement overload,
     * field for field and index for index.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTestStateHisGeting entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String macValue = entity.getMacValue();
        if (macValue != null) {
            stmt.bindString(3, macValue);
        }
 
        String dataTime = entity.getDataTime();
        if (dataTime != null) {
            stmt.bindString(4, dataTime);
        }
        stmt.bindLong(5, entity.getTimestamp());
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(6, testUserId);
        }
 
        Long deviceEventId = entity.getDeviceEventId();
        if (deviceEventId != null) {
            stmt.bindLong(7, deviceEventId);
        }
        stmt.bindLong(8, entity.getDevcieTestStartTime());
        stmt.bindLong(9, entity.getDeviceTimeOutTime());
        stmt.bindDouble(10, entity.getLastValue());
        stmt.bindDouble(11, entity.getMaxValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the cursor; with offset 0 the key is column
        // 0, with offset 5 it is column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceTestStateHisGeting readEntity(Cursor cursor, int offset) {
        // isNull guards only the nullable columns, turning SQL NULL into Java null; NOT NULL
        // columns are read straight into primitives.
        DeviceTestStateHisGeting entity = new DeviceTestStateHisGeting( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // macValue
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dataTime
            cursor.getLong(offset + 4), // timestamp
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // testUserId
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // deviceEventId
            cursor.getLong(offset + 7), // devcieTestStartTime
            cursor.getLong(offset + 8), // deviceTimeOutTime
            cursor.getFloat(offset + 9), // lastValue
            cursor.getFloat(offset + 10) // maxValue
        );
        return entity;
    }
     
    /**
     * Refreshes an existing bean by setting all eleven fields from the cursor, using the offsets
     * of the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceTestStateHisGeting entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setMacValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDataTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setTestUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDeviceEventId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDevcieTestStartTime(cursor.getLong(offset + 7));
        entity.setDeviceTimeOutTime(cursor.getLong(offset + 8));
        entity.setLastValue(cursor.getFloat(offset + 9));
        entity.setMaxValue(cursor.getFloat(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceTestStateHisGeting entity, long rowId) {
        // Writing the row id into the bean lets a later update or delete find the same row.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceTestStateHisGeting entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceTestStateHisGeting entity) {
        // Dereferences entity without a check, so null throws NullPointerException, unlike getKey.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows the base class to change existing beans, as updateKeyAfterInsert and the
        // in-place readEntity do.
        return true;
    }
    
}
