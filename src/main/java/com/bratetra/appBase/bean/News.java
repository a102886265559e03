/*
 * Mutable holder of a single String id, null until set.
 */
package com.bratetra.appBase.bean;

/**
 * A news feed item.
 */
public class News {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
