/*
 * Shows one document attachment. On resume it looks for a cached copy stored under the file id
 * plus the name's extension; if there is none, it downloads the file, writes the body into the
 * download folder and passes the file to the view's pdf or image viewer. The fields localFile,
 * fileName and downloadDisposable are set along this download path, and openFile and share read
 * them, doing nothing until localFile is set. Separately, loadExtraViews fetches label/value
 * records and turns each into a read-only field row for the view.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18common.model.DocRadar;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class FileDownloadPresenter implements DocRadarDetailPresenter {

    public final DocRadarDetailView view;

    public final DocRadar fileInfo;

    /**
     * Null until a cached file is found or saveFile writes one; openFile and share check it before
     * use.
     */
    public File localFile;
    public List<View> previewViews = new ArrayList<>();

    /**
     * Set only by saveFile from the response's "filename" header. It stays null when the file came
     * from the cache, so share then sends localFile under its id-based name.
     */
    public String fileName;

    /**
     * The running download. loadFile disposes a live one before starting another, and both
     * saveFile and the error consumer set it back to null.
     */
    public Disposable downloadDisposable;

    public FileDownloadPresenter(DocRadarDetailView view, DocRadar fileInfo) {
        this.view = view;
        this.fileInfo = fileInfo;
    }

    @Override
    public void onViewResume() {
        // The cache name is file id plus the display name's last extension, e.g. id 42 and
        // "report.v2.pdf" give "42.pdf". A display name with no dot is used as it is, as
        // saveFile stores it.
        File cached = FileOpenUtil.getDownloadFile(view.getContext(), storedName(fileInfo.getFileName()));
        if (cached.exists()) {
            localFile = cached;
            showLocalFile();
        } else {
            loadFile();
        }
    }

    @Override
    public String getFileSize() {
        // No unit conversion is done: a size of 120 is shown as "120KB".
        return fileInfo.getFileSize() + "KB";
    }

    @Override
    public String getFileName() {
        return fileInfo.getFileName();
    }

    @Override
    public String getUploadTime() {
        return fileInfo.getFileDate();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadExtraViews() {

        String moduleName = fileInfo.getModuleName();
        long tranId = fileInfo.getTranId();
        String tranCode = fileInfo.getTranCode();
        String fileName = fileInfo.getFileName();
        String fileDate = fileInfo.getFileDate();

        try {
            // URLEncoder uses form encoding, where a space becomes "+"; replacing that with "%20"
            // gives URL-style escapes, so "Q1 report" becomes "Q1%20report". If encoding throws,
            // values encoded so far are kept and the rest are sent unencoded.
            moduleName = URLEncoder.encode(moduleName, "UTF-8").replace("+", "%20");
            fileName = URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
            tranCode = URLEncoder.encode(tranCode, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // A successful result goes to buildPreviewViews, and any error only shows its message in a
        // snackbar.
        HttpRequest.fetchPagedRecords(moduleName, tranId, tranCode, fileName, fileDate, fileInfo.getFileSize())
                .compose(Schedulers2.io())
                .compose(Schedulers2.main())
                .subscribe(this::buildPreviewViews, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });

    }

    @Override
    public void share() {
        // When a header name is known, copyFileToShare receives the stored name and the original
        // name, and the share file looked up by that original name is the one sent.
        if (localFile != null && fileName != null && !fileName.isEmpty()) {
            FileOpenUtil.copyFileToShare(view.getContext(), localFile.getName(), fileName);
            FileOpenUtil.shareFile(view.getContext(),
                    FileOpenUtil.getShareFile(view.getContext(), fileName));
        }else if(localFile != null){
            FileOpenUtil.shareFile(view.getContext(), localFile);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public String getRelatedRecord() {
        return fileInfo.getTranCode();
    }

    @Override
    public String getSourceModule() {
        return fileInfo.getModuleName();
    }

    @Override
    public void openFile() {
        if (localFile != null) {
            FileOpenUtil.openFile(view.getContext(), localFile);
        }
    }

    @Override
    public String getSourceType() {
        return "";
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadFile() {

        File cached = FileOpenUtil.getDownloadFile(view.getContext(), storedName(fileInfo.getFileName()));
        // The cache is checked again here so that a direct call also reuses an existing file and
        // skips the network.
        if (!cached.exists()) {
            // Disposing a live download first means only one request at a time writes the cache
            // file.
            if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
                downloadDisposable.dispose();
            }
                // The second argument is true when the app's package name contains "m18", and the
                // token is built from the same file id. doOnSubscribe shows the loading text.
                // Success and error each hide it, and doFinally hides it again.
                downloadDisposable = TransactionApi.fetchAttachment(fileInfo.getFileId(), view.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(fileInfo.getFileId()))
                    .compose(Schedulers2.io())
                    .compose(Schedulers2.main())
                    .doOnSubscribe(this::showProgress)
                    .doOnNext(this::onDownloadResponse)
                    .doOnError(this::onDownloadError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::saveFile, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Clearing the field lets the next loadFile start without disposing a
                            // stream that has already ended.
                            downloadDisposable = null;
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            localFile = cached;
            showLocalFile();
        }
    }

    // With id 42, "Q1 report.xlsx" is stored as "42.xlsx"; a name without a dot is used unchanged.
    private String storedName(String name) {
        return name.contains(".") ? fileInfo.getFileId() + name.substring(name.lastIndexOf(".")) : name;
    }

    // The viewer is chosen from fileInfo's name (not the downloaded header name), in any case:
    // only pdf and image files open here. Any other file is left unopened.
    private void showLocalFile() {
        String name = fileInfo.getFileName().toLowerCase(Locale.ROOT);
        if(name.endsWith(".pdf")){
            view.showPdf(localFile);
        }
        else if(name.endsWith(".jpg") || name.endsWith(".png") || name.endsWith(".jpeg")
                || name.endsWith(".gif")){
            view.showImage(localFile);
        }
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(com.zaldator.m18common.R.string.m18base_downloading), disposable);
    }

    private void onDownloadResponse(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void saveFile(Response<ResponseBody> response) throws Exception {
        // The header value is URL-decoded, and File.getName() then drops any directory part, so
        // "docs%2Fa.pdf" becomes "a.pdf". If the header is missing, decoding throws, and the
        // exception reaches the error consumer.
        String filename = new File(URLDecoder.decode(response.headers().get("filename"), "UTF-8")).getName();
        // the original name is kept for sharing, the file itself is stored under the file id
        fileName = filename;
        filename = storedName(filename);
        // The check runs after storedName has been computed. An empty header name is replaced by
        // the current time only for the share name.
        if (TextUtils.isEmpty(fileName)) {
            fileName = com.zaldator.m18mobile.DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            // A missing body becomes an RxApiException with code 400, which the error consumer
            // shows as a snackbar message.
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }


        // The file is written to the parent folder of the cache path, so it lands where
        // onViewResume and loadFile look for it.
        localFile = StorageUtils.writeStreamToFile(FileOpenUtil.getDownloadFile(view.getContext(), filename).getParentFile(),
                responseBody.byteStream(), filename);
        showLocalFile();
        downloadDisposable = null;
    }

    private void buildPreviewViews(JSONObject json) throws Exception {
        // Expects {"data":[{"showLabel":…,"showValue":…}]}. A missing or empty array leaves
        // previewViews and the view unchanged.
        if (json.containsKey("data")) {
            JSONArray data = json.getJSONArray("data");
            if (data != null && !data.isEmpty()) {
                // A fresh list replaces the earlier rows instead of adding to them when this runs
                // again.
                previewViews = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    CharTextFieldHorizontal horizontal = new CharTextFieldHorizontal(view.getContext());
                    horizontal.setFieldRight(FieldRight.READ_ONLY);
                    if (object.containsKey("showLabel")) {
                        String label = object.getString("showLabel");
                        // An empty label hides the label part. Otherwise the row gets left padding
                        // 16 and right padding 8 before the label is set.
                        if (label.isEmpty()) {
                            horizontal.hideLabel();
                        } else {
                            horizontal.setPadding(16, 0, 8, 0);
                            horizontal.setLabel(label);
                        }
                    }
                    if (object.containsKey("showValue")) {
                        horizontal.setValue(object.getString("showValue"));
                    }
                    previewViews.add(horizontal);
                }
                view.showExtraViews(previewViews);
            }
        }
    }
}
