/*
 * Binds the back button, title label and web container of WebViewShowFragment by id, and clears
 * them in unbind. The container bound here is where the fragment later adds its WebView. A second
 * unbind throws.
 */
package com.zaldator.m18base.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class WebViewShowFragment_ViewBinding implements Unbinder {
  public WebViewShowFragment target;

  @UiThread
  public WebViewShowFragment_ViewBinding(WebViewShowFragment target, View source) {
    this.target = target;

    // The iv_back view must be an AppCompatImageView to match the field type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.detail_web, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewShowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.linearLayout = null;
  }
}
