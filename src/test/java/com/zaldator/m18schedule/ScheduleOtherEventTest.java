/*
 * Checks that a user other than an event's creator can edit and save it. An event created by user
 * 1, with user 3 also attending, is stored; the manager logs in, opens it from today's cell,
 * changes its description and saves. The test then reads back the same map it stored.
 */
package com.zaldator.m18schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScheduleOtherEventTest extends LoginTestBase {

    /** A user who may change others' events opens the administrator's event they attend and saves a new description. */
    @Test
    public void aUserWhoMaySavesAnotherUsersEvent() {
        Map<String, Object> event = ScheduleSteps.addTodaysEvent(server, 70, "REVIEW", 1, 3);
        ScheduleSteps.openCalendar(steps, server.getBaseUrl(), "manager", "manager123");
        ScheduleSteps.openTodaysEvent(steps, "REVIEW");

        ScheduleSteps.field(steps, 1).setText("Moved to room 2");
        steps.host.run(300);
        steps.click(R.id.iv_save);
        steps.host.run(2000);

        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString().contains("Saved successfully"));
        // The assertions read the map handed back by addTodaysEvent, so they pass only if the save
        // changes that stored map. The reads happen under the store's lock, as the writes to it
        // do.
        synchronized (server.store()) {
            assertEquals("Moved to room 2", event.get("desc"));
            // createUid must stay 1, so saving as another user leaves the creator unchanged.
            assertEquals(1L, ((Number) event.get("createUid")).longValue());
        }
    }
}
