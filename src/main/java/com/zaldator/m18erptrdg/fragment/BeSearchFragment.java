package com.zaldator.m18erptrdg.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.adapter.BeSearchAdapter;
import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18mobile.AppLoadMoreView;

/**
 * Business-entity picker that can hand control back to the fragment that opened it.
 */
public class BeSearchFragment extends SearchFragment<BeSearchBean> {

    public M18Fragment parentFragment;

    public void setParentFragment(M18Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void navigateNext() {
        // With no parent this behaves like Back. With a parent it pops itself and then adds the
        // parent. If the activity is not an M18Activity, nothing happens.
        if (parentFragment == null) {
            handleBackPressed();
        } else if (getActivity() instanceof M18Activity) {
            popSelf(); // pop this
            ((M18Activity) getActivity()).addFragment(parentFragment);
        }
    }

    @Override
    public void initRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new BeSearchAdapter(null);
        searchAdapter.bindToRecyclerView(rvSearch);
        searchAdapter.initEmptyView();
        searchAdapter.setOnRetryListener(this::onRetry);
        // The tapped row's bean goes to the presenter, which decides what selection means.
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            BeSearchBean bean = searchAdapter.getItem(position);
            searchPresenter.onItemSelected(bean);
        });
        searchAdapter.setOnLoadMoreListener(this::loadMore, rvSearch);
        searchAdapter.setLoadMoreView(new AppLoadMoreView());
        searchAdapter.disableLoadMoreIfNotFullPage();
        // Paging is switched off after the listener and view are installed, so this list never
        // loads more pages.
        searchAdapter.setEnableLoadMore(false);
        rvSearch.setAdapter(searchAdapter);
    }
}
