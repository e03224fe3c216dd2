/*
 * Search list of TMSRuleBean rows in which a tap, or a result of exactly one row, sets the
 * presenter's search bean. hideProgress leaves the list, either through normal back handling or by
 * closing itself and adding targetFragment.
 */
package com.zaldator.m18mobile;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18erptrdg.adapter.TMSRuleSearchAdapter;
import com.zaldator.m18erptrdg.bean.TMSRuleBean;

import java.util.List;

public class TMSRuleSearchFragment extends SearchFragment<TMSRuleBean> {

    /**
     * When null, hideProgress falls back to back handling.
     */
    public MediaPickerFragment targetFragment;

    public void setTargetFragment(MediaPickerFragment targetFragment) {
        this.targetFragment = targetFragment;
    }

    @Override
    public void hideProgress() {
        // Without a target screen this behaves as back; with one and an M18Activity host the list
        // closes and the target is added; any other host does nothing.
        if (targetFragment == null) {
            allowsBackPress();
        } else if (getHostActivity() instanceof M18Activity) {
            closeSelf();
            ((M18Activity) getHostActivity()).addFragment(targetFragment);
        }
    }

    @Override
    public void appendData(List<TMSRuleBean> datas, boolean moreData) {
        super.appendData(datas, moreData);
        // A single result is selected without waiting for a tap; zero or several rows leave the
        // selection to the user.
        if (datas != null && datas.size() == 1) {
            presenter.setSearchBean(datas.get(0));
        }

    }

    @Override
    public void initRecycler() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with null data; rows arrive later through appendData.
        adapter = new TMSRuleSearchAdapter(null);
        adapter.bindToRecyclerView(rvSearch);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::refreshData);
        adapter.setOnItemClickListener(this::onItemClicked);
        adapter.setOnLoadMoreListener(this::onLoadMore, rvSearch);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // Load-more is switched off entirely after being configured, so onLoadMore is not
        // triggered by scrolling.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(false);
        rvSearch.setAdapter(adapter);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the field adapter at the tapped position.
        presenter.setSearchBean(this.adapter.getItem(position));
    }
}
