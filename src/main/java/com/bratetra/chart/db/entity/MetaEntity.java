/*
 * Key/value row for the im_meta table; the fields map to the short column names k and v, which
 * MetaDao's queries reference directly.
 */
package com.bratetra.chart.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

// 元数据 meta 表（key/value）
@Entity(tableName = "im_meta")
public class MetaEntity {
    @PrimaryKey @NonNull
    @ColumnInfo(name = "k")
    public String key = "";
    @ColumnInfo(name = "v")
    public String value;
}
