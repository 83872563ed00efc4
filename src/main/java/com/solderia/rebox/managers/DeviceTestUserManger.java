/*
 * Answers whether a test user is bound to any device, and finds the binding row by test user id or
 * by device MAC, using the DeviceTestUser table in the AppApplication DAO session. Each method
 * runs its own greenDAO query and returns the result directly, with no cache. The two static
 * methods, which list the current user's rows and write back a changed row, can be called without
 * the singleton.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.DeviceTestUserDao;
import com.solderia.rebox.database.bean.TestMember;

import java.util.List;

public class DeviceTestUserManger {
    private static DeviceTestUserManger instance = null;

    private DeviceTestUserManger() {
    }

    public static DeviceTestUserManger getInstance() {
        if (instance == null) {
            instance = new DeviceTestUserManger();
        }

        return instance;
    }

    /**
     * The three isUsingTestUserid overloads differ only in the key they match: the member's id, a
     * raw id, or the test user name. Each returns true when one or more rows match, so duplicate
     * rows give the same answer as a single one.
     */
    public boolean isUsingTestUserid(TestMember testMember) {
        List<DeviceTestUser> testUserList = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.TestUserId.eq(testMember.getId()))
                .list();
        return testUserList.size() > 0;
    }

    public boolean isUsingTestUserid(Long testUserid) {
        List<DeviceTestUser> testUserList = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.TestUserId.eq(testUserid))
                .list();
        return testUserList.size() > 0;
    }

    public boolean isUsingTestUserid(String testUserName) {
        List<DeviceTestUser> testUserList = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.TestUserName.eq(testUserName))
                .list();
        return testUserList.size() > 0;
    }

    // 根据 TestUserid 过滤
    public DeviceTestUser getDeviceTestbyTestUserid(Long testUserid) {
        // When several rows share the id, the first entry of the unordered list is returned. An
        // empty list gives null.
        List<DeviceTestUser> testUserList = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.TestUserId.eq(testUserid))
                .list();
        DeviceTestUser deviceTestUser = null;
        if (testUserList.size() > 0) {
            deviceTestUser = testUserList.get(0);
        }
        return deviceTestUser;
    }

    // 根据 MAC 地址过滤，取最新一条已绑定测试用户的记录
    public DeviceTestUser getDeviceTestbyDeviceMac(String deviceMac) {
        // The stored DeviceMac is compared with the output of MacAddrUtils.macAddrRemoveDelimiter,
        // not with the raw argument.
        String deviceMac_r = MacAddrUtils.macAddrRemoveDelimiter(deviceMac);
       // Sorting by DbId descending makes the row with the highest DbId win. limit(1) keeps
       // unique() from throwing when several rows match.
       DeviceTestUser data =  AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
               .where(DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac_r),
                       DeviceTestUserDao.Properties.TestUserId.gt(0))
               .orderDesc(DeviceTestUserDao.Properties.DbId)
               .limit(1)
               .unique();
        return data;
    }

    public static List<DeviceTestUser> getDeviceTestUserAll() {
        // Only rows whose UserId equals the id returned by MMKVManager are listed.
        List<DeviceTestUser> data = AppApplication.getDaoSession().getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(MMKVManager.getInstance().getUserId()))
                .list();
        return data;
    }

    public static void updateDeviceTestUser(DeviceTestUser deviceTestUser) {
        AppApplication.getDaoSession().getDeviceTestUserDao().update(deviceTestUser);
    }
}
