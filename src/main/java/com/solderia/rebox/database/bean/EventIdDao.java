/*
 * Maps EventId objects to rows of the EVENT_ID SQLite table through greenDAO's AbstractDao, which
 * calls these methods when it inserts, updates, loads or deletes entities. Writes go through
 * bindValues, which puts each field into a prepared statement parameter. Reads go through
 * readEntity and readKey, which take the same fields back out of a cursor row. All three share one
 * column order: Property ordinal n is cursor column offset+n and statement parameter n+1. After an
 * insert the base class passes the new row id to updateKeyAfterInsert, which stores it as the
 * entity's dbId so that later getKey and hasKey calls find it.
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
 * DAO for table "EVENT_ID".
*/
public class EventIdDao extends AbstractDao<EventId, Long> {

    /**
     * The same table name is spelled out again in the createTable and dropTable SQL, so a rename
     * must change all three.
     */
    public static final String TABLENAME = "EVENT_ID";

    /**
     * Properties of entity EventId.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the true flag marks dbId as the primary key on SQLite's "_id" column;
         * ordinals 0 to 6 must stay in step with the bind indexes and cursor offsets below.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property DeviceMac = new Property(1, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property EventId = new Property(2, Long.class, "eventId", false, "EVENT_ID");
        public final static Property TestUserId = new Property(3, Long.class, "testUserId", false, "TEST_USER_ID");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
        public final static Property EventState = new Property(5, Integer.class, "eventState", false, "EVENT_STATE");
        /**
         * This is a primitive long, unlike the nullable Long and Integer fields above, which is
         * why CREATE_TIME is NOT NULL and is bound and read without a null check.
         */
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
    }


    public EventIdDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session form lets the base class reach the DaoSession that owns this DAO.
     */
    public EventIdDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the quoted table name that follows it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_ID\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"DEVICE_MAC\" TEXT," + // 1: deviceMac
                "\"EVENT_ID\" INTEGER," + // 2: eventId
                "\"TEST_USER_ID\" INTEGER," + // 3: testUserId
                "\"USER_ID\" INTEGER," + // 4: userId
                "\"EVENT_STATE\" INTEGER," + // 5: eventState
                "\"CREATE_TIME\" INTEGER NOT NULL );"); // 6: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_ID\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventId entity) {
        // The statement is reused across entities, and a parameter keeps its last bound value
        // until cleared; clearing first makes each null field skipped below go in as SQL NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null dbId leaves "_id" NULL, so on insert the AUTOINCREMENT key column gets a fresh
        // row id; a set dbId writes that exact key.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(4, testUserId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        Integer eventState = entity.getEventState();
        if (eventState != null) {
            // The Integer is widened to long for binding, and the INTEGER column stores it
            // unchanged.
            stmt.bindLong(6, eventState);
        }
        stmt.bindLong(7, entity.getCreateTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement; the
     * two must be kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventId entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(3, eventId);
        }
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(4, testUserId);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
 
        Integer eventState = entity.getEventState();
        if (eventState != null) {
            stmt.bindLong(6, eventState);
        }
        stmt.bindLong(7, entity.getCreateTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset+0 is read; offset is where this entity's columns begin in the cursor
        // row, so with offset 4 the key comes from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventId readEntity(Cursor cursor, int offset) {
        // Arguments follow the order of EventId's all-field constructor; with offset 0, eventState
        // comes from column 5 and createTime from column 6.
        EventId entity = new EventId( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMac
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // eventId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // testUserId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // userId
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // eventState
            cursor.getLong(offset + 6) // createTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventId entity, int offset) {
        // Refills an existing instance from the row instead of creating a new one, using the same
        // column mapping as the constructor form above.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTestUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setEventState(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventId entity, long rowId) {
        // rowId is the row id the insert produced; because "_id" is an INTEGER PRIMARY KEY it is
        // also the key value, so it is written back into the entity and returned.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventId entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventId entity) {
        // Unlike getKey, this has no null guard, so entity must not be null.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true so the base class may write values such as the new key into existing
        // EventId instances.
        return true;
    }
    
}
