/*
 * Launches the app through AppHost and writes a small tree under the app's files directory: docs
 * holds a 2024 folder with payslip.pdf, plus notes.txt and report.pdf. It then shows a FileChooser
 * that starts in docs and keeps only names ending in .pdf. The rows helper lays out the
 * RecyclerView so that its children exist, then reads each row's tv_file_name; row maps a name
 * back to the view to tap. Each pick reaches the picked list through the builder's listener.
 */
package com.zaldator.m18base.custom.fileChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The file chooser dialog: directories first, filtered files, open a directory, pick a file. */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {

    /**
     * Filled by the chooser's listener, with one full path per pick.
     */
    private final List<String> picked = new ArrayList<>();

    @Test
    public void userOpensAFolderAndPicksAFile() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.run(2000);
        // Read permission is granted after launch and before the chooser lists anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
        new File(root, "2024").mkdirs();
        // One byte per file is enough, since only names and extensions are checked.
        Files.write(new File(root, "2024/payslip.pdf").toPath(), new byte[]{1});
        Files.write(new File(root, "notes.txt").toPath(), new byte[]{1});
        Files.write(new File(root, "report.pdf").toPath(), new byte[]{1});

        FragmentActivity activity = (FragmentActivity) host.current();
        FileChooser.Builder builder = new FileChooser.Builder(activity).setTitle("Pick a PDF").setListener(picked::add);
        // initialPath and filterExtensions are set as builder fields, not through setters, before
        // build.
        builder.initialPath = root.getPath();
        builder.filterExtensions = Arrays.asList(".pdf");
        FileChooser chooser = builder.build();
        // Uses the framework fragment manager, the same one the final findFragmentByTag lookup
        // queries.
        chooser.show(activity.getFragmentManager(), "chooser");
        host.run(300);

        View dialogRoot = chooser.getDialog().getWindow().getDecorView();
        List<String> rows = rows(chooser.recyclerView);
        assertEquals("the folder first, then the pdf; notes.txt is filtered out", Arrays.asList("2024", "report.pdf"), rows);
        // The dialog's texts include the path of the directory being listed.
        assertTrue(AppHost.texts(dialogRoot).toString().contains(root.getPath()));

        // Tapping a folder row relists the chooser with that folder's contents, which here is only
        // payslip.pdf.
        LoginSteps.tap(row(chooser.recyclerView, "2024"));
        host.run(300);
        assertEquals(Arrays.asList("payslip.pdf"), rows(chooser.recyclerView));

        // Picking a file gives the listener its full path and removes the chooser: it is no longer
        // added and has no tag entry.
        LoginSteps.tap(row(chooser.recyclerView, "payslip.pdf"));
        host.run(300);
        assertEquals(Arrays.asList(new File(root, "2024/payslip.pdf").getPath()), picked);
        assertFalse(chooser.isAdded());
        assertNull(activity.getFragmentManager().findFragmentByTag("chooser"));
    }

    /**
     * Measuring and laying out at an exact 480x800 is needed before reading, because an unlaid
     * RecyclerView has no child views to read.
     */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(com.zaldator.m18base.R.id.tv_file_name)).getText().toString());
        }
        return out;
    }

    /** The row (what the user taps) that shows a name. */
    private static View row(RecyclerView list, String name) {
        // Both lists come from the same layout pass, so a name's index in the list is the index of
        // its child view.
        List<String> names = rows(list);
        return list.getChildAt(names.indexOf(name));
    }
}
