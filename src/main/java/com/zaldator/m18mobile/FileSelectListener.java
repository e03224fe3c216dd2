package com.zaldator.m18mobile;

/** Gets the path the user picked in the file chooser (a file, or in directory mode the directory shown). */
public interface FileSelectListener {
    void onFileSelected(String path);
}
