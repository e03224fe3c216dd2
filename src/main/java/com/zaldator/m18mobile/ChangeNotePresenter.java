/*
 * Drives a change-note screen through the ChangeNoteListener view. loadChangeNotes fetches a JSON
 * object and turns its "values" array into ChangeNote objects for showChangeNotes. downloadPdf
 * fetches a file response, saves it as the code plus ".pdf" and opens a PDF preview. Both chains
 * use the new-thread-to-main scheduler transformer and the view's lifecycle transformer, and show
 * a loading indicator tied to the subscription that is hidden on success, on error and in
 * doFinally. savePdf fills a Bundle that openDocument later reads, so saving happens before the
 * preview.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;
import com.zaldator.m18workflow.model.ChangeNote;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class ChangeNotePresenter implements Presenter {

    public ChangeNoteListener view;

    /**
     * key and id are only returned by getKey and getId; loadChangeNotes takes its own arguments.
     */
    public String key = "";
    public long id = 0;

    public ChangeNotePresenter(ChangeNoteListener view, String key, long id) {
        this.view = view;
        this.key = key;
        this.id = id;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void restoreState(Bundle state) {}

    @Override
    @SuppressLint("CheckResult")
    public void loadChangeNotes(String key, long id) {
        // The request uses the key and id passed in, not the fields of this presenter.
        Repository.fetchObject(key, id)
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain()) // set worker thread for request
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(this::onLoadStart)
                .doFinally(view::hideLoading) // hide loading(anyway)
                .doOnNext(this::onNotesLoaded)
                .doOnError(this::onNotesError)
                .subscribe(this::parseChangeNotes, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {

                    }


                });
    }

    private void onLoadStart(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onNotesLoaded(JSONObject json) throws Exception {
        view.hideLoading();
    }

    private void onNotesError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Each element of "values" becomes one ChangeNote, kept in array order. A missing or empty
     * array still calls showChangeNotes, with an empty list.
     */
    private void parseChangeNotes(JSONObject json) throws Exception {
        JSONArray array1 = json.getJSONArray("values");
        List<ChangeNote> changeNotes = new ArrayList<>();
        if (array1 != null && !array1.isEmpty()) {
            for (int i = 0 ; i < array1.size(); i ++) {
                JSONObject object = array1.getJSONObject(i);
                ChangeNote note = new ChangeNote();

                note.setCode(object.getString("changenoteCode"));
                note.setApvStatus(object.getString("status"));
                note.setId(object.getLong("id"));
                note.setCreateUser(object.getString("createUser"));

                // Feedback is set only when the key is present; otherwise the note keeps whatever
                // ChangeNote holds by default.
                if (object.containsKey("updateFeedback")) {
                    note.setFeedback(object.getString("updateFeedback"));
                }
                note.setLastModifyDate(object.getString("lastModifyDate"));
                changeNotes.add(note);
            }
        }
        view.showChangeNotes(changeNotes);
    }


    @Override
    @SuppressLint("CheckResult")
    public void downloadPdf(String fileCode) {
        // For fileCode "A1" the saved file name is "A1.pdf".
        final String code = fileCode + ".pdf";
        // The same bundle is captured by the map lambda, which fills it in savePdf, and by the
        // subscribe lambda, which passes it to openDocument.
        Bundle bundle = new Bundle();
        Repository.fetchResponse(fileCode)
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain()) // set worker thread for request
                .compose(view.getLifecycleBinder().createTransformer())
                .map(response -> savePdf(code, bundle, response))
                .doOnSubscribe(this::onDownloadStart)
                .doOnNext(this::onDownloadEnd)
                .doOnError(this::onDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> openDocument(bundle, aBoolean), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        // Errors from fetching or saving, including the null-body RxApiException,
                        // are shown as a toast of the exception message.
                        view.showToastText(error.getMessage());
                    }

                });
    }

    /**
     * A null body becomes an RxApiException with code 400, which ends the chain in the error
     * consumer instead of opening a preview.
     */
    private Boolean savePdf(String fileName, Bundle bundle, Response<ResponseBody> response) throws Exception {
        Headers headers = response.headers();
        ResponseBody body = response.body();
        if (body == null) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }
        File file = FileSaver.save(view.getContext(), body.byteStream(), fileName);
        // When the canPrint header is absent, sharing is false. Otherwise Boolean.parseBoolean
        // applies: "true" in any letter case gives true, and any other text, such as "yes", gives
        // false.
        boolean enableShare = headers.get("canPrint") == null ? false : Boolean.parseBoolean(headers.get("canPrint"));
        bundle.putSerializable("file", file);
        bundle.putBoolean("enableShare", enableShare);

        return enableShare;
    }

    private void onDownloadStart(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onDownloadEnd(Boolean enableShare) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable error) throws Exception {
        view.hideLoading();
    }

    /**
     * The preview gets the saved file and the enableShare flag through the bundle filled by
     * savePdf.
     */
    private void openDocument(Bundle bundle, Boolean handled) throws Exception {
        FileOpenUtil.startPdfPreview(view.getContext(), bundle);
    }
}
