package com.bratetra.appBase.bean;

/**
 * Upload permission answer: msg tells why an upload is refused ("文件重复" = file already uploaded).
 */
public class CheckPisBean {
    /**
     * Refusal reason as the server words it; "文件重复" is compared verbatim.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
