/*
 * Event pairing a type string with a key string.
 */
package com.bratetra.appBase.event;

/**
 * @Description 发送密钥
 */
public class _SendDecKey {

    public String type;
    public String key;

    /**
     * Both getters map a null field to an empty string, while the public fields can still be read
     * as null directly.
     */
    public String getType() {
        if (type == null) {
            return "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKey() {
        if (key == null) {
            return "";
        }
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public _SendDecKey(String type, String key) {
        this.type = type;
        this.key = key;
    }
}
