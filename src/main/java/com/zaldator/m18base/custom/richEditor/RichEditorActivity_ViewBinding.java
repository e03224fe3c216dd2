/*
 * Connects a RichEditorActivity to its layout. It fills linearlayout and tvTitle and routes
 * debounced taps on iv_back to onClickBack, the same save-and-finish path as the system back
 * press. unbind clears both fields and the listener, and throws IllegalStateException if the
 * bindings were already cleared.
 */
package com.zaldator.m18base.custom.richEditor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RichEditorActivity_ViewBinding implements Unbinder {
  public RichEditorActivity target;

  public View viewIvBack;

  @UiThread
  public RichEditorActivity_ViewBinding(final RichEditorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name when its id is missing or has another type.
    // setupEditor and initView depend on these fields being set.
    target.linearlayout = Utils.findRequiredViewAsType(source, R.id.linearlayout, "field 'linearlayout'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RichEditorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearlayout = null;
    target.tvTitle = null;

    // The back view is kept in a field only so that its listener can be detached here.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
