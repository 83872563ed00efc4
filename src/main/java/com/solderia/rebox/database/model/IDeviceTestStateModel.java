/*
 * Contract for saving and reading DeviceTestState records keyed by a user id and a MAC value.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.DeviceTestState;

public interface IDeviceTestStateModel {
    void saveDeviceTestState(DeviceTestState deviceTestState);

    DeviceTestState getDeviceTestState(long user_id, String macValue);
}
