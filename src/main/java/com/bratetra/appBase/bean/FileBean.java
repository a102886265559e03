package com.bratetra.appBase.bean;

/**
 * A file or folder row: name, path, type, size and time as shown; recordType marks share records
 * (1 received, 2 shared by me).
 */
public class FileBean {
    public String name;
    public String path;
    public String type;
    public String size;
    public String time;
    /**
     * Neither constructor sets this, so it stays 0; set it to 1 or 2 only for share records.
     */
    public int recordType;

    public FileBean() {
    }

    public FileBean(String name, String path, String type, String size, String time) {
        this.name = name;
        this.path = path;
        this.type = type;
        this.size = size;
        this.time = time;
    }
}
