/*
 * Maps ConnectedBleInfo to its table: Properties names each field's column and position,
 * createTable and dropTable manage the schema, and bindValues and readEntity move values between
 * entity and SQL. All of them share one column order: _id, MAC, DEVICE_NAME, DEVICE_NAME_EN,
 * CONNECT_TIME, at cursor positions 0 to 4 and statement parameters 1 to 5. On insert, a null id
 * leaves _id unbound so SQLite picks it, and updateKeyAfterInsert copies the new row id back onto
 * the entity.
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
 * greenDAO mapping between ConnectedBleInfo and CONNECTED_BLE_INFO, written as the generator writes it; id is the key (_id).
 */
public class ConnectedBleInfoDao extends AbstractDao<ConnectedBleInfo, Long> {

    public static final String TABLENAME = "CONNECTED_BLE_INFO";

    public static class Properties {
        /**
         * The first argument is the column position; bindValues and readEntity rely on the same
         * order, so a new column belongs at the end of all three.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mac = new Property(1, String.class, "mac", false, "MAC");
        public final static Property DeviceName = new Property(2, String.class, "deviceName", false, "DEVICE_NAME");
        public final static Property DeviceNameEn = new Property(3, String.class, "deviceNameEn", false, "DEVICE_NAME_EN");
        public final static Property ConnectTime = new Property(4, long.class, "connectTime", false, "CONNECT_TIME");
    }

    public ConnectedBleInfoDao(DaoConfig config) {
        super(config);
    }

    public ConnectedBleInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing the _id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"CONNECTED_BLE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"MAC\" TEXT," +
                "\"DEVICE_NAME\" TEXT," +
                "\"DEVICE_NAME_EN\" TEXT," +
                "\"CONNECT_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONNECTED_BLE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConnectedBleInfo entity) {
        // Clears every parameter first, so a field that is null on this entity binds as NULL
        // rather than a value left from the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound, so on insert SQLite assigns the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(2, mac);
        }
        String deviceName = entity.getDeviceName();
        if (deviceName != null) {
            stmt.bindString(3, deviceName);
        }
        String deviceNameEn = entity.getDeviceNameEn();
        if (deviceNameEn != null) {
            stmt.bindString(4, deviceNameEn);
        }
        // Bound without a null check because it is a primitive; an unset time is stored as 0.
        stmt.bindLong(5, entity.getConnectTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConnectedBleInfo entity) {
        // Wraps the Android statement so both bind paths share one body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start, so they can sit anywhere in a wider cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ConnectedBleInfo readEntity(Cursor cursor, int offset) {
        ConnectedBleInfo entity = new ConnectedBleInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConnectedBleInfo entity, int offset) {
        // NULL columns become null fields and replace the empty-string defaults; CONNECT_TIME is
        // NOT NULL, so it is read directly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMac(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDeviceNameEn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConnectTime(cursor.getLong(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConnectedBleInfo entity, long rowId) {
        // Insert passes in the row id SQLite assigned; writing it onto the entity lets later
        // updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConnectedBleInfo entity) {
        // A null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ConnectedBleInfo entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type may be updated after they are loaded.
        return true;
    }
}
