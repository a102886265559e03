/*
 * Declares the Room access contract for the im_group_member table: inserts that replace on
 * conflict, member and count reads, role, nickname and profile updates, deletes, and a keyword
 * search. Methods returning Completable, Single or Flowable do nothing until subscribed. Methods
 * returning plain values run on the caller's thread. Member lists put the highest role value first
 * and break ties by earliest joined_at.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.GroupMemberEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

/**
 * Group members (im_group_member), one row per member per group; role 2 is the owner, 1 an admin.
 */
@Dao
public interface GroupMemberDao {
    /**
     * A row that clashes with an existing one on a unique constraint replaces it instead of
     * failing, so re-inserting a member overwrites their stored role, nickname and avatar.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(GroupMemberEntity member);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<GroupMemberEntity> members);

    /**
     * The Flowable emits the current list again after every write to im_group_member, including
     * writes that touch other groups.
     */
    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId ORDER BY role DESC, joined_at ASC")
    Flowable<List<GroupMemberEntity>> getMembersByGroupId(String groupId);

    /**
     * Same query and order as the Flowable version, run once on the calling thread.
     */
    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId ORDER BY role DESC, joined_at ASC")
    List<GroupMemberEntity> getMembersByGroupIdSync(String groupId);

    /**
     * COUNT(*) always yields one row, so an unknown group gives 0 rather than an error.
     */
    @Query("SELECT COUNT(*) FROM im_group_member WHERE group_id = :groupId")
    Single<Integer> getMemberCount(String groupId);

    @Query("SELECT COUNT(*) FROM im_group_member WHERE group_id = :groupId")
    int getMemberCountSync(String groupId);

    /**
     * The Single fails with EmptyResultSetException when the pair has no row.
     */
    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId AND member_id = :memberId LIMIT 1")
    Single<GroupMemberEntity> getMember(String groupId, String memberId);

    /**
     * EXISTS yields 1 or 0, which maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM im_group_member WHERE group_id = :groupId AND member_id = :memberId)")
    boolean isMemberExists(String groupId, String memberId);

    /**
     * There is no ORDER BY, so if several role-2 rows exist, which one comes back is not defined.
     * The Single errors when there are none.
     */
    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId AND role = 2 LIMIT 1")
    Single<GroupMemberEntity> getGroupOwner(String groupId);

    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId AND role = 1")
    Flowable<List<GroupMemberEntity>> getGroupAdmins(String groupId);

    /**
     * When no row matches the pair, this completes normally and changes nothing.
     */
    @Query("UPDATE im_group_member SET role = :role, updated_at = :updatedAt WHERE group_id = :groupId AND member_id = :memberId")
    Completable updateMemberRole(String groupId, String memberId, int role, long updatedAt);

    /**
     * Makes newOwnerId the owner (role 2) and every other owner of the group a plain member (role 0), in one statement.
     */
    @Query("UPDATE im_group_member SET role = CASE WHEN member_id = :newOwnerId THEN 2 ELSE 0 END, updated_at = :updatedAt WHERE group_id = :groupId AND (role = 2 OR member_id = :newOwnerId)")
    Completable ensureSingleOwner(String groupId, String newOwnerId, long updatedAt);

    /**
     * Passing a null nickname stores NULL.
     */
    @Query("UPDATE im_group_member SET nickname = :nickname, updated_at = :updatedAt WHERE group_id = :groupId AND member_id = :memberId")
    Completable updateMemberNickname(String groupId, String memberId, String nickname, long updatedAt);

    /**
     * Deleting a pair that has no row completes without error.
     */
    @Query("DELETE FROM im_group_member WHERE group_id = :groupId AND member_id = :memberId")
    Completable deleteMember(String groupId, String memberId);

    /**
     * The member's most recently updated row in any group, or null.
     */
    @Query("SELECT * FROM im_group_member WHERE member_id = :memberId ORDER BY updated_at DESC LIMIT 1")
    GroupMemberEntity fetchGroupMemberProfileWithMemberId(String memberId);

    /**
     * The WHERE clause has only member_id, so one call rewrites this member's row in every group.
     */
    @Query("UPDATE im_group_member SET nickname = :nickname, avatar = :avatar, updated_at = :updatedAt WHERE member_id = :memberId")
    Completable updateGroupMemberProfileWithMemberId(String memberId, String nickname, String avatar, long updatedAt);

    /**
     * Removes every member row of the group, the owner's row included.
     */
    @Query("DELETE FROM im_group_member WHERE group_id = :groupId")
    Completable deleteAllMembers(String groupId);

    /**
     * The keyword is wrapped in % on both sides inside SQL. Any % or _ it contains acts as a
     * wildcard. A null keyword makes both LIKE tests NULL, so nothing matches.
     */
    @Query("SELECT * FROM im_group_member WHERE group_id = :groupId AND (nickname LIKE '%' || :keyword || '%' OR member_id LIKE '%' || :keyword || '%')")
    Flowable<List<GroupMemberEntity>> searchMembers(String groupId, String keyword);
}
