/*
 * Hosts a CharEditorField with upper-casing on and the lower-case value "ab-1". The value shows
 * upper-cased without reaching the listener, and typing hands back the whole upper-cased text.
 * With editor type 2 a tap opens the dialog, prefilled with the current text, and Confirm hands
 * the upper-cased edit back and shows it in tvContent.
 */
package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A char editor field in a form: it shows its value, hands typed text back (upper-cased), and edits through its dialog. */
@RunWith(RobolectricTestRunner.class)
public class CharEditorFieldTest {

    @Test
    public void showsValueHandsTypedAndDialogTextBack() {
        FieldHost host = new FieldHost();
        CharEditorField field = new CharEditorField(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Code");
        field.setUpperCase(true);
        // The value is set before the listener is registered, and the empty list after add shows
        // that no callback fired.
        field.setValue("ab-1");
        field.setOnTextChangeListener(handedBack::add);
        host.add(field);

        assertEquals("AB-1", field.metContent.getText().toString());
        assertEquals(List.of(), handedBack);
        // Appending "x" hands back the whole text "AB-1X", not just the added character.
        field.metContent.append("x");
        assertEquals(List.of("AB-1X"), handedBack);

        field.setEditorType(2);
        assertEquals(View.VISIBLE, field.touch.getVisibility());
        LoginSteps.tap(field.touch);
        // Gives the dialog 300 ms to show before getLatestDialog reads it.
        host.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText editor = dialog.findViewById(R.id.et_content);
        assertEquals("AB-1X", editor.getText().toString());
        // Entered in lower case; the hand-back after Confirm is "ZZ-9".
        editor.setText("zz-9");
        LoginSteps.tap(LoginSteps.findText(dialog.getWindow().getDecorView(), "Confirm"));
        host.run(300);

        assertEquals(List.of("AB-1X", "ZZ-9"), handedBack);
        // The dialog path writes its result into tvContent, while typed text went through
        // metContent.
        assertEquals("ZZ-9", field.tvContent.getText().toString());
    }
}
