/*
 * Shows the announcement list in a RecyclerView with swipe-to-refresh, driven by an
 * AnnouncementContract presenter. The presenter must be set before initPresenterView starts the
 * first load. Every list the presenter delivers is also stored in the activity-wide
 * NotificationState, so the parent's filter actions can rebuild the view without reloading.
 * Contact with AnnouncementAndAlertFragment goes only through EventBus: NamedCount actions arrive,
 * while requestShowAlert posts a FlagHolder and an item tap posts an AnnouncementWithAlert.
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
import com.zaldator.m18common.adapter.AnnouncementAndAlertAdapter;
import com.zaldator.m18common.model.Announcement;
import com.zaldator.m18mobile.AnnouncementView;
import com.zaldator.m18mobile.AnnouncementWithAlert;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.MediaPickerFragment;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.FlagHolder;
import com.zaldator.m18mobile.NamedCount;
import com.zaldator.m18mobile.NotificationState;
import com.zaldator.m18mobile.AnnouncementContract;
import com.zaldator.m18mobile.RefreshEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ClickableViewAccessibility")
public class AnnouncementFragment extends MediaPickerFragment implements AnnouncementView {
    @BindView(R.id.rv_field)
    public RecyclerView rvField;

    @BindView(R.id.sl_refresh)
    public SwipeRefreshLayout srlRefresh;

    public AnnouncementAndAlertAdapter adapter;
    public AnnouncementContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_announcement;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        rvField.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AnnouncementAndAlertAdapter(this);
        adapter.bindToRecyclerView(rvField);
        adapter.initEmptyView();

        // The lambda parameters shadow the adapter field. The static onItemClick reads the tapped
        // item from the adapter passed in.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        rvField.setLongClickable(true);

        srlRefresh.setColorSchemeResources(com.zaldator.m18base.R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::reloadData);
        // Starts the first load. The presenter answers through showList or showError.
        presenter.checkAccessAndLoad();
    }

    private void reloadData() {
        // The list is cleared first, so stale rows are not shown while the presenter refreshes.
        adapter.setNewData(null);
        presenter.refreshList();
    }

    @Override
    public void markRead(long id, int position) {
        presenter.selectItem(id, position);
    }

    @Override
    public void showList(List<Announcement> list) {
        // Turns the pull gesture on again and stops the spinner before the new data is shown.
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(false);
        // Keeps the full list for the action6, action7 and action8 filters. list must be non-null
        // here and below.
        getActivityConfig(NotificationState.class).setAnnouncements(list);

        // An empty list shows the adapter's empty view instead of rows.
        if (list.isEmpty()) {
            adapter.showEmpty();
        } else {
            adapter.setNewData(list);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void requestShowAlert() {
        // Tells the parent to show its action table and reload the count and total.
        EventBus.getDefault().post(new FlagHolder(true));
    }

    public void setPresenter(AnnouncementContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showError(String message) {
        srlRefresh.setRefreshing(false);
        // The rows are cleared so that only the error text is shown.
        adapter.setNewData(null);
        adapter.showErrorText(message);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        presenter.showEmptyState();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(NamedCount event) {
        // A count of 0 means the action came from the parent's announcements page, and it is
        // matched against localized titles. A count of 3 only redraws. Any other count, such as 1
        // from the alerts page, is ignored.
        if (event.getCount() == 0) {
            if (event.getName().equals(getString(R.string.m18common_action1))) {
                presenter.hideProgress();
            } else if (event.getName().equals(getString(R.string.m18common_action2))) {
                presenter.showError();
            } else if (event.getName().equals(getString(R.string.m18common_action3))) {
                presenter.showProgress();
            } else if (event.getName().equals(getString(R.string.m18common_action4))) {
                presenter.setSubmitEnabled(false);
            } else if (event.getName().equals(getString(R.string.m18common_action5))) {
                presenter.setSubmitEnabled(true);
            } else if (event.getName().equals(getString(R.string.m18common_action6))) {
                // Restores the complete list stored by the last showList.
                adapter.setNewData(getActivityConfig(NotificationState.class).getAnnouncements());
            } else if (event.getName().equals(getString(R.string.m18common_action7))) {
                // Keeps only entries where isUnread is false. For example, stored [A unread, B
                // read] shows just B.
                List<Announcement> announcements = new ArrayList<>();
                for (Announcement announcement :
                        getActivityConfig(NotificationState.class).getAnnouncements()) {
                    if (!announcement.isUnread()) {
                        announcements.add(announcement);
                    }
                }
                adapter.setNewData(announcements);
            } else if (event.getName().equals(getString(R.string.m18common_action8))) {
                // The reverse filter: the same stored [A unread, B read] shows just A.
                List<Announcement> announcements = new ArrayList<>();
                for (Announcement announcement :
                        getActivityConfig(NotificationState.class).getAnnouncements()) {
                    if (announcement.isUnread()) {
                        announcements.add(announcement);
                    }
                }
                adapter.setNewData(announcements);
            }
        } else if (event.getCount() == 3) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static, so it depends only on the adapter passed in. The posted event has no alert, which
     * makes the parent build a detail page from the announcement.
     */
    public static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Announcement announcement = (Announcement) adapter.getData().get(position);
        EventBus.getDefault().post(new AnnouncementWithAlert(announcement, null));
    }
}
