/*
 * Walks four sources in the HR Assistant's chat menu: EBI reports, module records, attachments and
 * the user's information dialog. Each list entry opens a top fragment; its texts are checked, and
 * back closes it. openMenu is called before every pick because the menu must be opened again each
 * time. Unticking the EBI report must leave the Reports line empty in the context stored with the
 * next question, while the employee module line stays.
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
public class AiSquareSourcesTest extends LoginTestBase {

    /**
     * AI Square > HR Assistant > menu: its EBI reports, module records and attachments are listed, and the user's information; an EBI report
     * ticked off is no longer sent with the next question.
     */
    /** The menu's rows are made when the screen is laid out again: tap the menu icon, then let time pass. */
    private void openMenu(AiSquareChatFragment chat) {
        LoginSteps.tap(chat.ivActionTable);
        steps.host.run(500);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheSourcesAndSendsOnlyTheTickedOnes() throws Exception {
        AiSquareChatFragment chat = CommonSteps.openAiSquare(steps, server.getBaseUrl());
        CommonSteps.pickAssistant(steps, chat, "HR Assistant");

        openMenu(chat);
        LoginSteps.clickItem(chat.actionMenu, "EBI reports");
        steps.host.run(1500);
        View ebis = steps.topFragmentView();
        List<String> texts = AppHost.texts(ebis);
        assertTrue(steps.host.describe(), texts.toString().contains("LEAVEBAL"));
        // Taps the first iv_checked view in the EBI list, which toggles that report's tick off.
        LoginSteps.tap(ebis.findViewById(R.id.iv_checked));
        // Back leaves the list; the untick must already be kept by then, as the context check at
        // the end shows.
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        openMenu(chat);
        LoginSteps.clickItem(chat.actionMenu, "Module records");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("Employee"));
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        openMenu(chat);
        LoginSteps.clickItem(chat.actionMenu, "Attachments");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("staff-handbook.pdf"));
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        openMenu(chat);
        LoginSteps.clickItem(chat.actionMenu, "My information");
        steps.host.run(500);
        // My information opens a dialog, not a fragment, so it is read as Robolectric's most
        // recently shown dialog.
        android.app.Dialog info = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        String shown = AppHost.texts(info.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("My information") && shown.contains("User code: admin"));
        // Dismissed so the dialog no longer sits over the chat when the question is typed.
        info.dismiss();

        chat.userMessage.setText("What is my leave balance?");
        LoginSteps.tap(chat.sendMessage);
        steps.host.run(3000);
        Map<String, Object> saved = (Map<String, Object>) server.store().records("commonAiChats").get(0);
        String context = String.valueOf(((Map<String, Object>) ((List<Object>) saved.get("messages")).get(1)).get("context"));
        // Reports: followed directly by a newline means no report was sent, while the Modules line
        // before it still names employee.
        assertTrue(context, context.contains("Modules: employee\nReports: \n"));
    }
}
