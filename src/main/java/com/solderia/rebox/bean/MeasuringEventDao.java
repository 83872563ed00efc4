/*
 * Maps MeasuringEvent objects to rows of the MEASURING_EVENT table and back for greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity into a
 * prepared statement by parameter position, and the readEntity pair rebuilds an entity from a
 * cursor by column offset. The positions in both directions must match the ordinals in Properties
 * and the column order in CREATE TABLE. On insert the id is left unbound so SQLite assigns it, and
 * updateKeyAfterInsert copies the new row id back into the entity.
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
 * greenDAO mapping between MeasuringEvent and MEASURING_EVENT, written as the generator writes it; id is the key (_id).
 */
public class MeasuringEventDao extends AbstractDao<MeasuringEvent, Long> {

    public static final String TABLENAME = "MEASURING_EVENT";

    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; ordinal
         * n is cursor column offset+n and statement parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TestId = new Property(1, String.class, "testId", false, "TEST_ID");
        public final static Property EventContent = new Property(2, String.class, "eventContent", false, "EVENT_CONTENT");
        public final static Property EventTime = new Property(3, long.class, "eventTime", false, "EVENT_TIME");
    }

    public MeasuringEventDao(DaoConfig config) {
        super(config);
    }

    public MeasuringEventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on an existing table does nothing; with false,
        // SQLite reports an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURING_EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"TEST_ID\" TEXT," +
                "\"EVENT_CONTENT\" TEXT," +
                "\"EVENT_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURING_EVENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasuringEvent entity) {
        // Clearing first makes every field skipped below bind as NULL instead of keeping a value
        // from an earlier use of this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite picks the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String testId = entity.getTestId();
        if (testId != null) {
            stmt.bindString(2, testId);
        }
        String eventContent = entity.getEventContent();
        if (eventContent != null) {
            stmt.bindString(3, eventContent);
        }
        // EVENT_TIME is NOT NULL and the field is a primitive, so it is always bound; a fresh
        // entity stores 0.
        stmt.bindLong(4, entity.getEventTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasuringEvent entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MeasuringEvent readEntity(Cursor cursor, int offset) {
        MeasuringEvent entity = new MeasuringEvent();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MeasuringEvent entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTestId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEventContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventTime(cursor.getLong(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(MeasuringEvent entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MeasuringEvent entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MeasuringEvent entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
