/*
 * Implements FriendDao by binding each argument by position and copying im_friend cursor rows
 * field by field into FriendEntity objects. Writes are wrapped in Completable.fromCallable, so
 * their SQL runs only when a subscriber arrives, and each one runs inside its own transaction.
 * Update and delete methods share pooled compiled statements held in fields, and each call must
 * release its statement so later calls can reuse it. Reads either block the caller and release
 * their query object in a finally block, or give a callable to RxRoom, which runs it per
 * subscription or table change and releases the query object only when the callable is finalized.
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

import com.bratetra.chart.db.entity.FriendEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method goes through the same database handle, so a write made through any of them wakes
 * the Flowable queries on im_friend.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl implements FriendDao {
  // Database that every query and transaction in this class runs against; set once in the
  // constructor.
  private final RoomDatabase __db;

  // Binds a FriendEntity into the INSERT OR REPLACE below; used by both insert and insertAll.
  private final EntityInsertionAdapter<FriendEntity> __insertionAdapterOfFriendEntity;

  // Reusable compiled UPDATE for updateNickname. acquire hands it out and release must give it
  // back, otherwise every later call compiles a fresh copy.
  private final SharedSQLiteStatement __preparedStmtOfUpdateNickname;

  // Same acquire and release contract, for updateAvatar.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  // Same contract, for updateRemark.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRemark;

  // Same contract, for setBlacklist.
  private final SharedSQLiteStatement __preparedStmtOfSetBlacklist;

  // Same contract, for deleteByKeyId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKeyId;

  // Only defines the SQL text and binding for each statement. None is compiled until its first
  // acquire, so construction does no database work.
  public FriendDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendEntity = new EntityInsertionAdapter<FriendEntity>(__db) {
      @Override
      protected String createQuery() {
        // This column order fixes the bind positions below: key_id is 1 and updated_at is 6, so
        // adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `im_friend` (`key_id`,`nickname`,`avatar`,`remark`,`is_blacklisted`,`updated_at`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final FriendEntity entity) {
        // Text fields bind SQL NULL when the Java field is null, because bindString rejects null.
        if (entity.keyId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.keyId);
        }
        if (entity.nickname == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.nickname);
        }
        if (entity.avatar == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.avatar);
        }
        if (entity.remark == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.remark);
        }
        // The two primitive fields cannot be null, so they are bound directly as integers.
        statement.bindLong(5, entity.isBlacklisted);
        statement.bindLong(6, entity.updatedAt);
      }
    };
    // Placeholders bind as nickname 1, updated_at 2, key_id 3, and updateNickname follows that
    // order.
    this.__preparedStmtOfUpdateNickname = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_friend SET nickname = ?, updated_at = ? WHERE key_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_friend SET avatar = ?, updated_at = ? WHERE key_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRemark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_friend SET remark = ?, updated_at = ? WHERE key_id = ?";
        return _query;
      }
    };
    // is_blacklisted takes whatever int the caller passes; nothing here limits it to 0 or 1.
    this.__preparedStmtOfSetBlacklist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_friend SET is_blacklisted = ?, updated_at = ? WHERE key_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByKeyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_friend WHERE key_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final FriendEntity friend) {
    // Nothing below runs until the Completable is subscribed, so calling insert and dropping the
    // result writes nothing.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the insert commit as a unit. When it ends, Room's change tracking
        // for im_friend fires and the Flowable queries run again.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendEntity.insert(friend);
          // Skipped if insert throws; endTransaction then rolls back and the error reaches the
          // subscriber through the Completable.
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable insertAll(final List<FriendEntity> friends) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole list, so if any row fails none of the rows are kept. An
        // empty list commits nothing and completes normally.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendEntity.insert(friends);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public List<FriendEntity> getAllFriendsSync() {
    // Blocking variant: runs on the calling thread and returns every row with the newest
    // updated_at first. Rows with equal timestamps come back in no set order.
    final String _sql = "SELECT * FROM im_friend ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's guard against running this blocking call inside a suspending transaction. It comes
    // first so the failure happens before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy and null passes no cancellation signal. The open cursor must
    // be closed in the finally below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once, before the loop. A missing column throws here instead
      // of letting rows be misread, for example after a schema change.
      final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // The row count only presizes the list; an empty table gives an empty list, never null.
      final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FriendEntity _item;
        _item = new FriendEntity();
        // Each nullable text column is copied only when it holds a value; otherwise the field is
        // set to null explicitly.
        if (_cursor.isNull(_cursorIndexOfKeyId)) {
          _item.keyId = null;
        } else {
          _item.keyId = _cursor.getString(_cursorIndexOfKeyId);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.nickname = null;
        } else {
          _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _item.avatar = null;
        } else {
          _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _item.remark = null;
        } else {
          _item.remark = _cursor.getString(_cursorIndexOfRemark);
        }
        // Integer columns are read without a NULL check.
        _item.isBlacklisted = _cursor.getInt(_cursorIndexOfIsBlacklisted);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both steps run even if mapping throws: the cursor is closed and the query object goes back
      // to Room's pool, after which _statement must not be used.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<FriendEntity>> getAllFriends() {
    final String _sql = "SELECT * FROM im_friend ORDER BY updated_at DESC";
    // The query object is acquired when the Flowable is built, not on subscription, and the same
    // object serves every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable on subscribe and again after each transaction that touches
    // im_friend ends, emitting a fresh list each time. false means the callable is not wrapped in
    // its own transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"im_friend"}, new Callable<List<FriendEntity>>() {
      @Override
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          // One entity per row, kept in the ORDER BY order.
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            _item = new FriendEntity();
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _item.keyId = null;
            } else {
              _item.keyId = _cursor.getString(_cursorIndexOfKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _item.nickname = null;
            } else {
              _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.isBlacklisted = _cursor.getInt(_cursorIndexOfIsBlacklisted);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query object must outlive this call because
          // later table changes run it again.
          _cursor.close();
        }
      }

      // The query object returns to the pool only when this callable is garbage-collected, since
      // no other point marks the end of the Flowable's re-runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<FriendEntity> getFriendByKeyId(final String keyId) {
    // The key id is bound here once, so every subscription to the returned Single looks up the
    // same key.
    final String _sql = "SELECT * FROM im_friend WHERE key_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null keyId binds SQL NULL. Because key_id = NULL is never true, the lookup finds no row
    // and fails as below.
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    // createSingle runs the callable once per subscription and turns a thrown exception into the
    // Single's error.
    return RxRoom.createSingle(new Callable<FriendEntity>() {
      @Override
      public FriendEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final FriendEntity _result;
          // With LIMIT 1 there is at most one row, so only the first cursor position is mapped.
          if (_cursor.moveToFirst()) {
            _result = new FriendEntity();
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _result.keyId = null;
            } else {
              _result.keyId = _cursor.getString(_cursorIndexOfKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _result.nickname = null;
            } else {
              _result.nickname = _cursor.getString(_cursorIndexOfNickname);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _result.avatar = null;
            } else {
              _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _result.remark = null;
            } else {
              _result.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _result.isBlacklisted = _cursor.getInt(_cursorIndexOfIsBlacklisted);
            _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          } else {
            _result = null;
          }
          // The missing-row case becomes an EmptyResultSetException that carries the SQL text,
          // because a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-finalize rule as getAllFriends.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int checkFriendExists(final String keyId) {
    // Blocking count of rows with this key id. A null keyId counts 0, for the same reason as in
    // getFriendByKeyId.
    final String _sql = "SELECT COUNT(*) FROM im_friend WHERE key_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, even on an empty table, so the else branch with 0 is only
      // a fallback.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in the finally, so the pooled query object returns even if reading the count
      // throws.
      _statement.release();
    }
  }

  // If no row has this key, the UPDATE changes nothing and the Completable still completes without
  // error.
  @Override
  public Completable updateNickname(final String keyId, final String nickname, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding happens inside the subscription after acquire, so arguments are set only on a
        // statement this call holds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNickname.acquire();
        int _argIndex = 1;
        if (nickname == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickname);
        }
        // Positions follow the SET clause and then the WHERE clause: nickname 1, updatedAt 2,
        // keyId 3.
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (keyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyId);
        }
        // The outer finally returns the shared statement even when the update throws, so the next
        // caller can reuse it instead of compiling another.
        try {
          __db.beginTransaction();
          try {
            // The affected-row count is dropped, so a missing key cannot be detected from the
            // Completable.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateNickname.release(_stmt);
        }
        return null;
      }
    });
  }

  // Same flow as updateNickname, writing the avatar column; a null avatar stores SQL NULL.
  @Override
  public Completable updateAvatar(final String keyId, final String avatar, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAvatar.acquire();
        int _argIndex = 1;
        if (avatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatar);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (keyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyId);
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
          __preparedStmtOfUpdateAvatar.release(_stmt);
        }
        return null;
      }
    });
  }

  // Same flow as updateNickname, writing remark; passing null clears the stored remark.
  @Override
  public Completable updateRemark(final String keyId, final String remark, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRemark.acquire();
        int _argIndex = 1;
        if (remark == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, remark);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (keyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyId);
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
          __preparedStmtOfUpdateRemark.release(_stmt);
        }
        return null;
      }
    });
  }

  // Same flow, for the blacklist flag. The int is stored as given, but only rows holding exactly 1
  // appear in getBlacklistedFriends, so a value of 2 is stored yet left out of that list.
  @Override
  public Completable setBlacklist(final String keyId, final int isBlacklisted, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetBlacklist.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isBlacklisted);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (keyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyId);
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
          __preparedStmtOfSetBlacklist.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<List<FriendEntity>> getBlacklistedFriends() {
    // Filters on exactly 1, newest first. The list is emitted again after any im_friend change,
    // including changes that do not touch blacklisted rows.
    final String _sql = "SELECT * FROM im_friend WHERE is_blacklisted = 1 ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"im_friend"}, new Callable<List<FriendEntity>>() {
      @Override
      public List<FriendEntity> call() throws Exception {
        // Each re-run opens a new cursor on the same bound query object.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            _item = new FriendEntity();
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _item.keyId = null;
            } else {
              _item.keyId = _cursor.getString(_cursorIndexOfKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _item.nickname = null;
            } else {
              _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.isBlacklisted = _cursor.getInt(_cursorIndexOfIsBlacklisted);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row whose key_id equals keyId, and completes normally when none matches.
  @Override
  public Completable deleteByKeyId(final String keyId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKeyId.acquire();
        int _argIndex = 1;
        if (keyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, keyId);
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
          __preparedStmtOfDeleteByKeyId.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<List<FriendEntity>> searchFriends(final String keyword) {
    // Each LIKE wraps the keyword in % so it matches anywhere in the column; for the keyword "an",
    // a nickname of "Dana" matches. SQLite's LIKE ignores case for ASCII letters by default, and a
    // % or _ inside keyword also acts as a wildcard.
    final String _sql = "SELECT * FROM im_friend WHERE nickname LIKE '%' || ? || '%' OR remark LIKE '%' || ? || '%' OR key_id LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // The same keyword fills all three placeholders, at positions 1, 2 and 3 in clause order. A
    // null keyword makes every pattern NULL, so no row matches.
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // The keyword is bound before this call, so every re-run searches for the same text. The query
    // has no ORDER BY, so the order of emitted rows is not fixed.
    return RxRoom.createFlowable(__db, false, new String[] {"im_friend"}, new Callable<List<FriendEntity>>() {
      @Override
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "key_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
          final int _cursorIndexOfIsBlacklisted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_blacklisted");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            _item = new FriendEntity();
            if (_cursor.isNull(_cursorIndexOfKeyId)) {
              _item.keyId = null;
            } else {
              _item.keyId = _cursor.getString(_cursorIndexOfKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _item.nickname = null;
            } else {
              _item.nickname = _cursor.getString(_cursorIndexOfNickname);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfRemark)) {
              _item.remark = null;
            } else {
              _item.remark = _cursor.getString(_cursorIndexOfRemark);
            }
            _item.isBlacklisted = _cursor.getInt(_cursorIndexOfIsBlacklisted);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getFriendCount() {
    // Counts every row in im_friend, blacklisted rows included.
    final String _sql = "SELECT COUNT(*) FROM im_friend";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // COUNT(*) is never NULL, so an empty table yields 0 here and the exception below is
            // not reached. For a table of three rows, the Single emits 3.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Tells Room this DAO needs no type converters, since every column maps to a plain String, int
  // or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
