/*
 * Opens a dialog with a title and message in the given context, handing over a callback for the
 * positive choice.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public interface DialogLauncher {
    void launch(Context context, String title, String message, DialogCallback onPositive);
}
