/*
 * Gives Room access to the im_conversation table: inserts, lookups, targeted updates of
 * last-message fields, unread count, pin flag, title and avatar, and deletes. The reactive methods
 * return Completable, Single or Flowable and run when subscribed. The Sync variants query at once
 * on the calling thread, which ChatDatabase permits even on the main thread. Each update also
 * writes the caller's updated_at. An update or delete whose key matches no row changes nothing and
 * still completes.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.ConversationEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Conversations (im_conversation), listed pinned first and then newest first.
 */
@Dao
public interface ConversationDao {
    /**
     * REPLACE deletes any row that conflicts on a key and inserts the new one, so columns left
     * unset in the entity are not carried over from the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(ConversationEntity conversation);

    /**
     * Room emits the list again whenever the table changes. Pinned rows come first, then newest
     * last_ts: a row with pinned 1 and last_ts 100 lists before one with pinned 0 and last_ts 900.
     */
    @Query("SELECT * FROM im_conversation ORDER BY pinned DESC, last_ts DESC")
    Flowable<List<ConversationEntity>> getAllConversations();

    /**
     * Emits an error rather than completing empty when no row matches.
     */
    @Query("SELECT * FROM im_conversation WHERE conversation_id = :conversationId LIMIT 1")
    Single<ConversationEntity> getConversationById(String conversationId);

    /**
     * Returns null when no row matches, where the Single version emits an error.
     */
    @Query("SELECT * FROM im_conversation WHERE conversation_id = :conversationId LIMIT 1")
    ConversationEntity getConversationByIdSync(String conversationId);

    /**
     * LIMIT 1 with no ORDER BY: if several rows share a peer key, which one comes back is not
     * fixed.
     */
    @Query("SELECT * FROM im_conversation WHERE peer_key_id = :peerKeyId LIMIT 1")
    ConversationEntity getConversationByPeerKeyIdSync(String peerKeyId);

    /**
     * Removes the row by conversation id; the peer-key variant below removes every row with that
     * peer key.
     */
    @Query("DELETE FROM im_conversation WHERE conversation_id = :conversationId")
    Completable deleteByConversationId(String conversationId);

    @Query("DELETE FROM im_conversation WHERE peer_key_id = :peerKeyId")
    Completable deleteByPeerKeyId(String peerKeyId);

    /**
     * Writes all five columns together, and a null argument stores NULL in its column.
     */
    @Query("UPDATE im_conversation SET last_msg_id = :lastMsgId, last_msg_preview = :lastMsgPreview, last_msg_json = :lastMsgJson, last_ts = :lastTs, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable updateLastMessage(String conversationId, String lastMsgId, String lastMsgPreview, String lastMsgJson, long lastTs, long updatedAt);

    /**
     * Leaves last_msg_preview and last_msg_json unchanged and moves only the id and timestamps.
     */
    @Query("UPDATE im_conversation SET last_msg_id = :lastMsgId, last_ts = :lastTs, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable updateLastMessageExceptPreview(String conversationId, String lastMsgId, long lastTs, long updatedAt);

    /**
     * Sets the count to 0 outright, whatever it was before.
     */
    @Query("UPDATE im_conversation SET unread_count = 0, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable clearUnreadCount(String conversationId, long updatedAt);

    /**
     * Writes the given value as is, with no floor at 0.
     */
    @Query("UPDATE im_conversation SET unread_count = :unreadCount, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable updateUnreadCount(String conversationId, int unreadCount, long updatedAt);

    /**
     * The addition happens inside SQL, so two increments never read the same old value: 3 becomes
     * 4, then 5.
     */
    @Query("UPDATE im_conversation SET unread_count = unread_count + 1, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable incrementUnreadCount(String conversationId, long updatedAt);

    /**
     * Stops at 0, so a recall of an already-read message leaves the count at 0.
     */
    @Query("UPDATE im_conversation SET unread_count = MAX(unread_count - 1, 0), updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable decrementUnreadCount(String conversationId, long updatedAt);

    /**
     * pinned is compared numerically in the list order, so larger values list earlier.
     */
    @Query("UPDATE im_conversation SET pinned = :pinned, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable setTop(String conversationId, int pinned, long updatedAt);

    @Query("UPDATE im_conversation SET title = :title, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable updateTitle(String conversationId, String title, long updatedAt);

    @Query("UPDATE im_conversation SET avatar = :avatar, updated_at = :updatedAt WHERE conversation_id = :conversationId")
    Completable updateAvatar(String conversationId, String avatar, long updatedAt);

    /**
     * SUM over no rows gives NULL, and COALESCE turns that into 0, so the Single emits 0 for an
     * empty table instead of failing.
     */
    @Query("SELECT COALESCE(SUM(unread_count), 0) FROM im_conversation")
    Single<Integer> getTotalUnreadCount();
}
