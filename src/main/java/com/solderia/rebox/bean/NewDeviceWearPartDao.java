/*
 * Stores NewDeviceWearPart objects in NEW_DEVICE_WEAR_PART through greenDAO's AbstractDao, ten
 * columns per row: the generated key mainId in _id, then id, delete status, version, a default and
 * five numbered wear-part values, all TEXT. bindValues fills statement parameters 1 to 10 and
 * readEntity reads cursor columns offset+0 to offset+9, both in the Properties order, so the two
 * methods, the Properties list and CREATE TABLE must change together. An insert leaves _id to
 * SQLite and copies the new row id back into mainId.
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
 * greenDAO mapping between NewDeviceWearPart and NEW_DEVICE_WEAR_PART, written as the generator writes it; mainId is the key (_id).
 */
public class NewDeviceWearPartDao extends AbstractDao<NewDeviceWearPart, Long> {

    /**
     * Same table name the SQL below writes out; both must agree.
     */
    public static final String TABLENAME = "NEW_DEVICE_WEAR_PART";

    /**
     * Descriptors for query conditions, e.g. Properties.WearPartVersion.eq(v); only MainId carries
     * the primary-key flag.
     */
    public static class Properties {
        public final static Property MainId = new Property(0, Long.class, "mainId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property DeleteStatus = new Property(2, String.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property WearPartVersion = new Property(3, String.class, "wearPartVersion", false, "WEAR_PART_VERSION");
        public final static Property WearPartDefault = new Property(4, String.class, "wearPartDefault", false, "WEAR_PART_DEFAULT");
        /**
         * Five fixed slots rather than a list: WEAR_PART1 to WEAR_PART5 are separate columns with
         * ordinals 5 to 9.
         */
        public final static Property WearPart1 = new Property(5, String.class, "wearPart1", false, "WEAR_PART1");
        public final static Property WearPart2 = new Property(6, String.class, "wearPart2", false, "WEAR_PART2");
        public final static Property WearPart3 = new Property(7, String.class, "wearPart3", false, "WEAR_PART3");
        public final static Property WearPart4 = new Property(8, String.class, "wearPart4", false, "WEAR_PART4");
        public final static Property WearPart5 = new Property(9, String.class, "wearPart5", false, "WEAR_PART5");
    }

    public NewDeviceWearPartDao(DaoConfig config) {
        super(config);
    }

    /**
     * Variant that also receives the owning DaoSession.
     */
    public NewDeviceWearPartDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists true makes a repeat call on an existing table a no-op; false lets SQLite fail.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order must match the Properties ordinals, since reading is by position.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_DEVICE_WEAR_PART\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"DELETE_STATUS\" TEXT," +
                "\"WEAR_PART_VERSION\" TEXT," +
                "\"WEAR_PART_DEFAULT\" TEXT," +
                "\"WEAR_PART1\" TEXT," +
                "\"WEAR_PART2\" TEXT," +
                "\"WEAR_PART3\" TEXT," +
                "\"WEAR_PART4\" TEXT," +
                "\"WEAR_PART5\" TEXT );");
    }

    /**
     * Removes the table with all stored wear-part rows; ifExists true tolerates its absence.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_DEVICE_WEAR_PART\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewDeviceWearPart entity) {
        // Null fields are skipped below, so clearing is what leaves them NULL instead of holding a
        // previous entity's values.
        stmt.clearBindings();
        Long mainId = entity.getMainId();
        if (mainId != null) {
            // Unbound for a new entity, so SQLite assigns _id.
            stmt.bindLong(1, mainId);
        }
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
        String deleteStatus = entity.getDeleteStatus();
        if (deleteStatus != null) {
            stmt.bindString(3, deleteStatus);
        }
        String wearPartVersion = entity.getWearPartVersion();
        if (wearPartVersion != null) {
            stmt.bindString(4, wearPartVersion);
        }
        String wearPartDefault = entity.getWearPartDefault();
        if (wearPartDefault != null) {
            stmt.bindString(5, wearPartDefault);
        }
        String wearPart1 = entity.getWearPart1();
        if (wearPart1 != null) {
            // wearPart1 is ordinal 5 and binds at parameter 6; the pattern runs on to wearPart5 at
            // 10.
            stmt.bindString(6, wearPart1);
        }
        String wearPart2 = entity.getWearPart2();
        if (wearPart2 != null) {
            stmt.bindString(7, wearPart2);
        }
        String wearPart3 = entity.getWearPart3();
        if (wearPart3 != null) {
            stmt.bindString(8, wearPart3);
        }
        String wearPart4 = entity.getWearPart4();
        if (wearPart4 != null) {
            stmt.bindString(9, wearPart4);
        }
        String wearPart5 = entity.getWearPart5();
        if (wearPart5 != null) {
            stmt.bindString(10, wearPart5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewDeviceWearPart entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the key column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewDeviceWearPart readEntity(Cursor cursor, int offset) {
        // Delegates to the filling overload so the mapping is written once.
        NewDeviceWearPart entity = new NewDeviceWearPart();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewDeviceWearPart entity, int offset) {
        // With offset 0, WEAR_PART5 is read from column 9; a non-zero offset shifts every read by
        // the same amount.
        entity.setMainId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleteStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWearPartVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWearPartDefault(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setWearPart1(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setWearPart2(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setWearPart3(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWearPart4(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setWearPart5(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewDeviceWearPart entity, long rowId) {
        // Copies the assigned row id into mainId so later updates and deletes reach this row.
        entity.setMainId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewDeviceWearPart entity) {
        // A null entity yields a null key.
        return entity != null ? entity.getMainId() : null;
    }

    @Override
    public boolean hasKey(NewDeviceWearPart entity) {
        // Needs a non-null entity; returns true once mainId is set.
        return entity.getMainId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
