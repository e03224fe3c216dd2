/*
 * Builds two orders, one scanned and one typed by Manual input with only a remark, then uploads
 * both. The server keeps the valid one and refuses the other, and the refused group is saved as a
 * draft only once the offer is confirmed.
 */
package com.zaldator.m18erptrdg.wmsbasic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.wms.WmsCaptureSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

/** An upload the server partly refuses (a Manual input row names no product) offers the refused group as a draft. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class WmsBasicDraftTest extends LoginTestBase {

    @Test
    public void aPartlyRefusedUploadOffersTheRefusedGroupAsADraft() {
        WmsBasicSteps.openOrderWith(steps, server, "4890101");
        WmsBasicSteps.back(steps);

        // a second order by Manual input: one row with only a remark (no product)
        steps.click(R.id.btn_method_manual);
        WmsBasicSteps.addOrder(steps);
        steps.click(R.id.iv_add);
        WmsBasicSteps.saveRemark(steps, "Loose box");
        assertNotNull(steps.host.describe(), LoginSteps.findText(steps.view(R.id.rv_wms_data), "Loose box"));
        WmsBasicSteps.back(steps);

        WmsCaptureSteps.uploadAll(steps);
        String dialog = LoginSteps.dialogTexts().toString();
        assertTrue(dialog, dialog.contains(LoginSteps.str(R.string.m18erptrdg_dialog_upload_failed)));
        assertTrue(dialog, dialog.contains("Product is required") && dialog.contains(LoginSteps.str(R.string.m18erptrdg_message_upload_as_draft).trim()));
        List<Object> captured = server.store().records("wmsCaptured");
        // Only the scanned order is stored by now; the refused one waits on the dialog's answer.
        assertEquals(captured.toString(), 1, captured.size());

        // Confirming the offer sends the refused group again as a draft, which adds the second
        // record.
        steps.clickText(LoginSteps.str(com.zaldator.m18base.R.string.m18base_btn_confirm));
        steps.host.run(1500);
        // captured is the store's own list, so the same reference now also holds the draft,
        // appended after the first upload.
        assertEquals(captured.toString(), 2, captured.size());
        Map<?, ?> draft = (Map<?, ?>) captured.get(1);
        assertEquals(captured.toString(), true, draft.get("draft"));
        // The draft record gets a code starting with WMSD and still carries the remark-only row
        // the server refused.
        assertTrue(captured.toString(), String.valueOf(draft.get("code")).startsWith("WMSD"));
        assertTrue(captured.toString(), draft.get("rows").toString().contains("Loose box"));
    }
}
