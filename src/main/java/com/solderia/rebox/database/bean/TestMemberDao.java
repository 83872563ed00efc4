/*
 * Maps TestMember objects to the fifteen-column TEST_MEMBER table for greenDAO's AbstractDao,
 * which calls these overrides to write, read and key rows. Each Properties ordinal is also the
 * column position in createTable and the cursor offset in readEntity, and plus one it is the bind
 * index in bindValues, so a new column needs the same slot in all of these and in both bindValues
 * overloads. Primitive fields map to NOT NULL columns and are always bound, while boxed and String
 * fields map to nullable columns and are bound only when non-null. updateKeyAfterInsert writes the
 * new row id into dbId, which getKey and hasKey then use.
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
 * DAO for table "TEST_MEMBER".
*/
public class TestMemberDao extends AbstractDao<TestMember, Long> {

    public static final String TABLENAME = "TEST_MEMBER";

    /**
     * Properties of entity TestMember.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only this property is the primary key, mapped to "_id"; Id below is an ordinary column
         * with no key role.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Birth = new Property(1, String.class, "birth", false, "BIRTH");
        public final static Property CreateTime = new Property(2, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateUserId = new Property(3, String.class, "createUserId", false, "CREATE_USER_ID");
        public final static Property Id = new Property(4, Long.class, "id", false, "ID");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Photo = new Property(6, String.class, "photo", false, "PHOTO");
        /**
         * The int.class and boolean.class properties are the ones whose columns are created NOT
         * NULL.
         */
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property UpdateTime = new Property(8, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property UpdateUserId = new Property(9, String.class, "updateUserId", false, "UPDATE_USER_ID");
        public final static Property UserId = new Property(10, String.class, "userId", false, "USER_ID");
        public final static Property UserType = new Property(11, int.class, "userType", false, "USER_TYPE");
        public final static Property Vaild = new Property(12, int.class, "vaild", false, "VAILD");
        /**
         * The boolean property is stored in an INTEGER column holding 1 or 0.
         */
        public final static Property IsUsing = new Property(13, boolean.class, "isUsing", false, "IS_USING");
        public final static Property Mac = new Property(14, String.class, "mac", false, "MAC");
    }


    public TestMemberDao(DaoConfig config) {
        super(config);
    }
    
    public TestMemberDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // A non-empty constraint turns a repeated call into a no-op instead of an error when the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEST_MEMBER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"BIRTH\" TEXT," + // 1: birth
                "\"CREATE_TIME\" TEXT," + // 2: createTime
                "\"CREATE_USER_ID\" TEXT," + // 3: createUserId
                "\"ID\" INTEGER," + // 4: id
                "\"NAME\" TEXT," + // 5: name
                "\"PHOTO\" TEXT," + // 6: photo
                "\"SEX\" INTEGER NOT NULL ," + // 7: sex
                "\"UPDATE_TIME\" TEXT," + // 8: updateTime
                "\"UPDATE_USER_ID\" TEXT," + // 9: updateUserId
                "\"USER_ID\" TEXT," + // 10: userId
                "\"USER_TYPE\" INTEGER NOT NULL ," + // 11: userType
                "\"VAILD\" INTEGER NOT NULL ," + // 12: vaild
                "\"IS_USING\" INTEGER NOT NULL ," + // 13: isUsing
                "\"MAC\" TEXT);"); // 14: mac
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table together with all its rows; with ifExists false, a missing table is
        // reported as an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEST_MEMBER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TestMember entity) {
        // Cleared before binding so that a null field leaves its parameter NULL instead of
        // carrying over the previous entity's value on a reused statement.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            // A null dbId leaves parameter 1 unbound, so AUTOINCREMENT chooses the key on insert.
            stmt.bindLong(1, dbId);
        }
 
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(2, birth);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(4, createUserId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(7, photo);
        }
        // sex is primitive and always bound; widening int to long loses nothing, so every int
        // value is stored exactly.
        stmt.bindLong(8, entity.getSex());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(10, updateUserId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
        stmt.bindLong(12, entity.getUserType());
        stmt.bindLong(13, entity.getVaild());
        // isUsing becomes 1 for true and 0 for false, to match the INTEGER column.
        stmt.bindLong(14, entity.getIsUsing() ? 1L: 0L);
 
        String mac = entity.getMac();
        if (mac != null) {
            // mac has ordinal 14 and so binds at index 15, the last parameter.
            stmt.bindString(15, mac);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TestMember entity) {
        // Binds the same values as the DatabaseStatement overload above, but to Android's
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
 
        String birth = entity.getBirth();
        if (birth != null) {
            stmt.bindString(2, birth);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(3, createTime);
        }
 
        String createUserId = entity.getCreateUserId();
        if (createUserId != null) {
            stmt.bindString(4, createUserId);
        }
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(5, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
 
        String photo = entity.getPhoto();
        if (photo != null) {
            stmt.bindString(7, photo);
        }
        stmt.bindLong(8, entity.getSex());
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(9, updateTime);
        }
 
        String updateUserId = entity.getUpdateUserId();
        if (updateUserId != null) {
            stmt.bindString(10, updateUserId);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(11, userId);
        }
        stmt.bindLong(12, entity.getUserType());
        stmt.bindLong(13, entity.getVaild());
        // Same 1 or 0 encoding as in the other overload.
        stmt.bindLong(14, entity.getIsUsing() ? 1L: 0L);
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(15, mac);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row, so the key is at offset plus
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TestMember readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that NULL becomes null, while sex, userType, vaild
        // and isUsing are read directly; isUsing is true whenever getShort returns non-zero, so
        // with offset 0 a stored 1 in column 13 gives true and a stored 0 gives false.
        TestMember entity = new TestMember( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // birth
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createTime
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createUserId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // photo
            cursor.getInt(offset + 7), // sex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // updateTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // updateUserId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userId
            cursor.getInt(offset + 11), // userType
            cursor.getInt(offset + 12), // vaild
            cursor.getShort(offset + 13) != 0, // isUsing
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // mac
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TestMember entity, int offset) {
        // Refills an existing object using the same offsets and conversions as the constructor
        // form above, overwriting every field.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBirth(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCreateTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreateUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhoto(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // getInt reads the INTEGER column back into the int field; values written by bindLong from
        // an int always fit.
        entity.setSex(cursor.getInt(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUpdateUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserId(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserType(cursor.getInt(offset + 11));
        entity.setVaild(cursor.getInt(offset + 12));
        // Any non-zero value returned by getShort reads as true, not just 1.
        entity.setIsUsing(cursor.getShort(offset + 13) != 0);
        entity.setMac(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TestMember entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY value, so dbId now holds the key that was
        // just assigned.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TestMember entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TestMember entity) {
        // There is no null check here, so the argument must be non-null; the result is true once
        // dbId is set, for example after an insert.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh TestMember rows.
        return true;
    }
    
}
