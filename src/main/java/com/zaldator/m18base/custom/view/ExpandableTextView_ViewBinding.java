/*
 * Binds an ExpandableTextView's two child fields to views found by id in the inflated layout, and
 * clears them again when unbound.
 */
package com.zaldator.m18base.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ExpandableTextView_ViewBinding implements Unbinder {
  public ExpandableTextView target;

  @UiThread
  public ExpandableTextView_ViewBinding(ExpandableTextView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name appears in that error.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivExpand'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpandableTextView target = this.target;
    // Each binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.ivExpand = null;
  }
}
