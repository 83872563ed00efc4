/*
 * Contract for bound device storage: a bulk save that reports through OnDaoSessionResultListener,
 * reading and deleting all rows, nickname lookup by MAC, and conversion of one
 * CollectorUserDeviceListApi response item into a BindingDevice.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.BindingDevice;
import com.solderia.rebox.module.preview.devicebind.http.api.CollectorUserDeviceListApi;

import java.util.List;

public interface IBindingDeviceModel {

    void saveBindingDevices(List<BindingDevice> list, OnDaoSessionResultListener listener);

    List<BindingDevice> getAll();

    void delAll();

    String getNickname(String deviceMac);

    BindingDevice httpBeanToModel(CollectorUserDeviceListApi.ResponseDataBean.DataBean listBean);
}
