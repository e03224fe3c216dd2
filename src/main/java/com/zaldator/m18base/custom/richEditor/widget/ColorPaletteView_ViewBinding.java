/*
 * Fills the palette widget's RecyclerView field from rv_color under the given root and nulls it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.zaldator.m18base.custom.richEditor.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ColorPaletteView_ViewBinding implements Unbinder {
  public ColorPaletteView target;

  @UiThread
  public ColorPaletteView_ViewBinding(ColorPaletteView target, View source) {
    this.target = target;

    // Throws at bind time if rv_color is missing or is not a RecyclerView.
    target.rvColor = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rvColor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorPaletteView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvColor = null;
  }
}
