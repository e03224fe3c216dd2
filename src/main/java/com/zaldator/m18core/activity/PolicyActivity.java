/*
 * Screen that shows a titled, scrollable HTML policy text with a back button that closes it.
 */
package com.zaldator.m18core.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18core.R;

/**
 * Shows the privacy policy and terms of service, opened from the login and settings screens.
 */
public class PolicyActivity extends BaseActivity {

  public ImageView ivBack;
  public TextView tvTitle;
  public WebView wvPolicy;

  @Override
  public int onBindLayoutID() {
    return R.layout.m18core_activity_policy;
  }

  @Override
  public void initBehavior(@Nullable Bundle savedInstanceState) {
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(R.string.m18core_title_policy);
    // The HTML comes from a string resource, not a URL; with a null base URL, WebView uses
    // about:blank, so relative links in the text have no site to resolve against.
    wvPolicy.loadDataWithBaseURL(null, getString(R.string.m18core_policy_content), "text/html", "utf-8", null);
  }

  private void onBackClick(View view) {
    // Closing the activity returns to whichever screen started it.
    finish();
  }
}
