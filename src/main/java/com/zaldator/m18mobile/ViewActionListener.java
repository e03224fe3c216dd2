/*
 * Callback that receives a non-null View and a non-null action string.
 */
package com.zaldator.m18mobile;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewActionListener {
    void onAction(@NonNull View view, @NonNull String action);
}
