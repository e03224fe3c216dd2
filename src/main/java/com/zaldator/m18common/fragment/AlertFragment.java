/*
 * Lists alerts with pull-to-refresh. initPresenterView sets up AlertAdapter with an empty view and
 * a load-more footer, then asks the SimpleActionView presenter to clear its selection and call
 * showEmpty. Results arrive through showAlertList, which switches to the UI thread, or through
 * showAlerts; both store the list in the activity's NotificationState and then either fill the
 * adapter or show its empty state. showMessage shows an error instead. Item taps post an
 * AnnouncementWithAlert on the EventBus, and the NamedCount and RefreshEvent subscribers turn
 * named actions into presenter and state calls.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.AlertAdapter;
import com.zaldator.m18common.model.Alert;
import com.zaldator.m18mobile.AlertView;
import com.zaldator.m18mobile.AnnouncementWithAlert;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.CustomLoadMoreView;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.FlagHolder;
import com.zaldator.m18mobile.NamedCount;
import com.zaldator.m18mobile.NotificationState;
import com.zaldator.m18mobile.RefreshEvent;
import com.zaldator.m18mobile.SimpleActionView;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class AlertFragment extends MediaPickerFragment implements AlertView {



    @BindView(R.id.rv_field)
    public RecyclerView rvField;
    @BindView(R.id.sl_refresh)
    public SwipeRefreshLayout srlRefresh;
    /**
     * Set through setPresenter and used without a null check from initPresenterView onward.
     */
    public SimpleActionView presenter;
    public AlertAdapter alertAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_announcement;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void showEmpty() {
        alertAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateBadge(long itemId, int count) {
        // Forwards the item id and badge count to the presenter's selection.
        presenter.setSelectedItem(itemId, count);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initPresenterView() {
        rvField.setLayoutManager(new LinearLayoutManager(getContext()));
        alertAdapter = new AlertAdapter(this);
        alertAdapter.bindToRecyclerView(rvField);
        alertAdapter.initEmptyView();
        alertAdapter.setLoadMoreView(new CustomLoadMoreView());
        alertAdapter.setLoadMoreView(new CustomLoadMoreView());
        alertAdapter.setEnableLoadMore(true);
        // After this sequence load-more ends up disabled; only showAlerts with hasMore true
        // switches it back on.
        alertAdapter.disableLoadMoreIfNotFullPage();
        alertAdapter.setEnableLoadMore(false);

        alertAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A load-more request is forwarded to the presenter's dismissDialog.
                getPresenter().dismissDialog();
            }
        });
        // Static handler, so it reads the alert from the tapped adapter's data rather than from
        // this fragment.
        alertAdapter.setOnItemClickListener(AlertFragment::onAlertItemClick);

        presenter.clearSelection();
        presenter.showEmpty();

        srlRefresh.setColorSchemeResources(com.zaldator.m18base.R.color.colorPrimary);
        // A pull clears the adapter, then asks the presenter for showEmpty again.
        srlRefresh.setOnRefreshListener(this::reloadAlerts);
    }

    @Override
    public void showAlertList(List<Alert> list) {
        // Switches to the UI thread because the adapter and refresh layout may only be touched
        // there.
        requireActivity().runOnUiThread(() -> onAlertsLoaded(list));
    }

    private void reloadAlerts() {
        alertAdapter.setNewData(null);
        presenter.showEmpty();
    }

    private void onAlertsLoaded(List<Alert> list) {
        // Stops the refresh spinner and saves the list in NotificationState before filling the
        // adapter; an empty list shows the adapter's empty state instead.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        getActivityConfig(NotificationState.class).setAlerts(list);
        if (list.isEmpty()) {
            alertAdapter.showEmpty();
        } else {
            alertAdapter.setNewData(list);
        }
    }

    public void setPresenter(SimpleActionView presenter) {
        this.presenter = presenter;
    }

    @Override
    public SimpleActionView getPresenter() {
        return presenter;
    }

    public static void onAlertItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        List<Alert> list = baseQuickAdapter.getData();
        Alert alert = list.get(position);
        // The announcement slot is null, so subscribers receive only the alert.
        EventBus.getDefault().post(new AnnouncementWithAlert(null, alert));
    }

    @Override
    public void showAlerts(List<Alert> alerts, boolean hasMore) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        getActivityConfig(NotificationState.class).setAlerts(alerts);
        if (alerts.isEmpty()) {
            alertAdapter.showEmpty();
        } else {
            alertAdapter.setNewData(alerts);
        }
        // When hasMore is true, paging is enabled; when it is false, loadMoreEnd shows the
        // end-of-list state.
        if (hasMore) {
            alertAdapter.setEnableLoadMore(true);
        } else {
            alertAdapter.loadMoreEnd();
        }
    }

    @Override
    public void showMessage(String error) {
        srlRefresh.setRefreshing(false);
        // Clears the data first so that the error text replaces any stale alerts.
        alertAdapter.setNewData(null);
        alertAdapter.showErrorText(error);
    }

    @Override
    public void requestShowAlert() {
        EventBus.getDefault().post(new FlagHolder(true));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onActionEvent(NamedCount event) {
        // Only counts 1 and 3 are handled. For count 1 the name is compared with localized action
        // strings, so senders must use the same resources; actions 6, 7 and 8 set the unread count
        // to 0, 1 or 2 before reloading.
        if (event.getCount() == 1) {
            if (event.getName().equals(getString(R.string.m18common_action1))) {
                presenter.refresh();
            } else if (event.getName().equals(getString(R.string.m18common_action2))) {
                presenter.showError();
            } else if (event.getName().equals(getString(R.string.m18common_action3))) {
                presenter.removeSelected();
            } else if (event.getName().equals(getString(R.string.m18common_action4))) {
                presenter.setEditable(false);
            } else if (event.getName().equals(getString(R.string.m18common_action5))) {
                presenter.setEditable(true);
            } else if (event.getName().equals(getString(R.string.m18common_action6))) {
                getActivityConfig(NotificationState.class).setUnreadCount(0);
                presenter.showEmpty();
            } else if (event.getName().equals(getString(R.string.m18common_action7))) {
                getActivityConfig(NotificationState.class).setUnreadCount(1);
                presenter.showEmpty();
            } else if (event.getName().equals(getString(R.string.m18common_action8))) {
                getActivityConfig(NotificationState.class).setUnreadCount(2);
                presenter.showEmpty();
            }
        } else if (event.getCount() == 3) {
            // Count 3 only redraws the existing rows.
            alertAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    public void onRefreshEvent(RefreshEvent event) {
        // Any RefreshEvent makes the presenter call showEmpty, the same call used at setup and on
        // pull-to-refresh.
        presenter.showEmpty();
    }
}
