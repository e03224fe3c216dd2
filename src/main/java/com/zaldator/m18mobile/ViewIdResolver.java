/*
 * Maps an Android View to a long identifier for that view.
 */
package com.zaldator.m18mobile;

import android.view.View;

public interface ViewIdResolver {
    long getViewId(View view);
}
