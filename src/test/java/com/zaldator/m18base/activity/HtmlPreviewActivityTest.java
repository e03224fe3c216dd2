/*
 * Opens the html preview after a login, with the html and its label passed as extras, and checks
 * what the WebView was given. The label appears on screen, and the html is loaded with the
 * server's base URL so that its relative image path resolves against the server. The image link is
 * rewritten from a thumbnail to a full-size image.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.ErpStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** An html field's "detail" (KeyValueLayout: extras "data", "label") shows the html against the server, full-size images. */
@RunWith(RobolectricTestRunner.class)
public class HtmlPreviewActivityTest {

    private final ErpStubServer server = new ErpStubServer();

    @After
    public void tearDown() {
        // Stops the stub server after each test, whether it passed or failed.
        server.stop();
    }

    @Test
    public void htmlIsShownWithFullSizeImagesUnderItsLabel() throws Exception {
        // Port 0 lets the server take any free port, which getBaseUrl() then reports.
        server.start(0);
        LoginSteps steps = new LoginSteps(new AppHost());
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", "<p>Notes</p><img src=\"jsf/imageServlet?thumbnail=true&code=IMG1\">");
        bundle.putString("label", "Remarks");
        intent.putExtras(bundle);
        steps.host.open(intent);
        HtmlPreviewActivity preview = steps.host.runUntil(HtmlPreviewActivity.class, 3000);

        assertTrue(steps.host.describe(), steps.host.describe().contains("Remarks"));
        ShadowWebView.LoadDataWithBaseURL loaded = shadowOf(preview.webView).getLastLoadDataWithBaseURL();
        assertEquals(server.getBaseUrl(), loaded.baseUrl);
        // The only change to the html is thumbnail=true becoming thumbnail=false; the rest of the
        // markup is passed through unchanged.
        assertEquals("<p>Notes</p><img src=\"jsf/imageServlet?thumbnail=false&code=IMG1\">", loaded.data);
    }
}
