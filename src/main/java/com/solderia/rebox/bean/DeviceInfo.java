/*
 * Holds a device's MAC string, last reading and exception count, and serializes the three into a
 * JSONObject.
 */
package com.solderia.rebox.Bean;

import java.text.DecimalFormat;

import org.json.JSONObject;

public class DeviceInfo {


    private String deviceMac = null;
    private float lastValue = 0;
    private int numberOfExceptions = 0;


    public DeviceInfo(String deviceMac,float lastValue,int numberOfExceptions){
        this.deviceMac=deviceMac;
        this.lastValue=lastValue;
        this.numberOfExceptions=numberOfExceptions;
    }


    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public float getLastValue() {
        return lastValue;
    }

    public void setLastValue(float lastValue) {
        this.lastValue = lastValue;
    }

    public int getNumberOfExceptions() {
        return numberOfExceptions;
    }

    public void setNumberOfExceptions(int numberOfExceptions) {
        this.numberOfExceptions = numberOfExceptions;
    }

    /**
     * lastValue goes in as a formatted string rather than a number, while the other two keys keep
     * their own types; if a put throws, the trace is printed and the partly built object is
     * returned.
     */
    public JSONObject toJSON(){
        // Always two decimals with no forced leading zero: 3.5 becomes "3.50" and 0.5 becomes
        // ".50".
        DecimalFormat df = new DecimalFormat("###.00");
        JSONObject jo = new JSONObject();
        try {
            jo.put("deviceMac",deviceMac);
            jo.put("lastValue",df.format(lastValue));
            jo.put("numberOfExceptions",numberOfExceptions);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }
}
