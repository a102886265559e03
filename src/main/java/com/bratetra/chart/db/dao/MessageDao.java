/*
 * Declares the reads and writes on the im_message table as a Room DAO. Writes return Completables
 * and one-shot reads return Singles, and neither does anything until subscribed. The conversation
 * list is a Flowable that emits again as the table changes, and two lookups block the calling
 * thread. Rows are addressed either by msg_id or by server_msg_id.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Messages (im_message). msg_id is the server id once known, else the client id; server_msg_id
 * holds the server id.
 */
@Dao
public interface MessageDao {
    /**
     * REPLACE removes any row that clashes on a key and writes the new one whole, so every column
     * comes from the passed entity, including recalled and status.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(MessageEntity message);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<MessageEntity> messages);

    @Query("SELECT * FROM im_message WHERE conversation_id = :conversationId ORDER BY client_ts ASC")
    Flowable<List<MessageEntity>> getMessagesByConversationId(String conversationId);

    /**
     * With no matching row the Single fails instead of emitting. Among rows that share the top
     * client_ts, which one comes back is not defined.
     */
    @Query("SELECT * FROM im_message WHERE conversation_id = :conversationId ORDER BY client_ts DESC LIMIT 1")
    Single<MessageEntity> getLastMessage(String conversationId);

    /**
     * Blocking form of getLastMessage that returns null, rather than failing, when the
     * conversation has no rows.
     */
    @Query("SELECT * FROM im_message WHERE conversation_id = :conversationId ORDER BY client_ts DESC LIMIT 1")
    MessageEntity getLastMessageSync(String conversationId);

    @Query("SELECT * FROM im_message WHERE msg_id = :msgId LIMIT 1")
    Single<MessageEntity> getMessageById(String msgId);

    @Query("DELETE FROM im_message WHERE conversation_id = :conversationId")
    Completable deleteByConversationId(String conversationId);

    @Query("DELETE FROM im_message WHERE msg_id = :msgId")
    Completable deleteByMsgId(String msgId);

    @Query("DELETE FROM im_message WHERE server_msg_id = :serverMsgId")
    Completable deleteByServerMsgId(String serverMsgId);

    /**
     * Returns null both when no row has this server id and when the matching row's conversation_id
     * is null.
     */
    @Query("SELECT conversation_id FROM im_message WHERE server_msg_id = :serverMsgId LIMIT 1")
    String getConversationIdByServerMsgIdSync(String serverMsgId);

    /**
     * A recalled message keeps its row, marked recalled = 1 and status 6.
     */
    @Query("UPDATE im_message SET recalled = 1, status = 6, updated_at = :updatedAt WHERE msg_id = :msgId")
    Completable recallMessage(String msgId, long updatedAt);

    @Query("UPDATE im_message SET recalled = 1, status = 6, updated_at = :updatedAt WHERE server_msg_id = :serverMsgId")
    Completable recallMessageByServerMsgId(String serverMsgId, long updatedAt);

    @Query("UPDATE im_message SET status = :status, updated_at = :updatedAt WHERE msg_id = :msgId")
    Completable updateMessageStatus(String msgId, int status, long updatedAt);

    @Query("UPDATE im_message SET status = :status, updated_at = :updatedAt WHERE server_msg_id = :serverMsgId")
    Completable updateMessageStatusByServerMsgId(String serverMsgId, int status, long updatedAt);

    /**
     * Fills in server_msg_id on the row found by msg_id and leaves msg_id itself unchanged.
     */
    @Query("UPDATE im_message SET server_msg_id = :serverMsgId, updated_at = :updatedAt WHERE msg_id = :msgId")
    Completable updateServerMsgId(String msgId, String serverMsgId, long updatedAt);

    @Query("UPDATE im_message SET local_path = :localPath, updated_at = :updatedAt WHERE msg_id = :msgId")
    Completable updateLocalPath(String msgId, String localPath, long updatedAt);
}
