/*
 * Holds the values of one announcement or alert detail, fixed at construction, and sends its read
 * and delete requests to the server. Each request is bound to the view's lifecycle first and then
 * switched to the io-to-main schedulers. Each request reports its outcome to the same view as a
 * toast.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.zaldator.m18common.R;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.Observable;

/**
 * The announcement (position 0) or alert (position 1) shown on the detail screen, and its read/delete
 * actions against the server: notice/toggleRead, sysAlert/updateStatus and sysAlert/batchDelete.
 */
public class DetailPageData implements DetailModel {

    /**
     * The view supplies the lifecycle binder for every request and receives every toast, so it
     * must stay set for as long as requests can finish.
     */
    public final DetailView view;
    public final String title;
    public final String code;
    public final String time;
    public final String url;
    public final long id;
    public final int position;
    public final String titleColor;

    public DetailPageData(DetailView view, String title, String code, String time, String url, long id,
                          int position, String titleColor) {
        this.view = view;
        this.title = title;
        this.code = code;
        this.time = time;
        this.url = url;
        this.id = id;
        this.position = position;
        this.titleColor = titleColor;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public String getTime() {
        return time;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void setRead(boolean read) {
        // Position 0 sends the id as a string through fetchListByName. Any other position sends
        // the numeric id through updateStatus, so a position outside 0 and 1 is handled as an
        // alert.
        Observable<String> request = position == 0
                ? HttpRequest.fetchListByName(String.valueOf(id), read)
                : HttpRequest.updateStatus(id, read);
        // The toast uses tip2 when marking as read and tip1 when marking as unread. A failure
        // shows the throwable's message instead.
        request.compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(s -> view.showToastText(ResourceHelper.getString(read ? R.string.m18common_toast_tip2 : R.string.m18common_toast_tip1)),
                        throwable -> view.showToastText(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    @Override
    public void delete() {
        // Delete sends the same request for either position, keyed by the signed-in account's uid
        // and the id as a string.
        HttpRequest.fetchStatusText(AccountProvider.getAccount().getUid(), String.valueOf(id))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(s -> {
                    // After a successful delete, a RefreshEvent is posted on the default EventBus
                    // for its subscribers, and allowsBackPress is called on the view. Its boolean
                    // result is ignored.
                    view.showToastText(ResourceHelper.getString(R.string.m18common_toast_tip3));
                    EventBus.getDefault().post(new RefreshEvent());
                    view.allowsBackPress();
                }, throwable -> view.showToastText(throwable.getMessage()));
    }
}
