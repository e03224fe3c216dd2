package com.zaldator.m18base.custom.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18base.custom.field.checkField.CheckField;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A check field hosted in the app's first screen, the way a form adds it: label, tap, hand-back (field rights: CheckFieldRulesTest). */
@RunWith(RobolectricTestRunner.class)
public class CheckFieldTest {

    /** The check field "Active" (required) added to the app's first screen; taps are handed back into the list. */
    static CheckField hostField(List<Boolean> handedBack) {
        FieldHost host = new FieldHost();
        CheckField field = new CheckField(host.activity);
        field.setLabel("Active");
        field.setRequire(true);
        field.setOnCheckListener(handedBack::add);
        host.add(field);
        return field;
    }

    @Test
    public void rendersLabelTakesTapAndHandsBackTheState() {
        List<Boolean> handedBack = new ArrayList<>();
        CheckField field = hostField(handedBack);

        assertEquals("Active", field.tvLabel.getText().toString());
        assertEquals(View.VISIBLE, field.ivRequire.getVisibility());

        LoginSteps.tap(field.checkBox);
        assertTrue(field.isSelected());
        LoginSteps.tap(field.checkBox);
        assertFalse(field.isSelected());
        assertEquals(List.of(true, false), handedBack);
    }
}
