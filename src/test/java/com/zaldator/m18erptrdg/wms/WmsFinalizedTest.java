package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ERP > WMS Data Capture, a group of a group-scanned format (STUC): a row's quantity opens its finalized dialog; the
 * number confirmed there shows on the row's item screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsFinalizedTest extends LoginTestBase {

    @Test
    public void aRowsFinalizedQuantityIsChangedInItsDialog() {
        WmsCaptureSteps.openUniqueCodeGroup(steps, server, "U-0001");
        steps.click(R.id.group_qty);
        steps.host.run(300);
        ConfirmDialog dialog = (ConfirmDialog) LoginSteps.topDialog();
        ((NumericMaterialEditText) dialog.findViewById(com.zaldator.m18base.R.id.met_number)).setText("4");
        LoginSteps.tap(dialog.getPositiveView());
        steps.host.run(300);

        steps.click(R.id.layout_data);
        steps.host.run(800);
        assertEquals(steps.host.describe(), "4", ((CharTextFieldHorizontal) steps.view(R.id.ctv_finalized)).getValue());
    }
}
