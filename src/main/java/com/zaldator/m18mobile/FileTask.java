/*
 * Typed holder for one File, built on ValueWrapper with no added behavior.
 */
package com.zaldator.m18mobile;

import java.io.File;

public class FileTask extends ValueWrapper<File> {
    public FileTask(File file) {
        super(file);
    }
}
