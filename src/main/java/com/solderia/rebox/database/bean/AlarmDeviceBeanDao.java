/*
 * Maps AlarmDeviceBean objects to rows of the ALARM_DEVICE_BEAN table for greenDAO. Properties,
 * createTable, both bindValues methods and both readEntity methods share one column order: id,
 * position, tempValue, isNotify, isRinging, ringTone, isVibrate, mac, remindTime, NextAlertTime. A
 * change to one must be made in all of them. Writes go from the entity through bindValues into a
 * statement; reads go from a cursor through readEntity, and updateKeyAfterInsert puts the new row
 * id into the entity. This order differs from AlarmBeanDao: position is column 1 here, not 7.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderia.rebox.database.AlarmDeviceBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlarmDeviceBeanDao extends AbstractDao<AlarmDeviceBean, Long> {

    public static final String TABLENAME = "ALARM_DEVICE_BEAN";

    /**
     * Properties of entity AlarmDeviceBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is read at cursor column offset plus n and bound at statement index n plus
         * one. For example, Mac has ordinal 7, so it is read at offset + 7 and bound at index 8.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Position = new Property(1, Integer.TYPE, "position", false, "POSITION");
        public final static Property TempValue = new Property(2, Float.TYPE, "tempValue", false, "TEMP_VALUE");
        public final static Property IsNotify = new Property(3, Boolean.TYPE, "isNotify", false, "IS_NOTIFY");
        public final static Property IsRinging = new Property(4, Boolean.TYPE, "isRinging", false, "IS_RINGING");
        public final static Property RingTone = new Property(5, String.class, "ringTone", false, "RING_TONE");
        public final static Property IsVibrate = new Property(6, Boolean.TYPE, "isVibrate", false, "IS_VIBRATE");
        public final static Property Mac = new Property(7, String.class, "mac", false, "MAC");
        /**
         * Both times are primitive longs, so their columns are NOT NULL and an unset time is
         * stored as 0.
         */
        public final static Property RemindTime = new Property(8, long.class, "remindTime", false, "REMIND_TIME");
        /**
         * The property name keeps the field's capital N.
         */
        public final static Property NextAlertTime = new Property(9, long.class, "NextAlertTime", false, "NEXT_ALERT_TIME");
    }


    public AlarmDeviceBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant for a DAO that belongs to a DaoSession.
     */
    public AlarmDeviceBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RING_TONE and MAC are the only nullable data columns, matching the two String fields.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_DEVICE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"POSITION\" INTEGER NOT NULL ," + // 1: position
                "\"TEMP_VALUE\" REAL NOT NULL ," + // 2: tempValue
                "\"IS_NOTIFY\" INTEGER NOT NULL ," + // 3: isNotify
                "\"IS_RINGING\" INTEGER NOT NULL ," + // 4: isRinging
                "\"RING_TONE\" TEXT," + // 5: ringTone
                "\"IS_VIBRATE\" INTEGER NOT NULL ," + // 6: isVibrate
                "\"MAC\" TEXT," + // 7: mac
                "\"REMIND_TIME\" INTEGER NOT NULL ," + // 8: remindTime
                "\"NEXT_ALERT_TIME\" INTEGER NOT NULL );"); // 9: NextAlertTime
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_DEVICE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmDeviceBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindDouble(3, entity.getTempValue());
        // Booleans bind as 1 for true and 0 for false.
        stmt.bindLong(4, entity.getIsNotify() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsRinging() ? 1L : 0L);

        String ringTone = entity.getRingTone();
        if (ringTone != null) {
            stmt.bindString(6, ringTone);
        }
        stmt.bindLong(7, entity.getIsVibrate() ? 1L : 0L);

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }
        // The long times are bound unchanged, so the INTEGER columns keep their full value.
        stmt.bindLong(9, entity.getRemindTime());
        stmt.bindLong(10, entity.getNextAlertTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmDeviceBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPosition());
        stmt.bindDouble(3, entity.getTempValue());
        stmt.bindLong(4, entity.getIsNotify() ? 1L : 0L);
        stmt.bindLong(5, entity.getIsRinging() ? 1L : 0L);

        String ringTone = entity.getRingTone();
        if (ringTone != null) {
            stmt.bindString(6, ringTone);
        }
        stmt.bindLong(7, entity.getIsVibrate() ? 1L : 0L);

        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(8, mac);
        }
        stmt.bindLong(9, entity.getRemindTime());
        stmt.bindLong(10, entity.getNextAlertTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmDeviceBean readEntity(Cursor cursor, int offset) {
        // A stored 0 gives false and any other value gives true; a NULL _id, RING_TONE or MAC
        // becomes null, and getLong reads the two times.
        AlarmDeviceBean entity = new AlarmDeviceBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // position
                cursor.getFloat(offset + 2), // tempValue
                cursor.getShort(offset + 3) != 0, // isNotify
                cursor.getShort(offset + 4) != 0, // isRinging
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ringTone
                cursor.getShort(offset + 6) != 0, // isVibrate
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mac
                cursor.getLong(offset + 8), // remindTime
                cursor.getLong(offset + 9) // NextAlertTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmDeviceBean entity, int offset) {
        // Refills an existing instance with the same column reads as the method above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPosition(cursor.getInt(offset + 1));
        entity.setTempValue(cursor.getFloat(offset + 2));
        entity.setIsNotify(cursor.getShort(offset + 3) != 0);
        entity.setIsRinging(cursor.getShort(offset + 4) != 0);
        entity.setRingTone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIsVibrate(cursor.getShort(offset + 6) != 0);
        entity.setMac(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setRemindTime(cursor.getLong(offset + 8));
        entity.setNextAlertTime(cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmDeviceBean entity, long rowId) {
        // Writes the SQLite row id into the entity; the primitive long selects
        // AlarmDeviceBean.setId(long).
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmDeviceBean entity) {
        // Returns null for a null entity or for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmDeviceBean entity) {
        // Expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated in place.
        return true;
    }

}
