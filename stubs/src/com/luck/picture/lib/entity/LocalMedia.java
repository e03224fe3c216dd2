package com.luck.picture.lib.entity;

/**
 * Stand-in for PictureSelector's LocalMedia (not served here): one picked item, its path (a file
 * path or content URI) and its file name.
 */
public class LocalMedia {
    private final String path;
    private final String fileName;

    public LocalMedia(String path, String fileName) {
        this.path = path;
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    /** The size the picker reported: the system picker reports none, so 0 (readers take it from the URI). */
    public long getSize() {
        return 0;
    }
}
