/*
 * Entry screen for POS scanning that asks for the camera permission first. Once the permission is
 * granted, it shows one of two scanner fragments, chosen by whether a user is saved in
 * preferences. If the permission is denied, it closes.
 */
package com.zaldator.m18erptrdg.activity;

import android.Manifest;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18erptrdg.fragment.PosScannerFragment;
import com.zaldator.m18erptrdg.fragment.PosScannerMultipleFragment;
import com.zaldator.m18mobile.PosScannerMultiplePresenter;
import com.zaldator.m18mobile.PosScannerPresenter;
import com.zaldator.m18mobile.PreferenceHelper;

import java.util.List;

@Route(path = "/m18erptrdg/PosScannerActivity")
public class PosScannerActivity extends M18Activity {

  @Override
  public void initView() {
    askPermission(new BaseActivity.PermissionCallback() {
      @Override
      public void onGranted(List<String> grantedList) {
          // An empty saved user selects the single-user PosScannerFragment; any saved user selects
          // PosScannerMultipleFragment, whose presenter receives that user.
          if (PreferenceHelper.getSavedUser(PosScannerActivity.this).isEmpty()) {
              //go To PosScannerFragment
              PosScannerFragment fragment = new PosScannerFragment();
              fragment.setPresenter(new PosScannerPresenter(fragment));

              addFragment(fragment);

          }else{
              //go To PosScannerMultipleFragment
              PosScannerMultipleFragment fragment = new PosScannerMultipleFragment();
              fragment.setPresenter(new PosScannerMultiplePresenter(fragment, PreferenceHelper.getSavedUser(PosScannerActivity.this)));

              addFragment(fragment);
          }
      }

      @Override
      public void onDenied(List<String> deniedList) {
        // Denial closes the screen without adding any fragment.
        finish();
      }
    }, Manifest.permission.CAMERA);
  }

  @Override
  public void bindConfig() {}

  @Override
  public void initData(Bundle bundle) {}
}
