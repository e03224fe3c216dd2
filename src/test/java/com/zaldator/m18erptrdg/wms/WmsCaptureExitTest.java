/*
 * Checks that leaving the capture screen with data not yet uploaded needs a confirmation. One scan
 * makes one group, and the back arrow raises the exit warning. Choosing Cancel in that warning
 * leaves the activity, its stored groups and the list of group rows as they were.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.WmsDataCaptureActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture screen's back arrow asks before leaving groups not yet uploaded; Cancel keeps them. */
@RunWith(RobolectricTestRunner.class)
public class WmsCaptureExitTest extends LoginTestBase {

    @Test
    public void theBackArrowAsksBeforeLeavingGroupsNotUploadedAndCancelKeepsThem() {
        WmsCaptureSteps.openAtLocation(steps, server);
        WmsCaptureSteps.scan(steps, WmsCaptureSteps.STOCK_IN_CODE);
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        // One scan of the stock-in code gives exactly one group row.
        assertEquals(steps.host.describe(), 1, groups.getAdapter().getItemCount());

        steps.click(R.id.iv_back);
        steps.host.run(500);
        String dialog = LoginSteps.dialogTexts().toString();
        assertTrue(dialog, dialog.contains(LoginSteps.str(R.string.m18erptrdg_warning_exit_wms_data_capture)));
        // The dialog texts and the button are matched by the app's own strings, so the test
        // follows its current wording.
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_cancel));
        steps.host.run(500);

        // The screen is checked in three ways: the capture activity is still on top, its config
        // still holds one group, and the same adapter still shows one row.
        assertTrue(steps.host.describe(), steps.host.current() instanceof WmsDataCaptureActivity);
        assertEquals(1, ((WmsDataCaptureActivity) steps.host.current()).getConfig().getGroups().size());
        assertEquals(1, groups.getAdapter().getItemCount());
    }
}
