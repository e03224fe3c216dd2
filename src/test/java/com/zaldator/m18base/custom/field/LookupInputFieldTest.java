package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.zaldator.m18base.custom.field.lookupField.LookupInputField;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The lookup field with typed input, inflated from attributes the way layouts add it, in the app's first screen: shows its value; typed text goes back to the form
 * on the search key, a set value is never resubmitted; scan and arrow taps reach the form; clear empties the value.
 */
@RunWith(RobolectricTestRunner.class)
public class LookupInputFieldTest {

    @Test
    public void showsValueHandsTypedTextBackAndPassesTaps() {
        FieldHost host = new FieldHost();
        LookupInputField field = new LookupInputField(host.activity, Robolectric.buildAttributeSet().build());
        List<String> submitted = new ArrayList<>();
        List<String> taps = new ArrayList<>();
        field.setLabel("Item code");
        field.setValue("A-100");
        field.setOnScanInputListener(submitted::add);
        field.setOnScanListener(() -> taps.add("scan"));
        field.setOnClickListener(v -> taps.add("lookup"));
        host.add(field);

        assertEquals("Item code", field.getTitle());
        assertEquals("A-100", field.getText().toString());

        field.getTvContent().requestFocus();
        field.getTvContent().clearFocus();
        assertEquals(List.of(), submitted);

        field.getTvContent().setText("B-200");
        field.getTvContent().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(List.of("B-200"), submitted);

        LoginSteps.tap(field.ivScanInput);
        LoginSteps.tap(field.ivArrow);
        assertEquals(List.of("scan", "lookup"), taps);

        LoginSteps.tap(field.ivClear);
        assertEquals("", field.getValue());
        assertEquals("", field.getText().toString());
    }
}
