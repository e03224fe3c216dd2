/*
 * Fills each of LogTimeField's five @BindView fields from the inflated view tree when ButterKnife
 * binds it, and clears them again on unbind.
 */
package com.zaldator.m18base.custom.field.timeField;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class LogTimeField_ViewBinding implements Unbinder {
  public LogTimeField target;

  @UiThread
  public LogTimeField_ViewBinding(LogTimeField target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class; the quoted text names the field in that error.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    target.tv_Log_Time = Utils.findRequiredViewAsType(source, R.id.tv_Log_Time, "field 'tv_Log_Time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogTimeField target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivRequire = null;
    target.tvContent = null;
    target.ivTips = null;
    target.tv_Log_Time = null;
  }
}
