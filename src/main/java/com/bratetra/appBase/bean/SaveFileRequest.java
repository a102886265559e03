/*
 * Mutable holder of five strings, each null until set, with a getter and a setter per field and no
 * checks.
 */
package com.bratetra.appBase.bean;

/**
 * One uploaded file to record in the cloud space list.
 */
public class SaveFileRequest {
    private String filename;
    private String filepath;
    /**
     * Free text; nothing here limits its values.
     */
    private String filetype;
    /**
     * A String here, unlike the long size of CloudFileBean, so it is carried as text.
     */
    private String size;
    private String osspath;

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

    public String getFiletype() {
        return filetype;
    }

    public void setFiletype(String filetype) {
        this.filetype = filetype;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getOsspath() {
        return osspath;
    }

    public void setOsspath(String osspath) {
        this.osspath = osspath;
    }
}
