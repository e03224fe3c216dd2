/*
 * Shows a paged list of dashboard items with pull-to-refresh, load-more paging and a drop-down
 * filter that holds a search keyword and a format type. initPresenterView wires every listener and
 * ends by opening the filter menu; it does not request data itself. The presenter, which must be
 * set through setPresenter before any fetch, runs refresh and loadMore and reports back through
 * showData, appendData, showEmpty or showError. Filter values live in the presenter:
 * restoreFilterState copies them into the widgets when the menu opens, and saveFilterState copies
 * them back on confirm, just before reload fetches again.
 */
package com.zaldator.m18common.fragment;

import android.text.Editable;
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
import com.zaldator.m18common.adapter.DashboardAdapter;
import com.zaldator.m18common.model.DashboardItem;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.DashboardListPresenter;
import com.zaldator.m18mobile.DashboardListView;
import com.zaldator.m18mobile.DashboardPresenter;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ResourceHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DashboardListFragment extends MediaPickerFragment implements DashboardListView {

    @BindView(R.id.btn_cancel_filter) public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter) public Button btnConfirmFilter;
    @BindView(R.id.dv_filter) public DropDownMenuView dvFilter;
    @BindView(R.id.met_search) public MaterialEditText metSearch;
    @BindView(R.id.lcb_format_type) public ComboFieldHorizontal lcbFormatType;
    @BindView(R.id.sfv_search) public SearchFilterView sfvSearch;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.srl_refresh) public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_dashboard) public RecyclerView rvDashboard;

    public DashboardAdapter dashboardAdapter;
    public DashboardListPresenter presenter;

    @Override
    public void initPresenterView() {
        // filter: strip line breaks typed into the search field
        metSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Walks backwards so that removing a character never shifts the ones still to be
                // checked. Editing the Editable here runs afterTextChanged again, so the text can
                // shrink by more than one character per step; Math.min keeps i within the current
                // length. Trace for "a\nb": i=3 checks 'b', i=2 finds '\n' and removes it (length
                // 2), i=min(1,2)=1 checks 'a', and i=0 ends the loop with "ab".
                for (int i = editable.length(); i > 0; i = Math.min(i - 1, editable.length())) {
                    if (editable.subSequence(i - 1, i).toString().equals("\n")) {
                        editable.replace(i - 1, i, "");
                    }
                }
            }
        });

        tvTitle.setText(getModuleName());

        ivBack.setOnClickListener(v -> onBackClicked(v));

        // Each time the menu opens, the widgets are reloaded from the presenter's committed
        // values, so edits left by a cancel are discarded.
        dvFilter.setOpenListener(this::restoreFilterState);

        // pull to refresh
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);
        // recycler view
        rvDashboard.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts with no rows; rows arrive only through showData.
        dashboardAdapter = new DashboardAdapter(null);
        dashboardAdapter.bindToRecyclerView(rvDashboard);

        // empty
        dashboardAdapter.initEmptyView();
        // Tapping the empty or error view retries through reload.
        dashboardAdapter.setOnEmptyClickListener(this::reload);
        // click
        dashboardAdapter.setOnItemClickListener(this::onItemClick);

        // load more
        dashboardAdapter.setLoadMoreView(new CustomLoadMoreView());
        dashboardAdapter.setEnableLoadMore(true);
        // Calls onLoadMore when the list is scrolled to its end.
        dashboardAdapter.setOnLoadMoreListener(this::onLoadMore, rvDashboard);
        // load end if not full page
        dashboardAdapter.disableLoadMoreIfNotFullPage();

        // fill combo
        lcbFormatType.setLabel(R.string.m18common_dash_format_type);
        lcbFormatType.setOptions(
                ResourceHelper.getStringList(R.array.m18common_combo_value_dash_format_type),
                ResourceHelper.getStringList(R.array.m18common_combo_label_dash_format_type)
        );

        // click event
        sfvSearch.setOnClickListener(this::onFilterClick);

        btnCancelFilter.setOnClickListener(this::onCancelFilterClick);

        btnConfirmFilter.setOnClickListener(this::onConfirmFilterClick);

        // The filter is shown first, so the user picks a filter before the first confirmed load.
        dvFilter.openMenu();
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    @Override
    public void showError(String e) {
        srlRefresh.setRefreshing(false);
        // An error drops any rows, so only the error text is shown.
        dashboardAdapter.setNewData(null);
        dashboardAdapter.showErrorText(e);
    }

    @Override
    public void showEmpty() {
        srlRefresh.setRefreshing(false);
        dashboardAdapter.setNewData(null);
        dashboardAdapter.showEmpty();
    }

    @Override
    public void showData(boolean noMoreData) {
        // Re-enables the swipe gesture that onLoadMore switched off.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // Replaces every row with the presenter's first page; when noMoreData is true the footer
        // shows the end state, otherwise paging stays on.
        dashboardAdapter.setNewData(presenter.getItems());
        if (noMoreData) {
            dashboardAdapter.loadMoreEnd();
        } else {
            dashboardAdapter.setEnableLoadMore(true);
        }
    }

    @Override
    public void appendData(boolean noMoreData) {
        srlRefresh.setEnabled(true);
        dashboardAdapter.setEnableLoadMore(true);
        // loadMoreComplete lets the next scroll to the end request another page, while loadMoreEnd
        // stops paging until a new showData call.
        dashboardAdapter.notifyDataSetChanged();
        if (noMoreData) {
            dashboardAdapter.loadMoreEnd();
        } else {
            dashboardAdapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dashboard_list;
    }

    @Override
    public DashboardListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DashboardListPresenter presenter) {
        this.presenter = presenter;
    }

    private void onFilterClick(View view) {
        toggleFilter();
    }

    public final void toggleFilter() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    private void onCancelFilterClick(View view) {
        dvFilter.closeMenu();
    }

    /**
     * Confirming does more than close the menu: resetFilter saves the filter and fetches again.
     */
    private void onConfirmFilterClick(View view) {
        resetFilter();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final DashboardItem item = dashboardAdapter.getItem(position);
        openDetail(item);
    }

    public final void openDetail(DashboardItem item) {
        final DashboardDetailFragment fragment = new DashboardDetailFragment();
        fragment.setPresenter(new DashboardPresenter(fragment, item));
        openFragment(fragment);
    }

    /**
     * The swipe layout already shows its spinner; load-more is turned off so that no page request
     * overlaps the refresh.
     */
    private void onRefresh() {
        dashboardAdapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    public final void onLoadMore() {
        // A page is never requested during a refresh, and swiping is turned off until showData or
        // appendData turns it back on, so the two requests cannot overlap.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMore();
        }
    }

    public final void reload() {
        // Does nothing while a refresh is running. Otherwise it clears the rows and hides the
        // empty view so that only the spinner shows, sets the spinner by hand because no swipe
        // started it, and blocks paging until the presenter answers.
        if (!srlRefresh.isRefreshing()) {
            dashboardAdapter.setNewData(null);
            dashboardAdapter.getEmptyView().setVisibility(View.GONE);
            srlRefresh.setRefreshing(true);
            dashboardAdapter.setEnableLoadMore(false);
            presenter.refresh();
        }
    }

    public final void resetFilter() {
        // saveFilterState must run before reload, so that the refresh uses the new keyword and
        // format type.
        dvFilter.closeMenu();
        dashboardAdapter.setNewData(null);
        saveFilterState();
        reload();
    }

    public void restoreFilterState() {
        metSearch.setText(presenter.getSearchKeyword());
        lcbFormatType.setSelection(presenter.getFormatType());
    }

    public void saveFilterState() {
        // A null text is stored as an empty keyword.
        presenter.setSearchKeyword(metSearch.getText() != null ? metSearch.getText().toString() : "");
        presenter.setFormatType(lcbFormatType.getSelection());
    }
}
