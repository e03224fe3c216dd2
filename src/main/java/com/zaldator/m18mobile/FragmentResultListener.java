/*
 * Callback that receives a fragment's result together with its request and result codes.
 */
package com.zaldator.m18mobile;

import androidx.fragment.app.Fragment;

public interface FragmentResultListener {
    void onResult(Fragment fragment, int requestCode, int resultCode);
}
