package com.zaldator.m18mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.zaldator.m18core.R;
import com.zaldator.m18core.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** SSO web login: the login page opens in WebViewShowFragment; after the user logs in there, the app polls the key and opens home. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest extends LoginTestBase {

    @Test
    public void webLoginThroughSsoPageOpensHome() throws Exception {
        server.store().setSetting("ssoEnabled", true);
        openLoginWithServer();
        steps.click(R.id.tv_login_by_sso);
        steps.host.run(1000);

        WebView web = (WebView) ((android.view.ViewGroup) steps.view(R.id.detail_web)).getChildAt(0);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page, page.startsWith(server.getBaseUrl() + "jsf/rfws/sso/login?key="));
        assertTrue(page, page.contains("&client_id="));

        // what the user's browser does on that page: post the login form
        String form = "key=" + URLEncoder.encode(Uri.parse(page).getQueryParameter("key"), "UTF-8")
                + "&username=staff&password=staff123";
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "jsf/rfws/sso/login").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());

        steps.host.runUntil(HomeActivity.class, 40000); // the app polls every 3 s (real time)
        assertEquals(1, server.store().sessions().size());
    }
}
