/*
 * Friend list response, split into named groups with their members plus the users outside any
 * group. Each user also carries its groupNo and a selection flag.
 */
package com.bratetra.appBase.bean;

import java.util.List;

/**
 * 好友列表响应格式
 */
public class FriendsListResult {
    public List<GroupData> groups;
    public List<UserData> no_group_users;
    
    public static class GroupData {
        public String groupNo;
        public String groupname;
        public List<UserData> groupUser;
    }
    
    public static class UserData {
        public String memberID;
        public String memberName;
        public String memberDate;
        public String groupNo;
        public boolean ischoose;
    }
}
