/*
 * Maps EventRecordBean objects to rows of the EVENT_RECORD_BEAN table for greenDAO's AbstractDao.
 * Writes go through bindValues, which fills statement parameters 1 to 17 in Property ordinal
 * order, and reads go through readEntity, which takes cursor columns offset+0 to offset+16 in that
 * same order. Reference-typed fields are skipped when null so they are stored as SQL NULL, while
 * the primitive fields testMemberId, temp, state, isMultiDevice and memberStatus are always
 * written to NOT NULL columns. After an insert the new row id goes into dbId through
 * updateKeyAfterInsert, and getKey and hasKey read it from there.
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
 * DAO for table "EVENT_RECORD_BEAN".
*/
public class EventRecordBeanDao extends AbstractDao<EventRecordBean, Long> {

    /**
     * Spelled out again in the createTable and dropTable SQL, so a rename needs all three changed.
     */
    public static final String TABLENAME = "EVENT_RECORD_BEAN";

    /**
     * Properties of entity EventRecordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on "_id"; ordinal n is read from cursor column offset+n and
         * bound to parameter n+1, so Temp at ordinal 5 is column offset+5 and parameter 6.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        /**
         * A Long here while testMemberId below is a long, so EVENT_ID may be NULL but
         * TEST_MEMBER_ID may not.
         */
        public final static Property EventId = new Property(3, Long.class, "eventId", false, "EVENT_ID");
        public final static Property TestMemberId = new Property(4, long.class, "testMemberId", false, "TEST_MEMBER_ID");
        /**
         * float.class goes with a REAL column; values are widened to double on write and narrowed
         * back on read.
         */
        public final static Property Temp = new Property(5, float.class, "temp", false, "TEMP");
        public final static Property RecordTime = new Property(6, String.class, "recordTime", false, "RECORD_TIME");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
        public final static Property Remarks = new Property(8, String.class, "remarks", false, "REMARKS");
        /**
         * Stored as an INTEGER of 1 or 0.
         */
        public final static Property IsMultiDevice = new Property(9, boolean.class, "isMultiDevice", false, "IS_MULTI_DEVICE");
        public final static Property MemberStatus = new Property(10, int.class, "memberStatus", false, "MEMBER_STATUS");
        public final static Property MemberSymptom = new Property(11, String.class, "memberSymptom", false, "MEMBER_SYMPTOM");
        public final static Property MemberAppetite = new Property(12, String.class, "memberAppetite", false, "MEMBER_APPETITE");
        public final static Property MemberCollingDeal = new Property(13, String.class, "memberCollingDeal", false, "MEMBER_COLLING_DEAL");
        public final static Property Ex1 = new Property(14, String.class, "ex1", false, "EX1");
        public final static Property Ex2 = new Property(15, String.class, "ex2", false, "EX2");
        public final static Property Ex3 = new Property(16, String.class, "ex3", false, "EX3");
    }


    public EventRecordBeanDao(DaoConfig config) {
        super(config);
    }
    
    public EventRecordBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space separates the clause from the quoted table name that follows it.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Adding or reordering a column means matching edits to this SQL, the Properties ordinals,
        // both bindValues overloads and both readEntity methods.
        db.execSQL("CREATE TABLE " + constraint + "\"EVENT_RECORD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"ID\" TEXT," + // 1: id
                "\"USER_ID\" TEXT," + // 2: userId
                "\"EVENT_ID\" INTEGER," + // 3: eventId
                "\"TEST_MEMBER_ID\" INTEGER NOT NULL ," + // 4: testMemberId
                "\"TEMP\" REAL NOT NULL ," + // 5: temp
                "\"RECORD_TIME\" TEXT," + // 6: recordTime
                "\"STATE\" INTEGER NOT NULL ," + // 7: state
                "\"REMARKS\" TEXT," + // 8: remarks
                "\"IS_MULTI_DEVICE\" INTEGER NOT NULL ," + // 9: isMultiDevice
                "\"MEMBER_STATUS\" INTEGER NOT NULL ," + // 10: memberStatus
                "\"MEMBER_SYMPTOM\" TEXT," + // 11: memberSymptom
                "\"MEMBER_APPETITE\" TEXT," + // 12: memberAppetite
                "\"MEMBER_COLLING_DEAL\" TEXT," + // 13: memberCollingDeal
                "\"EX1\" TEXT," + // 14: ex1
                "\"EX2\" TEXT," + // 15: ex2
                "\"EX3\" TEXT);"); // 16: ex3
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EVENT_RECORD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EventRecordBean entity) {
        // The statement is reused; clearing drops the previous entity's values so each null field
        // skipped below binds as NULL rather than an old value.
        stmt.clearBindings();
 
        // A null dbId leaves "_id" NULL, letting AUTOINCREMENT pick the row id on insert.
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
        // testMemberId and temp are primitives with no null case, so they are bound every time.
        stmt.bindLong(5, entity.getTestMemberId());
        // The float widens to double exactly, so 36.6f is stored as about 36.5999985, and getFloat
        // later narrows it back to 36.6f.
        stmt.bindDouble(6, entity.getTemp());
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(7, recordTime);
        }
        stmt.bindLong(8, entity.getState());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }
        // Booleans have no SQLite type, so true is stored as 1 and false as 0.
        stmt.bindLong(10, entity.getIsMultiDevice() ? 1L: 0L);
        stmt.bindLong(11, entity.getMemberStatus());
 
        String memberSymptom = entity.getMemberSymptom();
        if (memberSymptom != null) {
            stmt.bindString(12, memberSymptom);
        }
 
        String memberAppetite = entity.getMemberAppetite();
        if (memberAppetite != null) {
            stmt.bindString(13, memberAppetite);
        }
 
        String memberCollingDeal = entity.getMemberCollingDeal();
        if (memberCollingDeal != null) {
            stmt.bindString(14, memberCollingDeal);
        }
 
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(15, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(16, ex2);
        }
 
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(17, ex3);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload above, for the platform SQLiteStatement;
     * both must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EventRecordBean entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        Long eventId = entity.getEventId();
        if (eventId != null) {
            stmt.bindLong(4, eventId);
        }
        stmt.bindLong(5, entity.getTestMemberId());
        stmt.bindDouble(6, entity.getTemp());
 
        String recordTime = entity.getRecordTime();
        if (recordTime != null) {
            stmt.bindString(7, recordTime);
        }
        stmt.bindLong(8, entity.getState());
 
        String remarks = entity.getRemarks();
        if (remarks != null) {
            stmt.bindString(9, remarks);
        }
        stmt.bindLong(10, entity.getIsMultiDevice() ? 1L: 0L);
        stmt.bindLong(11, entity.getMemberStatus());
 
        String memberSymptom = entity.getMemberSymptom();
        if (memberSymptom != null) {
            stmt.bindString(12, memberSymptom);
        }
 
        String memberAppetite = entity.getMemberAppetite();
        if (memberAppetite != null) {
            stmt.bindString(13, memberAppetite);
        }
 
        String memberCollingDeal = entity.getMemberCollingDeal();
        if (memberCollingDeal != null) {
            stmt.bindString(14, memberCollingDeal);
        }
 
        String ex1 = entity.getEx1();
        if (ex1 != null) {
            stmt.bindString(15, ex1);
        }
 
        String ex2 = entity.getEx2();
        if (ex2 != null) {
            stmt.bindString(16, ex2);
        }
 
        String ex3 = entity.getEx3();
        if (ex3 != null) {
            stmt.bindString(17, ex3);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and only that column is
        // read; with offset 0 the key comes from column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public EventRecordBean readEntity(Cursor cursor, int offset) {
        // Primitive columns are read without isNull checks because the constructor takes
        // primitives for them; with offset 0, temp comes from column 5 via getFloat, and
        // isMultiDevice is true for any nonzero value in column 9.
        EventRecordBean entity = new EventRecordBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // eventId
            cursor.getLong(offset + 4), // testMemberId
            cursor.getFloat(offset + 5), // temp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recordTime
            cursor.getInt(offset + 7), // state
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remarks
            cursor.getShort(offset + 9) != 0, // isMultiDevice
            cursor.getInt(offset + 10), // memberStatus
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // memberSymptom
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // memberAppetite
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // memberCollingDeal
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ex1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ex2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16) // ex3
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, EventRecordBean entity, int offset) {
        // Refills an existing instance in place, using the same column mapping as the constructor
        // form above.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEventId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTestMemberId(cursor.getLong(offset + 4));
        // getFloat narrows the stored double back to float, which reverses the widening done in
        // bindValues.
        entity.setTemp(cursor.getFloat(offset + 5));
        entity.setRecordTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
        entity.setRemarks(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero stored value, such as 1 or 2, reads as true; only 0 reads as false.
        entity.setIsMultiDevice(cursor.getShort(offset + 9) != 0);
        entity.setMemberStatus(cursor.getInt(offset + 10));
        entity.setMemberSymptom(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setMemberAppetite(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMemberCollingDeal(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEx1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEx2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setEx3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(EventRecordBean entity, long rowId) {
        // rowId is the value SQLite assigned to the INTEGER PRIMARY KEY "_id", so it becomes the
        // entity's key and is also returned to the caller.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(EventRecordBean entity) {
        // A null entity yields a null key here instead of failing.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EventRecordBean entity) {
        // There is no null check, so entity must be non-null; a null dbId means no key has been
        // assigned yet.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets the base class write into existing EventRecordBean instances, such as setting dbId
        // after an insert.
        return true;
    }
    
}
