/*
 * Marker interface that adds no members to AppSettingStore.
 */
package com.zaldator.m18mobile;

public interface ItemListener2 extends AppSettingStore {
}
