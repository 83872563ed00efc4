/*
 * A plain holder of a user's id, nickname and icon address found for an authorization request.
 */
package com.solderia.rebox.Model;

/**
 * A user found for an authorization request.
 */
public class AuthUser {

    /**
     * All three fields start as empty strings, so getters return "" until a setter stores
     * something else, which may be null.
     */
    private String userId = "";
    private String nickName = "";
    private String userIcon = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
