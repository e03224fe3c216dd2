/*
 * Sets up a multi-select search list of BeSearchBean items. The recycler view gets a linear layout
 * and an adapter whose retry and load-more hooks call the inherited reload and loadMore handlers.
 * An adapter callback switches the select-all and deselect-all labels, and the adapter is seeded
 * with the presenter's already selected items.
 */
package com.zaldator.m18core.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.fragment.SearchMultipleFragment;
import com.zaldator.m18core.adapter.BeSearchMultipleAdapter;
import com.zaldator.m18core.bean.BeSearchBean;
import com.zaldator.m18mobile.M18LoadMoreView;

public class BeSearchMultipleFragment extends SearchMultipleFragment<BeSearchBean> {

  @Override
  public void setupStates() {
    rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new BeSearchMultipleAdapter(null);
    adapter.bindToRecyclerView(rvSearch);
    adapter.initStateView();
    adapter.setOnRetryListener(this::reload);
    adapter.setLoadMoreView(new M18LoadMoreView());
    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(this::loadMore, rvSearch);
    // Load more is enabled first so the listener and the not-full-page check can be attached, then
    // switched off again, so no page is requested during setup.
    adapter.disableLoadMoreIfNotFullPage();
    adapter.setEnableLoadMore(false);
    // A true callback value shows deselect-all and hides select-all, and false does the reverse.
    // INVISIBLE rather than GONE keeps both labels' space in the layout.
    adapter.setOnAllSelectedListener(isMax -> {
      if (!isMax) {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvDeselectAll.setVisibility(View.INVISIBLE);
      } else {
        tvSelectAll.setVisibility(View.INVISIBLE);
        tvDeselectAll.setVisibility(View.VISIBLE);
      }
    });

    adapter.setSelectedItems(presenter.getSelectedItems());
  }
}
