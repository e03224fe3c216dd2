/*
 * Presenter for the detail form of one TMS task. It keeps the task, a JSON snapshot of its detail
 * data for change tracking, and a view that it drives. Edits to footers are written into the task
 * through updateDetailData, with a "table.field" name split into its two parts, and the view is
 * then told to move the footer up. Saving runs in order: file and signature uploads, then the
 * upload of images referenced in the detail JSON, then the form submit. When a step fails and the
 * device is offline, the task is stored locally instead. Attachments and images are also uploaded
 * and downloaded, with a loading indicator shown meanwhile.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds one FooterListView to one TMSTask. Every updateDetailData call here passes 0 as its third
 * argument.
 */
public class TmsDetailPresenter implements TMSDetailPresenter {
    public final FooterListView view;
    public final TMSTask task;
    /**
     * Set by the constructor and only read back by getFooterCount.
     */
    public int index = 0;
    /**
     * Detail JSON as of construction, the last successful submit or the last offline store.
     * hasUnsavedChanges and the upload flag compare against it, and discardChanges restores it.
     */
    public String savedJson = "";

    /**
     * The snapshot is taken before any edit can happen, so a freshly opened task reports no
     * unsaved changes. The task id is also copied into the data map under "id".
     */
    public TmsDetailPresenter(FooterListView view, TMSTask task,int index) {
        this.view = view;
        this.task = task;
        this.index = index;
        savedJson = task.getDetailDataJson().toJSONString();
        task.getDataMap().put("id",task.getId());
    }

    /**
     * Linear search by exact field name that returns the first match, or null when the list is
     * null, empty or has no match. saveSelectedImage, applyLookupResult and saveImageValue use the
     * result directly, so their keyword must name an existing footer.
     */
    @Override
    public AppSettingFooter findFooter(String keyword) {
        if(task.getDetailList() != null&&!task.getDetailList().isEmpty()){
            for (AppSettingFooter footer:task.getDetailList()){
                if (footer.getFieldName().equals(keyword)) return footer;
            }
        }
        return null;
    }
    /**
     * Does nothing; the bundle is ignored.
     */
    @Override
    public void restoreState(Bundle bundle) {
    }
    /**
     * For field "dtl.qty" and value 5 this calls updateDetailData("dtl", "qty", 0, "5"); for field
     * "qty" it calls ("qty", "qty", 0, "5"). Only the first two dot-separated parts are used. A
     * null value or desc becomes the text "null" through String.valueOf.
     */
    @Override
    public void saveFooterValue(AppSettingFooter footer, Object value, CharSequence desc) {
        // The same description text goes in as both of the last two arguments.
        TaskStorage.setFooterValue(footer,value,String.valueOf(desc),String.valueOf(desc));
        if (footer.getFieldName().contains(".")){
            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,String.valueOf(value));
        }
        else{
            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,String.valueOf(value));
        }
        view.moveFooterUp(footer);
    }

    /**
     * Mirrors saveFooterValue with a null value and empty text, but leaves the footer where it is
     * in the view.
     */
    @Override
    public void clearFooterLookup(AppSettingFooter footer) {
        TaskStorage.setFooterValue(footer,null,"","");
        if (footer.getFieldName().contains(".")){
            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,"");
        }
        else{
            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,"");
        }
    }

    @Override
    public TMSTask getCurrentData() {
        return task;
    }
    @Override
    public boolean hasUnsavedChanges() {
        // Compares serialized text, so any difference in the JSON string counts as a change.
        return !savedJson.equals(task.getDetailDataJson().toJSONString());
    }
    @SuppressLint("CheckResult")
    @Override
    public void addImage(String keyword, String fileName, long code, Uri uri) {
        // First checks connectivity; prepareImageFile then yields an error message, or "" when the
        // image passes, and saveSelectedImage acts on that. Any error ends up in a snackbar.
        NetworkUtils.isOnline().flatMap(online -> prepareImageFile(fileName, code, online)
        ).subscribe(string -> saveSelectedImage(keyword, uri, fileName, string), new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.showSnackBarText(throwable.getMessage());
            }
        });
    }

    // Checks the picked image against the size limits, fetched online or read from the local copy
    private ObservableSource<String> prepareImageFile(String fileName, long code, Boolean aBoolean) throws Exception {
        if (aBoolean){
            // Online, the limits come from the server. The nested "imgMaxSizeSetup" object is set
            // separately on the criteria after the plain JSON mapping.
            return HttpRequest.fetchOrderedSettings().compose(RxSchedulerTransformer.schedulerNewThreadToMain()).map(jsonObject -> {
                ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                if (jsonObject.containsKey("imgMaxSizeSetup")) criteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
                return ImageUtil.checkImage(view.getContext(), criteria, fileName, code);
            });
        }
        else{
            String jsonstring = FileOpenUtil.readPictureLimit(view.getContext());
            // With no cached limits the image is not checked at all; "" tells saveSelectedImage to
            // accept it.
            if (jsonstring == null || jsonstring.isEmpty()) return Observable.just("");
            JSONObject jsonObject = JSON.parseObject(jsonstring);
            ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
            if (jsonObject.containsKey("imgMaxSizeSetup")) criteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
            return Observable.just(ImageUtil.checkImage(view.getContext(), criteria, fileName, code));
        }
    }

    /**
     * A non-empty string is a rejection message and only gets shown. An empty one stores
     * "<uri>____<fileName>" in the footer desc, the data map and the detail data; for example
     * "<uri>____a.jpg". save later uploads a value in this format through buildImageUpload.
     */
    private void saveSelectedImage(String keyword, Uri uri,String fileName, String string) throws Exception {
        if (string != null&&!string.isEmpty()){
            view.showSnackBarText(string);
        }else{
            AppSettingFooter footer = findFooter(keyword);
            footer.setdDesc(uri+"____"+fileName);
            task.getDataMap().put(footer.getFieldName(),uri+"____"+fileName);
            if (footer.getFieldName().contains(".")) {
                task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,uri+"____"+fileName);
            }else {
                task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,uri+"____"+fileName);
            }
            view.moveFooterUp(footer);
        }
    }

    @Override
    public void discardChanges() {
        // Only the detail JSON is restored; value and desc already set on footer objects are not
        // touched here.
        task.setDetailDataJson(JSON.parseObject(savedJson));
    }

    @Override
    public void onLookupSearch(LookupEvent2 event2) {
        applyLookupResult(event2.getKeyword(),event2.getResult());
    }

    /**
     * Sets a lookup footer to the chosen record. If the footer's name contains "cusId", the first
     * footer whose name contains "manId" is reset first, since a new customer makes the earlier
     * choice stale.
     */
    public void applyLookupResult(String keyword, LookupResult result) {
        AppSettingFooter cusFooter = findFooter(keyword);
        // A new customer resets the first "manId" field
        if (cusFooter.getFieldName().contains("cusId")){
            for (AppSettingFooter footer:task.getDetailList()){
                if (footer.getFieldName().contains("manId")){
                    footer.setValue(0);
                    footer.setdDesc("");
                    if (footer.getFieldName().contains(".")) {
                        // For "tms.manId" this writes 0 to ("tms", "manId") and "" to the
                        // companion ("tms", "manId_st_desc").
                        task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,0);
                        task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1]+"_st_desc",0,"");
                    }
                    else{
                        task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,0);
                        task.updateDetailData(footer.getFieldName(),footer.getFieldName()+"_st_desc",0,"");
                    }
                    view.moveFooterUp(footer);
                    // Only the first matching footer is reset.
                    break;
                }
            }
        }
        // Same lookup as cusFooter, repeated after the reset loop.
        AppSettingFooter footer = findFooter(keyword);
        footer.setValue(result.getStId());
        footer.setDDesc(String.valueOf(result.getStDesc()));
        if (footer.getFieldName().contains(".")) {
            // Only the record id goes into the detail data; its description stays on the footer.
            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,result.getStId());
        }
        else{
            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,result.getStId());
        }
        view.moveFooterUp(footer);
    }

    @Override
    public void saveSignature(AppSettingFooter footer, Bitmap bitmap) {
        // Name has the form "signature_<current time>.png".
        String fileNameV = "signature_" + DateUtils2.formatNowDefault() + ".png";
        String i = TaskStorage.saveSignature(view.getContext(), getSession().getCurrentModule().getId(), task.getId(), footer.getFieldName(), fileNameV, bitmap);
        // An empty return from saveSignature leaves the footer unchanged, but the view is still
        // told to move it up. On success the "<path>____<fileName>" value is uploaded later by
        // save.
        if (!i.isEmpty()) {
            footer.setdDesc(i + "____" + fileNameV);
            if (footer.getFieldName().contains(".")){
                task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],0,i+"____"+fileNameV);
            }else{
                task.updateDetailData(footer.getFieldName(),footer.getFieldName(),0,i+"____"+fileNameV);
            }
        }
        view.moveFooterUp(footer);
    }

    @Override
    public String getName() {
        // Returns the label of the table registered under key "mainTable". When no such key exists
        // it falls back to "main" followed by the module name, and it returns null when the table
        // has no label.
        HashMap<String, String> tableLabels = getSession().getTableLabels();
        HashMap<String, String> tableKeys = getSession().getTableKeys();
        for (String tableKey:tableKeys.keySet()){
            if (tableKey.equals("mainTable")) return tableLabels.get(tableKeys.get(tableKey));
        }
        return "main" + getSession().getModuleName();
    }

    @Override
    public boolean hasLoadError() {
        // A load error here means only that the task is flagged as outdated.
        return task.isOutdated();
    }

    @SuppressLint("CheckResult")
    @Override
    public void save() {
        // Starts the whole save chain; the uploads, the image replacement and the submit all run
        // on subscription.
        List<AppSettingFooter> uploadFileOrSignature = getUploadableFooters();
        List<Observable<String>> tasks = buildUploadTasks(uploadFileOrSignature);
        // combineLatest over an empty list completes without emitting, which would skip the image
        // stage and the submit, so the empty case emits a single "" instead.
        boolean isEmpty = tasks.isEmpty();
        Observable.just(isEmpty).flatMap(it -> uploadImagesIfNeeded(tasks, it)
        ).flatMap(this::uploadEmbeddedImages
        ).doOnSubscribe(this::showUploadingToast
        ).doFinally(view::hideLoading
        ).doOnNext(this::dismissOnSaveNext
        ).doOnError(this::dismissOnSaveError
        ).doOnError(this::dismissOnUploadError
        ).subscribe(this::submitSaveData, new ErrorConsumer() {
                    // Without a connection the task is kept locally
                    private void handleOffline(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            // The upload flag is true when the detail data differs from the
                            // snapshot. After storing the task and detail JSON, the snapshot is
                            // moved forward so hasUnsavedChanges returns false.
                            task.setUpload(!task.getDetailDataJson().toJSONString().equals(TmsDetailPresenter.this.savedJson));
                            cleanupStaleImages();
                            TaskStorage.saveTask(view.getContext(), JSON.toJSONString(task), getSession().getCurrentModule().getId(), task.getId());
                            TaskStorage.saveDetailJson(view.getContext(), task.getDetailDataJson().toJSONString(), getSession().getCurrentModule().getId(), task.getId());
                            TmsDetailPresenter.this.savedJson = task.getDetailDataJson().toJSONString();
                            view.refreshFooters();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A second connectivity check picks the path: online shows the error text,
                        // offline stores locally. A failure of the check itself is ignored.
                        NetworkUtils.isOnline().subscribe(online -> {
                            if (online) view.showSnackBarText(throwable.getMessage());
                            handleOffline(online);
                        }, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
                    }
                }
        );
    }

    /**
     * it is true when there are no upload tasks. Otherwise the result emits "" once every upload
     * has emitted at least once.
     */
    private static ObservableSource<String> uploadImagesIfNeeded(List<Observable<String>> tasks, Boolean it) throws Exception {
        return (it) ? Observable.just("") : Observable.combineLatest(tasks, objects -> "");
    }

    private void dismissOnUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void dismissOnSaveError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void dismissOnSaveNext(String s) throws Exception {
        view.hideLoading();
    }

    @Override
    public void showFooterDetail(String key) {
        // A key that is present with a null value passes this check, because String.valueOf(null)
        // is "null", which is not empty.
        if (task.getDetailDataJson().containsKey(key) && !String.valueOf(task.getDetailDataJson().get(key)).isEmpty()) {
            view.syncTask(task, key);
        }else {
            // Shows a fixed message when there is nothing to expand.
            view.showSnackBarText("没有数据需要展开");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void downloadImage(String json) {
        // "uri____fileName" points to a local file, anything else is downloaded
        if (json.contains("____")) {
            String[] split1 = json.split("____");
            try {
                // The first part is tried as a content URI. If that throws an IOException, it is
                // retried as a plain file path, and only the second failure is shown to the user.
                InputStream is = view.getContext().getContentResolver().openInputStream(Uri.parse(split1[0]));
                view.showFileDialog(FileSaver.save(view.getContext(), is, split1[1]));
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    InputStream is = new FileInputStream(split1[0]);
                    view.showFileDialog(FileSaver.save(view.getContext(), is, split1[1]));
                } catch (IOException e2) {
                    e2.printStackTrace();
                    view.showSnackBarText(e2.getMessage());
                }
            }
        }else{
            // Without "____" the whole string is treated as a file code and fetched from the
            // server.
            HttpRequest.fetchRawByCode(json)
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain()).compose(view.getLifecycleBinder().createTransformer())
                    .doOnSubscribe(this::showDownloadingIndicator)
                    .doOnNext(this::dismissOnIndicatorNext)
                    .doOnError(this::dismissOnIndicatorError)
                    .doFinally(view::hideLoading)
                    .subscribe(response -> saveUrlDownload(json,response), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        }
    }

    private void dismissOnIndicatorError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void dismissOnIndicatorNext(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void showDownloadingIndicator(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading),disposable);
    }

    @Override
    public int getFooterCount() {
        return index;
    }
    private void saveUrlDownload(String json,Response<ResponseBody> response) throws Exception {
        // The decoded Content-Disposition header supplies the file name. For code "123" and name
        // "photo.jpg" the saved name is "123.jpg".
        String header = response.headers().get("Content-Disposition");
        String fn = header == null ? null : URLDecoder.decode(header
                ,"UTF-8");
        // Fallback name with no extension, used as it stands when the header is missing.
        String substring = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if (fn != null) {
            substring = HttpUtils.dispositionFileName(fn);
        }
        String savedName = substring.contains(".") ? json + substring.substring(substring.lastIndexOf(".")) : substring;
        ResponseBody body = response.body();
        // A missing body becomes an RxApiException, which reaches the subscriber's error handler.
        if (body == null) throw new RxApiException(400,"ResponseBody is null");
        view.showFileDialog(FileSaver.save(view.getContext(),body.byteStream(),savedName));
    }

    @SuppressLint("CheckResult")
    @Override
    public void addFile(String keyword, Content content, String uri) {
        // File names of 200 characters or more are rejected before reading. Bytes come from the
        // uri string when one is given, or else from the content's own URI.
        if (content.getName().length() <200) {
            byte[] bytes = uri != null&&!uri.isEmpty() ? FileOpenUtil.readFileBytes(uri) : FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
            // The server returns an id for the file, and saveImageValue stores it in the footer.
            HttpRequest.uploadFileId(bytes,content.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .doOnSubscribe(this::showUploadingDialog)
                    .doOnNext(this::dismissOnImageNext)
                    .doOnError(this::dismissOnImageError)
                    .doFinally(view::hideLoading)
                    .subscribe(id -> saveImageValue(keyword,id), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    private void dismissOnImageError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void dismissOnImageNext(Long id) throws Exception {
        view.hideLoading();
    }

    private void showUploadingDialog(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading),disposable);
    }

    private void saveImageValue(String keyword, Long id) throws Exception {
        AppSettingFooter footer1 = findFooter(keyword);
        // The uploaded id becomes the footer value and detail data, and the desc is cleared.
        footer1.setValue(id);
        footer1.setDDesc("");
        if (footer1.getFieldName().contains(".")) {
            task.updateDetailData(footer1.getFieldName().split("\\.")[0],footer1.getFieldName().split("\\.")[1],0,id);
        }
        else{
            task.updateDetailData(footer1.getFieldName(),footer1.getFieldName(),0,id);
        }
        view.moveFooterUp(footer1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void downloadFile(long id) {
        // The second argument is true when the app package name contains "m18". The token is
        // derived from the attachment id.
        TransactionApi.fetchAttachment(id, view.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(id))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .doOnSubscribe(this::showDownloadingDialog)
                .doOnNext(this::dismissOnDownloadNext)
                .doOnError(this::dismissOnDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(response -> saveDownloadedFile(id,response), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }
    private void dismissOnDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void dismissOnDownloadNext(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void showDownloadingDialog(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading),disposable);
    }
    private void saveDownloadedFile(long id,Response<ResponseBody> response) throws Exception {
        // Reads the "filename" header. A missing or empty name falls back to a timestamp;
        // otherwise the id keeps the extension, so id 42 and "report.pdf" give "42.pdf".
        String header = response.headers().get("filename");
        String fn = header == null ? "" : URLDecoder.decode(header
                ,"UTF-8");
        if (TextUtils.isEmpty(fn)) fn = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        String savedName = fn.contains(".") ? id + fn.substring(fn.lastIndexOf(".")) : fn;
        ResponseBody body = response.body();
        if (body == null) throw new RxApiException(400,"ResponseBody is null");
        view.showFileDialog(FileSaver.save(view.getContext(),body.byteStream(),savedName));
    }

    @Override
    public void saveFooterLookup(AppSettingFooter footer) {
        // Opens a lookup for the footer, filtered by its first condition when one can be resolved.
        MenuItem footerPack = new MenuItem(footer.getFieldLabel(), footer.getFieldName() , footer.getLookupType() , footer.getLookupFormatId() );
        // The first condition filters by the value of its right field, taken from the detail list, the list or the customer
        if(footer.getConds() != null && !footer.getConds().isEmpty()){
            List<AppSettingFooter.conds> conds = footer.getConds();
            AppSettingFooter.conds conds1 = conds.get(0);
            StringBuilder filterBuilder = new StringBuilder();
            boolean getFromList = false;
            // A null value becomes the text "null", which counts as non-empty here, so only empty
            // values are skipped.
            for (AppSettingFooter footer1:task.getDetailList()){
                if (footer1.getFieldName() == null) continue;
                if (footer1.getFieldName().equals(conds1.getRightField())&& !String.valueOf(footer1.getValue()).isEmpty() ){
                    // With left field "cusId" and a right-field value of 7 the filter becomes
                    // "cusId=equal=7".
                    filterBuilder.append(conds1.getLeftField()).append("=equal=").append(footer1.getValue());
                    getFromList = true;
                    break;
                }
            }
            if (!getFromList) {
                for (AppSettingFooter footer1:task.getList()){
                    if (footer1.getFieldName() == null) continue;
                    if (footer1.getFieldName().equals(conds1.getRightField())&& !String.valueOf(footer1.getValue()).isEmpty() ){
                        filterBuilder.append(conds1.getLeftField()).append("=equal=").append(footer1.getValue());
                        getFromList = true;
                        break;
                    }
                }
            }
            // Falls back to the task's own customer id, but only when no footer matched, the id is
            // non-zero and the right field ends with ".cusId".
            if (!getFromList&&task.getCusId() != 0&&conds1.getRightField().endsWith(".cusId")){
                filterBuilder.append(conds1.getLeftField()).append("=equal=").append(task.getCusId());
            }
            String filterString = String.valueOf(filterBuilder);
            // With no match the lookup opens unfiltered.
            if (!filterString.isEmpty()) footerPack.setCondition(String.valueOf(filterBuilder));
        }
        view.handleRequest(footerPack);
    }


    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // Load is reported as done before sorting; the footers reach the view only at setFooters.
        view.onLoadFinished(true,"");
        // Sorts the detail list in place by ascending displaySeq. Collections.sort is stable, so
        // footers with equal values keep their order.
        Collections.sort(task.getDetailList(),(o1, o2) -> {
            if (o1.getDisplaySeq()>o2.getDisplaySeq()){
                return 1;
            }else if (o1.getDisplaySeq()<o2.getDisplaySeq()){
                return -1;
            }else{
                return 0;
            }
        });
        view.setFooters(task.getDetailList());
    }
    
    // A value "uri____fileName" is uploaded; with a third part that part is used as the field value
    public Observable<String> buildImageUpload(String fieldName, String json) {
        // "<uri>____<name>" uploads the file bytes and stores the server reply in the field.
        // "<uri>____<name>____<ref>" stores ref directly, with no upload, and this happens while
        // the task list is being built rather than on subscription. Any other value yields "".
        if (json.contains("____")) {
            String[] split1 = json.split("____");
            if (split1.length >= 3){
                task.getDataMap().put(fieldName,split1[2]);
                if (fieldName.contains(".")) {
                    task.updateDetailData(fieldName.split("\\.")[0],fieldName.split("\\.")[1],0,split1[2]);
                }else {
                    task.updateDetailData(fieldName,fieldName,0 ,split1[2]);
                }
                return Observable.just("");
            }
            byte[] bytes = new byte[0];
            if (split1[1] != null&&!split1[1].isEmpty()) {
                // An empty URI part uploads zero bytes under the given name.
                bytes = split1[0] != null&&!split1[0].isEmpty() ? FileOpenUtil.readBytesFromUri(view.getContext(), Uri.parse(split1[0])) : new byte[0];
                return HttpRequest.uploadFileText(bytes, split1[1])
                        .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                        .map(json2 -> saveDetailField(fieldName, json2));
            }
        }
        return Observable.just("");
    }

    /**
     * One observable per footer, in list order. A null desc becomes "null", which has no "____",
     * so that footer contributes a plain "".
     */
    public final List<Observable<String>> buildUploadTasks(List<AppSettingFooter> list) {
        List<Observable<String>> tasks = new ArrayList<>();
        for (AppSettingFooter footer:list){
            tasks.add(buildImageUpload(footer.getFieldName(),String.valueOf(footer.getDDesc())));
        }
        return tasks;
    }

    /**
     * Writes the upload reply into the field and returns "", so the upload stream still emits a
     * value for combineLatest.
     */
    private String saveDetailField(String fieldName, String json2) throws Exception {
        if (fieldName.contains(".")) {
            task.updateDetailData(fieldName.split("\\.")[0],fieldName.split("\\.")[1],0,json2);
        }else {
            task.updateDetailData(fieldName,fieldName,0,json2);
        }
        return "";
    }

    public final TaskListModel getSession() {
        return view.getActivityConfig(TaskListModel.class);
    }

    public List<AppSettingFooter> getUploadableFooters() {
        List<AppSettingFooter> uploadFileOrSignature = new ArrayList<>();
        for(AppSettingFooter footer: task.getDetailList()){
            // Keeps footers whose item type is 11 or 17, in detail-list order.
            if (footer.getItemType() == 11 || footer.getItemType() == 17){
                uploadFileOrSignature.add(footer);
            }
        }
        return uploadFileOrSignature;
    }
    
    private void showUploadingToast(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    private void submitSaveData(String json) throws Exception {
        // Parses the JSON from uploadEmbeddedImages into a map and submits it under the module id
        // and task code.
        Map map = JSON.parseObject(json, Map.class);
        HttpRequest.submitFormData(getSession().getCurrentModule().getId(), task.getCode(), map).compose(RxSchedulerTransformer.schedulerNewThreadToMain()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable e) {
                // Same offline handling as the upload-stage error handler in save.
                NetworkUtils.isOnline().subscribe(online -> {
                    if (online) view.showSnackBarText(e.getMessage());
                    handleSaved(online);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
            }

            // Without a connection the task is kept locally
            private void handleSaved(Boolean b) throws Exception {
                if (!b) {
                    task.setUpload(!task.getDetailDataJson().toJSONString().equals(savedJson));
                    cleanupStaleImages();
                    TaskStorage.saveTask(view.getContext(), JSON.toJSONString(task), getSession().getCurrentModule().getId(), task.getId());
                    TaskStorage.saveDetailJson(view.getContext(), task.getDetailDataJson().toJSONString(), getSession().getCurrentModule().getId(), task.getId());
                    savedJson = task.getDetailDataJson().toJSONString();
                    view.refreshFooters();
                }
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // A reply that carries error_msg shows that text and refreshes the upload flag,
                // but keeps the old snapshot, so the changes still count as unsaved.
                if (jsonObject != null && jsonObject.containsKey("error_msg")) {
                    view.showSnackBarText(jsonObject.getString("error_msg"));
                    task.setUpload(!task.getDetailDataJson().toJSONString().equals(savedJson));
                } else {
                    view.showSnackBarText(view.getString(R.string.m18base_message_save_success));
                    // On success the local copy is removed and the snapshot is updated.
                    TaskStorage.removeTask(view.getContext(), getSession().getCurrentModule().getId(), task.getId());
                    savedJson = task.getDetailDataJson().toJSONString();
                    view.refreshFooters();
                }
            }
        });
    }

    /**
     * Deletes temp images of this task whose name contains "<fieldName>_" for a footer with an
     * empty desc. For example, "sign_1.png" is deleted when footer "sign" has no desc. Because
     * contains is used, "mysign_1.png" also matches footer "sign".
     */
    public final void cleanupStaleImages() {
        List<String> allTempImages = TaskStorage.listTempImages(view.getContext(), getSession().getCurrentModule().getId(), task.getId());
        if (allTempImages.isEmpty()) return;
        for (String tempImage : allTempImages) {
            for (AppSettingFooter footer : task.getDetailList()) {
                if (tempImage.contains(footer.getFieldName() + "_")&&footer.getdDesc().isEmpty()) {
                    TaskStorage.deleteTempImage(view.getContext(), getSession().getCurrentModule().getId(), task.getId(), tempImage);
                }
            }
        }
    }

    // Uploads the images referenced in the detail JSON and replaces their keys with the uploaded references
    private ObservableSource<String> uploadEmbeddedImages(String json) throws Exception {
        // A one-element array lets the map lambdas replace the shared string in turn; the final
        // text is read only after every upload has emitted.
        final String[] jsonarr = {task.getDetailDataJson().toJSONString()};
        List<Observable<Boolean>> tasks = new ArrayList<>();
        HashMap<String, String> imgMap = task.getImgMap();
        if(!imgMap.isEmpty()){
            for (String key:imgMap.keySet()){
                // Only images whose key still appears in the current JSON are uploaded. The map
                // value is the file name used for the upload.
                if (jsonarr[0].contains(key)){
                    if (key.contains("____")){
                        String[] key_array = key.split("____");
                        // For "<uri>____<name>" keys only the URI part is read, and the whole key
                        // is replaced by the server's reply.
                        byte[] bytes = FileOpenUtil.readBytesFromUri(view.getContext(), Uri.parse(key_array[0]));
                        // Unreadable files are skipped, so their keys stay unchanged in the
                        // submitted JSON.
                        if(bytes != null){
                            tasks.add(HttpRequest.uploadFileText(bytes, imgMap.get(key))
                                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                                    .map(newimage -> replaceWithUploadedPath(jsonarr, key, newimage)));
                        }
                    }else {
                    // A plain key is itself the URI. It is replaced by a server image URL built
                    // from the returned code.
                    byte[] bytes = FileOpenUtil.readBytesFromUri(view.getContext(), Uri.parse(key));
                    if(bytes != null){
                        tasks.add(HttpRequest.uploadFileText(bytes, imgMap.get(key))
                                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                                .map(newimage -> replaceWithServerUrl(jsonarr, key, newimage)));
                        }
                    }
                }
            }
        }else{
            return Observable.just(jsonarr[0]);
        }
        
        // Every matching file was unreadable, or no key appeared in the JSON, so the text goes on
        // unchanged.
        if (tasks.isEmpty()) return Observable.just(jsonarr[0]);
        return Observable.combineLatest(tasks, objects -> true).map(aBoolean -> returnUpdatedJson(jsonarr, aBoolean));
    }

    private static Boolean replaceWithUploadedPath(String[] jsonarr, String key, String newimage) throws Exception {
        jsonarr[0] = jsonarr[0].replace(key,newimage);
        return true;
    }

    private static Boolean replaceWithServerUrl(String[] jsonarr, String key, String newimage) throws Exception {
        // For returned code "abc" the key becomes the server URL followed by
        // "jsf/imageServlet?thumbnail=false&code=abc".
        jsonarr[0] = jsonarr[0].replace(key, ServerUtil.getServerUrl() + "jsf/imageServlet?thumbnail=false&code=" + newimage);
        return true;
    }

    /**
     * The Boolean from combineLatest only marks that every upload finished; the output is the
     * rewritten JSON.
     */
    private static String returnUpdatedJson(String[] jsonarr, Boolean aBoolean) throws Exception {
        return jsonarr[0];
    }
}
