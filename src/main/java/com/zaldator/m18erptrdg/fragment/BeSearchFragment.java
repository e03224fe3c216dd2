/*
 * Lists business entity beans on the shared search fragment as a single-column list. Tapping an
 * item hands the chosen bean to the presenter, and further pages load on demand. When a parent
 * media-picker fragment is attached, hideProgress closes this fragment and adds the parent back to
 * the activity; otherwise it calls allowsBackPress.
 */
package com.zaldator.m18erptrdg.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.adapter.BeSearchAdapter;
import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;

public class BeSearchFragment extends SearchFragment<BeSearchBean> {

    public MediaPickerFragment parentFragment;

    public void setParentFragment(MediaPickerFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void hideProgress() {
        if (parentFragment == null) {
            allowsBackPress();
        } else if (getActivity() instanceof M18Activity) {
            closeSelf(); // pop this
            ((M18Activity) getActivity()).addFragment(parentFragment);
        }
    }

    @Override
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BeSearchAdapter(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::refreshData);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's adapter parameter shadows the field, so this.adapter is used to read
            // the bean.
            BeSearchBean bean = this.adapter.getItem(position);
            presenter.setSearchBean(bean);
        });
        adapter.setOnLoadMoreListener(this::onLoadMore, rvSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        // Load-more starts disabled, so the load-more listener does not fire until something
        // enables it.
        adapter.setEnableLoadMore(false);
        rvSearch.setAdapter(adapter);
    }
}
