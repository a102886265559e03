package com.bratetra.appBase.bean;

/**
 * Session token of the cloud interaction.
 */
public class TokenBean {
    /**
     * Kept as an opaque string; it is never parsed here.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
