/*
 * Location search for warehouse capture, showing lookup results as a three-column grid on a white
 * background. Tapping a result passes it to the search presenter's onItemSelected. navigateNext
 * calls popUpTo with this fragment's tag and then starts the parent fragment when one is set;
 * otherwise it defers to the base class. Back press pops to the tagged fragment, or falls back to
 * the activity's own back handling. It reports the press as unhandled only when there is no tag
 * and the host is not an M18Activity.
 */
package com.zaldator.m18erptrdg.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.adapter.WmsLocationSearchAdapter;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18mobile.AppLoadMoreView;

public class WmsLocationSearchFragment extends SearchFragment<WmsLookupResult> {

    public M18Fragment parentFragment;

    public void setParentFragment(M18Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public void navigateNext() {
        if (parentFragment != null) {
            popUpTo(fragmentTag);
            // The cast requires the parent to also be a BaseFragment; any other M18Fragment would
            // throw ClassCastException here.
            startFragment((BaseFragment) parentFragment);
        } else {
            super.navigateNext();
        }
    }

    @Override
    public boolean handleBackPressed() {
        // handle back button
        if (!TextUtils.isEmpty(fragmentTag)) {
            // TextUtils.isEmpty treats a null tag and an empty tag alike, so both skip this
            // branch.
            popToFragment(fragmentTag);
            return true;
        } else if (getActivity() instanceof M18Activity) {
            ((M18Activity) getActivity()).onBackPressedSupport();
            // Returning true tells the caller that the press has been consumed.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initRecyclerView() {
        rvSearch.setBackgroundColor(getResources().getColor(R.color.white));
        rvSearch.setLayoutManager(new GridLayoutManager(getContext(), 3));
        searchAdapter = new WmsLocationSearchAdapter(null);
        searchAdapter.bindToRecyclerView(rvSearch);
        searchAdapter.initEmptyView();
        searchAdapter.setOnRetryListener(this::onRetry);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            WmsLookupResult bean = searchAdapter.getItem(position);
            searchPresenter.onItemSelected(bean);
        });
        searchAdapter.setOnLoadMoreListener(this::loadMore, rvSearch);
        searchAdapter.setLoadMoreView(new AppLoadMoreView());
        // Load-more starts disabled here, so loadMore does not fire until something turns it on.
        searchAdapter.disableLoadMoreIfNotFullPage();
        searchAdapter.setEnableLoadMore(false);
        rvSearch.setAdapter(searchAdapter);
    }
}
