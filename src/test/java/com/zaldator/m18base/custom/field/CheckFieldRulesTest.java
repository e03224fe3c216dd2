/*
 * Walks one hosted check field through the field rights in turn. READ_ONLY disables the checkbox
 * but keeps the field visible; HIDDEN and CENSORED make it GONE; NORMAL restores both visibility
 * and enablement. Because every right is set on the same field, the closing tap shows the earlier
 * rights were fully undone.
 */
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

/** Field rights of a check field: read-only ignores taps, hidden and censored take it out, normal brings it back. */
@RunWith(RobolectricTestRunner.class)
public class CheckFieldRulesTest {

    @Test
    public void fieldRightsLockOrHideTheField() {
        List<Boolean> handedBack = new ArrayList<>();
        // hostField builds the required "Active" field in a fresh host and appends each tap's
        // state to handedBack.
        CheckField field = CheckFieldTest.hostField(handedBack);

        field.setFieldRight(FieldRight.READ_ONLY);
        // Read-only only disables the checkbox; the visibility check that follows confirms the
        // field stays shown.
        assertFalse(field.checkBox.isEnabled());
        assertEquals(View.VISIBLE, field.getVisibility());

        field.setFieldRight(FieldRight.HIDDEN);
        assertEquals(View.GONE, field.getVisibility());

        field.setFieldRight(FieldRight.CENSORED);
        assertEquals(View.GONE, field.getVisibility());

        field.setFieldRight(FieldRight.NORMAL);
        assertEquals(View.VISIBLE, field.getVisibility());
        assertTrue(field.checkBox.isEnabled());
        LoginSteps.tap(field.checkBox);
        // Exactly one entry, true: the changes of rights handed nothing back, and the first tap
        // checks the box.
        assertEquals(List.of(true), handedBack);
    }
}
