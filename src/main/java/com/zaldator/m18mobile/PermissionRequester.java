/*
 * Contract for requesting runtime permissions from a Fragment and reporting the boolean outcome
 * through a callback.
 */
package com.zaldator.m18mobile;

import androidx.fragment.app.Fragment;

public interface PermissionRequester {
    void request(Fragment fragment, String[] permissions, int requestCode, ResultCallback<Boolean> callback);
}
