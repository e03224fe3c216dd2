/*
 * Runs a barcode-capture screen for one group of scanned rows. It holds that group, the group's
 * barcode format, the header footers and the per-row input footers built from that format.
 * restoreState must run before the other methods, because it sets group, barcodeFormat and both
 * footer lists, and uploadGroup, addBarcodes and propagateFieldValue all read them. Scans go
 * through addBarcodes, which parses or looks up each code, builds a row and merges it into a
 * group. Header edits go through propagateFieldValue into the group's header data and into its
 * rows. Uploads send the group, put the server's result groups in its place in the shared
 * WmsDataCaptureConfig group list, and report back through the WmsPresenter view, which also
 * supplies strings, context and that config.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsBarCode;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsProLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsUploadResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Works on one WmsGroup of WmsDataCaptureConfig's group list at a time. position and group must stay in
 * step, and the footers are rebuilt from barcodeFormat in restoreState.
 */
public class WmsScanPresenter implements IWmsScanPresenter {

    /**
     * Every UI call, string resource and context used here comes from this view, and so does the
     * shared capture config that getScanSettings fetches on each call.
     */
    public final WmsPresenter view;
    /**
     * Index of group in getScanSettings().getGroups(); uploads recompute it because they
     * reorder that list.
     */
    public int position;
    /**
     * Every row edit, header value and upload acts on this group. uploadGroup and uploadAsDraft
     * replace it with a failed result group, and smart-mode scans replace it with whichever group
     * received the row.
     */
    public WmsGroup group;
    /**
     * Holds the patterns of the format's basic fields, which are header values shared by all rows.
     * findFooterByName, refreshFooterValues and the fieldRight updates after uploads search or
     * walk only this list.
     */
    public List<AppSettingFooter> basicFooters;
    /**
     * Holds the patterns of the format's per-row input fields. applyLookupValue looks up a row's
     * product field name in this list by exact name.
     */
    public List<AppSettingFooter> inputFooters;
    /**
     * restoreState assigns the result of clone() on the config's format. The smart-mode scan path
     * later assigns the config's format object directly, without calling clone.
     */
    public BarcodeFormat barcodeFormat;
    /**
     * Loaded from the saved-state key manualInputMethod, defaulting to false. Only isManualInput
     * reads it.
     */
    public boolean manualInput;
    /**
     * onInputScanned dereferences this without a null check. setCurrentFooter or setSelectedFooter
     * must therefore have run before a scanned value arrives.
     */
    public AppSettingFooter selectedFooter;

    public WmsScanPresenter(WmsPresenter view) {
        this.view = view;
    }

    @Override
    public List<WmsData> getWmsDataList() {
        return group.getWmsData();
    }

    @Override
    public boolean isGroupNew() {
        return group.getStatus() == WmsGroup.Status.NIL;
    }

    /**
     * Returns null when the format has no quantity field.
     */
    @Override
    public AppSettingFooter getDataConfig() {
        if (this.barcodeFormat.getQtyField() != null) {
            return this.barcodeFormat.getQtyField().getPattern();
        }

        return null;
    }

    @Override
    public int getGroupIndex() {
        return position;
    }

    /**
     * Sends the current group as a normal, non-draft upload. A format whose action is saveDraft is
     * handed to uploadAsDraft instead, and tDate is then never written to the group.
     */
    @SuppressLint("checkResult")
    @Override
    public void uploadGroup(String tDate, LookupResult selBe) {

        if ("saveDraft".equals(barcodeFormat.getAction())) {
            uploadAsDraft(selBe);
            return;
        }
        // refreshProLookup sets PROFAIL when a row's product is not in the source transaction's
        // product list. Such a group is refused here before anything is built or sent.
        if (group.getStatus() == WmsGroup.Status.PROFAIL) {
            Toast.makeText(view.getContext(), "Please check the scan data", Toast.LENGTH_SHORT).show();
            return;
        }
        group.setTDate(tDate);
        // Only the capture mode "smart" counts as PDA for the upload call. Every other mode,
        // including basic, sends false.
        final boolean isPDA = getScanSettings().getCaptureMode().equals("smart");

        // The helpers take a list, so the single current group is wrapped in one. The same list
        // object is later removed from the config's groups.
        List<WmsGroup> groups = new ArrayList<>();
        groups.add(group);

        boolean notFillQty = getScanSettings().isNotFillQty();
        boolean dependOnProUnit = getScanSettings().isDependOnProUnit();
        // The payload is built before the row checks below. If a check fails, this payload is
        // simply never sent.
        List<Map<String, Object>> wmsParams = WmsBarcodeHelper.buildUploadPayload(groups, selBe, false, notFillQty, dependOnProUnit);
        String message = "";
        // Each row is checked on its raw data keys by substring. A product needs a key containing
        // .proId whose value is neither "0" nor empty. A unit needs a key containing .unitId whose
        // value is not "0". A quantity needs a key containing qty whose value is not "0.0". For
        // example, {"a.proId":12, "a.unitId":0, "qty":2.0} passes the product and quantity checks
        // but fails the unit check.
        for (WmsData wmsData : group.getWmsData()) {
            boolean isCheckQty = false;
            boolean isCheckPro = false;
            boolean isCheckUnit = false;
            HashMap<String, Object> data = wmsData.getData();
            for (String key : data.keySet()) {
                if (key.contains(".proId") &&
                        !String.valueOf(data.get(key)).equals("0") &&
                        !String.valueOf(data.get(key)).isEmpty()) {
                    isCheckPro = true;
                }
                if (key.contains(".unitId") &&
                        !String.valueOf(data.get(key)).equals("0")) {
                    isCheckUnit = true;
                }
                if (key.contains("qty") &&
                        !String.valueOf(data.get(key)).equals("0.0")) {
                    isCheckQty = true;
                }
            }

            // Each row reports only its first missing item, checked in the order product, unit,
            // quantity. The continue statements also skip the message reset at the end of the
            // loop.
            if (!isCheckPro) {
                wmsData.setMessage(view.getString(R.string.m18erptrdg_remark_empty) + ":" + view.getString(R.string.m18erptrdg_button_product));
                message += wmsData.getMessage() + "\n";
                continue;
            }
            if (!isCheckUnit) {
                wmsData.setMessage(view.getString(R.string.m18erptrdg_remark_empty) + ":" + view.getString(R.string.m18erptrdg_adapter_button_unit));
                message += wmsData.getMessage() + "\n";
                continue;
            }
            if (!isCheckQty) {
                wmsData.setMessage(view.getString(R.string.m18erptrdg_remark_empty) + ":" + view.getString(R.string.m18erptrdg_adapter_button_qty));
                message += wmsData.getMessage() + "\n";
                continue;
            }

            // A row that passes all three checks has any message left from an earlier attempt
            // cleared.
            wmsData.setMessage("");
        }


        // If any row failed, the whole group becomes FAIL with a fresh update time and a generic
        // failure message. Every row message, one per line, goes to onUploadResult, and no request
        // is made.
        if (!message.isEmpty()) {
            group.setStatus(WmsGroup.Status.FAIL);
            String updateTime = DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss");
            group.setUpdateTime(updateTime);
            group.setMessage(ResourceHelper.getString(R.string.m18erptrdg_message_upload_fail));
            this.view.onUploadResult(false, group.isDraft(), selBe, message);
            return;
        }

        // The raw response is normalized and parsed into WmsUploadResult objects.
        // splitUploadResults then turns them back into groups, which the next step puts in place
        // of the sent group.
        WmsApi.uploadData(wmsParams, isPDA)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(jsonArray -> {
                    List<WmsUploadResult> result = JSON.parseArray(WmsBarcodeHelper.normalizeUploadErrors(jsonArray), WmsUploadResult.class);
                    return WmsBarcodeHelper.splitUploadResults(view.getContext(), selBe, groups, result, getScanSettings().getCaptureMode().equals("smart"), getScanSettings().isRemoveUploaded());
                })
                .map(resultGroups -> {
                    // success stays true only if no result group is FAIL. When several groups
                    // failed, the last one in the list becomes failGroup.
                    boolean success = true;
                    WmsGroup failGroup = null;
                    for (WmsGroup g : resultGroups) {
                        if (g.getStatus() == WmsGroup.Status.FAIL) {
                            failGroup = g;
                            success = false;
                        }
                    }
                    // The product lookup list is read from the old group before that group leaves
                    // the list, so the failed result group can carry it on.
                    List<WmsProLookupResult> tempWmsProLookupResults = group.getWmsProLookupResults();

                    // The sent group is removed and all result groups are inserted at index 0.
                    // This shifts the index of every other group, which is why position is
                    // recomputed below.
                    getScanSettings().getGroups().removeAll(groups);
                    getScanSettings().getGroups().addAll(0, resultGroups);

                    String failMessage = "";
                    // On failure the presenter switches to the failed result group, takes its new
                    // index as position, and collects only its non-empty row messages, one per
                    // line.
                    if (!success) {
                        position = getScanSettings().getGroups().indexOf(failGroup);
                        group = failGroup;
                        failGroup.setWmsProLookupResults(tempWmsProLookupResults);
                        for (WmsData wmsData : failGroup.getWmsData()) {
                            if (wmsData.getMessage() != null && !wmsData.getMessage().isEmpty()) {
                                failMessage += wmsData.getMessage() + "\n";
                            }
                        }
                    }

                    // With exactly one successful result group, the object still held in group
                    // takes that result's status. On failure, group already points at failGroup.
                    if (resultGroups.size() == 1 && success) {
                        group.setStatus(resultGroups.get(0).getStatus());
                    }

                    view.onUploadResult(success, group.isDraft(), selBe, failMessage);
                    // After a success, every header footer gets fieldRight 1. restoreState gives
                    // the same value to the footers of a TICK group.
                    if (success) {
                        for (AppSettingFooter footer : basicFooters) {
                            footer.setFieldRight(1);
                        }
                    }
                    return success;
                })
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_uploading)))
                .doOnNext(aBoolean -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(result -> reloadWmsData(view.getContext()), new ErrorConsumer() {
                    // Errors from the request, the parsing or either map step end up here as a
                    // snack bar. reloadWmsData runs only when the chain emits a value, which
                    // happens for both success and server-side failure.
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Unlike setSelectedFooter, this also tells the view to start scan input through onScanInput.
     */
    @Override
    public void setCurrentFooter(AppSettingFooter footer) {
        this.selectedFooter = footer;
        view.onScanInput();
    }

    @Override
    public void setSelectedFooter(AppSettingFooter footer) {
        this.selectedFooter = footer;
    }

    /**
     * Flags every row whose product code is missing from the group's product lookup list. Rows are
     * checked only if their data has a key containing proId. The row's proCode is compared with
     * each result's stCode. A match clears the row message, unless the group is TICK or DRAFT.
     * Reaching the last index without a match sets the not-belong message and PROFAIL on the
     * group. For example, codes [A, B] and row code C miss at j=0 and at j=1, the last index, so
     * the group becomes PROFAIL. An empty lookup list flags nothing.
     */
    public void refreshProLookup() {
        List<WmsProLookupResult> tempWmsProLookupResults = this.group.getWmsProLookupResults();
        List<WmsData> wmsData = this.group.getWmsData();
        boolean error = false;
        for (int i = 0; i < wmsData.size(); i++) {
            for (String key : wmsData.get(i).getData().keySet()) {
                if (key.contains("proId")) {
                    for (int j = 0; j < tempWmsProLookupResults.size(); j++) {
                        if (wmsData.get(i).getProCode().equals(tempWmsProLookupResults.get(j).getStCode())) {
                            if (this.group.getStatus() != WmsGroup.Status.TICK && this.group.getStatus() != WmsGroup.Status.DRAFT) {
                                wmsData.get(i).setMessage("");
                            }
                            break;
                        } else {
                            if (j == tempWmsProLookupResults.size() - 1) {
                                wmsData.get(i).setMessage(view.getString(R.string.m18erptrdg_message_product_not_belong_to_source_transaction));
                                this.group.setMessage(view.getString(R.string.m18erptrdg_message_exist_invalid_data_need_to_correct));
                                this.group.setStatus(WmsGroup.Status.PROFAIL);
                                error = true;
                            }
                        }
                    }
                }
            }
        }
        // If no row failed, a group that is not TICK or DRAFT goes back to NIL. This lifts a
        // PROFAIL left by an earlier run.
        if (!error && this.group.getStatus() != WmsGroup.Status.TICK && this.group.getStatus() != WmsGroup.Status.DRAFT) {
            this.group.setStatus(WmsGroup.Status.NIL);
        }
        view.notifyDataChanged();
        view.refreshViews();
    }

    /**
     * Matches field names exactly, searching only the header footers, and returns null when
     * nothing matches.
     */
    @Override
    public AppSettingFooter findFooterByName(String footerName) {
        for (AppSettingFooter footer : basicFooters) {
            if (footer.getFieldName().equals(footerName)) {
                return footer;
            }
        }

        return null;
    }

    /**
     * Does the same exact-name search over the per-row input footers.
     */
    public AppSettingFooter findInputFooterByName(String footerName) {
        for (AppSettingFooter footer : inputFooters) {
            if (footer.getFieldName().equals(footerName)) {
                return footer;
            }
        }

        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadImage(String footerName, Content content, String cropImagePath) {
        // The length of content.getName() must stay below 200. Otherwise only the too-long error is
        // shown, and no bytes are read or sent.
        if (content.getName().length() < 200) {
            // A non-empty crop path is read in preference to the content's URI.
            byte[] fileBytes;
            if (cropImagePath != null && !cropImagePath.isEmpty()) {
                fileBytes = FileOpenUtil.readFileBytes(cropImagePath);
            } else {
                fileBytes = FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
            }
            HttpRequest
                    .uploadFileId(fileBytes, content.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_uploading)))
                    .doOnNext(id -> view.hideLoading())
                    .doOnError(throwable -> view.hideLoading())
                    .doFinally(view::hideLoading)
                    .subscribe(id -> {
                        // The id returned by uploadFileId becomes the footer's value with an empty
                        // description. The field is then redrawn.
                        AppSettingFooter footer = findFooterByName(footerName);
                        setFooterValue(footer, id, "");
                        view.updateField(footer);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            view.showSnackBarText(e.getMessage());
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadFile(String footerName, Content content, String cropImagePath) {
        // Here the bytes are read before the file name length is checked. The crop path is again
        // preferred over the URI.
        byte[] fileBytes;
        if (cropImagePath != null && !cropImagePath.isEmpty()) {
            fileBytes = FileOpenUtil.readFileBytes(cropImagePath);
        } else {
            fileBytes = FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
        }
        if (content.getName().length() < 200) {
            // Before the upload, the server settings are fetched as ImageCriteria and checked by
            // ImageUtil.checkImage against the file's name and size.
            HttpRequest.fetchOrderedSettings()
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .map(jsonObject -> {
                        final ImageCriteria criteria = JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                        // imgMaxSizeSetup is copied from the raw JSON onto the criteria as its own
                        // step, after the general parse.
                        if (jsonObject.containsKey("imgMaxSizeSetup")) {
                            JSONObject sizeSetup = jsonObject.getJSONObject("imgMaxSizeSetup");
                            criteria.setImgMaxSizeSetup(sizeSetup);
                        }
                        return ImageUtil.checkImage(view.getContext(), criteria, content.getName(), content.size);
                    })
                    .subscribe(message -> {
                        // A non-empty message from checkImage is shown and the file is not
                        // uploaded. A null or empty message lets the upload go ahead.
                        if (message != null && !message.isEmpty()) {
                            view.showSnackBarText(message);
                        } else {
                            HttpRequest
                                    .uploadFileText(fileBytes, content.getName())
                                    .compose(view.getLifecycleBinder().createTransformer())
                                    .compose(Schedulers2.applySchedulers())
                                    .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_uploading)))
                                    .doOnNext(text -> view.hideLoading())
                                    .doOnError(throwable -> view.hideLoading())
                                    .doFinally(view::hideLoading)
                                    .subscribe(text -> {
                                        // uploadFileText's result is stored as both the footer's
                                        // value and its description.
                                        AppSettingFooter footer = findFooterByName(footerName);
                                        setFooterValue(footer, text, text);
                                        view.updateField(footer);
                                    }, new ErrorConsumer() {
                                        @Override
                                        public void onError(Throwable e) {
                                            view.showSnackBarText(e.getMessage());
                                        }
                                    });
                        }
                    }, new ErrorConsumer() {
                        // These helpers are used only by the fallback in onError below. If
                        // fetching or checking the settings fails, the file is uploaded anyway
                        // without the check, with the same loading, hiding and footer steps as the
                        // main path.
                        private void onStart(Disposable disposable) throws Exception {
                            view.showLoadingMessage(view.getString(R.string.m18base_uploading));
                        }

                        private void onDone(String text) throws Exception {
                            view.hideLoading();
                        }

                        private void onFail(Throwable throwable) throws Exception {
                            view.hideLoading();
                        }

                        private void applyFooter(String footerName, String text) throws Exception {
                            AppSettingFooter footer = findFooterByName(footerName);
                            setFooterValue(footer, text, text);
                            view.updateField(footer);
                        }

                        @Override
                        public void onError(Throwable e) {
                            HttpRequest
                                    .uploadFileText(fileBytes, content.getName())
                                    .compose(view.getLifecycleBinder().createTransformer())
                                    .compose(Schedulers2.applySchedulers())
                                    .doOnSubscribe(disposable -> onStart(disposable))
                                    .doOnNext(text -> onDone(text))
                                    .doOnError(throwable -> onFail(throwable))
                                    .doFinally(view::hideLoading)
                                    .subscribe(text -> applyFooter(footerName, text), new ErrorConsumer() {
                                        @Override
                                        public void onError(Throwable throwable) {
                                            view.showSnackBarText(throwable.getMessage());
                                        }
                                    });
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @Override
    public List<AppSettingFooter> getFooterFields() {
        return basicFooters;
    }

    /**
     * Puts desc into both description slots, so desc must not be null. The value goes first into
     * the group's header data and matching rows through propagateFieldValue, then onto this
     * footer. refreshFooterValues then rebuilds every header footer from the group data.
     */
    @Override
    public void setFooterValue(AppSettingFooter footer, Object value, CharSequence desc) {
        propagateFieldValue(footer.getFieldName(), value, desc.toString(), desc.toString());
        applyFooterDesc(footer, value, desc.toString(), desc.toString());
        refreshFooterValues();
    }

    @Override
    public boolean canUpload() {
        // An uploaded (TICK) group is not sent again.
        return group.getStatus() != WmsGroup.Status.TICK;
    }

    @Override
    public boolean isManualInput() {
        return manualInput;
    }

    @SuppressLint("CheckResult")
    @Override
    public void downloadFile(String path) {
        // Downloads the file stored under this code and saves it under the name given in the
        // Content-Disposition header. The loading message stays up for the life of the request.
        HttpRequest
                .fetchRawByCode(path)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_downloading)))
                .doOnNext(response -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(response -> saveDownloadedFileByDisposition(response), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Used by exportData. The name comes from a header called filename and is cut to its last path
     * part. The current time text is used when the header is missing or the name comes out empty.
     * A null body raises RxApiException with code 400, which the subscriber's error handler shows.
     */
    private void saveDownloadedFile(Response response) throws Exception {
        String fileName = baseName(response.headers().get("filename"));
        if (TextUtils.isEmpty(fileName)) {
            fileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }

        ResponseBody body = (ResponseBody) response.body();
        if (body != null) {
            File path = FileSaver.save(
                    view.getContext(),
                    body.byteStream(),
                    fileName
            );

            view.showFileDialog(path);
        } else {
            throw new RxApiException(400, "ResponseBody is null");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void exportData(long reportId) {
        // The second argument is true when the app's package name contains m18. The token is built
        // from the same reportId.
        TransactionApi.fetchAttachment(
                reportId,
                view.getContext().getPackageName().contains("m18"),
                AppUtils.buildFileToken(reportId)
        )
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_downloading)))
                .doOnNext(response -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(response -> saveDownloadedFile(response), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private void saveDownloadedFileByDisposition(Response response) throws Exception {
        String disposition = response.headers().get("Content-Disposition");
        // The timestamp name is used when no Content-Disposition header is present.
        String fileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");

        if (disposition != null) {
            disposition = URLDecoder.decode(disposition, "UTF-8");
            // The file name is the text between the first double quote (char 34) and the last
            // character, read after URL-decoding. Example: attachment; filename="a%20b.pdf"
            // decodes to attachment; filename="a b.pdf" and yields a b.pdf. With no quote, the text
            // after '=' is used.
            fileName = baseName(HttpUtils.dispositionFileName(disposition));
            // A parsed name that baseName reduces to empty, such as "..", also falls back to the
            // timestamp.
            if (TextUtils.isEmpty(fileName)) {
                fileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
            }
        }

        ResponseBody body = (ResponseBody) response.body();
        if (body != null) {
            File path = FileSaver.save(
                    view.getContext(),
                    body.byteStream(),
                    fileName
            );

            view.showFileDialog(path);
        } else {
            throw new RxApiException(400, "ResponseBody is null");
        }
    }

    /**
     * Keeps only the text after the last forward or back slash, so either path style is cut. It
     * returns null for null, and an empty string for "." or "..".
     */
    private static String baseName(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Example: "a/b\\c.pdf" has '/' at index 1 and '\\' at index 3. The maximum is 3, and
        // substring(4) gives "c.pdf". With no separator the maximum is -1, and the whole name is
        // kept.
        int separator = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        String name = fileName.substring(separator + 1);
        if (name.equals(".") || name.equals("..")) {
            return "";
        }
        return name;
    }

    @SuppressLint("CheckResult")
    public void loadProLookup(long beId, String filterStr, List<Long> stIds) {
        StringBuilder req = new StringBuilder();
        // A beId of 0 or less is left out, and the query then begins with &quickSearchStr.
        if (beId > 0) {
            req.append("beId=").append(beId);
        }
        req.append("&quickSearchStr=")
                .append(UrlEncoder.encode(filterStr))
                .append("&fieldDesc=true")
                .append("&lookupField=true");

        // The condition is the fixed text hId=in=0,0 and does not use stIds. The stIds filter is
        // applied to the response instead.
        StringBuilder conds = new StringBuilder("hId=in=").append(0).append(",").append(0);

        ApiClient.lookup("trdgpro", req.append("&conds=").append(conds).append("&resultFields=").append("hId").append(";").append("beId").append(";").append("barCode").toString())
                .compose(Schedulers2.applySchedulers())
                .map(sr -> {
                    // The response is reparsed with OrderedField so formatFieldDesc keeps its key
                    // order when SearchBean.parseArray maps the values into WmsProLookupResult
                    // objects.
                    Map<String, Object> map = JSON.parseObject(sr.toJSONString(), LinkedHashMap.class, Feature.OrderedField);

                    List<WmsProLookupResult> list = SearchBean.parseArray(
                            (JSONArray) map.get("values"),
                            JSON.parseObject(
                                    JSON.toJSONString(map.get("formatFieldDesc")),
                                    new TypeReference<LinkedHashMap<String, String>>() {
                                    }
                            ),
                            WmsProLookupResult.class
                    );

                    List<WmsProLookupResult> tempLists = new ArrayList<>();
                    // A non-empty stIds keeps only the results whose stId it contains. An empty
                    // stIds keeps the whole list.
                    if (stIds.size() > 0) {
                        for (WmsProLookupResult result : list) {
                            if (stIds.contains(result.getStId())) {
                                tempLists.add(result);
                            }
                        }
                        return tempLists;
                    }
                    return list;
                })
                .subscribe(list -> {
                    // The filtered list replaces the group's product lookup list, and
                    // refreshProLookup then checks every row against it again.
                    group.setWmsProLookupResults(list);
                    refreshProLookup();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Lookup failures are only printed and leave the group's lookup list
                        // unchanged.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void selectAll(boolean isCheck) {
        if (!CollectionUtils.isEmpty(group.getWmsData())) {
            for (WmsData wmsData : group.getWmsData()) {
                wmsData.setChecked(isCheck);
            }
        }
    }

    /**
     * Returns true for a group with no rows, since no row is unchecked.
     */
    @Override
    public boolean isAllSelected() {
        for (WmsData wmsData : group.getWmsData()) {
            if (!wmsData.isChecked()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Removes checked rows through the iterator so the list can be changed during the loop. The
     * config's unique-code registry for the group's target module releases only the row's non-QR
     * entries (isQrCode 0).
     */
    @Override
    public void deleteSelected() {
        if (!CollectionUtils.isEmpty(group.getWmsData())) {
            for (Iterator<WmsData> iterator = group.getWmsData().iterator(); iterator.hasNext(); ) {
                WmsData wmsData = iterator.next();
                if (wmsData.isChecked()) {
                    for (UniqueCodeInfo uniqueCodeInfo : wmsData.getUniqueCodeInfoList()) {
                        if (uniqueCodeInfo.getIsQrCode() == 0) {
                            getScanSettings().removeUniqueCode(group.getTarModule(), uniqueCodeInfo.getUniqueCode());
                        }
                    }

                    iterator.remove();
                }
            }
        }

        // The shared config is reloaded after the rows change.
        reloadWmsData(view.getContext());
    }

    /**
     * Returns null for any index outside the list, including a negative one.
     */
    public final WmsGroup getGroupAt(int position) {
        List<WmsGroup> groups = getScanSettings().getGroups();
        if (position >= 0 && position < groups.size()) {
            return groups.get(position);
        }
        return null;
    }

    /**
     * Processes scanned strings in one of two ways. In basic capture mode each scan is added to
     * the current group using the current barcodeFormat. In any other mode, each scan's own format
     * is resolved and the row goes to the group matching that format, which then becomes current.
     */
    @Override
    @SuppressLint("checkResult")
    public void addBarcodes(List<String> barcodeScans) {
        if (getScanSettings().getCaptureMode().equals("basic")) {
            {
                // In basic mode a TICK group refuses scans with a toast. An empty scan list
                // returns without any work.
                if (group.getStatus() == WmsGroup.Status.TICK) {
                    Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_upload_over), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (barcodeScans.isEmpty()) {
                    return;
                }
                // flatMap merges the inner streams, so results from the per-scan server lookups
                // can arrive in any order.
                Observable.fromIterable(barcodeScans)
                        .flatMap(new Function<String, Observable<String>>() {
                            @Override
                            public Observable<String> apply(String string) {
                                return Observable.just(string);
                            }
                        })
                        .flatMap(string -> {
                            // A scan containing formatId is parsed locally, keeping the format.
                            // Any other text is searched with searchLocationItems for the
                            // configured business entity.
                            if (string.contains("formatId")) {
                                return Observable.just(WmsBarcodeHelper.parseBarCodeKeepFormat(string));
                            }
                            return BarCodeService.searchLocationItems(string, getScanSettings().getEntityId(), 0L, "stlot", 1)
                                    .compose(Schedulers2.applySchedulers())
                                    .map(jsonObject -> {
                                        JSONArray array = jsonObject.getJSONArray("data");
                                        WmsBarCode wmsBarCode = new WmsBarCode();
                                        // If nothing matches, a WmsBarCode with a null barcode
                                        // comes out, and the later steps treat it as not found.
                                        if (array != null && !array.isEmpty()) {
                                            // The loop stops at the first matching entry. An entry
                                            // matches when its barCode, split on ';', contains the
                                            // scan, or when its barCode or its code equals the
                                            // scan. For example, barCode "A1;A2" matches scan A2.
                                            // The matched entry's code, barCodeQty and
                                            // barCodeUnitCode are renamed to proId, qty and
                                            // unitId.
                                            for (int i = 0; i < array.size() && wmsBarCode.getBarcode() == null; i++) {
                                                if (array.getJSONObject(i).containsKey("barCode") && array.getJSONObject(i).getString("barCode").contains(";")) {
                                                    String[] barCodes = array.getJSONObject(i).getString("barCode").split(";");
                                                    for (String code : barCodes) {
                                                        if (code.equals(string)) {
                                                            Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                            data.put("proId", data.remove("code"));
                                                            data.put("qty", data.remove("barCodeQty"));
                                                            data.put("unitId", data.remove("barCodeUnitCode"));
                                                            wmsBarCode.setBarcode(string);
                                                            wmsBarCode.setUniqueCode(string);
                                                            wmsBarCode.setQrCode(false);
                                                            wmsBarCode.setData(data);
                                                            wmsBarCode.setFormat(barcodeFormat);
                                                            break;
                                                        }
                                                    }
                                                } else if (array.getJSONObject(i).containsKey("barCode") && array.getJSONObject(i).getString("barCode").equals(string)) {
                                                    Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                    data.put("proId", data.remove("code"));
                                                    data.put("qty", data.remove("barCodeQty"));
                                                    data.put("unitId", data.remove("barCodeUnitCode"));
                                                    wmsBarCode.setBarcode(string);
                                                    wmsBarCode.setUniqueCode(string);
                                                    wmsBarCode.setQrCode(false);
                                                    wmsBarCode.setData(data);
                                                    wmsBarCode.setFormat(barcodeFormat);
                                                } else if (array.getJSONObject(i).containsKey("code") && array.getJSONObject(i).getString("code").equals(string)) {
                                                    Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                    data.put("proId", data.remove("code"));
                                                    data.put("qty", data.remove("barCodeQty"));
                                                    data.put("unitId", data.remove("barCodeUnitCode"));
                                                    wmsBarCode.setBarcode(string);
                                                    wmsBarCode.setUniqueCode(string);
                                                    wmsBarCode.setQrCode(false);
                                                    wmsBarCode.setData(data);
                                                    wmsBarCode.setFormat(barcodeFormat);
                                                }
                                            }
                                        }

                                        return wmsBarCode;
                                    });
                        })
                        .map(item -> {
                            // A scan that was not found shows a message naming the business
                            // entity's description, and is passed on unchanged.
                            if (item.getBarcode() == null) {
                                view.showSnackBarText(view.getString(R.string.m18erptrdg_message_product_not_belong_to_be, getScanSettings().getBusinessEntity().getDesc()));
                            }

                            return item;
                        })
                        .map(item -> {
                            // In add mode, unless skipUniqueCode is set, the comma-separated codes
                            // registered for the target module are read. Only a QR scan whose
                            // unique code equals one of them is refused and replaced by an empty
                            // WmsBarCode, which the subscriber then ignores.
                            if (item.getBarcode() != null) {
                                if (getScanSettings().isScanAdd()) {
                                    String tarModule = barcodeFormat.getTarModule();
                                    if (!getScanSettings().isSkipUniqueCode() && getScanSettings().getUniqueCodes().containsKey(tarModule)) {
                                        String codes = getScanSettings().getUniqueCodes().getString(tarModule);
                                        if (codes != null) {
                                            if (item.isQrCode()) {
                                                String[] barCodes = codes.split(",");
                                                for (String code : barCodes) {
                                                    if (code.equals(item.getUniqueCode())) {
                                                        view.showSnackBarText(view.getString(R.string.m18erptrdg_message_invalid_barcode_scan));
                                                        item = new WmsBarCode();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Registers the unique code of the item as it stands after the
                                    // duplicate check, under the current format's target module.
                                    getScanSettings().addUniqueCode(tarModule, item.getUniqueCode());
                                }
                            }

                            return item;
                        })
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_loading)))
                        .doOnNext(barCode -> view.hideLoading())
                        .doOnError(throwable -> view.hideLoading())
                        .doFinally(view::hideLoading)
                        .subscribe(barCode -> {
                            // In add mode a row is built from the current format, stamped with the
                            // config's current row, and merged into the current group. Outside add
                            // mode the scan instead undoes a matching entry in the current group
                            // through removeUniqueCode.
                            if (barCode.getBarcode() != null) {
                                if (getScanSettings().isScanAdd()) {
                                    WmsData wmsData = WmsBarcodeHelper.createDataFromBarCode(barcodeFormat, barCode);
                                    wmsData.setCustomRow(getScanSettings().getCurrentRow());
                                    WmsBarcodeHelper.mergeDataIntoGroup(group, wmsData);
                                    // Product ids for codes not yet in the config cache are
                                    // fetched by separate requests, which finish after this
                                    // handler returns.
                                    loadBarcodeProInfo(group);
                                } else {
                                    removeUniqueCode(barcodeFormat.getTarModule(), barCode.getUniqueCode());
                                }
                                view.notifyDataChanged();
                                view.refreshViews();
                            }
                        }, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
            }
        } else {
            {
                // This path has no TICK check of its own.
                if (barcodeScans.isEmpty()) {
                    return;
                }
                Observable
                        .fromIterable(barcodeScans)
                        .flatMap(new Function<String, Observable<String>>() {
                            @Override
                            public Observable<String> apply(final String s) {
                                return Observable.just(s);
                            }
                        })
                        .flatMap(barcode -> {
                            if (barcode.contains("formatId")) {
                                // Unlike the basic path, formatId scans use parseBarCode here.
                                // Their format is set afterwards by resolveBarcodeFormat from the
                                // scan's formatId.
                                return Observable.just(WmsBarcodeHelper.parseBarCode(barcode));
                            }
                            return BarCodeService.searchLocationItems(barcode, getScanSettings().getEntityId(), 0L, "stlot", 1)
                                    .compose(Schedulers2.applySchedulers())
                                    .map(jsonObject -> {
                                        JSONArray array = jsonObject.getJSONArray("data");
                                        // Matching works as in the basic path. Found rows get the
                                        // current barcodeFormat and isQrCode false, so
                                        // resolveBarcodeFormat returns them unchanged.
                                        WmsBarCode wmsBarCode = new WmsBarCode();
                                        if (array != null && !array.isEmpty()) {
                                            for (int i = 0; i < array.size() && wmsBarCode.getBarcode() == null; i++) {
                                                if (array.getJSONObject(i).containsKey("barCode") && array.getJSONObject(i).getString("barCode").contains(";")) {
                                                    String[] barCodes = array.getJSONObject(i).getString("barCode").split(";");
                                                    for (String code : barCodes) {
                                                        if (code.equals(barcode)) {
                                                            Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                            data.put("proId", data.remove("code"));
                                                            data.put("qty", data.remove("barCodeQty"));
                                                            data.put("unitId", data.remove("barCodeUnitCode"));
                                                            wmsBarCode.setBarcode(barcode);
                                                            wmsBarCode.setUniqueCode(barcode);
                                                            wmsBarCode.setQrCode(false);
                                                            wmsBarCode.setData(data);
                                                            wmsBarCode.setFormat(barcodeFormat);
                                                            break;
                                                        }
                                                    }
                                                } else if (array.getJSONObject(i).containsKey("barCode") && array.getJSONObject(i).getString("barCode").equals(barcode)) {
                                                    Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                    data.put("proId", data.remove("code"));
                                                    data.put("qty", data.remove("barCodeQty"));
                                                    data.put("unitId", data.remove("barCodeUnitCode"));
                                                    wmsBarCode.setBarcode(barcode);
                                                    wmsBarCode.setUniqueCode(barcode);
                                                    wmsBarCode.setQrCode(false);
                                                    wmsBarCode.setData(data);
                                                    wmsBarCode.setFormat(barcodeFormat);
                                                } else if (array.getJSONObject(i).containsKey("code") && array.getJSONObject(i).getString("code").equals(barcode)) {
                                                    Map<String, Object> data = JSON.parseObject(array.get(i).toString(), Map.class);
                                                    data.put("proId", data.remove("code"));
                                                    data.put("qty", data.remove("barCodeQty"));
                                                    data.put("unitId", data.remove("barCodeUnitCode"));
                                                    wmsBarCode.setBarcode(barcode);
                                                    wmsBarCode.setUniqueCode(barcode);
                                                    wmsBarCode.setQrCode(false);
                                                    wmsBarCode.setData(data);
                                                    wmsBarCode.setFormat(barcodeFormat);
                                                }
                                            }
                                        }

                                        return wmsBarCode;
                                    });
                        })
                        .map(barCode -> {
                            if (barCode.getBarcode() == null) {
                                view.showSnackBarText(view.getString(R.string.m18erptrdg_message_product_not_belong_to_be, getScanSettings().getBusinessEntity().getDesc()));
                            }
                            return barCode;
                        })
                        .flatMap(barCode -> resolveBarcodeFormat(barCode))
                        .map(barCode -> {
                            // A found scan with no format shows the invalid-format message. A
                            // format whose beId differs from the configured entity shows the
                            // mismatch message. Only a format with the matching beId reaches the
                            // add-mode duplicate check.
                            if (barCode.getBarcode() != null) {
                                if (barCode.getFormat() == null) {
                                    view.showSnackBarText(view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
                                } else {
                                    if (barCode.getFormat().getBeId() != getScanSettings().getEntityId()) {
                                        view.showSnackBarText(view.getString(R.string.m18erptrdg_message_barcode_unmatch_with_be));
                                    } else {
                                        if (getScanSettings().isScanAdd()) {
                                            String tarModule = barCode.getFormat().getTarModule();
                                            {
                                                // codes stays null when skipUniqueCode is set, which
                                                // skips the duplicate check. There is no containsKey
                                                // test here, unlike in the basic path.
                                                String codes = null;
                                                if (!getScanSettings().isSkipUniqueCode()) {
                                                    codes = getScanSettings().getUniqueCodes().getString(tarModule);
                                                }

                                                if (codes != null) {
                                                    if (barCode.isQrCode()) {
                                                        String[] barCodes = codes.split(",");
                                                        for (String code : barCodes) {
                                                            if (code.equals(barCode.getUniqueCode())) {
                                                                view.showSnackBarText(view.getString(R.string.m18erptrdg_message_invalid_barcode_scan));
                                                                barCode = new WmsBarCode();
                                                            }
                                                        }
                                                    }
                                                }
                                            }

                                            getScanSettings().addUniqueCode(tarModule, barCode.getUniqueCode());
                                        }
                                    }
                                }
                            }
                            return barCode;
                        })
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_uploading)))
                        .doOnNext(wmsBarCode -> view.hideLoading())
                        .doOnError(throwable -> view.hideLoading())
                        .doFinally(view::hideLoading)
                        .subscribe(barCode -> {
                            if (barCode.getBarcode() != null) {
                                if (getScanSettings().isScanAdd()) {
                                    BarcodeFormat format = barCode.getFormat();
                                    if (format != null) {
                                        // The row goes to the group that findWmsGroup picks for
                                        // the scan's format and the config's lookup result, not
                                        // necessarily the current one.
                                        WmsGroup matchedGroup = WmsBarcodeHelper.findWmsGroup(getScanSettings().getGroups(), barCode.getFormat(), getScanSettings().getWmsLookupResult());
                                        WmsData wmsData = WmsBarcodeHelper.createDataFromBarCode(format, barCode);
                                        wmsData.setCustomRow(getScanSettings().getCurrentRow());

                                        WmsBarcodeHelper.mergeDataIntoGroup(matchedGroup, wmsData);

                                        loadBarcodeProInfo(matchedGroup);

                                        // The presenter then switches position, group and
                                        // barcodeFormat to the group that received the row, taking
                                        // the format from the config by that group's formatId.
                                        position = getScanSettings().getGroups().indexOf(matchedGroup);
                                        group = getScanSettings().getGroups().get(position);
                                        barcodeFormat = getScanSettings().findBarcodeFormat(matchedGroup.getFormatId());
                                        view.notifyDataChanged();
                                    }
                                } else {
                                    // Outside add mode the current group and the current format's
                                    // target module are used, not the scan's own format.
                                    removeUniqueCode(barcodeFormat.getTarModule(), barCode.getUniqueCode());
                                    view.notifyDataChanged();
                                }
                            }
                        }, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
            }
        }
    }

    /**
     * Only found QR scans are resolved, and they are looked up first in the config's cached
     * formats by formatId. If the id is not cached and the config is enabled, the rule list for
     * that id is fetched, its fields are resolved, every fetched format is added to the cache, and
     * the one with an equal id is set. Otherwise the scan is emitted as it is, possibly with a
     * null format.
     */
    public final Observable<WmsBarCode> resolveBarcodeFormat(WmsBarCode barCode) {
        if (barCode.getBarcode() != null && barCode.isQrCode()) {
            barCode.setFormat(getScanSettings().findBarcodeFormat(barCode.getFormatId()));
            if (barCode.getFormat() == null) {
                if (getScanSettings().isEnabled()) {
                    return M18ApiClient.fetchTmsRuleList(barCode.getFormatId())
                            .map(jsonArray -> {
                                List<BarcodeFormat> formats = JSON.parseArray(jsonArray.toJSONString(), BarcodeFormat.class);
                                if (formats == null) {
                                    formats = new ArrayList<>();
                                }
                                WmsBarcodeHelper.resolveAllFormatFields(formats);
                                getScanSettings().getBarcodeFormats().addAll(formats);

                                for (BarcodeFormat format : formats) {
                                    if (barCode.getFormatId() == format.getId()) {
                                        barCode.setFormat(format);
                                        break;
                                    }
                                }
                                return barCode;
                            });
                }
            }
        }

        return Observable.just(barCode);
    }

    /**
     * Writes the chosen lookup result into the footer named by the event keyword. For a keyword
     * containing sourceId with an enabled config, it then fetches that source's product ids,
     * stores the source id on the group, and narrows the group's product list through
     * loadProLookup.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onLookupEvent(LookupEvent2 event) {
        AppSettingFooter footer = findFooterByName(event.getKeyword());
        applyLookupResult(footer, (WmsLookupResult) event.getResult());

        if (event.getKeyword().contains("sourceId")) {
            if (getScanSettings().isEnabled()) {
                String sourceType = barcodeFormat.getSourceType();
                final List<Long> stIds = new ArrayList<>();
                WmsApi.fetchSourceProIds(sourceType, String.valueOf(event.getResult().getStId()), getScanSettings().getEntityId(), barcodeFormat.getTarModule())
                        .map(list -> list)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .subscribe(list -> {
                            stIds.addAll(list);
                            group.setSourceId(String.valueOf(event.getResult().getStId()));
                            loadProLookup(getScanSettings().getEntityId(), "", stIds);
                        }, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * Receives the true emitted by each finished product lookup in loadBarcodeProInfo, and does
     * nothing with it.
     */
    public void onLookupDone(Boolean done) {

    }

    /**
     * A null result is replaced by an empty product result with id 0 and empty code and
     * description, so the footer and header data are blanked rather than left holding old values.
     */
    public final void applyLookupResult(AppSettingFooter footer, @Nullable WmsLookupResult lookupResult) {
        if (lookupResult == null) {
            lookupResult = new WmsProLookupResult("");
            lookupResult.setStId(0L);
            lookupResult.setStCode("");
            lookupResult.setStDesc("");
        }

        // The header data gets the id as its value and the code as its description. The footer
        // gets the code as its value and bDesc, and the description as its dDesc.
        propagateFieldValue(footer.getFieldName(), lookupResult.getStId(), lookupResult.getStCode(), lookupResult.getStDesc());
        applyFooterDesc(footer, lookupResult.getStCode(), lookupResult.getStCode(), lookupResult.getStDesc());
        view.updateField(footer);
    }

    /**
     * Follows the same path as uploadGroup with four differences. The payload is built with the
     * draft flag set. No row checks run. Header footers get fieldRight 1 even after a failure.
     * onUploadResult always receives draft true and no business entity. tDate is not set.
     */
    @Override
    @SuppressLint("checkResult")
    public void uploadAsDraft(LookupResult selBe) {
        final List<WmsGroup> groups = new ArrayList<>();
        if (group.getStatus() == WmsGroup.Status.PROFAIL) {
            Toast.makeText(view.getContext(), "Please check the data", Toast.LENGTH_SHORT).show();
            return;
        }
        groups.add(group);


        boolean notFillQty = getScanSettings().isNotFillQty();
        boolean dependOnProUnit = getScanSettings().isDependOnProUnit();
        List<Map<String, Object>> wmsParams = WmsBarcodeHelper.buildUploadPayload(groups, selBe, true, notFillQty, dependOnProUnit);
        WmsApi.uploadData(wmsParams, getScanSettings().getCaptureMode().equals("smart"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(jsonArray -> {
                    List<WmsUploadResult> result = JSON.parseArray(WmsBarcodeHelper.normalizeUploadErrors(jsonArray), WmsUploadResult.class);
                    return WmsBarcodeHelper.splitUploadResults(view.getContext(), selBe, groups, result, getScanSettings().getCaptureMode().equals("smart"), getScanSettings().isRemoveUploaded());
                })
                .map(resultGroups -> {
                    boolean success = true;
                    WmsGroup failGroup = null;
                    for (WmsGroup g : resultGroups) {
                        if (g.getStatus() == WmsGroup.Status.FAIL) {
                            failGroup = g;
                            success = false;
                        }
                    }
                    // The lookup list is again read from the old group before it leaves the config
                    // list, so a failed result group keeps it.
                    List<WmsProLookupResult> tempWmsProLookupResults = group.getWmsProLookupResults();
                    getScanSettings().getGroups().removeAll(groups);
                    getScanSettings().getGroups().addAll(0, resultGroups);

                    String message = "";
                    if (!success) {
                        position = getScanSettings().getGroups().indexOf(failGroup);
                        group = failGroup;
                        failGroup.setWmsProLookupResults(tempWmsProLookupResults);
                        for (WmsData wmsData : failGroup.getWmsData()) {
                            if (wmsData.getMessage() != null && !wmsData.getMessage().isEmpty()) {
                                message += wmsData.getMessage() + "\n";
                            }
                        }
                    }
                    if (resultGroups.size() == 1 && success) {
                        group.setStatus(resultGroups.get(0).getStatus());
                    }
                    for (AppSettingFooter footer : basicFooters) {
                        footer.setFieldRight(1);
                    }
                    view.onUploadResult(success, true, null, message);
                    return success;
                })
                .doOnSubscribe(disposable -> view.showLoadingMessage(view.getString(R.string.m18base_uploading)))
                .doOnNext(aBoolean -> view.hideLoading())
                .doOnError(throwable -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(result -> reloadWmsData(view.getContext()), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * The upload success paths, deleteSelected and updateWmsData end here, reloading the shared
     * config with the view's context.
     */
    public void reloadWmsData(Context context) {
        this.getScanSettings().reload(context);
    }

    /**
     * Joins the group's format description and code with FormatUtils.appendParenthesized.
     * getLocation does the same for the location fields.
     */
    @Override
    public String getFormat() {
        return FormatUtils.appendParenthesized(group.getFormatDesc(), group.getFormatCode());
    }

    @Override
    public String getLocation() {
        return FormatUtils.appendParenthesized(group.getLocDesc(), group.getLocCode());
    }

    @Override
    public String getStatus() {
        return group.getStatus().name();
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public WmsGroup getWmsGroup() {
        return group;
    }

    @Override
    public BarcodeFormat getBarcodeFormat() {
        return barcodeFormat;
    }

    @Override
    public boolean isDataEmpty() {
        return group.getWmsData().isEmpty();
    }

    @Override
    public CodeLookupRequest getUserLookupRequest() {
        return new CodeLookupRequest(view.getString(R.string.m18erptrdg_label_user),
                "wmsGroup.userId", "user", 0);
    }

    /**
     * Removes the header value from the group and then blanks the footer. Unlike setFooterValue,
     * it does not rebuild the other footers.
     */
    @Override
    public void clearBasicField(AppSettingFooter footer) {
        removeBasicField(footer.getFieldName());
        applyFooterDesc(footer, "", "", "");
    }

    @Override
    public String getGroupName() {
        return StringUtils.toText(barcodeFormat.getTarModuleMess());
    }

    @Override
    public void addManualData() {
        // A TICK group accepts no manual rows. Any other group is set back to NIL before the new
        // row is even saved.
        if (group.getStatus() == WmsGroup.Status.TICK) {
            Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_upload_over), Toast.LENGTH_SHORT).show();
            return;
        }
        group.setStatus(WmsGroup.Status.NIL);
        WmsData wmsData = WmsBarcodeHelper.createDataFromFormat(barcodeFormat);
        // The row records which data keys hold product, unit and quantity. The dual-quantity key
        // comes from the first input field whose target field contains dualQty.
        if (barcodeFormat.getProField() != null) {
            wmsData.setProIdFieldName(barcodeFormat.getProField().getField());
        }
        if (barcodeFormat.getUnitField() != null) {
            wmsData.setUnitIdFieldName(barcodeFormat.getUnitField().getField());
        }
        if (barcodeFormat.getQtyField() != null) {
            wmsData.setQtyFieldName(barcodeFormat.getQtyField().getField());
        }
        for (FormatField field : barcodeFormat.getInputFields()) {
            if (field.getTarField().contains("dualQty")) {
                wmsData.setDualQtyFieldName(field.getPattern().getFieldName());
                break;
            }
        }
        wmsData.getData().put("sourceType", barcodeFormat.getSourceType());
        // A manual row is marked QR with a single-space barcode. isFieldEditable treats that space
        // like a row with no barcode, so every field of the row is editable.
        wmsData.setIsQrCode(1);
        wmsData.setBarcode(" ");
        wmsData.setCustomRow(getScanSettings().getCurrentRow());
        // The single unique-code entry keeps the row from being dropped by the empty-list pruning
        // in updateWmsData and removeUniqueCode.
        UniqueCodeInfo info = new UniqueCodeInfo();
        info.setQty(wmsData.getQty());
        info.setDualQty(wmsData.getDualQty());
        info.setIsQrCode(1);
        info.setUniqueCode(" ");
        wmsData.getUniqueCodeInfoList().add(info);
        // Position -1 opens the detail as a new row. updateWmsData merges a negative position into
        // the group instead of replacing a row.
        view.openWmsDataDetail(-1, wmsData);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onInputScanned(String value) {
        // A pro.barCode footer is looked up through ProLookupRequest, and any other footer through
        // WmsLookupSource. In both cases the result is posted on EventBus rather than applied
        // here.
        if (selectedFooter.getFieldName().equals("pro.barCode")) {
            ProLookupRequest request = new ProLookupRequest(selectedFooter.getFieldLabel(),
                    selectedFooter.getFieldName(), selectedFooter.getLookupType(), selectedFooter.getLookupFormatId());
            request.setBeId(getScanSettings().getEntityId());
            request.setHasNext(getScanSettings().isEnabled());
            request.setRequestCode(1002L);
            request.setTitle(selectedFooter.getFieldLabel());
            request.queryPage(value, 0).subscribe(list -> {
                if (list != null && !list.isEmpty()) {
                    // Only the first result is posted as a LookupEvent2, with request code 1002. No
                    // result shows the scan-data toast.
                    WmsProLookupResult result = list.get(0);
                    EventBus.getDefault().post(new LookupEvent2(request.getRequestCode(), selectedFooter.getFieldName(), result));
                } else {
                    Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
                }
            }, new ErrorConsumer() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        } else {
            WmsLookupSource lookupSource = new WmsLookupSource(selectedFooter.getFieldLabel(),
                    selectedFooter.getFieldName(), selectedFooter.getLookupType(), selectedFooter.getLookupFormatId());
            lookupSource.setBeId(getScanSettings().getEntityId());
            lookupSource.setRequestId(1002);
            lookupSource.setHasNext(getScanSettings().isEnabled());
            lookupSource.search(value, 0).subscribe(list -> {
                if (list != null && !list.isEmpty()) {
                    WmsLookupResult result = list.get(0);
                    EventBus.getDefault().post(new LookupEvent2(lookupSource.getRequestId(), selectedFooter.getFieldName(), result));
                } else {
                    Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
                }
            }, new ErrorConsumer() {
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Fills in product ids for the group's rows. A row with an empty product code is skipped. A
     * code already cached for the group's beId sets the id at once. Every other row is queued for
     * a server lookup.
     */
    @SuppressLint("CheckResult")
    public final Observable<WmsGroup> loadBarcodeProInfo(WmsGroup matchedGroup) {
        long beId = matchedGroup.getBeId();
        List<WmsData> newList = new ArrayList<>();
        for (WmsData wmsData : matchedGroup.getWmsData()) {
            String proCode = wmsData.getProCode();
            if (TextUtils.isEmpty(proCode)) {
                continue;
            }
            LookupResult result = getScanSettings().findLookupResult(beId, proCode);
            if (result != null) {
                wmsData.setProId(result.getKeyId());
            } else {
                newList.add(wmsData);
            }
        }
        if (!CollectionUtils.isEmpty(newList)) {
            for (WmsData wmsData : newList) {
                // Example: beId 5 and code "AB C" give the filter
                // beId=in=0,5=and=code=equal=AB%20C.
                String filter = "beId=in=0," + beId + "=and=code=equal=" + Uri.encode(wmsData.getProCode());

                // One request is made per uncached row, and each response is added to the config's
                // lookup cache before the rows are matched again.
                M18ApiClient.searchLookupRecords("pro", filter)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .map(object -> {
                            List<WmsProLookupResult> list = object.getJSONArray("values")
                                    .toJavaList(WmsProLookupResult.class);
                            getScanSettings().addLookupResults(list);

                            // Each response updates all rows that missed, not only the row it was
                            // requested for. Only the requested row, if still not found, gets its
                            // product code cleared.
                            for (WmsData item : newList) {
                                LookupResult result = getScanSettings().findLookupResult(beId, item.getProCode());
                                if (result != null) {
                                    item.setProId(result.getKeyId());
                                } else if (item == wmsData) {
                                    item.setProCode("");
                                }
                            }

                            return true;
                        })
                        .subscribe(done -> onLookupDone(done), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {
                                view.showSnackBarText(e.getMessage());
                            }
                        });
            }
        }
        // The group is emitted at once. The server lookups above are not part of this Observable
        // and finish separately.
        return Observable.just(matchedGroup);
    }

    /**
     * Rebuilds each header footer from the group's data. Each footer starts with a default for its
     * item type. The group's header value replaces that default. The formatted display text
     * replaces both descriptions. For type 7, the stored description takes precedence.
     */
    public final void refreshFooterValues() {
        Map<String, Object> basicFieldsData = group.getBasicFieldsData();
        Map<String, String> descData = WmsBarcodeHelper.formatDisplayValues(basicFooters, basicFieldsData);
        Map<String, String> dDescData = group.getBasicFieldsDescData();
        if (this.basicFooters != null && this.basicFooters.size() > 0) {
            for (AppSettingFooter footer : this.basicFooters) {
                Object value = null;
                String desc = "";
                String d_desc = "";
                int itemType = footer.getItemType();
                // Types 2 and 13 default to an empty value and type 5 to true. Every other type
                // apart from 8 and 9 starts with a null value.
                if (itemType != 8 && itemType != 9) {
                    if (itemType == 2 || itemType == 13) {
                        d_desc = "";
                        value = "";
                    } else if (itemType == 5) {
                        value = true;
                        d_desc = String.valueOf(value);
                    }
                } else {
                    // For types 8 and 9, the default is min when min is above 0. Otherwise, if max
                    // is below 0, it is min when set and max when not. Otherwise it is 0.
                    // Examples: min 2 and max 10 give 2, min null and max -3 give -3, min -5 and
                    // max 10 give 0.
                    BigDecimal min = footer.getMin();
                    BigDecimal max = footer.getMax();
                    double defValue = 0;
                    if (min != null && min.doubleValue() > 0) {
                        defValue = min.doubleValue();
                    } else if (max != null && max.doubleValue() < 0) {
                        defValue = min != null ? min.doubleValue() : max.doubleValue();
                    }
                    value = defValue;
                    d_desc = FormatUtils.formatDecimal(defValue, footer.getScale());
                }

                // Header data may hold an explicit value, including null, which then replaces the
                // type default.
                if (basicFieldsData.containsKey(footer.getFieldName())) {
                    value = basicFieldsData.get(footer.getFieldName());
                }
                if (descData.containsKey(footer.getFieldName())) {
                    desc = descData.get(footer.getFieldName());
                    d_desc = desc;
                }
                if (footer.getItemType() == 7) {
                    if (dDescData.containsKey(footer.getFieldName())) {
                        desc = dDescData.get(footer.getFieldName());
                        d_desc = desc;
                    }
                }

                applyFooterValue(footer, value, desc, d_desc);
            }
        }
    }

    /**
     * Stores value and display text by item type. Types 1 to 4, 6, 10, 11 and 13 show
     * String.valueOf(value), with null turned into an empty string. Type 5 defaults to false. Type
     * 7 keeps both descriptions. Type 12 keeps d_desc. Any other type leaves the footer untouched.
     */
    public void applyFooterValue(@NonNull AppSettingFooter footer, @Nullable Object value, String desc, String d_desc) {
        switch (footer.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13: {
                if (value == null) {
                    value = "";
                }
                String text = String.valueOf(value);
                footer.setValue(value);
                footer.setdDesc(text);
                break;
            }
            case 5:
                footer.setValue(value == null ? Boolean.FALSE : value);
                footer.setdDesc(d_desc);
                break;
            case 7:
                footer.setValue(value);
                footer.setbDesc(desc);
                footer.setdDesc(d_desc);
                break;
            case 8:
            case 9: {
                double number;
                // A null or empty value falls back to min, then to 0.0 unless min is above 0 or
                // max is below 0. Examples: min -1 and max 5 give 0.0, min 3 gives 3.0. On this
                // path both min and max must be non-null.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    number = Double.parseDouble(String.valueOf(value));
                } else {
                    number = footer.getMin().doubleValue();
                    double max = footer.getMax().doubleValue();
                    if (!(number > 0.0) && !(max < 0.0)) {
                        number = 0.0;
                    }
                }
                footer.setValue(number);
                footer.setdDesc(FormatUtils.formatDecimal(number, footer.getScale()));
                break;
            }
            case 12:
                footer.setValue(value);
                footer.setdDesc(d_desc);
                break;
            default:
                break;
        }
    }

    /**
     * Writes one header value into the group and into its rows. The description map gets desc, or
     * the value as text when desc is empty. A source id field also stores its description under
     * sourceCode.
     */
    @SuppressLint("CheckResult")
    public final void propagateFieldValue(String footerName, Object value, String desc, String d_desc) {
        Map<String, Object> basicFieldsData = group.getBasicFieldsData();

        Map<String, String> descData = group.getBasicFieldsDescData();

        if (!desc.isEmpty()) {
            descData.put(footerName, desc);
        } else {
            descData.put(footerName, String.valueOf(value));
        }

        if (footerName.contains(".sourceId") || footerName.equals("sourceId")) {
            basicFieldsData.put("sourceCode", desc);
        }

        // A field whose name contains unitId stores the description as its header value. Every
        // other field stores the raw value.
        if (footerName.contains("unitId")) {
            basicFieldsData.put(footerName, desc);
        } else {
            basicFieldsData.put(footerName, value);
        }

        group.setBasicFieldsData(basicFieldsData);
        final List<FormatField> inputFields = barcodeFormat.getInputFields();
        final List<FormatField> basicFields = barcodeFormat.getBasicFields();

        // Display fields with this name get desc, or the value as text, in each editable row's
        // display data, and desc in its data.
        for (FormatField displayField : barcodeFormat.getDisplayFields()) {
            if (displayField.getPattern().getFieldName().equals(footerName)) {
                List<WmsData> wmsDataList = group.getWmsData();

                for (int i = 0; i < wmsDataList.size(); i++) {
                    WmsData data = wmsDataList.get(i);

                    if (isFieldEditable(data, displayField)) {
                        if (!desc.isEmpty()) {
                            data.getDisplayData().put(footerName, desc);
                        } else {
                            data.getDisplayData().put(footerName, String.valueOf(value));
                        }
                        data.getData().put(footerName, desc);
                    }
                }
            }
        }

        // For the basic field with this name, every input field that shares its target field is
        // updated in editable rows. Lookup fields are updated through a search matched in
        // applyLookupValue, and other fields are updated directly.
        for (FormatField basicField : basicFields) {
            if (basicField.getPattern().getFieldName().equals(footerName)) {

                for (FormatField field : inputFields) {
                    if (field.getTarField().equals(basicField.getTarField())) {
                        List<WmsData> wmsDatas = group.getWmsData();

                        if (field.getPattern().getDisplayAs().equals("lookup")) {
                            for (int i = 0; i < wmsDatas.size(); i++) {
                                WmsData data = wmsDatas.get(i);
                                if (isFieldEditable(data, field)) {
                                    // Each row gets a fresh empty-query search on page 0. Unit and
                                    // dual-unit lookups are limited to the row's product, or to -1
                                    // when it has none. A lotcost lookup also gets a proId
                                    // condition when hasNext is set.
                                    WmsLookupSource lookupSource = new WmsLookupSource(field.getPattern().getFieldLabel(), field.getPattern().getFieldName(), field.getPattern().getLookupType(), field.getPattern().getLookupFormatId());
                                    lookupSource.setBeId(getScanSettings().getEntityId());
                                    lookupSource.setTargetModule(barcodeFormat.getTarModule());
                                    lookupSource.setHasNext(getScanSettings().isEnabled());
                                    boolean isUnit = field.getPattern().getFieldName().equals(data.getUnitIdFieldName());
                                    if (isUnit) {
                                        lookupSource.setHId(data.getProId() > 0 ? data.getProId() : -1L);
                                    } else if (field.getPattern().getFieldName().contains("dualUnitId")) {
                                        lookupSource.setHId(data.getProId() > 0 ? data.getProId() : -1L);
                                    }
                                    if ("lotcost".equals(field.getPattern().getLookupType()) && lookupSource.isHasNext()) {
                                        String condition = "proId=equal=" + data.getProId();
                                        lookupSource.setCondition(condition);
                                    }
                                    // Search errors are swallowed, so a failed lookup leaves that
                                    // row as it was.
                                    lookupSource.search("", 0)
                                            .compose(view.getLifecycleBinder().createTransformer())
                                            .compose(Schedulers2.applySchedulers())
                                            .subscribe(results -> applyLookupValue(value, data, basicFieldsData, footerName, field, desc, d_desc, results)
                                                    , new ErrorConsumer() {
                                                        @Override
                                                        public void onError(Throwable e) {

                                                        }
                                                    });
                                }
                            }

                        } else {
                            for (int i = 0; i < wmsDatas.size(); i++) {
                                WmsData data = wmsDatas.get(i);
                                if (isFieldEditable(data, field)) {
                                    // When the format's summarized-field list is non-null and
                                    // empty, every field is copied, and a header named qty also
                                    // sets the row's quantity. Otherwise, fields named qty or
                                    // dualQty on either side are never copied. For example, footer
                                    // qty with summarized fields [x] skips this row.
                                    if (barcodeFormat.getSummarizedFields() != null && barcodeFormat.getSummarizedFields().isEmpty()) {

                                        HashMap<String, Object> copyData = wmsDatas.get(i).getData();
                                        LinkedHashMap<String, String> copyDisplayData = wmsDatas.get(i).getDisplayData();
                                        if (basicFieldsData.get(footerName) != null) {
                                            copyData.put(field.getPattern().getFieldName(), basicFieldsData.get(footerName));
                                            wmsDatas.get(i).getDescData().put(field.getPattern().getFieldName(), desc);
                                            wmsDatas.get(i).getdDescData().put(field.getPattern().getFieldName(), d_desc);
                                            // Display text is copied only when a display field's
                                            // field equals the header name.
                                            for (FormatField displayField : barcodeFormat.getDisplayFields()) {
                                                if (displayField.getField().equals(footerName)) {
                                                    copyDisplayData.put(field.getPattern().getFieldName(), desc);
                                                }
                                            }
                                        }
                                        if (footerName.equals("qty")) {
                                            // On this path value must parse as a double.
                                            wmsDatas.get(i).setQty(Double.parseDouble(String.valueOf(value)));
                                        }
                                        wmsDatas.get(i).setData(copyData);
                                        wmsDatas.get(i).setDisplayData(copyDisplayData);
                                    } else if (!footerName.equals("qty") && !footerName.contains(".qty")
                                            && !field.getPattern().getFieldName().contains(".qty")
                                            && !field.getPattern().getFieldName().equals("qty") && !footerName.equals("dualQty")
                                            && !footerName.contains(".dualQty")
                                            && !field.getPattern().getFieldName().contains(".dualQty")
                                            && !field.getPattern().getFieldName().equals("dualQty")) {
                                        HashMap<String, Object> copyData = wmsDatas.get(i).getData();
                                        LinkedHashMap<String, String> copyDisplayData = wmsDatas.get(i).getDisplayData();

                                        if (basicFieldsData.get(footerName) != null) {
                                            copyData.put(field.getPattern().getFieldName(), basicFieldsData.get(footerName));
                                            wmsDatas.get(i).getDescData().put(field.getPattern().getFieldName(), desc);
                                            wmsDatas.get(i).getdDescData().put(field.getPattern().getFieldName(), d_desc);
                                            for (FormatField displayField : barcodeFormat.getDisplayFields()) {
                                                if (displayField.getField().equals(footerName)) {
                                                    copyDisplayData.put(field.getPattern().getFieldName(), desc);
                                                }
                                            }
                                        }
                                        wmsDatas.get(i).setData(copyData);
                                        wmsDatas.get(i).setDisplayData(copyDisplayData);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The view refreshes once here. The lookup-based updates above refresh again when their
        // results arrive.
        view.refreshViews();
    }

    /**
     * Acts on each search result whose key id, as text, equals the header value as text. For
     * example, key 15 matches 15 or "15". A header named exactly unitId writes desc into the row
     * and its unit code. Any other header copies its stored value.
     */
    private void applyLookupValue(Object value, WmsData data, Map basicFieldsData, String footerName, FormatField field,
                                  String desc, String d_desc, List results) {
        Iterator iterator = results.iterator();
        while (iterator.hasNext()) {
            WmsLookupResult result = (WmsLookupResult) iterator.next();
            if (String.valueOf(result.getKeyId()).equals(String.valueOf(value))) {
                HashMap copyData = data.getData();
                LinkedHashMap<String, String> copyDisplayData = data.getDisplayData();
                if (basicFieldsData.get(footerName) != null) {
                    if (footerName.equals("unitId")) {
                        copyData.put(field.getPattern().getFieldName(), desc);
                        data.setUnitCode(desc);
                    } else {
                        copyData.put(field.getPattern().getFieldName(), basicFieldsData.get(footerName));
                    }
                    data.getDescData().put(field.getPattern().getFieldName(), desc);
                    data.getdDescData().put(field.getPattern().getFieldName(), d_desc);
                    copyDisplayData.put(field.getPattern().getFieldName(), desc);
                }
                if (footerName.equals("qty")) {
                    data.setQty(Double.parseDouble(String.valueOf(value)));
                }
                data.setData(copyData);
                data.setDisplayData(copyDisplayData);
                // For a pro or trdgpro lookup whose code differs from the row's, the row takes the
                // new code and id, any cached image code, and desc in its product field entries.
                // Its display data is then rebuilt from the format's display fields.
                if ((field.getPattern().getLookupType().equals("pro")
                        || field.getPattern().getLookupType().equals("trdgpro")) && !data.getProCode().equals(desc)) {
                    data.setProCode(desc);
                    data.setProId(result.getKeyId());
                    if (getScanSettings().hasCachedImgCode(desc)) {
                        data.setProImgCode(getScanSettings().getCachedImgCode(desc));
                    }
                    // The row's product field name must match an input footer, because the result
                    // is dereferenced directly.
                    data.getData().put(findInputFooterByName(data.getProIdFieldName()).getFieldName(), desc);
                    data.getDescData().put(findInputFooterByName(data.getProIdFieldName()).getFieldName(), desc);
                    data.getdDescData().put(findInputFooterByName(data.getProIdFieldName()).getFieldName(), desc);
                    data.setDisplayData(WmsBarcodeHelper.buildDisplayData(barcodeFormat.getDisplayFields(), data.getData()));
                }
                view.refreshViews();
            }
        }
    }

    /**
     * Rebuilds the presenter from saved state. The saved index must point at an existing group,
     * since its format id is read at once. The format is cloned from the config, and both footer
     * lists are rebuilt from it.
     */
    @Override
    public void restoreState(Bundle savedState) {

        manualInput = savedState.getBoolean("manualInputMethod", false);
        this.position = savedState.getInt("wmsGroupIndex", 0);
        group = getGroupAt(position);
        // If clone throws, barcodeFormat keeps its previous value, which the rest of the method
        // then uses.
        try {
            this.barcodeFormat = getScanSettings().findBarcodeFormat(group.getFormatId()).clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        getScanSettings().setScanNum(this.barcodeFormat.getScanNum());
        // The manual-add action runs after barcodeFormat is set, because addManualData builds the
        // row from it.
        if (savedState.getBoolean("wmsManualAddAction", false)) {
            this.addManualData();
        }

        // Basic fields take the config's scale and get fieldRight 0. Input fields take only the
        // scale.
        for (FormatField basicField : this.barcodeFormat.getBasicFields()) {
            basicField.getPattern().setScale(getScanSettings().getScale());
            basicField.getPattern().setFieldRight(0);
        }

        for (FormatField inputField : this.barcodeFormat.getInputFields()) {
            inputField.getPattern().setScale(getScanSettings().getScale());
        }

        this.inputFooters = new ArrayList<>();
        for (FormatField field : this.barcodeFormat.getInputFields()) {
            if (field.getPattern() != null) {
                this.inputFooters.add(field.getPattern());
            }
        }

        this.basicFooters = new ArrayList<>();
        if (barcodeFormat.getBasicFields() != null) {
            List<FormatField> copyInputFields = this.barcodeFormat.getInputFields();
            for (FormatField basicField : barcodeFormat.getBasicFields()) {
                for (FormatField field : copyInputFields) {
                    // For a move target module whose lots are not editable, input fields with
                    // lotNoId in their target field get fieldRight 1. This runs once per basic
                    // field, with the same result each time.
                    if (barcodeFormat.getTarModule().equals("move") && !getScanSettings().isLotEditable()) {
                        if (field.getTarField().contains("lotNoId")) {
                            field.getPattern().setFieldRight(1);
                        }
                    }
                }

                // The footer is renamed to its target field, so the sourceId checks in
                // onLookupEvent, propagateFieldValue and removeBasicField match it by name.
                if (basicField.getTarField().contains("sourceId")) {
                    basicField.getPattern().setFieldName(basicField.getTarField());
                }

                if (basicField.getPattern() != null) {
                    this.basicFooters.add(basicField.getPattern());
                }
            }
            this.barcodeFormat.setInputFields(copyInputFields);
        }

        // A TICK group's header footers all get fieldRight 1, overriding the 0 set above.
        if (group.getStatus() == WmsGroup.Status.TICK) {
            for (AppSettingFooter footer : basicFooters) {
                footer.setFieldRight(1);
            }
        }

        // The footers are filled from the group's stored data last, once basicFooters exists.
        refreshFooterValues();
    }

    /**
     * Sets the value and both descriptions directly, with none of the item-type handling done by
     * applyFooterValue.
     */
    public final void applyFooterDesc(AppSettingFooter footer, Object value, String desc, String d_desc) {
        footer.setValue(value);
        footer.setbDesc(desc);
        footer.setdDesc(d_desc);
        view.clearFooter();
    }

    /**
     * Removes a header value and its description from the group, and also sourceCode for a source
     * id field. It then visits the input fields that share the basic field's target field, across
     * every row.
     */
    public final void removeBasicField(String footerName) {
        Map<String, Object> basicFieldsData = group.getBasicFieldsData();

        Map<String, String> descData = group.getBasicFieldsDescData();
        if (footerName.contains("sourceId")) {
            basicFieldsData.remove("sourceCode");
        }

        basicFieldsData.remove(footerName);
        descData.remove(footerName);
        group.setBasicFieldsData(basicFieldsData);

        final List<FormatField> inputFields = barcodeFormat.getInputFields();
        List<FormatField> basicFields = barcodeFormat.getBasicFields();

        for (FormatField basicField : basicFields) {
            if (basicField.getPattern().getFieldName().equals(footerName)) {
                for (FormatField field : inputFields) {
                    if (field.getTarField().equals(basicField.getTarField())) {

                        List<WmsData> wmsDatas = group.getWmsData();
                        for (int i = 0; i < wmsDatas.size(); i++) {
                            HashMap<String, Object> copyData = wmsDatas.get(i).getData();

                            if (basicFieldsData.get(footerName) != null) {
                                copyData.remove(field.getPattern().getFieldName());
                                wmsDatas.get(i).getDescData().remove(field.getPattern().getFieldName());
                                wmsDatas.get(i).getdDescData().remove(field.getPattern().getFieldName());
                            }
                            wmsDatas.get(i).setData(copyData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes one scan of this code. Within each row the entries are searched newest first, and the
     * first match gives back its qty and dualQty and takes one off the scanned and finalized
     * counts. Only a non-QR entry is also released from the config registry.
     */
    public final void removeUniqueCode(String targetModule, String code) {
        if (!CollectionUtils.isEmpty(group.getWmsData())) {
            boolean changed = false;
            for (WmsData wmsData : group.getWmsData()) {
                // search from the most recent scan
                List<UniqueCodeInfo> uniqueCodeInfos = wmsData.getUniqueCodeInfoList();
                Collections.reverse(uniqueCodeInfos);
                for (Iterator<UniqueCodeInfo> iterator = uniqueCodeInfos.iterator(); iterator.hasNext(); ) {
                    UniqueCodeInfo info = iterator.next();
                    if (info.getIsQrCode() == 0 && code.equals(info.getUniqueCode())) {
                        wmsData.setQty(wmsData.getQty() - info.getQty());
                        wmsData.setDualQty(wmsData.getDualQty() - info.getDualQty());
                        wmsData.setScanned(wmsData.getScanned() - 1);
                        wmsData.setFinalized(wmsData.getFinalized() - 1);
                        getScanSettings().removeUniqueCode(targetModule, info.getUniqueCode());
                        iterator.remove();
                        changed = true;
                        break;
                    } else if (info.getIsQrCode() == 1 && code.equals(info.getUniqueCode())) {
                        wmsData.setQty(wmsData.getQty() - info.getQty());
                        wmsData.setDualQty(wmsData.getDualQty() - info.getDualQty());
                        wmsData.setScanned(wmsData.getScanned() - 1);
                        wmsData.setFinalized(wmsData.getFinalized() - 1);
                        iterator.remove();
                        changed = true;
                        break;
                    }
                }
                // The entry list is reversed back after the search.
                Collections.reverse(wmsData.getUniqueCodeInfoList());
                // Only one entry is removed per call, even when several rows hold the code.
                if (changed) {
                    break;
                }
            }
        }

        // Rows left with no entries are dropped, and the others have their qty and dualQty data
        // fields rewritten. For example, entries of 2 and 3 make qty 5, and removing the newest
        // entry leaves 2.
        for (Iterator<WmsData> iterator = group.getWmsData().iterator(); iterator.hasNext(); ) {
            WmsData wmsData = iterator.next();
            if (wmsData.getUniqueCodeInfoList().isEmpty()) {
                iterator.remove();
            } else {
                wmsData.getData().put(wmsData.getQtyFieldName(), wmsData.getQty());
                wmsData.getData().put(wmsData.getDualQtyFieldName(), wmsData.getDualQty());
            }
        }
    }

    /**
     * Applies an edited row from the detail screen. A negative position, or one at or past the end
     * of the list, merges the row into the group. A valid position replaces that row.
     */
    @Override
    public void updateWmsData(WmsDataChangedEvent event) {
        List<WmsData> wmsDatas = group.getWmsData();
        if (event.getPosition() < 0) {
            WmsBarcodeHelper.mergeDataIntoGroup(group, event.getWmsData());
        } else {
            if (wmsDatas.size() > event.getPosition()) {
                wmsDatas.set(event.getPosition(), event.getWmsData());
            } else {
                WmsBarcodeHelper.mergeDataIntoGroup(group, event.getWmsData());
            }
        }

        // Rows without unique-code entries are removed after the merge or replacement.
        for (Iterator<WmsData> iterator = group.getWmsData().iterator(); iterator.hasNext(); ) {
            WmsData wmsData = iterator.next();
            if (wmsData.getUniqueCodeInfoList().isEmpty()) {
                iterator.remove();
            }
        }
        view.notifyDataChanged();
        view.refreshViews();
        // Any row edit sets the group back to NIL after the view refreshes, then reloads the
        // shared config.
        group.setStatus(WmsGroup.Status.NIL);
        reloadWmsData(view.getContext());
    }

    /**
     * Same split as onInputScanned. pro.barCode goes through ProLookupRequest with the entity set
     * on it, and every other field goes through queryByBeId with the entity as an argument. No
     * target module is set here.
     */
    @Override
    public Observable<List<LookupSearch>> searchLookupOptions(@NonNull AppSettingFooter footer, @Nullable String query, @Nullable Integer page) {
        if (footer.getFieldName().equals("pro.barCode")) {
            ProLookupRequest request = new ProLookupRequest(footer.getFieldLabel(),
                    footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
            request.setHasNext(getScanSettings().isEnabled());
            request.setBeId(getScanSettings().getEntityId());
            return request.query(query, page);
        } else {
            WmsLookupSource lookupSource = new WmsLookupSource(footer.getFieldLabel(),
                    footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
            lookupSource.setHasNext(getScanSettings().isEnabled());
            return lookupSource.queryByBeId(query, page, getScanSettings().getEntityId());
        }

    }

    /**
     * A null search, or a result that is not a WmsLookupResult, clears the footer through the null
     * branch of applyLookupResult.
     */
    @Override
    public void applyLookupSearch(AppSettingFooter footer, @Nullable LookupSearch lookupSearch) {
        if (lookupSearch != null && (lookupSearch.getResult() instanceof WmsLookupResult)) {
            WmsLookupResult result = (WmsLookupResult) lookupSearch.getResult();
            applyLookupResult(footer, result);
        } else {
            applyLookupResult(footer, null);
        }
    }

    /**
     * Builds the same kind of lookup as searchLookupOptions but hands it to the view to show. The
     * WmsLookupSource also gets the format's target module.
     */
    @Override
    public void openLookup(AppSettingFooter footer) {
        if (footer.getFieldName().equals("pro.barCode")) {
            ProLookupRequest request = new ProLookupRequest(footer.getFieldLabel(),
                    footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
            request.setBeId(getScanSettings().getEntityId());
            request.setHasNext(getScanSettings().isEnabled());
            request.setTitle(footer.getFieldLabel());
            view.handleRequest(request);
        } else {
            WmsLookupSource lookupSource = new WmsLookupSource(footer.getFieldLabel(),
                    footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
            lookupSource.setBeId(getScanSettings().getEntityId());
            lookupSource.setHasNext(getScanSettings().isEnabled());
            lookupSource.setTargetModule(barcodeFormat.getTarModule());
            view.handleRequest(lookupSource);
        }
    }

    /**
     * True only for a non-null, empty summarized-field list, and false for null.
     * propagateFieldValue uses the same test to decide whether quantity fields are copied into
     * rows.
     */
    @Override
    public boolean isSummaryEmpty() {
        return barcodeFormat.getSummarizedFields() != null && barcodeFormat.getSummarizedFields().isEmpty();
    }

    /**
     * Asks the view for the config on every call instead of keeping a reference.
     */
    public final WmsDataCaptureConfig getScanSettings() {
        return view.getActivityConfig(WmsDataCaptureConfig.class);
    }

    /**
     * Rows without a barcode, including manual rows whose barcode is a single space, are editable
     * in every field.
     */
    public final boolean isFieldEditable(WmsData data, FormatField field) {
        if (data.getBarcode().isEmpty() || data.getBarcode().equals(" ")) {
            return true;
        } else {
            // In basic mode a lot field is editable when unique codes are skipped, or when the
            // format is stock-out and the row's isSameFormatId is 0. In other modes a stock-out
            // format makes it editable. Otherwise the included-field rule below decides.
            if (field.getPattern().getFieldName().contains(".lotNoId") ||
                    field.getPattern().getFieldName().contains(".lotno") ||
                    field.getPattern().getFieldName().equals("lotNoId") ||
                    field.getPattern().getFieldName().equals("lotno")) {
                if (getScanSettings().getCaptureMode().equals("basic")) {
                    return getScanSettings().isSkipUniqueCode() || (barcodeFormat.isStockOut() && data.getIsSameFormatId() == 0);
                } else {
                    if (barcodeFormat.isStockOut()) {
                        return true;
                    }
                }
            }

            // fields taken over from the barcode format stay locked for rows of the same format
            boolean isBelongToIncludeField = false;
            for (FormatField includedField : barcodeFormat.getIncludedFields()) {
                if (includedField.getTarField().equals(field.getTarField())) {
                    isBelongToIncludeField = true;
                    break;
                }

            }
            // A row with isSameFormatId 0 cannot edit a field whose target field is one of the
            // format's included fields. Every other case is editable.
            if (data.getIsSameFormatId() == 0 && isBelongToIncludeField) {
                return false;
            } else {
                return true;
            }
        }
    }

}
