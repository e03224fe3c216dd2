package com.zaldator.m18base.custom.scan.callback.act;

import android.content.Intent;

/** Receives the camera scan screen's answer: its request code and the returned data (null on back). */
public interface MNScanCallback {
    void onActivityResult(int requestCode, Intent data);
}
