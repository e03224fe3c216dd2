/*
 * Connects PickingDataFragment's eighteen view fields to the views with matching ids under the
 * given layout root, and releases them. Each lookup goes through Utils.findRequiredViewAsType,
 * which stops with an error naming the quoted field if the id is absent or the view has another
 * class, so the layout and the fields must stay in step. unbind nulls the same eighteen fields,
 * and a second call returns early.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PickingDataFragment_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; null marks the binding as released.
   */
  public PickingDataFragment fragment;

  /**
   * Must run on the UI thread after the layout is inflated and before initPresenterView, which
   * dereferences these fields; until then they are all null.
   */
  @UiThread
  public PickingDataFragment_ViewBinding(PickingDataFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.tvPlNoLabel = Utils.findRequiredViewAsType(source, R.id.tv_pl_no_label, "field 'tvPlNoLabel'", TextView.class);
    fragment.tvPlNo = Utils.findRequiredViewAsType(source, R.id.tv_pl_no, "field 'tvPlNo'", TextView.class);
    fragment.tvLspLabel = Utils.findRequiredViewAsType(source, R.id.tv_lsp_label, "field 'tvLspLabel'", TextView.class);
    fragment.tvLsp = Utils.findRequiredViewAsType(source, R.id.tv_lsp, "field 'tvLsp'", TextView.class);
    // Labels and values are bound separately because both take the clicks that open the parcel
    // editor.
    fragment.labelParcel = Utils.findRequiredViewAsType(source, R.id.label_parcel, "field 'labelParcel'", TextView.class);
    fragment.tvNoOfParcel = Utils.findRequiredViewAsType(source, R.id.tv_no_of_parcel, "field 'tvNoOfParcel'", TextView.class);
    fragment.labelVol = Utils.findRequiredViewAsType(source, R.id.label_vol, "field 'labelVol'", TextView.class);
    fragment.tvVolCbm = Utils.findRequiredViewAsType(source, R.id.tv_vol_cbm, "field 'tvVolCbm'", TextView.class);
    fragment.labelWeight = Utils.findRequiredViewAsType(source, R.id.label_weight, "field 'labelWeight'", TextView.class);
    fragment.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // The search bar is bound as the custom SearchView imported here, so the layout must use that
    // class; the fragment calls its search, scan and editor methods.
    fragment.svSearchBarCode = Utils.findRequiredViewAsType(source, R.id.sv_search_bar_code, "field 'svSearchBarCode'", SearchView.class);
    fragment.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    // The four action buttons are bound as TextView, so any TextView subclass in the layout passes
    // the type check.
    fragment.btnSaveAsPending = Utils.findRequiredViewAsType(source, R.id.btn_save_as_pending, "field 'btnSaveAsPending'", TextView.class);
    fragment.btnSaveAsDone = Utils.findRequiredViewAsType(source, R.id.btn_save_as_done, "field 'btnSaveAsDone'", TextView.class);
    fragment.btnClearAll = Utils.findRequiredViewAsType(source, R.id.btn_clear_all, "field 'btnClearAll'", TextView.class);
    fragment.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    PickingDataFragment fragment = this.fragment;
    if (fragment == null) return;
    // Clearing the back-reference first makes any later unbind stop at the null check above.
    this.fragment = null;

    fragment.ivBack = null;
    fragment.tvTitle = null;
    fragment.tvPlNoLabel = null;
    fragment.tvPlNo = null;
    fragment.tvLspLabel = null;
    fragment.tvLsp = null;
    fragment.labelParcel = null;
    fragment.tvNoOfParcel = null;
    fragment.labelVol = null;
    fragment.tvVolCbm = null;
    fragment.labelWeight = null;
    fragment.tvWeight = null;
    fragment.svSearchBarCode = null;
    fragment.rvProduct = null;
    fragment.btnSaveAsPending = null;
    fragment.btnSaveAsDone = null;
    fragment.btnClearAll = null;
    fragment.btnCancel = null;
  }
}
