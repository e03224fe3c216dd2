package com.zaldator.m18attessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.activity.TimeCardRecActivity;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.TimePickerFragment;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualPunchTest extends LoginTestBase {

    /** Punch Card > Manual Punch Card: a date and the log time are saved as a "timeCardRec" and listed by the server. */
    @Test
    public void employeeEntersAManualPunchAndTheServerListsIt() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18attessp_module_name_punch_card);
        LoginSteps.clickItem(steps.view(com.zaldator.m18core.R.id.rv_home), LoginSteps.str(R.string.m18attessp_module_name_time_card));
        steps.host.run(2000);
        assertEquals(steps.host.describe(), TimeCardRecActivity.class, steps.host.current().getClass());

        LoginSteps.tap(((TimeFieldHorizontal) steps.view(R.id.dp_card_date)).touch);
        steps.host.run(300);
        TimePickerFragment picker = (TimePickerFragment) ((FragmentActivity) steps.host.current())
                .getSupportFragmentManager().findFragmentByTag("PickerDialogTag");
        picker.pickerView.wheels[2].setValue(2);
        LoginSteps.tap(picker.getDialog().findViewById(com.zaldator.m18base.R.id.tv_sure));
        steps.host.run(300);
        String date = ((TimeFieldHorizontal) steps.view(R.id.dp_card_date)).getValue();

        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        List<Object> trans = server.store().records("esspTrans");
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("timeCardRec", saved.get("moduleType"));
        JSONObject rec = JSON.parseObject(String.valueOf(saved.get("mainJson")));
        assertEquals(date, rec.getString("tcDate"));
        assertEquals("00:00:00", rec.getString("tcTime"));
    }
}
