package com.zaldator.m18workflow.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18workflow.adapter.UserSearchAdapter;
import com.zaldator.m18workflow.model.User;

/**
 * Search screen for a single User; tapping a row hands that item to searchPresenter.
 */
public class UserSearchFragment extends SearchFragment<User> {

    @Override
    public void setupRecyclerView() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserSearchAdapter(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setOnReloadListener(this::reload);
        // The lambda's first parameter shadows the field, so the item is read through
        // this.adapter.
        adapter.setOnItemClickListener((adapter, view, position) -> searchPresenter.selectItem(this.adapter.getItem(position)));
        adapter.setOnLoadMoreListener(this::loadMore, rvSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        // Load-more ends up switched off here, so loadMore is never triggered until something
        // enables it again.
        adapter.setEnableLoadMore(false);

        rvSearch.setAdapter(adapter);
    }
}
