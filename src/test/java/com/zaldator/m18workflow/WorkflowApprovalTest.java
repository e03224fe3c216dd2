/*
 * Logs in as admin and opens the Workflow module from the home grid. It checks that both search
 * boxes drop pasted line breaks, then opens "Purchase order approval" from the outstanding list
 * into its detail screen. There it passes the item from the action sheet, checks the stub store
 * marks instance 3002 "passed", and goes back. The outstanding list must then have lost that item
 * but still show "Customer credit limit". Each screen step is followed by host.run so the main
 * looper can finish loading before the views are read.
 */
package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.activity.MiddleActivity;
import com.zaldator.m18workflow.activity.WorkflowActivity;
import com.zaldator.m18workflow.fragment.WorkflowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WorkflowApprovalTest extends LoginTestBase {

    /**
     * Entries come back as "<view class>: <text>", so the assertions match strings such as
     * "MaterialTextView: PO0045".
     */
    private List<String> texts(View root) {
        return AppHost.texts(root);
    }

    /** Workflow module: the outstanding list, an item's detail, and passing it takes it off the list. */
    @Test
    public void passingAnOutstandingItemTakesItOffTheList() {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(1500);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Workflow");
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof WorkflowActivity);
        // a keyword pasted with line breaks stays on one line
        WorkflowFragment tabs = null;
        // The last WorkflowFragment found is kept; if none is attached, tabs stays null and the
        // next line throws a NullPointerException.
        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkflowFragment) tabs = (WorkflowFragment) f;
        }
        tabs.myWorkflowFragment.metSearch.setText("Purchase\norder\n");
        assertEquals("Purchaseorder", tabs.myWorkflowFragment.metSearch.getText().toString());
        // Each box is emptied again after its check, so the later list checks run with no keyword
        // typed.
        tabs.myWorkflowFragment.metSearch.setText("");
        tabs.monitorFragment.metSearch.setText("Purchase\norder\n");
        assertEquals("Purchaseorder", tabs.monitorFragment.metSearch.getText().toString());
        tabs.monitorFragment.metSearch.setText("");
        RecyclerView list = steps.host.current().findViewById(R.id.rv_my);
        // A RecyclerView only has views for the rows it has laid out, so row 1 is scrolled into
        // view and the looper run before its text is read.
        list.scrollToPosition(1);
        steps.host.run(300);
        assertTrue(steps.host.describe(), texts(list).contains("MaterialTextView: Purchase order approval"));

        LoginSteps.clickItem(list, "Purchase order approval");
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof MiddleActivity);
        assertTrue(steps.host.describe(), texts(steps.host.current().getWindow().getDecorView()).contains("MaterialTextView: PO0045"));

        LoginSteps.tap(steps.host.current().findViewById(R.id.iv_add));
        steps.host.run(1000);
        // The latest dialog is the action sheet that tapping iv_add just opened.
        Dialog sheet = ShadowDialog.getLatestDialog();
        LoginSteps.clickItem(sheet.getWindow().getDecorView(), "Pass");
        steps.host.run(2000);
        // The pass is confirmed on the stub server's stored record, not on the screen.
        assertEquals("passed", instance(3002).get("insState"));

        LoginSteps.tap(steps.host.current().findViewById(R.id.iv_back));
        steps.host.run(2000);
        assertTrue(steps.host.describe(), steps.host.current() instanceof WorkflowActivity);
        // The list is looked up again from the activity now current rather than reusing the
        // reference from before the detail screen.
        list = steps.host.current().findViewById(R.id.rv_my);
        assertFalse(steps.host.describe(), texts(list).contains("MaterialTextView: Purchase order approval"));
        assertTrue(steps.host.describe(), texts(list).contains("MaterialTextView: Customer credit limit"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> instance(long id) {
        // Scans the stored instances in order; the id goes through Number.longValue so an Integer
        // or a Long value both match, and an AssertionError names the id when no record has it.
        for (Object o : server.store().records("workflowInstances")) {
            Map<String, Object> ins = (Map<String, Object>) o;
            if (((Number) ins.get("wfInstanceId")).longValue() == id) return ins;
        }
        throw new AssertionError("no instance " + id);
    }
}
