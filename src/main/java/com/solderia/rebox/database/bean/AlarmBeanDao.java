/*
 * Maps AlarmBean objects to rows of the ALARM_BEAN table for greenDAO. Properties, createTable,
 * both bindValues methods and both readEntity methods use one column order: id, tempValue,
 * isNotify, isRinging, ringTone, isVibrate, isSet, position. A change to one must be made in all
 * of them. Writes go from the entity through bindValues into a statement; reads go from a cursor
 * through readEntity, and after an insert updateKeyAfterInsert puts the row id into the entity.
 * Booleans are stored as INTEGER 0 or 1.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AlarmBeanDao extends AbstractDao<AlarmBean, Long> {

    public static final String TABLENAME = "ALARM_BEAN";

    /**
     * Properties of entity AlarmBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's place in a row: cursor reads use offset plus the ordinal,
         * and statement binds use the ordinal plus one. Only Id is the primary key, mapped to the
         * _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TempValue = new Property(1, Float.TYPE, "tempValue", false, "TEMP_VALUE");
        public final static Property IsNotify = new Property(2, Boolean.TYPE, "isNotify", false, "IS_NOTIFY");
        public final static Property IsRinging = new Property(3, Boolean.TYPE, "isRinging", false, "IS_RINGING");
        public final static Property RingTone = new Property(4, String.class, "ringTone", false, "RING_TONE");
        public final static Property IsVibrate = new Property(5, Boolean.TYPE, "isVibrate", false, "IS_VIBRATE");
        public final static Property IsSet = new Property(6, Boolean.TYPE, "isSet", false, "IS_SET");
        public final static Property Position = new Property(7, Integer.TYPE, "position", false, "POSITION");
    }


    public AlarmBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant for a DAO that belongs to a DaoSession.
     */
    public AlarmBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on a database that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // RING_TONE is the only nullable data column, matching ringTone as the only reference
        // field besides id.
        db.execSQL("CREATE TABLE " + constraint + "\"ALARM_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TEMP_VALUE\" REAL NOT NULL ," + // 1: tempValue
                "\"IS_NOTIFY\" INTEGER NOT NULL ," + // 2: isNotify
                "\"IS_RINGING\" INTEGER NOT NULL ," + // 3: isRinging
                "\"RING_TONE\" TEXT," + // 4: ringTone
                "\"IS_VIBRATE\" INTEGER NOT NULL ," + // 5: isVibrate
                "\"IS_SET\" INTEGER NOT NULL ," + // 6: isSet
                "\"POSITION\" INTEGER NOT NULL );"); // 7: position
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ALARM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AlarmBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The float is widened to double for binding and read back with getFloat.
        stmt.bindDouble(2, entity.getTempValue());
        // true is bound as 1 and false as 0, so isNotify true gives IS_NOTIFY 1.
        stmt.bindLong(3, entity.getIsNotify() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsRinging() ? 1L : 0L);

        String ringTone = entity.getRingTone();
        if (ringTone != null) {
            stmt.bindString(5, ringTone);
        }
        stmt.bindLong(6, entity.getIsVibrate() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsSet() ? 1L : 0L);
        stmt.bindLong(8, entity.getPosition());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AlarmBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getTempValue());
        stmt.bindLong(3, entity.getIsNotify() ? 1L : 0L);
        stmt.bindLong(4, entity.getIsRinging() ? 1L : 0L);

        String ringTone = entity.getRingTone();
        if (ringTone != null) {
            stmt.bindString(5, ringTone);
        }
        stmt.bindLong(6, entity.getIsVibrate() ? 1L : 0L);
        stmt.bindLong(7, entity.getIsSet() ? 1L : 0L);
        stmt.bindLong(8, entity.getPosition());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the key sits at
        // offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AlarmBean readEntity(Cursor cursor, int offset) {
        // A stored 0 gives false and any other value gives true; a NULL _id or RING_TONE becomes
        // null.
        AlarmBean entity = new AlarmBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getFloat(offset + 1), // tempValue
                cursor.getShort(offset + 2) != 0, // isNotify
                cursor.getShort(offset + 3) != 0, // isRinging
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ringTone
                cursor.getShort(offset + 5) != 0, // isVibrate
                cursor.getShort(offset + 6) != 0, // isSet
                cursor.getInt(offset + 7) // position
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AlarmBean entity, int offset) {
        // Fills an existing instance and creates none, using the same column reads as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTempValue(cursor.getFloat(offset + 1));
        entity.setIsNotify(cursor.getShort(offset + 2) != 0);
        entity.setIsRinging(cursor.getShort(offset + 3) != 0);
        entity.setRingTone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsVibrate(cursor.getShort(offset + 5) != 0);
        entity.setIsSet(cursor.getShort(offset + 6) != 0);
        entity.setPosition(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(AlarmBean entity, long rowId) {
        // Writes the SQLite row id into the entity so later updates and deletes find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AlarmBean entity) {
        // Returns null for a null entity or for one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AlarmBean entity) {
        // Expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows entities of this type to be updated in place.
        return true;
    }

}
