package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.ServerSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * An ID the directory does not know (400, code 100006): Check says the server cannot be reached, the app stays on the
 * server it knows and the server setting screen stays open.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerIdUnknownTest extends LoginTestBase {

    @Test
    public void unknownServerIdIsNotConnected() {
        steps.openServerSettingWithKnownServer(server.getBaseUrl());

        steps.checkServerId("ZD9999");
        assertEquals(LoginSteps.str(R.string.m18core_message_server_connected_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(server.getBaseUrl(), AppConfig.getInstance().getUrl());
        assertTrue(steps.host.describe().contains(ServerSettingFragment.class.getName()));
    }
}
