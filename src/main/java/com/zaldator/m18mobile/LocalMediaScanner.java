/*
 * Lists the plain files of one folder and turns those that pass a series of filters into
 * LocalMedia entries. The filters read the config at the top of TaskStack. config.a is compared
 * against xi5 values to choose image, video or audio checks, and optional mime-type lists narrow
 * these further. GIF, empty-file, duration and accept-callback checks can also drop an item.
 * scanMediaFolder sorts the result and builds a LocalMediaFolder from it, filling several folder
 * values from the first entry.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

public final class LocalMediaScanner {

    /**
     * 组装本地媒体
     */
    public static ArrayList<LocalMedia> scanMedia(Context context, String folderPath) {
        // A null or empty path returns null. A missing folder, or a path that is not a listable
        // directory, returns an empty list. scanMediaFolder treats both as no folder.
        if (TextUtils.isEmpty(folderPath)) {
            return null;
        }
        ArrayList<LocalMedia> mediaData = new ArrayList<>();
        File folder = new File(folderPath);
        if (folder.exists()) {
            // Directories are skipped, so the scan covers only this one level.
            File[] files = folder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return !pathname.isDirectory();
                }
            });
            if (files == null) {
                return mediaData;
            }
            zi5 config = TaskStack.getInstance().peek();
            // When MD5 cannot be obtained, digest stays null and bucketId below falls back to the
            // file time.
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            for (File file : files) {
                String path = file.getAbsolutePath();
                String mimeType = eb3.i(path);
                // Only the branch whose xi5 value equals config.a applies. In it, the file must be
                // of that media kind, and when the matching list is non-empty its mimeType must
                // appear in that list. If config.a matches none of the three, no type check is
                // made.
                if (config.a == xi5.c()) {
                    if (!MediaTypeChecker.isImage(mimeType)) {
                        continue;
                    }
                    // 如果有指定类型
                    if (config.R != null && config.R.size() > 0) {
                        if (!config.R.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.a == xi5.d()) {
                    if (!MediaTypeChecker.isVideo(mimeType)) {
                        continue;
                    }
                    // 如果有指定类型
                    if (config.S != null && config.S.size() > 0) {
                        if (!config.S.contains(mimeType)) {
                            continue;
                        }
                    }
                } else if (config.a == xi5.b()) {
                    if (!MediaTypeChecker.isAudio(mimeType)) {
                        continue;
                    }
                    // 如果有指定类型
                    if (config.T != null && config.T.size() > 0) {
                        if (!config.T.contains(mimeType)) {
                            continue;
                        }
                    }
                }

                // GIFs are dropped unless config.E is true.
                if (!config.E && MediaTypeChecker.isGif(mimeType)) {
                    continue;
                }

                String absolutePath = file.getAbsolutePath();
                long size = file.length();
                // Zero-length files are dropped before any metadata is read.
                if (size <= 0) {
                    continue;
                }
                long bucketId;
                // digest() returns the hash and also resets the digest, so one instance can be
                // reused for every file. BigInteger with signum 1 reads the hash as non-negative,
                // and longValue keeps its low 64 bits.
                if (digest != null) {
                    digest.update(absolutePath.getBytes());
                    bucketId = new BigInteger(1, digest.digest()).longValue();
                } else {
                    bucketId = (file.lastModified() / 1000);
                }
                long folderHashCode = StringParseUtils.hashToLong(folder.getName().hashCode());
                // This value is in seconds: lastModified milliseconds divided by 1000, so 1500 ms
                // gives 1.
                long lastModified = (file.lastModified() / 1000);

                int width;
                int height;
                long duration;
                // Images get duration 0. For video and audio, width, height and duration come from
                // the matching eb3 call.
                if (MediaTypeChecker.isVideo(mimeType)) { // width height duration
                    wa3 mediaExtraInfo = eb3.l(context, path);
                    width = mediaExtraInfo.c();
                    height = mediaExtraInfo.b();
                    duration = mediaExtraInfo.a();
                } else if (MediaTypeChecker.isAudio(mimeType)) {
                    wa3 audioExtraInfo = eb3.d(context, path);
                    width = audioExtraInfo.c();
                    height = audioExtraInfo.b();
                    duration = audioExtraInfo.a();
                } else {
                    wa3 imageExtraInfo = eb3.f(context, path);
                    width = imageExtraInfo.c();
                    height = imageExtraInfo.b();
                    duration = 0;
                }

                if (MediaTypeChecker.isVideo(mimeType) || MediaTypeChecker.isAudio(mimeType)) {
                    // A positive config.r is a lower bound on duration and a positive config.q an
                    // upper bound; a value of zero disables that bound. For example, r = 3000
                    // drops a clip with duration 2000. Video or audio with duration 0 is always
                    // dropped.
                    if (config.r > 0 && duration < config.r) {
                        continue;
                    }

                    if (config.q > 0 && duration > config.q) {
                        continue;
                    }

                    if (duration == 0) {
                        // 时长为0的过滤掉
                        continue;
                    }
                }

                LocalMedia localMedia = LocalMedia.a();
                localMedia.e0(bucketId);
                localMedia.l0(absolutePath);
                localMedia.n0(absolutePath);
                localMedia.b0(file.getName());
                localMedia.k0(folder.getName());
                localMedia.Z(duration); // duration
                localMedia.P(config.a);
                localMedia.g0(mimeType);
                localMedia.q0(width);
                localMedia.d0(height);
                localMedia.p0(size);
                localMedia.M(folderHashCode);
                localMedia.Y(lastModified);
                // check if the media should be filtered out
                if (config.o1 != null && config.o1.accept(localMedia)) {
                    // config.o1 sees the fully filled LocalMedia, and a true answer removes it
                    // from the result.
                    continue;
                }

                localMedia.o0(VersionUtils.isAndroidQ() ? absolutePath : null); // For Android Q 文件路径

                mediaData.add(localMedia);
            }
        }
        return mediaData;
    }

    /**
     * 组装对应文件夹下媒体
     */
    public static LocalMediaFolder scanMediaFolder(Context context, String folderPath) {
        ArrayList<LocalMedia> mediaData = scanMedia(context, folderPath);
        // A null result and an empty result both yield null, so the caller gets no folder.
        if (mediaData != null && mediaData.size() > 0) {
            // After sorting, the first entry supplies some folder values, and the folder also
            // receives the full list and its count.
            MediaSorter.sort(mediaData);
            LocalMedia media = mediaData.get(0);
            LocalMediaFolder mediaFolder = new LocalMediaFolder();
            mediaFolder.o(media.t());
            mediaFolder.m(media.u());
            mediaFolder.n(media.q());
            mediaFolder.j(media.e());
            mediaFolder.p(mediaData.size());
            mediaFolder.l(mediaData);
            return mediaFolder;
        }
        return null;
    }
}
