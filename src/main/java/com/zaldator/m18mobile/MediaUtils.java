/*
 * Reads and deletes media through Android's MediaStore and MediaMetadataRetriever, and guesses
 * MIME types. The MediaStore lookups match a path with a LIKE substring pattern and keep only the
 * newest row. They pass the limit either through createQueryArgs or inside the sort order,
 * depending on VersionUtils.supportsQueryArgs. The metadata readers skip http paths, open content
 * URIs through the Context and anything else as a file path, and return a MediaExtraInfo whose
 * fields keep their defaults when reading fails; their async variants run them through
 * AsyncTaskRunner. Errors are printed and swallowed rather than thrown.
 */
package com.zaldator.m18mobile;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLConnection;

public class MediaUtils {


    /**
     * Below API 26 the Bundle comes back empty. When VersionUtils.supportsQueryArgs is true, the
     * limit goes under its own key: limit 1 and offset 0 give the string "1 offset 0". Callers
     * therefore pass a sort order without a limit clause.
     */
    public static Bundle createQueryArgs(String selection, String[] args, int limit, int offset, String sortOrder) {
        Bundle results = new Bundle();
        if (Build.VERSION.SDK_INT >= 26) {
            results.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            results.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, args);
            results.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            if (VersionUtils.supportsQueryArgs()) {
                results.putString("android:query-arg-sql-limit", limit + " offset " + offset);
            }
        }
        return results;
    }

    public static void deleteFileByPath(Context context, String path) {
        try {
            // Only paths that PathUtils.isContent accepts are deleted, through the
            // ContentResolver; plain file paths are left alone.
            if (!TextUtils.isEmpty(path) && PathUtils.isContent(path)) {
                ContentResolver resolver = context.getContentResolver();
                resolver.delete(Uri.parse(path), null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getParentFolderName(String absolutePath) {
        File file = new File(absolutePath);
        // Used when the path has no parent: "a.jpg" gives "Camera", while
        // "/sdcard/DCIM/Trip/a.jpg" gives "Trip".
        String folder = "Camera";
        if (file.getParentFile() != null) {
            folder = file.getParentFile().getName();
        }
        return folder;
    }

    public static MediaExtraInfo readVideoInfo(Context context, String path) {
        MediaExtraInfo result = new MediaExtraInfo();
        // An http path returns the empty info before any retriever is created.
        if (PathUtils.isHttp(path)) {
            return result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (PathUtils.isContent(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The retriever reports duration as text in milliseconds, which StringParseUtils turns
            // into a long.
            result.setDuration(StringParseUtils.toLong(duration));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release has its own try, so a failure there is printed and does not escape from
                // the method.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int findImageIdByPath(Context context, String filePath) {
        int imageId = -1;
        String selection = MediaStore.Images.Media.DATA + " like ?";
        // The LIKE pattern matches any stored path that contains filePath, and sorting by
        // descending _id with limit 1 keeps only the newest such row.
        String[] selectionArgs = new String[]{"%" + filePath + "%"};
        String sortOrder = "_id DESC limit 1 offset 0";
        // Threshold for TimeUtils.dateDiff on the row's DATE_ADDED: the id is returned only when
        // that difference is at most 1, and otherwise the result stays -1.
        long duration = 1;
        Cursor cursor = null;
        try {
             if (VersionUtils.supportsQueryArgs()) {
                // This branch sends the limit as a separate query argument; the other branch
                // embeds it in the sort order string.
                Bundle queryArgs = MediaUtils.createQueryArgs(selection, selectionArgs,
                        1, 0, "_id DESC");
                cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null, queryArgs, null);
            } else {
                cursor = context.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        null, selection, selectionArgs, sortOrder);
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                long dateTaken = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                if (TimeUtils.dateDiff(dateTaken) <= duration) {
                    imageId = id;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imageId;
    }

    public static MediaExtraInfo readImageInfo(Context context, String path) {
        MediaExtraInfo result = new MediaExtraInfo();
        if (PathUtils.isHttp(path)) {
            return result;
        }
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, so outWidth and outHeight are filled without allocating
            // pixels; if decoding fails, BitmapFactory sets them to -1.
            options.inJustDecodeBounds = true;
            if (PathUtils.isContent(path)) {
                inputStream = ContentStreamUtils.openInputStream(context, Uri.parse(path));
            } else {
                inputStream = new FileInputStream(path);
            }
            BitmapFactory.decodeStream(inputStream, null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            result.setWidth(width);
            result.setHeight(height);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.close(inputStream);
        }

        return result;
    }

    public static void asyncReadImageInfo(final Context context, final String path, final ResultCallback<MediaExtraInfo> callback) {
        AsyncTaskRunner.execute(new AsyncTaskRunner.Task<MediaExtraInfo>() {
            @Override
            public MediaExtraInfo doInBackground() {
                return readImageInfo(context, path);
            }

            @Override
            public void onSuccess(MediaExtraInfo result) {
                // AsyncTaskRunner.cancel(this) is called before the callback runs, and a null
                // callback simply drops the result.
                AsyncTaskRunner.cancel(this);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }


    public static String getMimeTypeOfFile(File file) {
        // Guesses from the file name alone through URLConnection's name map, so the file need not
        // exist and the result may be null.
        return URLConnection.getFileNameMap().getContentTypeFor(file.getName());
    }

    public static String getMimeTypeFromPath(String path) {
        // Falls back in three steps: the lowercased extension through MimeTypeMap, then
        // getMimeTypeOfFile, then "image/jpeg". "photo.png" gives "image/png", while a path
        // neither map recognizes ends at "image/jpeg".
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MediaUtils.getMimeTypeOfFile(new File(path));
        }
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = "image/jpeg";
        }
        return mimeType;
    }

    public static Long[] findFileIds(Context context, String filePath) {
        // Holds the newest matching row's _ID and BUCKET_ID, and stays {0, 0} when nothing matches
        // or the query fails.
        Long results[] = { 0L, 0L };
        Cursor cursor = null;
        try {
            String selection = MediaStore.Files.FileColumns.DATA + " like ?";
            String[] selectionArgs = new String[]{"%" + filePath + "%"};
            String sortOrder = "_id DESC limit 1 offset 0";
            if (VersionUtils.supportsQueryArgs()) {
                Bundle queryArgs = MediaUtils.createQueryArgs(selection, selectionArgs,
                        1, 0, "_id DESC");
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        null, queryArgs, null);
            } else {
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        null, selection, selectionArgs, sortOrder);
            }
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                results[0] = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                results[1] = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return results;
    }

    /**
     * @param id  MediaStore.Files._ID
     */
    public static String buildContentUri(long id, String url) {
        // The collection follows the URL's kind, with the generic external Files collection for
        // anything that is not image, video or audio. Id 42 for an image becomes the image
        // collection URI ending in /42.
        Uri uri = MediaStore.Files.getContentUri("external");
        if (PathUtils.isImage(url)) {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (PathUtils.isVideo(url)) {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else if (PathUtils.isAudio(url)) {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        return ContentUris.withAppendedId(uri, id).toString();
    }

    public static boolean isLongAspect(int width, int height) {
        // Both sides must be positive: 100 by 301 counts as long, while 100 by 300 does not.
        return width > 0 && height > 0 && height > width * 3;
    }

    public static MediaExtraInfo readMediaMetadata(Context context, String path) {
        MediaExtraInfo result = new MediaExtraInfo();
        if (PathUtils.isHttp(path)) {
            return result;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (PathUtils.isContent(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String orientation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int width;
            int height;
            // A 90 or 270 degree rotation swaps the stored width and height, so a 1920 by 1080
            // stream with rotation 90 is reported as 1080 wide and 1920 high.
            if (TextUtils.equals("90", orientation)
                    || TextUtils.equals("270", orientation)) {
                height = StringParseUtils.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                width = StringParseUtils.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } else {
                width = StringParseUtils.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = StringParseUtils.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            result.setWidth(width);
            result.setHeight(height);
            // The raw rotation text is kept, and it is null when the source has no rotation entry.
            result.setOrientation(orientation);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            result.setDuration(StringParseUtils.toLong(duration));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static void asyncReadMediaMetadata(final Context context, final String path, final ResultCallback<MediaExtraInfo> callback) {
        AsyncTaskRunner.execute(new AsyncTaskRunner.Task<MediaExtraInfo>() {
            @Override
            public MediaExtraInfo doInBackground() {
                return readMediaMetadata(context, path);
            }

            @Override
            public void onSuccess(MediaExtraInfo result) {
                AsyncTaskRunner.cancel(this);
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    public static void deleteImageById(Context context, int imageId) {
        try {
            ContentResolver contentResolver = context.getApplicationContext().getContentResolver();
            String selection = MediaStore.Images.Media._ID + "=?";
            // The int id is widened and passed as the only selection argument, so just the row
            // with that _ID is removed; errors are printed and swallowed.
            String[] selectionArgs = {Long.toString(imageId)};
            contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
