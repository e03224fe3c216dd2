/*
 * Drives the punch card module's manual time-card screen end to end against the stub server. It
 * logs in as an employee, sets the card date through the wheel picker and reads the date back. It
 * then attaches a file by its file path and removes it, and attaches a second file through a
 * content Uri served by the nested ScansProvider. Finally it saves and checks the single
 * transaction the server stored. Robolectric's activity shadow stands in for the file chooser:
 * each attach answers the intent the add icon started, so each answer must follow its click.
 */
package com.zaldator.m18attessp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.activity.TimeCardRecActivity;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18hklawessp.EsspSteps;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;
import com.zaldator.m18mobile.TimePickerFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManualPunchTest extends LoginTestBase {

    /** Punch Card > Manual Punch Card: a date and the log time are saved as a "timeCardRec" and listed by the server. */
    @Test
    public void employeeEntersAManualPunchAndTheServerListsIt() throws Exception {
        EsspSteps.openEmployeeModule(steps, server.getBaseUrl(), "staff", "staff123", R.string.m18attessp_module_name_punch_card);
        LoginSteps.clickItem(steps.view(com.zaldator.m18core.R.id.rv_home), LoginSteps.str(R.string.m18attessp_module_name_time_card));
        // The wait lets the home list's tap open the next screen; the assertion message carries
        // describe() so a failure shows what is on screen instead.
        steps.host.run(2000);
        assertEquals(steps.host.describe(), TimeCardRecActivity.class, steps.host.current().getClass());

        LoginSteps.tap(((TimeFieldHorizontal) steps.view(R.id.dp_card_date)).touch);
        steps.host.run(300);
        TimePickerFragment picker = (TimePickerFragment) ((FragmentActivity) steps.host.current())
                .getSupportFragmentManager().findFragmentByTag("PickerDialogTag");
        // Moves the picker's wheel at index 2 to value 2; the resulting date is not asserted here,
        // only read back from the field at the end of this block and compared with the saved
        // record.
        picker.pickerView.wheels[2].setValue(2);
        LoginSteps.tap(picker.getDialog().findViewById(com.zaldator.m18base.R.id.tv_sure));
        steps.host.run(300);
        String date = ((TimeFieldHorizontal) steps.view(R.id.dp_card_date)).getValue();

        // a file picked by its path is uploaded and listed; a long press and Confirm take it off the list
        Activity card = steps.host.current();
        File picked = new File(card.getCacheDir(), "card.pdf");
        Files.write(picked.toPath(), "%PDF-1.4 card".getBytes(StandardCharsets.ISO_8859_1));
        steps.click(R.id.iv_add_attach);
        // Takes the intent the add icon just started and answers it with RESULT_OK and the file's
        // Uri, as if the user had chosen it; before the click there would be no intent to take.
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        steps.host.run(2000);
        steps.click(R.id.iv_save); // the attachment's editor
        steps.host.run(1000);
        RecyclerView attached = (RecyclerView) steps.view(R.id.rv_attach);
        assertEquals(steps.host.describe(), 1, attached.getChildCount());
        LoginSteps.shown(attached.getChildAt(0)).performLongClick();
        steps.clickText("Confirm");
        steps.host.run(300);
        // Emptying the list here is what makes the count of 1 after the second attachment prove
        // that only that file was added.
        assertEquals(0, attached.getChildCount());

        // a file another app names with its folder ("Scans/card2.pdf") is copied into the files folder under its
        // own name, uploaded and listed
        Uri scanned = Uri.parse("content://com.example.scans/card2");
        // The provider answers the app's query for the display name, while the supplier on the
        // next line feeds the bytes read from the same Uri; the lambda builds a new stream on each
        // call.
        Robolectric.setupContentProvider(ScansProvider.class, "com.example.scans");
        shadowOf(card.getContentResolver()).registerInputStreamSupplier(scanned,
                () -> new ByteArrayInputStream("%PDF-1.4 card 2".getBytes(StandardCharsets.ISO_8859_1)));
        steps.click(R.id.iv_add_attach);
        shadowOf(card).receiveResult(shadowOf(card).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(scanned));
        steps.host.run(2000);
        steps.click(R.id.iv_save);
        steps.host.run(1000);
        assertEquals(steps.host.describe(), 1, attached.getChildCount());
        // The provider reports "Scans/card2.pdf", but the copy sits directly in getFilesDir() as
        // card2.pdf, so the folder part of the name is dropped.
        assertTrue(new File(card.getFilesDir(), "card2.pdf").isFile());

        steps.click(R.id.iv_save);
        steps.host.run(2000);
        assertTrue(LoginSteps.dialogTexts().toString(), LoginSteps.showsDialogText("Saved."));
        List<Object> trans = server.store().records("esspTrans");
        // Exactly one record: uploading and removing attachments left no esspTrans record of their
        // own, only the final save did.
        assertEquals(1, trans.size());
        Map<?, ?> saved = (Map<?, ?>) trans.get(0);
        assertEquals("timeCardRec", saved.get("moduleType"));
        JSONObject rec = JSON.parseObject(String.valueOf(saved.get("mainJson")));
        assertEquals(date, rec.getString("tcDate"));
        // The test never sets the log time, so the saved tcTime is expected at midnight.
        assertEquals("00:00:00", rec.getString("tcTime"));
    }

    /** Another app's files: it names each by its folder and name. */
    public static class ScansProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Only the DISPLAY_NAME column gets a value; every other requested column is null,
                // and the row always has one cell per requested column.
                row[i] = OpenableColumns.DISPLAY_NAME.equals(projection[i]) ? "Scans/card2.pdf" : null;
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a PDF, whatever its path.
            return "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert returns null, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
