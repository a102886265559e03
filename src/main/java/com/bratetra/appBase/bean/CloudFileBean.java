/*
 * Mutable holder with a getter and a setter per field and no checks; until set, num and size are 0
 * and the four strings are null.
 */
package com.bratetra.appBase.bean;

/**
 * A file of the cloud space list.
 */
public class CloudFileBean {
    private int num;
    private String filename;
    private String filepath;
    private String osspath;
    /**
     * creatdate is kept as given; nothing here parses it.
     */
    private String creatdate;
    /**
     * A long, unlike the String size of SaveFileRequest, so values beyond the int range fit.
     */
    private long size;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }

    public String getCreatdate() {
        return creatdate;
    }

    public void setCreatdate(String creatdate) {
        this.creatdate = creatdate;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
