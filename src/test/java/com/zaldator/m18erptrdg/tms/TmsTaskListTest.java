package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** ERP > Task Management: the rule's tasks show in the list, numbered, each with its list fields. */
@RunWith(RobolectricTestRunner.class)
public class TmsTaskListTest extends LoginTestBase {

    @Test
    public void theRulesTasksShow() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        TmsSteps.openTaskList(steps);

        String row = TmsSteps.waitForRow(steps, "DN-0002").getText().toString();
        assertTrue(row, row.contains("Peak Stores") && row.contains("8 Queen's Road"));
        TmsSteps.waitForRow(steps, "DN-0003");
        List<String> screen = steps.screen();
        assertTrue(screen.toString(), screen.contains("MaterialTextView: 3"));
        assertEquals(3, screen.stream().filter(t -> t.contains("Task No.")).count());
    }
}
