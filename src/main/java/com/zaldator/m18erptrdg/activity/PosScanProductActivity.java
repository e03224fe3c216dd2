/*
 * Runs a camera barcode scan whose hits are shown as selectable points, and returns the chosen
 * values to the caller as a string list. initView sets up the camera through CameraManager with
 * analysis paused. The scan button turns analysis on, and the analyser callback fills
 * result_point_view and hides the disconnect button. Picking points ends through finishSuccess.
 * Delete, back with no overlay, and disconnect end through finishCancelled or finishDisconnected.
 * Each finish path releases the camera, sets a result carrying the "INTENT_KEY_RESULT_SUCCESS"
 * list extra, and ends in finishFinal.
 */
package com.zaldator.m18erptrdg.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import butterknife.BindView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.custom.scan.callback.OnCameraAnalyserCallback;
import com.zaldator.m18base.custom.scan.camera.CameraManager;
import com.zaldator.m18base.custom.scan.view.ScanResultPointView;
import com.zaldator.m18erptrdg.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PosScanProductActivity extends M18Activity {

  @BindView(R.id.previewView)
  public PreviewView mPreviewView;
  @BindView(R.id.result_point_view)
  public ScanResultPointView result_point_view;
  @BindView(R.id.iv_back)
  public ImageView iv_back;
  @BindView(R.id.tv_scan)
  public TextView tvScan;
  @BindView(R.id.tv_disconnect)
  public ImageView tvDisconnect;
  @BindView(R.id.t1)
  public LinearLayout t1;
  @BindView(R.id.tv_title_1)
  public RelativeLayout tv1;
  @BindView(R.id.fl_m18_container)
  public RelativeLayout rl_act_root;
  @BindView(R.id.tv_title)
  public TextView tvTitle;
  /**
   * Assigned in initView just before initCamera, whose CameraManager.getInstance call reads it
   * through get(); finishFinal sets it back to null.
   */
  public WeakReference<PosScanProductActivity> activityRef;
  /**
   * Created in initCamera and used by every handler below, so initCamera must run before any click
   * or analyser callback can fire.
   */
  @SuppressLint("StaticFieldLeak")
  public CameraManager cameraManager;

  @Override
  public void bindConfig() {

  }

  @Override
  public void initData(Bundle bundle) {

  }

  @Override
  public void initView() {
    result_point_view.setName();
    tvTitle.setText(getString(R.string.m18erptrdg_name_pos));
    // Must come before initCamera: until this line activityRef is null, so calling initCamera
    // first would call get() on null.
    activityRef = new WeakReference<>(this);
    initCamera();
    // Leaves the camera with analysis switched off, so nothing is analysed until the scan button
    // is tapped.
    startCamera();

    iv_back.setOnClickListener(this::onBackClick);
    result_point_view.setOnResultPointClickListener(new ScanResultPointView.OnResultPointClickListener() {
      @Override
      public void onDelete() {
       handleDelete(PosScanProductActivity.this);
      }

      @Override
      public void onPointClick(List<String> resultList) {
        // Analysis is stopped before finishing, so no further callback can replace the overlay's
        // data while the activity closes.
        cameraManager.setAnalyze(false);
        finishWithResults(PosScanProductActivity.this, resultList);

      }

      @Override
      public void onCancle() {
        cameraManager.setAnalyze(false);
        result_point_view.removeAllPoints();
        result_point_view.setVisibility(View.GONE);

        tvDisconnect.setVisibility(View.VISIBLE);
      }
    });
      tvScan.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              cameraManager.setAnalyze(true);
          }
      });
      tvDisconnect.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              handleDisconnect(PosScanProductActivity.this);
          }
      });
  }

  /**
   * Starts the preview and then pauses analysis, so the screen opens with frames showing and
   * analysis off until setAnalyze(true) is called from the scan button.
   */
  public final void startCamera() {
    cameraManager.startCamera();
    cameraManager.setAnalyze(false);
  }

  public final void initCamera() {
    cameraManager = CameraManager.getInstance(activityRef.get(), mPreviewView, t1, tv1);
    cameraManager.setOnCameraAnalyserCallback(new OnCameraAnalyserCallback() {
      @Override
      public void onSuccess(Bitmap bitmap, List<Barcode> barcodes) {
        // An empty barcode list leaves the screen untouched; any hit swaps the disconnect button
        // for the overlay, which is given both the barcodes and the frame bitmap they came from.
        if (!barcodes.isEmpty()) {
          tvDisconnect.setVisibility(View.GONE);
          result_point_view.setDatas(barcodes, bitmap);
          result_point_view.setVisibility(View.VISIBLE);
        }

      }
    });
  }

  @Override
  public int onBindLayoutID() {
    return R.layout.m18erptrdg_activity_product;
  }

  /**
   * Back first closes an open result overlay and returns to the idle scan screen; only when the
   * overlay is not visible does it finish as cancelled.
   */
  private void onBackClick(View view) {
    if (result_point_view.getVisibility() == View.VISIBLE) {
      cameraManager.setAnalyze(false);
      result_point_view.removeAllPoints();
      result_point_view.setVisibility(View.GONE);
      tvDisconnect.setVisibility(View.VISIBLE);
    }else {
        finishCancelled();
    }
  }

  public static void handleDelete(PosScanProductActivity activity) {
      activity.finishCancelled();
  }

  public final void finishSuccess(List<String> resultList) {
      // An empty selection does not finish and resets the screen like onCancle. For a selection of
      // two codes, the caller receives an ArrayList of those two strings with result code 0.
      if (!resultList.isEmpty()) {
          cameraManager.release();
          // Copied into an ArrayList because putStringArrayListExtra accepts only
          // ArrayList<String>.
          ArrayList<String> result = new ArrayList<String>(resultList);
          final Intent intent = new Intent();
          intent.putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", result);
          setResult(0, intent);
          finishFinal();
      } else {
          cameraManager.setAnalyze(false);
          result_point_view.removeAllPoints();
          result_point_view.setVisibility(View.GONE);

          tvDisconnect.setVisibility(View.VISIBLE);
      }
  }


  /**
   * Result code 11 with an empty list marks an abandoned scan; finishDisconnected differs only in
   * using code 10.
   */
  public final void finishCancelled() {
      cameraManager.release();

      final Intent intent = new Intent();
      intent.putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", new ArrayList<>());
      setResult(11, intent);

      finishFinal();
  }

  public final void finishDisconnected() {
      cameraManager.release();

      final Intent intent = new Intent();
      intent.putStringArrayListExtra("INTENT_KEY_RESULT_SUCCESS", new ArrayList<>());
      setResult(10, intent);

      finishFinal();
  }

  public final void finishFinal() {
    activityRef = null;
    // The preview view is detached from the root layout before finish() is called.
    rl_act_root.removeView(mPreviewView);
    finish();
  }

  /**
   * The raw List parameter reaches finishSuccess unchecked; the point view's callback passes its
   * List<String> here.
   */
  public static void finishWithResults(PosScanProductActivity activity, List resultsX) {
      activity.finishSuccess(resultsX);
  }

  @Override
  public void onDestroy() {
    // Releases the camera for exits that bypass the finish methods, such as the system destroying
    // the activity.
    cameraManager.release();
    super.onDestroy();
  }

  public static void handleDisconnect(PosScanProductActivity activity) {
      activity.finishDisconnected();
  }
}
