package com.zaldator.m18base.fragment;

import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18core.fragment.HomeFragment;
import com.zaldator.m18mobile.AttachmentEditPresenter;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs in, then opens the attachment editor for a picked file the way the leave, OT and claim forms do: a new
 * AttachFragment with an AttachmentEditPresenter over the form's attachment list, opened over the current screen's
 * fragment (here the module home's) with openFragment.
 */
public abstract class AttachTestBase extends LoginTestBase {

    protected final List<Attachment> attachments = new ArrayList<>();
    protected final byte[] content = "%PDF-1.4 sick note".getBytes();
    protected AttachFragment fragment;

    protected void openEditorForPickedFile() throws Exception {
        FragmentActivity home = steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        File picked = new File(home.getCacheDir(), "sick-note.pdf");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(content);
        }
        Attachment attachment = new Attachment();
        attachment.setCode(picked.getName());
        attachment.setPath(picked.getAbsolutePath());
        attachment.setFileUri(Uri.fromFile(picked));
        attachment.setFileSize(picked.length());
        attachment.setExtension("pdf");
        attachment.setItemNo(attachments.size()); // a new one goes after the form's attachments
        fragment = new AttachFragment();
        fragment.setPresenter(new AttachmentEditPresenter(fragment, 7, attachments, attachment.clone()));
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).openFragment(fragment);
            }
        }
        steps.host.run(300);
    }

    /** Types into the open input dialog and confirms it. */
    protected void enter(String text) {
        ConfirmDialog dialog = (ConfirmDialog) LoginSteps.topDialog();
        DialogFieldHelper.getInputField(dialog).setText(text);
        LoginSteps.tap(dialog.getPositiveView());
        steps.host.run(200);
    }
}
