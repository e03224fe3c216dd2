/*
 * Connects a FontColorFragment to its inflated views. It fills cpvColor and routes taps on iv_back
 * to onBackClick. unbind undoes both steps and may succeed only once per binding. The first call
 * nulls target, so a second call throws IllegalStateException.
 */
package com.zaldator.m18base.custom.richEditor;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.richEditor.widget.ColorPaletteView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FontColorFragment_ViewBinding implements Unbinder {
  public FontColorFragment target;

  public View viewIvBack;

  @UiThread
  public FontColorFragment_ViewBinding(final FontColorFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when cpv_color is missing or is not a ColorPaletteView, and the quoted text
    // names the field in that failure.
    target.cpvColor = Utils.findRequiredViewAsType(source, R.id.cpv_color, "field 'cpvColor'", ColorPaletteView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewIvBack = view;
    // Back taps reach onBackClick through DebouncingOnClickListener, not as a plain click listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FontColorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpvColor = null;

    // The back view is kept in a field so that its listener can be detached here, after the
    // fragment's own view reference has been cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
