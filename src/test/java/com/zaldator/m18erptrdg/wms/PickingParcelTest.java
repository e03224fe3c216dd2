package com.zaldator.m18erptrdg.wms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zaldator.m18core.R;
import com.zaldator.m18erptrdg.activity.PickingListActivity;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Picking List > a list's parcels: add one of the logistics provider's boxes, give its quantity and weight, save as pending. */
@RunWith(RobolectricTestRunner.class)
public class PickingParcelTest extends LoginTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void addAParcelAndSaveThePickingListAsPending() {
        PickingSteps.openAtLocation(steps, server, "Main warehouse");
        // a fully picked product after the unpicked one: it does not stand for the whole list
        List<Object> products = (List<Object>) PickingSteps.pickingList(server, 501).get("products");
        Map<String, Object> picked = new HashMap<>((Map<String, Object>) products.get(0));
        picked.put("id", 704L);
        picked.put("code", "P-1004");
        picked.put("toBePicked", 1L);
        picked.put("scanned", 1L);
        picked.put("finalQty", 1L);
        products.add(picked);
        steps.clickText("PL-0001");
        steps.host.run(800);

        // the parcel count opens the parcel list: a new row takes the provider's box from the lookup
        steps.click(com.zaldator.m18erptrdg.R.id.tv_no_of_parcel);
        steps.host.run(500);
        steps.click(com.zaldator.m18erptrdg.R.id.btn_add);
        steps.click(com.zaldator.m18erptrdg.R.id.ll_parcel_code);
        steps.host.run(800);
        steps.clickText("BOX-S");
        steps.host.run(800);
        enterNumber(com.zaldator.m18erptrdg.R.id.ll_quantity, "2");
        enterNumber(com.zaldator.m18erptrdg.R.id.ll_weight, "1.5");
        assertTrue(steps.host.describe(), LoginSteps.findText(steps.view(com.zaldator.m18erptrdg.R.id.rv_parcel), "BOX-S") != null);

        steps.click(com.zaldator.m18erptrdg.R.id.iv_back);
        steps.host.run(500);
        // the first product is not picked yet, so saving asks first
        steps.click(com.zaldator.m18erptrdg.R.id.btn_save_as_pending);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.dialogTexts().toString().contains("differs from the quantity to be picked"));
        steps.clickText("Confirm");
        steps.host.run(800);

        Map<?, ?> saved = PickingSteps.pickingList(server, 501);
        assertEquals("pending", saved.get("plStatus"));
        Map<?, ?> parcel = (Map<?, ?>) ((List<?>) saved.get("parcels")).get(0);
        assertEquals("BOX-S", ((Map<?, ?>) parcel.get("parcel")).get("code"));
        assertEquals(2, ((Number) parcel.get("ttlQty")).intValue());
        assertEquals(1.5, ((Number) parcel.get("ttlWeightKG")).doubleValue(), 0.0001);
    }

    /** Taps the parcel row's field and enters the number in its dialog. */
    private void enterNumber(int field, String value) {
        steps.click(field);
        steps.host.run(300);
        ((EditText) LoginSteps.topDialog().findViewById(com.zaldator.m18base.R.id.met_number)).setText(value);
        steps.clickText("Confirm");
        steps.host.run(300);
    }
}
