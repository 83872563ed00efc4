/*
 * Keeps per-device connection bookkeeping in static collections, all keyed by the address after
 * MacAddrUtils.macAddrRemoveDelimiter, so every caller in the process shares the same state. Each
 * kind of state has add/put, query and remove/clean methods, and each of these creates its
 * collection on first use instead of failing on null. Stored millisecond times act as flags: some
 * queries only test that the stored value is positive, while others compare it with
 * System.currentTimeMillis against a 60, 90 or 120 second window. getConnectStatic reads two of
 * the maps together to tell whether a device still needs a time set or a history fetch. Lookups
 * for addresses with no entry return false, 0 or null.
 */
package com.solderia.rebox.managers;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.solderia.rebox.common.utils.MacAddrUtils;
import com.solderia.rebox.database.bean.DeviceTestState;
import com.brinerex.ap.refresh_ble_sdk.OnSingleDeviceStatusAndOperationCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备连接时，每个设备的对应独立状态
 */
public class DeviceConnManager {
    private static List<String> connectingDevice;//暂存中所有的正在连接设备， 无差异
    private static Map<String, Long> needSetTimeMap;//需要同步时间的设备， 无差异
    private static Map<String, Long> setTimeSuccessMap;//刚同步时间成功的设备， 无差异
    /**
     * Address list read by containsOnlySetTimeDevice; addOnlySetTimeDevice checks contains before
     * adding, so each address is held at most once.
     */
    private static List<String> onlySetTime;
    private static Map<String, Long> deviaceSyncingHisdataMap;//记录是否在同步历史数据
    private static Map<String, Long> lastReceiveDataTime;//记录最后一次接收数据时间， 判断90秒内是否有接收数据
    private static Map<String, DeviceSyncingHisdataProgress> deviceSyncingHisdataProgressMap;//历史记录同步进度
    private static Map<String, Long> deviceConnDeviceTimeMap;// 记录设备连接的时间
    private static Map<String, Long> needSendReceiveHisDataSumNumMap;//记录已经发了接收历史记录命令的设备
    private static Map<String, OnSingleDeviceStatusAndOperationCallback> onCallbackMap;//记录连接时回调

    private static Map<String, Integer> errorTimeTimes;//设备出错次数

    private static Map<String, Long> deviceValueHisValueStartTime;//设备历史数据取值的开始时间
    /**
     * Keyed by the same normalized address as deviceValueHisValueStartTime but cleared by its own
     * del method, so removing one entry leaves the other in place.
     */
    private static Map<String, DeviceTestState> deviceValueHisValueStartTimeDeviceTestState;
    private static Map<String, Long> needGetHistoryMap;//需要获取历史记录的设备

    private static Map<String, Long> devicedSettingTimeMap;//记录设备 setting 的时间
    private static Map<String, Integer> deviceFirmwareCodeMap;//设备固件版本码
    private static Map<String, android.bluetooth.BluetoothDevice> bluetoothDeviceMap;//连接重试时使用的设备

    /**
     * Returns the live shared list, which is null until a setter or one of the add/contains/remove
     * methods has created it.
     */
    public static List<String> getConnectingDevice() {
        return connectingDevice;
    }

    /**
     * Replaces the shared list wholesale; entries in the given list are not normalized here, so
     * they only match if they already use the stripped form the other methods store.
     */
    public static void setConnectingDevice(List<String> connectingDevice) {
        DeviceConnManager.connectingDevice = connectingDevice;
    }

    public static boolean containsConnectingDevice(String mac) {
        if (connectingDevice == null) {
            connectingDevice = new ArrayList<>();
        }
        // Normalizing before the lookup matches the form addConnectingDevice stores, whatever
        // delimiters the caller passed in.
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (connectingDevice.contains(mac)) {
            return true;
        }
        return false;
    }

    public static void addConnectingDevice(String mac) {
        if (connectingDevice == null) {
            connectingDevice = new ArrayList<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        // The contains check keeps duplicates out, which lets removeConnectingDevice clear an
        // address with a single remove call.
        boolean contain = connectingDevice.contains(mac);
        if (!contain) {
            connectingDevice.add(mac);
        }
    }

    public static void removeConnectingDevice(String mac) {
        if (connectingDevice == null) {
            connectingDevice = new ArrayList<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        boolean contain = connectingDevice.contains(mac);
        // List.remove(Object) drops only the first match; because additions never duplicate, that
        // is the only one.
        if (contain) {
            connectingDevice.remove(mac);
        }
    }

    /**
     * 添加到需要配对时间的设备
     *
     * @param mac
     * @param time
     */
    public static void addNeedSetTimeMapDevice(String mac, long time) {
        if (needSetTimeMap == null) {
            needSetTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        needSetTimeMap.put(mac, time);
    }

    public static void removeNeedSetTimeDevice(String mac) {
        if (needSetTimeMap == null) {
            needSetTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (needSetTimeMap.containsKey(mac)) {
            needSetTimeMap.remove(mac);
        }
    }

    /**
     * Returns true only for a positive stored value; an absent address reads as 0. For example, a
     * stored 1700 returns true, while a stored 0 or a missing entry returns false.
     */
    public static boolean needSetTimeDevice(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long reMilli = 0;
        if (needSetTimeMap == null) {
            needSetTimeMap = new HashMap<>();
        }
        if (needSetTimeMap.containsKey(mac)) {
            // get cannot yield null here, since the put method boxes a primitive long, so the
            // unboxing is safe from a NullPointerException.
            reMilli = needSetTimeMap.get(mac);
        }
        if (reMilli > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加到设置时间成功的设备（60秒内有效）
     *
     * @param mac
     * @param time
     */
    public static void addSetTimeSuccessMapDevice(String mac, long time) {
        if (setTimeSuccessMap == null) {
            setTimeSuccessMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        setTimeSuccessMap.put(mac, time);
    }

    public static void removeSetTimeSuccessDevice(String mac) {
        if (setTimeSuccessMap == null) {
            setTimeSuccessMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (setTimeSuccessMap.containsKey(mac)) {
            setTimeSuccessMap.remove(mac);
        }
    }

    public static boolean ifSetTimeSuccessDevice(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long reMilli = 0;
        if (setTimeSuccessMap == null) {
            setTimeSuccessMap = new HashMap<>();
        }
        if (setTimeSuccessMap.containsKey(mac)) {
            reMilli = setTimeSuccessMap.get(mac);
        }
        // The window is inclusive: with a stored 1,000,000, the check is true up to a clock of
        // 1,060,000 and false from 1,060,001 on; a missing or non-positive entry is always false.
        if (reMilli > 0 && System.currentTimeMillis() - reMilli <= 60 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断设备是否在只需设置时间的列表中
     *
     * @param mac
     * @return
     */
    public static boolean containsOnlySetTimeDevice(String mac) {
        if (onlySetTime == null) {
            onlySetTime = new ArrayList<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (onlySetTime.contains(mac)) {
            return true;
        }
        return false;
    }

    public static void addOnlySetTimeDevice(String mac) {
        if (onlySetTime == null) {
            onlySetTime = new ArrayList<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        boolean contain = onlySetTime.contains(mac);
        if (!contain) {
            onlySetTime.add(mac);
        }
    }

    public static void removeOnlySetTimeDevice(String mac) {
        if (onlySetTime == null) {
            onlySetTime = new ArrayList<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        boolean contain = onlySetTime.contains(mac);
        if (contain) {
            onlySetTime.remove(mac);
        }
    }

    /**
     * 添加到需要获取历史记录的设备
     *
     * @param mac
     * @param time
     */
    public static void addNeedGetHistoryDevice(String mac, long time) {
        if (needGetHistoryMap == null) {
            needGetHistoryMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        needGetHistoryMap.put(mac, time);
    }

    public static void removeNeedGetHistoryDevice(String mac) {
        Log.e("TAG", "getDeviceHistory: 消息去除是否需要获取历史数据");
        if (needGetHistoryMap == null) {
            needGetHistoryMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (needGetHistoryMap.containsKey(mac)) {
            needGetHistoryMap.remove(mac);
        }
    }

    /**
     * Same positive-value rule as needSetTimeDevice: a stored 0 or an absent address gives false.
     */
    public static boolean needGetHistoryDevice(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long reMilli = 0;
        if (needGetHistoryMap == null) {
            needGetHistoryMap = new HashMap<>();
        }
        if (needGetHistoryMap.containsKey(mac)) {
            reMilli = needGetHistoryMap.get(mac);
        }
        if (reMilli > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 添加到需要接收历史数据时间的设备
     *
     * @param mac
     * @param time
     */
    public static void addNeedSendReceiveHisDataSumNum(String mac, long time) {
        if (needSendReceiveHisDataSumNumMap == null) {
            needSendReceiveHisDataSumNumMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        needSendReceiveHisDataSumNumMap.put(mac, time);
    }

    public static void removeNeedSendReceiveHisDataSumNum(String mac) {
        if (needSendReceiveHisDataSumNumMap == null) {
            needSendReceiveHisDataSumNumMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (needSendReceiveHisDataSumNumMap.containsKey(mac)) {
            needSendReceiveHisDataSumNumMap.remove(mac);
        }
    }

    /**
     * True only when a positive time is stored for the normalized address; nothing else reads this
     * map.
     */
    public static boolean needSendReceiveHisDataSumNum(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        long reMilli = 0;
        if (needSendReceiveHisDataSumNumMap == null) {
            needSendReceiveHisDataSumNumMap = new HashMap<>();
        }
        if (needSendReceiveHisDataSumNumMap.containsKey(mac)) {
            reMilli = needSendReceiveHisDataSumNumMap.get(mac);
        }
        if (reMilli > 0) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 重连的连接回调获取
     */
    public static OnSingleDeviceStatusAndOperationCallback getOnCallback(String mac) {
        if (onCallbackMap == null) {
            onCallbackMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (onCallbackMap.containsKey(mac)) {
            return onCallbackMap.get(mac);
        } else {
            return null;
        }
    }

    /*
     * 重连的连接回调赋值
     */
    public static void putOnCallback(String mac, OnSingleDeviceStatusAndOperationCallback onCallback) {
        if (onCallbackMap == null) {
            onCallbackMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        onCallbackMap.put(mac, onCallback);
    }


    /**
     * 增加错误次数
     *
     * @param mac
     */
    public static void addErrorTimeTimes(String mac) {
        if (errorTimeTimes == null) {
            errorTimeTimes = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        int errorTimes = errorTimeTimes.containsKey(mac) ? errorTimeTimes.get(mac) : 0;
        // Pre-increment stores the raised count; a post-increment would store the old value and
        // the count would never move.
        errorTimeTimes.put(mac, ++errorTimes);
    }

    /**
     * 获取错误次数
     *
     * @param mac
     * @return
     */
    public static int getErrorTimeTimes(String mac) {
        if (errorTimeTimes == null) {
            errorTimeTimes = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        return errorTimeTimes.containsKey(mac) ? errorTimeTimes.get(mac) : 0;
    }

    /**
     * 清零错误次数
     *
     * @param mac
     */
    public static void cleanErrorTimeTimes(String mac) {
        if (errorTimeTimes == null) {
            errorTimeTimes = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        errorTimeTimes.put(mac, 0);
    }

    /**
     * 记录设备历史数据取值的开始时间
     *
     * @param mac
     * @param time
     */
    public static void putDeviceValueHisValueStartTime(String mac, long time) {
        if (deviceValueHisValueStartTime == null) {
            deviceValueHisValueStartTime = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviceValueHisValueStartTime.put(mac, time);
    }

    /**
     * Returns 0 for an address that was never stored or has been deleted, so callers cannot tell a
     * stored 0 from no entry.
     */
    public static long getDeviceValueHisValueStartTime(String mac) {
        if (deviceValueHisValueStartTime == null) {
            deviceValueHisValueStartTime = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceValueHisValueStartTime.containsKey(mac)) {
            return deviceValueHisValueStartTime.get(mac);
        } else {
            return 0;
        }
    }

    public static void delDeviceValueHisValueStartTime(String mac) {
        if (deviceValueHisValueStartTime == null) {
            deviceValueHisValueStartTime = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceValueHisValueStartTime.containsKey(mac)) {
            deviceValueHisValueStartTime.remove(mac);
        }
    }

    /**
     * 记录设备历史数据取值时设备的信息
     *
     * @param mac
     * @param state
     */
    public static void putDeviceValueHisValueStartTimeDeviceTestState(String mac, DeviceTestState state) {
        if (deviceValueHisValueStartTimeDeviceTestState == null) {
            deviceValueHisValueStartTimeDeviceTestState = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviceValueHisValueStartTimeDeviceTestState.put(mac, state);
    }

    /**
     * Returns null when no state was stored for the address or it was deleted.
     */
    public static DeviceTestState getDeviceValueHisValueStartTimeDeviceTestState(String mac) {
        if (deviceValueHisValueStartTimeDeviceTestState == null) {
            deviceValueHisValueStartTimeDeviceTestState = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceValueHisValueStartTimeDeviceTestState.containsKey(mac)) {
            return deviceValueHisValueStartTimeDeviceTestState.get(mac);
        } else {
            return null;
        }
    }

    public static void delDeviceValueHisValueStartTimeDeviceTestState(String mac) {
        if (deviceValueHisValueStartTimeDeviceTestState == null) {
            deviceValueHisValueStartTimeDeviceTestState = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceValueHisValueStartTimeDeviceTestState.containsKey(mac)) {
            deviceValueHisValueStartTimeDeviceTestState.remove(mac);
        }
    }

    /**
     * 记录设备 setting 的时间
     *
     * @param mac
     * @param time
     */
    public static void putDevicedSettingTime(String mac, long time) {
        if (devicedSettingTimeMap == null) {
            devicedSettingTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        devicedSettingTimeMap.put(mac, time);
    }

    /**
     * 获取设备 setting 的时间
     *
     * @param mac
     */
    public static long getDevicedSettingTime(String mac) {
        if (devicedSettingTimeMap == null) {
            devicedSettingTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (devicedSettingTimeMap.containsKey(mac)) {
            return devicedSettingTimeMap.get(mac);
        } else {
            return 0;
        }
    }

    /**
     * 记录判断设备是否在同步历史数据
     *
     * @param mac
     * @param time
     */
    public static void putDevicedSyncingHisdata(String mac, long time) {
        if (deviaceSyncingHisdataMap == null) {
            deviaceSyncingHisdataMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviaceSyncingHisdataMap.put(mac, time);
    }

    /**
     * 判断设备是否在同步历史数据（记录时间起120秒内）
     *
     * @param mac
     */
    public static boolean getDevicedSyncingHisdata(String mac) {
        if (deviaceSyncingHisdataMap == null) {
            deviaceSyncingHisdataMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviaceSyncingHisdataMap.containsKey(mac)) {
            // The window is strict: with a stored 500,000, the check is true while the clock is
            // below 620,000 and false from 620,000 on.
            if (deviaceSyncingHisdataMap.get(mac) + 1000 * 120 > System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 记录接收数据时间
     *
     * @param mac
     * @param time
     */
    public static void putLastReceiveDataTime(String mac, long time) {
        if (lastReceiveDataTime == null) {
            lastReceiveDataTime = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        lastReceiveDataTime.put(mac, time);
    }

    /**
     * 判断接收数据是否已经超过90秒
     *
     * @param mac
     */
    public static boolean getLastReceiveDataTime_timeout(String mac) {
        if (lastReceiveDataTime == null) {
            lastReceiveDataTime = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (lastReceiveDataTime.containsKey(mac)) {
            // With a stored 500,000, the check stays false through a clock of 590,000 and becomes
            // true from 590,001.
            if (lastReceiveDataTime.get(mac) + 1000 * 90 < System.currentTimeMillis()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Removing the entry makes getDevicedSyncingHisdata false at once instead of waiting for the
     * 120 second window to lapse.
     */
    public static void removeDevicedSyncingHisdata(String mac) {
        if (deviaceSyncingHisdataMap == null) {
            deviaceSyncingHisdataMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviaceSyncingHisdataMap.containsKey(mac)) {
            deviaceSyncingHisdataMap.remove(mac);
        }
    }

    //历史数据同步进度
    public static class DeviceSyncingHisdataProgress {
        private int allPage;//全部页数
        private int remainingPage;//剩余页数

        public DeviceSyncingHisdataProgress(int allPage, int remainingPage) {
            this.allPage = allPage;
            this.remainingPage = remainingPage;
        }

        public int getAllPage() {
            return allPage;
        }

        public void setAllPage(int allPage) {
            this.allPage = allPage;
        }

        public int getRemainingPage() {
            return remainingPage;
        }

        public void setRemainingPage(int remainingPage) {
            this.remainingPage = remainingPage;
        }
    }

    /**
     * 记录设备连接时间
     *
     * @param mac
     * @param time
     */
    public static void putDevicedConnDeviceTime(String mac, long time) {
        if (deviceConnDeviceTimeMap == null) {
            deviceConnDeviceTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviceConnDeviceTimeMap.put(mac, time);
    }

    /**
     * 获取设备连接时间
     */
    public static long getDevicedConnDeviceTime(String mac) {
        if (deviceConnDeviceTimeMap == null) {
            deviceConnDeviceTimeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceConnDeviceTimeMap.containsKey(mac)) {
            return deviceConnDeviceTimeMap.get(mac);
        } else {
            return 0l;
        }
    }

    /**
     * 更新记录同步进度
     *
     * @param mac
     * @param hisdataProgress
     */
    public static void putDeviaceSyncingHisdataProgress(String mac, DeviceSyncingHisdataProgress hisdataProgress) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceSyncingHisdataProgressMap == null) {
            deviceSyncingHisdataProgressMap = new HashMap<>();
        }
        deviceSyncingHisdataProgressMap.put(mac, hisdataProgress);
    }

    /**
     * 获取记录同步进度
     *
     * @param mac
     */
    public static DeviceSyncingHisdataProgress getDeviaceSyncingHisdataProgress(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceSyncingHisdataProgressMap == null) {
            deviceSyncingHisdataProgressMap = new HashMap<>();
        }
        if (deviceSyncingHisdataProgressMap.containsKey(mac)) {
            return deviceSyncingHisdataProgressMap.get(mac);
        } else {
            return null;
        }
    }

    /**
     * 移除设备进度数据
     *
     * @param mac
     */
    public static void removeDeviaceSyncingHisdataProgress(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (deviceSyncingHisdataProgressMap == null) {
            deviceSyncingHisdataProgressMap = new HashMap<>();
        }
        if (deviceSyncingHisdataProgressMap.containsKey(mac)) {
            deviceSyncingHisdataProgressMap.remove(mac);
        }
    }

    /**
     * 记录设备固件版本码
     *
     * @param code
     */
    public static void putDeviceFirmwareCode(String mac, int code) {
        if (deviceFirmwareCodeMap == null) {
            deviceFirmwareCodeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviceFirmwareCodeMap.put(mac,code);
    }

    /**
     * 获取设备固件版本码
     *
     */
    public static int getDeviceFirmwareCode(String mac) {
        if (deviceFirmwareCodeMap == null) {
            deviceFirmwareCodeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        // A null check on get works like containsKey here, since values are always boxed ints put
        // by putDeviceFirmwareCode or cleanDeviceFirmwareCode.
        if (deviceFirmwareCodeMap.get(mac) != null) {
            return deviceFirmwareCodeMap.get(mac);
        } else {
            return 0;
        }
    }

    /**
     * Writes 0 instead of removing the key, so a cleaned address reads the same as one never
     * stored.
     */
    public static void cleanDeviceFirmwareCode(String mac) {
        if (deviceFirmwareCodeMap == null) {
            deviceFirmwareCodeMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        deviceFirmwareCodeMap.put(mac,0);
    }

    /**
     * 连接重试需求的device
     *
     * @param mac
     */
    public static void putBluetoothDevice(String mac, BluetoothDevice device) {
        if (bluetoothDeviceMap == null) {
            bluetoothDeviceMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        bluetoothDeviceMap.put(mac,device);
    }

    /**
     * 连接重试需求的device
     *
     */
    public static BluetoothDevice getBluetoothDevice(String mac) {
        if (bluetoothDeviceMap == null) {
            bluetoothDeviceMap = new HashMap<>();
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (bluetoothDeviceMap.get(mac) != null) {
            return bluetoothDeviceMap.get(mac);
        }
        return null;
    }

    /**
     * 判断设备是否需要设置时间或获取历史记录
     * @param mac
     * @return
     */
    public static boolean getConnectStatic(String mac) {
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        // For example, after addNeedSetTimeMapDevice(mac, 0), needSetTimeDevice returns false, but
        // this returns true because the key exists.
        if (DeviceConnManager.needSetTimeMap != null && DeviceConnManager.needSetTimeMap.containsKey(mac)) {
            return true;
        } else if (DeviceConnManager.needGetHistoryMap != null && DeviceConnManager.needGetHistoryMap.containsKey(mac)) {
            return true;
        } else {
            return false;
        }
    }
}
