package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.bean.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Server ID: the server the app knows resolves the ID (the stand-in's directory) to https://127.0.0.1:port, the
 * stand-in's own https listener, whose self-made key the test trusts; Check, Confirm, then login reaches the home.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerIdLoginTest extends LoginTestBase {

    @Test
    public void serverIdIsCheckedSavedAndLoginReachesHomeThroughResolvedServer() throws Exception {
        trustServerKey();
        steps.openServerSettingWithKnownServer(server.getBaseUrl());

        steps.checkServerId("ZD1001");
        assertEquals(LoginSteps.str(R.string.m18core_message_server_connected_succeed), ShadowToast.getTextOfLatestToast());
        steps.click(R.id.btn_confirm);
        steps.host.run(300);
        Server saved = AccountStateHolder.INSTANCE.getServer();
        assertEquals(Server.SERVER_TYPE_M18_ID, saved.getServerType());
        assertEquals("ZD1001", saved.getM18Id());

        steps.submitLogin("admin", "admin123");
        HomeActivity home = steps.host.runUntil(HomeActivity.class, 15000);
        assertFalse(home.isFinishing());
        String resolved = "https://127.0.0.1:" + server.store().setting("httpsPort") + "/";
        assertEquals(resolved, AppConfig.getInstance().getUrl());
        assertEquals(resolved, AccountStateHolder.INSTANCE.getServer().getUrl());
        assertEquals(1, server.store().sessions().size());
    }
}
