package com.zaldator.m18base.custom.scan;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zaldator.m18base.custom.scan.Activity.ScanPreviewActivity;
import com.zaldator.m18base.custom.scan.callback.act.MNScanCallback;

/**
 * Opens the camera barcode screen (ScanPreviewActivity) and hands its answer (the codes under
 * "INTENT_KEY_RESULT_SUCCESS") to the callback. A screenless fragment on the activity receives the
 * result and removes itself.
 */
public class MNScanManager {

    public static final int REQUEST_CODE_SCAN = 1;
    public static final String TAG = "MNScanManager";

    public static void startScan(FragmentActivity activity, MNScanCallback callback) {
        ScanResultFragment fragment = new ScanResultFragment();
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
        fragment.startActivityForResult(new Intent(activity, ScanPreviewActivity.class), REQUEST_CODE_SCAN);
    }

    public static class ScanResultFragment extends Fragment {
        public MNScanCallback callback;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onActivityResult(requestCode, data);
            }
        }
    }
}
