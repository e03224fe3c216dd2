/*
 * Walks the full path of a claim on the employee My Claims screen, then reads the result straight
 * from the fake server's store. Each lookup is opened by tapping its inner touch view, given time
 * to load, and answered by clicking a row's text. The amount is typed into the numeric dialog that
 * the amount field opens. After saving, the first esspTrans record must have moduleType myClaim,
 * and its footerJson must hold the amount.
 */
package com.zaldator.m18claimessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18claimessp.activity.MyClaimActivity;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyClaimSaveTest extends LoginTestBase {

    /** The employee picks a claim type (its payment date follows) and a currency, types the amount, then saves the claim. */
    @Test
    public void employeeSavesAClaim() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "My Claims");
        // Fails early, printing the host's description, if the module opened some other activity.
        assertEquals(steps.host.describe(), MyClaimActivity.class, steps.host.current().getClass());

        LoginSteps.tap(steps.view(R.id.lk_claim_type).findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(3000);
        steps.clickText("Medical(MED)");
        steps.host.run(2000);
        assertEquals("Medical(MED)", ((LookupFieldHorizontal) steps.view(R.id.lk_claim_type)).getValue());
        LoginSteps.tap(steps.view(R.id.lk_currency).findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(3000);
        steps.clickText("HK$(HKD)");
        steps.host.run(2000);
        assertEquals("HK$(HKD)", ((LookupFieldHorizontal) steps.view(R.id.lk_currency)).getValue());
        // Medical gives a pay date ending in -10, while Travel in MyClaimRulesTest gives -25, so
        // the date tracks the picked type.
        assertTrue(((TimeFieldHorizontal) steps.view(R.id.dp_pay_date)).getValue().endsWith("-10"));
        LoginSteps.tap(steps.view(R.id.lk_amount).findViewById(com.zaldator.m18base.R.id.touch));
        steps.host.run(300);
        // The cast expects the top dialog to be the ConfirmDialog the amount field opened; any
        // other dialog on top throws ClassCastException.
        ConfirmDialog dialog = (ConfirmDialog) LoginSteps.topDialog();
        ((NumericMaterialEditText) dialog.findViewById(com.zaldator.m18base.R.id.met_number)).setText("123.45");
        LoginSteps.tap(dialog.getPositiveView());
        steps.host.run(300);
        assertEquals("123.45", ((LookupFieldHorizontal) steps.view(R.id.lk_amount)).getValue());

        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        // get(0) takes the first stored record, so the store must hold no earlier esspTrans record
        // for this to be the claim just saved.
        Map<?, ?> saved = (Map<?, ?>) server.store().records("esspTrans").get(0);
        assertEquals("myClaim", saved.get("moduleType"));
        // Matched as text: the amount must appear as the unquoted number 123.45, so a value stored
        // as a quoted string would fail.
        assertTrue(String.valueOf(saved.get("footerJson")), String.valueOf(saved.get("footerJson")).contains("\"amount\":123.45"));
    }
}
