/*
 * Group with name, number and size. The constructor leaves personList null until a caller assigns
 * it.
 */
package com.bratetra.appBase.bean;

import java.util.List;

public class GroupBean {
    public String groupname;
    public String groupNo;
    public int size;
    public List<PersonBean> personList;
    
    public GroupBean(String groupname,String groupNo,int size){
        this.groupname=groupname;
        this.groupNo=groupNo;
        this.size=size;
    }
}
