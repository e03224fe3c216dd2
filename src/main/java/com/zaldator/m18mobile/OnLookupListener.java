package com.zaldator.m18mobile;

import android.view.View;

/**
 * Told when the user asks a lookup field to open its lookup; the field itself is handed in.
 */
public interface OnLookupListener {
    void onLookup(View field);
}
