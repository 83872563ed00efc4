/*
 * Builds and opens the greenDAO schema of eleven tables. createAllTables and dropAllTables call
 * each DAO's static createTable or dropTable, and the constructor registers the same eleven DAO
 * classes so that their configs land in daoConfigMap. newSession hands that map and the open
 * Database to a DaoSession. DevOpenHelper joins the two halves through SCHEMA_VERSION: a new
 * database runs createAllTables, and a version change runs dropAllTables and then createAllTables.
 */
package com.solderia.rebox.Bean;

import android.content.Context;

import com.solderia.rebox.DummyIdDescribeDao;
import com.solderia.rebox.bean.deviceuser.CompleteDeviceUserDao;
import com.solderia.rebox.bean.medicine.MeasuringDataDBBeanDao;
import com.solderia.rebox.Model.EventDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of V1's DAOs, written as the greenDAO generator writes it: creates the tables of every DAO
 * that DaoSession holds and hands out sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DevOpenHelper, so raising it sends every existing
     * database through onUpgrade, which empties all eleven tables.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        ConnectedBleInfoDao.createTable(db, ifNotExists);
        MeasuringEventDao.createTable(db, ifNotExists);
        MonitorEventDao.createTable(db, ifNotExists);
        NewDeviceChannelConfigDao.createTable(db, ifNotExists);
        NewDeviceTypeDao.createTable(db, ifNotExists);
        NewDeviceWearPartDao.createTable(db, ifNotExists);
        RuntimeMonitorStateBeanDao.createTable(db, ifNotExists);
        CompleteDeviceUserDao.createTable(db, ifNotExists);
        MeasuringDataDBBeanDao.createTable(db, ifNotExists);
        DummyIdDescribeDao.createTable(db, ifNotExists);
        EventDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        ConnectedBleInfoDao.dropTable(db, ifExists);
        MeasuringEventDao.dropTable(db, ifExists);
        MonitorEventDao.dropTable(db, ifExists);
        NewDeviceChannelConfigDao.dropTable(db, ifExists);
        NewDeviceTypeDao.dropTable(db, ifExists);
        NewDeviceWearPartDao.dropTable(db, ifExists);
        RuntimeMonitorStateBeanDao.dropTable(db, ifExists);
        CompleteDeviceUserDao.dropTable(db, ifExists);
        MeasuringDataDBBeanDao.dropTable(db, ifExists);
        DummyIdDescribeDao.dropTable(db, ifExists);
        EventDao.dropTable(db, ifExists);
    }

    /**
     * A DAO listed in createAllTables but not registered here would get a table but no DaoConfig
     * in daoConfigMap, and sessions built from this master would have no config for it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ConnectedBleInfoDao.class);
        registerDaoClass(MeasuringEventDao.class);
        registerDaoClass(MonitorEventDao.class);
        registerDaoClass(NewDeviceChannelConfigDao.class);
        registerDaoClass(NewDeviceTypeDao.class);
        registerDaoClass(NewDeviceWearPartDao.class);
        registerDaoClass(RuntimeMonitorStateBeanDao.class);
        registerDaoClass(CompleteDeviceUserDao.class);
        registerDaoClass(MeasuringDataDBBeanDao.class);
        registerDaoClass(DummyIdDescribeDao.class);
        registerDaoClass(EventDao.class);
    }

    /**
     * The Session scope caches loaded entities by key, so within one session the same row comes
     * back as the same object; the overload below can pass IdentityScopeType.None to skip that
     * cache.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open; on a schema change drops and creates them again.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Nothing is migrated: every row in every table is lost before onCreate rebuilds the
            // empty schema, and ifExists true lets a missing table be skipped rather than fail.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
