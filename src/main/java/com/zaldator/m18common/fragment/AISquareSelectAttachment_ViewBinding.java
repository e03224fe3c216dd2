/*
 * Fills the fragment's three view fields from a root view and clears them on unbind.
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and names the field in
 * the message. Unbinding works once, and a second call throws IllegalStateException.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AISquareSelectAttachment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind.
   */
  public AISquareSelectAttachment target;

  @UiThread
  public AISquareSelectAttachment_ViewBinding(AISquareSelectAttachment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.fileList = Utils.findRequiredViewAsType(source, R.id.file_list, "field 'fileList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AISquareSelectAttachment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.ivBack = null;
    target.fileList = null;
    target.tvTitle = null;
  }
}
