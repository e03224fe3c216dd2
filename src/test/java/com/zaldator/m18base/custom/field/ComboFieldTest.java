package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.zaldator.m18base.custom.field.comboField.ComboField;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A combo field hosted in the app's first screen, the way a form fills it: it lists the option texts, the user's
 * pick goes back to the form as the option's key, and a value that is no option shows in the field's side panel.
 */
@RunWith(RobolectricTestRunner.class)
public class ComboFieldTest {

    @Test
    public void listsOptionsHandsThePickedKeyBackAndShowsAnUnknownValue() {
        FieldHost host = new FieldHost();
        ComboField field = new ComboField(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Currency");
        field.setOptions(List.of("HKD", "USD"), List.of("Hong Kong Dollar", "US Dollar"));
        field.setSelection("HKD");
        field.setOnTextChangeListener(handedBack::add);
        host.add(field);

        assertEquals("Hong Kong Dollar", ((TextView) field.spinner.getSelectedView()).getText().toString());
        assertEquals(2, field.spinner.getAdapter().getCount());

        LoginSteps.tap(field.spinner);
        field.spinner.setSelection(1, true);
        host.run(200);
        assertEquals(List.of("USD"), handedBack);
        assertEquals("USD", field.getSelection());
        assertEquals("US Dollar", field.getText().toString());

        field.setSelection("EUR");
        assertEquals(View.VISIBLE, field.dataShowLayout.getVisibility());
        assertEquals("EUR", field.dataShow.getText().toString());
        assertEquals("USD", field.getSelection());
    }
}
