package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldWithoutClear;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup field without a clear button, inflated from attributes the way the order screens' layouts add it:
 * shows its value, a tap asks the form to open the lookup; read-only, a tap opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupFieldWithoutClearTest {

    @Test
    public void showsValueAsksForTheLookupAndKeepsRights() {
        FieldHost host = new FieldHost();
        LookupFieldWithoutClear field = new LookupFieldWithoutClear(host.activity, Robolectric.buildAttributeSet().build());
        List<View> lookups = new ArrayList<>();
        field.setLabel("Business entity");
        field.setValue("HQ");
        field.setOnLookupListener(lookups::add);
        host.add(field);

        assertEquals("Business entity", field.getTitle());
        assertEquals("HQ", field.getText().toString());
        LoginSteps.tap(field.findViewById(R.id.iv_arrow));
        assertEquals(1, lookups.size());
        assertSame(field, lookups.get(0));

        field.setFieldRight(FieldRight.READ_ONLY);
        LoginSteps.tap(field.findViewById(R.id.iv_arrow));
        assertEquals(1, lookups.size());
    }
}
