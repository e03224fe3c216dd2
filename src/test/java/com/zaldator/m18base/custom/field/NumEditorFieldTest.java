/*
 * Configures a field fully before adding it: a label, two decimals, editor type 2, a starting
 * value of 12.5, and a listener that records each handed-back string. A tap on touch opens a
 * ConfirmDialog whose met_number editor starts from the field's formatted text. Confirming passes
 * the new text to the listener and shows it in tvContent.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A number field hosted in the app's first screen the way a form adds it: value shown, number dialog, hand-back. */
@RunWith(RobolectricTestRunner.class)
public class NumEditorFieldTest {

    @Test
    public void rendersValueTakesNumberFromDialogAndHandsItBack() {
        FieldHost host = new FieldHost();
        List<String> handedBack = new ArrayList<>();
        NumEditorField field = new NumEditorField(host.activity);
        field.setLabel("Quantity");
        field.setDecimalLength(2);
        field.setEditorType(2);
        // With decimalLength 2, the value 12.5 renders as "12.50", both in the field and in the
        // dialog.
        field.setValue(12.5);
        field.setOnTextChangeListener(handedBack::add);
        host.add(field);

        assertEquals("Quantity", field.tvLabel.getText().toString());
        assertEquals("12.50", field.tvContent.getText().toString());

        LoginSteps.tap(field.touch);
        host.run(100);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        NumericMaterialEditText number = dialog.findViewById(R.id.met_number);
        assertEquals("12.50", number.getText().toString());
        // iv_add moves 12.50 to 13.5, a step of one.
        LoginSteps.tap(dialog.findViewById(R.id.iv_add));
        assertEquals(13.5, number.getDouble(), 1e-9);
        // The typed 88.25 replaces the stepped value; only the confirmed text reaches the
        // listener, exactly once.
        number.setText("88.25");
        LoginSteps.tap(dialog.getPositiveView());
        host.run(100);

        assertEquals(List.of("88.25"), handedBack);
        assertEquals("88.25", field.tvContent.getText().toString());
        assertEquals(View.VISIBLE, field.touch.getVisibility());
    }
}
