/*
 * Lists dashboards with pull-to-refresh, paged loading and a drop-down filter of search text and
 * format type. Confirming the filter copies its inputs into the presenter and starts a refresh.
 * Each time the menu opens, the presenter's values are copied back into the inputs. Refresh and
 * load-more requests go to the presenter, which answers through the DashboardListView callbacks.
 * The swipe layout's refreshing flag blocks load-more during a refresh, and load-more disables
 * swiping until it ends. Tapping a dashboard opens a detail fragment with its own presenter for
 * that item.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18core.R;
import com.zaldator.m18core.adapter.DashboardAdapter;
import com.zaldator.m18core.bean.DashboardItem;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.DashboardDetailPresenterImpl;
import com.zaldator.m18mobile.DashboardListPresenter;
import com.zaldator.m18mobile.DashboardListView;
import com.zaldator.m18mobile.ResourceHelper;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DashboardListFragment extends M18Fragment implements DashboardListView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_dashboard)
    public RecyclerView rvDashboard;
    @BindView(R.id.dv_filter)
    public DropDownMenuView dvFilter;
    @BindView(R.id.met_search)
    public MaterialEditText metSearch;
    @BindView(R.id.lcb_format_type)
    public ComboFieldHorizontal lcbFormatType;
    @BindView(R.id.sfv_search)
    public SearchFilterView sfvSearch;
    @BindView(R.id.btn_cancel_filter)
    public Button btnCancelFilter;
    @BindView(R.id.btn_confirm_filter)
    public Button btnConfirmFilter;
    /**
     * Must be set through setPresenter before initViews, because it is read without null checks.
     */
    public DashboardListPresenter presenter;

    public DashboardAdapter adapter;

    @Override
    public int onBindLayoutID() {
        return R.layout.m18core_fragment_dashboard_list;
    }

    @Override
    public void initViews() {
        tvTitle.setText(getModuleName());
        ivBack.setOnClickListener(v -> goBack());

        // Inputs are refilled from the presenter whenever the menu opens, so edits closed with
        // cancel are not kept.
        dvFilter.setOpenListener(this::restoreFilterInputs);
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(() -> {
            // Load-more is switched off so it cannot overlap the refresh. onRefreshFinished
            // switches it back on.
            adapter.setEnableLoadMore(false);
            presenter.refreshDashboards();
        });
        rvDashboard.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no rows. Rows arrive through setNewData in onRefreshFinished.
        adapter = new DashboardAdapter(null);
        adapter.bindToRecyclerView(rvDashboard);
        adapter.setupStateViews();
        adapter.setOnRetryListener(this::startRefresh);
        adapter.setOnItemClickListener((adapter1, view, position) ->
                openDashboardDetail(adapter.getItem(position)));
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this::loadMoreData, rvDashboard);
        // Keeps load-more from firing when the first page does not fill the list.
        adapter.disableLoadMoreIfNotFullPage();

        lcbFormatType.setLabel(R.string.m18core_dash_format_type);
        lcbFormatType.setOptions(ResourceHelper.getStringArray(R.array.m18core_combo_value_dash_format_type),
                ResourceHelper.getStringArray(R.array.m18core_combo_label_dash_format_type));

        sfvSearch.setOnClickListener(v -> toggleFilterMenu());
        btnCancelFilter.setOnClickListener(v -> dvFilter.closeMenu());
        btnConfirmFilter.setOnClickListener(v -> confirmFilter());

        // No query starts here. The first one comes from confirming the filter, pulling to refresh
        // or retry.
        dvFilter.openMenu();
    }

    public final void loadMoreData() {
        // Skipped while a refresh runs. Swiping stays disabled until onLoadMoreFinished or
        // onRefreshFinished turns it back on.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.loadMoreDashboards();
        }
    }

    public final void startRefresh() {
        if (!srlRefresh.isRefreshing()) {
            // Clearing rows and hiding the empty view leaves only the spinner until the presenter
            // answers.
            adapter.setNewData(null);
            adapter.getEmptyView().setVisibility(View.GONE);
            srlRefresh.setRefreshing(true);
            adapter.setEnableLoadMore(false);
            presenter.refreshDashboards();
        }
    }

    /**
     * Inputs are saved to the presenter before the refresh, so the new query uses them. The list
     * is cleared here as well, and a running refresh does not stop the new query from starting.
     */
    public final void confirmFilter() {
        dvFilter.closeMenu();
        adapter.setNewData(null);
        saveFilterInputs();
        srlRefresh.setRefreshing(false);
        startRefresh();
    }

    public final void toggleFilterMenu() {
        if (dvFilter.isMenuShowing()) {
            dvFilter.closeMenu();
        } else {
            dvFilter.openMenu();
        }
    }

    public void restoreFilterInputs() {
        metSearch.setText(presenter.getSearchKey());
        lcbFormatType.setSelection(presenter.getFormatType());
    }

    public void saveFilterInputs() {
        // A null editor text is saved as an empty string, so the presenter never gets null from
        // here.
        presenter.setSearchKey(metSearch.getText() != null ? metSearch.getText().toString() : "");
        presenter.setFormatType(lcbFormatType.getSelection());
    }

    @Override
    public void onRefreshFinished(boolean hasMore) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getDashboards());
        // When hasMore is true paging resumes. When it is false the end footer is shown and no
        // further load-more fires.
        if (hasMore) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onLoadMoreFinished(boolean isEnd) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        // No list is passed in and the adapter is only told to redraw, so the new rows must
        // already be in the list it got through setNewData.
        adapter.notifyDataSetChanged();
        if (isEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadError(String errorMsg) {
        // Errors and empty results both clear the list and let the adapter show its state view,
        // whose retry calls startRefresh.
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showError(errorMsg);
    }

    @Override
    public void onDataEmpty() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    public final void openDashboardDetail(DashboardItem dashboardItem) {
        // The detail fragment gets its presenter before it is started, because its init reads the
        // presenter at once.
        DashboardDetailFragment detailFragment = new DashboardDetailFragment();
        DashboardDetailPresenterImpl detailPresenter = new DashboardDetailPresenterImpl(detailFragment, dashboardItem);
        detailFragment.setPresenter(detailPresenter);
        startFragment(detailFragment);
    }

    @Override
    public DashboardListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(DashboardListPresenter presenter) {
        this.presenter = presenter;
    }
}
