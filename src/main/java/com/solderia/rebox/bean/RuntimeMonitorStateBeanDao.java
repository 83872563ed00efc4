/*
 * Maps RuntimeMonitorStateBean to the SQLite table RUNTIME_MONITOR_STATE_BEAN for greenDAO, keyed
 * by the Long ID in column _id. createTable and dropTable run the DDL; bindValues writes an
 * entity's nine fields into statement parameters 1 to 9, and readKey and readEntity read them back
 * from a cursor starting at a column offset. The ordinals in Properties, the CREATE TABLE column
 * order, the bind indices and the cursor offsets must all agree: ordinal n is bind parameter n+1
 * and cursor column offset+n. After an insert, updateKeyAfterInsert stores the new row id on the
 * entity.
 */
package com.solderia.rebox.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "RUNTIME_MONITOR_STATE_BEAN".
 */
public class RuntimeMonitorStateBeanDao extends AbstractDao<RuntimeMonitorStateBean, Long> {

    /**
     * The same name is also written out literally in createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "RUNTIME_MONITOR_STATE_BEAN";

    /**
     * Properties of entity RuntimeMonitorStateBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal used as the cursor offset, the boolean marks ID
         * as the primary key, and the last argument is the SQL column name.
         */
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property AppTime = new Property(1, String.class, "appTime", false, "APP_TIME");
        /**
         * Primitive int and long properties map to NOT NULL columns, while String and Long ones
         * may hold NULL.
         */
        public final static Property AppStatus = new Property(2, int.class, "appStatus", false, "APP_STATUS");
        public final static Property AppVersion = new Property(3, String.class, "appVersion", false, "APP_VERSION");
        public final static Property AppUserId = new Property(4, long.class, "appUserId", false, "APP_USER_ID");
        public final static Property TestId = new Property(5, long.class, "testId", false, "TEST_ID");
        public final static Property HandsetName = new Property(6, String.class, "handsetName", false, "HANDSET_NAME");
        public final static Property HandsetOs = new Property(7, String.class, "handsetOs", false, "HANDSET_OS");
        public final static Property Comment = new Property(8, String.class, "comment", false, "COMMENT");
    }


    public RuntimeMonitorStateBeanDao(DaoConfig config) {
        super(config);
    }
    
    public RuntimeMonitorStateBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling it
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, SQLite gives each new row an _id larger than any id used before in
        // this table, even after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"RUNTIME_MONITOR_STATE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ," + // 0: ID
                "\"APP_TIME\" TEXT," + // 1: appTime
                "\"APP_STATUS\" INTEGER NOT NULL ," + // 2: appStatus
                "\"APP_VERSION\" TEXT," + // 3: appVersion
                "\"APP_USER_ID\" INTEGER NOT NULL ," + // 4: appUserId
                "\"TEST_ID\" INTEGER NOT NULL ," + // 5: testId
                "\"HANDSET_NAME\" TEXT," + // 6: handsetName
                "\"HANDSET_OS\" TEXT," + // 7: handsetOs
                "\"COMMENT\" TEXT);"); // 8: comment
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is already gone succeeds instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RUNTIME_MONITOR_STATE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, RuntimeMonitorStateBean entity) {
        // The statement is reused across entities and null fields below are skipped, so without
        // this reset a skipped parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        Long ID = entity.getID();
        // A null ID leaves parameter 1 as NULL, which lets SQLite choose the _id on insert.
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String appTime = entity.getAppTime();
        if (appTime != null) {
            stmt.bindString(2, appTime);
        }
        // Primitive fields are bound without a check; a status that was never set is written as 0.
        stmt.bindLong(3, entity.getAppStatus());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }
        stmt.bindLong(5, entity.getAppUserId());
        stmt.bindLong(6, entity.getTestId());
 
        String handsetName = entity.getHandsetName();
        if (handsetName != null) {
            stmt.bindString(7, handsetName);
        }
 
        String handsetOs = entity.getHandsetOs();
        if (handsetOs != null) {
            stmt.bindString(8, handsetOs);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but on the platform SQLiteStatement;
     * both overloads must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RuntimeMonitorStateBean entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }
 
        String appTime = entity.getAppTime();
        if (appTime != null) {
            stmt.bindString(2, appTime);
        }
        stmt.bindLong(3, entity.getAppStatus());
 
        String appVersion = entity.getAppVersion();
        if (appVersion != null) {
            stmt.bindString(4, appVersion);
        }
        stmt.bindLong(5, entity.getAppUserId());
        stmt.bindLong(6, entity.getTestId());
 
        String handsetName = entity.getHandsetName();
        if (handsetName != null) {
            stmt.bindString(7, handsetName);
        }
 
        String handsetOs = entity.getHandsetOs();
        if (handsetOs != null) {
            stmt.bindString(8, handsetOs);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(9, comment);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row, and column offset+0
        // is _id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RuntimeMonitorStateBean readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null; APP_STATUS,
        // APP_USER_ID and TEST_ID are NOT NULL in the schema and are read directly.
        RuntimeMonitorStateBean entity = new RuntimeMonitorStateBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // appTime
            cursor.getInt(offset + 2), // appStatus
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appVersion
            cursor.getLong(offset + 4), // appUserId
            cursor.getLong(offset + 5), // testId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // handsetName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // handsetOs
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // comment
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RuntimeMonitorStateBean entity, int offset) {
        // Overwrites every field of the given entity in place, using the same offsets and null
        // handling as the constructor-based readEntity.
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAppTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppStatus(cursor.getInt(offset + 2));
        entity.setAppVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAppUserId(cursor.getLong(offset + 4));
        entity.setTestId(cursor.getLong(offset + 5));
        entity.setHandsetName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHandsetOs(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComment(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(RuntimeMonitorStateBean entity, long rowId) {
        // rowId is the id SQLite returned for the insert; for an INTEGER PRIMARY KEY column it
        // equals _id, so the entity now carries its key.
        entity.setID(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RuntimeMonitorStateBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(RuntimeMonitorStateBean entity) {
        // Unlike getKey, this dereferences the entity, so the entity must not be null; false means
        // the entity has no key yet.
        return entity.getID() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
