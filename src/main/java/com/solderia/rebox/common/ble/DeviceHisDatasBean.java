package com.solderia.rebox.common.ble;

import java.util.List;

/**
 * A packet of a device's history records, as the history transfer (HisDataManager) gives it.
 */
public class DeviceHisDatasBean {

    /**
     * Null until filled; an empty list means the packet held no records.
     */
    private List<DeviceHisData> deviceHisDatas;

    public List<DeviceHisData> getDeviceHisDatas() {
        return deviceHisDatas;
    }

    /**
     * One history record: when it was measured (ms), the temperature as text, the battery.
     */
    public static class DeviceHisData {
        private long dataTime;
        /**
         * The temperature is text and must be parsed before comparing values.
         */
        private String data;
        private int battery;

        public long getDataTime() {
            return dataTime;
        }

        public String getData() {
            return data;
        }

        public int getBattery() {
            return battery;
        }
    }
}
