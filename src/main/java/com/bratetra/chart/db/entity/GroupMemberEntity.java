/*
 * Room row for im_group_member; the composite key (groupId, memberId) allows one row per member
 * per group.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

@Entity(tableName = "im_group_member", primaryKeys = {"groupId", "memberId"})
public class GroupMemberEntity {
    @NonNull public String groupId = "";
    @NonNull public String memberId = "";
    public String nickname;
    public String avatar;
    public int role = 0;
    public long joinedAt = 0;
    public long updatedAt = 0;
}
