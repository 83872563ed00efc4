/*
 * Reads every stored NewDeviceType row through the DaoManager session and copies each into a new
 * DeviceType, one for one, in the order the DAO returns them.
 */
package com.solderia.rebox.db;

import com.solderia.rebox.Bean.NewDeviceType;
import com.solderia.rebox.Model.DeviceChannelConfig;
import com.solderia.rebox.Model.DeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * The device types kept on the phone (table NEW_DEVICE_TYPE), as the scan screens use them.
 */
public class DeviceTypeRepository {

    public static List<DeviceType> loadAll() {
        List<DeviceType> types = new ArrayList<>();
        for (NewDeviceType stored : DaoManager.getInstance().getDaoSession().getNewDeviceTypeDao().loadAll()) {
            DeviceType type = new DeviceType();
            try {
                // The stored id is text. A null or non-numeric one, such as "abc", throws here,
                // and the type keeps its default id while the other fields are still copied.
                type.setId(Integer.parseInt(stored.getId()));
            } catch (NumberFormatException e) {
                // no numeric id stored
            }
            type.setDeviceCode(stored.getDeviceCode());
            type.setDeviceNameZh(stored.getDeviceNameZh());
            type.setDeviceNameEn(stored.getDeviceNameEn());
            type.setDeviceHVersion(stored.getDeviceHVersion());
            type.setDeviceSVersion(stored.getDeviceSVersion());
            type.setDeviceColor(stored.getDeviceColor());
            type.setDeviceFunction(stored.getDeviceFunction());
            type.setDeviceConfigCode(stored.getDeviceConfigCode());
            // Each type starts with an empty channel config list rather than one read from
            // storage.
            type.setDeviceChannelConfigVo(new ArrayList<DeviceChannelConfig>());
            types.add(type);
        }
        return types;
    }
}
