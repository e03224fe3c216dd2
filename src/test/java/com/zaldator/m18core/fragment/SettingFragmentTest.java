/*
 * Logs in as a manager and runs one long settings scenario. The settings show the user's name and
 * the server address. A password change with the wrong old password is refused, and with the right
 * one it is saved. The staff card opens in a web page, a certificate error allowed for one site
 * does not let another site's error through, and a recreated settings activity still keeps its
 * container clear of the system bars.
 */
package com.zaldator.m18core.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest extends LoginTestBase {

    /** Settings show the user and server; a wrong old password is refused, the right one changes it; the staff card opens. */
    @Test
    public void settingsShowTheUserAndChangeThePassword() {
        steps.loginFromLauncher(server.getBaseUrl(), "manager", "manager123");
        steps.host.run(1000);
        steps.click(R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 3000);
        steps.host.run(1000);
        String settings = steps.host.describe();
        assertTrue(settings, settings.contains("Wong Ka Yan"));
        // The trailing slash is stripped from the base URL before the check, so a shown address
        // without it still matches.
        assertTrue(settings, settings.contains(server.getBaseUrl().replaceAll("/$", "")));

        steps.click(R.id.ll_change_pwd);
        steps.host.run(1000);
        steps.type(R.id.etd_old_pwd, "wrong1");
        steps.type(R.id.etd_new_pwd, "newpass1");
        steps.type(R.id.etd_retype_pwd, "newpass1");
        steps.click(R.id.btn_submit);
        steps.host.run(1500);
        // A wrong old password must give some toast but no save-success dialog; the toast text
        // itself is not checked.
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertFalse(LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_message_save_success)));

        // Only the old password is typed again; the new and retyped fields keep their earlier
        // values.
        steps.type(R.id.etd_old_pwd, "manager123");
        steps.click(R.id.btn_submit);
        steps.host.run(1500);
        assertTrue(steps.host.describe(), LoginSteps.showsDialogText(LoginSteps.str(R.string.m18core_message_save_success)));
        steps.clickText(LoginSteps.str(R.string.m18base_btn_confirm));
        steps.host.run(500);

        steps.click(R.id.ll_staff);
        steps.host.run(1000);
        assertTrue(steps.host.describe(), steps.host.describe().contains("WebViewShowFragment"));
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18core_staff_card)));

        // a certificate error the user allowed on one site lets no other site's error pass unasked
        WebView card = (WebView) ((ViewGroup) steps.view(R.id.detail_web)).getChildAt(0);
        List<String> answers = new ArrayList<>();
        // The first site's error is answered by allowing access in the dialog, which must call
        // proceed on its handler.
        shadowOf(card).getWebViewClient().onReceivedSslError(card, answerInto(answers, "a"), badCertificate("https://a.example/"));
        steps.clickText(LoginSteps.str(R.string.m18base_btn_allow_access));
        // The second site's error must raise the certificate dialog again. Blocking it must call
        // cancel, so the recorded answers are exactly "a proceed" then "b cancel".
        shadowOf(card).getWebViewClient().onReceivedSslError(card, answerInto(answers, "b"), badCertificate("https://b.example/"));
        steps.host.run(300);
        assertTrue(LoginSteps.showsDialogText(LoginSteps.str(R.string.m18base_error_ssl_cert_invalid)));
        steps.clickText(LoginSteps.str(R.string.m18base_btn_block_access));
        assertEquals(Arrays.asList("a proceed", "b cancel"), answers);

        // after a rotation the new container still keeps clear of the system bars
        View container = Robolectric.buildActivity(SettingActivity.class).setup().recreate().get().findViewById(R.id.fl_m18_container);
        // Insets of 40 at the top and 20 at the bottom are applied, and the container's top margin
        // must then be the 40.
        container.dispatchApplyWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 40, 0, 20)).build());
        assertEquals(40, ((ViewGroup.MarginLayoutParams) container.getLayoutParams()).topMargin);
    }

    /**
     * Returns a handler that records each call as the site name followed by proceed or cancel, in
     * call order.
     */
    private static SslErrorHandler answerInto(List<String> answers, String site) {
        return new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add(site + " proceed");
            }

            @Override
            public void cancel() {
                answers.add(site + " cancel");
            }
        };
    }

    private static SslError badCertificate(String url) {
        // Builds an untrusted-authority error for the given URL, with a certificate that has no
        // validity dates.
        return new SslError(SslError.SSL_UNTRUSTED, new SslCertificate("site", "own authority", (Date) null, (Date) null), url);
    }
}
