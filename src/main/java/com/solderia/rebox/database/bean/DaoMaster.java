/*
 * Defines the schema version and the full set of tables for the app's local greenDAO database, and
 * is the entry point for reaching it. The constructor wraps a Database and registers every DAO
 * class, which builds a shared config map; each newSession call hands that map to a fresh
 * DaoSession. The static create and drop helpers act on all 17 tables together. OpenHelper runs
 * the create path when the database file is first made, and DevOpenHelper rebuilds every table on
 * a version change.
 */
package com.solderia.rebox.database.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;


/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The open helpers store this as the database version. Raising it makes Android call onUpgrade
     * on existing installs, which in DevOpenHelper erases the rows of every table.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes it, any table that already exists makes
        // execSQL throw, so each table must appear exactly once. A new entity needs a line here,
        // in dropAllTables and in the constructor.
        AlarmBeanDao.createTable(db, ifNotExists);
        AlarmDeviceBeanDao.createTable(db, ifNotExists);
        BindingDeviceDao.createTable(db, ifNotExists);
        DeviceTestRecoverDao.createTable(db, ifNotExists);
        DeviceTestStateDao.createTable(db, ifNotExists);
        DeviceTestStateHisGetingDao.createTable(db, ifNotExists);
        DeviceTestUserDao.createTable(db, ifNotExists);
        EventIdDao.createTable(db, ifNotExists);
        EventMenuBeanDao.createTable(db, ifNotExists);
        EventRecordBeanDao.createTable(db, ifNotExists);
        ExistentDeviceDao.createTable(db, ifNotExists);
        HisTemperatureValueDao.createTable(db, ifNotExists);
        TemperatValueOfflineDao.createTable(db, ifNotExists);
        TemperatureValueDao.createTable(db, ifNotExists);
        TemperatureValueBeanDao.createTable(db, ifNotExists);
        TestMemberDao.createTable(db, ifNotExists);
        UnBindDeviceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, the drop still runs on a database where some of these tables were
        // never created.
        AlarmBeanDao.dropTable(db, ifExists);
        AlarmDeviceBeanDao.dropTable(db, ifExists);
        BindingDeviceDao.dropTable(db, ifExists);
        DeviceTestRecoverDao.dropTable(db, ifExists);
        DeviceTestStateDao.dropTable(db, ifExists);
        DeviceTestStateHisGetingDao.dropTable(db, ifExists);
        DeviceTestUserDao.dropTable(db, ifExists);
        EventIdDao.dropTable(db, ifExists);
        EventMenuBeanDao.dropTable(db, ifExists);
        EventRecordBeanDao.dropTable(db, ifExists);
        ExistentDeviceDao.dropTable(db, ifExists);
        HisTemperatureValueDao.dropTable(db, ifExists);
        TemperatValueOfflineDao.dropTable(db, ifExists);
        TemperatureValueDao.dropTable(db, ifExists);
        TemperatureValueBeanDao.dropTable(db, ifExists);
        TestMemberDao.dropTable(db, ifExists);
        UnBindDeviceDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens the file given by name. It creates the tables through onCreate, or
        // rebuilds them through onUpgrade, as needed before the master is built on it.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    /**
     * Wraps a raw Android database so the rest of the master only deals with greenDAO's Database
     * interface.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration builds a DaoConfig from that DAO's Properties and stores it in
        // daoConfigMap, keyed by DAO class. DaoSession looks up every one of these and throws on
        // any DAO left out here.
        registerDaoClass(AlarmBeanDao.class);
        registerDaoClass(AlarmDeviceBeanDao.class);
        registerDaoClass(BindingDeviceDao.class);
        registerDaoClass(DeviceTestRecoverDao.class);
        registerDaoClass(DeviceTestStateDao.class);
        registerDaoClass(DeviceTestStateHisGetingDao.class);
        registerDaoClass(DeviceTestUserDao.class);
        registerDaoClass(EventIdDao.class);
        registerDaoClass(EventMenuBeanDao.class);
        registerDaoClass(EventRecordBeanDao.class);
        registerDaoClass(ExistentDeviceDao.class);
        registerDaoClass(HisTemperatureValueDao.class);
        registerDaoClass(TemperatValueOfflineDao.class);
        registerDaoClass(TemperatureValueDao.class);
        registerDaoClass(TemperatureValueBeanDao.class);
        registerDaoClass(TestMemberDao.class);
        registerDaoClass(UnBindDeviceDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so two loads of the same row within one
        // session return the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the cache behaviour, for example IdentityScopeType.None to get a
        // new object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)} -
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Passing false relies on onCreate running only for a newly created database file,
            // where no table exists yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come before onCreate, because onCreate creates tables without IF NOT
            // EXISTS and would fail on the old ones. Every stored row is lost, whatever oldVersion
            // was.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
