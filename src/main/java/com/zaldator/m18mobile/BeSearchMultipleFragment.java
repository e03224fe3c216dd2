/*
 * Sets up the recycler of a multi-select BeSearchBean list and keeps the select-all and
 * deselect-all labels in step with the adapter's check events. The adapter starts with a null list
 * and shares the presenter's set of checked beans. It calls back into the fragment for empty-view
 * clicks and load-more requests.
 */
package com.zaldator.m18mobile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.fragment.SearchMultipleFragment;
import com.zaldator.m18core.adapter.BeSearchMultipleAdapter;
import com.zaldator.m18core.bean.BeSearchBean;

public class BeSearchMultipleFragment extends SearchMultipleFragment<BeSearchBean> {
    @Override
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BeSearchMultipleAdapter(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::refreshSearch);
        adapter.setLoadMoreView(new LoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMoreSearch, rvSearch);
        adapter.disableLoadMoreIfNotFullPage();
        // Load-more is on while the listener is registered, and this last call switches it off, so
        // the list does not page until load-more is enabled again.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemCheckChangeListener(isCheck -> setSelectAllVisibleIfUnchecked(isCheck));
        adapter.setOnItemCheckAllListener(isCheck -> setSelectAllVisibleByCheck(isCheck));
        adapter.setCheckedBeans(presenter.getCheckedBeans());
    }

    /**
     * Only an uncheck changes the labels, making select-all visible again.
     */
    private void setSelectAllVisibleIfUnchecked(boolean isChecked) {
        if (!isChecked) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.INVISIBLE);
        }
    }

    private void setSelectAllVisibleByCheck(boolean isCheck) {
        if (isCheck) {
            tvSelectAll.setVisibility(View.VISIBLE);
            tvDeselectAll.setVisibility(View.INVISIBLE);
        } else {
            tvSelectAll.setVisibility(View.INVISIBLE);
            tvDeselectAll.setVisibility(View.VISIBLE);
        }
    }
}
