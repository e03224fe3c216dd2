package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector (io.github.lucksiege:pictureselector, not served here). Instead of
 * the library's own album screen it opens the system picker for the chosen media kind, with the
 * fragment's (or activity's) request code, and reads the picked items back from the result intent.
 */
public final class PictureSelector {
    final Fragment fragment;
    final Activity activity;

    private PictureSelector(Fragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment, null);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(null, activity);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode);
    }

    /** The items of a picker result: every clip item, or the single data URI. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                add(result, clip.getItemAt(i).getUri());
            }
        } else {
            add(result, data.getData());
        }
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if (uri != null) {
            result.add(new LocalMedia(uri.toString(), uri.getLastPathSegment()));
        }
    }
}
