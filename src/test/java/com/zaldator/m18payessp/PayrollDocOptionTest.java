/*
 * Logs in as staff, opens the payroll enquiry and searches 2025 twice, first with the default
 * document option and then with Salary Payment. Each search replaces the list: after the switch,
 * salary payment rows such as January Salary with its Autopay text appear and the January Payroll
 * pay slip is gone.
 */
package com.zaldator.m18payessp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayrollDocOptionTest extends LoginTestBase {

    /** The document option decides what is listed: the first option by order (pay slips), then salary payments. */
    @Test
    public void documentOptionSwitchesBetweenPaySlipsAndSalaryPayments() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18payessp_e_payroll_enquiry);
        EsspSteps.pick(steps, R.id.lcb_year, "2025");
        steps.click(R.id.btn_search);
        steps.host.run(1500);
        // Without picking an option, the search lists pay slips.
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_payroll), "January Payroll"));

        EsspSteps.pick(steps, R.id.lcb_option, "Salary Payment");
        steps.click(R.id.btn_search);
        steps.host.run(1500);
        View list = steps.view(R.id.rv_payroll);
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "January Salary"));
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "Autopay"));
        // The pay slip row must be gone, so the second search replaced the list rather than adding
        // to it.
        assertNull(steps.host.describe(), LoginSteps.findText(list, "January Payroll"));
    }
}
