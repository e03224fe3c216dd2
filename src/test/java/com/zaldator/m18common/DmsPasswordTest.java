/*
 * Opens Document Management, checks that the keyword field drops pasted line breaks and that a
 * confirmed keyword narrows the list, then downloads a password-protected document twice. A wrong
 * password must leave the status text at "Download failed", the right one at "Downloaded". The
 * download helper taps the icon, finds the prompt's text field by walking the top dialog's view
 * tree with editText, fills it and submits.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DmsPasswordTest extends LoginTestBase {

    /** The keyword filter; a document with a password: a wrong one fails the download, the right one downloads it. */
    @Test
    public void filtersByKeywordAndDownloadsOnlyWithTheRightPassword() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Document Management");
        steps.host.run(1500);
        // a keyword pasted with line breaks stays on one line
        steps.type(R.id.met_search, "confi\ndential\n");
        // Expected result of the broken-up paste: the breaks removed, the pieces joined.
        assertEquals("confidential", ((android.widget.TextView) steps.view(R.id.met_search)).getText().toString());
        // Retyped plainly so the filter runs on a known keyword.
        steps.type(R.id.met_search, "confidential");
        steps.click(R.id.btn_confirm_filter);
        steps.host.run(1500);
        List<String> list = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), list.contains("MaterialTextView: Salary scale"));
        // The non-matching document has to be filtered out, not just sorted below.
        assertTrue(steps.host.describe(), !list.contains("MaterialTextView: Price list"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.rv_dms), "Salary scale");
        steps.host.run(1500);
        View detail = steps.topFragmentView();
        // The wrong password goes first, so the later "Downloaded" shows a failed attempt does not
        // block a retry.
        download(detail, "guess");
        assertEquals("Download failed", ((android.widget.TextView) detail.findViewById(R.id.tv_download)).getText().toString());
        download(detail, "secret");
        // Same status view as before, now with the success text.
        assertEquals("Downloaded", ((android.widget.TextView) detail.findViewById(R.id.tv_download)).getText().toString());
    }

    /** Taps download, enters the password in the prompt and submits. */
    private void download(View detail, String password) {
        LoginSteps.tap(detail.findViewById(R.id.iv_download));
        steps.host.run(300);
        // The prompt's field is found by type, not by id: the first EditText in the top dialog's
        // window; if there were none, the null would throw here.
        editText(LoginSteps.topDialog().getWindow().getDecorView()).setText(password);
        steps.clickText("Submit");
        steps.host.run(1500);
    }

    /**
     * Depth-first search in child order; returns the first EditText met, or null when the tree
     * holds none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached for a leaf that is not an EditText, and for a group with none inside it.
        return null;
    }
}
