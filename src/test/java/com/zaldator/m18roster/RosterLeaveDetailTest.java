package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.TimePickerFragment;
import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.RosterLeaveDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RosterLeaveDetailTest extends LoginTestBase {

    /**
     * A cell's detail: the hour-counted leave type "TL", period Nil from 10:00 to 17:00 gives 7 hours; confirm: the
     * server keeps the leave, the grid shows it, and its detail shows the leave in hours. A leave entry fills its
     * type fields from its leave type.
     */
    @Test
    public void takesLeaveOnCellAndItsDetailShowsIt() {
        RosterSteps.pickNilLeave(steps, server.getBaseUrl(), "Time-off Leave(TL)");
        pickHour(R.id.dp_start_date, 10);
        pickHour(R.id.dp_end_date, 17);
        assertEquals("7.0", ((TextView) steps.view(R.id.total_days)).getText().toString());
        steps.click(R.id.btn_confirm);
        steps.host.run(2500);

        List<Object> leaves = server.store().records("rosterLeaves");
        assertEquals(1, leaves.size());
        Map<?, ?> leave = (Map<?, ?>) leaves.get(0);
        assertEquals(102L, ((Number) leave.get("empId")).longValue());
        assertEquals(7.0, ((Number) leave.get("days")).doubleValue(), 0.001);
        assertEquals("nil", leave.get("period"));
        assertEquals("10:00", leave.get("timeFrom"));
        assertEquals("17:00", leave.get("timeTo"));

        RosterSteps.click(steps, steps.view(R.id.roster_arrange), "Time-off Leave");
        steps.host.run(1500);
        String screen = RosterSteps.screen(steps);
        assertTrue(screen, screen.contains("Applied Hours") && screen.contains("Time-off Leave(TL)")
                && screen.contains(String.valueOf(leave.get("code"))));

        // An entry whose leave type is set takes its id, code and description from it.
        LeaveType type = new LeaveType();
        type.keyId = 7L;
        type.code = "TL";
        type.desc = "Time-off Leave";
        RosterLeaveDetail entry = new RosterLeaveDetail();
        entry.leaveType = type;
        entry.copyFromLeaveType();
        assertEquals(7L, entry.leaveTypeId);
        assertEquals("TL", entry.leaveTypeCode);
        assertEquals("Time-off Leave", entry.leaveTypeDesc);
    }

    /** Opens the time picker of the field and picks this hour (minute 00). */
    private void pickHour(int fieldId, int hour) {
        LoginSteps.tap(((TimeFieldHorizontal) steps.view(fieldId)).touch);
        steps.host.run(300);
        TimePickerFragment picker = (TimePickerFragment) ((FragmentActivity) steps.host.current())
                .getSupportFragmentManager().findFragmentByTag("PickerDialogTag");
        picker.pickerView.wheels[3].setValue(hour);
        picker.pickerView.wheels[4].setValue(0);
        LoginSteps.tap(picker.getDialog().findViewById(com.zaldator.m18base.R.id.tv_sure));
        steps.host.run(300);
    }
}
