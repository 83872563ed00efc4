/*
 * Opens the greenDAO database and, when the schema version changes, migrates the DAO tables named
 * in daoClassArray. onUpgrade passes MigrationHelper a listener, which forwards table creation and
 * dropping to DaoMaster, together with that array. Every upgrade runs the same migration; the old
 * and new version numbers are not consulted. A brand-new database goes through the parent's
 * onCreate only.
 */
package com.solderia.rebox.common.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solderia.rebox.database.bean.AlarmBeanDao;
import com.solderia.rebox.database.bean.BindingDeviceDao;
import com.solderia.rebox.database.bean.DaoMaster;
import com.solderia.rebox.database.bean.DeviceTestRecoverDao;
import com.solderia.rebox.database.bean.DeviceTestStateDao;
import com.solderia.rebox.database.bean.DeviceTestStateHisGetingDao;
import com.solderia.rebox.database.bean.DeviceTestUserDao;
import com.solderia.rebox.database.bean.EventIdDao;
import com.solderia.rebox.database.bean.EventMenuBeanDao;
import com.solderia.rebox.database.bean.EventRecordBeanDao;
import com.solderia.rebox.database.bean.ExistentDeviceDao;
import com.solderia.rebox.database.bean.HisTemperatureValueDao;
import com.solderia.rebox.database.bean.TemperatureValueBeanDao;
import com.solderia.rebox.database.bean.TestMemberDao;
import com.solderia.rebox.database.bean.UnBindDeviceDao;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库迁移
 * open helper
 */

public class TemperatureDbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * @param context
     * @param name
     */
    public TemperatureDbOpenHelper(Context context, String name) {
        // Both constructors only pass the database name, and optionally a cursor factory, on to
        // DaoMaster.OpenHelper.
        super(context, name);
    }


    public TemperatureDbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        //数据库迁移
        //oldVersion 老版本 newVersion 新版本
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists and ifExists flags come from MigrationHelper and are forwarded
                // unchanged to DaoMaster.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, daoClassArray);
    }

    /**
     * 需要迁移的表
     **/
    private final Class[] daoClassArray = {AlarmBeanDao.class, EventRecordBeanDao.class,

            BindingDeviceDao.class, TemperatureValueBeanDao.class,
            HisTemperatureValueDao.class, DeviceTestRecoverDao.class, DeviceTestStateDao.class, DeviceTestStateHisGetingDao.class, DeviceTestUserDao.class, EventIdDao.class, EventMenuBeanDao.class, EventRecordBeanDao.class, ExistentDeviceDao.class, TestMemberDao.class, UnBindDeviceDao.class};

    @Override
    public void onCreate(Database db) {
        // No migration is involved on first creation; the parent builds the tables.
        super.onCreate(db);
    }
}
