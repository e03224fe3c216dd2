package com.zaldator.m18erptrdg.wmsbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** WMS Data Capture (Basic): a scanned item of an order opened, changed and saved; then the order's group deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WmsBasicGroupTest extends LoginTestBase {

    @Test
    public void changeAnItemThenDeleteTheGroup() {
        WmsBasicSteps.openOrderWith(steps, server, "4890101");

        // the row > the item screen: the remark changed and saved shows on the group's row
        steps.click(R.id.layout_data);
        WmsBasicSteps.saveRemark(steps, "Boxed");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_wms_data), "Boxed"));
        WmsBasicSteps.back(steps);

        // Delete > Select all > Delete: the capture list is empty
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        assertNotNull(steps.host.describe(), LoginSteps.findText(groups, "STIN"));
        WmsCaptureSteps.pause();
        steps.click(R.id.iv_delete);
        WmsCaptureSteps.pause();
        steps.click(R.id.tv_select_all);
        WmsCaptureSteps.pause();
        steps.click(R.id.tv_delete);
        steps.host.run(500);
        assertEquals(steps.host.describe(), 0, groups.getAdapter().getItemCount());
        assertNull(steps.host.describe(), LoginSteps.findText(groups, "STIN"));
    }
}
