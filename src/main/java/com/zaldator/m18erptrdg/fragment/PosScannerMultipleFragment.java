/*
 * Opens the product scanner activity as soon as the presenter view is set up. It turns the scan
 * strings that come back into a JSON array of barCode/qty objects and passes that array to the
 * presenter. A main-looper Handler carries two delayed actions: message 1 closes the progress
 * dialog and reopens the scanner, and message 2 allows back navigation. Upload outcomes and
 * disconnects schedule these messages, and a message is only queued when none of the same kind is
 * pending.
 */
package com.zaldator.m18erptrdg.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.activity.PosScanProductActivity;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.ConnectableView;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.LeaveBalanceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PosScannerMultipleFragment extends MediaPickerFragment implements ConnectableView {

    @BindView(R.id.rl_act_root)
    public RelativeLayout rl_act_root;

    public LeaveBalanceView presenter;
    public ConfirmDialog progressDialog;
    /**
     * Bound to the main looper, so the dialog and activity calls in handleMessage run on the UI
     * thread. Codes other than 1 and 2 are ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
                // Reopening the scanner with request code 1 keeps scanning in a loop, and its
                // result comes back through onActivityResult.
                Intent intent = new Intent(context, PosScanProductActivity.class);
                startActivityForResult(intent, 1);
            } else if (msg.what == 2) {
                allowsBackPress();
            }
        }
    };

    /**
     * On success, a new dialog replaces any open one and stays up for 2000 ms, until message 1
     * cancels it and reopens the scanner. On failure, a snackbar is shown and the scanner reopens
     * after the same delay.
     */
    @Override
    public void setRetryEnabled(boolean enabled) {
        if (enabled) {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            progressDialog = new DialogBuilder()
                    .layoutRes(R.layout.m18erptrdg_dialog_modify, true)
                    .build(context);

            // Without this check, a second outcome inside the 2000 ms window would queue a second
            // scanner launch.
            if (!handler.hasMessages(1)) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 2000);
            }
            progressDialog.show();
        } else {
            showSnackBarRes(R.string.m18erptrdg_dialog_upload_failed);
            if (!handler.hasMessages(1)) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 2000);
            }
        }
    }

    @Override
    public void disconnect() {
        showToastText(getString(R.string.m18erptrdg_pos_disconnect));

        if (!handler.hasMessages(2)) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 200);
        }
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    /**
     * The request code is not checked. Result code 0 with a non-empty list submits the scans, 10
     * makes the presenter disconnect and 11 schedules message 2. Any other case does nothing,
     * including 0 with an empty or missing list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        //接受數據
        ArrayList<String> results = data.getStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS");

        if (results != null && !results.isEmpty() && resultCode == 0) {
            submitScanResults(results);
        } else if (resultCode == 10) {
            presenter.disconnect();
        } else if (resultCode == 11) {
            if (!handler.hasMessages(2)) {
                Message msg = new Message();
                msg.what = 2;
                handler.sendMessageDelayed(msg, 200);
            }

        }
    }

    @Override
    public void onDestroy() {
        // Removing pending message 1 keeps a delayed scanner launch from firing after the fragment
        // is destroyed.
        handler.removeMessages(1);
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void startScanner() {
        Intent intent = new Intent(context, PosScanProductActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Works on a copy of the list and skips null or empty strings. If a string parses as a JSON
     * object, {"proId":"A1","qty":3} becomes {"barCode":"A1","qty":3}. A string that fails to
     * parse is used whole as barCode. The presenter must be set first, and it still gets an empty
     * array when every entry is skipped.
     */
    public final void submitScanResults(List<String> scanResults) {
        List<String> list = new ArrayList<>(scanResults);
        if (!list.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for(int i = 0; i < list.size(); i++){
                String result = list.get(i);

                if(result == null || result.isEmpty()){
                    continue;
                }
                JSONObject field = new JSONObject();

                try{
                    JSONObject jsonObject = JSON.parseObject(result);
                    if (jsonObject != null) {
                        Set<String> keySet = jsonObject.keySet();
                        // Matching is by substring, so a key such as qtyUnit also matches. When
                        // both a proId key and a barCode key exist, the one the key set yields
                        // last sets barCode.
                        for(String key : keySet){
                            if (key.contains("proId")) {
                                field.put("barCode", jsonObject.get(key));
                            }
                            if (key.contains("barCode")) {
                                field.put("barCode", jsonObject.get(key));
                            }
                            if(key.contains("qty")){
                                field.put("qty", jsonObject.get(key));
                            }
                        }
                    }
                    // An object with no matching keys, or a null parse result, is still added as
                    // an empty object.
                    jsonArray.add(field);
                }catch (Exception e){
                    // not JSON: treat the whole scan result as a bar code
                    field.put("barCode", result);
                    jsonArray.add(field);
                }
            }
            presenter.showLeaveBalances(jsonArray);
        }
    }

    public void setPresenter(LeaveBalanceView presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_pos_multiple;
    }

    @Override
    public void initPresenterView() {
        startScanner();
    }
}
