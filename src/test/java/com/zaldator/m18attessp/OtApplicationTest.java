/*
 * Applies for overtime as an employee against the stub server and checks the form's derived values
 * and the stored transaction. The two picked days set the span, and the form fills the filling
 * date and the minute count from them. An OT type chosen from the server-loaded lookup is then
 * saved, and the last esspTrans record is inspected.
 */
package com.zaldator.m18attessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.zaldator.m18attessp.activity.OtAppActivity;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OtApplicationTest extends LoginTestBase {

    /** The employee applies for OT from the 1st 00:00 to the 2nd 00:00 of a month: 1440 minutes, an OT type, saved. */
    @Test
    public void employeeAppliesForOvertimeAndTheServerSavesIt() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "Overtime Application");
        assertEquals(steps.host.describe(), OtAppActivity.class, steps.host.current().getClass());

        // Day index 0 to 1 with both times at 00:00 spans one day, so the minute field should read
        // 24 × 60 = 1440.
        EsspSteps.pickDay(steps, R.id.dp_start_date, 0);
        EsspSteps.pickDay(steps, R.id.dp_end_date, 1);
        String start = ((TimeFieldHorizontal) steps.view(R.id.dp_start_date)).getValue();
        // The filling date follows the start date, so both read the same.
        assertEquals(start, ((TimeFieldHorizontal) steps.view(R.id.dp_filling_date)).getValue());
        assertEquals(1440.0, ((NumEditorFieldHorizontal) steps.view(R.id.nev_ot_minute)).getDouble(), 0.001);

        View otType = steps.view(R.id.nev_ot_type).findViewById(com.zaldator.m18base.R.id.touch);
        LoginSteps.tap(otType);
        // The long wait gives the lookup list time to load its entries from the server before one
        // is tapped by its label.
        steps.host.run(3000);
        steps.clickText("Holiday OT(HOL)");
        steps.host.run(2000);
        assertEquals("Holiday OT(HOL)", ((LookupFieldHorizontal) steps.view(R.id.nev_ot_type)).getValue());

        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        // Holds the store's monitor while reading, so any writer synchronized on the same store
        // cannot change the list between size() and get().
        synchronized (server.store()) {
            List<Object> trans = server.store().records("esspTrans");
            Map<?, ?> saved = (Map<?, ?>) trans.get(trans.size() - 1);
            assertEquals("otApp", saved.get("moduleType"));
            // The lookup's label is not saved; its id, 2 in the stub's data, goes into mainJson.
            assertEquals(2, JSON.parseObject(String.valueOf(saved.get("mainJson"))).getIntValue("otTypeId"));
        }
    }
}
