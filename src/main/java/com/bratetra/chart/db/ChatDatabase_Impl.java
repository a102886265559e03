/*
 * Implements the chat database's storage layer on top of Room. createOpenHelper builds the SQLite
 * helper, and its delegate creates six tables and their indexes at schema version 5. On open, the
 * delegate checks the file's layout against the expected one, and it passes create, open and
 * destructive-migration events to any registered callbacks. The rest of the class registers the
 * same six tables with the invalidation tracker, clears them in one transaction, reports converter
 * and migration needs, and hands out one lazily created DAO per type.
 */
package com.bratetra.chart.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bratetra.chart.db.dao.ConversationDao;
import com.bratetra.chart.db.dao.ConversationDao_Impl;
import com.bratetra.chart.db.dao.FriendDao;
import com.bratetra.chart.db.dao.FriendDao_Impl;
import com.bratetra.chart.db.dao.GroupDao;
import com.bratetra.chart.db.dao.GroupDao_Impl;
import com.bratetra.chart.db.dao.GroupMemberDao;
import com.bratetra.chart.db.dao.GroupMemberDao_Impl;
import com.bratetra.chart.db.dao.MessageDao;
import com.bratetra.chart.db.dao.MessageDao_Impl;
import com.bratetra.chart.db.dao.MetaDao;
import com.bratetra.chart.db.dao.MetaDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclass of ChatDatabase that fills in the abstract hooks RoomDatabase calls while it
 * is being built, such as createOpenHelper and createInvalidationTracker, plus the DAO accessors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDatabase_Impl extends ChatDatabase {
  // Each DAO field stays null until its getter first runs and then holds one instance for the life
  // of this database. Because the fields are volatile, the unlocked first read in each getter sees
  // a fully constructed DAO published by another thread.
  private volatile MetaDao _metaDao;

  private volatile ConversationDao _conversationDao;

  private volatile MessageDao _messageDao;

  private volatile GroupDao _groupDao;

  private volatile GroupMemberDao _groupMemberDao;

  private volatile FriendDao _friendDao;

  // Runs once while the database is set up; the helper it returns is the only path to the SQLite
  // file for everything below.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate's version 5 is the schema version. On a file with a lower version,
    // RoomOpenHelper runs migrations supplied through config. When it falls back to a destructive
    // rebuild, it calls dropAllTables and then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // Called only for a file that has no schema yet, or right after dropAllTables during a
      // destructive rebuild. Every statement here must agree with the layout onValidateSchema
      // expects, or the next validation of this file fails.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Key-value table: k is the text primary key, so writing an existing key needs an update
        // or replace, and v may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_meta` (`k` TEXT NOT NULL, `v` TEXT, PRIMARY KEY(`k`))");
        // The NOT NULL DEFAULT 0 columns let an insert that omits them still succeed with 0, while
        // the text columns default to null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_conversation` (`conversation_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `peer_key_id` TEXT, `title` TEXT, `avatar` TEXT, `pinned` INTEGER NOT NULL DEFAULT 0, `mute` INTEGER NOT NULL DEFAULT 0, `draft` TEXT, `unread_count` INTEGER NOT NULL DEFAULT 0, `last_msg_id` TEXT, `last_msg_preview` TEXT, `last_msg_json` TEXT, `last_ts` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`conversation_id`))");
        // A single-column index on last_ts for lookups or ordering by last_ts alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_conv_last_ts` ON `im_conversation` (`last_ts`)");
        // A composite index that can serve queries that filter or order by pinned first and
        // last_ts second; it does not help a query on last_ts alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_conv_pinned_last_ts` ON `im_conversation` (`pinned`, `last_ts`)");
        // Rows are keyed by msg_id, not by server_msg_id, so a message can be stored before the
        // server fields are known. server_ts and server_seq start at 0, and server_msg_id starts
        // null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_message` (`msg_id` TEXT NOT NULL, `conversation_id` TEXT NOT NULL, `sender_id` TEXT NOT NULL, `client_ts` INTEGER NOT NULL, `server_ts` INTEGER NOT NULL DEFAULT 0, `server_seq` INTEGER NOT NULL DEFAULT 0, `server_msg_id` TEXT, `type` INTEGER NOT NULL, `status` INTEGER NOT NULL, `body` TEXT, `body_json` TEXT, `local_path` TEXT, `remote_url` TEXT, `extra_json` TEXT, `edited` INTEGER NOT NULL DEFAULT 0, `recalled` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`msg_id`))");
        // Both conversation indexes lead with conversation_id, so a per-conversation scan can be
        // ordered by server_seq or by client_ts.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_msg_conv_seq` ON `im_message` (`conversation_id`, `server_seq`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_msg_conv_ts` ON `im_message` (`conversation_id`, `client_ts`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_msg_sender` ON `im_message` (`sender_id`)");
        // This index is not unique, so several rows may share a server_msg_id or leave it null.
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_msg_server_msg_id` ON `im_message` (`server_msg_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_group` (`group_id` TEXT NOT NULL, `name` TEXT, `avatar` TEXT, `owner_id` TEXT, `notice` TEXT, `member_count` INTEGER NOT NULL DEFAULT 0, `join_need_approval` INTEGER NOT NULL DEFAULT 0, `mute_all` INTEGER NOT NULL DEFAULT 0, `status` INTEGER NOT NULL DEFAULT 0, `extra_json` TEXT, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_group_updated_at` ON `im_group` (`updated_at`)");
        // The composite primary key allows one row per member within a group; the same member_id
        // can appear in many groups.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_group_member` (`group_id` TEXT NOT NULL, `member_id` TEXT NOT NULL, `role` INTEGER NOT NULL DEFAULT 0, `nickname` TEXT, `avatar` TEXT, `joined_at` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`group_id`, `member_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_group_member_group_id` ON `im_group_member` (`group_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_group_member_member_id` ON `im_group_member` (`member_id`)");
        // key_id is the primary key, and the explicit idx_friend_key_id index below must stay
        // because validation expects it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `im_friend` (`key_id` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `remark` TEXT, `is_blacklisted` INTEGER NOT NULL DEFAULT 0, `updated_at` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`key_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `idx_friend_key_id` ON `im_friend` (`key_id`)");
        // Room's bookkeeping table holds a single row with id 42 storing the identity hash, which
        // RoomOpenHelper reads on each open to decide whether the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the row from an earlier schema. This string must equal the
        // first hash passed to RoomOpenHelper further down, or every open is treated as a schema
        // mismatch.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9717f9a93913c0ec00620439eca838f3')");
      }

      // Drops only the six data tables, leaving room_master_table in place; createAllTables then
      // replaces its row.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `im_meta`");
        db.execSQL("DROP TABLE IF EXISTS `im_conversation`");
        db.execSQL("DROP TABLE IF EXISTS `im_message`");
        db.execSQL("DROP TABLE IF EXISTS `im_group`");
        db.execSQL("DROP TABLE IF EXISTS `im_group_member`");
        db.execSQL("DROP TABLE IF EXISTS `im_friend`");
        // Copies the callback list into a local once, so the loop runs over one list, which is
        // null when no callbacks were added.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file, so callbacks can already read and write all six
      // tables here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is stored before the tracker is set up and callbacks run, so code those
        // callbacks reach can already use the open connection.
        mDatabase = db;
        // Prepares the invalidation tracker's change logging on this connection; doing it before
        // the callbacks means writes they make are tracked.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations touch the tables; none of the
      // six tables here is a full-text table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Left empty because no full-text tables or views need rebuilding after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the file against the expected layout, one table at a time in the order meta,
      // conversation, message, group, group_member, friend. For each table it builds the expected
      // TableInfo, reads the real one with TableInfo.read and compares them. The first mismatch
      // returns a failure naming the entity with both layouts, and later tables are not checked.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsImMeta = new HashMap<String, TableInfo.Column>(2);
        // The Column arguments are name, SQL type, not-null flag, primary-key position, default
        // text and origin. The position is 1-based, with 0 meaning the column is not part of the
        // key. For example, k is TEXT, not null and the first key column, and it has no default.
        _columnsImMeta.put("k", new TableInfo.Column("k", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMeta.put("v", new TableInfo.Column("v", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImMeta = new TableInfo("im_meta", _columnsImMeta, _foreignKeysImMeta, _indicesImMeta);
        final TableInfo _existingImMeta = TableInfo.read(db, "im_meta");
        // A difference in any compared column attribute, foreign-key set or index returns a
        // failure immediately.
        if (!_infoImMeta.equals(_existingImMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "im_meta(com.bratetra.chart.db.entity.MetaEntity).\n"
                  + " Expected:\n" + _infoImMeta + "\n"
                  + " Found:\n" + _existingImMeta);
        }
        // The capacity 14 equals this table's column count; the other maps are sized the same way.
        final HashMap<String, TableInfo.Column> _columnsImConversation = new HashMap<String, TableInfo.Column>(14);
        _columnsImConversation.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("peer_key_id", new TableInfo.Column("peer_key_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are given as SQL text, so "0" here has to agree with DEFAULT 0 in the CREATE
        // statement for the columns to compare equal.
        _columnsImConversation.put("pinned", new TableInfo.Column("pinned", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("mute", new TableInfo.Column("mute", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("draft", new TableInfo.Column("draft", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("unread_count", new TableInfo.Column("unread_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("last_msg_id", new TableInfo.Column("last_msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("last_msg_preview", new TableInfo.Column("last_msg_preview", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("last_msg_json", new TableInfo.Column("last_msg_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("last_ts", new TableInfo.Column("last_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImConversation.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImConversation = new HashSet<TableInfo.Index>(2);
        // The Index arguments are name, unique flag, column list and per-column sort order. The
        // order list must be as long as the column list, for example two ASC entries for the
        // two-column index below.
        _indicesImConversation.add(new TableInfo.Index("idx_conv_last_ts", false, Arrays.asList("last_ts"), Arrays.asList("ASC")));
        _indicesImConversation.add(new TableInfo.Index("idx_conv_pinned_last_ts", false, Arrays.asList("pinned", "last_ts"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoImConversation = new TableInfo("im_conversation", _columnsImConversation, _foreignKeysImConversation, _indicesImConversation);
        final TableInfo _existingImConversation = TableInfo.read(db, "im_conversation");
        if (!_infoImConversation.equals(_existingImConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "im_conversation(com.bratetra.chart.db.entity.ConversationEntity).\n"
                  + " Expected:\n" + _infoImConversation + "\n"
                  + " Found:\n" + _existingImConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsImMessage = new HashMap<String, TableInfo.Column>(17);
        _columnsImMessage.put("msg_id", new TableInfo.Column("msg_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("sender_id", new TableInfo.Column("sender_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // client_ts is not null and has no default, unlike server_ts, so every message insert has
        // to supply it.
        _columnsImMessage.put("client_ts", new TableInfo.Column("client_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("server_ts", new TableInfo.Column("server_ts", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("server_seq", new TableInfo.Column("server_seq", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("server_msg_id", new TableInfo.Column("server_msg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("body_json", new TableInfo.Column("body_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("remote_url", new TableInfo.Column("remote_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("extra_json", new TableInfo.Column("extra_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("edited", new TableInfo.Column("edited", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("recalled", new TableInfo.Column("recalled", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImMessage.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImMessage = new HashSet<TableInfo.Index>(4);
        _indicesImMessage.add(new TableInfo.Index("idx_msg_conv_seq", false, Arrays.asList("conversation_id", "server_seq"), Arrays.asList("ASC", "ASC")));
        _indicesImMessage.add(new TableInfo.Index("idx_msg_conv_ts", false, Arrays.asList("conversation_id", "client_ts"), Arrays.asList("ASC", "ASC")));
        _indicesImMessage.add(new TableInfo.Index("idx_msg_sender", false, Arrays.asList("sender_id"), Arrays.asList("ASC")));
        _indicesImMessage.add(new TableInfo.Index("idx_msg_server_msg_id", false, Arrays.asList("server_msg_id"), Arrays.asList("ASC")));
        final TableInfo _infoImMessage = new TableInfo("im_message", _columnsImMessage, _foreignKeysImMessage, _indicesImMessage);
        final TableInfo _existingImMessage = TableInfo.read(db, "im_message");
        if (!_infoImMessage.equals(_existingImMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "im_message(com.bratetra.chart.db.entity.MessageEntity).\n"
                  + " Expected:\n" + _infoImMessage + "\n"
                  + " Found:\n" + _existingImMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsImGroup = new HashMap<String, TableInfo.Column>(11);
        _columnsImGroup.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("owner_id", new TableInfo.Column("owner_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("notice", new TableInfo.Column("notice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("member_count", new TableInfo.Column("member_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("join_need_approval", new TableInfo.Column("join_need_approval", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("mute_all", new TableInfo.Column("mute_all", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("extra_json", new TableInfo.Column("extra_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroup.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImGroup = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImGroup = new HashSet<TableInfo.Index>(1);
        _indicesImGroup.add(new TableInfo.Index("idx_group_updated_at", false, Arrays.asList("updated_at"), Arrays.asList("ASC")));
        final TableInfo _infoImGroup = new TableInfo("im_group", _columnsImGroup, _foreignKeysImGroup, _indicesImGroup);
        final TableInfo _existingImGroup = TableInfo.read(db, "im_group");
        if (!_infoImGroup.equals(_existingImGroup)) {
          return new RoomOpenHelper.ValidationResult(false, "im_group(com.bratetra.chart.db.entity.GroupEntity).\n"
                  + " Expected:\n" + _infoImGroup + "\n"
                  + " Found:\n" + _existingImGroup);
        }
        final HashMap<String, TableInfo.Column> _columnsImGroupMember = new HashMap<String, TableInfo.Column>(7);
        _columnsImGroupMember.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // member_id is key position 2 after group_id at position 1. A file whose primary key lists
        // the columns in the other order fails validation.
        _columnsImGroupMember.put("member_id", new TableInfo.Column("member_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroupMember.put("role", new TableInfo.Column("role", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroupMember.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroupMember.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroupMember.put("joined_at", new TableInfo.Column("joined_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImGroupMember.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImGroupMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImGroupMember = new HashSet<TableInfo.Index>(2);
        _indicesImGroupMember.add(new TableInfo.Index("idx_group_member_group_id", false, Arrays.asList("group_id"), Arrays.asList("ASC")));
        _indicesImGroupMember.add(new TableInfo.Index("idx_group_member_member_id", false, Arrays.asList("member_id"), Arrays.asList("ASC")));
        final TableInfo _infoImGroupMember = new TableInfo("im_group_member", _columnsImGroupMember, _foreignKeysImGroupMember, _indicesImGroupMember);
        final TableInfo _existingImGroupMember = TableInfo.read(db, "im_group_member");
        if (!_infoImGroupMember.equals(_existingImGroupMember)) {
          return new RoomOpenHelper.ValidationResult(false, "im_group_member(com.bratetra.chart.db.entity.GroupMemberEntity).\n"
                  + " Expected:\n" + _infoImGroupMember + "\n"
                  + " Found:\n" + _existingImGroupMember);
        }
        final HashMap<String, TableInfo.Column> _columnsImFriend = new HashMap<String, TableInfo.Column>(6);
        _columnsImFriend.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriend.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriend.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriend.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriend.put("is_blacklisted", new TableInfo.Column("is_blacklisted", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImFriend.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImFriend = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImFriend = new HashSet<TableInfo.Index>(1);
        // This index must exist in the file even though key_id is already the primary key, because
        // validation expects it.
        _indicesImFriend.add(new TableInfo.Index("idx_friend_key_id", false, Arrays.asList("key_id"), Arrays.asList("ASC")));
        final TableInfo _infoImFriend = new TableInfo("im_friend", _columnsImFriend, _foreignKeysImFriend, _indicesImFriend);
        final TableInfo _existingImFriend = TableInfo.read(db, "im_friend");
        if (!_infoImFriend.equals(_existingImFriend)) {
          return new RoomOpenHelper.ValidationResult(false, "im_friend(com.bratetra.chart.db.entity.FriendEntity).\n"
                  + " Expected:\n" + _infoImFriend + "\n"
                  + " Found:\n" + _existingImFriend);
        }
        // Reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9717f9a93913c0ec00620439eca838f3", "3c9a8d1a306a451585a46a0e9033d933");
    // Uses the configured context and file name; with a null name, SupportSQLiteOpenHelper opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from config, so the builder decides which SQLite implementation backs the
    // helper.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables or views. The tracker
    // watches only the six tables named below, so observers of any other table name get no
    // notifications.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "im_meta","im_conversation","im_message","im_group","im_group_member","im_friend");
  }

  // Removes every row from the six tables but keeps their schema and the identity row. It throws
  // when called on the main thread.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All six deletes run in one transaction, so they commit together or, if one throws, none of
    // them does.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `im_meta`");
      _db.execSQL("DELETE FROM `im_conversation`");
      _db.execSQL("DELETE FROM `im_message`");
      _db.execSQL("DELETE FROM `im_group`");
      _db.execSQL("DELETE FROM `im_group_member`");
      _db.execSQL("DELETE FROM `im_friend`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even when a delete fails, so the transaction is always ended before
      // the cleanup below.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint; the returned cursor is closed at once because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still has an outer transaction open,
      // the file is not compacted on this call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO implementation lists the type converter classes it needs, and Room checks this map
  // against the converters supplied when the database was built.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MetaDao.class, MetaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationDao.class, ConversationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMemberDao.class, GroupMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // The set is empty because no automatic migration needs a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are declared, so moving from an older version relies on migrations
  // given through config or on a destructive rebuild.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation. The unlocked read returns the cached DAO in the common case.
  // Otherwise the lock on this database plus the second null check ensure that concurrent first
  // calls build only one MetaDao_Impl and all of them get that same instance.
  @Override
  public MetaDao metaDao() {
    if (_metaDao != null) {
      return _metaDao;
    } else {
      synchronized(this) {
        if(_metaDao == null) {
          _metaDao = new MetaDao_Impl(this);
        }
        return _metaDao;
      }
    }
  }

  // Follows the same double-checked pattern as metaDao. All six getters lock on this database
  // object, so a first call to one can briefly wait on another.
  @Override
  public ConversationDao conversationDao() {
    if (_conversationDao != null) {
      return _conversationDao;
    } else {
      synchronized(this) {
        if(_conversationDao == null) {
          _conversationDao = new ConversationDao_Impl(this);
        }
        return _conversationDao;
      }
    }
  }

  // Follows the same double-checked pattern; every caller shares the one MessageDao_Impl built
  // from this database.
  @Override
  public MessageDao messageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  // Follows the same double-checked pattern, creating GroupDao_Impl at most once.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // Follows the same double-checked pattern, creating GroupMemberDao_Impl at most once.
  @Override
  public GroupMemberDao groupMemberDao() {
    if (_groupMemberDao != null) {
      return _groupMemberDao;
    } else {
      synchronized(this) {
        if(_groupMemberDao == null) {
          _groupMemberDao = new GroupMemberDao_Impl(this);
        }
        return _groupMemberDao;
      }
    }
  }

  // Follows the same double-checked pattern, creating FriendDao_Impl at most once.
  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }
}
