/*
 * Holds two string figures fetched over HTTP with the argument 2, and has the view refresh its
 * tabs whenever either one changes. loadTotal and loadCount each start a request that passes
 * through the view's lifecycle transformer and Schedulers2.applySchedulers(). On success the value
 * goes through a private setter, and on failure the value becomes "0"; both paths then call
 * refreshTabs. Until a load finishes, the getters return "". restoreState reads nothing from the
 * bundle.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

public class CounterPresenter implements AnnouncementAndAlertPresenter {

    public AnnouncementAndAlertView view;

    public String total = "";
    public String count = "";

    public CounterPresenter(AnnouncementAndAlertView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public String getTotal() {
        return total;
    }

    /**
     * Used as the success consumer. The value is stored before refreshTabs so that the view reads
     * the new total when it redraws.
     */
    private void setTotal(String total) throws Exception {
        this.total = total;
        view.refreshTabs();
    }

    @Override
    public String getCount() {
        return count;
    }

    private void setCount(String count) throws Exception {
        this.count = count;
        view.refreshTabs();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadTotal() {
        // The subscription result is discarded, hence the CheckResult suppression. A failure sets
        // "0" rather than keeping the old value, so a failed reload replaces a total that loaded
        // earlier.
        HttpRequest.fetchCountByType(2)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::setTotal, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        total = "0";
                        view.refreshTabs();
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCount() {
        HttpRequest.fetchTypeCount(2)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::setCount, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        count = "0";
                        view.refreshTabs();
                    }
                });
    }
}
