/*
 * Shows a pull-to-refresh, paged list of name cards for one telescope entry, driven by a
 * TelescopeContract presenter that the host activity sets before the fragment is added. The
 * presenter does the loading and reports back through onResult, setLoading, setEnabled, setHint
 * and clear. This fragment only toggles the refresh spinner, the adapter's load-more state and the
 * empty or error views. Back and the per-card telescope button hand navigation to
 * TelescopeActivity, which swaps this fragment with TelescopeFragment; whenever the fragment is
 * shown again, it reloads through the presenter.
 */
package com.zaldator.m18telescope.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SelectionView;
import com.zaldator.m18mobile.TelescopeContract;
import com.zaldator.m18telescope.R;
import com.zaldator.m18telescope.activity.TelescopeActivity;
import com.zaldator.m18telescope.adapter.NameCardAdapter;

public class TelescopeDetailFragment extends MediaPickerFragment implements SelectionView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_name_card)
    public RecyclerView rvNameCard;

    public NameCardAdapter adapter;
    public LinearLayoutManager layoutManager;
    public TelescopeContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18telescope_fragment_telescope_detail;
    }

    @Override
    public TelescopeContract getPresenter() {
        return presenter;
    }

    public void setPresenter(TelescopeContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        srlRefresh.setOnRefreshListener(this::onRefresh);

        layoutManager = new LinearLayoutManager(getContext());
        rvNameCard.setLayoutManager(layoutManager);
        // Config and data start null; bindData supplies both once the presenter has loaded the
        // name-card config.
        adapter = new NameCardAdapter(null, null);
        adapter.bindToRecyclerView(rvNameCard);
        adapter.initEmptyView();
        adapter.setOnLoadMoreListener(this::onLoadMore, rvNameCard);
        adapter.setOnEmptyClickListener(this::refresh);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        tvTitle.setText(presenter.getTitle());
        loadData();
    }

    public void loadData() {
        presenter.loadNameCardConfig();
    }

    @Override
    public void refresh() {
        // Ignored while a refresh is running, so two refresh requests never overlap; the list and
        // its empty view are cleared first, and load-more is paused until setLoading turns it back
        // on.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            adapter.setNewData(null);
            adapter.hideEmpty();
            adapter.setEnableLoadMore(false);
            presenter.refresh();
        }
    }


    @Override
    public void clear() {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void setLoading(boolean isLoaded) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getResultList());
        if (!isLoaded) {
            adapter.setEnableLoadMore(true);
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void setEnabled(boolean isCompleted) {
        srlRefresh.setEnabled(true);
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        if (isCompleted) {
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setHint(String hint) {
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(hint);
    }

    public final void bindData() {
        tvTitle.setText(presenter.getTitle());
        // Config and button visibility are applied before the data, so the rows bound by
        // setNewData already use them.
        adapter.setConfig(presenter.getNameCardConfig());
        adapter.setTelescopeVisible(presenter.hasAvailableModule());
        adapter.setNewData(presenter.getResultList());
        // The saved position is {adapter position, pixel offset}, as getScrollPosition produces.
        // It is restored only when it has exactly two entries.
        int[] lastPosition = presenter.getLastPosition();
        if (lastPosition != null && lastPosition.length == 2) {
            layoutManager.scrollToPositionWithOffset(lastPosition[0], lastPosition[1]);
        }
        adapter.notifyDataSetChanged();
    }

    // first completely visible position and the start offset of the first fully visible child
    @Override
    public int[] getScrollPosition() {
        // Returns null before initPresenterView has created the layout manager and adapter.
        if (layoutManager == null || adapter == null || rvNameCard == null) {
            return null;
        }

        int[] positionAndOffset = new int[2];
        positionAndOffset[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
        OrientationHelper downHelper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL);

        // The loop bound is the adapter's data size, while getChildAt indexes only attached views,
        // so indices past the last attached child return null and are skipped; with no data, start
        // equals end and the loop does not run.
        final int childCount = adapter.getData().size();
        int parentStart = downHelper.getStartAfterPadding();
        final int parentEnd = downHelper.getEndAfterPadding();
        int childStart = 0;
        int childEnd = 0;
        int increment = childCount > 0 ? 1 : -1;
        int start = 0;
        int end = childCount;
        for (int i = start; i != end; i += increment) {
            final View child = rvNameCard.getChildAt(i);
            if (child == null) continue;
            if (child.getLayoutParams() == null) continue;
            childStart = downHelper.getDecoratedStart(child);
            childEnd = downHelper.getDecoratedEnd(child);

            if (!((childStart < parentEnd) && (childEnd > parentStart))) {
                continue;
            }

            // Uses the first fully visible child's start as the offset, e.g. a child starting at
            // 40 px gives positionAndOffset[1] = 40.
            if (childStart >= parentStart && childEnd <= parentEnd) {
                positionAndOffset[1] = childStart;
                Log.v(getTag(), "position = " + positionAndOffset[0] + " off = " + positionAndOffset[1]);
                return positionAndOffset;
            }
        }

        // Without a fully visible child, the offset stays 0.
        return positionAndOffset;
    }

    private void onBackClick(View v) {
        allowsBackPress();
    }

    /**
     * The swipe gesture has already started the spinner itself, so unlike refresh() no
     * isRefreshing guard is used here.
     */
    private void onRefresh() {
        adapter.setNewData(null);
        adapter.hideEmpty();
        adapter.setEnableLoadMore(false);
        presenter.refresh();
    }

    public final void onLoadMore() {
        if (!srlRefresh.isRefreshing()) {
            // Swipe refresh is disabled during a page load so both cannot run at once; setEnabled
            // turns it back on.
            srlRefresh.setEnabled(false);
            presenter.loadMore();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View v, int pos) {
        // The only child click NameCardAdapter registers is the telescope button, so this opens a
        // telescope for the tapped card.
        onLookupResultSelected(this.adapter.getItem(pos));
    }

    @Override
    public boolean allowsBackPress() {
        TelescopeActivity activity = (TelescopeActivity) getHostActivity();
        if (activity != null) {
            activity.hideTelescopeDetailFragment();
        }
        // Always reports Back as handled; the activity either returns to the telescope screen or
        // finishes.
        return true;
    }

    @Override
    public void onResult(boolean isSuccess, String info) {
        if (!isSuccess) {
            setHint(info);
        }
        if (isSuccess) {
            bindData();
        }
    }

    public final void onLookupResultSelected(LookupResult result) {
        TelescopeActivity activity = (TelescopeActivity) getHostActivity();
        if (activity != null) {
            // The current detail goes onto the activity's detail stack, so Back on the telescope
            // screen can restore it.
            activity.showTelescopeFragment(presenter.buildTelescope(result),
                    presenter.toTelescopeDetail());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again, e.g. after the activity restored a popped detail, triggers a
        // fresh config load.
        if (!hidden) {
            loadData();
        }
    }
}
