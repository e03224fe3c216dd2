package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;

import com.zaldator.m18erptrdg.activity.TMSActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.TaskStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Downloading tasks for working offline: the ticked tasks are kept on the device and marked as cached, and offline
 * the text box searches them.
 */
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

        // the phone goes offline; TMS opens again on the downloaded tasks, searched by the text box: a task number
        // pasted with line breaks loses them and narrows the list
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        steps.host.current().onBackPressed();
        steps.host.run(1000);
        steps.openFromErpGrid("Task Management");
        steps.host.runUntil(TMSActivity.class, 3000);
        steps.waitForText("Delivery tasks");
        steps.clickText("Delivery tasks");
        steps.host.run(1500);

        EditText search = (EditText) LoginSteps.shown(steps.view(com.zaldator.m18erptrdg.R.id.met_value));
        search.setText("DN-\n0002\n");
        steps.host.run(300);
        assertEquals("DN-0002", search.getText().toString());
        View screen = steps.host.current().getWindow().getDecorView();
        TmsSteps.waitForRow(steps, "Peak Stores");
        assertNull(steps.host.describe(), TmsSteps.findRow(screen, "DN-0001"));
        assertNull(steps.host.describe(), TmsSteps.findRow(screen, "DN-0003"));
    }
}
