/*
 * Maps MeasuringDataDBBean objects to and from the MEASURING_DATA_DBBEAN SQLite table for
 * greenDAO, keyed by a long row id. createTable and dropTable manage the schema. The two
 * bindValues overloads write an entity's 20 fields into a prepared statement in column order, and
 * the readEntity overloads build or refill an entity from a cursor row. Columns are positional
 * throughout: bind index n matches cursor column offset+n-1 and Property ordinal n-1, so all of
 * these must change together. After an insert, updateKeyAfterInsert writes the new row id back
 * into the entity.
 */
package com.solderia.rebox.bean.medicine;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.solderia.rebox.Bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Long is the key type that readKey, getKey and updateKeyAfterInsert deal in, while the entity
 * itself holds the id as a primitive long.
 */
public class MeasuringDataDBBeanDao extends AbstractDao<MeasuringDataDBBean, Long> {
    /**
     * createTable and dropTable repeat this name as a quoted literal rather than using the
     * constant, so a rename must touch all three.
     */
    public static final String TABLENAME = "MEASURING_DATA_DBBEAN";
    public MeasuringDataDBBeanDao(DaoConfig config) {
        super(config);
    }
    public MeasuringDataDBBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on an
     * existing table does nothing instead of raising an SQL error. The trailing comments give each
     * column's cursor ordinal, and DATA_NAME is the only column that allows NULL.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MEASURING_DATA_DBBEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"TEST_LIST_ID\" INTEGER NOT NULL ," + // 1: testListId
                "\"DUMMY_ID\" INTEGER NOT NULL ," + // 2: dummyId
                "\"APP_USER_ID\" INTEGER NOT NULL ," + // 3: appUserId
                "\"DEVICE_USER_ID\" INTEGER NOT NULL ," + // 4: deviceUserId
                "\"DATA_INTERVAL\" INTEGER NOT NULL ," + // 5: dataInterval
                "\"DATA_TIME\" INTEGER NOT NULL ," + // 6: dataTime
                "\"WEAR_PART\" INTEGER NOT NULL ," + // 7: wearPart
                "\"DATA_NAME\" TEXT," + // 8: dataName
                "\"DATA_CHANNEL\" INTEGER NOT NULL ," + // 9: dataChannel
                "\"DATA1\" REAL NOT NULL ," + // 10: data1
                "\"DATA2\" REAL NOT NULL ," + // 11: data2
                "\"DATA3\" REAL NOT NULL ," + // 12: data3
                "\"DATA4\" REAL NOT NULL ," + // 13: data4
                "\"DATA5\" REAL NOT NULL ," + // 14: data5
                "\"DATA6\" REAL NOT NULL ," + // 15: data6
                "\"DATA7\" REAL NOT NULL ," + // 16: data7
                "\"DATA8\" REAL NOT NULL ," + // 17: data8
                "\"DATA9\" REAL NOT NULL ," + // 18: data9
                "\"DATA10\" REAL NOT NULL );"); // 19: data10
    }

    /**
     * With ifExists false, dropping a table that is not there makes execSQL fail, so pass true
     * when the table may be missing.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MEASURING_DATA_DBBEAN\"";
        db.execSQL(sql);
    }
    @Override
    protected final void bindValues(DatabaseStatement stmt, MeasuringDataDBBean entity) {
        // Clearing first matters when a statement is reused: without it, a null dataName would
        // leave the previous entity's string in slot 9.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTestListId());
        stmt.bindLong(3, entity.getDummyId());
        stmt.bindLong(4, entity.getAppUserId());
        stmt.bindLong(5, entity.getDeviceUserId());
        stmt.bindLong(6, entity.getDataInterval());
        stmt.bindLong(7, entity.getDataTime());
        stmt.bindLong(8, entity.getWearPart());
 
        // A null name skips the bind, so the slot stays NULL after clearBindings and the column
        // stores NULL.
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(9, dataName);
        }
        stmt.bindLong(10, entity.getDataChannel());
        // Each float widens exactly to double for the REAL columns, and readEntity narrows it back
        // with getFloat, so stored values read back unchanged.
        stmt.bindDouble(11, entity.getData1());
        stmt.bindDouble(12, entity.getData2());
        stmt.bindDouble(13, entity.getData3());
        stmt.bindDouble(14, entity.getData4());
        stmt.bindDouble(15, entity.getData5());
        stmt.bindDouble(16, entity.getData6());
        stmt.bindDouble(17, entity.getData7());
        stmt.bindDouble(18, entity.getData8());
        stmt.bindDouble(19, entity.getData9());
        stmt.bindDouble(20, entity.getData10());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MeasuringDataDBBean entity) {
        stmt.clearBindings();

        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTestListId());
        stmt.bindLong(3, entity.getDummyId());
        stmt.bindLong(4, entity.getAppUserId());
        stmt.bindLong(5, entity.getDeviceUserId());
        stmt.bindLong(6, entity.getDataInterval());
        stmt.bindLong(7, entity.getDataTime());
        stmt.bindLong(8, entity.getWearPart());
 
        String dataName = entity.getDataName();
        if (dataName != null) {
            stmt.bindString(9, dataName);
        }
        stmt.bindLong(10, entity.getDataChannel());
        stmt.bindDouble(11, entity.getData1());
        stmt.bindDouble(12, entity.getData2());
        stmt.bindDouble(13, entity.getData3());
        stmt.bindDouble(14, entity.getData4());
        stmt.bindDouble(15, entity.getData5());
        stmt.bindDouble(16, entity.getData6());
        stmt.bindDouble(17, entity.getData7());
        stmt.bindDouble(18, entity.getData8());
        stmt.bindDouble(19, entity.getData9());
        stmt.bindDouble(20, entity.getData10());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public MeasuringDataDBBean readEntity(Cursor cursor, int offset) {
        // dataName is the only value tested with isNull, matching its being the only nullable
        // column; every other column is NOT NULL.
        MeasuringDataDBBean entity = new MeasuringDataDBBean(
            cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // testListId
            cursor.getInt(offset + 2), // dummyId
            cursor.getInt(offset + 3), // appUserId
            cursor.getInt(offset + 4), // deviceUserId
            cursor.getInt(offset + 5), // dataInterval
            cursor.getLong(offset + 6), // dataTime
            cursor.getInt(offset + 7), // wearPart
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dataName
            cursor.getInt(offset + 9), // dataChannel
            cursor.getFloat(offset + 10), // data1
            cursor.getFloat(offset + 11), // data2
            cursor.getFloat(offset + 12), // data3
            cursor.getFloat(offset + 13), // data4
            cursor.getFloat(offset + 14), // data5
            cursor.getFloat(offset + 15), // data6
            cursor.getFloat(offset + 16), // data7
            cursor.getFloat(offset + 17), // data8
            cursor.getFloat(offset + 18), // data9
            cursor.getFloat(offset + 19) // data10
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MeasuringDataDBBean entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTestListId(cursor.getInt(offset + 1));
        entity.setDummyId(cursor.getInt(offset + 2));
        entity.setAppUserId(cursor.getInt(offset + 3));
        entity.setDeviceUserId(cursor.getInt(offset + 4));
        entity.setDataInterval(cursor.getInt(offset + 5));
        entity.setDataTime(cursor.getLong(offset + 6));
        entity.setWearPart(cursor.getInt(offset + 7));
        entity.setDataName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDataChannel(cursor.getInt(offset + 9));
        entity.setData1(cursor.getFloat(offset + 10));
        entity.setData2(cursor.getFloat(offset + 11));
        entity.setData3(cursor.getFloat(offset + 12));
        entity.setData4(cursor.getFloat(offset + 13));
        entity.setData5(cursor.getFloat(offset + 14));
        entity.setData6(cursor.getFloat(offset + 15));
        entity.setData7(cursor.getFloat(offset + 16));
        entity.setData8(cursor.getFloat(offset + 17));
        entity.setData9(cursor.getFloat(offset + 18));
        entity.setData10(cursor.getFloat(offset + 19));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MeasuringDataDBBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MeasuringDataDBBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MeasuringDataDBBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /**
     * Each Property ordinal equals the cursor ordinal used in readEntity and is one less than the
     * matching bind index; queries build their conditions from these descriptors.
     */
    public static class Properties {
        /**
         * This is the only primary-key property, and it maps to the _id column rather than to an
         * upper-case name like the others.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property TestListId = new Property(1, int.class, "testListId", false, "TEST_LIST_ID");
        public final static Property DummyId = new Property(2, int.class, "dummyId", false, "DUMMY_ID");
        public final static Property AppUserId = new Property(3, int.class, "appUserId", false, "APP_USER_ID");
        public final static Property DeviceUserId = new Property(4, int.class, "deviceUserId", false, "DEVICE_USER_ID");
        public final static Property DataInterval = new Property(5, int.class, "dataInterval", false, "DATA_INTERVAL");
        /**
         * Apart from Id, this is the only long field, so it is read with getLong while the other
         * INTEGER columns use getInt.
         */
        public final static Property DataTime = new Property(6, long.class, "dataTime", false, "DATA_TIME");
        public final static Property WearPart = new Property(7, int.class, "wearPart", false, "WEAR_PART");
        public final static Property DataName = new Property(8, String.class, "dataName", false, "DATA_NAME");
        public final static Property DataChannel = new Property(9, int.class, "dataChannel", false, "DATA_CHANNEL");
        /**
         * The ten data properties are typed float, although their columns are declared REAL.
         */
        public final static Property Data1 = new Property(10, float.class, "data1", false, "DATA1");
        public final static Property Data2 = new Property(11, float.class, "data2", false, "DATA2");
        public final static Property Data3 = new Property(12, float.class, "data3", false, "DATA3");
        public final static Property Data4 = new Property(13, float.class, "data4", false, "DATA4");
        public final static Property Data5 = new Property(14, float.class, "data5", false, "DATA5");
        public final static Property Data6 = new Property(15, float.class, "data6", false, "DATA6");
        public final static Property Data7 = new Property(16, float.class, "data7", false, "DATA7");
        public final static Property Data8 = new Property(17, float.class, "data8", false, "DATA8");
        public final static Property Data9 = new Property(18, float.class, "data9", false, "DATA9");
        public final static Property Data10 = new Property(19, float.class, "data10", false, "DATA10");
    }

}
