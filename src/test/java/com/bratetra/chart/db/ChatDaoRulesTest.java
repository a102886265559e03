/*
 * Checks two database rules on an in-memory Room database: a change of group owner leaves exactly
 * one owner, and the unread count never drops below zero. Group members are inserted with roles 2,
 * 1 and 0, and ownership is then given to the role-0 member. Afterwards the new owner is the one
 * the owner query returns, the old owner has role 0, and the role-1 member is unchanged. A
 * conversation gets one increment and then two decrements of its unread count, which end at 0. The
 * database is closed at the end.
 */
package com.bratetra.chart.db;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import com.bratetra.chart.db.dao.ConversationDao;
import com.bratetra.chart.db.dao.GroupMemberDao;
import com.bratetra.chart.db.entity.ConversationEntity;
import com.bratetra.chart.db.entity.GroupMemberEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChatDaoRulesTest {
    /**
     * Builds a member of group "7" with the given role; all three test members share this group
     * id.
     */
    private static GroupMemberEntity member(String id, int role) {
        GroupMemberEntity m = new GroupMemberEntity();
        m.groupId = "7";
        m.memberId = id;
        m.role = role;
        return m;
    }

    @Test
    public void ownerTransferLeavesOneOwnerAndUnreadNeverGoesBelowZero() {
        // An in-memory database starts empty for each run, and allowMainThreadQueries lets the
        // sync read below run on the test thread.
        ChatDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatDatabase.class)
                .allowMainThreadQueries().build();
        GroupMemberDao members = db.groupMemberDao();
        members.insertAll(Arrays.asList(member("1", 2), member("2", 1), member("3", 0))).blockingAwait();
        // Member "3" had role 0; after this call the owner query finds it, member "1" drops from 2
        // to 0, and member "2" keeps role 1.
        members.ensureSingleOwner("7", "3", 1L).blockingAwait();
        assertEquals("3", members.getGroupOwner("7").blockingGet().memberId);
        assertEquals(0, members.getMember("7", "1").blockingGet().role);
        assertEquals(1, members.getMember("7", "2").blockingGet().role);

        ConversationDao conversations = db.conversationDao();
        ConversationEntity c = new ConversationEntity();
        c.conversationId = "c";
        conversations.insert(c).blockingAwait();
        // One increment followed by two decrements would go below zero without the floor, and the
        // assertion expects 0.
        conversations.incrementUnreadCount("c", 1L).blockingAwait();
        conversations.decrementUnreadCount("c", 2L).blockingAwait();
        conversations.decrementUnreadCount("c", 3L).blockingAwait();
        assertEquals(0, conversations.getConversationByIdSync("c").unreadCount);
        db.close();
    }
}
