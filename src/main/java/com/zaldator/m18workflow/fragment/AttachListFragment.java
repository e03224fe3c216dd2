/*
 * Lists a workflow's attachments with pull-to-refresh and opens a detail screen for the one
 * tapped. initPresenterView sets up the list and starts the first load. Each load clears the list,
 * disables swiping and calls presenter.loadData, and the presenter answers with showData,
 * showEmptyState or showError, each of which stops the spinner and re-enables swiping. openDetail
 * passes the attachment, module, code and session id on to an AttachDetailFragment.
 */
package com.zaldator.m18workflow.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.AttachListPresenter;
import com.zaldator.m18mobile.AttachListView;
import com.zaldator.m18mobile.AttachmentDownloader;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18workflow.R;
import com.zaldator.m18workflow.adapter.AttachAdapter;

public class AttachListFragment extends MediaPickerFragment implements AttachListView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_attachment)
    public RecyclerView rvAttachment;

    public AttachAdapter adapter;
    public AttachListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_attach_list;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
        tvTitle.setText(getString(R.string.m18workflow_title_attachment));
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefreshListener);
        rvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttachAdapter(null);
        adapter.bindToRecyclerView(rvAttachment);
        // The empty view is created here but kept invisible below, so no placeholder appears
        // before the first result arrives.
        adapter.initEmptyView();
        adapter.setOnItemClickListener(this::onItemClick);
        // Tapping the empty or error view starts a new load through the same idle check as the
        // first load.
        adapter.setOnEmptyClickListener(this::scheduleRefresh);
        // All attachments arrive in one load, so paging is off; showData calls loadMoreEnd to mark
        // the list complete.
        adapter.setEnableLoadMore(false);
        adapter.getEmptyView().setVisibility(View.INVISIBLE);
        scheduleRefresh();
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    /**
     * The swipe gesture has already shown the spinner, so unlike refreshIfIdle this path does not
     * call setRefreshing(true).
     */
    private void onRefreshListener() {
        // Pull-to-refresh stays disabled until the result (data, empty or error) turns it back on.
        srlRefresh.setEnabled(false);
        adapter.setNewData(null);
        adapter.hideEmpty();
        presenter.loadData();
    }

    /**
     * Posting to the refresh layout runs the load on a later pass of the UI queue, after the
     * current call has finished.
     */
    public final void scheduleRefresh() {
        srlRefresh.post(this::refreshIfIdle);
    }

    private void refreshIfIdle() {
        // If a load is already showing its spinner, a repeated request, such as a tap on the empty
        // view, is ignored instead of starting a second loadData.
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(true);
            srlRefresh.setEnabled(false);
            adapter.setNewData(null);
            adapter.hideEmpty();
            presenter.loadData();
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The parameter shadows the field, so the item is read from this.adapter explicitly.
        openDetail(this.adapter.getItem(position));
    }

    @Override
    public void showError(String message) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @Override
    public void showEmptyState() {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(null);
        adapter.showEmpty();
    }

    @Override
    public void showData() {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getAttachments());
        adapter.loadMoreEnd();
    }

    @Override
    public AttachListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(AttachListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The detail fragment gets its presenter, an AttachmentDownloader built with this presenter's
     * session id, before openFragment shows it. The attachment, module and code travel in its
     * arguments under the three keys below.
     */
    public final void openDetail(Attachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("workflowAttachment", attachment);
        bundle.putString("workflowAttachmentModule", presenter.getModule());
        bundle.putString("workflowAttachmentCode", presenter.getCode());
        AttachDetailFragment fragment = new AttachDetailFragment();
        fragment.setPresenter(new AttachmentDownloader(fragment, presenter.getSessionId()));
        fragment.setArguments(bundle);
        openFragment(fragment);
    }
}
