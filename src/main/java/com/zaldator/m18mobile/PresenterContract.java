package com.zaldator.m18mobile;

/**
 * Store of a remarks tab whose currency and flow type changes are confirmed first: onSearch applies a
 * confirmed currency change, onFilter a confirmed flow type change.
 */
public interface PresenterContract extends AppSettingStore {
    void onSearch(LookupEvent2 lookupEvent);

    void onFilter(LookupEvent2 lookupEvent);
}
