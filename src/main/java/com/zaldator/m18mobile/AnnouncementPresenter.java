package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.Announcement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;


/**
 * Presenter for the announcement list. Selection lives in the NotificationState view model as a
 * map from id to state. Only state 1 counts as selected, and 0 is written for deselection.
 */
public class AnnouncementPresenter implements AnnouncementContract {

    public final AnnouncementView view;
    public List<Announcement> announcements = new ArrayList<>();

    public AnnouncementPresenter(AnnouncementView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // do nothing
    }

    /**
     * 提交当前已选中的公告
     */
    @SuppressLint("CheckResult")
    @Override
    public void showProgress() {
        // Selected ids are joined with commas. For example, ids 5 and 9 give "5,9", in the map's
        // iteration order.
        StringBuilder codes = new StringBuilder();

        HashMap<Long, Integer> states = view.getActivityConfig(NotificationState.class).getAnnouncementReadMap();
        Set<Long> ids = states.keySet();
        for (Long id : ids) {
            if (states.containsKey(id)) {
                Integer state = states.get(id);
                if (state != null && state == 1) {
                    if (String.valueOf(codes).isEmpty()) {
                        codes.append(id);
                    } else {
                        codes.append(",").append(id);
                    }
                }
            }
        }
        // The user id is the logged-in account's.
        Long userId = AccountProvider.getAccount().getUid();

        HttpRequest.fetchRecordList(userId, String.valueOf(codes))
                .compose(SchedulerProvider.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(array -> handleMarkResult(array), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    private void handleMarkResult(JSONArray array) throws Exception {
        // Only the first message of the first result is read. An empty info_desc counts as success
        // and reruns the access check, which reloads the list. Anything else, including null,
        // shows a failure alert.
        JSONObject jsonObject = array.getJSONObject(0);
        array = jsonObject.getJSONArray("msgs");
        jsonObject = array.getJSONObject(0);
        String errorString = jsonObject.getString("info_desc");
        if (errorString != null && errorString.isEmpty()) {
            checkAccessAndLoad();
        } else {
            view.showToastText(view.getString(R.string.m18common_failed) + ": " + errorString);
        }
    }

    /**
     * 重新加载公告列表
     */
    @SuppressLint("CheckResult")
    @Override
    public void showEmptyState() {
        // Same request as refreshList and the access check, but without a loading dialog.
        HttpRequest.fetchIndexedArray(0, 1, 100000)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(
                        array -> onReloadLoaded(array),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        }
                );
    }

    /**
     * 加载公告列表，加载期间显示加载提示
     */
    @Override
    @SuppressLint("CheckResult")
    public void refreshList() {
        // The dialog is shown on subscribe and dismissed on value, on error and again in
        // doFinally, so dismissing must tolerate repeated calls.
        HttpRequest.fetchIndexedArray(0, 1, 100000)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(
                        disposable -> showLoading(disposable)
                )
                .doOnNext(
                        array -> hideLoading(array)
                )
                .doOnError(
                        throwable -> hideLoadingOnError(throwable)
                )
                .doFinally(view::hideLoading)
                .subscribe(
                        array -> onRefreshLoaded(array),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        }
                );
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoadingMessage(ResourceHelper.getString(R.string.m18base_loading));
    }

    private void hideLoading(JSONArray array) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * 记录公告的选中状态
     */
    @Override
    public void selectItem(long id, int unreadState) {
        // The raw state is stored. Only 1 is later treated as selected.
        view.getActivityConfig(NotificationState.class).getAnnouncementReadMap().put(id, unreadState);
    }

    /**
     * 将选中的公告标注为已读/未读
     */
    @SuppressLint("CheckResult")
    @Override
    public void setSubmitEnabled(boolean submit) {
        // Same comma-joined id list as the submit action.
        StringBuilder codes = new StringBuilder();

        HashMap<Long, Integer> states = view.getActivityConfig(NotificationState.class).getAnnouncementReadMap();
        Set<Long> ids = states.keySet();
        for (Long id : ids) {
            if (states.containsKey(id)) {
                Integer state = states.get(id);
                if (state != null && state == 1) {
                    if (String.valueOf(codes).isEmpty()) {
                        codes.append(id);
                    } else {
                        codes.append(",").append(id);
                    }
                }
            }
        }
        HttpRequest.fetchListByName(String.valueOf(codes), submit)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(s -> onReadStateSaved(submit, s), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });

    }

    /**
     * After the server call succeeds, the selection is cleared and the list is pushed to the view
     * even when no announcements are loaded.
     */
    private void onReadStateSaved(boolean submit, String s) throws Exception {
        boolean hasUpdated = false;
        if (announcements != null && !announcements.isEmpty()) {
            for (Announcement announcement : announcements) {
                Integer state = view.getActivityConfig(NotificationState.class).getAnnouncementReadMap().get(announcement.getId());
                if (state != null && state == 1) {
                    // An item changes only if its unread flag equals submit, because it is then
                    // set to the opposite. A toast appears only when at least one item changed.
                    if (announcement.isUnread() == submit) {
                        hasUpdated = true;
                    }
                    announcement.setUnread(!submit);
                }
            }
            if (hasUpdated) {
                // submit true marks items read and shows tip2, while false marks them unread and
                // shows tip1.
                if (submit) {
                    view.showToastText(view.getString(R.string.m18common_toast_tip2));
                } else {
                    view.showToastText(view.getString(R.string.m18common_toast_tip1));
                }
            }
        }
        view.getActivityConfig(NotificationState.class).getAnnouncementReadMap().clear();
        view.showList(announcements);
        view.refreshList();
    }

    /**
     * 全选
     */
    @Override
    public void hideProgress() {
        // Selects every loaded announcement. Ids from earlier lists keep their old state.
        for (Announcement announcement : announcements) {
            view.getActivityConfig(NotificationState.class).getAnnouncementReadMap().put(announcement.getId(), 1);
        }
        view.refreshList();
    }

    /**
     * 取消全选
     */
    @Override
    public void showError() {
        // Writes 0 for each loaded announcement instead of removing the entry.
        for (Announcement announcement : announcements) {
            view.getActivityConfig(NotificationState.class).getAnnouncementReadMap().put(announcement.getId(), 0);
        }
        view.refreshList();
    }

    /**
     * 检查访问权限
     */
    @SuppressLint("CheckResult")
    @Override
    public void checkAccessAndLoad() {
        HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightAnnoucemtnt)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(
                        object -> checkAccessRight(object),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        }
                );

    }

    private void checkAccessRight(JSONObject object) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(object.toJSONString(), ModuleRight.class);
        // The visit right gates loading. Without it, FlagHolder(false) is posted and the no-access
        // message is shown.
        boolean access = moduleRight.isVisit();
        if (access) {
            HttpRequest.fetchIndexedArray(0, 1, 100000)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(
                            array -> onAnnouncementsLoaded(array),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showError(throwable.getMessage());
                                }
                            }
                    );
        } else {
            EventBus.getDefault().post(new FlagHolder(false));
            view.showError(view.getString(R.string.m18base_error_no_access_right));
        }
    }

    private void onAnnouncementsLoaded(JSONArray array) throws Exception {
        // FlagHolder(true) is posted before the list is replaced. This also happens in the reload
        // and refresh handlers.
        EventBus.getDefault().post(new FlagHolder(true));
        announcements = JSON.parseArray(array.toJSONString(), Announcement.class);
        view.showList(announcements);
    }

    private void onReloadLoaded(JSONArray array) throws Exception {
        EventBus.getDefault().post(new FlagHolder(true));
        announcements = JSON.parseArray(array.toJSONString(), Announcement.class);
        view.showList(announcements);
    }

    private void onRefreshLoaded(JSONArray array) throws Exception {
        EventBus.getDefault().post(new FlagHolder(true));
        announcements = JSON.parseArray(array.toJSONString(), Announcement.class);
        view.showList(announcements);
    }
}
