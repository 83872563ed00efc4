/*
 * Contract for DeviceTestUser records linking an account user and a device MAC to a test user id
 * and name. DeviceTestUserModelImpl implements it: its getters by user and MAC read the newest row
 * by DbId, and its save methods update that row or add one.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.DeviceTestUser;

import java.util.List;

public interface IDeviceTestUserModel {
    void saveDeviceTestUser(DeviceTestUser appItem);

    void saveDeviceTestUser(List<DeviceTestUser> list);

    List<DeviceTestUser> getDeviceTestUsers(long user_id);

    void delDeviceTestUsers(long user_id);

    void updateDeviceTestUsers(long user_id, List<DeviceTestUser> list);

    /**
     * Returns null when nothing matches, so callers must handle a missing id.
     */
    Long getTestUserId(Long userId, String deviceMac);

    void saveTestUserId(Long userId, String deviceMac, Long testUserId);

    String getTestUserName(Long userId, String deviceMac);

    /**
     * Also filters on the test user id, so it returns null for a different test user on the same
     * device.
     */
    String getTestUserName(Long userId, String deviceMac, Long testUserId);

    void saveTestUserName(Long userId, String deviceMac, String testUserName);

    /**
     * Not tied to a MAC: in the implementation it renames the user's newest row for that test user
     * on any device.
     */
    void updateTestUserName(Long userId, Long testUserId, String testUserName);

    void delDevice(Long aLong, String macData);
}
