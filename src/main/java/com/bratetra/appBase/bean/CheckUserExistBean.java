package com.bratetra.appBase.bean;

/**
 * Whether a key id is a registered user.
 */
public class CheckUserExistBean {
    /**
     * This is a primitive, so an absent value stays false and reads as an unregistered user.
     */
    private boolean exists;

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }
}
