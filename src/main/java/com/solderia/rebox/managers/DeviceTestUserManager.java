/*
 * Singleton that reads and writes rows of the DeviceTestUser table through the DAO session held by
 * AppApplication. Each call builds a fresh query or write, and nothing is cached between calls.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.DeviceTestUserDao;

import java.util.List;

public class DeviceTestUserManager {
    private static DeviceTestUserManager instance = null;

    private DeviceTestUserManager() {
    }

    public static DeviceTestUserManager getInstance() {
        if (instance == null) {
            instance = new DeviceTestUserManager();
        }

        return instance;
    }
    // 根据 MAC 地址过滤，只取已绑定测试用户的记录
    public DeviceTestUser getDeviceTestUserbyMAC(String deviceMac) {
       // The MAC is matched exactly as passed in. limit(1) stops unique() from throwing when
       // several rows share the MAC. No order is set, so the database decides which matching row
       // comes back. Rows with TestUserId 0 or below are skipped.
       DeviceTestUser data =  AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
               .where(DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac),
                       DeviceTestUserDao.Properties.TestUserId.gt(0))
               .limit(1).unique();
        return data;
    }

    public List<DeviceTestUser> getDeviceTestUser() {
        List<DeviceTestUser> data = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .list();
        return data;
    }


    public void updateDeviceTestUser(DeviceTestUser deviceTestUser) {
        AppApplication.getDaoSession().getDeviceTestUserDao().update(deviceTestUser);
    }


}
