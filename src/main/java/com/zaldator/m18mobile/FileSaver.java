package com.zaldator.m18mobile;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.torrivia.scopestorage.core.bean.Content;

/**
 * Reads picked files through the content resolver (scoped storage), and saves downloaded files.
 */
public final class FileSaver {
    private FileSaver() {
    }

    /** Describes the file behind a URI: its display name, size and MIME type. */
    public static Content createContent(Context context, Uri uri) {
        Content content = new Content();
        content.uri = uri;
        content.setMimeType(context.getContentResolver().getType(uri));
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (nameIndex != -1) {
                    content.setName(cursor.getString(nameIndex));
                }
                if (sizeIndex != -1) {
                    content.setSize(cursor.getLong(sizeIndex));
                    content.setLength(cursor.getLong(sizeIndex));
                }
            }
        }
        if (content.getName() == null) {
            content.setName(uri.getLastPathSegment());
        }
        return content;
    }

    /** Copies the stream into the document behind a URI (e.g. one the user created to save a file), then closes both. */
    public static void writeStreamToUri(Context context, InputStream in, Uri uri) throws IOException {
        try (InputStream input = in; OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("Cannot write " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Saves a downloaded stream as fileName in the app's download folder, where FileOpenUtil.getDownloadFile finds it
     * again, and closes it.
     */
    public static File save(Context context, InputStream in, String fileName) throws IOException {
        try (InputStream input = in) {
            return StorageUtils.saveStream(context, StorageDirectory.DOWNLOAD, input, fileName);
        }
    }
}
