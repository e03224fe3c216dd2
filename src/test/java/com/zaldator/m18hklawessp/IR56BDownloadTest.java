/*
 * Logs in as an employee, opens the IR56B module, searches from 2022/23, downloads one year's
 * form, and checks both the saved file and the open-file question that follows.
 */
package com.zaldator.m18hklawessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18hklawessp.activity.IR56BActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class IR56BDownloadTest extends LoginTestBase {

    /** The employee lists the IR56B forms of 2022/23 to 2024/25 and downloads the one of 2023/24. */
    @Test
    public void employeeListsFormsAndDownloadsOne() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18hklawessp_e_ir56b_form);
        assertEquals(steps.host.describe(), IR56BActivity.class, steps.host.current().getClass());

        // Picking 2022/23 as the start widens the range to three years, with the end year left at
        // 2024/25.
        EsspSteps.pick(steps, R.id.lcb_start_year, "2022/23");
        steps.click(R.id.btn_search);
        steps.host.run(1500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_ir56b), "2022/23"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_ir56b), "2024/25"));

        android.view.View row = LoginSteps.findText(steps.view(R.id.rv_ir56b), "2023/24");
        // The download icon is a sibling of the year's text, so it is found through the text's
        // parent row.
        LoginSteps.tap(((android.view.View) row.getParent()).findViewById(R.id.iv_download));
        steps.host.run(2000);
        // For 2023/24 the form is saved as IR56B_2023.pdf in the app's external Downloads folder;
        // a non-empty file shows the download finished.
        File saved = new File(steps.host.current().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "IR56B_2023.pdf");
        assertTrue(steps.host.describe(), saved.isFile() && saved.length() > 0);
        // the open-file question is titled with the file's name; its buttons are Cancel and Open
        java.util.List<String> question = LoginSteps.dialogTexts();
        // Each dialog entry ends with ": " and its text, so endsWith matches the text whatever
        // comes before it.
        assertTrue(question.toString(), question.size() == 4 && question.get(0).endsWith(": IR56B_2023.pdf")
                && question.get(1).endsWith(": Open file") && question.get(2).endsWith(": Cancel") && question.get(3).endsWith(": Open"));
    }
}
