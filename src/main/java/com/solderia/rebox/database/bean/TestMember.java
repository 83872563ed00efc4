/*
 * Plain bean for one member record: fifteen fields, an all-fields constructor taking them in
 * declaration order, a no-argument constructor, and a getter and setter per field with no
 * validation. TestMemberDao builds and fills these objects through the all-fields constructor and
 * the accessors in column order, so renaming or retyping a field means changing that DAO and its
 * table definition as well.
 */
package com.solderia.rebox.database.bean;

public class TestMember {

    /**
     * Local key that TestMemberDao sets after an insert; it is separate from id, which is stored
     * as an ordinary column.
     */
    private Long dbId;
    private String birth;
    /**
     * Times here are held as text, unlike the long times in the temperature beans, and nothing in
     * this class parses them.
     */
    private String createTime;
    private String createUserId;
    private Long id;
    private String name;
    private String photo;
    /**
     * sex, userType and vaild are primitive ints, so an unset value is 0 and is stored as 0, never
     * as NULL.
     */
    private int sex;
    private String updateTime;
    private String updateUserId;
    private String userId;
    private int userType;
    private int vaild;
    /**
     * TestMemberDao stores this as 1 or 0 in an INTEGER column.
     */
    private boolean isUsing;
    private String mac;

    public TestMember(Long dbId, String birth, String createTime, String createUserId, Long id, String name, String photo, int sex, String updateTime, String updateUserId, String userId, int userType, int vaild, boolean isUsing, String mac) {
        this.dbId = dbId;
        this.birth = birth;
        this.createTime = createTime;
        this.createUserId = createUserId;
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.sex = sex;
        this.updateTime = updateTime;
        this.updateUserId = updateUserId;
        this.userId = userId;
        this.userType = userType;
        this.vaild = vaild;
        this.isUsing = isUsing;
        this.mac = mac;
    }

    public TestMember() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getBirth() {
        return this.birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserId() {
        return this.createUserId;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUserId() {
        return this.updateUserId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getUserType() {
        return this.userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getVaild() {
        return this.vaild;
    }

    public void setVaild(int vaild) {
        this.vaild = vaild;
    }

    /**
     * The getter is named getIsUsing, and TestMemberDao calls it by that name.
     */
    public boolean getIsUsing() {
        return this.isUsing;
    }

    public void setIsUsing(boolean isUsing) {
        this.isUsing = isUsing;
    }

    public String getMac() {
        return this.mac;
    }

    /**
     * mac is both the last constructor argument and the last column, so a new field appended here
     * must be appended in both places.
     */
    public void setMac(String mac) {
        this.mac = mac;
    }
}
