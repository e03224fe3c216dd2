package com.zaldator.m18erptrdg.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.adapter.TMSTaskTableAdapter;
import com.zaldator.m18erptrdg.fragment.TMSTaskFragment;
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

        // the search conditions' table has no task behind it: HTML, file, image and signature actions on a
        // condition, and a file shown in it, leave the list as it is
        TMSTaskTableAdapter table = ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof TMSTaskFragment).map(f -> ((TMSTaskFragment) f).tableAdapter)
                .findFirst().get();
        AppSettingFooter cond = table.getData().get(0);
        table.saveHtmlValue(cond);
        table.downloadFile(cond, 1L);
        table.downloadImage(cond, "a.png");
        table.selectFile(cond);
        table.selectImage(cond);
        table.saveSignature(cond);
        table.setFileValue(new FileField(steps.host.current()), 1L);
        steps.host.run(300);
        TmsSteps.waitForRow(steps, "DN-0003");
    }
}
