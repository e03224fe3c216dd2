/*
 * Opens Doc Radar, checks that the settings panel lists a "Content keywords" field from the
 * server, types a keyword into that field's editor and closes the panel. The search that runs on
 * closing must then keep the matching file and drop another. The charEditor helper finds the first
 * char editor field in the settings list by a depth-first walk.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocRadarRulesTest extends LoginTestBase {

    /** The settings panel holds the server's search fields; closing it searches again with the content keywords. */
    @Test
    public void closingTheSettingsSearchesWithTheContentKeywords() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Doc Radar");
        steps.host.run(1500);

        // The same icon opens the panel here and closes it further down; closing is what starts
        // the new search.
        steps.click(R.id.iv_setting);
        steps.host.run(500);
        View settings = steps.host.current().findViewById(R.id.setting_list);
        // The whole text list is joined into one string, so the label only has to appear somewhere
        // in it.
        assertTrue(steps.host.describe(), AppHost.texts(settings).toString().contains("Content keywords"));
        // The first char editor in the panel is taken as the content-keyword field; its touch area
        // opens the text editor.
        LoginSteps.tap(charEditor(settings).touch);
        steps.host.run(300);
        // et_content is the editor's text field, in the base module's ids.
        steps.type(com.zaldator.m18base.R.id.et_content, "quote");
        // Confirm puts the keyword in the field; nothing is searched yet.
        steps.clickText("Confirm");
        steps.click(R.id.iv_setting);
        steps.host.run(1500);

        List<String> found = AppHost.texts(steps.host.current().findViewById(R.id.doc_list));
        assertTrue(steps.host.describe(), found.contains("MaterialTextView: Supplier quote.txt"));
        // The file without the keyword has to drop out of the list.
        assertFalse(steps.host.describe(), found.contains("MaterialTextView: Price list.txt"));
    }

    /**
     * Depth-first search in child order; returns null when the tree holds no char editor, which
     * would make the tap above throw.
     */
    private static CharEditorFieldHorizontal charEditor(View v) {
        if (v instanceof CharEditorFieldHorizontal) {
            return (CharEditorFieldHorizontal) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CharEditorFieldHorizontal found = charEditor(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
