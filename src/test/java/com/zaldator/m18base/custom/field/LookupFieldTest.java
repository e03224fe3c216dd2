package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A lookup field hosted in the app's first screen, the way a form adds it: it shows its value, a tap asks the form
 * to open the lookup, typed text goes back to the form on the search key; read-only, a tap opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupFieldTest {

    @Test
    public void showsValueAsksForTheLookupAndHandsTypedTextBack() {
        FieldHost host = new FieldHost();
        LookupField field = new LookupField(host.activity);
        List<View> lookups = new ArrayList<>();
        List<String> typed = new ArrayList<>();
        field.setLabel("Currency");
        field.setValue("HKD");
        field.setOnLookupListener(lookups::add);
        field.setOnInputListener(typed::add);
        host.add(field);

        assertEquals("Currency", field.getTvLabel().getText().toString());
        assertEquals("HKD", field.getTvContent().getText().toString());

        LoginSteps.tap(field.findViewById(com.zaldator.m18base.R.id.touch));
        assertEquals(1, lookups.size());
        assertSame(field, lookups.get(0));

        field.getTvContent().setText("usd");
        field.getTvContent().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("usd"), typed);
        assertTrue(field.getTvContent().getText().toString().isEmpty());
        assertEquals("HKD", field.getValue());

        field.setFieldRight(FieldRight.READ_ONLY);
        LoginSteps.tap(field.findViewById(com.zaldator.m18base.R.id.touch));
        assertEquals(1, lookups.size());
    }
}
