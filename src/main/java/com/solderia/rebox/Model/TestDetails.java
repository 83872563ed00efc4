/*
 * Holds one batch of up to ten channel readings as strings, for the offline store that
 * AppConfig.uploadOfflineData reads. That method has Gson turn each object into a map keyed by
 * these field names and posts the map to addTestDetails. Only setters exist, so filling an object
 * and sending it are done elsewhere. Every field starts as an empty string rather than null, so
 * each key is present in the serialized map even if it is never set.
 */
package com.solderia.rebox.Model;

/**
 * Ten readings of one channel, as uploaded to the server or kept offline until then.
 */
public class TestDetails {

    /**
     * Gson writes private fields under their exact names, so renaming any field here changes the
     * key the server receives for every stored batch.
     */
    private String appuser = "";
    private String devicelist = "";
    private String deviceuser = "";
    private String devicename = "";
    private String devicewearPart = "";
    /**
     * The same key that AppConfig.uploadTestData sends for the test's server id, so a stored batch
     * and a live upload carry matching fields.
     */
    private String testlistid = "";
    private String dummyid = "";
    private String dataname = "";
    private String datachannel = "";
    /**
     * Held as text here, while uploadTestData sends datatime as a number of milliseconds (the
     * current time minus 10,000).
     */
    private String datatime = "";
    private String datainterval = "";
    /**
     * uploadTestData fills data1 up to data10 only as far as the value list reaches, so a short
     * list leaves the later slots unsent; here they stay at their initial values.
     */
    private String data1 = "";
    private String data2 = "";
    private String data3 = "";
    private String data4 = "";
    private String data5 = "";
    private String data6 = "";
    private String data7 = "";
    private String data8 = "";
    private String data9 = "";
    private String data10 = "";

    public void setAppuser(String appuser) {
        this.appuser = appuser;
    }

    public void setDevicelist(String devicelist) {
        this.devicelist = devicelist;
    }

    public void setDeviceuser(String deviceuser) {
        this.deviceuser = deviceuser;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setDevicewearPart(String devicewearPart) {
        this.devicewearPart = devicewearPart;
    }

    public void setTestlistid(String testlistid) {
        this.testlistid = testlistid;
    }

    public void setDummyid(String dummyid) {
        this.dummyid = dummyid;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public void setDatachannel(String datachannel) {
        this.datachannel = datachannel;
    }

    public void setDatatime(String datatime) {
        this.datatime = datatime;
    }

    public void setDatainterval(String datainterval) {
        this.datainterval = datainterval;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setData3(String data3) {
        this.data3 = data3;
    }

    public void setData4(String data4) {
        this.data4 = data4;
    }

    public void setData5(String data5) {
        this.data5 = data5;
    }

    public void setData6(String data6) {
        this.data6 = data6;
    }

    public void setData7(String data7) {
        this.data7 = data7;
    }

    public void setData8(String data8) {
        this.data8 = data8;
    }

    public void setData9(String data9) {
        this.data9 = data9;
    }

    public void setData10(String data10) {
        this.data10 = data10;
    }
}
