/*
 * Implements MetaDao on a RoomDatabase by running SQL statements directly. Writes go through a
 * reusable insert adapter and a shared delete statement, each wrapped in a database transaction
 * inside a Completable, so nothing touches the database until subscription. Reads bind the key to
 * a pooled RoomSQLiteQuery, copy columns k and v onto MetaEntity fields with explicit null checks,
 * and release the query when done. On a miss the Rx get fails with EmptyResultSetException,
 * getSync returns null, and getAllByPrefix returns an empty list.
 */
package com.bratetra.chart.db.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bratetra.chart.db.entity.MetaEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaDao_Impl implements MetaDao {
  // Database every statement runs against; it also provides the begin and end transaction calls
  // used by the writes.
  private final RoomDatabase __db;

  // Built once per DAO and reused for every put; it binds key to slot 1 and value to slot 2.
  private final EntityInsertionAdapter<MetaEntity> __insertionAdapterOfMetaEntity;

  // Delete statement shared across calls; each use must acquire it and release it afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public MetaDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaEntity = new EntityInsertionAdapter<MetaEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE matches the REPLACE conflict strategy declared on put: a row whose k already
        // exists is overwritten instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `im_meta` (`k`,`v`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MetaEntity entity) {
        // Null fields are bound as SQL NULL rather than passed to bindString.
        if (entity.key == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.key);
        }
        if (entity.value == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.value);
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_meta WHERE k = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable put(final MetaEntity meta) {
    // Deferred: the insert happens only when the Completable is subscribed, on whatever scheduler
    // the subscriber uses.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If insert throws before setTransactionSuccessful, endTransaction in the finally rolls
        // the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMetaEntity.insert(meta);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable delete(final String key) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is rebound on every call and released in the outer finally so later
        // deletes can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        // A null key binds NULL, and k = NULL is never true in SQL, so nothing is deleted.
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, key);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Single<MetaEntity> get(final String key) {
    final String _sql = "SELECT * FROM im_meta WHERE k = ? LIMIT 1";
    // Pooled query with one bind slot, bound now, when get is called, not when the Single is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // The callable runs on each subscription and reuses the same bound query.
    return RxRoom.createSingle(new Callable<MetaEntity>() {
      @Override
      public MetaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by column name, so the mapping does not depend on the column
          // order of SELECT *; a missing column throws.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "k");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
          final MetaEntity _result;
          // Because of LIMIT 1 there is at most one row, so moveToFirst returning false means no
          // match.
          if (_cursor.moveToFirst()) {
            _result = new MetaEntity();
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _result.key = null;
            } else {
              _result.key = _cursor.getString(_cursorIndexOfKey);
            }
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _result.value = null;
            } else {
              _result.value = _cursor.getString(_cursorIndexOfValue);
            }
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a miss becomes an onError with EmptyResultSetException
          // that carries the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query must stay bound so that later subscriptions
          // can run it again.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MetaEntity getSync(final String key) {
    final String _sql = "SELECT * FROM im_meta WHERE k = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Throws if called inside a suspending transaction, where a blocking query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "k");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      final MetaEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new MetaEntity();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _result.key = null;
        } else {
          _result.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _result.value = null;
        } else {
          _result.value = _cursor.getString(_cursorIndexOfValue);
        }
      } else {
        _result = null;
      }
      // Null on a miss, unlike get, which errors.
      return _result;
    } finally {
      _cursor.close();
      // The statement is released after the cursor closes, on success or failure.
      _statement.release();
    }
  }

  @Override
  public List<MetaEntity> getAllByPrefix(final String keyPrefix) {
    // The prefix is joined to '%' inside SQL, so the prefix "a_" matches "a_1" and "a_2", returned
    // in descending key order. Any % or _ in the prefix still act as LIKE wildcards. A null prefix
    // makes NULL || '%' NULL, which matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM im_meta WHERE k LIKE ? || '%' ORDER BY k DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyPrefix == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyPrefix);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "k");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "v");
      // The list is presized to the cursor's row count.
      final List<MetaEntity> _result = new ArrayList<MetaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaEntity _item;
        _item = new MetaEntity();
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _item.key = null;
        } else {
          _item.key = _cursor.getString(_cursorIndexOfKey);
        }
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _item.value = null;
        } else {
          _item.value = _cursor.getString(_cursorIndexOfValue);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both columns are plain strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
