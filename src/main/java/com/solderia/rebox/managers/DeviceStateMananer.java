/*
 * Holds device states in a lazily created singleton, with an in-memory list in front of
 * MMKVManager persistence, keyed by the address after MacAddrUtils.macAddrRemoveDelimiter.
 * setDeviceState writes to both the list and MMKV. getDeviceStateByMAC reads the list first, then
 * MMKV, then falls back to a default. removeKey clears both.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.bean.DeviceState;
import com.solderia.rebox.common.utils.MacAddrUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceStateMananer {
    private static DeviceStateMananer instance = null;
    private List<DeviceState> deviceStateList;

    private DeviceStateMananer() {
        deviceStateList = new ArrayList<DeviceState>();
    }

    public static DeviceStateMananer getInstance() {
        if (instance == null) {
            synchronized (DeviceStateMananer.class) {
                if (instance == null) {
                    instance = new DeviceStateMananer();
                }
            }
        }
        return instance;
    }

    /**
     * A state found in memory has its setting flag and setting time reset on that shared object
     * before it is returned, but the reset is not written to MMKV. A state read from MMKV is not
     * added to the list.
     */
    public DeviceState getDeviceStateByMAC(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        for (DeviceState deviceState : deviceStateList) {
            String deviceStatemac = deviceState.getMac();
            if ((deviceStatemac).equals(mac)) {
                deviceState.setSettingBoolean(false);
                deviceState.setSettingTime(0l);
                return deviceState;
            }
        }
        // 从缓存获取，没有则返回默认状态
        DeviceState deviceState= MMKVManager.getInstance().getDeviceStateByMAC(mac);
        if (deviceState == null){
            // Default state for an address with nothing in memory or MMKV; it is neither cached
            // nor persisted.
            deviceState = new DeviceState(mac, false, false ,0L);
        }

        return deviceState;
    }

    //添加或者更新设备状态值
    public  void setDeviceState(String mac, DeviceState deviceState) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        //检查并移除与给定MAC地址匹配的设备状态对象
        Iterator<DeviceState> iterator = deviceStateList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getMac().equals(mac)) {
                iterator.remove();
                // Stopping at the first match is enough because every add goes through here after
                // removing the earlier entry, leaving at most one per address.
                break;
            }
        }
        // 添加新的设备状态对象
        deviceStateList.add(deviceState);
        MMKVManager.getInstance().setDeviceStateByMAC(mac, deviceState);
    }

    /**
     * This clears the persisted entry and the in-memory state for the given MAC.
     */
    public  void removeKey(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        Iterator<DeviceState> iterator = deviceStateList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getMac().equals(mac)) {
                iterator.remove();
                break;
            }
        }
        MMKVManager.getInstance().removeKey(mac);
    }
}
