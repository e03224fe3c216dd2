/*
 * Opens the system document picker, sometimes starting inside a media collection, and hands the
 * chosen document's URI to onFilePicked. Each collection handler turns its collection URI into a
 * DocumentFile URI, passes it to openDocument as the start location and then hides
 * progressOverlay. chooseOther passes null as the start location instead. onCreate marks the
 * activity to finish and then calls launchChooser. onActivityResult forwards a successful result
 * for request code 4112 and then finishes.
 */
package com.torrivia.scopestorage.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.documentfile.provider.DocumentFile;

import com.zaldator.m18mobile.ChooserOverlay;
import com.zaldator.m18mobile.ContentRequest;
import com.zaldator.m18mobile.MediaCollectionUris;

public class ContentRequestActivity extends Activity {

    /**
     * Hidden by each collection handler after openDocument returns, but chooseOther leaves it as
     * it is.
     */
    public ChooserOverlay progressOverlay;

    public static void setRequest(ContentRequest inRequest) {
    }

    public final void onFilePicked(Uri uri) {
        throw null;
    }


    public final void launchChooser() {
        throw null;
    }

    @RequiresApi(api = 29)
    public void chooseDownload(View view) {
        // The URI from DocumentFile.fromSingleUri is the start location that openDocument
        // receives.
        openDocument(DocumentFile.fromSingleUri(this, MediaCollectionUris.getDownloadUri()).getUri());
        progressOverlay.hide();
    }

    public void choosePicture(View view) {
        openDocument(DocumentFile.fromSingleUri(this, MediaCollectionUris.getPictureUri()).getUri());
        progressOverlay.hide();
    }

    public void chooseVideo(View view) {
        openDocument(DocumentFile.fromSingleUri(this, MediaCollectionUris.getVideoUri()).getUri());
        progressOverlay.hide();
    }

    public void chooseAudio(View view) {
        openDocument(DocumentFile.fromSingleUri(this, MediaCollectionUris.getAudioUri()).getUri());
        progressOverlay.hide();
    }

    public void chooseOther(View view) {
        // null means no start location is given for the picker.
        openDocument(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
        launchChooser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        // Only RESULT_OK with a non-null Intent and request code 4112 reaches onFilePicked, while
        // every result finishes the activity.
        if (requestCode == 4112 && resultCode == Activity.RESULT_OK && resultData != null) {
            onFilePicked(resultData.getData());
        }

        finish();
        super.onActivityResult(requestCode, resultCode, resultData);
    }

    public final void openDocument(Uri initialUri) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        throw null;
    }
}
