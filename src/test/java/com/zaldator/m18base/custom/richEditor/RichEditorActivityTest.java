package com.zaldator.m18base.custom.richEditor;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18base.R;
import com.zaldator.m18base.fragment.AttachTestBase;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job: the attachment editor's remarks open the rich editor with their html; text with a font colour and a link
 * edited there comes back as html into the remarks, and saving keeps it on the attachment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SummernotePage.class)
public class RichEditorActivityTest extends AttachTestBase {

    @Test
    public void editsRemarksWithColourAndLinkAndReturnsTheHtml() throws Exception {
        openEditorForPickedFile();
        LoginSteps.tap(fragment.hfRemarks.tvLabel);
        RichEditorActivity editor = steps.host.runUntil(RichEditorActivity.class, 2000);
        assertEquals("Remarks", editor.tvTitle.getText().toString());

        String html = "<p>See <span style=\"color: rgb(244, 67, 54);\">doctor</span> <a href=\"https://clinic.example/n/1\">note</a></p>";
        SummernotePage.edit(editor.summernote, html);
        LoginSteps.tap(editor.findViewById(R.id.iv_back));
        steps.host.run(500);

        assertEquals(html, fragment.hfRemarks.getHtml());
        LoginSteps.tap(fragment.ivSave);
        steps.host.run(300);
        assertEquals(html, attachments.get(0).getRemark());
    }
}
