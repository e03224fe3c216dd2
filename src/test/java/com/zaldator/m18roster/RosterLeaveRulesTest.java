package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18roster.fragment.RosterDetailArrangeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RosterLeaveRulesTest extends LoginTestBase {

    /**
     * A day-counted leave type (AL) with period Nil starts at the employee's working hours (09:00-18:00) and counts
     * them as a part of a 24-hour day: 0.38. Deselecting it hides and clears the leave section.
     */
    @Test
    public void nilPeriodOfDayLeaveCountsPartOfDay() {
        RosterSteps.pickNilLeave(steps, server.getBaseUrl(), "Annual Leave(AL)");

        assertEquals("09:00", ((TimeFieldHorizontal) steps.view(R.id.dp_start_date)).getValue());
        assertEquals("18:00", ((TimeFieldHorizontal) steps.view(R.id.dp_end_date)).getValue());
        assertEquals("0.38", ((TextView) steps.view(R.id.total_days)).getText().toString());

        // Tapping the picked leave type again deselects it: the arrangement's leave section hides and its field
        // clears; a time then set counts part of a 24-hour day.
        RosterSteps.click(steps, steps.view(R.id.rv_leave), "Annual Leave(AL)");
        steps.host.run(300);
        assertEquals(View.GONE, steps.view(R.id.ly_leave).getVisibility());
        assertEquals("", ((LookupFieldHorizontal) steps.view(R.id.leaveType)).getValue());
        RosterDetailArrangeFragment arrange = FragmentManager.findFragment(steps.view(R.id.ly_leave));
        arrange.presenter.setStartTime("12:00");
        assertEquals("0.25", ((TextView) steps.view(R.id.total_days)).getText().toString());
    }
}
