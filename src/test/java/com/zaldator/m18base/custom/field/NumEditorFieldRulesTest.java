/*
 * Drives one NumEditorField, hosted through FieldHost, first through its number dialog and then
 * through the field itself. A tap on touch followed by host.run shows the dialog, and
 * ShadowDialog.getLatestDialog finds it. Each step on the dialog's NumericMaterialEditText starts
 * from empty text, then checks what survives appending keys or setting text. A second field
 * without an editor type is edited through netContent, and a read-only right is checked against
 * the dialog captured earlier.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField;
import com.zaldator.m18base.custom.view.NumericMaterialEditText;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

/** Number field rules (one app start per JVM): maximum and typing rules in the dialog, other separators there, a large number set in both, a minimum typed inline, whole-number display, clearing, read-only right. */
@RunWith(RobolectricTestRunner.class)
public class NumEditorFieldRulesTest {

    /**
     * Sets the label and editor type 2 before adding the field; with editor type 2, a tap on touch
     * reaches the number dialog, as NumEditorFieldTest also shows.
     */
    private NumEditorField hostField(FieldHost host) {
        NumEditorField field = new NumEditorField(host.activity);
        field.setLabel("Amount");
        field.setEditorType(2);
        host.add(field);
        return field;
    }

    @Test
    public void dialogLimitsWholeNumberDisplayAndReadOnly() {
        FieldHost host = new FieldHost();
        NumEditorField field = hostField(host);
        // The maximum of 100 and two decimals are set on the field before the tap, so the dialog's
        // editor starts with them.
        field.setMaxValue(new BigDecimal("100"));
        field.setMaxValueLimitMessage("At most 100");
        field.setDecimalLength(2);

        // The 100 ms run lets the dialog show; without it getLatestDialog would not yet return
        // this field's dialog.
        LoginSteps.tap(field.touch);
        host.run(100);
        NumericMaterialEditText number = ShadowDialog.getLatestDialog().findViewById(R.id.met_number);
        number.setText("");
        // Typing 250 past the maximum of 100 leaves a value of 100, so the input is clamped rather
        // than kept or rejected whole.
        number.append("250");
        assertEquals(100, number.getDouble(), 1e-9);

        number.setText("");
        // From "1", the letter x is dropped and the second point is refused, leaving "1.".
        number.append("1");
        number.append("x");
        number.append(".");
        number.append(".");
        assertEquals("1.", number.getText().toString());

        // Changing the separator and raising the maximum on the editor itself: the keys 1 2 3 4 5
        // . 5 are grouped as 12'345.5.
        number.setThousandSep('\'');
        number.setMaxValue(new BigDecimal("100000"));
        number.setText("");
        for (String key : new String[]{"1", "2", "3", "4", "5", ".", "5"}) {
            number.append(key);
        }
        assertEquals("12'345.5", number.getText().toString());
        // With '.' grouping and ',' as the decimal point, the text "12.345,5" reads back as
        // 12345.5. The maximum is then raised to 100000000 so that 12345678.5 fits and formats as
        // 12.345.678,5.
        number.setThousandSep('.');
        number.setDecimalPoint(',');
        number.setText("12.345,5");
        assertEquals(12345.5, number.getDouble(), 1e-9);
        number.setMaxValue(new BigDecimal("100000000"));
        number.setDouble(12345678.5);
        assertEquals("12.345.678,5", number.getText().toString());
        // The dismissed dialog stays the latest one, which the read-only check later compares
        // against.
        ShadowDialog.getLatestDialog().dismiss();

        // With showIntOnly, 12.0 shows as "12", but 12.5 still shows its two decimals as "12.50";
        // an empty value clears the text.
        field.setShowIntOnly(true);
        field.setValue(12.0);
        assertEquals("12", field.tvContent.getText().toString());
        field.setValue(12.5);
        assertEquals("12.50", field.tvContent.getText().toString());
        field.setValue("");
        assertEquals("", field.tvContent.getText().toString());

        // Typing "1" then "5" under a minimum of 10 still gives "15", so the intermediate "1",
        // which is below the minimum, is accepted.
        NumEditorField inline = host.add(new NumEditorField(host.activity));
        inline.setMinValue(new BigDecimal("10"));
        inline.netContent.setText("");
        inline.netContent.append("1");
        inline.netContent.append("5");
        assertEquals("15", inline.netContent.getText().toString());
        // Separators set on the field reach netContent: "1,5" reads as 1.5 and 12345678.5 formats
        // as 12.345.678,5.
        inline.setDecimalLength(2);
        inline.setThousandSep('.');
        inline.setDecimalPoint(',');
        inline.netContent.setText("1,5");
        assertEquals(1.5, inline.netContent.getDouble(), 1e-9);
        inline.netContent.setDouble(12345678.5);
        assertEquals("12.345.678,5", inline.netContent.getText().toString());

        // Under READ_ONLY the tap leaves touch disabled, no new dialog appears, and the content
        // text stays visible.
        Dialog before = ShadowDialog.getLatestDialog();
        field.setFieldRight(FieldRight.READ_ONLY);
        LoginSteps.tap(field.touch);
        host.run(100);
        assertFalse(field.touch.isEnabled());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(View.VISIBLE, field.tvContent.getVisibility());
    }
}
