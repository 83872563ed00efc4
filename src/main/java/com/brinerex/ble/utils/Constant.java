/*
 * Holds shared names and numbers. These are broadcast action strings and extra keys, UUIDs for two
 * service and characteristic sets, connection numbers, a DeviceType enum that bundles the first
 * UUID set with a device name, and integer codes for collector event types and states.
 */
package com.brinerex.ble.utils;

public final class Constant {

    public static final String REFRESH_MSG_BLE_SEND = "refresh.action.msg.ble.send";
    public static final String REFRESH_MSG_BLE_RECEIVE = "refresh.action.msg.ble.receive";
    public static final String REFRESH_STATUS_BLE_RECEIVE = "refresh.action.status.ble.receive";

    public static final String REFRESH_EXTRA_BLE_DATA =  "BLE_DATA";
    public static final String REFRESH_EXTRA_BLE_NAME =  "BLE_NAME";
    public static final String REFRESH_EXTRA_BLE_MAC =  "BLE_MAC";


    public static final String P30_DEVICE_CHARACTERISTIC_NOTIFY_UUID = "6e400003-b5a3-f393-e0a9-e50e24dcca00"; //notify
    public static final String P30_DEVICE_CHARACTERISTIC_WRITE_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca00"; //write
    /**
     * Holds the same UUID text as the write characteristic above.
     */
    public static final String P30_DEVICE_CHARACTERISTIC_READ_UUID = "6e400002-b5a3-f393-e0a9-e50e24dcca00";
    public static final String P30_DEVICE_SERVICE_UUID = "6e400001-b5a3-f393-e0a9-e50e24dcca00";

    /**
     * A second service and notify characteristic pair, kept apart from the set that DeviceType.P30
     * bundles.
     */
    public static final String P30_DEVICE_CHARACTERISTIC_NOTIFY_UUIDHIS = "58544301-A000-1000-A002-585443494F54";
    public static final String P30_DEVICE_SERVICE_UUIDHIS = "58544301-A000-1000-A000-585443494F54";

    public static final int BLE_LATENCY = 9;
    public static final int BLE_MIN_INTERVAL = 80;
    public static final int BLE_MAX_INTERVAL = 100;
    public static final int BLE_INTERVAL = 0;
    public static final int BLE_TIME_OUT = 400;


    public  static enum DeviceType{
        /**
         * P30 refers to P30_DEVICE_NAME, which is declared further down. The qualified reference
         * to a compile-time constant is legal and gets inlined, so the enum sees "XTC" rather than
         * null.
         */
        P30(Constant.P30_DEVICE_NAME,
                Constant.P30_DEVICE_SERVICE_UUID,
                Constant.P30_DEVICE_CHARACTERISTIC_NOTIFY_UUID,
                Constant.P30_DEVICE_CHARACTERISTIC_WRITE_UUID,
                Constant.P30_DEVICE_CHARACTERISTIC_READ_UUID);

        /**
         * These public final fields are set once by the constructor from the constant strings.
         */
        public final String deviceName;
        public final String serviceUuid;
        public final String characteristicNotifyUuid;
        public final String characteristicWriteUuid;
        public final String characteristicReadUuid;

        DeviceType(String deviceName, String serviceUuid, String characteristicNotifyUuid, String characteristicWriteUuid, String characteristicReadUuid) {
            this.deviceName = deviceName;
            this.serviceUuid = serviceUuid;
            this.characteristicNotifyUuid = characteristicNotifyUuid;
            this.characteristicWriteUuid = characteristicWriteUuid;
            this.characteristicReadUuid = characteristicReadUuid;
        }
    }
    public static final String P30_DEVICE_NAME = "XTC";


    /**
     * CollectorEventParam is a non-static inner class, but its members are compile-time constants,
     * so they can be read as Constant.CollectorEventParam.NAME without any instance.
     */
    public  class CollectorEventParam {
        /**
         * Event type codes start at 1 while the status codes below start at 0, so the two sets
         * share the values 1 and 2 and must not be mixed.
         */
        public  static final int CollectorEventAddApi_EVENTTYPE_CONTINUOUS = 1;
        public  static final int CollectorEventAddApi_EVENTTYPE_TIMELIMIT = 2;

        public  static final int CollectorEventAddApi_STATUS_ING = 0;
        public  static final int CollectorEventAddApi_STATUS_PAUSE = 1;
        public  static final int CollectorEventAddApi_STATUS_FINISH = 2;

    }

}
