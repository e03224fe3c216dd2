/*
 * Links ExcelField's colum and row fields to the RecyclerViews with ids list and row_list in the
 * given view tree when ButterKnife.bind runs, and clears both fields on unbind.
 */
package com.zaldator.m18base.custom.field.excelField;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ExcelField_ViewBinding implements Unbinder {
  public ExcelField target;

  @UiThread
  public ExcelField_ViewBinding(ExcelField target, View source) {
    this.target = target;

    target.colum = Utils.findRequiredViewAsType(source, R.id.list, "field 'colum'", RecyclerView.class);
    target.row = Utils.findRequiredViewAsType(source, R.id.row_list, "field 'row'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExcelField target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colum = null;
    target.row = null;
  }
}
