/*
 * Posts the punch JSON supplied by the screen through showMessage with id 0, and turns the HTTP
 * response into a SaveResult for the view. The request is bound to the view's lifecycle and shows
 * a saving message while it runs. Request errors go to a snackbar.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.essp.SaveResult;

import java.net.HttpURLConnection;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Presenter of the real-time punch screen: sends the punch JSON the screen builds as a "timeCardRec"
 * transaction and hands the screen the save result.
 */
public class ERealTimePunchCardPresenterImpl implements ERealTimePunchCardPresenter {

    public SaveResultView view;

    public ERealTimePunchCardPresenterImpl(SaveResultView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void showMessage(String punchJson) {
        // doFinally hides the loading message after success, after an error, and on disposal
        // alike.
        ApiFacade.submitModuleJson(0L, "timeCardRec", punchJson, "", "")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(com.zaldator.m18attessp.R.string.m18base_saving)))
                .doFinally(view::hideLoading)
                .subscribe(this::handleSaveResponse, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * A code other than 200 or 400, or a 400 without an error body, still reaches the view as a
     * newly constructed SaveResult.
     */
    private void handleSaveResponse(Response<ResponseBody> response) throws Exception {
        SaveResult result = new SaveResult();
        // A 200 is saved and submitted; a 400 whose body carries an id above 0 is saved only.
        if (response.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            String json = HttpUtils.getResponseBody(response);
            // An empty 200 body still counts as saved and submitted, with no id or message set.
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                result.setId(object.getLong("id"));
                result.setMessage(object.getString("message"));
            }
        }
        // A 400 body without an id key counts as id 0, so it is reported as not saved. For
        // example, {"message":"x"} gives saveSucceed false and message "x".
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
            // ResponseBody.string() consumes the stream, so the error body cannot be read again
            // after this.
            String json = response.errorBody().string();
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                long id = object.containsKey("id") ? object.getLong("id") : 0L;
                result.setId(id);
                result.setSaveSucceed(id > 0);
                result.setMessage(object.getString("message"));
            }
        }
        view.onSaveResult(result);
    }
}
