/*
 * Immutable result of a group-creation attempt: a success flag and a message, plus the
 * conversation ID, title and group ID as strings, all set once.
 */
package com.bratetra.appBase.bean;

/**
 * 创建群组结果类
 */
public class CreateGroupResult {
    public final boolean success;
    public final String message;
    public final String conversationId;
    public final String groupTitle;
    public final String groupId;
    
    public CreateGroupResult(boolean success, String message, String conversationId, String groupTitle, String groupId) {
        this.success = success;
        this.message = message;
        this.conversationId = conversationId;
        this.groupTitle = groupTitle;
        this.groupId = groupId;
    }
}
