/*
 * Checks the POS web screen for the staff user, who gets no key. After PosActivity is opened by
 * its ARouter path, the server's message must show, the WebView must have loaded no URL, and no
 * key record may be added. The app must also stay on PosActivity.
 */
package com.zaldator.m18erptrdg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18erptrdg.activity.PosActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** POS web front: a user of no ERP module gets no key; the screen shows the server's message and opens no page. */
@RunWith(RobolectricTestRunner.class)
public class PosWebRulesTest extends LoginTestBase {

    @Test
    public void aRefusedKeyShowsTheServersMessage() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "staff", "staff123");
        // The key count is taken before navigating, so the later equality proves this visit added
        // no key record.
        int before = server.store().records("posKeys").size();
        ARouter.getInstance().build("/m18erptrdg/PosActivity").navigation(home);
        PosActivity pos = steps.host.runUntil(PosActivity.class, 4000);

        steps.waitForText("You may not open the POS.");
        assertNull(shadowOf((android.webkit.WebView) pos.findViewById(R.id.wv_pos)).getLastLoadedUrl());
        assertEquals(before, server.store().records("posKeys").size());
        assertTrue(steps.host.describe(), steps.host.current() instanceof PosActivity);
    }
}
