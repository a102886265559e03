/*
 * Friend entry for the pinyin-indexed list. It carries ID, nickname, avatar, remark and a
 * blacklist flag.
 */
package com.bratetra.appBase.bean;

import com.bratetra.common.widget.indexRecycleview.BaseIndexPinyinBean;

public class FriendBean extends BaseIndexPinyinBean {
    // 基础信息
    public String keyId;      // 好友ID
    public String nickname;    // 好友昵称
    public String avatar;      // 头像URL
    public String remark;      // 好友备注
    public boolean isBlacklisted; // 是否黑名单用户
    
    // 默认构造函数
    public FriendBean() {
        super("", "", "");
    }
    
    // 带参数构造函数
    public FriendBean(String keyId, String nickname, String avatar) {
        // The base gets the values in avatar, nickname, keyId order, the reverse of this
        // constructor's parameter order.
        super(avatar, nickname, keyId);
        this.keyId = keyId;
        this.nickname = nickname;
        this.avatar = avatar;
    }
    
    // 获取显示名称（优先使用备注，没有则使用昵称）
    public String getDisplayName() {
        if (remark != null && !remark.isEmpty()) {
            return remark;
        }
        if (nickname != null && !nickname.isEmpty()) {
            return nickname;
        }
        return keyId;
    }
}
