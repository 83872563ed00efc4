/*
 * Contract for ExistentDevice storage: a bulk save reporting through OnDaoSessionResultListener,
 * plus read-all and delete-all.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.ExistentDevice;

import java.util.List;

public interface IExistentDeviceModel {

    void saveBindingDevices(List<ExistentDevice> list, OnDaoSessionResultListener listener);

    List<ExistentDevice> getAll();

    void delAll();
}
