/*
 * Models one chat message in two parallel forms. The int messageType and messageState drive the
 * UI, and the string msgType and chatType with key IDs describe the message on the wire. Factory
 * methods build outgoing messages, each with a fresh UUID as both IDs, an HH:mm display time and a
 * millisecond timestamp. buildBodyJson turns the fields for the current msgType into a JSON body
 * string. parseBodyJson reads such a body back and sets messageType to match, so msgType must
 * already be set before either one is called.
 */
package com.bratetra.appBase.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class MessageBean {
    public String messageId;
    public String clientMsgId; // 客户端消息ID，用于发送确认
    /**
     * Raw body string. Neither JSON method reads or writes it, since buildBodyJson returns its
     * result instead of storing it.
     */
    public String body;  
    public String content;
    /**
     * Display time: HH:mm from the factories, or any caller text for time separators.
     */
    public String time;
    public int messageType; // 0: Text, 1: Image, 2: Voice, 3: File, 4: Video, 5: Emoji, 6: System, 100: Time
    public boolean isSelf;
    public boolean isRead;
    //消息的发送加载状态信息 ，默认未开始
    public int messageState = STATE_NONE;

    public Long msgId; // 消息ID
    public String msgType; // "TEXT", "IMAGE", "VIDEO", "VOICE", "EMOJI", "FILE", "SYSTEM"
    public String chatType; // "SINGLE" or "GROUP"
    public Long groupId; // 群组ID
    public Long fromKeyId; // 发送者keyId
    public Long toKeyId; // 接收者keyId
    public Long ts; // 消息时间戳
    public String conversationId; // 会话ID

    // Media file fields
    public String fileName;
    public String fileUrl;
    public String cosKey;
    public String localPath;
    public long fileSize;
    public int voiceDuration;
    public String userName; // 用户名
    public String avatarUrl; // 用户头像URL

    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VOICE = 2;
    public static final int TYPE_FILE = 3;
    public static final int TYPE_VIDEO = 4;
    public static final int TYPE_EMOJI = 5;
    public static final int TYPE_SYSTEM = 6;
    public static final int TYPE_TIME = 100;

    public static final int STATE_NONE = 0;      // 默认状态
    public static final int STATE_SENDING = 1;   // 发送中
    public static final int STATE_SENT = 2;      // 已发送（服务器接收）
    public static final int STATE_DELIVERED = 3; // 已送达（接收方已收到）
    public static final int STATE_READ = 4;      // 已读（接收方已查看）
    public static final int STATE_FAILED = 5;    // 发送失败
    public static final int STATE_RECALLED = 6;  // 已撤回

    public MessageBean() {

    }
    
    /**
     * The given messageId also becomes clientMsgId. msgType and chatType stay null, so
     * buildBodyJson returns "{}" until msgType is set.
     */
    public MessageBean(String messageId, String content, String time, int messageType, boolean isSelf) {
        this.messageId = messageId;
        this.clientMsgId = messageId;
        this.content = content;
        this.time = time;
        this.messageType = messageType;
        this.isSelf = isSelf;
        this.isRead = false;
        this.messageState = STATE_NONE;
    }

    /**
     * Single-chat text message. toKeyId is the receiver, while groupId and fromKeyId stay null for
     * the caller to fill.
     */
    public static MessageBean createTextMessage(String content, Long toKeyId, boolean isSelf) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_TEXT;
        bean.msgType = "TEXT";
        bean.content = content;
        bean.isSelf = isSelf;
        bean.time = formatCurrentTime();
        // Both IDs get the same random UUID, so a confirmation that carries clientMsgId can be
        // matched back to this messageId.
        bean.messageId = UUID.randomUUID().toString();
        bean.clientMsgId = bean.messageId;
        bean.toKeyId = toKeyId;
        bean.chatType = "SINGLE";
        // ts holds epoch milliseconds while time keeps only hours and minutes, so only ts can
        // order messages across days.
        bean.ts = System.currentTimeMillis();
        return bean;
    }

    /**
     * Only fileUrl is set. cosKey, fileName, localPath and fileSize stay null or 0 until the
     * caller fills them, and buildBodyJson writes whatever they hold.
     */
    public static MessageBean createImageMessage(String fileUrl, Long toKeyId, boolean isSelf) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_IMAGE;
        bean.msgType = "IMAGE";
        bean.fileUrl = fileUrl;
        bean.isSelf = isSelf;
        bean.time = formatCurrentTime();
        bean.messageId = UUID.randomUUID().toString();
        bean.clientMsgId = bean.messageId;
        bean.toKeyId = toKeyId;
        bean.chatType = "SINGLE";
        bean.ts = System.currentTimeMillis();
        return bean;
    }

    /**
     * The duration goes into voiceDuration unchanged and later into the body's duration key.
     * content stays null.
     */
    public static MessageBean createVoiceMessage(int duration, Long toKeyId, boolean isSelf) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_VOICE;
        bean.msgType = "VOICE";
        bean.voiceDuration = duration;
        bean.isSelf = isSelf;
        bean.time = formatCurrentTime();
        bean.isRead = false;
        bean.messageId = UUID.randomUUID().toString();
        bean.clientMsgId = bean.messageId;
        bean.toKeyId = toKeyId;
        bean.chatType = "SINGLE";
        bean.ts = System.currentTimeMillis();
        return bean;
    }

    /**
     * File message with a name and URL. cosKey, localPath and fileSize are left for the caller to
     * set.
     */
    public static MessageBean createFileMessage(String fileName, String fileUrl, Long toKeyId, boolean isSelf) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_FILE;
        bean.msgType = "FILE";
        bean.fileName = fileName;
        bean.fileUrl = fileUrl;
        bean.isSelf = isSelf;
        bean.time = formatCurrentTime();
        bean.messageId = UUID.randomUUID().toString();
        bean.clientMsgId = bean.messageId;
        bean.toKeyId = toKeyId;
        bean.chatType = "SINGLE";
        bean.ts = System.currentTimeMillis();
        return bean;
    }
    
    // 群组消息创建方法
    public static MessageBean createGroupTextMessage(String content, Long groupId, boolean isSelf) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_TEXT;
        bean.msgType = "TEXT";
        bean.content = content;
        bean.isSelf = isSelf;
        bean.time = formatCurrentTime();
        bean.messageId = UUID.randomUUID().toString();
        bean.clientMsgId = bean.messageId;
        bean.groupId = groupId;
        bean.chatType = "GROUP";
        bean.ts = System.currentTimeMillis();
        return bean;
    }

    /**
     * Builds a new formatter on each call, since SimpleDateFormat is not thread-safe. It uses the
     * default locale, so 2:05 pm gives "14:05".
     */
    private static String formatCurrentTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /**
     * Time separator row. Only messageType 100 and time are set, and msgType stays null, so both
     * JSON methods leave it unchanged or return "{}".
     */
    public static MessageBean createTimeMessage(String time) {
        MessageBean bean = new MessageBean();
        bean.messageType = TYPE_TIME;
        bean.time = time;
        return bean;
    }

    // 构建消息体JSON
    public String buildBodyJson() {
        JSONObject json = new JSONObject();
        try {
            // A null msgType makes this switch throw NullPointerException, which the catch below
            // handles, so the result is "{}". An unknown type such as "LOCATION" matches no case
            // and also gives "{}".
            switch (msgType) {
                case "TEXT":
                    json.put("text", content);
                    break;
                // IMAGE, VOICE, VIDEO and FILE all write the same six keys, including duration,
                // which is 0 for an image. org.json's put drops a key whose value is null, so a
                // null cosKey produces no objectKey.
                case "IMAGE":
                    json.put("objectKey", cosKey);
                    json.put("fileUrl", fileUrl);
                    json.put("fileName", fileName);
                    json.put("filePath", localPath);
                    json.put("duration", voiceDuration);
                    json.put("size", fileSize);
                    break;
                case "VOICE":
                    json.put("objectKey", cosKey);
                    json.put("fileUrl", fileUrl);
                    json.put("fileName", fileName);
                    json.put("filePath", localPath);
                    json.put("duration", voiceDuration);
                    json.put("size", fileSize);
                    break;
                case "VIDEO":
                    json.put("objectKey", cosKey);
                    json.put("fileUrl", fileUrl);
                    json.put("fileName", fileName);
                    json.put("filePath", localPath);
                    json.put("duration", voiceDuration);
                    json.put("size", fileSize);
                    break;
                case "FILE":
                    json.put("objectKey", cosKey);
                    json.put("fileUrl", fileUrl);
                    json.put("fileName", fileName);
                    json.put("filePath", localPath);
                    json.put("duration", voiceDuration);
                    json.put("size", fileSize);
                    break;
                // content is written under both emoji and num, so a reader that expects either key
                // finds it.
                case "EMOJI":
                    json.put("emoji", content);
                    json.put("num", content); // Support both field names
                    json.put("fileUrl", fileUrl);
                    json.put("fileName", fileName);
                    break;
                case "SYSTEM":
                    json.put("text", content);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    // 解析消息体JSON
    public void parseBodyJson(String bodyJson) {
        // Malformed JSON throws in the JSONObject constructor and is caught, which leaves every
        // field as it was. Only the fields for the current msgType are read.
        try {
            JSONObject json = new JSONObject(bodyJson);
            switch (msgType) {
                case "TEXT":
                    this.content = json.optString("text");
                    this.messageType = TYPE_TEXT;
                    break;
                case "IMAGE":
                    // Each field falls back to a second key: objectKey then cosKey, fileUrl then
                    // url, fileName then name. For example, {"url":"u"} gives fileUrl "u". When
                    // neither key is present the field becomes "", not null, and optInt or optLong
                    // gives 0.
                    this.cosKey = json.optString("objectKey", json.optString("cosKey"));
                    this.fileUrl = json.optString("fileUrl", json.optString("url"));
                    this.fileName = json.optString("fileName", json.optString("name"));
                    this.localPath = json.optString("filePath");
                    this.voiceDuration = json.optInt("duration");
                    this.fileSize = json.optLong("size");
                    this.messageType = TYPE_IMAGE;
                    break;
                case "VOICE":
                    this.cosKey = json.optString("objectKey", json.optString("cosKey"));
                    this.fileUrl = json.optString("fileUrl", json.optString("url"));
                    this.fileName = json.optString("fileName", json.optString("name"));
                    this.localPath = json.optString("filePath");
                    this.voiceDuration = json.optInt("duration");
                    this.fileSize = json.optLong("size");
                    this.messageType = TYPE_VOICE;
                    break;
                case "VIDEO":
                    this.cosKey = json.optString("objectKey", json.optString("cosKey"));
                    this.fileUrl = json.optString("fileUrl", json.optString("url"));
                    this.fileName = json.optString("fileName", json.optString("name"));
                    this.localPath = json.optString("filePath");
                    this.voiceDuration = json.optInt("duration");
                    this.fileSize = json.optLong("size");
                    this.messageType = TYPE_VIDEO;
                    break;
                case "FILE":
                    // FILE reads no duration key, so voiceDuration keeps whatever value it held
                    // before.
                    this.cosKey = json.optString("objectKey", json.optString("cosKey"));
                    this.fileUrl = json.optString("fileUrl", json.optString("url"));
                    this.fileName = json.optString("fileName", json.optString("name"));
                    this.localPath = json.optString("filePath");
                    this.fileSize = json.optLong("size");
                    this.messageType = TYPE_FILE;
                    break;
                case "EMOJI":
                    // optString returns "" rather than null when emoji is missing, so the isEmpty
                    // check is what triggers the fallback to num.
                    this.content = json.optString("emoji");
                    if (this.content == null || this.content.isEmpty()) {
                        this.content = json.optString("num"); // Support both field names
                    }
                    this.fileUrl = json.optString("fileUrl");
                    this.fileName = json.optString("fileName");
                    this.messageType = TYPE_EMOJI;
                    break;
                case "SYSTEM":
                    this.content = json.optString("text");
                    this.messageType = TYPE_SYSTEM;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
