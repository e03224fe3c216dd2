package com.zaldator.m18base.custom.view.keyValue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.zaldator.m18base.activity.HtmlPreviewActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * A key-value list hosted in the app's first screen, the way a record's detail shows one: a row per label (blank
 * labels left out, a value's line breaks shown as such), and an HTML field shows "Details", which opens the HTML preview with that field's content.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyValueLayoutTest {

    @Test
    public void showsRowsAndOpensTheHtmlPreviewOfAnHtmlField() {
        AppHost host = new AppHost();
        host.launch();
        Activity activity = host.run(2500);
        KeyValueLayout layout = new KeyValueLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(layout);
        layout.setData(new KeyValueSet(Arrays.asList(
                new KeyValue("Code", "E001", "code"),
                new KeyValue("Address", "1 Main St\nTown", "address"),
                new KeyValue("", "not shown", "hidden"),
                new KeyValue("Remarks", "<p>Bring <b>ID</b></p>", "udfHtmlRemarks")), false));
        host.run(300);

        List<String> texts = AppHost.texts(layout);
        assertTrue(texts.toString(), texts.contains("MaterialTextView: Code"));
        assertTrue(texts.toString(), texts.contains("MaterialTextView: E001"));
        assertTrue(texts.toString(), texts.contains("MaterialTextView: Details"));
        assertTrue(texts.toString(), texts.contains("MaterialTextView: 1 Main St\nTown"));
        assertEquals(3, layout.infoList.getChildCount());

        View details = LoginSteps.findText(layout, "Details");
        assertNotNull(details);
        LoginSteps.tap(details);
        HtmlPreviewActivity preview = host.runUntil(HtmlPreviewActivity.class, 2000);
        assertEquals("Remarks", preview.getIntent().getExtras().getString("label"));
        assertEquals("<p>Bring <b>ID</b></p>", preview.getIntent().getExtras().getString("data"));
    }
}
