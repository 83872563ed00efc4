/*
 * Holds one app runtime-monitor record: a nullable Long ID, plus time, status, version, user id,
 * test id, handset model, handset OS and a comment, each with a getter and setter.
 * RuntimeMonitorStateBeanDao builds instances with the full constructor when reading rows and
 * writes the generated row id back through setID after an insert.
 */
package com.solderia.rebox.Bean;

/**
 * APP运行时监听实体类
 */
public class RuntimeMonitorStateBean {
    /**
     * Null until the row is inserted; a null ID is left unbound on insert, so the AUTOINCREMENT
     * _id column assigns one.
     */
    private Long ID;//主键自增
    private String appTime;
    private int appStatus;
    private String appVersion;
    /**
     * Primitive, so it can never be null; like appStatus and testId it maps to a NOT NULL column
     * and is 0 when never set.
     */
    private long appUserId;
    private long testId;
    private String handsetName; //机型名字
    private String handsetOs;  //机器操作系统
    private String comment;
    /**
     * Argument order matches column offsets 0 to 8 as RuntimeMonitorStateBeanDao.readEntity reads
     * them from the cursor, so the two must change together.
     */
    public RuntimeMonitorStateBean(Long ID, String appTime, int appStatus,
            String appVersion, long appUserId, long testId, String handsetName,
            String handsetOs, String comment) {
        this.ID = ID;
        this.appTime = appTime;
        this.appStatus = appStatus;
        this.appVersion = appVersion;
        this.appUserId = appUserId;
        this.testId = testId;
        this.handsetName = handsetName;
        this.handsetOs = handsetOs;
        this.comment = comment;
    }
    /**
     * Leaves every reference field null and every primitive at 0; such an entity can be filled in
     * place by the DAO's three-argument readEntity.
     */
    public RuntimeMonitorStateBean() {
    }
    @Override
    public String toString() {
        // String fields are wrapped in quotes and numbers are not, so a null string prints as
        // 'null' inside quotes.
        return "RuntimeMonitorStateBean{" +
                "ID=" + ID +
                ", appTime='" + appTime + '\'' +
                ", appStatus=" + appStatus +
                ", appVersion='" + appVersion + '\'' +
                ", appUserId=" + appUserId +
                ", testId=" + testId +
                ", handsetName='" + handsetName + '\'' +
                ", handsetOs='" + handsetOs + '\'' +
                ", comment='" + comment + '\'' +
                '}';
    }
    public String getComment() {
        return this.comment;
    }
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getHandsetOs() {
        return this.handsetOs;
    }
    public void setHandsetOs(String handsetOs) {
        this.handsetOs = handsetOs;
    }
    public String getHandsetName() {
        return this.handsetName;
    }
    public void setHandsetName(String handsetName) {
        this.handsetName = handsetName;
    }
    public long getTestId() {
        return this.testId;
    }
    public void setTestId(long testId) {
        this.testId = testId;
    }
    public long getAppUserId() {
        return this.appUserId;
    }
    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }
    public String getAppVersion() {
        return this.appVersion;
    }
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public int getAppStatus() {
        return this.appStatus;
    }
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
    public String getAppTime() {
        return this.appTime;
    }
    public void setAppTime(String appTime) {
        this.appTime = appTime;
    }
    public Long getID() {
        return this.ID;
    }
    public void setID(Long ID) {
        this.ID = ID;
    }

}
