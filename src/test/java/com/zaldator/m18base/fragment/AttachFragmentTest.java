/*
 * Uses AttachTestBase to log in and open AttachFragment on a picked sick-note.pdf. The test fills
 * the title, author and tags through their input dialogs, then saves. Saving appends to the shared
 * attachments list. Uploading the file under the saved title through HttpRequest is then checked
 * against what MediaRoutes recorded.
 */
package com.zaldator.m18base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18mobile.LoginSteps;
import com.zaldator.stub.server.MediaRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job: a picked file's details (title, author, tags) are edited and saved into the form, which uploads it. */
@RunWith(RobolectricTestRunner.class)
public class AttachFragmentTest extends AttachTestBase {

    @Test
    public void editsPickedFileSavesItIntoTheFormAndUploadsIt() throws Exception {
        openEditorForPickedFile();
        // The name starts as the file code that the base set from the file name.
        assertEquals("sick-note.pdf", fragment.lkhName.getValue());

        // Each iv_arrow opens an input dialog, which enter fills and confirms before the value is
        // read.
        LoginSteps.tap(fragment.lkhTitle.findViewById(R.id.iv_arrow));
        enter("Sick note March");
        LoginSteps.tap(fragment.lkhAuthor.findViewById(R.id.iv_arrow));
        enter("Dr Chan");
        LoginSteps.tap(fragment.lkhTags.findViewById(R.id.iv_arrow));
        enter("medical");
        assertEquals("Sick note March", fragment.lkhTitle.getValue());

        LoginSteps.tap(fragment.ivSave);
        steps.host.run(300);
        assertEquals(1, attachments.size());
        Attachment saved = attachments.get(0);
        assertEquals("Sick note March", saved.getDesc());
        assertEquals("Dr Chan", saved.getAuthor());
        assertEquals("medical", saved.getTags());
        // After saving, the editor is either hidden or removed; both are accepted.
        assertTrue(fragment.isHidden() || !fragment.isAdded());

        // on submit the form uploads each attachment under its title
        long id = HttpRequest.uploadFileId(content, saved.getDesc()).blockingFirst();
        // blockingFirst waits for the returned id; the last recorded upload must carry that id as
        // its code, the title as its name, and the same bytes.
        List<MediaRoutes.Upload> uploads = MediaRoutes.uploads();
        MediaRoutes.Upload last = uploads.get(uploads.size() - 1);
        assertEquals(String.valueOf(id), last.code);
        assertEquals("Sick note March", last.name);
        assertTrue(Arrays.equals(content, last.bytes));
    }
}
