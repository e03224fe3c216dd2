package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.fragment.UserSearchMultipleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowInviteCommentTest extends LoginTestBase {

    /** Detail > Add comment > Ask for comments from a user > the comment: the user is asked to comment. */
    @Test
    public void commentIsAskedOfTheChosenUser() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.openActionOf(steps, "Customer credit limit", "Add comment");

        View users = ShadowDialog.getLatestDialog().findViewById(R.id.lk_user);
        assertTrue(users.isShown());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.met_comment)).setText("Raise it by 50%");
        long now = SystemClock.uptimeMillis();
        users.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        users.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        steps.host.run(1500);
        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserSearchMultipleFragment) {
                WorkflowDetailSteps.tapInList(steps, f.requireView().findViewById(com.zaldator.m18base.R.id.rv_search), "MANAGER❮Department Manager❯");
                steps.host.run(300);
                LoginSteps.tap(f.requireView().findViewById(com.zaldator.m18base.R.id.tv_next));
            }
        }
        steps.host.run(1000);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // the comment typed before choosing the user is kept as typed in the rebuilt dialog
        assertEquals("Raise it by 50%", ((EditText) dialog.findViewById(R.id.met_comment)).getText().toString());
        ((EditText) dialog.findViewById(R.id.met_comment)).setText("Please confirm the new limit");
        LoginSteps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        steps.host.run(2000);

        List<?> invitations = (List<?>) WorkflowDetailSteps.instance(server, 3001).get("invitations");
        assertEquals(1, invitations.size());
        assertEquals(3L, ((Number) ((Map<?, ?>) invitations.get(0)).get("uid")).longValue());
    }
}
