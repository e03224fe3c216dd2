/*
 * Checks the IT Helpdesk assistant, whose chatbot answers some questions itself, together with the
 * chat's clear button. Texts are read from chat.chat, the message list, rather than the whole
 * window. Two questions must share one stored chat of five messages. After clear only the greeting
 * may remain, and the next question must create a second commonAiChats record with its own seqkey.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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
public class AiSquareRulesTest extends LoginTestBase {

    /**
     * An assistant with the chatbot on: a question its chatbot knows gets the chatbot's prompts, one it doesn't
     * goes on to the assistant; clearing the chat leaves only the greeting and the next question starts a new chat.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void chatbotFallbackAndClear() throws Exception {
        AiSquareChatFragment chat = CommonSteps.openAiSquare(steps, server.getBaseUrl());
        CommonSteps.pickAssistant(steps, chat, "IT Helpdesk");
        assertTrue(steps.host.describe(), AppHost.texts(chat.chat).contains("MarkdownView: Hello! I am IT Helpdesk. How can I help you?"));

        chat.userMessage.setText("I need a new laptop");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        List<String> texts = AppHost.texts(chat.chat);
        assertTrue(steps.host.describe(), texts.contains("MarkdownView: A laptop request has been opened for you."));
        // The chatbot's answer arrives as two separate prompts, each its own MarkdownView entry.
        assertTrue(steps.host.describe(), texts.contains("MarkdownView: IT will contact you within 2 working days."));

        chat.userMessage.setText("I forgot my password");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        // This question is not one the chatbot knows, so the answer that shows comes from the
        // assistant.
        assertTrue(steps.host.describe(), AppHost.texts(chat.chat).contains(
                "MarkdownView: You can reset your password from the login screen with Forgot password."));
        List<Object> chats = server.store().records("commonAiChats");
        assertEquals(1, chats.size());
        // Both questions, the chatbot-answered one and the assistant-answered one, are in this
        // single chat, which holds five messages by now.
        assertEquals(5, ((List<Object>) ((Map<String, Object>) chats.get(0)).get("messages")).size());

        LoginSteps.tap(chat.clean);
        steps.host.run(2000);
        texts = AppHost.texts(chat.chat);
        // One text left means only the greeting remains; every earlier bubble is gone.
        assertEquals(steps.host.describe(), 1, texts.size());
        assertFalse(texts.toString().contains("laptop"));

        chat.userMessage.setText("What are the office hours?");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        chats = server.store().records("commonAiChats");
        assertEquals(2, chats.size());
        // Different seqkey values show the second record is a new chat, not the first one stored
        // again.
        assertNotEquals(((Map<String, Object>) chats.get(0)).get("seqkey"), ((Map<String, Object>) chats.get(1)).get("seqkey"));
    }
}
