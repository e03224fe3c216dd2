package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowCommentTest extends LoginTestBase {

    /** Detail > action sheet > Add comment: the comment is logged on the instance. */
    @Test
    public void commentIsLoggedOnTheInstance() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Purchase order approval", "Add comment");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.met_comment)).setText("Please check the unit price");
        LoginSteps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        steps.host.run(2000);

        List<Object> logs = (List<Object>) WorkflowDetailSteps.instance(server, 3002).get("logs");
        Map<?, ?> last = (Map<?, ?>) logs.get(logs.size() - 1);
        assertEquals("comment", last.get("infoType"));
        assertEquals("Please check the unit price", last.get("info"));
        assertEquals("Comment added.", ShadowToast.getTextOfLatestToast());
    }
}
