/*
 * A Robolectric UI test that follows an interviewer through My Interviews from start to saved
 * assessment. It logs in as staff, runs the enquiry, checks which interview codes are listed,
 * opens one and scores one assessment item through a number dialog. It then saves and reads the
 * stored interview back from the stub server. Each screen action is followed by host.run so the
 * screen can finish loading before the next step.
 */
package com.zaldator.m18recruitessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18recruitessp.activity.MyInterviewActivity;

import com.zaldator.m18base.custom.view.NumericMaterialEditText;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInterviewTest extends LoginTestBase {

    /** My Interviews > Enquiry lists the interviewer's interviews; one is opened, scored and its assessment saved. */
    @Test
    public void interviewerScoresAnInterviewAndSavesTheAssessment() {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", "My Interviews");
        // The module must open as MyInterviewActivity; describe() explains the failure if another
        // screen is in front.
        assertEquals(steps.host.describe(), MyInterviewActivity.class, steps.host.current().getClass());

        steps.click(R.id.btn_enquiry);
        steps.host.run(2000);
        RecyclerView list = (RecyclerView) steps.view(R.id.rv_interview);
        // The list must hold both of this interviewer's interviews, JA-0501 and JA-0502.
        assertNotNull(steps.host.describe(), LoginSteps.findText(list, "JA-0501"));
        assertNotNull(LoginSteps.findText(list, "JA-0502"));
        assertNull(LoginSteps.findText(list, "JA-0503")); // another interviewer's

        // Opening JA-0501 shows its applicant's name on the detail screen.
        LoginSteps.clickItem(list, "JA-0501");
        steps.host.run(1000);
        assertEquals("Lam Ka Ho", ((TextView) steps.view(R.id.tv_applicant_name)).getText().toString());

        steps.click(R.id.btn_result);
        steps.host.run(1000);
        // Tapping the assessment row "Communication(COMM)" opens a ConfirmDialog, which is then
        // taken from the top of the dialog stack.
        LoginSteps.clickItem(steps.view(R.id.rv_result), "Communication(COMM)");
        steps.host.run(300);
        ConfirmDialog dialog = (ConfirmDialog) LoginSteps.topDialog();
        ((NumericMaterialEditText) dialog.findViewById(com.zaldator.m18base.R.id.met_number)).setText("85");
        LoginSteps.tap(dialog.getPositiveView());
        steps.host.run(1000);
        // With a score of 85, the row then shows the grade "Excellent(A)".
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_result), "Excellent(A)"));

        steps.click(R.id.iv_save);
        steps.host.run(2000);
        // The stored record at index 0 is the one asserted on: it must hold the submit time and
        // the score just entered.
        Map<?, ?> saved = (Map<?, ?>) server.store().records("recruitessp_interviews").get(0);
        // Saving must set a non-empty lastSubmitTime; the value itself is the failure message.
        assertTrue(String.valueOf(saved.get("lastSubmitTime")), !String.valueOf(saved.get("lastSubmitTime")).isEmpty());
        Map<?, ?> item = (Map<?, ?>) ((List<?>) saved.get("assessResult")).get(0);
        // The score is read through Number, so the check passes whether the store decoded it as an
        // integer or a floating type; the grade is stored by its code "A".
        assertEquals(85L, ((Number) item.get("score")).longValue());
        assertEquals("A", item.get("gradeCode"));
    }
}
