/*
 * Room row for the im_friend table, keyed by keyId, with profile fields, a remark and an integer
 * blacklist flag.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "im_friend")
public class FriendEntity {
    @PrimaryKey
    @NonNull public String keyId = "";
    public String nickname, avatar;
    public String remark;
    public int isBlacklisted = 0;
    public long updatedAt = 0;
}
