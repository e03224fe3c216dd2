/*
 * Starts the app, opens the server settings through the login screen's setting icon and its
 * confirm prompt, then clicks each server type radio button and checks which input block is
 * visible. The SaaS type is tried with an empty code, the URL type with the test server's base
 * URL.
 */
package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.ServerSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The server setting screen: each server type shows its own input and checks it; "check" asks the server. */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingTest extends LoginTestBase {

    @Test
    public void serverTypesShowTheirInputAndUrlIsChecked() {
        steps.start();
        steps.click(R.id.iv_setting);
        steps.clickText(LoginSteps.str(R.string.m18base_btn_confirm)); // "open the server settings?"

        // The SaaS type shows only the SaaS code block and hides the URL type choice.
        steps.click(R.id.rb_saas_server);
        assertEquals(View.VISIBLE, steps.view(R.id.ll_saas_server).getVisibility());
        assertEquals(View.GONE, steps.view(R.id.ll_url_type).getVisibility());
        steps.click(R.id.btn_confirm); // empty SaaS code: refused, the screen stays
        assertEquals(LoginSteps.str(R.string.m18core_message_saas_code_empty), ShadowToast.getTextOfLatestToast());

        // On premises offers an ID or a URL; choosing the ID shows its block and hides the URL
        // field.
        steps.click(R.id.rb_on_premises_server);
        steps.click(R.id.rb_m18_id);
        assertEquals(View.VISIBLE, steps.view(R.id.ll_m18_id).getVisibility());
        assertEquals(View.GONE, steps.view(R.id.ll_server_url).getVisibility());

        steps.click(R.id.rb_server_url);
        steps.type(R.id.met_server_url, server.getBaseUrl());
        steps.click(R.id.tv_check_server_url);
        // Checking the URL calls the server, so time must pass before the toast is read.
        steps.host.run(1000);
        assertEquals(LoginSteps.str(R.string.m18core_message_server_connected_succeed), ShadowToast.getTextOfLatestToast());
        // Checking alone does not leave the screen: the settings fragment is still shown.
        assertTrue(steps.host.describe().contains(ServerSettingFragment.class.getName()));
    }
}
