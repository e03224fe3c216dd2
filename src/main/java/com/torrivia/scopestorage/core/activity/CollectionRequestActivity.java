/*
 * Entry screen for picking a media collection or another location. The four collection handlers
 * each pass a fixed collection URI straight to onFilePicked, while chooseOther and onCreate go
 * through launchChooser. onActivityResult forwards a returned URI to onFilePicked only when the
 * result matches request code 257 and succeeded, and it closes the activity after any result.
 */
package com.torrivia.scopestorage.core.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.zaldator.m18mobile.CollectionRequest;
import com.zaldator.m18mobile.MediaCollectionUris;

public class CollectionRequestActivity extends Activity {

    public static void setRequest(CollectionRequest inRequest) {
    }

    public final void onFilePicked(Uri dir) {
        throw null;
    }

    public final void launchChooser() {
        throw null;
    }

    /**
     * Lint enforces this annotation, so callers may invoke this handler only on API 29 or later.
     */
    @RequiresApi(api = 29)
    public void chooseDownload(View view) {
        onFilePicked(MediaCollectionUris.getDownloadUri());
    }

    public void choosePicture(View view) {
        onFilePicked(MediaCollectionUris.getPictureUri());
    }

    public void chooseVideo(View view) {
        onFilePicked(MediaCollectionUris.getVideoUri());
    }

    public void chooseAudio(View view) {
        onFilePicked(MediaCollectionUris.getAudioUri());
    }

    public void chooseOther(View view) {
        launchChooser();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() runs first and no layout is ever set, so this activity shows no screen of its
        // own; launchChooser still runs after it in the same call.
        finish();
        launchChooser();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent resultData) {
        // Cancelled results, results for another request code and results with a null Intent are
        // ignored, but the finish() below still runs for them.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK && resultData != null) {
            onFilePicked(resultData.getData());
        }

        finish();
        super.onActivityResult(requestCode, resultCode, resultData);
    }
}
