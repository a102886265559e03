/*
 * Keeps one Room database per process over six entity tables and hands out a DAO for each.
 * getInstance builds it lazily with double-checked locking on the class. closeInstance, a static
 * synchronized method, holds the same class lock while it closes the database and clears the
 * field, so the next getInstance builds a fresh one.
 */
package com.bratetra.chart.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.bratetra.chart.db.dao.ConversationDao;
import com.bratetra.chart.db.dao.FriendDao;
import com.bratetra.chart.db.dao.GroupDao;
import com.bratetra.chart.db.dao.GroupMemberDao;
import com.bratetra.chart.db.dao.MessageDao;
import com.bratetra.chart.db.dao.MetaDao;
import com.bratetra.chart.db.entity.ConversationEntity;
import com.bratetra.chart.db.entity.FriendEntity;
import com.bratetra.chart.db.entity.GroupEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;
import com.bratetra.chart.db.entity.MessageEntity;
import com.bratetra.chart.db.entity.MetaEntity;

/**
 * The chat's local database. ChatDbManager calls some queries synchronously on the main thread,
 * so main-thread queries are allowed.
 */
@Database(entities = {MetaEntity.class, ConversationEntity.class, MessageEntity.class, GroupEntity.class,
        GroupMemberEntity.class, FriendEntity.class}, version = 5, exportSchema = false)
public abstract class ChatDatabase extends RoomDatabase {
    // volatile lets a thread that reads this field outside the lock see a fully built database.
    private static volatile ChatDatabase instance;

    public abstract MetaDao metaDao();

    public abstract ConversationDao conversationDao();

    public abstract MessageDao messageDao();

    public abstract GroupDao groupDao();

    public abstract GroupMemberDao groupMemberDao();

    public abstract FriendDao friendDao();

    public static ChatDatabase getInstance(Context context) {
        // The first check skips locking once the database exists; the second check inside the lock
        // stops two threads that both saw null from building it twice.
        if (instance == null) {
            synchronized (ChatDatabase.class) {
                if (instance == null) {
                    // Uses the application context so the singleton does not hold on to the
                    // caller's context. fallbackToDestructiveMigration makes Room drop and
                    // recreate the tables when the stored schema version differs from 5 and no
                    // migration applies, which deletes the stored rows.
                    instance = Room.databaseBuilder(context.getApplicationContext(), ChatDatabase.class, "chat_database")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        // Returns null only if building the database threw an exception; otherwise the shared
        // instance is returned.
        return instance;
    }

    /** Closes the open database and forgets it, so that the next getInstance opens the file anew (a restored backup). */
    public static synchronized void closeInstance() {
        if (instance != null) {
            instance.close();
            // Clearing the field after closing makes the next getInstance open a new database
            // rather than return the closed one.
            instance = null;
        }
    }
}
