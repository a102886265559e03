/*
 * One row of the chat list, used for either a one-to-one or a group conversation; every field is
 * public for direct access.
 */
package com.bratetra.appBase.bean;

/**
 * 聊天列表数据类
 */
public class ChatBean {
    public String conversationId;
    public String chatType; // "SINGLE" or "GROUP"
    public Long keyId; // 聊天对象ID（单聊时使用）
    public Long groupId; // 群组ID（群聊时使用）
    public String userId; // 用户ID
    public String userName; // 用户名
    public String avatarUrl; // 头像URL
    public String lastMessage; // 最后一条消息
    public String lastTime; // 最后消息时间
    public int unreadCount; // 未读消息数
    public boolean isTop; // 是否置顶

    /**
     * The empty constructor leaves chatType null, so callers have to set SINGLE or GROUP
     * themselves.
     */
    public ChatBean() {}

    // 单聊构造函数
    public ChatBean(String userId, String userName, String avatarUrl, String lastMessage, String lastTime, int unreadCount) {
        this.userId = userId;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.lastMessage = lastMessage;
        this.lastTime = lastTime;
        this.unreadCount = unreadCount;
        this.isTop = false;
        this.chatType = "SINGLE";
    }
}
