/*
 * Shows a workflow's log timeline in a pull-to-refresh list. initPresenterView sets up the refresh
 * gesture and the adapter, then fills the list from the presenter's logs or shows the empty view.
 * A swipe or a TimelineRefreshEvent asks the presenter to clear its logs, and onLogsLoaded puts
 * the result on screen. setPresenter must be called before initPresenterView, which reads the
 * presenter directly.
 */
package com.zaldator.m18workflow.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.TimelineRefreshEvent;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.WorkflowLogCallback;
import com.zaldator.m18mobile.ITimelinePresenter;
import org.greenrobot.eventbus.ThreadMode;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.WorkflowLogAdapter;
import com.zaldator.m18workflow.model.WorkflowLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TimelineFragment extends MediaPickerFragment implements WorkflowLogCallback {


    @BindView(R.id.rv_log)
    public RecyclerView rvLog;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;

    public ITimelinePresenter presenter;
    public WorkflowLogAdapter logAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_recycleview_timeline;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        // A new DefaultPresenter is built on each call; the timeline's own presenter is the
        // separate field set by setPresenter.
        return new DefaultPresenter();
    }

    @Override
    public void initPresenterView() {

        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setEnabled(true);
        srlRefresh.setOnRefreshListener(this::reloadTimeline);

        rvLog.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and gets rows only through setNewData, here or in
        // onLogsLoaded.
        logAdapter = new WorkflowLogAdapter(null);
        logAdapter.bindToRecyclerView(rvLog);
        logAdapter.initEmptyView();
        logAdapter.setEnableLoadMore(false);

        if (presenter.getWorkflowLogs().isEmpty()) {
            logAdapter.showEmpty();
        } else {
            logAdapter.setNewData(presenter.getWorkflowLogs());
        }

    }

    private void reloadTimeline () {
        // The swipe stays disabled until onLogsLoaded turns it back on, so a second pull cannot
        // start while a reload is pending.
        srlRefresh.setEnabled(false);
        // Clearing the rows and hiding the empty view shows a blank list during the reload, rather
        // than stale rows or a false empty state.
        logAdapter.setNewData(null);
        logAdapter.hideEmpty();
        presenter.clearLogs();
    }

    public void setPresenter(ITimelinePresenter presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTimeLineRefreshEvent (TimelineRefreshEvent event) {
        presenter.clearLogs();
    }

    @Override
    public void onLogsLoaded(List<WorkflowLog> logs) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        logAdapter.loadMoreEnd();
        // An empty result shows the empty view. Otherwise the whole list is replaced by logs,
        // which must not be null.
        if (logs.isEmpty()) {
            logAdapter.showEmpty();
        } else {
            logAdapter.setNewData(logs);
        }
    }


}
