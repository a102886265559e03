/*
 * Implements MessageDao over a RoomDatabase, turning each declared query into bound SQLite
 * statements and mapping cursor rows back into MessageEntity objects. The constructor builds one
 * insertion adapter and one reusable statement for each update or delete. Each write method
 * acquires its statement inside a Completable, binds arguments in the order of the ? placeholders,
 * runs it in a transaction and releases it. Read methods take a pooled RoomSQLiteQuery, bind the
 * argument before returning, and copy every column by name into a new entity. The Flowable read
 * runs again when im_message changes, so writes made here refresh the conversation list.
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

import com.bratetra.chart.db.entity.MessageEntity;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the database handle and the statement holders, all created once in the constructor
 * and reused by every later call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // Every statement, transaction and cursor in this class goes through this database, and the Rx
  // wrappers also use it to watch im_message for changes.
  private final RoomDatabase __db;

  // Writes whole MessageEntity rows with INSERT OR REPLACE. It is shared by insert and insertAll,
  // which differ only in passing one entity or a list.
  private final EntityInsertionAdapter<MessageEntity> __insertionAdapterOfMessageEntity;

  // Each holder keeps one compiled write statement. acquire hands it out, or builds a new one if
  // another call is using it, and release makes it available again, so every acquire below is
  // paired with a release in a finally block. The methods rebind every placeholder on each use, so
  // no value from an earlier call carries over.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByConversationId;

  // Holder for deleteByMsgId's statement. Like the other holders below, it is created once per DAO
  // instance and shared by every call of its method.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMsgId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByServerMsgId;

  private final SharedSQLiteStatement __preparedStmtOfRecallMessage;

  private final SharedSQLiteStatement __preparedStmtOfRecallMessageByServerMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageStatusByServerMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateServerMsgId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLocalPath;

  // Builds all holders eagerly but compiles nothing yet; each holder calls createQuery only when
  // its SQL is first needed.
  public MessageDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageEntity = new EntityInsertionAdapter<MessageEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes below: msg_id is 1, server_msg_id is 7,
        // status is 9 and updated_at is 17. Adding or reordering a column means renumbering every
        // bind call.
        return "INSERT OR REPLACE INTO `im_message` (`msg_id`,`conversation_id`,`sender_id`,`client_ts`,`server_ts`,`server_seq`,`server_msg_id`,`type`,`status`,`body`,`body_json`,`local_path`,`remote_url`,`extra_json`,`edited`,`recalled`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final MessageEntity entity) {
        // Nullable String fields are written as SQL NULL when the entity holds null, so all 17
        // placeholders are filled for every row.
        if (entity.msgId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.msgId);
        }
        if (entity.conversationId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.conversationId);
        }
        if (entity.senderId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.senderId);
        }
        statement.bindLong(4, entity.clientTs);
        statement.bindLong(5, entity.serverTs);
        statement.bindLong(6, entity.serverSeq);
        if (entity.serverMsgId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.serverMsgId);
        }
        statement.bindLong(8, entity.type);
        statement.bindLong(9, entity.status);
        if (entity.body == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.body);
        }
        if (entity.bodyJson == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.bodyJson);
        }
        if (entity.localPath == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.localPath);
        }
        if (entity.remoteUrl == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.remoteUrl);
        }
        if (entity.extraJson == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.extraJson);
        }
        // edited and recalled are stored as integer flags. recallMessage later sets recalled to 1
        // in place, but inserting the same message again replaces the row with whatever these
        // fields hold.
        statement.bindLong(15, entity.edited);
        statement.bindLong(16, entity.recalled);
        statement.bindLong(17, entity.updatedAt);
      }
    };
    // Statement for deleteByConversationId, which removes every message of one conversation in a
    // single statement.
    this.__preparedStmtOfDeleteByConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_message WHERE conversation_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_message WHERE msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByServerMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM im_message WHERE server_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecallMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // status 6 and recalled 1 are literals in the SQL, so only updated_at at index 1 and
        // msg_id at index 2 are bound.
        final String _query = "UPDATE im_message SET recalled = 1, status = 6, updated_at = ? WHERE msg_id = ?";
        return _query;
      }
    };
    // Same recall statement keyed on server_msg_id, with updated_at bound at index 1 and the
    // server id at index 2.
    this.__preparedStmtOfRecallMessageByServerMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_message SET recalled = 1, status = 6, updated_at = ? WHERE server_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order is status, updated_at, msg_id, which is the order in which
        // updateMessageStatus binds them.
        final String _query = "UPDATE im_message SET status = ?, updated_at = ? WHERE msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageStatusByServerMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_message SET status = ?, updated_at = ? WHERE server_msg_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateServerMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only server_msg_id and updated_at change and msg_id stays as given, so once this runs
        // the row can be found by either id.
        final String _query = "UPDATE im_message SET server_msg_id = ?, updated_at = ? WHERE msg_id = ?";
        return _query;
      }
    };
    // The placeholders are local_path, updated_at, msg_id, matching updateLocalPath's bind order.
    this.__preparedStmtOfUpdateLocalPath = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE im_message SET local_path = ?, updated_at = ? WHERE msg_id = ?";
        return _query;
      }
    };
  }

  // Nothing touches the database until the Completable is subscribed. Each subscription runs the
  // insert again, and REPLACE gives the same final row every time.
  @Override
  public Completable insert(final MessageEntity message) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction wraps the single insert so that an exception skips
        // setTransactionSuccessful, and endTransaction then rolls back instead of committing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(message);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // Callable<Void> can only return null; Completable.fromCallable ignores the value and just
        // completes.
        return null;
      }
    });
  }

  // All entities are written inside one transaction, so either the whole list lands or, if any
  // insert throws, none of it does. An empty list commits nothing.
  @Override
  public Completable insertAll(final List<MessageEntity> messages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMessageEntity.insert(messages);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // The query object is acquired and bound once here, not once per emission, so every run of the
  // Flowable reuses the same conversationId.
  @Override
  public Flowable<List<MessageEntity>> getMessagesByConversationId(final String conversationId) {
    final String _sql = "SELECT * FROM im_message WHERE conversation_id = ? ORDER BY client_ts ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null conversationId is bound as NULL. conversation_id = NULL is never true in SQL, so in
    // that case the Flowable emits only empty lists.
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // false means the read is not wrapped in a transaction. The table array tells Room to run the
    // callable again and emit a new list whenever im_message is invalidated, for example after any
    // insert, update or delete made through the methods below.
    return RxRoom.createFlowable(__db, false, new String[] {"im_message"}, new Callable<List<MessageEntity>>() {
      @Override
      public List<MessageEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run rather than assumed, so SELECT *
          // still maps correctly if the table's column order differs. A missing column throws at
          // this point.
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientTs = CursorUtil.getColumnIndexOrThrow(_cursor, "client_ts");
          final int _cursorIndexOfServerTs = CursorUtil.getColumnIndexOrThrow(_cursor, "server_ts");
          final int _cursorIndexOfServerSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_seq");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "body_json");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
          final int _cursorIndexOfRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // getCount sizes the list up front. For example, a conversation with 40 rows yields a
          // list of exactly 40 entities in ascending client_ts order.
          final List<MessageEntity> _result = new ArrayList<MessageEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MessageEntity _item;
            _item = new MessageEntity();
            // Each nullable text column is checked with isNull before reading, so a stored NULL
            // stays null in the entity.
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _item.msgId = null;
            } else {
              _item.msgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _item.conversationId = null;
            } else {
              _item.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _item.senderId = null;
            } else {
              _item.senderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            // Numeric columns are read without a null check. Cursor getLong and getInt return 0
            // for NULL, so a missing timestamp arrives as 0.
            _item.clientTs = _cursor.getLong(_cursorIndexOfClientTs);
            _item.serverTs = _cursor.getLong(_cursorIndexOfServerTs);
            _item.serverSeq = _cursor.getLong(_cursorIndexOfServerSeq);
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _item.serverMsgId = null;
            } else {
              _item.serverMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _item.body = null;
            } else {
              _item.body = _cursor.getString(_cursorIndexOfBody);
            }
            if (_cursor.isNull(_cursorIndexOfBodyJson)) {
              _item.bodyJson = null;
            } else {
              _item.bodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _item.localPath = null;
            } else {
              _item.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _item.remoteUrl = null;
            } else {
              _item.remoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _item.extraJson = null;
            } else {
              _item.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _item.edited = _cursor.getInt(_cursorIndexOfEdited);
            _item.recalled = _cursor.getInt(_cursorIndexOfRecalled);
            _item.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including runs that end by throwing during mapping.
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage-collected, because the
      // Flowable may run it again at any time while it is subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // As in the Flowable read, the query is bound at call time, but here it runs once per
  // subscription and yields one value or one error.
  @Override
  public Single<MessageEntity> getLastMessage(final String conversationId) {
    final String _sql = "SELECT * FROM im_message WHERE conversation_id = ? ORDER BY client_ts DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    return RxRoom.createSingle(new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientTs = CursorUtil.getColumnIndexOrThrow(_cursor, "client_ts");
          final int _cursorIndexOfServerTs = CursorUtil.getColumnIndexOrThrow(_cursor, "server_ts");
          final int _cursorIndexOfServerSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_seq");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "body_json");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
          final int _cursorIndexOfRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final MessageEntity _result;
          // moveToFirst is false when the conversation has no rows. Otherwise DESC with LIMIT 1
          // leaves the row with the largest client_ts: of rows with client_ts 100, 250 and 180,
          // the 250 row is returned.
          if (_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _result.msgId = null;
            } else {
              _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _result.conversationId = null;
            } else {
              _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _result.senderId = null;
            } else {
              _result.senderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            _result.clientTs = _cursor.getLong(_cursorIndexOfClientTs);
            _result.serverTs = _cursor.getLong(_cursorIndexOfServerTs);
            _result.serverSeq = _cursor.getLong(_cursorIndexOfServerSeq);
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _result.serverMsgId = null;
            } else {
              _result.serverMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            if (_cursor.isNull(_cursorIndexOfBodyJson)) {
              _result.bodyJson = null;
            } else {
              _result.bodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _result.remoteUrl = null;
            } else {
              _result.remoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _result.extraJson = null;
            } else {
              _result.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _result.edited = _cursor.getInt(_cursorIndexOfEdited);
            _result.recalled = _cursor.getInt(_cursorIndexOfRecalled);
            _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
          } else {
            _result = null;
          }
          // An RxJava Single cannot emit null, so an empty result becomes an
          // EmptyResultSetException, carrying the SQL text, delivered to onError. Callers detect
          // an empty conversation by handling that error.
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

  // Runs on the calling thread and returns null for a conversation with no rows or a null id,
  // where getLastMessage signals an error instead.
  @Override
  public MessageEntity getLastMessageSync(final String conversationId) {
    final String _sql = "SELECT * FROM im_message WHERE conversation_id = ? ORDER BY client_ts DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (conversationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, conversationId);
    }
    // A Room check that fails when called from within a suspending transaction, where this
    // blocking query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
      final int _cursorIndexOfClientTs = CursorUtil.getColumnIndexOrThrow(_cursor, "client_ts");
      final int _cursorIndexOfServerTs = CursorUtil.getColumnIndexOrThrow(_cursor, "server_ts");
      final int _cursorIndexOfServerSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_seq");
      final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "body_json");
      final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
      final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
      final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
      final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
      final int _cursorIndexOfRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final MessageEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new MessageEntity();
        if (_cursor.isNull(_cursorIndexOfMsgId)) {
          _result.msgId = null;
        } else {
          _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
        }
        if (_cursor.isNull(_cursorIndexOfConversationId)) {
          _result.conversationId = null;
        } else {
          _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
        }
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _result.senderId = null;
        } else {
          _result.senderId = _cursor.getString(_cursorIndexOfSenderId);
        }
        _result.clientTs = _cursor.getLong(_cursorIndexOfClientTs);
        _result.serverTs = _cursor.getLong(_cursorIndexOfServerTs);
        _result.serverSeq = _cursor.getLong(_cursorIndexOfServerSeq);
        if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
          _result.serverMsgId = null;
        } else {
          _result.serverMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
        }
        _result.type = _cursor.getInt(_cursorIndexOfType);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _result.body = null;
        } else {
          _result.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfBodyJson)) {
          _result.bodyJson = null;
        } else {
          _result.bodyJson = _cursor.getString(_cursorIndexOfBodyJson);
        }
        if (_cursor.isNull(_cursorIndexOfLocalPath)) {
          _result.localPath = null;
        } else {
          _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
        }
        if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
          _result.remoteUrl = null;
        } else {
          _result.remoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
        }
        if (_cursor.isNull(_cursorIndexOfExtraJson)) {
          _result.extraJson = null;
        } else {
          _result.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
        }
        _result.edited = _cursor.getInt(_cursorIndexOfEdited);
        _result.recalled = _cursor.getInt(_cursorIndexOfRecalled);
        _result.updatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed here because, unlike in the Rx reads,
      // nothing runs the statement again after this call returns.
      _cursor.close();
      _statement.release();
    }
  }

  // Matches on msg_id only, never on server_msg_id. An empty result fails the Single with
  // EmptyResultSetException, as in getLastMessage.
  @Override
  public Single<MessageEntity> getMessageById(final String msgId) {
    final String _sql = "SELECT * FROM im_message WHERE msg_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    return RxRoom.createSingle(new Callable<MessageEntity>() {
      @Override
      public MessageEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_id");
          final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_id");
          final int _cursorIndexOfClientTs = CursorUtil.getColumnIndexOrThrow(_cursor, "client_ts");
          final int _cursorIndexOfServerTs = CursorUtil.getColumnIndexOrThrow(_cursor, "server_ts");
          final int _cursorIndexOfServerSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "server_seq");
          final int _cursorIndexOfServerMsgId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_msg_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfBodyJson = CursorUtil.getColumnIndexOrThrow(_cursor, "body_json");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "local_path");
          final int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_url");
          final int _cursorIndexOfExtraJson = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_json");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
          final int _cursorIndexOfRecalled = CursorUtil.getColumnIndexOrThrow(_cursor, "recalled");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final MessageEntity _result;
          if (_cursor.moveToFirst()) {
            _result = new MessageEntity();
            if (_cursor.isNull(_cursorIndexOfMsgId)) {
              _result.msgId = null;
            } else {
              _result.msgId = _cursor.getString(_cursorIndexOfMsgId);
            }
            if (_cursor.isNull(_cursorIndexOfConversationId)) {
              _result.conversationId = null;
            } else {
              _result.conversationId = _cursor.getString(_cursorIndexOfConversationId);
            }
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _result.senderId = null;
            } else {
              _result.senderId = _cursor.getString(_cursorIndexOfSenderId);
            }
            _result.clientTs = _cursor.getLong(_cursorIndexOfClientTs);
            _result.serverTs = _cursor.getLong(_cursorIndexOfServerTs);
            _result.serverSeq = _cursor.getLong(_cursorIndexOfServerSeq);
            if (_cursor.isNull(_cursorIndexOfServerMsgId)) {
              _result.serverMsgId = null;
            } else {
              _result.serverMsgId = _cursor.getString(_cursorIndexOfServerMsgId);
            }
            _result.type = _cursor.getInt(_cursorIndexOfType);
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            if (_cursor.isNull(_cursorIndexOfBody)) {
              _result.body = null;
            } else {
              _result.body = _cursor.getString(_cursorIndexOfBody);
            }
            if (_cursor.isNull(_cursorIndexOfBodyJson)) {
              _result.bodyJson = null;
            } else {
              _result.bodyJson = _cursor.getString(_cursorIndexOfBodyJson);
            }
            if (_cursor.isNull(_cursorIndexOfLocalPath)) {
              _result.localPath = null;
            } else {
              _result.localPath = _cursor.getString(_cursorIndexOfLocalPath);
            }
            if (_cursor.isNull(_cursorIndexOfRemoteUrl)) {
              _result.remoteUrl = null;
            } else {
              _result.remoteUrl = _cursor.getString(_cursorIndexOfRemoteUrl);
            }
            if (_cursor.isNull(_cursorIndexOfExtraJson)) {
              _result.extraJson = null;
            } else {
              _result.extraJson = _cursor.getString(_cursorIndexOfExtraJson);
            }
            _result.edited = _cursor.getInt(_cursorIndexOfEdited);
            _result.recalled = _cursor.getInt(_cursorIndexOfRecalled);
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

  // Removes every message of the conversation. Zero matching rows is not an error, and the
  // Completable completes normally.
  @Override
  public Completable deleteByConversationId(final String conversationId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside the callable, so it is held only while this
        // subscription runs, not between the method call and subscribe.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConversationId.acquire();
        int _argIndex = 1;
        if (conversationId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, conversationId);
        }
        // There are two nested finally blocks. The inner one ends the transaction, which commits
        // only if executeUpdateDelete returned. The outer one always releases the statement, even
        // when beginTransaction throws.
        try {
          __db.beginTransaction();
          try {
            // The count of affected rows is discarded, so the Completable completes the same way
            // whether zero or many rows matched.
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

  // Deletes by msg_id only. A row whose msg_id differs from the passed value stays even if its
  // server_msg_id equals it; deleteByServerMsgId covers that case.
  @Override
  public Completable deleteByMsgId(final String msgId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMsgId.acquire();
        int _argIndex = 1;
        if (msgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfDeleteByMsgId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Deletes every row whose server_msg_id matches. Rows whose server_msg_id is still NULL are
  // never matched, even when a null argument is passed.
  @Override
  public Completable deleteByServerMsgId(final String serverMsgId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByServerMsgId.acquire();
        int _argIndex = 1;
        if (serverMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serverMsgId);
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
          __preparedStmtOfDeleteByServerMsgId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Blocking lookup that selects only conversation_id, so the value is read from column 0 rather
  // than by name.
  @Override
  public String getConversationIdByServerMsgIdSync(final String serverMsgId) {
    final String _sql = "SELECT conversation_id FROM im_message WHERE server_msg_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serverMsgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverMsgId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // null comes back both when no row has this server_msg_id and when the found row's
      // conversation_id is NULL, so callers cannot tell these apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Marks a message recalled without deleting it. status and recalled come from the SQL, and body
  // and every other column stay as they were.
  @Override
  public Completable recallMessage(final String msgId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecallMessage.acquire();
        int _argIndex = 1;
        // updated_at goes to index 1 and msgId to index 2 because that is their order in the SQL
        // text, not the order of the method parameters.
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        if (msgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfRecallMessage.release(_stmt);
        }
        return null;
      }
    });
  }

  // The same recall keyed on server_msg_id, for when only the server id is known. A row whose
  // server_msg_id is still NULL is left unchanged.
  @Override
  public Completable recallMessageByServerMsgId(final String serverMsgId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecallMessageByServerMsgId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 2;
        if (serverMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serverMsgId);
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
          __preparedStmtOfRecallMessageByServerMsgId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Sets status and updated_at on the row with this msg_id. For example, updateMessageStatus("c1",
  // 3, 1000) binds 3 at index 1, 1000 at index 2 and "c1" at index 3, giving UPDATE im_message SET
  // status = 3, updated_at = 1000 WHERE msg_id = 'c1'.
  @Override
  public Completable updateMessageStatus(final String msgId, final int status, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatus.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (msgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfUpdateMessageStatus.release(_stmt);
        }
        return null;
      }
    });
  }

  // The same update matched on server_msg_id, so it reaches only rows that were inserted with a
  // server id or have had updateServerMsgId applied.
  @Override
  public Completable updateMessageStatusByServerMsgId(final String serverMsgId, final int status, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageStatusByServerMsgId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, status);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (serverMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serverMsgId);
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
          __preparedStmtOfUpdateMessageStatusByServerMsgId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Records the server id on the row with this msg_id. A null serverMsgId binds NULL and clears
  // the column, after which the ByServerMsgId methods can no longer reach the row.
  @Override
  public Completable updateServerMsgId(final String msgId, final String serverMsgId, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServerMsgId.acquire();
        int _argIndex = 1;
        // serverMsgId is bound first because server_msg_id is the first placeholder in the SQL,
        // even though msgId is the first method parameter.
        if (serverMsgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, serverMsgId);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (msgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfUpdateServerMsgId.release(_stmt);
        }
        return null;
      }
    });
  }

  // Sets local_path on the row with this msg_id, and a null localPath clears it to NULL. If no row
  // has that msg_id, nothing is created and the Completable still completes.
  @Override
  public Completable updateLocalPath(final String msgId, final String localPath, final long updatedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocalPath.acquire();
        int _argIndex = 1;
        if (localPath == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, localPath);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, updatedAt);
        _argIndex = 3;
        if (msgId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, msgId);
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
          __preparedStmtOfUpdateLocalPath.release(_stmt);
        }
        return null;
      }
    });
  }

  // Empty because every MessageEntity column binds directly as a String, int or long, so no type
  // converters are needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
