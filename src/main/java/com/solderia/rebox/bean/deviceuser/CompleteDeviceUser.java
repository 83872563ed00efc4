/*
 * Mutable holder for one device-user record of 23 fields, each reached through a plain getter and
 * setter with no validation or conversion. An instance comes either from the all-fields
 * constructor or from the no-arg constructor followed by setters. The fields mix kinds of value.
 * The identifier is a boxed Long while the other ids are int, the creation date is a long but the
 * update date is a String, and birthday, height and weight are kept as text. Any parsing or unit
 * handling therefore happens in callers.
 */
package com.solderia.rebox.bean.deviceuser;

public class CompleteDeviceUser {
    /**
     * Boxed, unlike every other id here, so it can be null. It stays null after the no-arg
     * constructor, and unboxing getId() into a long then throws NullPointerException.
     */
    private Long id;
    private String nickName;
    private String alevel;
    private int aId;
    private String testDef;
    private String createName;
    /**
     * Stored as a number, whereas updateDate below is a String, so comparing the two needs a
     * conversion done elsewhere.
     */
    private long createDate;
    private String updateName;
    private String updateDate;
    /**
     * Plain int with no allowed range enforced; the no-arg constructor leaves it, like every other
     * int field, at 0.
     */
    private int deleteStatus;
    private String imgUrl;
    private String birthday;
    private int gender;
    private String mobile;
    /**
     * Height and weight are free text; nothing here checks that they hold numbers or units.
     */
    private String height;
    private String weight;
    private String userRelationship;
    /**
     * An int, while id above is a Long, so copying a value between them needs an explicit
     * conversion.
     */
    private int appUserId;
    private int online;
    private int isAuthority;
    private int authorityId;
    private int authorizedId;
    private int deviceUserId;

    public int getDeviceUserId() {
        return deviceUserId;
    }

    public void setDeviceUserId(int deviceUserId) {
        this.deviceUserId = deviceUserId;
    }

    public int getAuthorizedId() {
        return authorizedId;
    }

    public void setAuthorizedId(int authorizedId) {
        this.authorizedId = authorizedId;
    }

    public int getAuthorityId() {
        return authorityId;
    }

    public void setAuthorityId(int authorityId) {
        this.authorityId = authorityId;
    }

    public int getIsAuthority() {
        return isAuthority;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getAppUserId() {
        return appUserId;
    }

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public String getUserRelationship() {
        return userRelationship;
    }

    public void setUserRelationship(String userRelationship) {
        this.userRelationship = userRelationship;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(int deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getUpdateName() {
        return updateName;
    }

    public void setUpdateName(String updateName) {
        this.updateName = updateName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getTestDef() {
        return testDef;
    }

    public void setTestDef(String testDef) {
        this.testDef = testDef;
    }

    public int getAId() {
        return aId;
    }

    public void setAId(int aId) {
        this.aId = aId;
    }

    public String getAlevel() {
        return alevel;
    }

    public void setAlevel(String alevel) {
        this.alevel = alevel;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
     * parameters share a type, for example authorityId and authorizedId, or height and weight.
     * Swapping two of them at a call site still compiles and silently stores the values in the
     * wrong fields.
     */
    public CompleteDeviceUser(Long id, String nickName, String alevel, int aId, String testDef, String createName, long createDate, String updateName, String updateDate, int deleteStatus, String imgUrl, String birthday, int gender, String mobile, String height, String weight, String userRelationship, int appUserId, int online, int isAuthority, int authorityId, int authorizedId, int deviceUserId) {
        this.id = id;
        this.nickName = nickName;
        this.alevel = alevel;
        this.aId = aId;
        this.testDef = testDef;
        this.createName = createName;
        this.createDate = createDate;
        this.updateName = updateName;
        this.updateDate = updateDate;
        this.deleteStatus = deleteStatus;
        this.imgUrl = imgUrl;
        this.birthday = birthday;
        this.gender = gender;
        this.mobile = mobile;
        this.height = height;
        this.weight = weight;
        this.userRelationship = userRelationship;
        this.appUserId = appUserId;
        this.online = online;
        this.isAuthority = isAuthority;
        this.authorityId = authorityId;
        this.authorizedId = authorizedId;
        this.deviceUserId = deviceUserId;
    }

    /**
     * Leaves id and every String null and every int or long field 0, ready to be filled by
     * setters.
     */
    public CompleteDeviceUser() {
    }
}
