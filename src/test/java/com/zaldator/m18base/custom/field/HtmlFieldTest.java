package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;


import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * An HTML field hosted in the app's first screen, the way the attachment form adds it: it keeps the HTML it shows
 * (thumbnails swapped for full images), a tap on its label asks the form to edit it, and read-only it asks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlFieldTest {

    @Test
    public void showsHtmlAndAsksTheFormToEditIt() {
        FieldHost host = new FieldHost();
        HtmlField field = new HtmlField(host.activity);
        List<HtmlWebView> edits = new ArrayList<>();
        field.setLabel("Remarks");
        field.setOnHtmlEditListener(edits::add);
        host.add(field);
        field.loadHtml("<p><img src=\"jsf/imageServlet?thumbnail=true&code=7\"/></p>", "http://127.0.0.1/");
        host.run(200);

        assertEquals("<p><img src=\"jsf/imageServlet?thumbnail=false&code=7\"/></p>", field.getHtml());
        assertEquals("Remarks", field.tvLabel.getText().toString());

        LoginSteps.tap(field.tvLabel);
        assertEquals(1, edits.size());

        field.setFieldRight(FieldRight.READ_ONLY);
        LoginSteps.tap(field.tvLabel);
        assertEquals(1, edits.size());
    }
}
