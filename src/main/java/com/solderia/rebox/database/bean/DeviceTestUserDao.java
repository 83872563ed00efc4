/*
 * Maps DeviceTestUser beans to the DEVICE_TEST_USER SQLite table through greenDAO's AbstractDao,
 * keyed by _id. All five columns are nullable, so each field is bound only when non-null and read
 * back through an isNull check; the base class calls bindValues for writes, readKey and readEntity
 * for reads, and updateKeyAfterInsert to return the new id. Properties ordinals, the SQL column
 * list, bind indexes and cursor offsets must keep the same order.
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
 * DAO for table "DEVICE_TEST_USER".
*/
public class DeviceTestUserDao extends AbstractDao<DeviceTestUser, Long> {

    /**
     * Repeated as a literal in createTable and dropTable, so a rename must touch all three.
     */
    public static final String TABLENAME = "DEVICE_TEST_USER";

    /**
     * Properties of entity DeviceTestUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal plus one gives the bind index, e.g. UserId at ordinal 4 binds at parameter 5.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property DeviceMac = new Property(1, String.class, "deviceMac", false, "DEVICE_MAC");
        public final static Property TestUserId = new Property(2, Long.class, "testUserId", false, "TEST_USER_ID");
        public final static Property TestUserName = new Property(3, String.class, "testUserName", false, "TEST_USER_NAME");
        public final static Property UserId = new Property(4, Long.class, "userId", false, "USER_ID");
    }


    /**
     * No session here; the other constructor also passes the session to AbstractDao.
     */
    public DeviceTestUserDao(DaoConfig config) {
        super(config);
    }
    
    public DeviceTestUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column except _id carries NOT NULL, matching the bean's all-reference fields;
        // AUTOINCREMENT keeps deleted ids from being reused.
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TEST_USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"DEVICE_MAC\" TEXT," + // 1: deviceMac
                "\"TEST_USER_ID\" INTEGER," + // 2: testUserId
                "\"TEST_USER_NAME\" TEXT," + // 3: testUserName
                "\"USER_ID\" INTEGER);"); // 4: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false a missing table makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TEST_USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTestUser entity) {
        // Since every bind below is conditional, clearing is what makes null fields reach the row
        // as NULL: a bean with only deviceMac set binds parameter 2 alone, and the other four stay
        // NULL instead of keeping an earlier entity's values.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(3, testUserId);
        }
 
        String testUserName = entity.getTestUserName();
        if (testUserName != null) {
            stmt.bindString(4, testUserName);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    /**
     * Same bindings for Android's SQLiteStatement; keep both overloads identical in fields and
     * indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTestUser entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(2, deviceMac);
        }
 
        Long testUserId = entity.getTestUserId();
        if (testUserId != null) {
            stmt.bindLong(3, testUserId);
        }
 
        String testUserName = entity.getTestUserName();
        if (testUserName != null) {
            stmt.bindString(4, testUserName);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(5, userId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key alone from the column at offset, the first of this entity's columns in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DeviceTestUser readEntity(Cursor cursor, int offset) {
        // Every column is nullable, so each value passes through isNull and SQL NULL becomes Java
        // null.
        DeviceTestUser entity = new DeviceTestUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceMac
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // testUserId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // testUserName
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // userId
        );
        return entity;
    }
     
    /**
     * Overwrites all five fields of an existing bean, mirroring the constructing overload.
     */
    @Override
    public void readEntity(Cursor cursor, DeviceTestUser entity, int offset) {
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDeviceMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTestUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DeviceTestUser entity, long rowId) {
        // The returned id equals the one stored, so bean and caller agree on the key.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DeviceTestUser entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceTestUser entity) {
        // Dereferences entity, so null throws NullPointerException, whereas getKey returns null.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class update beans in place, which updateKeyAfterInsert and the
        // three-argument readEntity rely on.
        return true;
    }
    
}
