package com.zaldator.m18mobile;

import android.graphics.drawable.Drawable;

import java.io.File;

/** One row of the file chooser (m18base FileChooser): a file or directory by path, with its icon. */
public class FileItem {
    private final String path;
    private final Drawable icon;

    public FileItem(String path, Drawable icon) {
        this.path = path;
        this.icon = icon;
    }

    public String getPath() {
        return path;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return new File(path).getName();
    }

    public boolean isDirectory() {
        return new File(path).isDirectory();
    }

    public boolean isFile() {
        return new File(path).isFile();
    }
}
