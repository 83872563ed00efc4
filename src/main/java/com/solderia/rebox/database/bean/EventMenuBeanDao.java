/*
 * Maps EventMenuBean objects to rows of the EVENT_MENU_BEAN table for greenDAO's AbstractDao.
 * bindValues copies the eleven fields into statement parameters 1 to 11, and readEntity copies
 * cursor columns offset+0 to offset+10 back, both in Property ordinal order. Both boolean fields
 * are stored as INTEGER 1 or 0; the primitive isEdit is always written, while the Boolean isVaild
 * is left NULL when unset and read back as null. Once an insert finishes, updateKeyAfterInsert
 * stores the new row id in dbId, which getKey and hasKey then report.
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
 * DAO for table "EVENT_MENU_BEAN".
*/
public class EventMenuBeanDao extends AbstractDao<EventMenuBean, Long> {

    /**
     * Repeated literally in createTable and dropTable; all three must match.
     */
    public static final String TABLENAME = "EVENT_MENU_BEAN";

    /**
     * Properties of entity EventMenuBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on "_id"; each ordinal n is cursor column offset+n and bind
         * parameter n+1.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * This "id" is a text field in its own column, separate from the numeric dbId key.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ResId = new Property(3, int.class, "resId", false, "RES_ID");
        public final static Property StateId = new Property(4, int.class, "stateId", false, "STATE_ID");
        /**
         * A primitive boolean, so IS_EDIT is NOT NULL; compare IsVaild at ordinal 10, which is a
         * nullable Boolean.
         */
        public final static Property IsEdit = new Property(5, boolean.class, "isEdit", false, "IS_EDIT");
        public final static Property Type = new Property(6, int.class, "type", false, "TYPE");
        public final static Property Ex1 = new Property(7, String.class, "ex1", false, "EX1");
        public final static Property Ex2 = new Property(8, String.class, "ex2", false, "EX2");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        public final static Property IsVaild = new Property(10, Boolean.class, "isVaild", false, "IS_VAILD");
    }


    public EventMenuBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EventMenuBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adding a column means changing this SQL, the Properties ordinals, both bindValues
        // overloads and both readEntity methods together.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_MENU_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"RES_ID\" INTEGER NOT NULL ," + // 3: resId
                "\"STATE_ID\" INTEGER NOT NULL ," + // 4: stateId
                "\"IS_EDIT\" INTEGER NOT NULL ," + // 5: isEdit
                "\"TYPE\" INTEGER NOT NULL ," + // 6: type
                "\"EX1\" TEXT," + // 7: ex1
                "\"EX2\" TEXT," + // 8: ex2
                "\"USER_ID\" TEXT," + // 9: userId
                "\"IS_VAILD\" INTEGER);"); // 10: isVaild
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_MENU_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventMenuBean entity) {
        // Clears values left from the entity last bound to this reused statement, so each null
        // field skipped below goes in as SQL NULL.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // The four primitive fields have no null case, so they are always bound.
        stmt.bindLong(4, entity.getResId());
        stmt.bindLong(5, entity.getStateId());
        // Stores the boolean as 1 or 0, since SQLite has no boolean type.
        stmt.bindLong(6, entity.getIsEdit() ? 1L: 0L);
        stmt.bindLong(7, entity.getType());
 
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(8, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(9, ex2);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
 
        Boolean isVaild = entity.getIsVaild();
        if (isVaild != null) {
            // Three states survive the round trip: true as 1, false as 0 and null as SQL NULL.
            stmt.bindLong(11, isVaild ? 1L: 0L);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload above for the platform SQLiteStatement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventMenuBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getResId());
        stmt.bindLong(5, entity.getStateId());
        stmt.bindLong(6, entity.getIsEdit() ? 1L: 0L);
        stmt.bindLong(7, entity.getType());
 
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(8, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(9, ex2);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
 
        Boolean isVaild = entity.getIsVaild();
        if (isVaild != null) {
            stmt.bindLong(11, isVaild ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column at the entity's starting offset; a NULL there gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventMenuBean readEntity(Cursor cursor, int offset) {
        // Any nonzero IS_EDIT reads as true, so a stored 2 gives true and 0 gives false; nullable
        // columns are checked with isNull first because the numeric getters return primitives and
        // cannot report null.
        EventMenuBean entity = new EventMenuBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // resId
            cursor.getInt(offset + 4), // stateId
            cursor.getShort(offset + 5) != 0, // isEdit
            cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // ex1
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ex2
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0 // isVaild
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventMenuBean entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setResId(cursor.getInt(offset + 3));
        entity.setStateId(cursor.getInt(offset + 4));
        entity.setIsEdit(cursor.getShort(offset + 5) != 0);
        entity.setType(cursor.getInt(offset + 6));
        entity.setEx1(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setEx2(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // isNull is checked before getShort so that a NULL IS_VAILD becomes a null Boolean rather
        // than false.
        entity.setIsVaild(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventMenuBean entity, long rowId) {
        // The row id from the insert equals the INTEGER PRIMARY KEY "_id", so it becomes the
        // entity's dbId.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventMenuBean entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventMenuBean entity) {
        // entity must be non-null here, unlike in getKey.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Marks EventMenuBean instances as writable by the base class, for example when it sets
        // the key after an insert.
        return true;
    }
    
}
