package com.bratetra.appBase.bean;

import java.util.ArrayList;

/**
 * A notepad entry with its image paths.
 */
public class PersonalOrganizersBean {
    public int id;
    public String title;
    public String message;
    public String createTime;
    /**
     * May be null; check it before iterating the image paths.
     */
    public ArrayList<String> imagePath;
}
