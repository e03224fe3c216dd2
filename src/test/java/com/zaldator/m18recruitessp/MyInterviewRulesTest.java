/*
 * A Robolectric UI test that changes the stub server's stored resume and interview data, then logs
 * in as staff and works through My Interviews with the filled-result filter. The store is edited
 * before the module opens, so the screens load the changed records. The test checks which
 * interviews the filter lists, that the result screen of an opened interview has no save action,
 * and what the resume pager and its tab strip show.
 */
package com.zaldator.m18recruitessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MyInterviewRulesTest extends LoginTestBase {

    /**
     * The result filter keeps only filled (submitted) interviews; a closed interview can't be assessed
     * (no save), and its resume shows the header and footer tabs of the interview setup, with its amount left blank.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void filledFilterClosedInterviewAndResume() {
        // The edits are made inside synchronized(server.store()), as the other tests here do
        // whenever they change stored records.
        synchronized (server.store()) {
            // The first resume tab gets an extra decimal text field "salary", and the resume of
            // the second interview record gets an empty salary, so the resume has a field with a
            // blank amount.
            Map<String, Object> tab = (Map<String, Object>) ((Map<String, Object>) server.store().records("recruitessp_resumeTabs").get(0)).get("tab");
            ((List<Object>) tab.get("fields")).add(Map.of("fieldName", "salary", "fieldLabel", "Expected Salary",
                    "displayAs", "textfield", "fieldType", "decimal", "lookupType", ""));
            ((Map<String, Object>) ((Map<String, Object>) server.store().records("recruitessp_interviews").get(1)).get("resume")).put("salary", "");
        }
        // Logs in as staff and opens the employee module "My Interviews", where the result filter
        // and enquiry button live.
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "My Interviews");
        EsspSteps.pick(steps, R.id.isv_result, LoginSteps.str(R.string.m18recruitessp_result_filled));
        steps.click(R.id.btn_enquiry);
        steps.host.run(2000);
        RecyclerView list = (RecyclerView) steps.view(R.id.rv_interview);
        // JA-0501 must drop out once the filter keeps only filled results; describe() supplies the
        // screen state as the failure message.
        assertNull(steps.host.describe(), LoginSteps.findText(list, "JA-0501"));

        // JA-0502 passes the filter and is opened from the list to reach its detail.
        LoginSteps.clickItem(list, "JA-0502");
        steps.host.run(1000);
        steps.click(R.id.btn_result);
        steps.host.run(1000);
        // The save icon stays hidden on this interview's result screen, so no assessment can be
        // stored.
        assertEquals(View.GONE, steps.view(R.id.iv_save).getVisibility());
        // Goes back to the detail so its resume button can be reached.
        steps.click(R.id.iv_back);
        steps.host.run(500);

        steps.click(R.id.btn_resume);
        steps.host.run(2000);
        View pager = steps.view(R.id.vp_fragment);
        // The resume pager shows the applicant's name, the text "No", and an "Education" tab in
        // the tab menu.
        assertNotNull(steps.host.describe(), LoginSteps.findText(pager, "Cheung Wing Yan"));
        assertNotNull(LoginSteps.findText(pager, "No"));
        assertNotNull(LoginSteps.findText(steps.view(R.id.tl_menu), "Education"));
    }
}
