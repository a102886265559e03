/*
 * Deprecated mutable holder pairing a User with a token string; both start null and are set and
 * read only through plain getters and setters.
 */
package com.bratetra.appBase.bean;

/**
 * 用户注册返回bean
 */
@Deprecated
public class UserRegister {
    private User zqssUserInfo;
    private String token;

    public User getZqssUserInfo() {
        return zqssUserInfo;
    }

    public void setZqssUserInfo(User zqssUserInfo) {
        this.zqssUserInfo = zqssUserInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
