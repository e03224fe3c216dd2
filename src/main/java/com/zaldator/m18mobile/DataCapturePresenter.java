/*
 * Holds the tasks found for a QR keyword and runs workflow actions on them. An action's result
 * goes straight to the view, which removes the item or marks its error, while dataCaptures here
 * stays as it was.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18workflow.model.Action;
import com.zaldator.m18workflow.model.DataCapture;

import java.util.ArrayList;
import java.util.List;

/**
 * Real-time data capture: a scanned or typed QR keyword finds the user's outstanding workflow
 * tasks for it; each can be passed or rejected on its own or in a batch. A done item leaves the
 * list; a failed one stays with its error.
 */
public class DataCapturePresenter implements BasePresenter {

    public DataCaptureView view;
    public List<DataCapture> dataCaptures = new ArrayList<>();

    public DataCapturePresenter(DataCaptureView view) {
        this.view = view;
    }

    public List<DataCapture> getDataCaptures() {
        return dataCaptures;
    }

    @SuppressLint("CheckResult")
    public void searchByQrCode(String keyword) {
        Repository.searchTasks(keyword, "", "", -1, "", true)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onTasksLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed search is handled as a search with no hits.
                        onTasksLoaded(new JSONObject());
                    }
                });
    }

    private void onTasksLoaded(JSONObject result) {
        List<DataCapture> found = result.containsKey("values")
                ? JSON.parseArray(result.getJSONArray("values").toJSONString(), DataCapture.class)
                : new ArrayList<>();
        // Only a non-empty result replaces the held items. An empty one, from no hits or a
        // failure, keeps them, while the view still gets the empty list.
        if (!found.isEmpty()) {
            dataCaptures.clear();
            dataCaptures.addAll(found);
        }
        view.onDataCapturesLoaded(found);
    }

    @SuppressLint("CheckResult")
    public void doAction(Action action, DataCapture dataCapture) {
        // Action.PASS sends "passAtvty" and any other action sends "rejectAtvty". hideLoading runs
        // after success and after failure alike.
        WfApiClient.doActivityAction(dataCapture.getWfInstanceId(), dataCapture.getAtvtyId(),
                        action == Action.PASS ? "passAtvty" : "rejectAtvty")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doFinally(view::hideLoading)
                .subscribe(result -> view.removeDataCapture(dataCapture), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showActionError(dataCapture, throwable.getMessage());
                    }
                });
    }

    public void doBatchAction(Action action, List<DataCapture> captures) {
        // One independent request per item, all started without waiting. Some can pass while
        // others fail, and hideLoading runs as each one ends.
        for (DataCapture dataCapture : captures) {
            doAction(action, dataCapture);
        }
    }
}
