package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.TaskStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Downloading tasks for working offline: the ticked tasks are kept on the device and marked as cached. */
@RunWith(RobolectricTestRunner.class)
public class TmsDownloadTest extends LoginTestBase {

    @Test
    public void theSelectedTasksAreCached() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);

        steps.clickText("Select all");
        steps.host.run(300);
        steps.clickText("Download");
        steps.waitForText("Cached");
        steps.host.run(1000);
        long cached = steps.screen().stream().filter(t -> t.endsWith(": Cached")).count();
        assertEquals(steps.host.describe(), 2, cached); // the rows on screen
        // all three tasks with their details are on the device
        assertEquals(3, TaskStorage.readTasks(RuntimeEnvironment.getApplication(), 31).size());
        assertTrue(TaskStorage.readTaskDetail(RuntimeEnvironment.getApplication(), 31, 503).contains("Whiteboard"));
    }
}
