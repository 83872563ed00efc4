/*
 * Stores NewDeviceType objects in NEW_DEVICE_TYPE through greenDAO's AbstractDao, fourteen columns
 * per row. mainId in _id is the local generated key; id and the device code are plain TEXT columns
 * with no uniqueness constraint, so duplicates can be stored. All descriptive values, including
 * names in two languages, versions and flags such as VALID, are kept as strings. Writing uses
 * statement parameters 1 to 14 and reading uses cursor columns offset+0 to offset+13, both in the
 * Properties order, and an insert copies the assigned row id back into mainId.
 */
package com.solderia.rebox.Bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between NewDeviceType and NEW_DEVICE_TYPE, written as the generator writes it; mainId is the key (_id).
 */
public class NewDeviceTypeDao extends AbstractDao<NewDeviceType, Long> {

    /**
     * Same name the SQL strings below spell out; keep both in step.
     */
    public static final String TABLENAME = "NEW_DEVICE_TYPE";

    /**
     * Used in query conditions, e.g. Properties.DeviceCode.eq(code); the boolean flags mark mainId
     * alone as primary key.
     */
    public static class Properties {
        public final static Property MainId = new Property(0, Long.class, "mainId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property DeviceCode = new Property(2, String.class, "deviceCode", false, "DEVICE_CODE");
        public final static Property DeleteStatus = new Property(3, String.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property DeviceNameZh = new Property(4, String.class, "deviceNameZh", false, "DEVICE_NAME_ZH");
        public final static Property DeviceNameEn = new Property(5, String.class, "deviceNameEn", false, "DEVICE_NAME_EN");
        /**
         * Column names DEVICE_HVERSION and DEVICE_SVERSION have no underscore before VERSION,
         * matching CREATE TABLE; a query written by hand must use these spellings.
         */
        public final static Property DeviceHVersion = new Property(6, String.class, "deviceHVersion", false, "DEVICE_HVERSION");
        public final static Property DeviceSVersion = new Property(7, String.class, "deviceSVersion", false, "DEVICE_SVERSION");
        public final static Property DeviceColor = new Property(8, String.class, "deviceColor", false, "DEVICE_COLOR");
        public final static Property DeviceFunction = new Property(9, String.class, "deviceFunction", false, "DEVICE_FUNCTION");
        public final static Property DeviceAppliType = new Property(10, String.class, "deviceAppliType", false, "DEVICE_APPLI_TYPE");
        public final static Property PreDownload = new Property(11, String.class, "preDownload", false, "PRE_DOWNLOAD");
        /**
         * VALID and PRE_DOWNLOAD are TEXT like the rest, so a filter must compare against the
         * exact stored string.
         */
        public final static Property Valid = new Property(12, String.class, "valid", false, "VALID");
        public final static Property DeviceConfigCode = new Property(13, String.class, "deviceConfigCode", false, "DEVICE_CONFIG_CODE");
    }

    public NewDeviceTypeDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also receives the owning DaoSession.
     */
    public NewDeviceTypeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes a repeat call harmless on an existing table; false lets SQLite fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals because readEntity reads by position.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_DEVICE_TYPE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"DEVICE_CODE\" TEXT," +
                "\"DELETE_STATUS\" TEXT," +
                "\"DEVICE_NAME_ZH\" TEXT," +
                "\"DEVICE_NAME_EN\" TEXT," +
                "\"DEVICE_HVERSION\" TEXT," +
                "\"DEVICE_SVERSION\" TEXT," +
                "\"DEVICE_COLOR\" TEXT," +
                "\"DEVICE_FUNCTION\" TEXT," +
                "\"DEVICE_APPLI_TYPE\" TEXT," +
                "\"PRE_DOWNLOAD\" TEXT," +
                "\"VALID\" TEXT," +
                "\"DEVICE_CONFIG_CODE\" TEXT );");
    }

    /**
     * Drops the table and every stored device type; ifExists true tolerates a missing table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_DEVICE_TYPE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewDeviceType entity) {
        // Null fields below are skipped rather than bound, so clearing here is what makes them
        // NULL instead of values left from a previous entity.
        stmt.clearBindings();
        Long mainId = entity.getMainId();
        // A new entity has no mainId, leaving _id NULL so SQLite assigns the key that
        // updateKeyAfterInsert later copies back.
        if (mainId != null) {
            stmt.bindLong(1, mainId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String deviceCode = entity.getDeviceCode();
        if (deviceCode != null) {
            // deviceCode is Property ordinal 2 and so binds at parameter 3, one past its ordinal
            // like every field here.
            stmt.bindString(3, deviceCode);
        }
        String deleteStatus = entity.getDeleteStatus();
        if (deleteStatus != null) {
            stmt.bindString(4, deleteStatus);
        }
        String deviceNameZh = entity.getDeviceNameZh();
        if (deviceNameZh != null) {
            stmt.bindString(5, deviceNameZh);
        }
        String deviceNameEn = entity.getDeviceNameEn();
        if (deviceNameEn != null) {
            stmt.bindString(6, deviceNameEn);
        }
        String deviceHVersion = entity.getDeviceHVersion();
        if (deviceHVersion != null) {
            stmt.bindString(7, deviceHVersion);
        }
        String deviceSVersion = entity.getDeviceSVersion();
        if (deviceSVersion != null) {
            stmt.bindString(8, deviceSVersion);
        }
        String deviceColor = entity.getDeviceColor();
        if (deviceColor != null) {
            stmt.bindString(9, deviceColor);
        }
        String deviceFunction = entity.getDeviceFunction();
        if (deviceFunction != null) {
            stmt.bindString(10, deviceFunction);
        }
        String deviceAppliType = entity.getDeviceAppliType();
        if (deviceAppliType != null) {
            stmt.bindString(11, deviceAppliType);
        }
        String preDownload = entity.getPreDownload();
        if (preDownload != null) {
            stmt.bindString(12, preDownload);
        }
        String valid = entity.getValid();
        if (valid != null) {
            stmt.bindString(13, valid);
        }
        String deviceConfigCode = entity.getDeviceConfigCode();
        if (deviceConfigCode != null) {
            // Last parameter, 14, for ordinal 13; a new column would need a new parameter here, a
            // new read in readEntity and a new CREATE TABLE column.
            stmt.bindString(14, deviceConfigCode);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewDeviceType entity) {
        // Wraps the platform statement so both overloads use the single binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column comes first among this entity's columns; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewDeviceType readEntity(Cursor cursor, int offset) {
        // Delegates to the filling overload so the column-to-field mapping exists once.
        NewDeviceType entity = new NewDeviceType();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewDeviceType entity, int offset) {
        // offset is the first column of this entity in the cursor; with offset 0,
        // DEVICE_CONFIG_CODE is read from column 13.
        entity.setMainId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeleteStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceNameZh(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDeviceNameEn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeviceHVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDeviceSVersion(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDeviceColor(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeviceFunction(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setDeviceAppliType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPreDownload(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setValid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeviceConfigCode(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewDeviceType entity, long rowId) {
        // Stores the new row id so later updates and deletes of this object address its row.
        entity.setMainId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewDeviceType entity) {
        // Tolerates a null entity by returning null.
        return entity != null ? entity.getMainId() : null;
    }

    @Override
    public boolean hasKey(NewDeviceType entity) {
        // Requires a non-null entity; returns true once mainId is set.
        return entity.getMainId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
