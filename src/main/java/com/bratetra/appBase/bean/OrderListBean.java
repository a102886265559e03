/*
 * Mutable holder of four strings with no checks; each is null until set.
 */
package com.bratetra.appBase.bean;

/**
 * A purchased cloud space plan.
 */
public class OrderListBean {
    private String dura;
    /**
     * A String, not a number, so any arithmetic on it needs parsing first.
     */
    private String filesize;
    /**
     * startdate and enddate are kept as given, so nothing here ensures one precedes the other.
     */
    private String startdate;
    private String enddate;

    public String getDura() {
        return dura;
    }

    public void setDura(String dura) {
        this.dura = dura;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getEnddate() {
        return enddate;
    }

    public void setEnddate(String enddate) {
        this.enddate = enddate;
    }
}
