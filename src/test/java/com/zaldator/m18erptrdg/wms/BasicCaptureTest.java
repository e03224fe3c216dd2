package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18core.activity.HomeActivity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.BasicActivity;
import com.zaldator.m18erptrdg.fragment.BasicGroupFragment;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The alternate basic WMS capture: no module entry opens it, so it is opened by its route. Business
 * entity, location and barcode format, then Add opens the new group for that location and format,
 * where a code entered in the bar code box adds its row.
 */
@RunWith(RobolectricTestRunner.class)
public class BasicCaptureTest extends LoginTestBase {

    @Test
    public void addsAGroupForTheChosenLocationAndFormat() {
        HomeActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        ARouter.getInstance().build("/m18erptrdg/BasicActivity").navigation(home);
        steps.host.runUntil(BasicActivity.class, 4000);
        steps.host.run(800);
        steps.clickText("Hong Kong Company");
        steps.host.run(800);
        steps.clickText("Main warehouse");
        steps.host.run(800);
        assertEquals(steps.host.describe(), "Hong Kong Company",
                ((CharTextFieldHorizontal) steps.view(R.id.sfv_be)).getValue());

        // Add with no target asks for the barcode format first; Add again opens the group.
        steps.clickText("Add");
        steps.host.run(800);
        steps.clickText("Stock in");
        steps.host.run(1500);
        steps.clickText("Add");
        steps.host.run(1500);

        BasicActivity activity = (BasicActivity) steps.host.current();
        BasicGroupFragment group = (BasicGroupFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BasicGroupFragment).findFirst().orElse(null);
        assertTrue(steps.host.describe(), group != null && group.isVisible());
        assertEquals("Main warehouse(WH-A)", group.ctvLocation.getValue());
        assertEquals("Stock in(STIN)", group.ctvFormatDesc.getValue());
        assertEquals(1, activity.getConfig().getGroups().size());

        // The scanner types a code into the bar code box: its row (product P001, quantity 1) shows.
        // The row draws the format's display fields, unit and quantity, not the product code.
        WmsCaptureSteps.scan(steps, "4890101");
        RecyclerView rows = (RecyclerView) steps.view(R.id.rv_wms_data);
        TextView qty = rows.findViewById(R.id.tv_qty);
        assertTrue(steps.host.describe(), qty != null && qty.isShown());
        assertEquals("1", qty.getText().toString());
        assertEquals(1, group.dataAdapter.getData().size());
        assertEquals("P001", group.dataAdapter.getData().get(0).getProCode());
    }
}
