package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18mobile.ViewBindingUtils;

/**
 * Binds STSearchFragment's views using ids from the m18base R class. searchView is the m18base
 * SearchView, the same type the fragment field declares.
 */
public class STSearchFragment_ViewBinding implements Unbinder {

  @UiThread
  public STSearchFragment_ViewBinding(STSearchFragment target, View source) {
    target.tvTitle = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'",TextView.class);
    target.tvNext = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_next,"field 'tvNext'",TextView.class);
    target.rvSearch = ViewBindingUtils.findRequiredViewAsType(source,R.id.rv_search,"field 'rvSearch'", RecyclerView.class);
    target.searchView = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_search,"field 'searchView'", SearchView.class);
    // viewTop and viewSelector are bound as plain View with no cast, so any view type in the
    // layout fits.
    target.viewTop = ViewBindingUtils.findRequiredView(source,R.id.view_top,"field 'viewTop'");
    target.viewSelector = ViewBindingUtils.findRequiredView(source,R.id.view_selector,"field 'viewSelector'");
    target.tvCancel = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_cancel,"field 'tvCancel'", AppCompatTextView.class);
    target.tvSelectAll = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_select_all,"field 'tvSelectAll'",TextView.class);
    target.tvDeselectAll = ViewBindingUtils.findRequiredViewAsType(source,R.id.tv_deselect_all,"field 'tvDeselectAll'",TextView.class);
  }

}
