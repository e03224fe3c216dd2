package com.zaldator.m18erptrdg.wmsitem;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What a line's unique codes and a group's scans rest on: clearing a line's last unique code asks first and then
 * deletes the line; a QR code whose format the server doesn't know either is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WmsUniqueCodeRulesTest extends LoginTestBase {

    @Test
    public void theLastCodeDeletesItsLineAndAnUnknownFormatIsRefused() {
        WmsCaptureSteps.openUniqueCodeLine(steps, server, "U-0001");

        View clear = steps.view(R.id.iv_clear);
        LoginSteps.tap(clear);
        steps.host.run(300);
        assertTrue(LoginSteps.dialogTexts().toString(),
                LoginSteps.dialogTexts().toString().contains(LoginSteps.str(R.string.m18erptrdg_message_delete_row)));
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(1000);
        RecyclerView rows = (RecyclerView) steps.view(R.id.rv_wms_data);
        assertNull(steps.host.describe(), LoginSteps.findText(rows, LoginSteps.str(R.string.m18erptrdg_button_switch_current_row))); // the line's own button

        WmsCaptureSteps.scan(steps, "{\"formatId\":599,\"barcode\":\"P001\",\"uniqueCode\":\"U-0009\",\"data\":{\"proId\":\"P001\",\"qty\":1}}");
        assertTrue(steps.host.describe(), steps.host.describe().contains(LoginSteps.str(R.string.m18erptrdg_message_invalid_barcode_format)));
        assertNull(LoginSteps.findText(rows, LoginSteps.str(R.string.m18erptrdg_button_switch_current_row)));
    }
}
