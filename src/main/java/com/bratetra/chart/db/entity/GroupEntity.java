/*
 * Room row for the im_group table, keyed by groupId, storing the group profile, owner, member
 * count and integer setting flags, with extra data kept as a JSON string.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "im_group")
public class GroupEntity {
    @PrimaryKey
    @NonNull
    public String groupId = "";
    public String name;
    public String avatar;
    public String notice;
    public String extraJson;
    public String ownerId;
    public int memberCount = 0;
    public int joinNeedApproval = 0;
    public int muteAll = 0;
    public int status = 0;
    public long updatedAt = 0;
}
