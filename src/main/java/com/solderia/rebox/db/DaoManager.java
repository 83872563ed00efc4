package com.solderia.rebox.db;

import com.solderia.rebox.Bean.ConnectedBleInfoDao;
import com.solderia.rebox.Bean.DaoMaster;
import com.solderia.rebox.Bean.DaoSession;
import com.solderia.rebox.Utils.AppContext;

/**
 * Opens V1's database (rebox.db) once and hands out its DAOs; it also holds the device_user table
 * the sign-in screens write with SQL.
 */
public class DaoManager {

    public static final String DB_NAME = "rebox.db";
    private static DaoManager instance;
    private final DaoSession daoSession;

    protected DaoManager() {
        // greenDAO's DevOpenHelper recreates its tables when the schema version changes, so their
        // rows don't survive that change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppContext.getContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        // device_user has no DAO and is made here on every open. IF NOT EXISTS keeps the rows
        // already stored.
        daoSession.getDatabase().execSQL("CREATE TABLE IF NOT EXISTS device_user (id TEXT PRIMARY KEY, img TEXT,"
                + " nick TEXT, nickname TEXT, relation TEXT, alevel TEXT, aId TEXT, height TEXT, weight TEXT,"
                + " gender TEXT, birthday TEXT)");
    }

    /**
     * Synchronized so that two threads can't each open the database.
     */
    public static synchronized DaoManager getInstance() {
        if (instance == null) {
            instance = new DaoManager();
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public ConnectedBleInfoDao getConnectedBleInfoDao() {
        return daoSession.getConnectedBleInfoDao();
    }

    /** The table of devices the app has connected to. */
    public ConnectedBleInfoDao getDeviceDao() {
        return daoSession.getConnectedBleInfoDao();
    }

    /** Drops the cached entities so the next reads come from the database. */
    public void clearCache() {
        daoSession.clear();
    }
}
