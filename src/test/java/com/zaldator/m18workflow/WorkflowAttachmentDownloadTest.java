package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18workflow.fragment.AttachDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WorkflowAttachmentDownloadTest extends LoginTestBase {

    /** Detail > Attachment > an attachment > Download: the saved file holds the server's bytes. */
    @Test
    public void attachmentIsDownloaded() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        WorkflowDetailSteps.downloadAttachment(steps, "Customer credit limit", "Price list");

        byte[] saved = Files.readAllBytes(FileOpenUtil.getDownloadFile(steps.host.current(), "cust___9101.txt").toPath());
        assertEquals("Price list 2026", new String(saved, StandardCharsets.ISO_8859_1));

        // the detail screen's arguments, written to a parcel and read back as when the screen's state is saved, keep the attachment
        Bundle args = null;
        for (Fragment f : ((FragmentActivity) steps.host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AttachDetailFragment) args = f.requireArguments();
        }
        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Attachment kept = parcel.readBundle(Attachment.class.getClassLoader()).getParcelable("workflowAttachment");
        parcel.recycle();
        assertEquals(9101L, kept.getId());
        assertEquals("Price list", kept.getDesc());
        assertEquals("cust", kept.getModule());
        assertEquals("C0021", kept.getRecordCode());
    }
}
