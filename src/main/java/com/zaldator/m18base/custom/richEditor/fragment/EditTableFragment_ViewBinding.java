/*
 * Connects an EditTableFragment to its layout: the etRows and etCols EditText fields are filled
 * from source, and clicks on iv_back and btn_ok call the fragment's onBackClick and onClickOK.
 * unbind clears both fields, detaches both listeners and drops the stored views, and a second
 * unbind throws IllegalStateException.
 */
package com.zaldator.m18base.custom.richEditor.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.DebouncedClickListener;
import butterknife.internal.Utils;

public class EditTableFragment_ViewBinding implements Unbinder {
  public EditTableFragment target;

  public View backView;

  public View okButton;

  @UiThread
  public EditTableFragment_ViewBinding(final EditTableFragment target, View source) {
    this.target = target;

    View view;
    target.etRows = Utils.findRequiredViewAsType(source, R.id.et_rows, "field 'etRows'", EditText.class);
    target.etCols = Utils.findRequiredViewAsType(source, R.id.et_cols, "field 'etCols'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p1) {
        target.onBackClick();
      }
    });
    // The local view is reused for this second lookup, so okButton keeps its own reference for
    // unbind after the variable is overwritten.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClickOK'");
    okButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p1) {
        target.onClickOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTableFragment target = this.target;
    // Rejects a repeat call, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRows = null;
    target.etCols = null;

    backView.setOnClickListener(null);
    backView = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
