/*
 * Fills STFooterFragment's three view fields from an inflated layout and empties them again. The
 * constructor looks each id up in source, and Butter Knife's findRequiredViewAsType throws if a
 * view is absent or of another type. unbind nulls target before the fields, so a second unbind
 * throws IllegalStateException.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class STFooterFragment_ViewBinding implements Unbinder {
  public STFooterFragment target;

  @UiThread
  public STFooterFragment_ViewBinding(STFooterFragment target, View source) {
    this.target = target;

    target.rvSTFooter = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvSTFooter'", RecyclerView.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", LinearLayout.class);
    target.scanProduct = Utils.findRequiredViewAsType(source, R.id.scan_product, "field 'scanProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    STFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSTFooter = null;
    target.addProduct = null;
    target.scanProduct = null;
  }
}
