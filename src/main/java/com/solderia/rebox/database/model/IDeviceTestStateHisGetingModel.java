/*
 * Contract for saving and reading DeviceTestStateHisGeting records keyed by a user id and a MAC
 * value.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.DeviceTestStateHisGeting;

public interface IDeviceTestStateHisGetingModel {
    void saveDeviceTestStateHisGeting(DeviceTestStateHisGeting deviceTestStateHisGeting);

    DeviceTestStateHisGeting getDeviceTestStateHisGeting(long user_id, String macValue);
}
