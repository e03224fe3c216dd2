/*
 * Sets up a multiple-choice user search list whose adapter starts from the presenter's already
 * selected users and switches the select-all and deselect-all labels as the check state changes;
 * back presses notify the presenter before the base handling runs. setPresenter has to come before
 * initRecycler, because the recycler setup reads the selected users from the presenter field,
 * which stays null until then.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zaldator.m18base.fragment.SearchMultipleFragment;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.UserSearchMultiplePresenter;
import com.zaldator.m18mobile.UserSearchMultipleView;
import com.zaldator.m18workflow.adapter.UserSearchMultipleAdapter;
import com.zaldator.m18workflow.model.User;

public class UserSearchMultipleFragment extends SearchMultipleFragment<User> implements UserSearchMultipleView {
    public UserSearchMultiplePresenter presenter;

    public void setPresenter(UserSearchMultiplePresenter presenter) {
        super.setPresenter(presenter);
        this.presenter = presenter;
        // The presenter is stored both in this class's field, which hides the base field of the
        // same name, and in the base field, so code in either class sees the same object.
        super.presenter = presenter;
    }

    @Override
    public boolean allowsBackPress() {
        presenter.onBackPressed();
        // The presenter is told first; whether the back press is allowed is still decided by the
        // base class.
        return super.allowsBackPress();
    }

    @Override
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        UserSearchMultipleAdapter searchAdapter = new UserSearchMultipleAdapter(null);
        searchAdapter.bindToRecyclerView(rvSearch);
        searchAdapter.initEmptyView();
        searchAdapter.setOnEmptyClickListener(this::refreshSearch);
        searchAdapter.setLoadMoreView(new CustomLoadMoreView());
        searchAdapter.setEnableLoadMore(true);
        searchAdapter.setOnLoadMoreListener(this::loadMoreSearch, rvSearch);
        searchAdapter.disableLoadMoreIfNotFullPage();
        // The earlier setEnableLoadMore(true) is overridden here, so load-more stays off even
        // though its listener is attached.
        searchAdapter.setEnableLoadMore(false);
        // The adapter itself serves as the item click listener.
        searchAdapter.setOnItemClickListener(searchAdapter);
        // The not-all-selected case shows select-all and hides deselect-all.
        // All-selected hides select-all and shows deselect-all.
        searchAdapter.setOnItemCheckAllListener(uncheckAll -> {
            if (uncheckAll) {
                tvSelectAll.setVisibility(View.VISIBLE);
                tvDeselectAll.setVisibility(View.INVISIBLE);
            } else {
                tvSelectAll.setVisibility(View.INVISIBLE);
                tvDeselectAll.setVisibility(View.VISIBLE);
            }
        });
        searchAdapter.setCheckedBeans(presenter.getSelectedBeans());
        // The adapter is kept in the base field so base class code works on this instance.
        adapter = searchAdapter;
    }
}
