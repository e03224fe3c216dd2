package com.zaldator.m18mobile;

/** A tap on a row of the file chooser's list. */
public interface FileItemClickListener {
    void onItemClick(FileItem item, int position);
}
