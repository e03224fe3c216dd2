package com.zaldator.m18erptrdg.wmsbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * What the basic capture checks: Add asks for the target (barcode format) first, which may also be typed; a code
 * that no product of the entity has adds nothing to the group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WmsBasicRulesTest extends LoginTestBase {

    @Test
    public void addAsksForTheTargetFirstATypedCodeFillsItAndAForeignCodeAddsNothing() {
        WmsBasicSteps.openAtLocation(steps, server);
        RecyclerView groups = (RecyclerView) steps.view(R.id.rv_wms_group);
        WmsBasicSteps.addOrder(steps);
        assertTrue(steps.host.describe(), steps.host.describe().contains(SearchFragment.class.getName()));
        assertNotNull(steps.host.describe(), steps.waitForText("Search Barcode format"));
        assertEquals(0, groups.getAdapter().getItemCount());

        // back from the picker, the PDA types the format's code into the target field
        steps.host.current().onBackPressed();
        steps.host.run(500);
        EditText target = steps.view(R.id.lf_target).findViewById(com.zaldator.m18base.R.id.tv_content);
        target.setText("STIN");
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        steps.host.run(1500);
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.lf_target), "Stock In"));

        WmsBasicSteps.addOrder(steps);
        RecyclerView rows = (RecyclerView) steps.view(R.id.rv_wms_data);
        assertEquals(1, groups.getAdapter().getItemCount());

        // in the new group: a bar code of the other entity's product is refused and adds no row
        int before = rows.getAdapter().getItemCount();
        WmsCaptureSteps.scan(steps, "4890002");
        assertTrue(steps.host.describe(), steps.host.describe().contains("The product does not belong to Hong Kong Company"));
        assertEquals(before, rows.getAdapter().getItemCount());
    }
}
