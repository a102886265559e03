/*
 * Implements the group member DAO on a RoomDatabase by binding arguments into SQLite statements
 * and copying cursor rows into GroupMemberEntity objects. Each write is wrapped in
 * Completable.fromCallable, so it runs only on subscription. Each write runs its statement inside
 * a transaction that is marked successful only after the statement returns, so a throwing write is
 * rolled back. Reactive reads hand a bound RoomSQLiteQuery to RxRoom, which reruns it on every
 * im_group_member change (Flowable) or once per subscription (Single). Blocking reads run on the
 * caller's thread and release their query at once. The fixed update and delete statements are held
 * in SharedSQLiteStatement fields that the write methods acquire and release around each use.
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

import com.bratetra.chart.db.entity.GroupMemberEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Warnings are silenced class-wide for the raw generic and deprecated Room API calls below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupMemberDao_Impl implements GroupMemberDao {
  // Every query, statement and transaction in this class goes through this database. The Flowable
  // reads also use it to learn when im_group_member changes.
  private final RoomDatabase __db;

  // One adapter serves both insert and insertAll. It supplies the INSERT OR REPLACE text and the
  // bind logic for a single entity.
  private final EntityInsertionAdapter<GroupMemberEntity> __insertionAdapterOfGroupMemberEntity;

  // Each SharedSQLiteStatement hands out one reusable statement through acquire(), and release()
  // must follow. That is why every write method releases in a finally block, even when binding or
  // execution throws.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberRole;

  // Backs ensureSingleOwner. Its SQL uses the new owner id in two placeholders.
  private final SharedSQLiteStatement __preparedStmtOfEnsureSingleOwner;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMemberNickname;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMember;

  // Backs the profile update that spans all groups of a member.
  private final SharedSQLiteStatement __preparedStmtOfUpdateGroupMemberProfileWithMemberId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMembers;

  // Only builds the adapter and statement holders. The SQL strings set here must keep their
  // placeholder order in step with the bind indices in the methods below, or arguments land in the
  // wrong columns.
  public GroupMemberDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupMemberEntity = new EntityInsertionAdapter<GroupMemberEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes bind positions 1 to 7 in bind(). Adding or reordering a column
        // means changing both places together.
        return "INSERT OR REPLACE INTO `im_group_member` (`group_id`,`member_id`,`role`,`nickname`,`avatar`,`joined_at`,`updated_at`) VALUES (?,?,?,?,?,?,?)";
      }

      // Maps one entity onto the insert statement's seven placeholders in column order.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final GroupMemberEntity entity) {
        // Null strings are bound with bindNull, because bindString does not accept null.
        if (entity.groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.groupId);
        }
        if (entity.memberId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.memberId);
        }
        // role, joinedAt and updatedAt are primitives, so they are bound directly and can never be
        // written as NULL.
        statement.bindLong(3, entity.role);
        if (entity.nickname == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.nickname);
        }
        if (entity.avatar == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.avatar);
        }
        statement.bindLong(6, entity.joinedAt);
        statement.bindLong(7, entity.updatedAt);
      }
    };
    // Placeholders in order: role, updated_at, group_id, member_id. updateMemberRole binds them in
    // exactly that sequence.
    this.__preparedStmtOfUpdateMemberRole = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_group_member SET role = ?, updated_at = ? WHERE group_id = ? AND member_id = ?";
        return _query;
      }
    };
    // Example: a group has A with role 2, B with role 1 and C with role 0, and newOwnerId is B.
    // The WHERE clause matches A (an owner) and B (the new owner id). The CASE sets B to 2 and A
    // to 0, and C is untouched. A newOwnerId with no row still matches the old owners, so they all
    // drop to 0 and nobody is promoted.
    this.__preparedStmtOfEnsureSingleOwner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_group_member SET role = CASE WHEN member_id = ? THEN 2 ELSE 0 END, updated_at = ? WHERE group_id = ? AND (role = 2 OR member_id = ?)";
        return _query;
      }
    };
    // Placeholders: nickname, updated_at, group_id, member_id.
    this.__preparedStmtOfUpdateMemberNickname = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_group_member SET nickname = ?, updated_at = ? WHERE group_id = ? AND member_id = ?";
        return _query;
      }
    };
    // Placeholders: group_id, then member_id.
    this.__preparedStmtOfDeleteMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_group_member WHERE group_id = ? AND member_id = ?";
        return _query;
      }
    };
    // Placeholders: nickname, avatar, updated_at, member_id. No group filter, so it applies across
    // groups.
    this.__preparedStmtOfUpdateGroupMemberProfileWithMemberId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_group_member SET nickname = ?, avatar = ?, updated_at = ? WHERE member_id = ?";
        return _query;
      }
    };
    // A single group_id placeholder.
    this.__preparedStmtOfDeleteAllMembers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_group_member WHERE group_id = ?";
        return _query;
      }
    };
  }

  // The transaction is not strictly needed for one row, but it makes the insert a unit. If the
  // adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back.
  @Override
  public Completable insert(final GroupMemberEntity member) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Through the REPLACE adapter, an existing clashing row is deleted and this one is
          // written in its place.
          __insertionAdapterOfGroupMemberEntity.insert(member);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // The Callable is typed Void, so null is the only value it can return. Completable ignores
        // it.
        return null;
      }
    });
  }

  // The whole list goes through one transaction, so if any row fails, none of the list is kept. An
  // empty list commits an empty transaction.
  @Override
  public Completable insertAll(final List<GroupMemberEntity> members) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGroupMemberEntity.insert(members);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // The query object is acquired and bound once, when this method is called, not once per
  // subscription. Every emission reuses the same bound arguments.
  @Override
  public Flowable<List<GroupMemberEntity>> getMembersByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? ORDER BY role DESC, joined_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null groupId binds NULL, and group_id = NULL is never true in SQL, so that stream emits
    // empty lists.
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // false means the query is not wrapped in its own transaction. The table array names the
    // tables whose changes make RxRoom run the callable again.
    return RxRoom.createFlowable(__db, false, new String[] {"im_group_member"}, new Callable<List<GroupMemberEntity>>() {
      @Override
      public List<GroupMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the column order of SELECT * does not
          // matter. A missing column throws instead of reading the wrong field.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is presized from the row count. No matching rows gives an empty list, never
          // null.
          final List<GroupMemberEntity> _result = new ArrayList<GroupMemberEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMemberEntity _item;
            _item = new GroupMemberEntity();
            // Each nullable string column is checked with isNull first, so a NULL in the table
            // becomes a null field rather than a string.
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _item.memberId = null;
            } else {
              _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _item.role = _cursor.getInt(_cursorIndexOfRole);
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
            _item.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          // A fresh list is built on every run, so one emission's list is not changed by later
          // ones.
          return _result;
        } finally {
          // Only the cursor is closed here. The bound query stays alive for the next rerun.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage collected, since the
      // Flowable may rerun it any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The blocking variant acquires, runs and releases its query within one call.
  @Override
  public List<GroupMemberEntity> getMembersByGroupIdSync(final String groupId) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? ORDER BY role DESC, joined_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // Throws if called inside a suspending transaction, where a blocking query would not run on
    // that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Room's query path also refuses main-thread calls unless the database was built to allow
    // them.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<GroupMemberEntity> _result = new ArrayList<GroupMemberEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GroupMemberEntity _item;
        _item = new GroupMemberEntity();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _item.memberId = null;
        } else {
          _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _item.role = _cursor.getInt(_cursorIndexOfRole);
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
        _item.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
        _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is released straight after the cursor closes, because nothing reuses it.
      _statement.release();
    }
  }

  // Same count as getMemberCountSync, but deferred: each subscription runs the query again on the
  // same bound statement.
  @Override
  public Single<Integer> getMemberCount(final String groupId) {
    final String _sql = "SELECT COUNT(*) FROM im_group_member WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // createSingle turns a thrown exception into an onError for the subscriber.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) returns one row even when no members match, for example 0 for an unknown
          // group, so the error below only fires if no row comes back at all.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an absent value becomes an EmptyResultSetException
          // carrying the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalization rather than after the first run, so a resubscription finds the
      // statement still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Unlike the Single variant, an empty cursor falls back to 0 rather than an error.
  @Override
  public int getMemberCountSync(final String groupId) {
    final String _sql = "SELECT COUNT(*) FROM im_group_member WHERE group_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Placeholders are bound group then member, in the order they appear in the SQL.
  @Override
  public Single<GroupMemberEntity> getMember(final String groupId, final String memberId) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? AND member_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    return RxRoom.createSingle(new Callable<GroupMemberEntity>() {
      @Override
      public GroupMemberEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final GroupMemberEntity _result;
          // Only the first row is read. LIMIT 1 already keeps the cursor at most one row long.
          if (_cursor.moveToFirst()) {
            _result = new GroupMemberEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _result.memberId = null;
            } else {
              _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _result.role = _cursor.getInt(_cursorIndexOfRole);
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
            _result.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
            _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          } else {
            _result = null;
          }
          // A missing member reaches subscribers as EmptyResultSetException through onError, not
          // as a null item.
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

  // Runs on the calling thread. If either argument is null, its comparison is never true, so the
  // result is false.
  @Override
  public boolean isMemberExists(final String groupId, final String memberId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM im_group_member WHERE group_id = ? AND member_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // EXISTS yields the integer 1 or 0. For example, a matching row gives 1, which becomes
        // true.
        _result = _tmp != 0;
      } else {
        // Not reached for EXISTS, which always returns one row. It keeps the result definite if
        // the cursor were empty.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Throws EmptyResultSetException through the Single when the group has no role-2 row.
  @Override
  public Single<GroupMemberEntity> getGroupOwner(final String groupId) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? AND role = 2 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return RxRoom.createSingle(new Callable<GroupMemberEntity>() {
      @Override
      public GroupMemberEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final GroupMemberEntity _result;
          // With no ORDER BY, if several owner rows exist, the first row SQLite returns is the one
          // mapped.
          if (_cursor.moveToFirst()) {
            _result = new GroupMemberEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _result.memberId = null;
            } else {
              _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _result.role = _cursor.getInt(_cursorIndexOfRole);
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
            _result.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
            _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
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

  // Emits an empty list when the group has no admins, never an error. Row order is whatever SQLite
  // returns, since the query has no ORDER BY.
  @Override
  public Flowable<List<GroupMemberEntity>> getGroupAdmins(final String groupId) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? AND role = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"im_group_member"}, new Callable<List<GroupMemberEntity>>() {
      @Override
      public List<GroupMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<GroupMemberEntity> _result = new ArrayList<GroupMemberEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMemberEntity _item;
            _item = new GroupMemberEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _item.memberId = null;
            } else {
              _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _item.role = _cursor.getInt(_cursorIndexOfRole);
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
            _item.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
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

  // The bind order follows the SQL: SET values first, then the WHERE keys. The row count from
  // executeUpdateDelete is discarded, so updating a missing member still completes normally.
  @Override
  public Completable updateMemberRole(final String groupId, final String memberId, final int role, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberRole.acquire();
        int _argIndex = 1;
        // The int role widens to a long for bindLong, and SQLite stores it as an integer.
        _stmt.bindLong(_argIndex, role);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 4;
        if (memberId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, memberId);
        }
        // The two finally blocks split the work. The inner one ends the transaction, rolling back
        // if execution threw. The outer one returns the statement to its holder even if
        // beginTransaction itself throws.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateMemberRole.release(_stmt);
        }
        return null;
      }
    });
  }

  // Running the single UPDATE inside a transaction means readers see either the old owners or the
  // new owner, never a state in between.
  @Override
  public Completable ensureSingleOwner(final String groupId, final String newOwnerId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEnsureSingleOwner.acquire();
        int _argIndex = 1;
        // newOwnerId fills placeholder 1 for the CASE test and placeholder 4 for the WHERE test,
        // so both null checks must stay identical.
        if (newOwnerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newOwnerId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 4;
        if (newOwnerId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, newOwnerId);
        }
        try {
          __db.beginTransaction();
          try {
            // One statement does both demotion and promotion, so there is no window in which the
            // group has two owners or none.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfEnsureSingleOwner.release(_stmt);
        }
        return null;
      }
    });
  }

  // A null nickname binds NULL and clears the stored nickname. updated_at is set even when the new
  // nickname equals the old one.
  @Override
  public Completable updateMemberNickname(final String groupId, final String memberId, final String nickname, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMemberNickname.acquire();
        int _argIndex = 1;
        if (nickname == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickname);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 4;
        if (memberId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, memberId);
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
          __preparedStmtOfUpdateMemberNickname.release(_stmt);
        }
        return null;
      }
    });
  }

  // Removes at most the one row of the pair. Any Flowable watching im_group_member re-emits after
  // the commit.
  @Override
  public Completable deleteMember(final String groupId, final String memberId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMember.acquire();
        int _argIndex = 1;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
        }
        _argIndex = 2;
        if (memberId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, memberId);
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
          __preparedStmtOfDeleteMember.release(_stmt);
        }
        return null;
      }
    });
  }

  // Returns null instead of throwing when the member has no row. Example: rows with updated_at 100
  // in one group and 250 in another return the second row.
  @Override
  public GroupMemberEntity fetchGroupMemberProfileWithMemberId(final String memberId) {
    final String _sql = "SELECT * FROM im_group_member WHERE member_id = ? ORDER BY updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (memberId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, memberId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final GroupMemberEntity _result;
      // LIMIT 1 with updated_at DESC makes the first cursor row the newest one.
      if (_cursor.moveToFirst()) {
        _result = new GroupMemberEntity();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfMemberId)) {
          _result.memberId = null;
        } else {
          _result.memberId = _cursor.getString(_cursorIndexOfMemberId);
        }
        _result.role = _cursor.getInt(_cursorIndexOfRole);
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
        _result.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Nickname and avatar are both overwritten. Passing null for either one clears that field in
  // every group row of the member.
  @Override
  public Completable updateGroupMemberProfileWithMemberId(final String memberId, final String nickname, final String avatar, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateGroupMemberProfileWithMemberId.acquire();
        int _argIndex = 1;
        if (nickname == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickname);
        }
        _argIndex = 2;
        if (avatar == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, avatar);
        }
        _argIndex = 3;
        // Placeholder 3 is updated_at, because the SQL lists nickname and avatar before it.
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 4;
        if (memberId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, memberId);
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
          __preparedStmtOfUpdateGroupMemberProfileWithMemberId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Deletes every row for the group, the owner's row included. A null groupId binds NULL and
  // matches nothing.
  @Override
  public Completable deleteAllMembers(final String groupId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMembers.acquire();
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
          __preparedStmtOfDeleteAllMembers.release(_stmt);
        }
        return null;
      }
    });
  }

  // The keyword is bound as a value and joined to % inside SQL, so its text is matched, not parsed
  // as SQL. Example: keyword ab matches nickname tabby or member id ab01.
  @Override
  public Flowable<List<GroupMemberEntity>> searchMembers(final String groupId, final String keyword) {
    final String _sql = "SELECT * FROM im_group_member WHERE group_id = ? AND (nickname LIKE '%' || ? || '%' OR member_id LIKE '%' || ? || '%')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The keyword appears twice in the SQL, once for nickname and once for member_id, so it is
    // bound to placeholders 2 and 3.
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
    return RxRoom.createFlowable(__db, false, new String[] {"im_group_member"}, new Callable<List<GroupMemberEntity>>() {
      @Override
      public List<GroupMemberEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfMemberId = CursorUtil.getColumnIndexOrThrow(_cursor, "member_id");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "joined_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The result comes in SQLite's row order, since the search has no ORDER BY.
          final List<GroupMemberEntity> _result = new ArrayList<GroupMemberEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GroupMemberEntity _item;
            _item = new GroupMemberEntity();
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfMemberId)) {
              _item.memberId = null;
            } else {
              _item.memberId = _cursor.getString(_cursorIndexOfMemberId);
            }
            _item.role = _cursor.getInt(_cursorIndexOfRole);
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
            _item.joinedAt = _cursor.getLong(_cursorIndexOfJoinedAt);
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

  // No type converters are needed, because every mapped column is a string, an int or a long. The
  // returned list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
