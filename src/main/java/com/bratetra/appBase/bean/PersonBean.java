/*
 * Contact entry for the pinyin-indexed list. It holds a member name and ID, an optional group
 * label and date, a group number and a friend flag.
 */
package com.bratetra.appBase.bean;

import com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean;

public class PersonBean extends BaseIndexPinyinBean {
    public String memberName;
    public String memberID;
    public String group;
    public String memberDate;
    public String groupNo;
    public boolean isFriend; // 是否为好友
    
    public String getGroupNo(){
        return groupNo;
    }
    
    public void setGroupNo(String groupNo){
        this.groupNo = groupNo;
    }

    /**
     * Both constructors pass the name and ID to the base and set the name as the target. Only the
     * four-argument one sets group and memberDate. Neither sets groupNo or isFriend, which start
     * as null and false.
     */
    public PersonBean(String memberName, String memberID) {
        super("", memberName, memberID);
        this.memberName = memberName;
        this.memberID = memberID;
        setTarget(memberName);
    }

    public PersonBean(String memberName, String memberID,String group,String memberDate) {
        super("", memberName, memberID);
        this.memberName = memberName;
        this.memberID = memberID;
        this.group = group;
        this.memberDate = memberDate;
        setTarget(memberName);
    }

    /**
     * Returning true marks this entry as one whose target name the base class should turn into
     * pinyin.
     */
    @Override
    public boolean isNeedToPinyin() {
        return true;
    }
}
