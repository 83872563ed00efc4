/*
 * Stores NewDeviceChannelConfig objects in the NEW_DEVICE_CHANNEL_CONFIG table through greenDAO's
 * AbstractDao, one row per object with twenty columns. The local row key mainId lives in _id,
 * while the id field is an ordinary TEXT column with no uniqueness constraint, so two rows may
 * share the same id. Every other value, including limits, alarm bounds and sampling intervals, is
 * kept and read as a string, so any numeric use needs parsing by the caller. bindValues writes
 * parameters 1 to 20 and readEntity reads cursor columns offset+0 to offset+19; both follow the
 * Properties ordinals and the CREATE TABLE column order.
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
 * greenDAO mapping between NewDeviceChannelConfig and NEW_DEVICE_CHANNEL_CONFIG, written as the generator writes it; mainId is the key (_id).
 */
public class NewDeviceChannelConfigDao extends AbstractDao<NewDeviceChannelConfig, Long> {

    /**
     * Table name for callers that build raw SQL; the statements below spell it out literally, so a
     * rename has to change both.
     */
    public static final String TABLENAME = "NEW_DEVICE_CHANNEL_CONFIG";

    /**
     * Column descriptors for greenDAO queries, e.g. Properties.ChannelNum.eq(value); ordinal n
     * maps to cursor column offset+n and statement parameter n+1.
     */
    public static class Properties {
        /**
         * mainId is the only primary-key property and the only Long; every other property is a
         * String.
         */
        public final static Property MainId = new Property(0, Long.class, "mainId", true, "_id");
        /**
         * This id value is not a key here; lookups by it go through a query on this column rather
         * than load(key), which uses mainId.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property DeleteStatus = new Property(2, String.class, "deleteStatus", false, "DELETE_STATUS");
        public final static Property ChannelConfigVersion = new Property(3, String.class, "channelConfigVersion", false, "CHANNEL_CONFIG_VERSION");
        public final static Property ChannelNum = new Property(4, String.class, "channelNum", false, "CHANNEL_NUM");
        public final static Property ChannelEnable = new Property(5, String.class, "channelEnable", false, "CHANNEL_ENABLE");
        public final static Property ChannelDataStorage = new Property(6, String.class, "channelDataStorage", false, "CHANNEL_DATA_STORAGE");
        public final static Property ChannelTestNameAlias = new Property(7, String.class, "channelTestNameAlias", false, "CHANNEL_TEST_NAME_ALIAS");
        /**
         * Upper and lower limits, like every value below, are TEXT, so any ordering on them in a
         * query is text order, e.g. "10" sorts before "9".
         */
        public final static Property ChannelTestUpperLimit = new Property(8, String.class, "channelTestUpperLimit", false, "CHANNEL_TEST_UPPER_LIMIT");
        public final static Property ChannelTestLowerLimit = new Property(9, String.class, "channelTestLowerLimit", false, "CHANNEL_TEST_LOWER_LIMIT");
        public final static Property ChannelTestUnit = new Property(10, String.class, "channelTestUnit", false, "CHANNEL_TEST_UNIT");
        public final static Property TestDef = new Property(11, String.class, "testDef", false, "TEST_DEF");
        public final static Property ChannelAlarmLower = new Property(12, String.class, "channelAlarmLower", false, "CHANNEL_ALARM_LOWER");
        public final static Property ChannelAlarmUpper = new Property(13, String.class, "channelAlarmUpper", false, "CHANNEL_ALARM_UPPER");
        public final static Property ChannelSampleLevel = new Property(14, String.class, "channelSampleLevel", false, "CHANNEL_SAMPLE_LEVEL");
        public final static Property SampInterval1 = new Property(15, String.class, "sampInterval1", false, "SAMP_INTERVAL1");
        public final static Property SampInterval2 = new Property(16, String.class, "sampInterval2", false, "SAMP_INTERVAL2");
        public final static Property SampInterval3 = new Property(17, String.class, "sampInterval3", false, "SAMP_INTERVAL3");
        public final static Property SampInterval4 = new Property(18, String.class, "sampInterval4", false, "SAMP_INTERVAL4");
        public final static Property SampInterval5 = new Property(19, String.class, "sampInterval5", false, "SAMP_INTERVAL5");
    }

    /**
     * Constructor used without a session; the second one also receives a DaoSession.
     */
    public NewDeviceChannelConfigDao(DaoConfig config) {
        super(config);
    }

    public NewDeviceChannelConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the schema; ifNotExists true adds IF NOT EXISTS so repeating the call on an existing
     * table is harmless, while false makes SQLite fail if the table exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must stay the same as the Properties ordinals, since reading uses
        // fixed offsets rather than column names.
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_DEVICE_CHANNEL_CONFIG\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," +
                "\"ID\" TEXT," +
                "\"DELETE_STATUS\" TEXT," +
                "\"CHANNEL_CONFIG_VERSION\" TEXT," +
                "\"CHANNEL_NUM\" TEXT," +
                "\"CHANNEL_ENABLE\" TEXT," +
                "\"CHANNEL_DATA_STORAGE\" TEXT," +
                "\"CHANNEL_TEST_NAME_ALIAS\" TEXT," +
                "\"CHANNEL_TEST_UPPER_LIMIT\" TEXT," +
                "\"CHANNEL_TEST_LOWER_LIMIT\" TEXT," +
                "\"CHANNEL_TEST_UNIT\" TEXT," +
                "\"TEST_DEF\" TEXT," +
                "\"CHANNEL_ALARM_LOWER\" TEXT," +
                "\"CHANNEL_ALARM_UPPER\" TEXT," +
                "\"CHANNEL_SAMPLE_LEVEL\" TEXT," +
                "\"SAMP_INTERVAL1\" TEXT," +
                "\"SAMP_INTERVAL2\" TEXT," +
                "\"SAMP_INTERVAL3\" TEXT," +
                "\"SAMP_INTERVAL4\" TEXT," +
                "\"SAMP_INTERVAL5\" TEXT );");
    }

    /**
     * ifExists true makes dropping a missing table a no-op; false lets SQLite raise an error. All
     * stored rows are lost either way.
     */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_DEVICE_CHANNEL_CONFIG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewDeviceChannelConfig entity) {
        // Clearing is needed because null fields are skipped, not bound; without it a reused
        // statement would keep the previous entity's values in those slots.
        stmt.clearBindings();
        Long mainId = entity.getMainId();
        // Left unbound for a new entity, so _id is inserted as NULL and SQLite assigns the next
        // key.
        if (mainId != null) {
            stmt.bindLong(1, mainId);
        }
        String id = entity.getId();
        if (id != null) {
            // Each field goes to parameter ordinal+1: id has ordinal 1 and binds at 2, and
            // sampInterval5 with ordinal 19 binds at 20.
            stmt.bindString(2, id);
        }
        String deleteStatus = entity.getDeleteStatus();
        if (deleteStatus != null) {
            stmt.bindString(3, deleteStatus);
        }
        String channelConfigVersion = entity.getChannelConfigVersion();
        if (channelConfigVersion != null) {
            stmt.bindString(4, channelConfigVersion);
        }
        String channelNum = entity.getChannelNum();
        if (channelNum != null) {
            stmt.bindString(5, channelNum);
        }
        String channelEnable = entity.getChannelEnable();
        if (channelEnable != null) {
            stmt.bindString(6, channelEnable);
        }
        String channelDataStorage = entity.getChannelDataStorage();
        if (channelDataStorage != null) {
            stmt.bindString(7, channelDataStorage);
        }
        String channelTestNameAlias = entity.getChannelTestNameAlias();
        if (channelTestNameAlias != null) {
            stmt.bindString(8, channelTestNameAlias);
        }
        String channelTestUpperLimit = entity.getChannelTestUpperLimit();
        if (channelTestUpperLimit != null) {
            stmt.bindString(9, channelTestUpperLimit);
        }
        String channelTestLowerLimit = entity.getChannelTestLowerLimit();
        if (channelTestLowerLimit != null) {
            stmt.bindString(10, channelTestLowerLimit);
        }
        String channelTestUnit = entity.getChannelTestUnit();
        if (channelTestUnit != null) {
            stmt.bindString(11, channelTestUnit);
        }
        String testDef = entity.getTestDef();
        if (testDef != null) {
            stmt.bindString(12, testDef);
        }
        String channelAlarmLower = entity.getChannelAlarmLower();
        if (channelAlarmLower != null) {
            // Worked example: channelAlarmLower is Property ordinal 12, bound at parameter 13 and
            // read back from cursor column offset+12.
            stmt.bindString(13, channelAlarmLower);
        }
        String channelAlarmUpper = entity.getChannelAlarmUpper();
        if (channelAlarmUpper != null) {
            stmt.bindString(14, channelAlarmUpper);
        }
        String channelSampleLevel = entity.getChannelSampleLevel();
        if (channelSampleLevel != null) {
            stmt.bindString(15, channelSampleLevel);
        }
        String sampInterval1 = entity.getSampInterval1();
        if (sampInterval1 != null) {
            stmt.bindString(16, sampInterval1);
        }
        String sampInterval2 = entity.getSampInterval2();
        if (sampInterval2 != null) {
            stmt.bindString(17, sampInterval2);
        }
        String sampInterval3 = entity.getSampInterval3();
        if (sampInterval3 != null) {
            stmt.bindString(18, sampInterval3);
        }
        String sampInterval4 = entity.getSampInterval4();
        if (sampInterval4 != null) {
            stmt.bindString(19, sampInterval4);
        }
        String sampInterval5 = entity.getSampInterval5();
        if (sampInterval5 != null) {
            stmt.bindString(20, sampInterval5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewDeviceChannelConfig entity) {
        // The Android SQLiteStatement path is wrapped in greenDAO's StandardDatabaseStatement so
        // both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, the first of this entity's columns; NULL yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewDeviceChannelConfig readEntity(Cursor cursor, int offset) {
        // Builds an empty entity and fills it through the three-argument overload, so the column
        // mapping is written once.
        NewDeviceChannelConfig entity = new NewDeviceChannelConfig();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewDeviceChannelConfig entity, int offset) {
        // offset is where this entity's columns begin in the cursor, 0 for a plain query on this
        // table; with offset 0, SAMP_INTERVAL5 comes from column 19.
        entity.setMainId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Each column goes through an isNull check, so a NULL column sets the field to null, not
        // to an empty string.
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeleteStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setChannelConfigVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChannelNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelEnable(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChannelDataStorage(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChannelTestNameAlias(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChannelTestUpperLimit(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChannelTestLowerLimit(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChannelTestUnit(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTestDef(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChannelAlarmLower(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChannelAlarmUpper(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChannelSampleLevel(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSampInterval1(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSampInterval2(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSampInterval3(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSampInterval4(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSampInterval5(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }

    @Override
    protected final Long updateKeyAfterInsert(NewDeviceChannelConfig entity, long rowId) {
        // Writes the row id SQLite assigned back into mainId after insert, so later updates and
        // deletes of this object find the same row.
        entity.setMainId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewDeviceChannelConfig entity) {
        // A null entity gives a null key instead of failing.
        return entity != null ? entity.getMainId() : null;
    }

    @Override
    public boolean hasKey(NewDeviceChannelConfig entity) {
        // Unlike getKey, this dereferences entity, so it must not be null; it returns true once
        // mainId is set, as after insert or load.
        return entity.getMainId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
