/*
 * Opens the chat and goes to its settings, where btn_zh must be checked. It then picks btn_en,
 * returns to the chat, and reopens settings to find btn_en still checked.
 */
package com.zaldator.m18telescope;

import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The voice chat's language: the settings page starts on the chat's language and its choice comes back to the chat. */
@RunWith(RobolectricTestRunner.class)
public class SallySettingsTest extends LoginTestBase {

    /**
     * Looks in the topmost fragment's view, which is where the settings page is shown.
     */
    private RadioButton button(int id) {
        return (RadioButton) steps.topFragmentView().findViewById(id);
    }

    @Test
    public void aLanguageChosenInSettingsStaysWithTheChat() {
        new SallySteps(steps).open(server.getBaseUrl());

        steps.click(R.id.iv_setting);
        steps.host.run(1000);
        assertTrue(steps.host.describe(), button(R.id.btn_zh).isChecked());
        LoginSteps.tap(button(R.id.btn_en));
        LoginSteps.tap(steps.topFragmentView().findViewById(R.id.iv_back));
        steps.host.run(1000);
        // Finding the talk button shows that the chat page is back on top.
        assertTrue(steps.host.describe(), steps.topFragmentView().findViewById(R.id.tv_talk) != null);

        steps.click(R.id.iv_setting);
        steps.host.run(1000);
        // The settings page now opens on the language picked before, not on the one it started
        // with.
        assertTrue(steps.host.describe(), button(R.id.btn_en).isChecked());
    }
}
