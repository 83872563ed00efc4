/*
 * Maps Event objects to rows of the EVENT table for greenDAO. bindValues writes an event's ten
 * fields into statement positions 1 to 10, and readEntity reads them back from a cursor offset in
 * the same order. The key localID is a primitive long, so 0 stands for an unsaved event; after an
 * insert, updateKeyAfterInsert copies the new row id into the event.
 */
package com.solderia.rebox.Model;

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
 * greenDAO mapping between Event and EVENT, written as the generator writes it; localID is the key (_id).
 */
public class EventDao extends AbstractDao<Event, Long> {

    public static final String TABLENAME = "EVENT";

    public static class Properties {
        /**
         * Ordinals 0 to 9 give each column's cursor offset, and the ordinal plus one gives its
         * bind position; the bind and read methods below both depend on this single order.
         */
        public final static Property LocalID = new Property(0, long.class, "localID", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property TestListId = new Property(2, String.class, "testListId", false, "TEST_LIST_ID");
        public final static Property DummyId = new Property(3, String.class, "dummyId", false, "DUMMY_ID");
        public final static Property EventType = new Property(4, String.class, "eventType", false, "EVENT_TYPE");
        public final static Property EventTitle = new Property(5, String.class, "eventTitle", false, "EVENT_TITLE");
        public final static Property EventTime = new Property(6, String.class, "eventTime", false, "EVENT_TIME");
        public final static Property EventContent = new Property(7, String.class, "eventContent", false, "EVENT_CONTENT");
        public final static Property EventImgUrl = new Property(8, String.class, "eventImgUrl", false, "EVENT_IMG_URL");
        public final static Property EventValue = new Property(9, String.class, "eventValue", false, "EVENT_VALUE");
    }

    public EventDao(DaoConfig config) {
        super(config);
    }

    public EventDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, an existing table is left as it is; when it is false, CREATE
        // fails if EVENT already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "\"ID\" TEXT," +
                "\"TEST_LIST_ID\" TEXT," +
                "\"DUMMY_ID\" TEXT," +
                "\"EVENT_TYPE\" TEXT," +
                "\"EVENT_TITLE\" TEXT," +
                "\"EVENT_TIME\" TEXT," +
                "\"EVENT_CONTENT\" TEXT," +
                "\"EVENT_IMG_URL\" TEXT," +
                "\"EVENT_VALUE\" TEXT );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, the drop fails if the table is absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Event entity) {
        // Clearing first makes any null field below, and a zero localID, go in as NULL instead of
        // a value left from an earlier bind.
        stmt.clearBindings();
        if (entity.getLocalID() != 0) {
            // 0 is an unsaved event: SQLite gives it the next row id
            stmt.bindLong(1, entity.getLocalID());
        }
        String id = entity.getId();
        // A null string is left unbound and stored as NULL; an empty string is stored as empty
        // TEXT.
        if (id != null) {
            stmt.bindString(2, id);
        }
        String testListId = entity.getTestListId();
        if (testListId != null) {
            stmt.bindString(3, testListId);
        }
        String dummyId = entity.getDummyId();
        if (dummyId != null) {
            stmt.bindString(4, dummyId);
        }
        String eventType = entity.getEventType();
        if (eventType != null) {
            stmt.bindString(5, eventType);
        }
        String eventTitle = entity.getEventTitle();
        if (eventTitle != null) {
            stmt.bindString(6, eventTitle);
        }
        String eventTime = entity.getEventTime();
        if (eventTime != null) {
            stmt.bindString(7, eventTime);
        }
        String eventContent = entity.getEventContent();
        if (eventContent != null) {
            stmt.bindString(8, eventContent);
        }
        String eventImgUrl = entity.getEventImgUrl();
        if (eventImgUrl != null) {
            stmt.bindString(9, eventImgUrl);
        }
        String eventValue = entity.getEventValue();
        if (eventValue != null) {
            stmt.bindString(10, eventValue);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Event entity) {
        // The raw SQLite statement is wrapped so that both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed here because _id is declared NOT NULL; the localID read in
        // readEntity relies on the same rule.
        return cursor.getLong(offset + 0);
    }

    @Override
    public Event readEntity(Cursor cursor, int offset) {
        Event entity = new Event();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Event entity, int offset) {
        entity.setLocalID(cursor.getLong(offset + 0));
        // Each nullable column maps NULL back to a null field, so a field saved as null reads back
        // as null, not as an empty string.
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTestListId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDummyId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEventTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setEventTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEventContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEventImgUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEventValue(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Event entity, long rowId) {
        // Example: an event with localID 0 is inserted with no key bound, SQLite assigns row 12,
        // and this sets localID to 12 so later updates address that row.
        entity.setLocalID(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Event entity) {
        // For an unsaved event this returns 0, not null; null comes back only for a null entity.
        return entity != null ? entity.getLocalID() : null;
    }

    @Override
    public boolean hasKey(Event entity) {
        // A primitive key can't mark an unsaved event by null, so this key check is refused;
        // callers must choose insert or update themselves instead of relying on key detection.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
