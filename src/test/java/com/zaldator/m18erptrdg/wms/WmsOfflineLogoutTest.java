package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18core.activity.SettingActivity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.fragment.WmsGroupFragment;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The server has no WMS module, so the capture works offline: a scanned group is kept on the device when its screen is
 * left, and logging out then warns about it first.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsOfflineLogoutTest extends LoginTestBase {

    @Test
    public void dataCapturedOfflineMakesLogoutAskFirst() {
        synchronized (server.store()) {
            server.store().records("wmsModules").clear();
        }
        WmsCaptureSteps.openAtLocation(steps, server);
        WmsCaptureSteps.scan(steps, WmsCaptureSteps.STOCK_IN_CODE);

        // the group's screen, then back: leaving it keeps the capture on the device
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        LoginSteps.clickItem(groups, "STIN");
        steps.host.run(800);
        assertTrue(steps.host.describe(), steps.host.describe().contains(WmsGroupFragment.class.getName()));
        steps.host.current().onBackPressed();
        steps.host.run(800);
        steps.host.current().onBackPressed();
        steps.host.run(800);
        steps.host.current().onBackPressed();
        steps.host.runUntil(HomeActivity.class, 3000);
        steps.host.run(800);

        steps.click(com.zaldator.m18core.R.id.iv_setting);
        steps.host.runUntil(SettingActivity.class, 5000);
        steps.click(com.zaldator.m18core.R.id.btn_logout);
        steps.host.run(800);
        assertTrue(steps.host.describe(), LoginSteps.dialogTexts().toString()
                .contains(LoginSteps.str(com.zaldator.m18core.R.string.m18core_warning_wms_data_clear_in_lougout)));
        assertTrue(steps.host.current() instanceof SettingActivity);
    }
}
