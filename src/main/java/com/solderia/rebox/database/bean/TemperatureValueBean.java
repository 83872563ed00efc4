/*
 * Holds one personal temperature record as plain fields with getters and setters: the value, two
 * long time fields, a date string, user and test-user ids, an event id, a MAC and a data source.
 * It contains no storage or conversion logic.
 */
package com.solderia.rebox.database.bean;

/**
 * 个人温度值数据库模型
 */
public class TemperatureValueBean {

    private Long dbId;//主键

    /**
     * Unlike the string temperature fields of the other entities, this value is a nullable Double.
     * Unboxing getTemperatureVal() into a double throws a NullPointerException when the value was
     * never set.
     */
    private Double temperatureVal;// 温度值

    private long recordTime;

    private long createTime;// 时间戳
    private String recordDate;

    private String userId;
    /**
     * This is a primitive long, so it defaults to 0 rather than null, while eventID is a nullable
     * Long.
     */
    private long testUserId;//测试用户ID
    private Long eventID;
    private String mac;
    private String dataSource;


    /**
     * The two adjacent long time parameters, and the string parameters, can be swapped by a caller
     * without a compile error, so callers must pass them in exactly this order.
     */
    public TemperatureValueBean(Long dbId, Double temperatureVal,
            long recordTime, long createTime, String recordDate, String userId,
            long testUserId, Long eventID, String mac, String dataSource) {
        this.dbId = dbId;
        this.temperatureVal = temperatureVal;
        this.recordTime = recordTime;
        this.createTime = createTime;
        this.recordDate = recordDate;
        this.userId = userId;
        this.testUserId = testUserId;
        this.eventID = eventID;
        this.mac = mac;
        this.dataSource = dataSource;
    }

    /**
     * Leaves the reference fields null and the three long fields at 0 until the setters run.
     */
    public TemperatureValueBean() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public Double getTemperatureVal() {
        return this.temperatureVal;
    }

    public void setTemperatureVal(Double temperatureVal) {
        this.temperatureVal = temperatureVal;
    }

    public long getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(long recordTime) {
        this.recordTime = recordTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getRecordDate() {
        return this.recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getTestUserId() {
        return this.testUserId;
    }

    public void setTestUserId(long testUserId) {
        this.testUserId = testUserId;
    }

    public Long getEventID() {
        return this.eventID;
    }

    public void setEventID(Long eventID) {
        this.eventID = eventID;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

  
}
