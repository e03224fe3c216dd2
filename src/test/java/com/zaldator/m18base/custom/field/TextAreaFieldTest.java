package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.textAreaField.TextAreaField;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A text-area field hosted in the app's first screen, the way a form adds it: it shows its text, a tap on the label
 * opens the edit dialog preloaded with it, and the confirmed text shows in the field and goes back to the form;
 * read-only, a label tap opens no editor.
 */
@RunWith(RobolectricTestRunner.class)
public class TextAreaFieldTest {

    @Test
    public void editsTheTextInItsDialogAndHandsItBack() throws Exception {
        FieldHost host = new FieldHost();
        TextAreaField field = new TextAreaField(host.activity);
        List<String> handedBack = new ArrayList<>();
        field.setLabel("Remarks");
        field.setValue("Leave early");
        field.setOnTextChangeListener(handedBack::add);
        host.add(field);
        assertEquals("Leave early", field.tvContent.getText().toString());

        LoginSteps.tap(field.tvLabel);
        host.run(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        View root = dialog.getWindow().getDecorView();
        EditText editor = root.findViewById(R.id.et_content);
        assertEquals("Leave early", editor.getText().toString());

        editor.setText("Leave early for the doctor");
        View confirm = LoginSteps.findText(root, "Confirm");
        assertNotNull(AppHost.texts(root).toString(), confirm);
        LoginSteps.tap(confirm);
        host.run(300);

        assertEquals(List.of("Leave early for the doctor"), handedBack);
        assertEquals("Leave early for the doctor", field.getValue());
        assertEquals("Leave early for the doctor", field.tvContent.getText().toString());

        field.setFieldRight(FieldRight.READ_ONLY);
        Thread.sleep(1100); // the label takes one tap a second (ThrottledClickListener reads the wall clock)
        LoginSteps.tap(field.tvLabel);
        host.run(300);
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
