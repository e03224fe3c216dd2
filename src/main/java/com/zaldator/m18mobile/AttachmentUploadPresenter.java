/*
 * Validates an attachment's description and password entries, then runs an upload chain that
 * fetches the module's attachment settings, turns them into a check string, and uploads the file
 * only when that string is empty. A non-empty string is shown to the user as a message instead of
 * uploading. The inherited `attachment` and `view` are the shared state, and `view` is cast to
 * Fragment for context and strings, so it must be a Fragment. `attachmentId` is used only to
 * reload attachments after a successful upload.
 */
package com.zaldator.m18mobile;

import androidx.fragment.app.Fragment;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class AttachmentUploadPresenter extends AttachmentEditPresenter {

    public long attachmentId = 0;

    public AttachmentUploadPresenter(TaskView view, @NonNull Attachment initModel, long attachmentId) {
        super(view, 0, new ArrayList<>(), initModel);
        this.attachmentId = attachmentId;
    }

    /**
     * This is the submit step. If the description is a duplicate, makeDescUnique runs and nothing
     * is uploaded on this call. Otherwise both password entries must match before startUpload
     * runs; if they don't, an inconsistent-password snackbar is shown.
     */
    @Override
    @SuppressLint("checkResult")
    public void hideProgress() {
        if (hasDuplicateDesc(attachment.getDesc())) {
            makeDescUnique(attachment.getDesc());
        } else {
            if (passwordsMatch(attachment.getPasswordTemp(), attachment.getPasswordConfirm())) {
                startUpload();
            } else {
                view.showSnackBarRes(com.zaldator.m18base.R.string.m18base_error_password_entered_twice_inconsistent);
            }
        }
    }

    /**
     * Reloads the attachments for attachmentId on the io scheduler and posts the refresh events on
     * success. The error handler is empty, so a failed reload posts nothing and shows nothing.
     */
    @SuppressLint("CheckResult")
    public final void refreshAttachments() {
        WfApiClient.reloadAttachment(attachmentId)
                .compose(Schedulers2.io())
                .compose(Schedulers2.applySchedulers())
                .subscribe(AttachmentUploadPresenter::refreshAfterUpload, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * The Boolean is ignored. RefreshEntityEvent is posted first, then WorkflowAttachmentEvent,
     * both on the default EventBus.
     */
    public static void refreshAfterUpload(Boolean b) throws Exception {
        EventBus.getDefault().post(new RefreshEntityEvent());
        EventBus.getDefault().post(new WorkflowAttachmentEvent());

    }

    /**
     * Checks the attachment's code, extension and size against the criteria. The returned string
     * is read downstream as a message, where empty means the file may be uploaded.
     */
    public final String buildFileName(AttachCriteria criteria) {
        return ImageUtil.checkCriteria(((Fragment) view).getContext(), criteria, attachment.getCode(),
                attachment.getExtension(), attachment.getFileSize());
    }

    /**
     * Used as the onErrorReturn fallback. A failed settings fetch therefore becomes an empty
     * object, which buildUploadPath maps to "", so the upload still proceeds without criteria
     * checks.
     */
    public static JSONObject emptyJsonOnError(Throwable e) throws Exception {
        return new JSONObject();
    }

    /**
     * Drops the upload's Boolean so the stream keeps emitting the check string, which is always
     * empty on this path.
     */
    public static String identity(String s, Boolean b) throws Exception {
        return s;
    }

    /**
     * A null or empty settings object yields "", meaning no check. Otherwise the JSON is parsed
     * into AttachCriteria, and attachMaxSizeSetup is set from the raw nested object when that key
     * is present.
     */
    private String buildUploadPath(JSONObject resource) throws Exception {
        if (resource != null && !resource.isEmpty()) {
            AttachCriteria criteria = JSON.parseObject(resource.toJSONString(), AttachCriteria.class);
            if (resource.containsKey("attachMaxSizeSetup")) {
                criteria.setAttachMaxSizeSetup(resource.getJSONObject("attachMaxSizeSetup"));
            }
            return buildFileName(criteria);
        }
        return "";
    }

    /**
     * A non-empty check string passes straight through with no upload. An empty one uploads only
     * when the code is shorter than 200 characters. Otherwise the thrown RxApiException (400, file
     * name too long) becomes an error signal inside flatMap and reaches the subscriber's
     * ErrorConsumer.
     */
    private Observable<String> uploadOrSkip(String uploadPath) throws Exception {
        if (TextUtils.isEmpty(uploadPath)) {
            if (attachment.getCode().length() < 200) {
                // If the Uri resolves to a non-empty file path, the Uri content is copied into the
                // app's files and that copy is uploaded. Otherwise the attachment's stored path is
                // used.
                return WfApiClient.uploadFile(FileOpenUtil.getFilePathFromUri(((Fragment) view).getContext(), attachment.getFileUri()) != null
                        && !FileOpenUtil.getFilePathFromUri(((Fragment) view).getContext(), attachment.getFileUri()).isEmpty() ?
                        new File(FileOpenUtil.copyUriToFiles(((Fragment) view).getContext(), attachment.getFileUri())) :
                        new File(attachment.getPath()),
                        attachment.getCode(),
                        attachment.getModule(),
                        attachment.getRecordCode(),
                        attachment.getDesc(),
                        attachment.getAuthor(),
                        attachment.getTags(),
                        attachment.getRemark(),
                        attachment.getPassword(),
                        attachment.getBeId())
                        .compose(Schedulers2.io())
                        .compose(Schedulers2.applySchedulers())
                        .map(b -> AttachmentUploadPresenter.identity(uploadPath, b));
            } else {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, ((Fragment) view).getString(com.zaldator.m18workflow.R.string.m18base_file_name_too_long));
            }
        }
        return Observable.just(uploadPath);
    }

    /**
     * Runs on subscription to show the uploading snackbar. The Disposable is not used.
     */
    private void showUploadProgress(Disposable token) throws Exception {
        view.showSnackBarText(((Fragment) view).getString(com.zaldator.m18workflow.R.string.m18base_uploading));
    }

    /**
     * Closes the page as soon as a result is emitted, before onUploadFinished runs.
     */
    private void dismissProgress(String uploadPath) throws Exception {
        view.closePage();
    }

    /**
     * Closes the page on any error before the ErrorConsumer shows the message.
     */
    private void dismissOnError(Throwable e) throws Exception {
        view.closePage();
    }

    /**
     * An empty string means the upload ran: show completion, reload attachments, post
     * RefreshEvent2, and close. A non-empty string is the check message and is shown as-is.
     */
    private void onUploadFinished(String uploadPath) throws Exception {
        if (TextUtils.isEmpty(uploadPath)) {
            view.showSnackBarText(((Fragment) view).getString(com.zaldator.m18workflow.R.string.m18workflow_upload_completed));
            refreshAttachments();
            EventBus.getDefault().post(new RefreshEvent2());
            view.closePage();
        } else {
            view.showSnackBarText(uploadPath);
        }
    }

    /**
     * onErrorReturn sits before map and flatMap, so only a failure of the settings fetch is turned
     * into an empty object. Errors from buildUploadPath or uploadOrSkip, such as the too-long
     * name, still reach the ErrorConsumer. The last fetch argument is true when the package name
     * contains "m18".
     */
    @SuppressLint("checkResult")
    public final void startUpload() {
        HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleDefault, attachment.getModule(),
                ((Fragment) view).getContext().getPackageName().contains("m18"))
                .onErrorReturn(AttachmentUploadPresenter::emptyJsonOnError)
                .map(this::buildUploadPath)
                .flatMap(this::uploadOrSkip)
                .compose(Schedulers2.io())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showUploadProgress)
                .doOnNext(this::dismissProgress)
                .doOnError(this::dismissOnError)
                .doFinally(view::closePage)
                .subscribe(this::onUploadFinished, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.showSnackBarText(error.getMessage());
                    }
                });
    }
}
