/*
 * Room data-access contract for the im_meta key/value table: asynchronous put and delete as RxJava
 * Completables, a Single lookup by key, and blocking lookups by exact key or by key prefix.
 */
package com.bratetra.chart.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratetra.chart.db.entity.MetaEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface MetaDao {
    /**
     * REPLACE overwrites any existing row with the same key, so put works as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable put(MetaEntity meta);

    @Query("DELETE FROM im_meta WHERE k = :key")
    Completable delete(String key);

    /**
     * Emits the matching row; MetaDao_Impl signals an error rather than emitting null when no row
     * matches.
     */
    @Query("SELECT * FROM im_meta WHERE k = :key LIMIT 1")
    Single<MetaEntity> get(String key);

    /**
     * Blocking variant for use off the main thread; returns null instead of failing when the key
     * is absent.
     */
    @Query("SELECT * FROM im_meta WHERE k = :key LIMIT 1")
    MetaEntity getSync(String key);

    // 取某前缀下所有键
    @Query("SELECT * FROM im_meta WHERE k LIKE :keyPrefix || '%' ORDER BY k DESC")
    List<MetaEntity> getAllByPrefix(String keyPrefix);
}
