/*
 * Opens AI Square with no assistant picked, checks the greeting, sends one question, and checks
 * that both the question and the answer are on screen. It then reads the fake server's
 * commonAiChats records. Exactly one chat must exist, and its first message must be the question
 * exactly as typed.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18common.activity.AiSquareActivity;
import com.zaldator.m18common.fragment.AiSquareChatFragment;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AiSquareChatTest extends LoginTestBase {

    /** Home > AI Square: the greeting; ask a question: the answer shows, and the server keeps the chat. */
    @Test
    @SuppressWarnings("unchecked")
    public void asksAndGetsTheAnswer() throws Exception {
        AiSquareChatFragment chat = CommonSteps.openAiSquare(steps, server.getBaseUrl());
        // Must be AiSquareActivity, not still the home screen, before texts are read from its
        // window.
        assertTrue(steps.host.describe(), steps.host.current() instanceof AiSquareActivity);
        // The list is joined into one string, so the greeting only has to appear inside some
        // entry, whatever its view class.
        String greeting = AppHost.texts(steps.host.current().getWindow().getDecorView()).toString();
        assertTrue(steps.host.describe(), greeting.contains("Hello! I am your AI assistant."));

        chat.userMessage.setText("What are the office hours?");
        LoginSteps.tap(chat.sendMessage);
        // Three seconds of host time let the send and the answer finish before the screen is read.
        steps.host.run(3000);
        List<String> texts = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), texts.contains("MaterialTextView: What are the office hours?"));
        assertTrue(steps.host.describe(), texts.contains("MarkdownView: The office is open from 9:00 to 18:00, Monday to Friday."));

        List<Object> chats = server.store().records("commonAiChats");
        // Exactly one record: the question must not create a second chat.
        assertEquals(1, chats.size());
        List<Object> messages = (List<Object>) ((Map<String, Object>) chats.get(0)).get("messages");
        assertEquals("What are the office hours?", ((Map<String, Object>) messages.get(0)).get("msg"));
    }
}
