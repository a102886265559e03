/*
 * Holds one user search result in public mutable fields.
 */
package com.bratetra.appBase.bean;

/**
 * 用户搜索Bean
 */
public class UserSearchBean {
    public Long keyId;          // 用户ID
    public String userName;     // 用户名
    public String avatarUrl;    // 头像URL
    public String email;        // 邮箱
    public String phone;        // 手机号
    public boolean isFriend;    // 是否已是好友

    public UserSearchBean() {
    }

    /**
     * Sets isFriend false explicitly and leaves email and phone null; the empty constructor leaves
     * every reference field null.
     */
    public UserSearchBean(Long keyId, String userName, String avatarUrl) {
        this.keyId = keyId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.isFriend = false;
    }
}
