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

import com.bratetra.chart.db.entity.ConversationEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl implements ConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ConversationEntity> __insertionAdapterOfConversationEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversationId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPeerKeyId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageExceptPreview;

  private final SharedSQLiteStatement __preparedStmtOfClearUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfIncrementUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfDecrementUnreadCount;

  private final SharedSQLiteStatement __preparedStmtOfSetTop;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAvatar;

  public ConversationDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversationEntity = new EntityInsertionAdapter<ConversationEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `im_conversation` (`conversation_id`,`type`,`peer_key_id`,`title`,`avatar`,`pinned`,`mute`,`draft`,`unread_count`,`last_msg_id`,`last_msg_preview`,`last_msg_json`,`last_ts`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ConversationEntity entity) {
        if (entity.conversationId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.conversationId);
        }
        statement.bindLong(2, entity.type);
        if (entity.peerKeyId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.peerKeyId);
        }
        if (entity.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.title);
        }
        if (entity.avatar == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.avatar);
        }
        statement.bindLong(6, entity.pinned);
        statement.bindLong(7, entity.mute);
        if (entity.draft == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.draft);
        }
        statement.bindLong(9, entity.unreadCount);
        if (entity.lastMsgId == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.lastMsgId);
        }
        if (entity.lastMsgPreview == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.lastMsgPreview);
        }
        if (entity.lastMsgJson == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.lastMsgJson);
        }
        statement.bindLong(13, entity.lastTs);
        statement.bindLong(14, entity.updatedAt);
      }
    };
    this.__preparedStmtOfDeleteByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_conversation WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPeerKeyId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_conversation WHERE peer_key_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET last_msg_id = ?, last_msg_preview = ?, last_msg_json = ?, last_ts = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageExceptPreview = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET last_msg_id = ?, last_ts = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET unread_count = 0, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET unread_count = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfIncrementUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET unread_count = unread_count + 1, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementUnreadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET unread_count = MAX(unread_count - 1, 0), updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET pinned = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET title = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAvatar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_conversation SET avatar = ?, updated_at = ? WHERE conversation_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final ConversationEntity conversation) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConversationEntity.insert(conversation);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Flowable<List<ConversationEntity>> getAllConversations() {
    final String _sql = "SELECT * FROM im_conversation ORDER BY pinned DESC, last_ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"im_conversation"}, new Callable<List<ConversationEntity>>() {
      @Override
      public List<ConversationEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPeerKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "peer_key_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfLastMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_preview");
          final int _cursorIndexOfLastMsgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_json");
          final int _cursorIndexOfLastTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ts");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final List<ConversationEntity> _result = new ArrayList<ConversationEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ConversationEntity _item;
            _item = new ConversationEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfPeerKeyId)) {
              _item.peerKeyId = null;
            } else {
              _item.peerKeyId = _cursor.getString(_cursorIndexOfPeerKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _item.avatar = null;
            } else {
              _item.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.pinned = _cursor.getInt(_cursorIndexOfPinned);
            _item.mute = _cursor.getInt(_cursorIndexOfMute);
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _item.draft = null;
            } else {
              _item.draft = _cursor.getString(_cursorIndexOfDraft);
            }
            _item.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
              _item.lastMsgId = null;
            } else {
              _item.lastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfLastMsgPreview)) {
              _item.lastMsgPreview = null;
            } else {
              _item.lastMsgPreview = _cursor.getString(_cursorIndexOfLastMsgPreview);
            }
            if (_cursor.isNull(_cursorIndexOfLastMsgJson)) {
              _item.lastMsgJson = null;
            } else {
              _item.lastMsgJson = _cursor.getString(_cursorIndexOfLastMsgJson);
            }
            _item.lastTs = _cursor.getLong(_cursorIndexOfLastTs);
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
  public Single<ConversationEntity> getConversationById(final String conversationId) {
    final String _sql = "SELECT * FROM im_conversation WHERE conversation_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createSingle(new Callable<ConversationEntity>() {
      @Override
      public ConversationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPeerKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "peer_key_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
          final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
          final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
          final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
          final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
          final int _cursorIndexOfLastMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_preview");
          final int _cursorIndexOfLastMsgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_json");
          final int _cursorIndexOfLastTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ts");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final ConversationEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new ConversationEntity();
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _result.conversationId = null;
            } else {
              _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfPeerKeyId)) {
              _result.peerKeyId = null;
            } else {
              _result.peerKeyId = _cursor.getString(_cursorIndexOfPeerKeyId);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _result.avatar = null;
            } else {
              _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.pinned = _cursor.getInt(_cursorIndexOfPinned);
            _result.mute = _cursor.getInt(_cursorIndexOfMute);
            if (_cursor.isNull(_cursorIndexOfDraft)) {
              _result.draft = null;
            } else {
              _result.draft = _cursor.getString(_cursorIndexOfDraft);
            }
            _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
              _result.lastMsgId = null;
            } else {
              _result.lastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfLastMsgPreview)) {
              _result.lastMsgPreview = null;
            } else {
              _result.lastMsgPreview = _cursor.getString(_cursorIndexOfLastMsgPreview);
            }
            if (_cursor.isNull(_cursorIndexOfLastMsgJson)) {
              _result.lastMsgJson = null;
            } else {
              _result.lastMsgJson = _cursor.getString(_cursorIndexOfLastMsgJson);
            }
            _result.lastTs = _cursor.getLong(_cursorIndexOfLastTs);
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

  @Override
  public ConversationEntity getConversationByIdSync(final String conversationId) {
    final String _sql = "SELECT * FROM im_conversation WHERE conversation_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPeerKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "peer_key_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
      final int _cursorIndexOfLastMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_preview");
      final int _cursorIndexOfLastMsgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_json");
      final int _cursorIndexOfLastTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ts");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final ConversationEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ConversationEntity();
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null;
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfPeerKeyId)) {
          _result.peerKeyId = null;
        } else {
          _result.peerKeyId = _cursor.getString(_cursorIndexOfPeerKeyId);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.pinned = _cursor.getInt(_cursorIndexOfPinned);
        _result.mute = _cursor.getInt(_cursorIndexOfMute);
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _result.draft = null;
        } else {
          _result.draft = _cursor.getString(_cursorIndexOfDraft);
        }
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _result.lastMsgId = null;
        } else {
          _result.lastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgPreview)) {
          _result.lastMsgPreview = null;
        } else {
          _result.lastMsgPreview = _cursor.getString(_cursorIndexOfLastMsgPreview);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgJson)) {
          _result.lastMsgJson = null;
        } else {
          _result.lastMsgJson = _cursor.getString(_cursorIndexOfLastMsgJson);
        }
        _result.lastTs = _cursor.getLong(_cursorIndexOfLastTs);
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

  @Override
  public ConversationEntity getConversationByPeerKeyIdSync(final String peerKeyId) {
    final String _sql = "SELECT * FROM im_conversation WHERE peer_key_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (peerKeyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, peerKeyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPeerKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "peer_key_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned");
      final int _cursorIndexOfMute = CursorUtil.getColumnIndexOrThrow(_cursor, "mute");
      final int _cursorIndexOfDraft = CursorUtil.getColumnIndexOrThrow(_cursor, "draft");
      final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unread_count");
      final int _cursorIndexOfLastMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_id");
      final int _cursorIndexOfLastMsgPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_preview");
      final int _cursorIndexOfLastMsgJson = CursorUtil.getColumnIndexOrThrow(_cursor, "last_msg_json");
      final int _cursorIndexOfLastTs = CursorUtil.getColumnIndexOrThrow(_cursor, "last_ts");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final ConversationEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new ConversationEntity();
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null;
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfPeerKeyId)) {
          _result.peerKeyId = null;
        } else {
          _result.peerKeyId = _cursor.getString(_cursorIndexOfPeerKeyId);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _result.avatar = null;
        } else {
          _result.avatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.pinned = _cursor.getInt(_cursorIndexOfPinned);
        _result.mute = _cursor.getInt(_cursorIndexOfMute);
        if (_cursor.isNull(_cursorIndexOfDraft)) {
          _result.draft = null;
        } else {
          _result.draft = _cursor.getString(_cursorIndexOfDraft);
        }
        _result.unreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
        if (_cursor.isNull(_cursorIndexOfLastMsgId)) {
          _result.lastMsgId = null;
        } else {
          _result.lastMsgId = _cursor.getString(_cursorIndexOfLastMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgPreview)) {
          _result.lastMsgPreview = null;
        } else {
          _result.lastMsgPreview = _cursor.getString(_cursorIndexOfLastMsgPreview);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgJson)) {
          _result.lastMsgJson = null;
        } else {
          _result.lastMsgJson = _cursor.getString(_cursorIndexOfLastMsgJson);
        }
        _result.lastTs = _cursor.getLong(_cursorIndexOfLastTs);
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

  @Override
  public Completable deleteByConversationId(final String conversationId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationId.acquire();
        int _argIndex = 1;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfDeleteByConversationId.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable deleteByPeerKeyId(final String peerKeyId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPeerKeyId.acquire();
        int _argIndex = 1;
        if (peerKeyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, peerKeyId);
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
          __preparedStmtOfDeleteByPeerKeyId.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateLastMessage(final String conversationId, final String lastMsgId, final String lastMsgPreview, final String lastMsgJson, final long lastTs, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessage.acquire();
        int _argIndex = 1;
        if (lastMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgId);
        }
        _argIndex = 2;
        if (lastMsgPreview == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgPreview);
        }
        _argIndex = 3;
        if (lastMsgJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgJson);
        }
        _argIndex = 4;
        _stmt.bindLong(_argIndex, lastTs);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 6;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfUpdateLastMessage.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateLastMessageExceptPreview(final String conversationId, final String lastMsgId, final long lastTs, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageExceptPreview.acquire();
        int _argIndex = 1;
        if (lastMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, lastMsgId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, lastTs);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 4;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfUpdateLastMessageExceptPreview.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable clearUnreadCount(final String conversationId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearUnreadCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfClearUnreadCount.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateUnreadCount(final String conversationId, final int unreadCount, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnreadCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, unreadCount);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfUpdateUnreadCount.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable incrementUnreadCount(final String conversationId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementUnreadCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfIncrementUnreadCount.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable decrementUnreadCount(final String conversationId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementUnreadCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfDecrementUnreadCount.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable setTop(final String conversationId, final int pinned, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTop.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, pinned);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfSetTop.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateTitle(final String conversationId, final String title, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTitle.acquire();
        int _argIndex = 1;
        if (title == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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
          __preparedStmtOfUpdateTitle.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public Completable updateAvatar(final String conversationId, final String avatar, final long updatedAt) {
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
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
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

  @Override
  public Single<Integer> getTotalUnreadCount() {
    final String _sql = "SELECT COALESCE(SUM(unread_count), 0) FROM im_conversation";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
