/*
 * Holds one row of the EVENT_RECORD_BEAN table as plain fields, which EventRecordBeanDao reads and
 * writes through the all-field constructor and the setters. It implements Serializable so whole
 * records can be passed through Java serialization. Besides the seventeen column fields it carries
 * imageList, which none of EventRecordBeanDao's methods bind or read.
 */
package com.solderia.rebox.database.bean;

import java.io.Serializable;
import java.util.List;

public class EventRecordBean implements Serializable {

    /**
     * Fixed version number checked when a serialized record is read back; changing it makes
     * records serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Nullable key that stays null until an insert assigns the row id.
     */
    private Long dbId;
    private String id;
    private String userId;
    private Long eventId;
    /**
     * A primitive, unlike eventId, so it is 0 rather than null when unset, and its column is NOT
     * NULL.
     */
    private long testMemberId;
    /**
     * Kept as a float here but stored in a REAL column, which holds it as a double.
     */
    private float temp;
    private String recordTime;
    private int state;
    private String remarks;
    private boolean isMultiDevice;
    private int memberStatus;
    private String memberSymptom;
    private String memberAppetite;
    private String memberCollingDeal;
    private String ex1;
    private String ex2;
    private String ex3;

    /**
     * Parameter order is the column order used by EventRecordBeanDao.readEntity; swapping two
     * parameters of the same type would silently swap their values.
     */
    public EventRecordBean(Long dbId, String id, String userId, Long eventId, long testMemberId, float temp, String recordTime, int state, String remarks, boolean isMultiDevice, int memberStatus, String memberSymptom, String memberAppetite, String memberCollingDeal, String ex1, String ex2, String ex3) {
        this.dbId = dbId;
        this.id = id;
        this.userId = userId;
        this.eventId = eventId;
        this.testMemberId = testMemberId;
        this.temp = temp;
        this.recordTime = recordTime;
        this.state = state;
        this.remarks = remarks;
        this.isMultiDevice = isMultiDevice;
        this.memberStatus = memberStatus;
        this.memberSymptom = memberSymptom;
        this.memberAppetite = memberAppetite;
        this.memberCollingDeal = memberCollingDeal;
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.ex3 = ex3;
    }

    /**
     * Leaves references null, numbers at 0 and isMultiDevice false.
     */
    public EventRecordBean() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Long getEventId() {
        return this.eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public long getTestMemberId() {
        return this.testMemberId;
    }

    public void setTestMemberId(long testMemberId) {
        this.testMemberId = testMemberId;
    }

    public float getTemp() {
        return this.temp;
    }

    public void setTemp(float temp) {
        this.temp = temp;
    }

    public String getRecordTime() {
        return this.recordTime;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public int getState() {
        return this.state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean getIsMultiDevice() {
        return this.isMultiDevice;
    }

    public void setIsMultiDevice(boolean isMultiDevice) {
        this.isMultiDevice = isMultiDevice;
    }

    public int getMemberStatus() {
        return this.memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberSymptom() {
        return this.memberSymptom;
    }

    public void setMemberSymptom(String memberSymptom) {
        this.memberSymptom = memberSymptom;
    }

    public String getMemberAppetite() {
        return this.memberAppetite;
    }

    public void setMemberAppetite(String memberAppetite) {
        this.memberAppetite = memberAppetite;
    }

    public String getMemberCollingDeal() {
        return this.memberCollingDeal;
    }

    public void setMemberCollingDeal(String memberCollingDeal) {
        this.memberCollingDeal = memberCollingDeal;
    }

    public String getEx1() {
        return this.ex1;
    }

    public void setEx1(String ex1) {
        this.ex1 = ex1;
    }

    public String getEx2() {
        return this.ex2;
    }

    public void setEx2(String ex2) {
        this.ex2 = ex2;
    }

    public String getEx3() {
        return this.ex3;
    }

    public void setEx3(String ex3) {
        this.ex3 = ex3;
    }

    /** Not a column: the record's pictures, sent to the server only. */
    private List<String> imageList;

    /**
     * Writes the same field as setIsMultiDevice.
     */
    public void setMultiDevice(boolean isMultiDevice) {
        this.isMultiDevice = isMultiDevice;
    }

    /**
     * The list is not transient, so it is serialized with the record and must itself be
     * serializable when the record is; the reference is stored as given.
     */
    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
