/*
 * Binds the font settings fragment's list field and its back icon. Clicks on the icon reach
 * onBackClick through a debounced listener. Unbind clears the field, detaches that listener and
 * forbids a second unbind.
 */
package com.zaldator.m18base.custom.richEditor.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.DebouncedClickListener;
import butterknife.internal.Utils;

public class FontSettingFragment_ViewBinding implements Unbinder {
  public FontSettingFragment target;

  /**
   * Kept only so that unbind can detach the click listener; the fragment has no field for this
   * view.
   */
  public View backView;

  @UiThread
  public FontSettingFragment_ViewBinding(final FontSettingFragment target, View source) {
    this.target = target;

    View view;
    target.rvContainer = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'rvContainer'", RecyclerView.class);
    // The back icon is looked up as a plain View because only its clicks are used. The quoted text
    // appears in the error if iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    // Clicks are delivered to the fragment only through onDebouncedClick of this listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContainer = null;

    // Removing the listener matters because the anonymous listener captures target, which would
    // otherwise stay reachable from the view.
    backView.setOnClickListener(null);
    backView = null;
  }
}
