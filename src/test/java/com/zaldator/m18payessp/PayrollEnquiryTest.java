/*
 * Logs in as staff, opens the payroll enquiry, searches 2025 and downloads the January pay slip.
 * The download is checked twice: the dialog must name Payslip_2025_01.pdf, and a non-empty file of
 * that name must exist in the activity's external Downloads directory.
 */
package com.zaldator.m18payessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18payessp.activity.PayrollEnquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PayrollEnquiryTest extends LoginTestBase {

    /** The employee picks a year, lists the pay slips and downloads one: the open-file prompt names the PDF. */
    @Test
    public void employeeListsPaySlipsOfAYearAndDownloadsOne() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18payessp_e_payroll_enquiry);
        assertEquals(steps.host.describe(), PayrollEnquiryActivity.class, steps.host.current().getClass());

        EsspSteps.pick(steps, R.id.lcb_year, "2025");
        steps.click(R.id.btn_search);
        steps.host.run(1500);
        View list = steps.view(R.id.rv_payroll);
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "2025-01"));

        // findText returns the view holding the text, not the row; the loop climbs parents until
        // one contains iv_download, the row's own download button.
        View row = LoginSteps.findText(list, "2025-01");
        while (row.findViewById(R.id.iv_download) == null) {
            row = (View) row.getParent();
        }
        LoginSteps.tap(row.findViewById(R.id.iv_download));
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Payslip_2025_01.pdf"));
        // length() is 0 for a missing file, so a result above 0 shows the file was written with
        // content.
        assertTrue(new File(steps.host.current().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "Payslip_2025_01.pdf").length() > 0);
    }
}
