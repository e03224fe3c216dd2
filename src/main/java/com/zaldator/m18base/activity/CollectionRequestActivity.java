/*
 * Takes a file name from the bundle, resolves it to a shared file, and opens the system document
 * creator with the file's name and a MIME type guessed from that name. When the picker returns OK
 * with a target URI, onActivityResult streams the file's bytes there and shows a toast if writing
 * fails. The activity finishes whatever the result, so it only bridges the caller and the picker.
 */
package com.zaldator.m18base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileSaver;
import com.zaldator.m18mobile.MimeTypeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Lets the user save a shared file to a location picked through the system document creator.
 */
public class CollectionRequestActivity extends M18Activity {

    public File file;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The copy runs only for the request code sent in initData and an OK result. A cancelled
        // picker falls straight through to finish.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    FileSaver.writeStreamToUri(this, new FileInputStream(file), data.getData());
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Unable to save the file", Toast.LENGTH_SHORT).show();
                }
            }
        }
        finish();
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        file = FileOpenUtil.getShareFile(this, bundle.getString("fileName"));
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(MimeTypeUtils.getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_TITLE, file.getName());
        startActivityForResult(intent, 257);
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindConfig() {

    }
}
