/*
 * Seeds attachments with an existing "Sick note" entry before opening the editor, so the typed
 * title collides. The password input filters characters as they are typed, and the confirmation is
 * first entered wrong. The first save offers a numbered title, and after acceptance it still adds
 * nothing. Once the confirmation matches, a second save appends the new entry with the encoded
 * password.
 */
package com.zaldator.m18base.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.AttachChecker;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Saving rules of the attachment editor: CJK characters are kept out of a password, a title the form already has is
 * offered back with a number, and two passwords that differ are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachRulesTest extends AttachTestBase {

    @Test
    public void duplicateTitleGetsANumberAndPasswordsMustMatch() throws Exception {
        // Added before opening, so the base gives the picked file item number 1, the current list
        // size.
        Attachment existing = new Attachment();
        existing.setDesc("Sick note");
        attachments.add(existing);
        openEditorForPickedFile();

        LoginSteps.tap(fragment.lkhTitle.findViewById(R.id.iv_arrow));
        enter("Sick note");
        LoginSteps.tap(fragment.lkhPassword.findViewById(R.id.iv_arrow));
        EditText password = DialogFieldHelper.getInputField((ConfirmDialog) LoginSteps.topDialog());
        // After the 100 ms run, the CJK character is gone and "ab中c" becomes "abc"; enter then
        // confirms that text.
        password.setText("ab中c");
        steps.host.run(100);
        assertEquals("abc", password.getText().toString());
        enter("abc");
        LoginSteps.tap(fragment.lkhPasswordConfirm.findViewById(R.id.iv_arrow));
        enter("abd");
        // The field shows one bullet per character, never the password itself.
        assertEquals("•••", fragment.lkhPassword.getValue());

        LoginSteps.tap(fragment.ivSave);
        steps.host.run(300);
        ConfirmDialog duplicate = (ConfirmDialog) LoginSteps.topDialog();
        // For the clash with "Sick note", the offered title is "Sick note (1)".
        assertEquals("Sick note (1)", DialogFieldHelper.getInputField(duplicate).getText().toString());
        LoginSteps.tap(duplicate.getPositiveView());
        steps.host.run(300);
        assertEquals("Sick note (1)", fragment.lkhTitle.getValue());
        assertEquals(1, attachments.size()); // the passwords differ

        // Re-entering the confirmation as abc makes the passwords match, so this save appends at
        // index 1.
        LoginSteps.tap(fragment.lkhPasswordConfirm.findViewById(R.id.iv_arrow));
        enter("abc");
        LoginSteps.tap(fragment.ivSave);
        steps.host.run(300);

        assertEquals(2, attachments.size());
        assertEquals("Sick note (1)", attachments.get(1).getDesc());
        // The stored password is AttachChecker.encode("abc"), not the typed text.
        assertEquals(AttachChecker.encode("abc"), attachments.get(1).getPassword());
    }
}
