/*
 * Walks Home > Doc Radar: the opening list holds every file, and a file named without a dot still
 * opens on its record's details. After going back, a keyword search fired through the keyboard's
 * search action narrows the list. Opening a found file shows its record's rows and saves the file
 * into the app's external downloads folder, whose bytes are compared exactly.
 */
package com.zaldator.m18common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18common.activity.DocRadarActivity;
import com.zaldator.m18mobile.AppHost;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.m18mobile.LoginTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DocRadarTest extends LoginTestBase {

    /** Home > Doc Radar: all files (one named without a dot opens), a search narrows them; open one: its details, its record's rows, the file downloaded. */
    @Test
    public void searchesFilesAndOpensOne() throws Exception {
        steps.loginFromLauncher(server.getBaseUrl(), "admin", "admin123");
        steps.host.run(3000);
        LoginSteps.clickItem(steps.host.current().findViewById(com.zaldator.m18core.R.id.rv_home), "Doc Radar");
        steps.host.run(1500);
        assertTrue(steps.host.describe(), steps.host.current() instanceof DocRadarActivity);
        // The list is full as soon as the activity opens; no search is needed.
        List<String> all = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), all.contains("MaterialTextView: Supplier quote.txt"));
        // This file's name has no dot, so no extension can be split off, yet it must still open.
        LoginSteps.clickItem(steps.host.current().findViewById(R.id.doc_list), "Meeting notes");
        steps.host.run(1500);
        // Its detail shows the linked record's row.
        assertTrue(steps.host.describe(), AppHost.texts(steps.topFragmentView()).toString().contains("C002 Bright Foods"));
        // Back to the list before searching, so the search acts on the list screen.
        steps.host.current().onBackPressed();
        steps.host.run(1000);

        SearchView search = steps.host.current().findViewById(R.id.met_search);
        // setSearchValue only fills the text; the search itself runs on the next line.
        search.setSearchValue("price");
        // Firing IME_ACTION_SEARCH on the editor acts as the keyboard's search key, which starts
        // the search.
        search.getSearchEditor().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        steps.host.run(1500);
        List<String> found = AppHost.texts(steps.host.current().getWindow().getDecorView());
        assertTrue(steps.host.describe(), found.contains("MaterialTextView: Price list.txt"));
        // The file without the keyword has to drop out.
        assertFalse(steps.host.describe(), found.contains("MaterialTextView: Supplier quote.txt"));

        LoginSteps.clickItem(steps.host.current().findViewById(R.id.doc_list), "Price list.txt");
        steps.host.run(1500);
        View detail = steps.topFragmentView();
        List<String> texts = AppHost.texts(detail);
        // The opened file's detail shows its record's row.
        assertTrue(steps.host.describe(), texts.toString().contains("C001 Acme Trading"));
        // No download tap comes before this check: opening the file is expected to save it as
        // 9101.txt.
        File file = new File(steps.host.current().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "9101.txt");
        assertEquals("item,price\nWidget,5", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
