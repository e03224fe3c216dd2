/*
 * Lists DMS files page by page, with pull to refresh, load more and a drop-down filter holding a
 * search keyword and a sort type. The keyword, sort type and data list live in the DmsListContract
 * presenter set through setPresenter. Opening the filter copies the presenter's values into the
 * fields (syncFilterToView); confirming it copies them back (applyFilterToModel) and reloads from
 * the top. Each reload clears the adapter, turns off load more and calls presenter.requestList;
 * showList, finishLoadMore, showEmpty and showError then restore the refresh and load-more state.
 * Tapping a row opens a DMSDetailFragment with its own DmsFilePresenter.
 */
package com.zaldator.m18common.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.DMSListAdapter;
import com.zaldator.m18common.model.DMSData;
import com.zaldator.m18mobile.DmsFilePresenter;
import com.zaldator.m18mobile.DmsListContract;
import com.zaldator.m18mobile.DmsListView;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ResourceHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DMSListFragment extends MediaPickerFragment implements DmsListView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.met_search)
    public MaterialEditText metSearch;
    @BindView(R.id.lcb_sort)
    public ComboFieldHorizontal lcbSort;
    @BindView(R.id.btn_cancel_filter)
    public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter)
    public Button btnConfirmFilter;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_dms)
    public RecyclerView rvDMS;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;

    /**
     * Must be set before initPresenterView, which reads the search keyword from it.
     */
    public DmsListContract presenter;
    public DMSListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dms_list;
    }

    @Override
    public void initPresenterView() {
        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Strips line breaks from the search keyword
            @Override
            public void afterTextChanged(Editable editable) {
                // Walks from the end so removing a character never shifts the positions still to
                // be checked. For example, "a\nb\n" becomes "ab". The edit re-enters this watcher,
                // which may remove further line breaks, so the length is re-read after each step.
                int len = editable.length();
                while (len > 0) {
                    int i = len - 1;
                    String res = editable.subSequence(i, len).toString();
                    if (res.equals("\n")) {
                        editable.replace(i, len, "");
                    }
                    len = Math.min(len - 1, editable.length());
                }
            }
        });

        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());
        sfvSearch.setOnClickListener(this::onSearchClick);
        // Every opening of the menu resets its fields from the presenter, so edits left by
        // cancelling are dropped.
        dvFilter.setOpenListener(this::syncFilterToView);
        metSearch.setText(presenter.getSearchKeyword());
        lcbSort.setLabel(R.string.m18common_label_sort_type);
        lcbSort.setOptions(ResourceHelper.getStringList(R.array.m18common_combo_value_dms_sort_type),
                ResourceHelper.getStringList(R.array.m18common_combo_label_dms_sort_type));
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::reloadList);
        rvDMS.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts without data; rows appear once showList passes
        // presenter.getDataList().
        adapter = new DMSListAdapter(null);
        adapter.bindToRecyclerView(rvDMS);
        adapter.initEmptyView();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnEmptyClickListener(this::refreshList);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(this::loadMore, rvDMS);
        btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);
        btnCancelFilter.setOnClickListener(this::onCancelFilterClick);

        // No list request is made here; the first load comes from confirming the filter, a swipe,
        // a tap on the empty view, or onFragmentShown when a keyword is already stored.
        dvFilter.openMenu();
    }

    @Override
    public DmsListContract getPresenter() {
        return presenter;
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    private void onSearchClick(View v) {
        toggleFilter();
    }

    /**
     * Runs from the swipe gesture, whose spinner is already showing, so it has neither the
     * isRefreshing guard nor setRefreshing(true) that refreshList has.
     */
    private void reloadList() {
        adapter.hideEmpty();
        adapter.setNewData(null);
        adapter.setEnableLoadMore(false);
        presenter.requestList();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DMSData data = this.adapter.getItem(position);
        openDetail(data);
    }

    private void onConfirmFilterClick(View v) {
        confirmFilter();
    }

    private void onCancelFilterClick(View v) {
        closeFilter();
    }

    public final void loadMore() {
        // Load more is skipped during a refresh, and swiping is turned off while a page loads so
        // that the two requests never overlap; showList or finishLoadMore turn swiping back on.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.requestMore();
        }
    }

    public final void closeFilter() {
        dvFilter.closeMenu();
    }

    public final void confirmFilter() {
        dvFilter.closeMenu();
        // Scrolls back to the top before the filtered list replaces the old one.
        rvDMS.smoothScrollToPosition(0);
        applyFilterToModel();
        refreshList();
    }

    public final void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    public final void refreshList() {
        // While a refresh is running, the call does nothing; for example, confirming the filter
        // during a swipe stores the new filter but starts no second request.
        if (!srlRefresh.isRefreshing()) {
            adapter.hideEmpty();
            adapter.setNewData(null);
            srlRefresh.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            presenter.requestList();
        }
    }

    public final void syncFilterToView() {
        metSearch.setText(presenter.getSearchKeyword());
        lcbSort.setSelection(presenter.getSortType());
    }

    public final void applyFilterToModel() {
        // A null text is stored as an empty keyword.
        presenter.setSearchKeyword(metSearch.getText() != null ? metSearch.getText().toString() : "");
        presenter.setSortType(lcbSort.getSelection());
    }

    public void setPresenter(DmsListContract presenter) {
        this.presenter = presenter;
    }

    /**
     * The detail fragment gets its file under the "dmsData" argument and its presenter before
     * being opened.
     */
    public final void openDetail(DMSData dmsData) {
        // The file presenter is built around the new fragment and set on it before openFragment,
        // because DMSDetailFragment reads it in initPresenterView.
        DMSDetailFragment f = new DMSDetailFragment();
        DmsFilePresenter filePresenter = new DmsFilePresenter(f);

        Bundle args = new Bundle();
        args.putParcelable("dmsData", dmsData);
        f.setArguments(args);
        f.setPresenter(filePresenter);
        openFragment(f);
    }

    @Override
    public void showList(boolean hasNextPage) {
        // Swiping is turned back on after loadMore turned it off, and the rows are replaced with
        // the presenter's whole list.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getDataList());
        if (hasNextPage) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void finishLoadMore(boolean isLastPage) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        // The whole list is redrawn rather than a range; isLastPage then ends load more, and
        // otherwise this page is marked complete.
        adapter.notifyDataSetChanged();
        if (isLastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showEmpty() {
        // Both the empty and the error case stop the spinner and clear the rows before showing
        // their message.
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showError(String message) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
        // The list is refreshed on return only when a keyword is stored; with an empty keyword,
        // the current rows stay as they are.
        if (!TextUtils.isEmpty(presenter.getSearchKeyword())) {
            refreshList();
        }
    }
}
