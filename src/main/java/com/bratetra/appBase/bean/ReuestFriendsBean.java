/*
 * Mutable holder of two boxed key ids and an int status, with no checks.
 */
package com.bratetra.appBase.bean;

/**
 * A friend relation or request: who asked, whom, and its status (1 = friends).
 */
public class ReuestFriendsBean {
    /**
     * Boxed Long, so an unset id is null and unboxing it would throw.
     */
    private Long userKeyId;
    private Long friendKeyId;
    /**
     * An int, so an unset status reads 0.
     */
    private int status;

    public Long getUserKeyId() {
        return userKeyId;
    }

    public void setUserKeyId(Long userKeyId) {
        this.userKeyId = userKeyId;
    }

    public Long getFriendKeyId() {
        return friendKeyId;
    }

    public void setFriendKeyId(Long friendKeyId) {
        this.friendKeyId = friendKeyId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
