/*
 * Changes the HR Assistant's AI service through the chat menu and checks the effect on the next
 * question. Assistant settings opens as the top fragment, and tapping its touch view opens the
 * service lookup. Picking Local model server must fill in LOCAL and the llama3 model. Back closes
 * the settings, and the context stored with the next question must begin with the model line.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class AiSquareSettingsTest extends LoginTestBase {

    /**
     * AI Square > HR Assistant > menu > Assistant settings: another AI service picked in its lookup brings that
     * service's model; the next question is sent with it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void changesTheAiServiceAndItsModel() throws Exception {
        AiSquareChatFragment chat = CommonSteps.openAiSquare(steps, server.getBaseUrl());
        CommonSteps.pickAssistant(steps, chat, "HR Assistant");

        LoginSteps.tap(chat.ivActionTable);
        // The menu needs time to lay out its rows before an item can be clicked.
        steps.host.run(500);
        LoginSteps.clickItem(chat.actionMenu, "Assistant settings");
        steps.host.run(1500);
        View settings = steps.topFragmentView();
        assertTrue(steps.host.describe(), AppHost.texts(settings).toString().contains("AI service"));
        // findViewById returns the first touch view in the settings tree; the test relies on it
        // being the AI service lookup.
        LoginSteps.tap(settings.findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(2000);
        LoginSteps.clickItem(steps.topFragmentView(), "Local model server");
        steps.host.run(2000);
        List<String> texts = AppHost.texts(steps.topFragmentView());
        assertTrue(steps.host.describe(), texts.toString().contains("LOCAL") && texts.toString().contains("llama3"));
        // Back returns to the chat with the new service already kept, as the final context check
        // shows.
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        chat.userMessage.setText("How much annual leave do I get?");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        Map<String, Object> saved = (Map<String, Object>) server.store().records("commonAiChats").get(0);
        String context = String.valueOf(((Map<String, Object>) ((List<Object>) saved.get("messages")).get(1)).get("context"));
        // startsWith, not contains: the model line must be the very first line of the context.
        assertTrue(context, context.startsWith("Model: llama3\n"));
    }
}
