/*
 * Hosts a ColorField set to "#2196F3" and checks both its string value and the swatch's
 * ColorDrawable. A tap on touch opens the ColorPickerDialog fragment, which the test finds through
 * the support fragment manager. It then types a hex value, presses the positive button and expects
 * the new colour handed back, returned by getColor and painted on the swatch.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.zaldator.m18base.custom.field.colorField.ColorField;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A colour field hosted in the app's first screen, the way a form adds it: swatch, tap opens the picker, pick goes back. */
@RunWith(RobolectricTestRunner.class)
public class ColorFieldTest {

    @Test
    public void rendersTheColourOpensThePickerAndHandsThePickBack() {
        FieldHost host = new FieldHost();
        ColorField field = new ColorField(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Colour");
        field.setColor("#2196F3");
        field.setOnTextChangeListener(handedBack::add);
        host.add(field);

        assertEquals("#2196F3", field.getColor());
        // The swatch is opaque: the FF alpha byte is put before the six digits, so "#2196F3"
        // becomes 0xFF2196F3.
        assertEquals(0xFF2196F3, ((ColorDrawable) field.ivColor.getBackground()).getColor());

        LoginSteps.tap(field.touch);
        // Gives the picker fragment 300 ms to be added before the fragment list is scanned.
        host.run(300);
        ColorPickerDialog picker = null;
        // The last ColorPickerDialog found wins; if none is found picker stays null, and the
        // assertion prints the host's description.
        for (Fragment f : ((FragmentActivity) host.activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof ColorPickerDialog) picker = (ColorPickerDialog) f;
        }
        assertNotNull("picker shown: " + host.describe(), picker);
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        EditText hex = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hex.requestFocus();
        // Typed with the FF alpha byte; the field hands back "#4CAF50", six digits with no alpha.
        hex.setText("FF4CAF50");
        LoginSteps.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        host.run(300);

        // Holds one entry only, because setColor ran before the listener was registered.
        assertEquals(List.of("#4CAF50"), handedBack);
        assertEquals("#4CAF50", field.getColor());
        assertEquals(0xFF4CAF50, ((ColorDrawable) field.ivColor.getBackground()).getColor());
    }
}
