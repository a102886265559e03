/*
 * Dumps stored conversations or one conversation's messages to Logcat for debugging. Each method
 * queries the ChatDbManager singleton as an RxJava stream, moves delivery to the main thread and
 * logs a header, the row count, one formatted line per row and a footer. The subscription is not
 * kept, so the output appears after the call has returned. A failed query is logged with its
 * message only.
 */
package com.bratetra.chart.util;

import android.content.Context;
import android.util.Log;

import com.bratetra.appBase.bean.ChatBean;
import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.chart.db.ChatDbManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 資料庫調試工具
 * 用於查看和打印資料庫內容
 */
public class DatabaseDebugHelper {
    
    private static final String TAG = "DatabaseDebug";
    
    /**
     * 打印所有會話數據
     */
    public static void printAllConversations(Context context) {
        ChatDbManager dbManager = ChatDbManager.getInstance(context);
        
        // Only delivery is moved to the main thread here; which thread runs the query itself is
        // decided by ChatDbManager.
        dbManager.getAllConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        chatBeans -> {
                            Log.d(TAG, "========== 會話列表 ==========");
                            Log.d(TAG, "總數: " + chatBeans.size());
                            
                            // The logged index is the row's position in the returned list, not a
                            // value stored in the database.
                            for (int i = 0; i < chatBeans.size(); i++) {
                                ChatBean chat = chatBeans.get(i);
                                Log.d(TAG, String.format("[%d] conversationId=%s, userName=%s, lastMessage=%s, keyId=%d",
                                        i, chat.conversationId, chat.userName, chat.lastMessage, chat.keyId));
                            }
                            Log.d(TAG, "==============================");
                        },
                        error -> {
                            Log.e(TAG, "查詢會話失敗: " + error.getMessage());
                        }
                );
    }
    
    /**
     * 打印指定會話的消息数据
     */
    public static void printMessages(Context context, String conversationId) {
        ChatDbManager dbManager = ChatDbManager.getInstance(context);
        
        // The id is passed through without any check. It is logged with the results so that an
        // empty list can be told apart from a wrong id.
        dbManager.getMessagesByConversationId(conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        messages -> {
                            Log.d(TAG, "========== 消息列表 ==========");
                            Log.d(TAG, "conversationId: " + conversationId);
                            Log.d(TAG, "總數: " + messages.size());
                            
                            for (int i = 0; i < messages.size(); i++) {
                                MessageBean msg = messages.get(i);
                                // %d and %b format the stored msgId and isSelf fields, and content
                                // is printed in full, so long messages make long log lines.
                                Log.d(TAG, String.format("[%d] msgId=%d, clientMsgId=%s, content=%s, isSelf=%b, conversationId=%s",
                                        i, msg.msgId, msg.clientMsgId, msg.content, msg.isSelf, msg.conversationId));
                            }
                            Log.d(TAG, "==============================");
                        },
                        error -> {
                            Log.e(TAG, "查詢消息失敗: " + error.getMessage());
                        }
                );
    }
}
