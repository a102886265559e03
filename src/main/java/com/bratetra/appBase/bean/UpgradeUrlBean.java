/*
 * Mutable holder of one string, urlStr, null until set and not checked here.
 */
package com.bratetra.appBase.bean;

/**
 * Where to renew the membership.
 */
public class UpgradeUrlBean {
    private String urlStr;

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }
}
