/*
 * Mutable holder of three strings, each null until set; createTime is kept as given, with no
 * parsing.
 */
package com.bratetra.appBase.bean;

/**
 * A comment under a news item.
 */
public class Comment {
    private String userName;
    /**
     * Kept as the string it was set to; nothing here loads or checks it.
     */
    private String profilePicture;
    private String createTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
