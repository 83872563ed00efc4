/*
 * Readings are de-duplicated through one static map that all instances share: each construction
 * with a MAC stores its time there and compares it with the time stored before. For example, MAC A
 * at time 1000 is new, A at 1000 again is old, and A at 2000 is new. Because the check happens on
 * construction, building a second object for the same reading marks that object old even if the
 * first was never sent.
 */
package com.brinerex.ap.refresh_ble_sdk.bean;

import com.brinerex.ap.refresh_ble_sdk.BaseDevice;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A reading an iBeacon thermometer advertised (as the app's ble.bean.DeviceIBeaconInfo): device,
 * channel, sampling interval, value, time, battery and state. A reading whose time the device
 * already reported is old: its JSON form is empty, so it is not passed on again.
 */
public class DeviceIBeaconInfo {

    /**
     * The last reading time of each MAC.
     */
    private static final Map<String, Long> LAST_TIMES = new ConcurrentHashMap<>();

    private String deviceMac;
    private String name;
    private String sn;
    private int firmwareCode;
    private int rssi;
    /**
     * Kept by the no-argument constructor; the other constructors replace it.
     */
    private String value = "0.00";
    private int chnl;
    private int samplingInterval;
    private long time;
    private int batteryRemaining;
    /**
     * Null unless the seven-argument constructor is used; org.json drops a key whose value is
     * null, so the JSON then has no workingState, just as it has no name or sn while those are
     * unset.
     */
    private BaseDevice.WorkingState workingState;
    private boolean newValue;

    /**
     * newValue stays false here, so toJSONObject on such an object always returns an empty object.
     */
    public DeviceIBeaconInfo() {
    }

    public DeviceIBeaconInfo(String deviceMac, int chnl, int samplingInterval, String value, long time) {
        this.deviceMac = deviceMac;
        this.chnl = chnl;
        this.samplingInterval = samplingInterval;
        this.value = value;
        this.time = time;
        // ConcurrentHashMap refuses null keys, so a reading without a MAC is never recorded and
        // always counts as new.
        Long old = deviceMac == null ? null : LAST_TIMES.put(deviceMac, time);
        // Comparing a Long with a long unboxes it, so this compares the times by value, not by
        // reference.
        newValue = old == null || old != time;
    }

    public DeviceIBeaconInfo(String deviceMac, int chnl, int samplingInterval, String value, long time,
                             int batteryRemaining, BaseDevice.WorkingState workingState) {
        // Delegating keeps the map update to one place, so each object records its time exactly
        // once.
        this(deviceMac, chnl, samplingInterval, value, time);
        this.batteryRemaining = batteryRemaining;
        this.workingState = workingState;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setFirmwareCode(int firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * The reading as JSON, or an empty object for an old one.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        if (!newValue) {
            return json;
        }
        try {
            json.put("deviceMac", deviceMac);
            json.put("name", name);
            json.put("sn", sn);
            json.put("firmwareCode", firmwareCode);
            json.put("rssi", rssi);
            json.put("value", value);
            json.put("chnl", chnl);
            json.put("samplingInterval", samplingInterval);
            json.put("time", time);
            json.put("workingState", workingState);
            json.put("batteryRemaining", batteryRemaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "DeviceIBeaconInfo{deviceMac='" + deviceMac + "', name='" + name + "', sn='" + sn
                + "', firmwareCode=" + firmwareCode + ", rssi=" + rssi + ", value='" + value + "', chnl=" + chnl
                + ", samplingInterval=" + samplingInterval + ", time=" + time + ", batteryRemaining="
                + batteryRemaining + ", workingState=" + workingState + ", newValue=" + newValue + "}";
    }
}
