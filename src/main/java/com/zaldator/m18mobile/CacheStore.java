package com.zaldator.m18mobile;

/** The preferences database helper's cache (PreferencesDbHelper.cacheStore); nothing reads it yet. */
public class CacheStore {
}
