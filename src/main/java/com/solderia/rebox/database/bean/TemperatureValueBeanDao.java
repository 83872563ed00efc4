/*
 * Maps TemperatureValueBean objects to the TEMPERATURE_VALUE_BEAN table for greenDAO's
 * AbstractDao. Each Properties ordinal equals the column's position in createTable and its cursor
 * offset in readEntity, and is one less than its bind index in bindValues. Three columns are NOT
 * NULL and pair with primitive long fields, which are always bound and read directly; the other
 * columns pair with boxed or String fields and pass through null checks. updateKeyAfterInsert
 * copies the new row id into dbId, which getKey and hasKey treat as the key.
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
 * DAO for table "TEMPERATURE_VALUE_BEAN".
*/
public class TemperatureValueBeanDao extends AbstractDao<TemperatureValueBean, Long> {

    public static final String TABLENAME = "TEMPERATURE_VALUE_BEAN";

    /**
     * Properties of entity TemperatureValueBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * Boxed Double, so a missing temperature is stored as a NULL REAL instead of 0.0.
         */
        public final static Property TemperatureVal = new Property(1, Double.class, "temperatureVal", false, "TEMPERATURE_VAL");
        /**
         * recordTime, createTime and testUserId are declared with long.class, and their columns
         * below are created NOT NULL.
         */
        public final static Property RecordTime = new Property(2, long.class, "recordTime", false, "RECORD_TIME");
        public final static Property CreateTime = new Property(3, long.class, "createTime", false, "CREATE_TIME");
        public final static Property RecordDate = new Property(4, String.class, "recordDate", false, "RECORD_DATE");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property TestUserId = new Property(6, long.class, "testUserId", false, "TEST_USER_ID");
        /**
         * The field is spelled eventID, so the accessors used below are getEventID and setEventID.
         */
        public final static Property EventID = new Property(7, Long.class, "eventID", false, "EVENT_ID");
        public final static Property Mac = new Property(8, String.class, "mac", false, "MAC");
        public final static Property DataSource = new Property(9, String.class, "dataSource", false, "DATA_SOURCE");
    }


    public TemperatureValueBeanDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureValueBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise creating a table that
        // already exists fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_VALUE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"TEMPERATURE_VAL\" REAL," + // 1: temperatureVal
                "\"RECORD_TIME\" INTEGER NOT NULL ," + // 2: recordTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 3: createTime
                "\"RECORD_DATE\" TEXT," + // 4: recordDate
                "\"USER_ID\" TEXT," + // 5: userId
                "\"TEST_USER_ID\" INTEGER NOT NULL ," + // 6: testUserId
                "\"EVENT_ID\" INTEGER," + // 7: eventID
                "\"MAC\" TEXT," + // 8: mac
                "\"DATA_SOURCE\" TEXT);"); // 9: dataSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is tolerated or reported as an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_VALUE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureValueBean entity) {
        // Clearing comes first so that a skipped null field ends up as SQL NULL, not as a value
        // left on the statement by a previous bind.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Double temperatureVal = entity.getTemperatureVal();
        if (temperatureVal != null) {
            // The null check has to come first, because passing a null Double here would fail when
            // it is unboxed.
            stmt.bindDouble(2, temperatureVal);
        }
        // Primitive fields are bound with no check; recordTime goes to parameter 3 although its
        // ordinal is 2, because bind indexes start at 1.
        stmt.bindLong(3, entity.getRecordTime());
        stmt.bindLong(4, entity.getCreateTime());
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(5, recordDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        // testUserId is always bound, so a value that was never set is written as 0 rather than
        // NULL.
        stmt.bindLong(7, entity.getTestUserId());
 
        Long eventID = entity.getEventID();
        if (eventID != null) {
            stmt.bindLong(8, eventID);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
 
        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(10, dataSource);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureValueBean entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; both must bind the
        // same indexes in the same way.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Double temperatureVal = entity.getTemperatureVal();
        if (temperatureVal != null) {
            stmt.bindDouble(2, temperatureVal);
        }
        stmt.bindLong(3, entity.getRecordTime());
        stmt.bindLong(4, entity.getCreateTime());
 
        String recordDate = entity.getRecordDate();
        if (recordDate != null) {
            stmt.bindString(5, recordDate);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindLong(7, entity.getTestUserId());
 
        Long eventID = entity.getEventID();
        if (eventID != null) {
            stmt.bindLong(8, eventID);
        }
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(9, mac);
        }
 
        String dataSource = entity.getDataSource();
        if (dataSource != null) {
            stmt.bindString(10, dataSource);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset plus 0, the first of this entity's columns in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureValueBean readEntity(Cursor cursor, int offset) {
        // Nullable columns are read through isNull so that NULL becomes null, while recordTime,
        // createTime and testUserId are read with getLong directly because their columns are NOT
        // NULL; with offset 0, a row whose column 1 is NULL yields a null temperatureVal.
        TemperatureValueBean entity = new TemperatureValueBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1), // temperatureVal
            cursor.getLong(offset + 2), // recordTime
            cursor.getLong(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // recordDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getLong(offset + 6), // testUserId
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // eventID
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mac
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // dataSource
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureValueBean entity, int offset) {
        // Refills an existing object in place in the same column order, setting every field, and
        // sets nullable fields back to null where the column is NULL.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemperatureVal(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setRecordTime(cursor.getLong(offset + 2));
        entity.setCreateTime(cursor.getLong(offset + 3));
        entity.setRecordDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTestUserId(cursor.getLong(offset + 6));
        entity.setEventID(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMac(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataSource(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureValueBean entity, long rowId) {
        // The row id SQLite returns equals the INTEGER PRIMARY KEY value, so dbId now holds the
        // stored key.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureValueBean entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureValueBean entity) {
        // Dereferences entity with no check, so callers must pass a non-null object; the result is
        // true once dbId is set.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh stored objects of this type.
        return true;
    }
    
}
