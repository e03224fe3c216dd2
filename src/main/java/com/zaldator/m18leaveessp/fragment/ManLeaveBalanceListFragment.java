/*
 * Shows a pull-to-refresh, paged list of per-employee leave balance rows, where a row can be
 * expanded or, for LeaveBalance entries, opened in a detail screen. initPresenterView wires the
 * back button, header, refresh layout and adapter, then queues reload. reload and refreshList
 * clear the adapter and call the presenter's showEmpty. The presenter answers through
 * showManBalances, appendManBalances, showLeaveBalanceList, showEmptyList and showMessage.
 * setPresenter must be called before initPresenterView, which reads the presenter's search text.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.ManLeaveBalanceAdapter;
import com.zaldator.m18leaveessp.model.LeaveBalance;
import com.zaldator.m18leaveessp.model.ManLeaveBalance;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.LeaveBalanceDetailPresenter;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18mobile.ManLeaveBalanceListContract;
import com.zaldator.m18mobile.ManLeaveBalanceListView;
import com.zaldator.m18mobile.MediaPickerFragment;

import java.util.ArrayList;
import java.util.List;

public class ManLeaveBalanceListFragment extends MediaPickerFragment implements ManLeaveBalanceListView {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_header_info)
    public TextView tvHeaderInfo;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_balance_list)
    public RecyclerView rvBalanceList;

    /**
     * Created in initPresenterView; its data list can hold both ManLeaveBalance rows and
     * LeaveBalance entries, which is why the click handlers check types.
     */
    public ManLeaveBalanceAdapter adapter;
    /**
     * Injected through setPresenter, and used from initPresenterView onward, so it must be set
     * first.
     */
    public ManLeaveBalanceListContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_man_leave_balance_list;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getModuleName());

        // The presenter's search text fills the argument of the "as at date" header string.
        tvHeaderInfo.setText(getString(R.string.m18leaveessp_as_at_date, presenter.getSearchText()));

        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::refreshList);

        rvBalanceList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Starts with null data; rows arrive later through setNewData or getData().addAll.
        adapter = new ManLeaveBalanceAdapter(null, this);
        adapter.bindToRecyclerView(rvBalanceList);
        adapter.initEmptyView();
        adapter.setOnEmptyClickListener(this::reload);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        // BaseQuickAdapter needs the RecyclerView here to detect when the user scrolls to the end
        // and call onLoadMore.
        adapter.setOnLoadMoreListener(this::onLoadMore, rvBalanceList);
        // Child-view clicks inside a row are handled by the adapter itself, while whole-row clicks
        // go to onItemClick.
        adapter.setOnItemChildClickListener(adapter);
        adapter.setOnItemClickListener(this::onItemClick);

        // Posting queues reload on the view's message queue, so the first request starts only
        // after the list is attached.
        rvBalanceList.post(this::reload);
    }

    @Override
    public void showLeaveBalanceList(List<LeaveBalance> list) {
        // notifyDataSetChanged redraws every row so the newly set balances appear.
        adapter.setBalances(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyList() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    /**
     * Appends the page to the rows already shown, so successive pages add up rather than replace
     * each other. loadEnd true calls loadMoreEnd to stop further paging; false calls
     * loadMoreComplete so the next scroll to the end can ask again.
     */
    @Override
    public void showManBalances(List<ManLeaveBalance> list, boolean loadEnd) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.getData().addAll(list);
        presenter.showLeaveBalances(list);
        if (loadEnd) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void appendManBalances(List<ManLeaveBalance> list, boolean hasNext) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(new ArrayList<>(list));
        presenter.showLeaveBalances(list);
        if (hasNext) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Stops the spinner, drops all rows and shows the message in the adapter's empty area.
     */
    @Override
    public void showMessage(String message) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @Override
    public ManLeaveBalanceListContract getPresenter() {
        return presenter;
    }

    /**
     * The row at position is cast to ManLeaveBalance. The position must therefore point at an
     * employee row, not an expanded LeaveBalance entry, or the cast throws ClassCastException.
     */
    @Override
    public void showCount(int position) {
        ManLeaveBalance data = (ManLeaveBalance) adapter.getData().get(position);
        presenter.selectLeaveBalance(data.getEmpId());
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * The isRefreshing guard makes a call during a pending refresh do nothing. Load-more is
     * switched off until a result arrives, so a page request cannot overlap the reload.
     */
    public void reload() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.hideEmpty();
            adapter.setEnableLoadMore(false);
            presenter.showEmpty();
        }
    }

    /**
     * Swipe handler: the layout has already started its own spinner, so, unlike reload, this needs
     * neither the guard nor setRefreshing.
     */
    private void refreshList() {
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.showEmpty();
    }

    /**
     * Skipped while a refresh runs. Swipe-refresh is disabled during the page request, and the
     * result callbacks turn it back on.
     */
    public final void onLoadMore() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(false);
            presenter.dismissDialog();
        }
    }

    /**
     * In manager mode, row clicks do nothing. Otherwise a LeaveBalance entry opens its detail, and
     * any other row toggles expansion at index i.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!getActivityConfig(ManLeaveBalanceConfig.class).isManagerMode()) {
            if (baseQuickAdapter.getData().get(i) instanceof LeaveBalance) {
                openDetail((LeaveBalance) baseQuickAdapter.getData().get(i));
            } else
                adapter.toggleExpanded(i);
        }
    }

    public void setPresenter(ManLeaveBalanceListContract presenter) {
        this.presenter = presenter;
    }

    /**
     * Builds the detail fragment and its presenter around the chosen balance, links them, then
     * pushes the fragment.
     */
    public void openDetail(LeaveBalance leaveBalance) {
        ManLeaveBalanceDetailFragment fragment = new ManLeaveBalanceDetailFragment();
        LeaveBalanceDetailPresenter presenter = new LeaveBalanceDetailPresenter(fragment, leaveBalance);
        fragment.setPresenter(presenter);
        pushFragment(fragment);
    }
}
