/*
 * Declares the Room queries over im_group. Most are RxJava 2 types that run only when subscribed,
 * and one lookup blocks the caller. There are two lookups by id that differ on a missing row, and
 * the two list queries differ only in whether they filter on status.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.GroupEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Groups (im_group).
 */
@Dao
public interface GroupDao {
    /**
     * Conflicting rows are replaced whole, so every column comes from group.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(GroupEntity group);

    /**
     * Returns null for a missing group instead of failing.
     */
    @Query("SELECT * FROM im_group WHERE group_id = :groupId LIMIT 1")
    GroupEntity getGroupByIdSync(String groupId);

    /**
     * Errors instead of emitting when no group has this id.
     */
    @Query("SELECT * FROM im_group WHERE group_id = :groupId LIMIT 1")
    Single<GroupEntity> getGroupById(String groupId);

    @Query("UPDATE im_group SET name = :name, updated_at = :updatedAt WHERE group_id = :groupId")
    Completable updateGroupName(String groupId, String name, long updatedAt);

    @Query("DELETE FROM im_group WHERE group_id = :groupId")
    Completable deleteByGroupId(String groupId);

    /**
     * status: 0 active, 1 quit, 2 dismissed.
     */
    @Query("UPDATE im_group SET status = :status, updated_at = :updatedAt WHERE group_id = :groupId")
    Completable updateGroupStatus(String groupId, int status, long updatedAt);

    /**
     * Leaves out every group whose status is not 0.
     */
    @Query("SELECT * FROM im_group WHERE status = 0 ORDER BY updated_at DESC")
    Flowable<List<GroupEntity>> getAllGroups();

    @Query("SELECT * FROM im_group ORDER BY updated_at DESC")
    Flowable<List<GroupEntity>> getAllGroupsIncludeInactive();
}
