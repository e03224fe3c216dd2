package com.zaldator.m18mobile;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static helpers that resolve app storage directories and write streams to files.
 */
public class StorageUtils {

    /**
     * Gets the directory used to store the app's cache files.
     *
     * @param context 上下文
     * @return the app internal cache dir
     */
    public static File getCacheDir(Context context) {
        return context.getCacheDir();
    }

    public static File getDirectory(Context context, StorageDirectory storage) {
        // A switch on null would throw, so null falls back to the internal files directory. Any
        // unlisted constant does the same.
        if(storage == null) {
            return getFilesDir(context);
        }
        switch (storage) {
            case CACHE:
                return getCacheDir(context);
            case DOCUMENT:
                return getDocumentsDir(context);
            case DCIM:
                return getDcimDir(context);
            case DOWNLOAD:
                return getDownloadsDir(context);
            case EXT_CACHE:
                return getExternalCacheDir(context);
            case EXT_FILE:
                return getExternalFilesDir(context);
            case MOVIE:
                return getMoviesDir(context);
            case MUSIC:
                return getMusicDir(context);
            case PICTURE:
                return getPicturesDir(context);
        }
        return getFilesDir(context);
    }

    /**
     * Get the external directory where the APP can store its User files <br/>
     * 获取存储用户文件路径的外部目录
     *
     * @param context 上下文
     */
    public static File getExternalFilesDir(Context context) {
        // A null type gives the root of the app-specific external files directory. Android returns
        // null when external storage is unavailable.
        return context.getExternalFilesDir(null);
    }

    /**
     * Get the external directory where the APP can store its cache files <br/>
     * 获取存储缓存文件路径的外部目录
     *
     * @param context 上下文
     */
    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }

    /**
     * Get the external directory where the APP can store its Pictures <br/>
     * 获取存储图片等目录
     *
     * @param context 上下文
     */
    public static File getPicturesDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * Get the external directory where the APP can store its DCIM <br/>
     * 获取存储 DCIM 目录
     *
     * @param context 上下文
     */
    public static File getDcimDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_DCIM);
    }

    /**
     * Get the external directory where the APP can store its Movies <br/>
     * 获取存储视频等目录
     *
     * @param context 上下文
     */
    public static File getMoviesDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_MOVIES);
    }

    /**
     * Get the external directory where the APP can store its Music <br/>
     * 获取存储音频等目录
     *
     * @param context 上下文
     */
    public static File getMusicDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_MUSIC);
    }

    /**
     * Get the external directory where the APP can store its Documents <br/>
     * 获取存储文档等目录
     * @param context 上下文
     */
    public static File getDocumentsDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_DOCUMENTS);
    }

    /**
     * Get the external directory where the APP can store its Downloads <br/>
     * 获取下载等目录
     * @param context 上下文
     */
    public static File getDownloadsDir(Context context) {
        return getExternalDir(context, Environment.DIRECTORY_DOWNLOADS);
    }


    /**
     * Get the external directory which where the APP can store its specific files
     * 获取指定目录使用
     * @param context 上下文
     */
    public static File getExternalDir(Context context, String publicPath) {
        // Resolves a subdirectory of the app's own external files directory, not the shared public
        // directory of that name.
        return context.getExternalFilesDir(publicPath);
    }

    /** Get the internal directory where the APP can store its own data
     * @param context 上下文
     * */
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /**
     * Get a URI for a File: through FileProvider on API 24 and above, otherwise Uri.fromFile.
     *
     * @param context 上下文
     * @param authority 要在FileProvider中使用 android:name 对应的 android:authorities 值
     * @param file 文件
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    /**
     * @param sourceStream 文件输入
     * @param directory 存储目录
     * @param fileName 文件名
     * @throws IOException
     */
    public static File saveStream(Context context, StorageDirectory directory, InputStream sourceStream, String fileName) throws IOException {
        // A null directory means the internal files directory.
        File dir = StorageUtils.getDirectory(context, directory);
        return writeStreamToFile(dir, sourceStream, fileName);
    }


    /**
     * Writes the data of the incoming InputStream along the name of the destination directory where the file should be saved after creation.
     * The information stream is closed after writing is complete.
     *
     * @param destinationDir  The directory in which the file is to be saved
     * @param sourceStream    Information stream that needs to be written as a file
     * @param destinationName File name after writing
     * @return The created file
     * @throws IOException read-write exception
     */
    public static File writeStreamToFile(File destinationDir, InputStream sourceStream, String destinationName) throws IOException {
        // Reserved characters become '_', for example "a/b:c?.txt" becomes "a_b_c_.txt". Since '/'
        // and '\' are replaced, the name cannot reach a subdirectory.
        destinationName = sanitizeFileName(destinationName);
        // An existing directory is reused, and missing parents are created.
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            throw new IOException("Directory is not exists.");
        }
        // A file with the same name is overwritten.
        File destinationFile = new File(destinationDir, destinationName);

        try (FileOutputStream fos = new FileOutputStream(destinationFile)) {
            // pump
            byte[] buffer = new byte[4096];
            int length;
            while ((length = sourceStream.read(buffer)) != -1) {
                fos.write(buffer, 0, length);
            }
            fos.flush();
        } finally {
            // The source stream is closed even when the copy fails, so callers must not reuse it.
            if (sourceStream != null)
                sourceStream.close();
        }
        return destinationFile;
    }

    /**
     * fileName must not be null.
     */
    public static String sanitizeFileName(@NonNull String fileName) {
        return fileName.replaceAll("[\\\\:*?\"<>|/]", "_");

    }
}
