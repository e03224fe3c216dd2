/*
 * Connects ParcelFragment's eleven view fields to the views with matching ids under the given
 * layout root, and releases them again. Utils.findRequiredViewAsType stops with an error naming
 * the quoted field when an id is missing or the view has another class, so the layout must contain
 * all eleven. unbind nulls the same fields, so the fragment holds no views of a destroyed layout.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class ParcelFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as released.
   */
  public ParcelFragment fragment;

  /**
   * Must run on the UI thread once the layout exists. Until then the fields stay null, and
   * initPresenterView and refreshView dereference them.
   */
  @UiThread
  public ParcelFragment_ViewBinding(ParcelFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.tvPlNo = Utils.findRequiredViewAsType(source, R.id.tv_pl_no, "field 'tvPlNo'", TextView.class);
    fragment.tvLsp = Utils.findRequiredViewAsType(source, R.id.tv_lsp, "field 'tvLsp'", TextView.class);
    fragment.tvNoOfParcel = Utils.findRequiredViewAsType(source, R.id.tv_no_of_parcel, "field 'tvNoOfParcel'", TextView.class);
    fragment.tvVolCbm = Utils.findRequiredViewAsType(source, R.id.tv_vol_cbm, "field 'tvVolCbm'", TextView.class);
    fragment.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    fragment.rvParcel = Utils.findRequiredViewAsType(source, R.id.rv_parcel, "field 'rvParcel'", RecyclerView.class);
    fragment.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    fragment.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    fragment.btnCancelDelete = Utils.findRequiredViewAsType(source, R.id.btn_cancel_delete, "field 'btnCancelDelete'", Button.class);
  }

  @Override
  public void unbind() {
    ParcelFragment fragment = this.fragment;
    // A repeated unbind returns here, so releasing twice does nothing.
    if (fragment == null) return;
    this.fragment = null;

    fragment.ivBack = null;
    fragment.tvTitle = null;
    fragment.tvPlNo = null;
    fragment.tvLsp = null;
    fragment.tvNoOfParcel = null;
    fragment.tvVolCbm = null;
    fragment.tvWeight = null;
    fragment.rvParcel = null;
    fragment.btnAdd = null;
    fragment.btnDelete = null;
    fragment.btnCancelDelete = null;
  }
}
