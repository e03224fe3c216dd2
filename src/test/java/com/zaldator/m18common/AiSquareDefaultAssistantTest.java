package com.zaldator.m18common;

import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AiSquareDefaultAssistantTest extends LoginTestBase {

    /** A user whose options name a default assistant: AI Square opens with that assistant's welcome. */
    @Test
    public void opensWithTheUsersDefaultAssistant() {
        CommonSteps.openAiSquare(steps, server.getBaseUrl(), "manager", "manager123");
        assertTrue(steps.host.describe(), steps.screen().contains(
                "MarkdownView: Hi, I am the HR Assistant. Ask me about leave, claims or payroll."));
    }
}
