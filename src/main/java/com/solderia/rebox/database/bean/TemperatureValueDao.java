/*
 * Maps TemperatureValue objects to rows of the TEMPERATURE_VALUE table for greenDAO. Each Property
 * carries an ordinal that lines up with two positions: its 1-based bind index in bindValues and
 * its 0-based cursor offset in readKey and readEntity. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity into an insert or update statement, and the
 * readEntity overloads build an entity from a cursor row or fill an existing one. After an insert,
 * updateKeyAfterInsert copies the SQLite row id back into dbId.
 */
package com.solderia.rebox.database.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "TEMPERATURE_VALUE".
*/
public class TemperatureValueDao extends AbstractDao<TemperatureValue, Long> {

    public static final String TABLENAME = "TEMPERATURE_VALUE";

    /**
     * Properties of entity TemperatureValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the "_id" primary key, bound at index 1 and read at cursor offset+0; the
         * other properties follow the same ordinal-to-position rule.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        /**
         * Primitive-typed properties (temperature, timestamp) map to NOT NULL columns, while the
         * boxed and String ones may hold NULL.
         */
        public final static Property Temperature = new Property(1, double.class, "temperature", false, "TEMPERATURE");
        public final static Property Mac = new Property(2, String.class, "mac", false, "MAC");
        public final static Property Timestamp = new Property(3, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
    }


    public TemperatureValueDao(DaoConfig config) {
        super(config);
    }
    
    public TemperatureValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, running this against a database that already has the table does
        // not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The "_id" column is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting with no id bound
        // lets SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMPERATURE_VALUE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: dbId
                "\"TEMPERATURE\" REAL NOT NULL ," + // 1: temperature
                "\"MAC\" TEXT," + // 2: mac
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 3: timestamp
                "\"TIME\" TEXT);"); // 4: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMPERATURE_VALUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TemperatureValue entity) {
        // The statement is reused, and null fields are skipped rather than bound, so clearing
        // first stops an earlier entity's mac or time from leaking into this row.
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        // A null dbId leaves index 1 unbound, which binds NULL and makes SQLite generate the key
        // on insert.
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindDouble(2, entity.getTemperature());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TemperatureValue entity) {
        stmt.clearBindings();
 
        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }
        stmt.bindDouble(2, entity.getTemperature());
 
        String mac = entity.getMac();
        if (mac != null) {
            stmt.bindString(3, mac);
        }
        stmt.bindLong(4, entity.getTimestamp());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets an entity's columns start partway through a row; a NULL id column yields
        // a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TemperatureValue readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull; temperature and timestamp are read
        // straight into primitives.
        TemperatureValue entity = new TemperatureValue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
            cursor.getDouble(offset + 1), // temperature
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mac
            cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // time
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TemperatureValue entity, int offset) {
        // Refreshes an existing instance in place instead of creating a new one, using the same
        // offsets as the constructor-based read.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTemperature(cursor.getDouble(offset + 1));
        entity.setMac(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestamp(cursor.getLong(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TemperatureValue entity, long rowId) {
        // The row id from the insert becomes the entity's key, so hasKey returns true for it from
        // then on.
        entity.setDbId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TemperatureValue entity) {
        if(entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TemperatureValue entity) {
        // A null dbId means the entity has not been inserted yet.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits update calls on this entity type.
        return true;
    }
    
}
