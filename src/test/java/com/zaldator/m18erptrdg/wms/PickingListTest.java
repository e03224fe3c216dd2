/*
 * Takes one picking list from selection to done. PickingSteps.openAtLocation logs in and filters
 * by location, then the test opens PL-0001 and reads the product's bar code twice: once through
 * the camera screen and once by typing it into the bar code box. It then saves as done and reads
 * the server's record back. The camera read needs no real camera: a bitmap and a single Barcode
 * are handed straight to the camera manager's frame callback. Both reads must count, so the stored
 * product ends with scanned and finalQty at 2.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18core.R;
import com.zaldator.m18erptrdg.activity.PickingListActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** ERP > Picking List: choose the location, open its open picking list, scan the product twice (camera, scanner), save it as done. */
@RunWith(RobolectricTestRunner.class)
public class PickingListTest extends LoginTestBase {

    @Test
    public void pickAListAtALocationAndSaveItAsDone() {
        PickingSteps.openAtLocation(steps, server, "Main warehouse");
        View list = steps.view(com.zaldator.m18erptrdg.R.id.rv_picking_list);
        assertTrue(steps.host.describe(), LoginSteps.findText(list, "PL-0001") != null);
        // PL-0002 is not listed under the default filter; PickingRulesTest shows it appears once
        // "All" is searched.
        assertTrue(LoginSteps.findText(list, "PL-0002") == null);

        // the open list: its product's bar code read by the camera, then by a hardware scanner, picks both pieces
        steps.clickText("PL-0001");
        steps.host.run(800);
        // The camera permission is granted before the scan icon is tapped; the test then waits up
        // to 3000 ms for ScanPreviewActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        LoginSteps.tap(steps.view(com.zaldator.m18erptrdg.R.id.sv_search_bar_code).findViewById(com.zaldator.m18base.R.id.iv_scan));
        ScanPreviewActivity camera = steps.host.runUntil(ScanPreviewActivity.class, 3000);
        // A blank 64x64 bitmap is enough; the test counts only on the one Barcode in the list,
        // whose value matches the code the scanner enters below.
        camera.cameraManager.onFrameAnalysed(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888),
                Collections.singletonList(new Barcode("4890001", new Rect(0, 0, 10, 10))));
        // The second read can only go into the bar code box once the picking list screen is back
        // on top.
        steps.host.runUntil(PickingListActivity.class, 3000);
        steps.host.run(800);
        PickingSteps.scan(steps, "4890001");
        steps.click(com.zaldator.m18erptrdg.R.id.btn_save_as_done);
        steps.host.run(800);

        Map<String, Object> saved = PickingSteps.pickingList(server, 501);
        assertEquals(steps.host.describe(), "done", saved.get("plStatus"));
        Map<?, ?> product = (Map<?, ?>) ((List<?>) saved.get("products")).get(0);
        // Two reads of one code give 2 for scanned and finalQty alike; PickingRulesTest shows a
        // third read is refused.
        assertEquals(2, ((Number) product.get("scanned")).intValue());
        assertEquals(2, ((Number) product.get("finalQty")).intValue());
    }
}
