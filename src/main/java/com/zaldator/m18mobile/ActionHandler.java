/*
 * Contract for handling a named action in an Android Context and reporting back through an
 * ActionCallback.
 */
package com.zaldator.m18mobile;

import android.content.Context;

public interface ActionHandler {

    void handle(Context context, String action, ActionCallback callback);
}
