/*
 * Room row for the im_conversation table, keyed by conversationId, holding integer flags, the
 * unread count, the last message's id, JSON and preview, a draft, a title and an avatar.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 会话
@Entity(tableName = "im_conversation")
public class ConversationEntity {
    @PrimaryKey
    @NonNull public String conversationId = "";
    public String peerKeyId;
    public int pinned = 0, mute = 0, unreadCount = 0;
    public long lastTs = 0;
    public String lastMsgId, lastMsgJson, lastMsgPreview;
    public long updatedAt = 0;
    public int type;
    public String draft; // 草稿
    public String title;
    public String avatar;
}
