/*
 * Declares the Room queries over the im_friend table. Most return RxJava 2 types that do no work
 * until subscribed, while getAllFriendsSync and checkFriendExists block the caller's thread.
 * Writes return Completable, single lookups return Single, and list queries return Flowable, which
 * emits again after each change to the table. Each update stamps updated_at with a value the
 * caller supplies, and that column drives the newest-first order of the list queries.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.FriendEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Friends (im_friend), keyed by key id.
 */
@Dao
public interface FriendDao {
    /**
     * Replaces any existing row it conflicts with, so fields left null in friend overwrite the
     * stored values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(FriendEntity friend);

    /**
     * The whole list is written in one transaction.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<FriendEntity> friends);

    @Query("SELECT * FROM im_friend ORDER BY updated_at DESC")
    List<FriendEntity> getAllFriendsSync();

    @Query("SELECT * FROM im_friend ORDER BY updated_at DESC")
    Flowable<List<FriendEntity>> getAllFriends();

    /**
     * Emits an error rather than completing empty when the key id is not a friend.
     */
    @Query("SELECT * FROM im_friend WHERE key_id = :keyId LIMIT 1")
    Single<FriendEntity> getFriendByKeyId(String keyId);

    /**
     * Blocking; a result above zero means a row with this key id is present.
     */
    @Query("SELECT COUNT(*) FROM im_friend WHERE key_id = :keyId")
    int checkFriendExists(String keyId);

    @Query("UPDATE im_friend SET nickname = :nickname, updated_at = :updatedAt WHERE key_id = :keyId")
    Completable updateNickname(String keyId, String nickname, long updatedAt);

    @Query("UPDATE im_friend SET avatar = :avatar, updated_at = :updatedAt WHERE key_id = :keyId")
    Completable updateAvatar(String keyId, String avatar, long updatedAt);

    @Query("UPDATE im_friend SET remark = :remark, updated_at = :updatedAt WHERE key_id = :keyId")
    Completable updateRemark(String keyId, String remark, long updatedAt);

    /**
     * Stores any int, but only the value 1 counts for getBlacklistedFriends below.
     */
    @Query("UPDATE im_friend SET is_blacklisted = :isBlacklisted, updated_at = :updatedAt WHERE key_id = :keyId")
    Completable setBlacklist(String keyId, int isBlacklisted, long updatedAt);

    @Query("SELECT * FROM im_friend WHERE is_blacklisted = 1 ORDER BY updated_at DESC")
    Flowable<List<FriendEntity>> getBlacklistedFriends();

    @Query("DELETE FROM im_friend WHERE key_id = :keyId")
    Completable deleteByKeyId(String keyId);

    /**
     * Matches keyword as a substring of any of the three columns, and has no ORDER BY.
     */
    @Query("SELECT * FROM im_friend WHERE nickname LIKE '%' || :keyword || '%' OR remark LIKE '%' || :keyword || '%' OR key_id LIKE '%' || :keyword || '%'")
    Flowable<List<FriendEntity>> searchFriends(String keyword);

    @Query("SELECT COUNT(*) FROM im_friend")
    Single<Integer> getFriendCount();
}
