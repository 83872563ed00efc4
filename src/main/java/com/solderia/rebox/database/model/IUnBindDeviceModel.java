/*
 * Contract for UnBindDevice records of an account user: bulk and single saves, reading, deletion
 * by device id, nickname lookup by MAC, and reading or deleting all rows.
 */
package com.solderia.rebox.database.model;

import com.solderia.rebox.database.bean.UnBindDevice;

import java.util.List;

public interface IUnBindDeviceModel {

    void saveUnBindingDevices(List<UnBindDevice> list);

    List<UnBindDevice> getUnBindDevices(long user_id);

    void addUnBindDevice(UnBindDevice appItem);

    void delUnBindDevice(long user_id, long deviceId);

    String getNickname(long user_id, String deviceMac);

    List<UnBindDevice> getAll();

    void delAll();
}
