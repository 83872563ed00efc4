/*
 * Holds the signed-in user's profile as strings, with getters only for id, user ID, name,
 * nickname, mobile and icon; birthday, height, weight, sign and token can be set but not read
 * here. No serialVersionUID is declared, so Java computes one from the class shape. Any copy
 * written with Java serialization then stops deserializing after members are added or removed.
 */
package com.solderia.rebox.Model;

import java.io.Serializable;

/**
 * The signed-in app user (login data), kept in ApiConfig.currentUser and in the local cache.
 */
public class UserInfo implements Serializable {

    /**
     * AppConfig.startTest sends this id as the appUser parameter when a test is started on the
     * server.
     */
    private String id = "";
    private String userID = "";
    private String userName = "";
    private String nickName = "";
    private String mobile = "";
    private String birthday = "";
    private String height = "";
    private String weight = "";
    private String personalSign = "";
    /**
     * Write-only in this class: nothing here returns the token.
     */
    private String token = "";
    private String userIcon = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setPersonalSign(String personalSign) {
        this.personalSign = personalSign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
