/*
 * Contract for saving and reading DeviceTestRecover records keyed by a user id and a MAC value.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.DeviceTestRecover;

public interface IDeviceTestRecoverModel {

    void saveDeviceTestRecover(DeviceTestRecover deviceTestRecover);

    DeviceTestRecover getDeviceTestRecover(long user_id, String macValue);
}
