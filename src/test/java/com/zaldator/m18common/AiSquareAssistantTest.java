/*
 * Opens AI Square, picks the HR Assistant, and checks both what the screen shows and what the
 * server stored. Screen text comes from AppHost.texts over the current window, and the asserts
 * match whole entries of the form view class, colon, text. The stored chat is then read from
 * commonAiChats. Its message after the question must carry a context string that names the
 * assistant's modules and reports.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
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
public class AiSquareAssistantTest extends LoginTestBase {

    /**
     * AI Square > pick an assistant in the lookup: its welcome shows; a question is answered from what that
     * assistant knows, sent with its EBI reports and modules.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void picksAnAssistantAndAsksIt() throws Exception {
        AiSquareChatFragment chat = CommonSteps.openAiSquare(steps, server.getBaseUrl());
        CommonSteps.pickAssistant(steps, chat, "HR Assistant");
        List<String> texts = AppHost.texts(steps.host.current().getWindow().getDecorView());
        // An exact match on the MarkdownView entry: the assistant's own welcome, not the default
        // greeting, must be shown.
        assertTrue(steps.host.describe(), texts.contains("MarkdownView: Hi, I am the HR Assistant. Ask me about leave, claims or payroll."));

        chat.userMessage.setText("How much annual leave do I get?");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        texts = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), texts.contains(
                "MarkdownView: Full-time staff get 14 days of annual leave a year; unused days can be carried over for 3 months."));

        // Read through Number, so assistantId 1 passes whether the store holds it as an Integer or
        // a Long.
        Map<String, Object> saved = (Map<String, Object>) server.store().records("commonAiChats").get(0);
        assertEquals(1L, ((Number) saved.get("assistantId")).longValue());
        // Index 1 is the entry after the user's question at index 0, and its context field holds
        // what was sent along with the question.
        String context = String.valueOf(((Map<String, Object>) ((List<Object>) saved.get("messages")).get(1)).get("context"));
        assertTrue(context, context.contains("Modules: employee") && context.contains("Reports: LEAVEBAL"));
    }
}
