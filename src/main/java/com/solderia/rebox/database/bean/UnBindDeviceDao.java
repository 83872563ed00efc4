/*
 * Maps UnBindDevice objects to rows of the UN_BIND_DEVICE SQLite table on top of greenDAO's
 * AbstractDao. One column sequence ties everything together: property ordinal n is column n in
 * createTable, is read at cursor offset + n and is bound at statement index n + 1. An insert binds
 * the fields, SQLite assigns _id, and updateKeyAfterInsert copies it into dbId; reads rebuild
 * objects through readKey and readEntity. Adding or moving a column means changing all of these
 * places together.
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
 * DAO for table "UN_BIND_DEVICE".
*/
public class UnBindDeviceDao extends AbstractDao<UnBindDevice, Long> {

    public static final String TABLENAME = "UN_BIND_DEVICE";

    /**
     * Properties of entity UnBindDevice.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only DbId carries the primary-key flag and maps to _id; Id is an ordinary nullable ID
         * column.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(3, String.class, "nickname", false, "NICKNAME");
        public final static Property DeviceId = new Property(4, Long.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceMac = new Property(5, String.class, "deviceMac", false, "DEVICE_MAC");
    }


    public UnBindDeviceDao(DaoConfig config) {
        super(config);
    }
    
    public UnBindDeviceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already there;
        // AUTOINCREMENT on _id stops SQLite from reusing row ids of deleted rows.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"UN_BIND_DEVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" INTEGER," + // 1: id
                "\"USER_ID\" INTEGER," + // 2: userId
                "\"NICKNAME\" TEXT," + // 3: nickname
                "\"DEVICE_ID\" INTEGER," + // 4: deviceId
                "\"DEVICE_MAC\" TEXT);"); // 5: deviceMac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not present fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"UN_BIND_DEVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UnBindDevice entity) {
        // Clearing first matters because a statement can be reused: a null field is skipped below
        // and must end up as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // A null dbId leaves index 1 as NULL, so the INTEGER PRIMARY KEY receives a fresh row id
        // on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(5, deviceId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but on a raw Android SQLiteStatement; both
     * must change together when columns do.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UnBindDevice entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(4, nickname);
        }
 
        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(5, deviceId);
        }
 
        String deviceMac = entity.getDeviceMac();
        if (deviceMac != null) {
            stmt.bindString(6, deviceMac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 is _id; offset shifts every index when this entity's columns start later in a
        // wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UnBindDevice readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first because getLong returns a primitive, so a NULL
        // would otherwise arrive as a number rather than null.
        UnBindDevice entity = new UnBindDevice( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickname
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // deviceId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // deviceMac
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UnBindDevice entity, int offset) {
        // Overwrites every field of the given object in place, dbId included, using the same
        // offsets as the constructor form.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setNickname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDeviceMac(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UnBindDevice entity, long rowId) {
        // Example: an entity inserted with dbId null gets row id 7 from SQLite; storing 7 here
        // makes hasKey true, so later updates and deletes address that row.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UnBindDevice entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UnBindDevice entity) {
        // False for an entity built without a key and never inserted.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
