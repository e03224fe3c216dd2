package com.zaldator.m18roster;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RosterLeaveRulesTest extends LoginTestBase {

    /**
     * A day-counted leave type (AL) with period Nil starts at the employee's working hours (09:00-18:00) and counts
     * them as a part of a 24-hour day: 0.38.
     */
    @Test
    public void nilPeriodOfDayLeaveCountsPartOfDay() {
        RosterSteps.pickNilLeave(steps, server.getBaseUrl(), "Annual Leave(AL)");

        assertEquals("09:00", ((TimeFieldHorizontal) steps.view(R.id.dp_start_date)).getValue());
        assertEquals("18:00", ((TimeFieldHorizontal) steps.view(R.id.dp_end_date)).getValue());
        assertEquals("0.38", ((TextView) steps.view(R.id.total_days)).getText().toString());
    }
}
