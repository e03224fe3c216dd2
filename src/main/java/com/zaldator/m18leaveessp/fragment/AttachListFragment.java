/*
 * Lists attachments in a pull-to-refresh RecyclerView and opens a detail screen for the tapped
 * one. initPresenterView sets up the list with no data and a hidden empty view, then
 * requestRefresh starts the first load; a swipe or a tap on the empty view also reloads.
 * AttachListPresenter.loadData answers through showData, showError or showEmptyState. Each of
 * these stops the spinner and re-enables swiping, which every load turns off. The presenter must
 * be set before initPresenterView runs.
 */
package com.zaldator.m18leaveessp.fragment;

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
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.adapter.AttachAdapter;
import com.zaldator.m18mobile.AttachListPresenter;
import com.zaldator.m18mobile.AttachmentPresenter;
import com.zaldator.m18mobile.AttachListView;
import com.zaldator.m18mobile.MediaPickerFragment;

public class AttachListFragment extends MediaPickerFragment implements AttachListView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rv_attachment)
    public RecyclerView rvAttachment;

    public AttachListPresenter presenter;
    public AttachAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_attach_list;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);

        tvTitle.setText(getString(R.string.m18leaveessp_label_attach_file));


        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A user swipe already shows the spinner, so reloadAttachments only disables further
        // swipes, clears the list and hides the empty view before loading.
        srlRefresh.setOnRefreshListener(this::reloadAttachments);

        rvAttachment.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the list is filled only by showData.
        adapter = new AttachAdapter(null);
        adapter.bindToRecyclerView(rvAttachment);
        adapter.initEmptyView();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnEmptyClickListener(this::requestRefresh);
        adapter.setEnableLoadMore(false);
        // The empty view stays hidden until a load ends, so no empty message flashes before the
        // first result.
        adapter.getEmptyView().setVisibility(View.INVISIBLE);

        requestRefresh();
    }

    @Override
    public AttachListPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(AttachListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData() {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        adapter.setNewData(presenter.getAttachments());
        adapter.loadMoreEnd();
    }

    @Override
    public void showError(String message) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // Rows are cleared so that only the error message remains.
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

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openAttachmentDetail(this.adapter.getItem(position));
    }

    private void reloadAttachments() {
        srlRefresh.setEnabled(false);
        adapter.setNewData(null);
        adapter.hideEmpty();

        presenter.loadData();
    }

    public final void requestRefresh() {
        // Posted to the layout's message queue, so the refresh starts after the current setup code
        // returns. refreshIfIdle's isRefreshing check then drops any request that arrives while a
        // load is already running.
        srlRefresh.post(this::refreshIfIdle);
    }

    private void refreshIfIdle() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(true);
            // Swiping is disabled while loading so a swipe cannot start a second load; showData,
            // showError and showEmptyState turn it back on.
            srlRefresh.setEnabled(false);

            adapter.setNewData(null);
            adapter.hideEmpty();

            presenter.loadData();
        }
    }

    /**
     * The three bundle keys are plain strings; any reader of these arguments has to use the same
     * spelling. Module and code come from this list's presenter, and they are read before the
     * local variable of the same name shadows the field. A new AttachmentPresenter is bound to the
     * new fragment and set on it before openFragment, because AttachDetailFragment reads its
     * presenter in initPresenterView.
     */
    public final void openAttachmentDetail(Attachment attachment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Attachment", attachment);
        bundle.putString("AttachmentModule", presenter.getModule());
        bundle.putString("AttachmentCode", presenter.getCode());

        AttachDetailFragment fragment = new AttachDetailFragment();
        AttachmentPresenter presenter = new AttachmentPresenter(fragment);
        fragment.setPresenter(presenter);
        fragment.setArguments(bundle);
        openFragment(fragment);
    }
}
