package com.zaldator.m18erptrdg.wmsitem;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Leaving the item screen with an unsaved change asks first; leaving anyway keeps the row as it was. */
@RunWith(RobolectricTestRunner.class)
public class WmsItemRulesTest extends LoginTestBase {

    @Test
    public void unsavedChangeAsksAndIsDropped() {
        WmsItemTest.openScannedRow(steps, server);
        RecyclerView fields = (RecyclerView) steps.view(R.id.rv_field);
        EditText remark = fields.findViewById(com.zaldator.m18base.R.id.met_content);
        remark.setText("Dropped");
        steps.click(R.id.iv_back);
        steps.host.run(300);
        assertTrue(LoginSteps.dialogTexts().toString(),
                LoginSteps.showsDialogText(LoginSteps.str(R.string.m18erptrdg_warning_for_wms_data_changed)));
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(800);

        // the item screen is gone and the group's row never got the change
        assertNull(steps.host.describe(), LoginSteps.findText(steps.host.current().getWindow().getDecorView(), "Dropped"));
    }
}
