/*
 * Maps DummyIdDescribe objects to rows of DUMMY_ID_DESCRIBE for greenDAO. bindValues writes an
 * entity into statement positions 1 to 3, and readEntity reads the same column order back from a
 * cursor offset. A null Long id means the entity is not saved yet, and updateKeyAfterInsert fills
 * it in after the insert.
 */
package com.solderia.rebox;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderia.rebox.Bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO mapping between DummyIdDescribe and DUMMY_ID_DESCRIBE, written as the generator writes it; id is the key (_id).
 */
public class DummyIdDescribeDao extends AbstractDao<DummyIdDescribe, Long> {

    public static final String TABLENAME = "DUMMY_ID_DESCRIBE";

    public static class Properties {
        /**
         * Ordinals 0 to 2 give the cursor offsets, and the ordinal plus one gives the bind
         * positions used below; reordering one without the others puts values in the wrong
         * columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DummyId = new Property(1, String.class, "dummyId", false, "DUMMY_ID");
        public final static Property Describe = new Property(2, String.class, "describe", false, "DESCRIBE");
    }

    public DummyIdDescribeDao(DaoConfig config) {
        super(config);
    }

    public DummyIdDescribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS, so calling
        // it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DUMMY_ID_DESCRIBE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"DUMMY_ID\" TEXT," +
                "\"DESCRIBE\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DUMMY_ID_DESCRIBE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DummyIdDescribe entity) {
        // Clearing first means any field skipped below goes in as NULL, not as a value bound for
        // an earlier entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so the AUTOINCREMENT key column gets the next row
        // id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String dummyId = entity.getDummyId();
        if (dummyId != null) {
            stmt.bindString(2, dummyId);
        }
        String describe = entity.getDescribe();
        if (describe != null) {
            stmt.bindString(3, describe);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DummyIdDescribe entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DummyIdDescribe readEntity(Cursor cursor, int offset) {
        DummyIdDescribe entity = new DummyIdDescribe();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DummyIdDescribe entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A NULL column sets the field to null, which replaces the empty-string defaults of
        // DummyIdDescribe, so loaded entities can hold null strings.
        entity.setDummyId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescribe(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(DummyIdDescribe entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DummyIdDescribe entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DummyIdDescribe entity) {
        // Only a non-null id counts as a key; updateKeyAfterInsert is what sets it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
