/*
 * Ten constants, whose ordinals follow the declaration order below.
 */
package com.zaldator.m18mobile;

/**
 * Represent the storage directory
 */
public enum StorageDirectory {
    FILE,
    CACHE,
    EXT_FILE,
    EXT_CACHE,
    DCIM,
    PICTURE,
    MUSIC,
    MOVIE,
    DOCUMENT,
    DOWNLOAD
}
