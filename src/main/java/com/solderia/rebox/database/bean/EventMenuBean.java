/*
 * Holds one row of the EVENT_MENU_BEAN table as plain fields with getters and setters, which
 * EventMenuBeanDao reads and writes. The nullable wrappers dbId and isVaild can be null, while the
 * primitive int and boolean fields always hold a value, matching the table's NOT NULL columns.
 */
package com.solderia.rebox.database.bean;

public class EventMenuBean {

    private Long dbId;
    private String id;
    private String name;
    private int resId;
    private int stateId;
    private boolean isEdit;
    private int type;
    private String ex1;
    private String ex2;
    private String userId;
    private Boolean isVaild;

    /**
     * Parameter order matches the column order that EventMenuBeanDao.readEntity passes in, so
     * reordering either side would silently swap values of the same type.
     */
    public EventMenuBean(Long dbId, String id, String name, int resId, int stateId, boolean isEdit, int type, String ex1, String ex2, String userId, Boolean isVaild) {
        this.dbId = dbId;
        this.id = id;
        this.name = name;
        this.resId = resId;
        this.stateId = stateId;
        this.isEdit = isEdit;
        this.type = type;
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.userId = userId;
        this.isVaild = isVaild;
    }

    /**
     * Leaves every field at its default: null references, 0 and false.
     */
    public EventMenuBean() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResId() {
        return this.resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getStateId() {
        return this.stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public boolean getIsEdit() {
        return this.isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getIsVaild() {
        return this.isVaild;
    }

    public void setIsVaild(Boolean isVaild) {
        this.isVaild = isVaild;
    }

    /**
     * Leaves dbId null, so an insert gets a new row id, and leaves id, userId and isVaild null,
     * which are stored as NULL.
     */
    public EventMenuBean(String name, int resId, int stateId, boolean isEdit, int type, String ex1, String ex2) {
        this.name = name;
        this.resId = resId;
        this.stateId = stateId;
        this.isEdit = isEdit;
        this.type = type;
        this.ex1 = ex1;
        this.ex2 = ex2;
    }

    /**
     * Returns the same field as getIsEdit.
     */
    public boolean isEdit() {
        return isEdit;
    }
}
