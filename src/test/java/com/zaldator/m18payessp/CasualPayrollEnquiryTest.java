/*
 * Logs in as manager, opens the casual payroll enquiry through EsspSteps, picks year 2025 and
 * month 3 and searches. The list must hold exactly one row, and tapping that row's download icon
 * must bring up a dialog naming the payslip file.
 */
package com.zaldator.m18payessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18payessp.activity.CasualPayrollEnquiryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CasualPayrollEnquiryTest extends LoginTestBase {

    /** A casual employee lists the casual pay of March 2025 and downloads its payslip. */
    @Test
    public void employeeListsCasualPayOfAMonthAndDownloadsThePayslip() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "manager", "manager123",
                R.string.m18payessp_e_casual_payroll_enquiry);
        // The module entry must open this enquiry activity, not another screen.
        assertEquals(steps.host.describe(), CasualPayrollEnquiryActivity.class, steps.host.current().getClass());

        EsspSteps.pick(steps, R.id.lcb_year, "2025");
        EsspSteps.pick(steps, R.id.lcb_month, "3");
        steps.click(R.id.btn_search);
        steps.host.run(1500);
        RecyclerView list = (RecyclerView) steps.view(R.id.rv_casual_payroll);
        // One casual pay row for March 2025; on failure the message prints the screen reached.
        assertEquals(steps.host.describe(), 1, list.getAdapter().getItemCount());

        // getChildAt(0) is the first laid-out row, the only one here; tap is used on its download
        // icon.
        LoginSteps.tap(list.getChildAt(0).findViewById(R.id.iv_download));
        steps.host.run(2000);
        // On failure the message lists every dialog text shown.
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Casual_2025_03.pdf"));
    }
}
