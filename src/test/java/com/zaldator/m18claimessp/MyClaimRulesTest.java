/*
 * Opens the employee My Claims screen as staff and picks the Travel claim type, after which the
 * payment date must end in -25. It then saves with no currency chosen. The host's description must
 * carry the required-field error text, and no Saved. dialog may appear.
 */
package com.zaldator.m18claimessp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyClaimRulesTest extends LoginTestBase {

    /** The payment date follows the claim type's pay day; a claim without a currency is not sent. */
    @Test
    public void paymentDateFollowsTheTypeAndAClaimWithoutCurrencyIsNotSaved() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "My Claims");

        // The tap goes to the lookup's inner touch view, not the field itself; that view opens the
        // claim type list.
        LoginSteps.tap(steps.view(R.id.lk_claim_type).findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(3000);
        steps.clickText("Travel(TRV)");
        steps.host.run(2000);
        String payDate = ((TimeFieldHorizontal) steps.view(R.id.dp_pay_date)).getValue();
        // payDate is also the failure message, so a wrong date is printed as it stands.
        assertTrue(payDate, payDate.endsWith("-25"));

        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertTrue(steps.host.describe(),
                steps.host.describe().contains(LoginSteps.str(R.string.m18claimessp_error_required_field_is_empty)));
        assertFalse(LoginSteps.showsDialogText("Saved."));
    }
}
