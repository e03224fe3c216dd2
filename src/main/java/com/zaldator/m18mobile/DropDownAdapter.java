/*
 * Adapter contract for a drop-down: observer registration, item count and lookup, per-position
 * views, a drop-down view taken without a position, and a time picker configuration.
 */
package com.zaldator.m18mobile;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface DropDownAdapter {

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    int getCount();

    Object getItem(int position);

    View getView(int position, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);

    TimePickerConfig getConfig();
}
