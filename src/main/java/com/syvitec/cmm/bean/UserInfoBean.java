/*
 * Holds the logged-in user's id, avatar, balance, nickname and mobile. Each field has a setter, so
 * a loaded copy can be changed in place.
 */
package com.syvitec.cmm.bean;

/**
 * The logged-in user as kept in SharedPreferences (key "userInfo", Gson text).
 */
public class UserInfoBean {
    /**
     * Stays 0 until a user is loaded or setUser_id is called.
     */
    private int user_id;
    private String avatarUrl;
    /**
     * Written by setBalance; this class offers no getter for it.
     */
    private double balance;
    private String nickname;
    private String mobile;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
