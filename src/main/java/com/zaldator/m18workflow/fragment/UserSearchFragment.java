/*
 * Sets up a single-choice user search list: a vertical recycler whose adapter starts with no data,
 * retries the search when its empty view is tapped, and passes the tapped User to the presenter as
 * the search result.
 */
package com.zaldator.m18workflow.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18workflow.adapter.UserSearchAdapter;
import com.zaldator.m18workflow.model.User;

public class UserSearchFragment extends SearchFragment<User> {

    @Override
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new UserSearchAdapter(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::refreshData);
        // The lambda's own adapter parameter hides the field, so this.adapter is used to read the
        // item.
        adapter.setOnItemClickListener((adapter, view, position) -> presenter.setSearchBean(this.adapter.getItem(position)));
        adapter.setOnLoadMoreListener(this::onLoadMore, rvSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        // This final call leaves load-more off until something enables it again.
        adapter.setEnableLoadMore(false);

        rvSearch.setAdapter(adapter);
    }
}
