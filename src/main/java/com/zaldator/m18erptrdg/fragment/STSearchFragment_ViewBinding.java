/*
 * Connects the nine view fields of an STSearchFragment to views in its inflated layout, and clears
 * them again in unbind.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.SearchView;
import butterknife.internal.Utils;

public class STSearchFragment_ViewBinding implements Unbinder {
  private STSearchFragment target;

  /**
   * Each lookup throws with the quoted field name if the id is missing from source or, for the
   * typed lookups, if the view has another class.
   */
  @UiThread
  public STSearchFragment_ViewBinding(STSearchFragment target, View source) {
    this.target = target;
    target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source,R.id.tv_next,"field 'tvNext'",TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source,R.id.rv_search,"field 'rvSearch'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source,R.id.tv_search,"field 'searchView'", SearchView.class);
    // viewTop and viewSelector are plain View fields, so the untyped lookup is used and any view
    // class is accepted.
    target.viewTop = Utils.findRequiredView(source,R.id.view_top,"field 'viewTop'");
    target.viewSelector = Utils.findRequiredView(source,R.id.view_selector,"field 'viewSelector'");
    target.tvCancel = Utils.findRequiredViewAsType(source,R.id.tv_cancel,"field 'tvCancel'", AppCompatTextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source,R.id.tv_select_all,"field 'tvSelectAll'",TextView.class);
    target.tvDeselectAll = Utils.findRequiredViewAsType(source,R.id.tv_deselect_all,"field 'tvDeselectAll'",TextView.class);
  }

  @Override
  public void unbind() {
    STSearchFragment target = this.target;
    // Releases both the fragment reference and its view fields so the discarded layout can be
    // collected.
    this.target = null;
    target.tvTitle = null;
    target.tvNext = null;
    target.rvSearch = null;
    target.searchView = null;
    target.viewTop = null;
    target.viewSelector = null;
    target.tvCancel = null;
    target.tvSelectAll = null;
    target.tvDeselectAll = null;
  }

}
