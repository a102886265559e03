/*
 * Implements GroupDao over the im_group table, binding arguments by position and copying each of
 * the eleven columns of a cursor row into a GroupEntity. Writes are Completables that run in their
 * own transaction only once subscribed, and the end of each transaction lets Room run the two
 * Flowable list queries again. The name, status and delete methods share pooled compiled
 * statements that each call acquires, binds, executes and releases. Lookups by id come both as a
 * blocking call that yields null for a missing group and as a Single that errors instead, and both
 * use the same SQL.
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

import com.bratetra.chart.db.entity.GroupEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method shares the one database handle, so a write through any of them makes both list
 * Flowables on im_group emit again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl implements GroupDao {
  // Database handle for every query and transaction; set once in the constructor.
  private final RoomDatabase __db;

  // Binds a full GroupEntity into the INSERT OR REPLACE; used only by insert.
  private final EntityInsertionAdapter<GroupEntity> __insertionAdapterOfGroupEntity;

  // Pooled UPDATE of name and updated_at. It must be released after each acquire, or later calls
  // compile new copies.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupName;

  // Pooled DELETE by group id, with the same acquire and release contract.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroupId;

  // Pooled UPDATE of status and updated_at, with the same contract.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupStatus;

  // Only records SQL text and binding logic; each statement compiles on its first acquire.
  public GroupDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupEntity = new EntityInsertionAdapter<GroupEntity>(__db) {
      @Override
      protected String createQuery() {
        // The eleven placeholders follow this column order, and bind below uses positions 1 to 11
        // in the same order, so column changes must keep both in step. REPLACE removes a clashing
        // row first, so every column is overwritten.
        return "INSERT OR REPLACE INTO `im_group` (`group_id`,`name`,`avatar`,`owner_id`,`notice`,`member_count`,`join_need_approval`,`mute_all`,`status`,`extra_json`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final GroupEntity entity) {
        // Nullable text fields bind SQL NULL when null, because bindString rejects null.
        if (entity.groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.groupId);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.avatar == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.avatar);
        }
        if (entity.ownerId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.ownerId);
        }
        if (entity.notice == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.notice);
        }
        // The four int fields are primitives and are bound without null checks. status is stored
        // as given, with no range check.
        statement.bindLong(6, entity.memberCount);
        statement.bindLong(7, entity.joinNeedApproval);
        statement.bindLong(8, entity.muteAll);
        statement.bindLong(9, entity.status);
        // extra_json comes after the int columns, so its position is 10, not next to the other
        // text columns.
        if (entity.extraJson == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.extraJson);
        }
        statement.bindLong(11, entity.updatedAt);
      }
    };
    this.__preparedStmtOfUpdateGroupName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: name 1, updated_at 2, group_id 3.
        final String _query = "UPDATE im_group SET name = ?, updated_at = ? WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_group WHERE group_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateGroupStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders: status 1, updated_at 2, group_id 3.
        final String _query = "UPDATE im_group SET status = ?, updated_at = ? WHERE group_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final GroupEntity group) {
    // Deferred until subscription. The transaction lets a failed insert roll back, and its end
    // wakes the list Flowables.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupEntity.insert(group);
          // Reached only if the insert did not throw; otherwise endTransaction rolls back and the
          // Completable errors.
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public GroupEntity getGroupByIdSync(final String groupId) {
    // Blocking lookup on the caller's thread. It returns null when no group has this id, unlike
    // getGroupById, so callers must check before use.
    final String _sql = "SELECT * FROM im_group WHERE group_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds SQL NULL, which equals nothing, so the result is null.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Fails before any cursor is opened if this is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once; a missing column throws instead of reading the wrong
      // field.
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
      final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
      final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
      final int _cursorIndexOfJoinNeedApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "join_need_approval");
      final int _cursorIndexOfMuteAll = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_all");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final GroupEntity _result;
      // With LIMIT 1 at most one row exists, so a single moveToFirst decides between a mapped
      // entity and null.
      if (_cursor.moveToFirst()) {
        _result = new GroupEntity();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        if (_cursor.isNull(_cursorIndexOfOwnerId)) {
          _result.ownerId = null;
        } else {
          _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
        }
        if (_cursor.isNull(_cursorIndexOfNotice)) {
          _result.notice = null;
        } else {
          _result.notice = _cursor.getString(_cursorIndexOfNotice);
        }
        // Integer columns are read with getInt and no NULL check; member_count,
        // join_need_approval, mute_all and status keep whatever number is stored.
        _result.memberCount = _cursor.getInt(_cursorIndexOfMemberCount);
        _result.joinNeedApproval = _cursor.getInt(_cursorIndexOfJoinNeedApproval);
        _result.muteAll = _cursor.getInt(_cursorIndexOfMuteAll);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _result.extraJson = null;
        } else {
          _result.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned even if mapping throws; _statement
      // cannot be used after this.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<GroupEntity> getGroupById(final String groupId) {
    // Same SQL as the blocking lookup. The id is bound now, when the Single is built, so every
    // subscription queries that id.
    final String _sql = "SELECT * FROM im_group WHERE group_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The callable runs once per subscription, and a thrown exception becomes the Single's error.
    return RxRoom.createSingle(new Callable<GroupEntity>() {
      @Override
      public GroupEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All eleven indexes are resolved on every subscription, before the code checks whether
          // any row came back.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
          final int _cursorIndexOfJoinNeedApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "join_need_approval");
          final int _cursorIndexOfMuteAll = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_all");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final GroupEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new GroupEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _result.avatar = null;
            } else {
              _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _result.ownerId = null;
            } else {
              _result.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _result.notice = null;
            } else {
              _result.notice = _cursor.getString(_cursorIndexOfNotice);
            }
            _result.memberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _result.joinNeedApproval = _cursor.getInt(_cursorIndexOfJoinNeedApproval);
            _result.muteAll = _cursor.getInt(_cursorIndexOfMuteAll);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _result.extraJson = null;
            } else {
              _result.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          } else {
            _result = null;
          }
          // A missing group becomes an EmptyResultSetException naming the SQL, because a Single
          // cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to Room's pool only when this callable is garbage-collected,
      // since the Single may be subscribed again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable updateGroupName(final String groupId, final String name, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Binding happens inside the subscription after acquire, so arguments are set only on a
        // statement this call holds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        // The outer finally releases the statement even when the update fails. The inner one ends
        // the transaction, which rolls back unless setTransactionSuccessful ran.
        try {
          __db.beginTransaction();
          try {
            // The row count is discarded, so an unknown groupId completes normally with nothing
            // changed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateGroupName.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteByGroupId(final String groupId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Deletes the rows matching group_id and completes normally when none match; a null
        // groupId matches nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroupId.acquire();
        int _argIndex = 1;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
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
          __preparedStmtOfDeleteByGroupId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Stores any int, and only 0 keeps a group in getAllGroups. For example, setting 1 on a group
  // drops it from the next getAllGroups emission, while getAllGroupsIncludeInactive still lists
  // it.
  @Override
  public Completable updateGroupStatus(final String groupId, final int status, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupStatus.acquire();
        int _argIndex = 1;
        // status and updatedAt are primitives, so only groupId needs a null branch.
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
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
          __preparedStmtOfUpdateGroupStatus.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<List<GroupEntity>> getAllGroups() {
    // Only rows with status 0, newest updated_at first. The list is emitted again after any
    // im_group change, even a change to an inactive group.
    final String _sql = "SELECT * FROM im_group WHERE status = 0 ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlowable runs the callable on subscribe and after every transaction touching im_group.
    // false means the callable is not wrapped in its own transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"im_group"}, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
          final int _cursorIndexOfJoinNeedApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "join_need_approval");
          final int _cursorIndexOfMuteAll = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_all");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The count only presizes the list; no matching rows gives an empty list.
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          // One GroupEntity per row, in ORDER BY order; rows with equal updated_at values have no
          // set order.
          while (_cursor.moveToNext()) {
            final GroupEntity _item;
            _item = new GroupEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _item.notice = null;
            } else {
              _item.notice = _cursor.getString(_cursorIndexOfNotice);
            }
            _item.memberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _item.joinNeedApproval = _cursor.getInt(_cursorIndexOfJoinNeedApproval);
            _item.muteAll = _cursor.getInt(_cursorIndexOfMuteAll);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _item.extraJson = null;
            } else {
              _item.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes on each run; later re-runs reuse the query object.
          _cursor.close();
        }
      }

      // Releases the pooled query object once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<GroupEntity>> getAllGroupsIncludeInactive() {
    // Same mapping as getAllGroups but without the status filter, so groups of every status
    // appear.
    final String _sql = "SELECT * FROM im_group ORDER BY updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"im_group"}, new Callable<List<GroupEntity>>() {
      @Override
      public List<GroupEntity> call() throws Exception {
        // Opens a new cursor on each re-run; false and null mean no cursor copy and no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_id");
          final int _cursorIndexOfNotice = CursorUtil.getColumnIndexOrThrow(_cursor, "notice");
          final int _cursorIndexOfMemberCount = CursorUtil.getColumnIndexOrThrow(_cursor, "member_count");
          final int _cursorIndexOfJoinNeedApproval = CursorUtil.getColumnIndexOrThrow(_cursor, "join_need_approval");
          final int _cursorIndexOfMuteAll = CursorUtil.getColumnIndexOrThrow(_cursor, "mute_all");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<GroupEntity> _result = new ArrayList<GroupEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupEntity _item;
            _item = new GroupEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item.name = null;
            } else {
              _item.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            if (_cursor.isNull(_cursorIndexOfOwnerId)) {
              _item.ownerId = null;
            } else {
              _item.ownerId = _cursor.getString(_cursorIndexOfOwnerId);
            }
            if (_cursor.isNull(_cursorIndexOfNotice)) {
              _item.notice = null;
            } else {
              _item.notice = _cursor.getString(_cursorIndexOfNotice);
            }
            _item.memberCount = _cursor.getInt(_cursorIndexOfMemberCount);
            _item.joinNeedApproval = _cursor.getInt(_cursorIndexOfJoinNeedApproval);
            _item.muteAll = _cursor.getInt(_cursorIndexOfMuteAll);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _item.extraJson = null;
            } else {
              _item.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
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

  // Reports that this DAO uses no type converters, since every GroupEntity field is a String, int
  // or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
