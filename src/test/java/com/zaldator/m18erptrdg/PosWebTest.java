/*
 * Checks that PosActivity, opened by its ARouter path as admin, gets a key from the server and
 * loads the POS page with it into its WebView.
 */
package com.zaldator.m18erptrdg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18erptrdg.activity.PosActivity;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** POS web front: no module entry opens it, so it is opened by its route; it shows the POS page with the server's key. */
@RunWith(RobolectricTestRunner.class)
public class PosWebTest extends LoginTestBase {

    @Test
    public void opensThePosPageWithTheUsersKey() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        ARouter.getInstance().build("/m18erptrdg/PosActivity").navigation(home);
        PosActivity pos = steps.host.runUntil(PosActivity.class, 4000);
        steps.host.run(1000);

        List<Object> keys = server.store().records("posKeys");
        @SuppressWarnings("unchecked")
        Map<String, Object> issued = (Map<String, Object>) keys.get(keys.size() - 1);
        assertEquals(1L, ((Number) issued.get("uid")).longValue());
        // The key sits in the query string, ahead of the #pos/view fragment path.
        assertEquals(server.getBaseUrl() + "jsf/app.faces?nnlKey=" + issued.get("key")
                        + "#pos/view/erp/posfront/module/pos/",
                shadowOf((android.webkit.WebView) pos.findViewById(R.id.wv_pos)).getLastLoadedUrl());
    }
}
