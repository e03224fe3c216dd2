/*
 * Checks that a downloaded picture stored under a generated file name is shown under its display
 * name from the extras. The share icon then starts a chooser around an ACTION_SEND with the image
 * type. The stream in that send is a content Uri ending in the display name, backed by a copy in
 * filesDir/share that holds the same bytes.
 */
package com.zaldator.m18base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** A downloaded picture shown under its display name, and shared to another app as a copy with that name. */
@RunWith(RobolectricTestRunner.class)
public class PicturePreviewActivityTest {

    @Test
    public void pictureIsShownAndSharedUnderItsDisplayName() throws Exception {
        LoginSteps steps = new LoginSteps(new AppHost());
        steps.host.launch();
        steps.host.run(2000);
        // Only the first bytes of a PNG plus three filler bytes, since the content is copied and
        // compared, not decoded.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The stored name differs from the display name, so the test can tell which of the two the
        // screen and the share use.
        File downloaded = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "f_4711.png");
        downloaded.getParentFile().mkdirs();
        Files.write(downloaded.toPath(), png);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicturePreviewActivity.class);
        intent.putExtra("file", downloaded);
        intent.putExtra("fileName", "Receipt.png");
        steps.host.open(intent);
        PicturePreviewActivity preview = steps.host.runUntil(PicturePreviewActivity.class, 3000);
        assertTrue(steps.host.describe(), steps.host.describe().contains("Receipt.png"));

        LoginSteps.tap(preview.findViewById(R.id.iv_share)); // the share icon of this screen
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content Uri comes from the app's file provider and ends in the display name, not in
        // the downloaded file's name.
        assertTrue(String.valueOf(stream), stream.toString().startsWith("content://com.zaldator.m25mobile.fileprovider/")
                && stream.toString().endsWith("/Receipt.png"));
        File shared = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "share"), "Receipt.png");
        // The shared copy holds exactly the downloaded bytes.
        assertArrayEquals(png, Files.readAllBytes(shared.toPath()));
    }
}
