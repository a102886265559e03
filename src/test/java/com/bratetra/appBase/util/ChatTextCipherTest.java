/*
 * Checks ChatTextCipher end to end. A TEXT body's text field is encrypted with the conversation id
 * and restored on the receiving side. Other message types pass through unchanged, and a different
 * conversation id cannot decrypt.
 */
package com.bratetra.appBase.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bratetra.appBase.bean.MessageBean;
import com.bratetra.chart.util.ConversationIdGenerator;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTextCipherTest {

    private static MessageBean text(String conversationId, String body) {
        MessageBean m = new MessageBean();
        m.msgType = "TEXT";
        m.conversationId = conversationId;
        m.body = body;
        return m;
    }

    @Test
    public void textBodyRoundTripsUnderTheSharedConversationKey() throws Exception {
        // Both orderings of the two key ids must give one conversation id, or sender and receiver
        // would encrypt and decrypt with different ids.
        String sent = ConversationIdGenerator.generateSingleChatId(1001L, 2002L);
        String received = ConversationIdGenerator.generateSingleChatId(2002L, 1001L);
        assertEquals(sent, received);

        String wire = ChatTextCipher.encryptBodyIfNeeded(text(sent, "{}"), "{\"text\":\"你好 hello\"}");
        assertNotEquals("你好 hello", new JSONObject(wire).getString("text"));

        MessageBean in = text(received, wire);
        ChatTextCipher.decryptMessageIfNeeded(in);
        assertEquals("你好 hello", in.content);
        // Decryption fills content with the plain text and also rewrites the body's text field to
        // the plain text.
        assertEquals("你好 hello", new JSONObject(in.body).getString("text"));
    }

    @Test
    public void otherKindsPassUnchangedAndAWrongKeyGivesNothing() {
        MessageBean image = text("c1", "{\"text\":\"x\"}");
        image.msgType = "IMAGE";
        assertEquals("{\"text\":\"x\"}", ChatTextCipher.encryptBodyIfNeeded(image, "{\"text\":\"x\"}"));

        String cipher = ChatTextCipher.encryptText("secret", "c1");
        assertNull(ChatTextCipher.decryptText(cipher, "c2"));
        // A group id is the group number with a group_ prefix: 7 gives group_7.
        assertEquals("group_7", ConversationIdGenerator.generateGroupChatId(7L));
    }
}
