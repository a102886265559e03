/*
 * Group member for the pinyin-indexed list, with user ID, avatar, display name and a section
 * label.
 */
package com.bratetra.appBase.bean;

import com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean;

/** 群成员信息类 */
public class GroupMemberBean extends BaseIndexPinyinBean {
    public String userId;         // 用户唯一标识
    public String avatar;         // 用户头像URL或资源路径
    public String name;           // 用户显示名称（昵称/备注名）
    public String section;
   
    /**
     * 构造方法
     * @param userId 用户唯一标识
     * @param name 用户显示名称
     */
    public GroupMemberBean(String userId, String name,String section) {
        // The base receives an empty string where the avatar would go, and the avatar field stays
        // null.
        super("", name, userId);
        this.userId = userId;
        this.name = name;
        this.section = section;
        // The name is set as the target, and isNeedToPinyin below returns true, so the base class
        // gets this name for its pinyin handling.
        setTarget(name);
    }
    
    @Override
    public boolean isNeedToPinyin() {
        return true;
    }
    
}
