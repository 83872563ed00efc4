/*
 * A serializable value object for a measured person, passed between screens as an intent extra
 * ("DEVICE_USER" and "AUTHORING_USER" in the simple screens). Every String field starts empty
 * instead of null, and alevel holds the signed-in user's authorization level as text.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

/**
 * A person measured (device user) with the signed-in user's authorization level for it (alevel).
 */
public class DeviceUser implements Serializable {

    /**
     * The empty defaults hold only until a setter or deserialization stores another value; passing
     * null to a setter stores null.
     */
    private String id = "";
    private String aId = "";
    private String nickName = "";
    private String birthday = "";
    private String gender = "";
    private String height = "";
    private String weight = "";
    private String relation = "";
    private String img = "";
    private String mobile = "";
    private String alevel = "";
    /**
     * An int that is 0 unless set; toString prints it as a number.
     */
    private int isOnLine;
    /** The app user the device user belongs to. */
    private String userId = "";
    /** The list section the user is shown under (authorized users / own users). */
    public String sticky;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAlevel() {
        return alevel;
    }

    public void setAlevel(String alevel) {
        this.alevel = alevel;
    }

    public int getIsOnLine() {
        return isOnLine;
    }

    public void setIsOnLine(int isOnLine) {
        this.isOnLine = isOnLine;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Short form of getNickName. */
    public String getNick() {
        // Reads the same field as getNickName, so the two always agree.
        return nickName;
    }

    public void setNick(String nick) {
        // Writes the same field as setNickName, so whichever setter runs last wins.
        this.nickName = nick;
    }

    @Override
    public String toString() {
        // Only id, aId, nickName, alevel and isOnLine are printed; mobile, birthday and the other
        // fields are left out.
        return "DeviceUser{id='" + id + "', aId='" + aId + "', nickName='" + nickName + "', alevel='" + alevel
                + "', isOnLine=" + isOnLine + "}";
    }
}
