package com.zaldator.m18workflow;

import static org.junit.Assert.assertEquals;

import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.LoginTestBase;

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
    }
}
