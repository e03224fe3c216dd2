/*
 * Connects an EditHyperlinkFragment to its layout: the etAddress and etDisplayText EditText fields
 * are found by id and stored in the fragment, and clicks on iv_back and btn_ok are forwarded to
 * onBackClick and onClickOK through DebouncedClickListener instances. unbind nulls both text
 * fields and removes both click listeners, and it may run only once.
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

public class EditHyperlinkFragment_ViewBinding implements Unbinder {
  public EditHyperlinkFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on; the fragment itself
   * has no field for this view.
   */
  public View backView;

  public View okButton;

  @UiThread
  public EditHyperlinkFragment_ViewBinding(final EditHyperlinkFragment target, View source) {
    this.target = target;

    View view;
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etDisplayText = Utils.findRequiredViewAsType(source, R.id.et_display_text, "field 'etDisplayText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // The listener captures the target parameter, not this.target, so it keeps calling the
    // fragment for as long as it stays attached; unbind detaches it to end that.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p1) {
        target.onBackClick();
      }
    });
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
    EditHyperlinkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddress = null;
    target.etDisplayText = null;

    backView.setOnClickListener(null);
    backView = null;
    okButton.setOnClickListener(null);
    okButton = null;
  }
}
