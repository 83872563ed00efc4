/*
 * Manages DeviceTestUser rows, which tie an account user id and a device MAC to a test user id and
 * test user name, all through the shared DaoSession. Lookups by user and MAC sort by DbId
 * descending, so when duplicates exist the newest inserted row is the one read or updated. Save
 * methods either update that newest row in place or create a new one. Bulk methods replace or
 * delete all of a user's rows. Two helpers instead work on TestMember data, through MemberManager
 * or the TestMember DAO.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.app.AppApplication;
import com.solderia.rebox.database.bean.DaoSession;
import com.solderia.rebox.database.bean.DeviceTestUser;
import com.solderia.rebox.database.bean.DeviceTestUserDao;
import com.solderia.rebox.database.bean.TestMember;
import com.solderia.rebox.database.bean.TestMemberDao;
import com.solderia.rebox.managers.MemberManager;

import java.util.List;

public class DeviceTestUserModelImpl implements IDeviceTestUserModel {
    /**
     * Lazily created by getInstance and shared by callers that use it.
     */
    static DeviceTestUserModelImpl deviceTestUserModel;

    public static DeviceTestUserModelImpl getInstance() {
        if (deviceTestUserModel == null) {
            deviceTestUserModel = new DeviceTestUserModelImpl();
        }
        return deviceTestUserModel;
    }

    /**
     * Reuses the DbId of the newest row with the same user and MAC, so insertOrReplace overwrites
     * that row. Without this step each save would add another row for the pair.
     */
    @Override
    public void saveDeviceTestUser(DeviceTestUser appItem) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(appItem.getUserId()), DeviceTestUserDao.Properties.DeviceMac.eq(appItem.getDeviceMac()))
                .orderDesc(DeviceTestUserDao.Properties.DbId)
                .list();
        if (list.size() > 0) {
            DeviceTestUser entity = list.get(0);
            appItem.setDbId(entity.getDbId());
        }

        daoSession.insertOrReplace(appItem);
    }

    /**
     * Inserts each item as is, with no lookup by user or MAC, so the same pair can end up with
     * several rows. A null list does nothing.
     */
    @Override
    public void saveDeviceTestUser(List<DeviceTestUser> list) {
        DaoSession daoSession = AppApplication.getDaoSession();
        if (list != null) {
            for (DeviceTestUser user : list) {
                daoSession.insert(user);
            }
        }
    }


    /**
     * Returns every row of the user in the DAO's default order, or an empty list.
     */
    @Override
    public List<DeviceTestUser> getDeviceTestUsers(long user_id) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(user_id))
                .list();

        return list;
    }

    /**
     * Removes all of the user's rows in a single transaction.
     */
    @Override
    public void delDeviceTestUsers(long user_id) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(user_id))
                .list();
        daoSession.getDeviceTestUserDao().deleteInTx(list);
    }

    /**
     * Replaces the user's rows with the given list: first it deletes each stored row one by one,
     * then it inserts every item. A null list leaves the table unchanged, while an empty list
     * deletes everything and inserts nothing. The items' own user ids are not checked.
     */
    @Override
    public void updateDeviceTestUsers(long user_id, List<DeviceTestUser> list) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> listDao = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(user_id))
                .list();
        if (list != null) {
            for (DeviceTestUser benDao : listDao) {
                daoSession.delete(benDao);
            }
        }
        if (list != null) {
            for (DeviceTestUser BindingDevice : list) {
                daoSession.insert(BindingDevice);
            }
        }
    }

    /**
     * Returns the test user id of the newest row for this user and MAC. If there is none, it falls
     * back to a row for the user whose MAC is an empty string. If neither exists, it returns null.
     */
    @Override
    public Long getTestUserId(Long userId, String deviceMac) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac))
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        List<DeviceTestUser> listall = daoSession.getDeviceTestUserDao().queryBuilder()
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        Long testUserId = null;
        if (list.size() > 0) {
            testUserId = list.get(0).getTestUserId();
        } else {
            // This fallback query has no ordering, so with several such rows the first in default
            // order is used.
            List<DeviceTestUser> listNullMac = daoSession.getDeviceTestUserDao().queryBuilder()
                    .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(""))
                    .list();
            if (listNullMac.size() > 0) {
                testUserId = listNullMac.get(0).getTestUserId();
            }
        }

        return testUserId;
    }

    /**
     * 新的测量人员
     */
    public TestMember getNewTestUserId(Long userId, String deviceMac) {
        // Prefers the member that MemberManager returns from getMemberByNameForMe, and otherwise
        // uses the first member in the user's list. The chosen member is tagged with the MAC and
        // marked as in use, but it is not written to the database here. The method returns null
        // when both sources are empty.
        TestMember testMember = MemberManager.getInstance().getMemberByNameForMe();
        if (testMember != null) {
            testMember.setMac(deviceMac);
            testMember.setIsUsing(true);
            testMember.getId();
            return testMember;
        }
        List<TestMember> list = MemberManager.getInstance().getListTestMember(userId);
        if (list.size() > 0) {
            testMember = list.get(0);
            testMember.setMac(deviceMac);
            testMember.setIsUsing(true);
            testMember.getId();
        }
        return testMember;
    }


    /**
     * 获取未被使用的测量人员数量
     */
    public int getTestTestUserSizeNoUsing(Long userId) {
        // Counts the user's members whose IsUsing is false or unset. greenDAO ANDs the whereOr
        // group with the where condition, so only this user's members are counted.
        DaoSession daoSession = AppApplication.getDaoSession();
        List<TestMember> list = daoSession.getTestMemberDao().queryBuilder()
                .where(TestMemberDao.Properties.UserId.eq(userId))
                .whereOr(TestMemberDao.Properties.IsUsing.eq(false), TestMemberDao.Properties.IsUsing.isNull())
                .list();
        return list.size();
    }


    /**
     * Deletes every row for this user and MAC in one transaction, and skips the call when there is
     * nothing to delete.
     */
    @Override
    public void delDevice(Long userId, String deviceMac) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId),
                        DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac))
                .list();
        if (list.size() > 0) {
            daoSession.getDeviceTestUserDao().deleteInTx(list);
        }
    }


    /**
     * Sets the test user id on the newest row for the user and MAC, keeping that row's name and
     * other columns. If there is no such row, it adds a new row that has no name.
     */
    @Override
    public void saveTestUserId(Long userId, String deviceMac, Long testUserId) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac))
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        if (list.size() > 0) {
            DeviceTestUser deviceTestUser = list.get(0);
            deviceTestUser.setUserId(userId);
            deviceTestUser.setDeviceMac(deviceMac);
            deviceTestUser.setTestUserId(testUserId);
            daoSession.insertOrReplace(deviceTestUser);
        } else {
            DeviceTestUser deviceTestUser = new DeviceTestUser();
            deviceTestUser.setUserId(userId);
            deviceTestUser.setDeviceMac(deviceMac);
            deviceTestUser.setTestUserId(testUserId);
            daoSession.insertOrReplace(deviceTestUser);
        }
    }


    /**
     * Returns the name from the newest row for the user and MAC, or null.
     */
    @Override
    public String getTestUserName(Long userId, String deviceMac) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac))
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        if (list.size() > 0) {
            DeviceTestUser deviceTestUser = list.get(0);
            if (deviceTestUser != null) {
                return deviceTestUser.getTestUserName();
            }
        }
        return null;
    }

    /**
     * Narrows the lookup to one test user, and returns null when that combination has no row.
     */
    @Override
    public String getTestUserName(Long userId, String deviceMac, Long testUserId) {

        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac), DeviceTestUserDao.Properties.TestUserId.eq(testUserId))
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        if (list.size() > 0) {
            DeviceTestUser deviceTestUser = list.get(0);
            return deviceTestUser.getTestUserName();
        } else {
            return null;
        }
    }


    /**
     * Mirrors saveTestUserId: it updates the name on the newest matching row, or creates a row
     * holding only the user, MAC and name.
     */
    @Override
    public void saveTestUserName(Long userId, String deviceMac, String testUserName) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId), DeviceTestUserDao.Properties.DeviceMac.eq(deviceMac))
                .orderDesc(DeviceTestUserDao.Properties.DbId).list();
        if (list.size() > 0) {
            DeviceTestUser deviceTestUser = list.get(0);
            deviceTestUser.setUserId(userId);
            deviceTestUser.setDeviceMac(deviceMac);
            deviceTestUser.setTestUserName(testUserName);
            daoSession.insertOrReplace(deviceTestUser);
        } else {
            DeviceTestUser deviceTestUser = new DeviceTestUser();
            deviceTestUser.setUserId(userId);
            deviceTestUser.setDeviceMac(deviceMac);
            deviceTestUser.setTestUserName(testUserName);
            daoSession.insertOrReplace(deviceTestUser);
        }
    }

    /**
     * Renames only the newest row for this user and test user, across any MAC. Older duplicates
     * keep their old name. update needs the row's key to exist, and here it does because the row
     * came from the query.
     */
    @Override
    public void updateTestUserName(Long userId, Long testUserId, String testUserName) {
        DaoSession daoSession = AppApplication.getDaoSession();
        List<DeviceTestUser> list = daoSession.getDeviceTestUserDao().queryBuilder()
                .where(DeviceTestUserDao.Properties.UserId.eq(userId),
                        DeviceTestUserDao.Properties.TestUserId.eq(testUserId))
                .orderDesc(DeviceTestUserDao.Properties.DbId)
                .list();
        if (list.size() > 0) {
            checkExtraData(daoSession, list);
            DeviceTestUser user = list.get(0);
            user.setTestUserName(testUserName);
            daoSession.update(user);

        }
    }

    private void checkExtraData(DaoSession daoSession, List<DeviceTestUser> list) {
    }


}
