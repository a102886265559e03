/*
 * Static helpers that tie friend actions to the local chat database and to navigation.
 * addFriendAndOpenChat looks the peer up through ChatDbManager off the main thread. Back on the
 * main thread it either opens the chat page at once, or first stores the friend with a
 * conversation, saves and possibly sends a welcome message, and then opens the page. Accepting a
 * request and the add-success hook both come down to creating a default conversation, while
 * deletion removes a conversation by its ID. No state is kept between calls apart from the log
 * tag.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.util.Log;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.appBase.util.Navi;
import com.bratetra.appBase.util.WebSocketManager;
import com.bratetra.chart.db.ChatDbManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 好友管理辅助类
 * 处理添加好友、删除好友等操作
 */
public class FriendHelper {
    
    private static final String TAG = "FriendHelper";
    
    /**
     * 添加好友成功后的处理
     * @param context 上下文
     * @param keyId 好友的 keyId
     * @param userName 好友昵称
     * @param avatarUrl 好友头像
     */
    public static void onAddFriendSuccess(Context context, Long keyId, String userName, String avatarUrl) {
        // 1. 自动创建默认会话
        ChatDbManager.getInstance(context).createDefaultConversation(keyId, userName, avatarUrl);
        
        Log.d(TAG, "添加好友成功，已創建默認會話: " + userName);
    }
    
    /**
     * 添加好友并打开聊天页面（如果好友已存在则直接打开会话）
     * @param context 上下文
     * @param keyId 好友的 keyId
     * @param userName 好友昵称
     * @param avatarUrl 好友头像
     * @return 始终返回 true（异步处理）
     */
    public static boolean addFriendAndOpenChat(Context context, Long keyId, String userName, String avatarUrl) {
        // 1. 先檢查是否已經是好友
        Log.d(TAG, "添加好友並打開聊天: keyId=" + keyId + ", userName=" + userName);
        
        ChatDbManager chatDbManager = ChatDbManager.getInstance(context);
        // The lookup runs on the io scheduler and both handlers run on the main thread. An emitted
        // friend means the peer already exists. The error handler is what this code treats as "not
        // yet a friend", so any error from the lookup leads to the add path.
        chatDbManager.getFriendByKeyId(String.valueOf(keyId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                friendEntity -> {
                    // 2. 已经是好友，直接打开聊天窗口
                    Log.w(TAG, "該用戶已經是好友了: keyId=" + keyId);
                    // Both branches open the same route with the same two extras, so the chat page
                    // gets the peer's name and its keyId as a string either way.
                    Navi.path("/chart/ChartDetailActivity")
                            .withString("contactName", userName)          // 参数1：联系人名字
                            .withString("userId", String.valueOf(keyId))  // 参数2：联系人ID
                            .navigation();
                },
                throwable -> {
                    // 3. 不是好友，添加好友
                    Log.d(TAG, "好友不存在，開始添加: keyId=" + keyId);
                    
                    // 3.1 创建好友和默认会话
                    chatDbManager.addFriendWithConversation(keyId, userName, avatarUrl);
                    
                    // 3.2 发送欢迎消息（未连接时仅保存本地）
                    sendWelcomeMessage(context, keyId, userName);
                    
                    // 3.3 跳转到聊天页面
                    Navi.path("/chart/ChartDetailActivity")
                            .withString("contactName", userName)          // 参数1：联系人名字
                            .withString("userId", String.valueOf(keyId))  // 参数2：联系人ID
                            .navigation();
                    
                    Log.d(TAG, "已添加好友、創建會話、發送歡迎消息並跳轉到聊天頁面");
                }
        );
        
        // Returns before the lookup has finished, so the value says nothing about whether the
        // friend was added or the page opened.
        return true; // 異步處理，立即返回
    }
    
    /**
     * 发送欢迎消息给新好友
     * 流程：创建消息 -> 保存数据库 -> 发送
     */
    private static void sendWelcomeMessage(Context context, Long toKeyId, String userName) {
        WebSocketManager wsManager = WebSocketManager.getInstance();
        
        // 创建欢迎消息
        String welcomeText = "我們已成爲好友";
        MessageBean welcomeMsg = MessageBean.createTextMessage(welcomeText, toKeyId, true);
        welcomeMsg.fromKeyId = wsManager.getCurrentUserId();
        welcomeMsg.chatType = "SINGLE";
        welcomeMsg.ts = System.currentTimeMillis();
        // The body JSON is built only after sender, chat type and timestamp are set, so it
        // reflects those values; conversationId and userName are assigned afterwards.
        welcomeMsg.body = welcomeMsg.buildBodyJson();
        
        // 1. 先保存到本地数据库（手动设置 conversationId，确保正确）
        try {
            Long currentUserId = wsManager.getCurrentUserId();
            // With no current user ID, conversationId is not assigned here and the message is
            // saved with whatever createTextMessage left in it.
            if (currentUserId != null) {
                // 生成 conversationId（使用用户ID，不是用户名）
                welcomeMsg.conversationId = ConversationIdGenerator.generateSingleChatId(currentUserId, toKeyId);
            }
            welcomeMsg.userName = userName;
            
            ChatDbManager chatDbManager = ChatDbManager.getInstance(context);
            // Saving runs before the connectivity check, so the welcome message is kept locally
            // even when it cannot be sent.
            chatDbManager.saveMessageSync(welcomeMsg); // 同步保存
            Log.d(TAG, "歡迎消息已保存本地: conversationId=" + welcomeMsg.conversationId +
                    ", clientMsgId=" + welcomeMsg.clientMsgId);
        } catch (Exception ignore) {
            // A failed save is only logged, and the send step below still runs with the same
            // message object.
            Log.e(TAG, "保存歡迎消息到本地失敗: " + ignore.getMessage());
        }
        
        // 2. 发送到服务器
        if (wsManager.isConnected()) {
            wsManager.sendMessage(welcomeMsg);
            Log.d(TAG, "已發送歡迎消息: toKeyId=" + toKeyId + ", clientMsgId=" + welcomeMsg.clientMsgId);
        } else {
            // This method does not queue the message for later; only the local copy from the step
            // above remains.
            Log.w(TAG, "WebSocket 未連接，歡迎消息僅保存本地");
        }
    }
    
    /**
     * 发送好友申请（目前仅记录日志）
     * @param toKeyId 目标用户 keyId
     * @param message 验证消息
     */
    public static void sendFriendRequest(Long toKeyId, String message) {
        Log.d(TAG, "發送好友申請: toKeyId=" + toKeyId + ", message=" + message);
    }
    
    /**
     * 接收好友申请（被动）
     * @param fromKeyId 申请人 keyId
     * @param fromName 申请人昵称
     */
    public static void acceptFriendRequest(Context context, Long fromKeyId, String fromName, String fromAvatar) {
        // 自动接受好友申请并创建默认会话
        onAddFriendSuccess(context, fromKeyId, fromName, fromAvatar);
        
        // Acceptance here is local: it creates the default conversation through onAddFriendSuccess
        // and then logs.
        Log.d(TAG, "接受好友申請: " + fromName);
    }
    
    /**
     * 删除好友
     * @param context 上下文
     * @param conversationId 会话 ID
     */
    public static void deleteFriend(Context context, String conversationId) {
        // Only the conversation with this ID is removed. Success and failure are only logged, and
        // the caller is not told the outcome.
        ChatDbManager chatDbManager = ChatDbManager.getInstance(context);
        
        // 删除会话
        chatDbManager.deleteConversation(conversationId)
            .subscribe(
                () -> Log.d(TAG, "刪除好友成功"),
                throwable -> Log.e(TAG, "刪除好友失敗: " + throwable.getMessage())
            );
    }
}
