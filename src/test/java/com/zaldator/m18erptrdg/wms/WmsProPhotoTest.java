/*
 * Drives one capture row through two screens and checks that each shows a decoded bitmap, not a
 * placeholder image. The shared steps open a stock-in group that already holds a row, and each tap
 * is followed by a host run so the photo can load before the views are read.
 */
package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ERP > WMS Data Capture, a group: the row scanned on the capture screen, unfolded, shows its product's photo from the server, and so does its item screen. */
@RunWith(RobolectricTestRunner.class)
public class WmsProPhotoTest extends LoginTestBase {

    @Test
    public void aRowShowsItsProductsPhoto() {
        WmsCaptureSteps.openStockInGroup(steps, server);
        // Row 0 is the first child of the list, and the later lookups search inside this view, so
        // the photo checked belongs to that row only.
        View row = ((RecyclerView) steps.view(R.id.rv_wms_data)).getChildAt(0);
        View unfold = row.findViewById(R.id.iv_expand);
        LoginSteps.tap(unfold);
        steps.host.run(1500);
        ImageView photo = row.findViewById(R.id.iv_pro_photo);
        assertTrue("the product's photo, not the default image: " + photo.getDrawable(),
                photo.isShown() && photo.getDrawable() instanceof BitmapDrawable);

        // The same row's data area opens the item screen, whose photo is then found through the
        // activity.
        LoginSteps.tap(row.findViewById(R.id.layout_data));
        steps.host.run(1500);
        ImageView itemPhoto = (ImageView) steps.view(R.id.iv_pro_photo);
        assertTrue("the item screen's photo: " + itemPhoto.getDrawable(), itemPhoto.getDrawable() instanceof BitmapDrawable);
    }
}
