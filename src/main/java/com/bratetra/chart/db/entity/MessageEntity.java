/*
 * Room row for the im_message table, keyed by msgId, holding the conversation and sender, integer
 * type and status codes, client and server timestamps, text and JSON bodies, file locations,
 * server id and sequence, and edit and recall flags.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 消息
@Entity(tableName = "im_message")
public class MessageEntity {
    @PrimaryKey
    @NonNull public String msgId = "";
    public String conversationId = "";
    public String senderId = "";
    public int type, status;
    public long clientTs = 0, serverTs = 0, updatedAt = 0;
    public String body;           // 纯文本/摘要
    public String bodyJson;       // 富文本结构
    public String extraJson;

    // 文件/图片
    public String localPath, remoteUrl, serverMsgId;
    public long serverSeq = 0;
    public int edited = 0, recalled = 0; // 编辑/撤回
}
