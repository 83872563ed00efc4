/*
 * Caches the latest scan data for each device, keyed by the address after
 * MacAddrUtils.macAddrRemoveDelimiter, in an insertion-ordered map capped at 200 entries.
 * putDevicePreloadMap stores or replaces entries, and the lookup ignores a null address.
 */
package com.solderia.rebox.managers;

import com.solderia.rebox.common.utils.MacAddrUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 扫描到的设备预加载数据，最多保留200条
 */
public class DevicePreloadManager {
    /**
     * removeEldestEntry runs after each put. Adding a 201st address evicts the address first
     * inserted. Re-putting an existing address keeps its original position, so it can still be
     * evicted first.
     */
    private static Map<String, DevicePreloadData> devicePreloadMap = new LinkedHashMap<String, DevicePreloadData>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 200;
        }
    };

    public static Map<String, DevicePreloadData> getDevicePreloadMap() {
        return devicePreloadMap;
    }

    /**
     * Returns null for a null address or an address with no cached data.
     */
    public static DevicePreloadData getDevicePreloadMap(String mac) {
        DevicePreloadData devicePreloadData = null;
        if (mac == null) {
            return devicePreloadData;
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (devicePreloadMap == null) {
            devicePreloadMap = new HashMap<>();
        }
        if (devicePreloadMap != null) {
            devicePreloadData = devicePreloadMap.get(mac);
        }
        return devicePreloadData;
    }

    /**
     * A null address is silently ignored; a repeated address replaces its data in place.
     */
    public static void putDevicePreloadMap(String mac, DevicePreloadData data) {
        if (mac == null) {
            return;
        }
        mac = MacAddrUtils.macAddrRemoveDelimiter(mac);
        if (devicePreloadMap == null) {
            devicePreloadMap = new HashMap<>();
        }
        if (devicePreloadMap != null) {
            devicePreloadMap.put(mac, data);
            Set<String> strings = devicePreloadMap.keySet();
        }
    }
    /**
     * Returns the map's live key view, so it reflects later puts and evictions.
     */
    public static Set<String> getDevicePreloadKeys() {
        Set<String> keySet = null;
        if (devicePreloadMap != null) {
            keySet = devicePreloadMap.keySet();
        }
        return keySet;
    }


    /**
     * Plain holder filled through setters; every field keeps the Java default (null, 0) until set.
     */
    public static final class DevicePreloadData{
        private String mac;
        private float temperature;
        private long time;
        //电池
        private int batteryRemaining;
        //信号
        private int rssi;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public float getTemperature() {
            return temperature;
        }

        public void setTemperature(float temperature) {
            this.temperature = temperature;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getBatteryRemaining() {
            return batteryRemaining;
        }

        public void setBatteryRemaining(int batteryRemaining) {
            this.batteryRemaining = batteryRemaining;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }
    }
}
