/*
 * Maps CompleteDeviceUser objects to rows of COMPLETE_DEVICE_USER and back for greenDAO. One
 * column order, 0 to 22, is shared by Properties, the column list in createTable, the 1-based
 * parameter indexes in bindValues and the cursor offsets in readEntity, so adding or moving a
 * column means changing all four together. Long and String fields map to nullable columns and are
 * bound only when non-null. Primitive fields map to NOT NULL columns and are always bound and read
 * without a null check. On an insert with a null id, SQLite assigns the key and
 * updateKeyAfterInsert copies it back into the entity.
 */
package com.solderia.rebox.bean.deviceuser;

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
 * greenDAO mapping between CompleteDeviceUser and COMPLETE_DEVICE_USER, written as the generator writes it; id is the key (_id).
 */
public class CompleteDeviceUserDao extends AbstractDao<CompleteDeviceUser, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it as a literal.
     */
    public static final String TABLENAME = "COMPLETE_DEVICE_USER";

    /**
     * The first Property argument is the column ordinal. bindValues binds ordinal + 1 because
     * SQLite parameters start at 1, and readEntity reads offset + ordinal; for example, Mobile
     * (13) is parameter 14 and cursor column offset + 13.
     */
    public static class Properties {
        /**
         * Declared as Long rather than long so that a new entity can have no key yet; this is the
         * only property flagged as primary key, and it is stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property Alevel = new Property(2, String.class, "alevel", false, "ALEVEL");
        public final static Property AId = new Property(3, int.class, "aId", false, "A_ID");
        public final static Property TestDef = new Property(4, String.class, "testDef", false, "TEST_DEF");
        public final static Property CreateName = new Property(5, String.class, "createName", false, "CREATE_NAME");
        /**
         * CreateDate is a long in an INTEGER NOT NULL column, while UpdateDate is a String in a
         * nullable TEXT column, so the two date fields are bound and read differently.
         */
        public final static Property CreateDate = new Property(6, long.class, "createDate", false, "CREATE_DATE");
        public final static Property UpdateName = new Property(7, String.class, "updateName", false, "UPDATE_NAME");
        public final static Property UpdateDate = new Property(8, String.class, "updateDate", false, "UPDATE_DATE");
        public final static Property DeleteStatus = new Property(9, int.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property ImgUrl = new Property(10, String.class, "imgUrl", false, "IMG_URL");
        public final static Property Birthday = new Property(11, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Gender = new Property(12, int.class, "gender", false, "GENDER");
        public final static Property Mobile = new Property(13, String.class, "mobile", false, "MOBILE");
        public final static Property Height = new Property(14, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(15, String.class, "weight", false, "WEIGHT");
        public final static Property UserRelationship = new Property(16, String.class, "userRelationship", false, "USER_RELATIONSHIP");
        public final static Property AppUserId = new Property(17, int.class, "appUserId", false, "APP_USER_ID");
        public final static Property Online = new Property(18, int.class, "online", false, "ONLINE");
        public final static Property IsAuthority = new Property(19, int.class, "isAuthority", false, "IS_AUTHORITY");
        public final static Property AuthorityId = new Property(20, int.class, "authorityId", false, "AUTHORITY_ID");
        public final static Property AuthorizedId = new Property(21, int.class, "authorizedId", false, "AUTHORIZED_ID");
        public final static Property DeviceUserId = new Property(22, int.class, "deviceUserId", false, "DEVICE_USER_ID");
    }

    public CompleteDeviceUserDao(DaoConfig config) {
        super(config);
    }

    public CompleteDeviceUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS
     * "COMPLETE_DEVICE_USER", which leaves an existing table and its rows alone; with false, an
     * existing table makes execSQL throw. AUTOINCREMENT keeps SQLite from reusing the id of a
     * deleted row.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMPLETE_DEVICE_USER\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"NICK_NAME\" TEXT," +
                "\"ALEVEL\" TEXT," +
                "\"A_ID\" INTEGER NOT NULL," +
                "\"TEST_DEF\" TEXT," +
                "\"CREATE_NAME\" TEXT," +
                "\"CREATE_DATE\" INTEGER NOT NULL," +
                "\"UPDATE_NAME\" TEXT," +
                "\"UPDATE_DATE\" TEXT," +
                "\"DELETE_STATUS\" INTEGER NOT NULL," +
                "\"IMG_URL\" TEXT," +
                "\"BIRTHDAY\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL," +
                "\"MOBILE\" TEXT," +
                "\"HEIGHT\" TEXT," +
                "\"WEIGHT\" TEXT," +
                "\"USER_RELATIONSHIP\" TEXT," +
                "\"APP_USER_ID\" INTEGER NOT NULL," +
                "\"ONLINE\" INTEGER NOT NULL," +
                "\"IS_AUTHORITY\" INTEGER NOT NULL," +
                "\"AUTHORITY_ID\" INTEGER NOT NULL," +
                "\"AUTHORIZED_ID\" INTEGER NOT NULL," +
                "\"DEVICE_USER_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not there makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMPLETE_DEVICE_USER\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CompleteDeviceUser entity) {
        // Statements are reused between entities, and the null fields below are skipped rather
        // than bound, so without this clear a null nickName would be written with the previous
        // entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, that is NULL, which lets SQLite pick the next key; a set id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
        String alevel = entity.getAlevel();
        if (alevel != null) {
            stmt.bindString(3, alevel);
        }
        // Primitive getters cannot return null, which matches the NOT NULL columns, so these
        // fields are bound without a check.
        stmt.bindLong(4, entity.getAId());
        String testDef = entity.getTestDef();
        if (testDef != null) {
            stmt.bindString(5, testDef);
        }
        String createName = entity.getCreateName();
        if (createName != null) {
            stmt.bindString(6, createName);
        }
        stmt.bindLong(7, entity.getCreateDate());
        String updateName = entity.getUpdateName();
        if (updateName != null) {
            stmt.bindString(8, updateName);
        }
        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(9, updateDate);
        }
        stmt.bindLong(10, entity.getDeleteStatus());
        String imgUrl = entity.getImgUrl();
        if (imgUrl != null) {
            stmt.bindString(11, imgUrl);
        }
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(12, birthday);
        }
        stmt.bindLong(13, entity.getGender());
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(14, mobile);
        }
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(15, height);
        }
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(16, weight);
        }
        String userRelationship = entity.getUserRelationship();
        if (userRelationship != null) {
            stmt.bindString(17, userRelationship);
        }
        stmt.bindLong(18, entity.getAppUserId());
        stmt.bindLong(19, entity.getOnline());
        stmt.bindLong(20, entity.getIsAuthority());
        stmt.bindLong(21, entity.getAuthorityId());
        stmt.bindLong(22, entity.getAuthorizedId());
        stmt.bindLong(23, entity.getDeviceUserId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CompleteDeviceUser entity) {
        // Wraps the platform statement so that both overloads share one binding order.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so the key is always its
        // first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CompleteDeviceUser readEntity(Cursor cursor, int offset) {
        CompleteDeviceUser entity = new CompleteDeviceUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CompleteDeviceUser entity, int offset) {
        // isNull maps SQL NULL to Java null explicitly instead of leaving it to the cursor getter.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlevel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Read without isNull, relying on the NOT NULL column.
        entity.setAId(cursor.getInt(offset + 3));
        entity.setTestDef(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateDate(cursor.getLong(offset + 6));
        entity.setUpdateName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDeleteStatus(cursor.getInt(offset + 9));
        entity.setImgUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBirthday(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setGender(cursor.getInt(offset + 12));
        entity.setMobile(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHeight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setWeight(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setUserRelationship(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setAppUserId(cursor.getInt(offset + 17));
        entity.setOnline(cursor.getInt(offset + 18));
        entity.setIsAuthority(cursor.getInt(offset + 19));
        entity.setAuthorityId(cursor.getInt(offset + 20));
        entity.setAuthorizedId(cursor.getInt(offset + 21));
        entity.setDeviceUserId(cursor.getInt(offset + 22));
    }

    @Override
    protected final Long updateKeyAfterInsert(CompleteDeviceUser entity, long rowId) {
        // rowId is the key SQLite assigned. For example, if 7 is the largest _id ever used,
        // inserting with a null id returns 8 and entity.getId() becomes 8, so later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CompleteDeviceUser entity) {
        // Accepts a null entity; hasKey below does not, because it calls getId on its argument
        // directly.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CompleteDeviceUser entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update and refresh entities it has loaded, matching them by the _id
        // key.
        return true;
    }
}
