/*
 * Base presenter for a transaction form's footer fields. Subclasses supply the TransactionConfig
 * and the module node, and every header and footer read goes to that config. A lookup pick is
 * written into the footer and the config's orderRemark2 map and shown, then sent to
 * BarCodeService.queryFieldLookup; the fields it returns go to submitFields before remarks reload
 * and ModuleParams events are posted. Uploads and downloads are Rx chains that show a loading
 * indicator on subscribe, hide it on next, error and finally, and report failures as snackbar
 * text. Downloads are saved under the id plus the extension of the server-given name, then handed
 * to a file dialog.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.config.TransactionConfig;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public abstract class FooterPresenter implements AppSettingStore {

    /**
     * The view receives every UI effect here: loading indicators, snackbars, dialogs, footer
     * refreshes and remark reloads. It also supplies the Android context and the lifecycle
     * transformer.
     */
    public final ContractBase view;

    public FooterPresenter(ContractBase view) {
        this.view = view;
    }

    public abstract TransactionConfig<?> getSettingsDataSource();

    public abstract ModuleNode getModuleNode();

    @Override
    public AppSettingHeader getHeader() {
        return getSettingsDataSource().getHeader();
    }

    @Override
    public List<AppSettingFooter> getFooters() {
        return getSettingsDataSource().getFooters();
    }

    @Override
    public AppSettingFooter getFooter(String key) {
        return getSettingsDataSource().findFooter(key);
    }

    public abstract void submitFields(Map<String, Object> fields);

    /**
     * The module id comes from the node returned by the subclass, so getModuleNode must be ready
     * before any lookup is saved.
     */
    public String getModuleId() {
        return QtyMath.getModuleCode(getModuleNode());
    }

    @SuppressLint("checkResult")
    public final void saveLookupResult(String resultKey, LookupResult result, Map<String, Object> fields) {
        fields.put(resultKey, result.getKeyId());
        String moduleId = getModuleId();
        long moduleKey = getSettingsDataSource().getEntityId();
        String fieldsJson = new JSONObject(fields).toString();
        BarCodeService.queryFieldLookup(moduleId, moduleKey, resultKey, fieldsJson)
                .map(result1 -> {
                    // For a staffId field, every returned key containing "virDeptId" is dropped
                    // before submitting. For example, a reply {staffId, virDeptId, deptId} submits
                    // only staffId and deptId; any other field submits the reply unchanged.
                    if (resultKey.contains("staffId")) {
                        Map<String, Object> filteredFields = new HashMap<>();
                        for (String key : result1.keySet()) {
                            if (!key.contains("virDeptId")) {
                                filteredFields.put(key, result1.get(key));
                            }
                        }
                        submitFields(filteredFields);
                    } else submitFields(result1);
                    // submitFields runs inside map as a side effect; the true value only lets the
                    // chain continue to the subscriber.
                    return true;
                })
                .compose(view.createPresenter().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> view.showLoading())
                .doOnNext(r -> view.hideLoading()).doOnError(err -> view.hideLoading()).doFinally(view::hideLoading)
                .subscribe(r -> {
                    view.loadRemarks();
                    if(resultKey.contains("prospectId")) {
                        EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.SELECT_PROSPECT, result.getKeyId()));
                    }
                    EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.CURRENCY));
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e1) {
                        view.showSnackBarText(e1.getMessage());
                    }
                });
    }

    @Override
    public void onLookupEvent(LookupEvent2 event) {
        // A fresh empty map is passed, so the server query carries only the picked field and its
        // key id.
        applyLookup(event.getKeyword(), event.getResult(), new HashMap<>());
    }

    public void applyLookup(String fieldName, LookupResult result, Map<String, Object> fields) {
        // The local value, code and description are written and the footer refreshed before the
        // server query starts, so the pick shows even if the query later fails.
        FooterSettingHelper.updateFieldValueWithDesc(getSettingsDataSource().findFooter(fieldName), getSettingsDataSource().getOrderRemark2(), fieldName, result.getKeyId(), result.getStCode(), result.getStDesc());
        AppSettingFooter changeListenerFooter = getFooter(fieldName);
        view.updateFooter(changeListenerFooter);
        EventBus.getDefault().post(new NullEvent());
        saveLookupResult(fieldName, result, fields);
    }

    @Override
    public void clearFooter(AppSettingFooter setting) {
        // The field is reset by storing 0 and blanking its description. Clearing shipCodeId or
        // prospectId also removes the entries for the visible footers from orderRemark2 and
        // reloads remarks; only a prospect clear posts CLEAR_PROSPECT.
        FooterSettingHelper.putOrRemoveValue(getSettingsDataSource().getOrderRemark2(), setting.getFieldName(), 0);
        FooterSettingHelper.setFooterDescValue(setting, "", "");
        if (setting.getFieldName().contains("shipCodeId") || setting.getFieldName().contains("prospectId")) {
            FooterSettingHelper.removeMatchingEntries(getSettingsDataSource().getOrderRemark2(), getSettingsDataSource().getVisibleFooters());
            if(setting.getFieldName().contains("prospectId"))
                EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.CLEAR_PROSPECT));
            view.loadRemarks();
        }
    }

    @Override
    public void openLookup(AppSettingFooter setting) {
        // The lookup request is built from the footer's label, name, lookup type and format id and
        // scoped to the config's entity id. The view then opens it; the pick comes back through
        // onLookupEvent.
        CodeLookupRequest codeLookupRequest = new CodeLookupRequest(setting.getFieldLabel(), setting.getFieldName(),
                setting.getLookupType(), setting.getLookupFormatId());
        codeLookupRequest.setCompanyId(getSettingsDataSource().getEntityId());
        view.addSearchBean(codeLookupRequest);
    }

    @Override
    public void updateFooterValue(AppSettingFooter setting, Object value, CharSequence desc) {
        if (setting != null) {
            saveFooterValue(setting, setting.getFieldName(), value, desc);
            // For a "tranno" lookup, the cached LookupResult's stDesc also takes the value's
            // string form (for example, 1234 becomes "1234"). This is skipped when no result is
            // cached.
            if (getSettingsDataSource().getLookupResult() != null && setting.getLookupType() != null && setting.getLookupType().equals("tranno")) {
                getSettingsDataSource().getLookupResult().setStDesc(String.valueOf(value));
            }
        }
    }


    public void saveFooterValue(AppSettingFooter setting, String fieldId, Object value, CharSequence desc) {
        // The stock-take unit field is not saved directly. The user must confirm in a dialog that
        // cannot be cancelled, and the value is stored only on Yes.
        if(setting.getFieldName().equals("mainstlot.stUnitOption")) {
            // Values are compared by their string form. For example, a current value "basic" and a
            // new value "basic" return at once with no dialog and no event.
            if(String.valueOf(setting.getValue()).equals(String.valueOf(value))) {
                return;
            }
            new DialogBuilder()
                    .messageRes(R.string.m18erptrdg_dialog_change_stock_take_unit)
                    .positiveResWithCallback(R.string.m18erptrdg_btn_yes, dialog1 -> {
                        FooterSettingHelper.putOrRemoveValue(getSettingsDataSource().getOrderRemark2(), setting.getFieldName(), value);
                        FooterSettingHelper.setFooterDescFromSequence(setting, value, desc);
                        // On Yes, ST_BASICUNIT is false for "basic" and true for anything else. On
                        // No, the opposite flag is posted and the stored value stays as it was.
                        if(value.equals("basic")) {
                            EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.ST_BASICUNIT, false));
                        } else {
                            EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.ST_BASICUNIT, true));
                        }
                    })
                    .negativeResWithCallback(R.string.m18erptrdg_btn_no, dialog1 -> {
                        if(value.equals("basic")) {
                            EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.ST_BASICUNIT, true));
                        } else {
                            EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.ST_BASICUNIT, false));
                        }
                    })
                    .cancelable(false)
                    .build(view.getContext())
                    .show();
            return;
        }
        // Every other field is stored in orderRemark2 and its footer description is set straight
        // away.
        FooterSettingHelper.putOrRemoveValue(getSettingsDataSource().getOrderRemark2(), setting.getFieldName(), value);
        FooterSettingHelper.setFooterDescFromSequence(setting, value, desc);
    }

    @SuppressLint("checkResult")
    @Override
    public void uploadFile(String key, byte[] stream, String fileName) {
        // file name should not longer than 200
        if (fileName.length() < 200) {
            HttpRequest.fetchOrderedSettings().compose(Schedulers2.applySchedulers())
                    .map(imageComCriteria -> {
                        ImageCriteria criteria = JSON.parseObject(imageComCriteria.toJSONString(), ImageCriteria.class);
                        // imgMaxSizeSetup is copied over as a JSON object after the bean parse, so
                        // that setting reaches the criteria as the raw object.
                        if (imageComCriteria.containsKey("imgMaxSizeSetup")) {
                            criteria.setImgMaxSizeSetup(imageComCriteria.getJSONObject("imgMaxSizeSetup"));
                        }
                        return ImageUtil.checkImage(view.getContext(),criteria,fileName, stream.length);
                    })
                    .subscribe(compressedInfo -> {
                        // This holds checkImage's message despite its name; null or empty means
                        // the file passed and the upload goes ahead.
                        String filePathLength = null;
                        if (compressedInfo != null) {
                            filePathLength = compressedInfo;
                        }

                        if(filePathLength != null && !filePathLength.isEmpty()) {
                            view.showMessageDialog(filePathLength, null);
                            return;
                        } else {
                            HttpRequest.uploadFileText(stream, fileName)
                                    .compose(Schedulers2.applySchedulers())
                                    .doOnSubscribe(disposable -> {
                                        view.showLoadingText(view.getString(R.string.m18base_uploading), disposable);
                                    })
                                    .doOnNext(path -> {
                                        view.hideLoading();
                                    })
                                    .doOnError(t -> view.hideLoading())
                                    .doFinally(view::hideLoading)
                                    .subscribe(path -> {
                                        AppSettingFooter setting = getSettingsDataSource().findFooter(key);
                                        FooterSettingHelper.updateFieldValue(setting, getSettingsDataSource().getOrderRemark2(), key, path);
                                        view.updateFooter(setting);
                                    }, new ErrorConsumer() {
                                        @Override
                                        public void onError(Throwable e1) {
                                            view.showSnackBarText(e1.getMessage());
                                        }
                                    });
                        }
                    }, new ErrorConsumer() {
                        // These helpers serve only the fallback upload in onError below, and
                        // repeat the steps of the normal upload path.
                        private void showProgress(Disposable disposable) throws Exception {
                            view.showLoadingText(view.getString(R.string.m18base_uploading), disposable);
                        }

                        private void onUploaded(String path) throws Exception {
                            view.hideLoading();
                        }

                        private void onUploadError(Throwable throwable) throws Exception {
                            view.hideLoading();
                        }

                        private void onFooterSaved(String key, String path) throws Exception {
                            Map<String, Object> fields = getSettingsDataSource().getOrderRemark2();
                            AppSettingFooter setting = getSettingsDataSource().findFooter(key);
                            FooterSettingHelper.updateFieldValue(setting, fields, key, path);
                            view.updateFooter(setting);
                        }

                        @Override
                        public void onError(Throwable e1) {
                            // If fetching the settings or checking the image fails, the file is
                            // still uploaded, with no size check.
                            HttpRequest.uploadFileText(stream, fileName)
                                    .compose(Schedulers2.applySchedulers())
                                    .doOnSubscribe(disposable -> {
                                        showProgress(disposable);
                                    })
                                    .doOnNext(path -> {
                                        onUploaded(path);
                                    })
                                    .doOnError(t -> {
                                        onUploadError(t);
                                    })
                                    .doFinally(view::hideLoading)
                                    .subscribe(path -> {
                                        onFooterSaved(key, path);
                                    }, new ErrorConsumer() {
                                        @Override
                                        public void onError(Throwable e1) {
                                            view.showSnackBarText(e1.getMessage());
                                        }
                                    });
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void uploadContent(String key, Content fileContent, String path) {
        // file name should not longer than 200
        if (fileContent.getName().length() < 200) {
            byte[] stream = null;
            if(path != null && !path.isEmpty()) {
                stream = FileOpenUtil.readFileBytes(path);
            } else {
                stream = FileOpenUtil.readBytesFromUri(view.getContext(), fileContent.getUri());
            }
            HttpRequest.uploadFileId(stream, fileContent.getName())
                    .compose(view.createPresenter().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(disposable -> {
                        view.showLoadingText(view.getString(R.string.m18base_uploading), disposable);
                    })
                    .doOnNext(fileId -> {
                        view.hideLoading();
                    })
                    .doOnError(t -> view.hideLoading())
                    .doFinally(view::hideLoading)
                    .subscribe(fileId -> {
                        AppSettingFooter setting = getSettingsDataSource().findFooter(key);
                        FooterSettingHelper.updateFieldValue(setting, getSettingsDataSource().getOrderRemark2(), key, fileId);
                        view.updateFooter(setting);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e1) {
                            view.showSnackBarText(e1.getMessage());
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void downloadAttachment(String attachmentId) {
        // The attachment is fetched by its code, and its name is taken from the
        // Content-Disposition header in saveDownloadedFileByHeader.
        HttpRequest.fetchRawByCode(attachmentId)
                .compose(Schedulers2.applySchedulers())
                .compose(view.createPresenter().createTransformer())
                .doOnSubscribe(disposable -> {
                    view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
                })
                .doOnNext(path -> {
                    view.hideLoading();
                })
                .doOnError(t -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(path -> {
                    saveDownloadedFileByHeader(attachmentId, path);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e1) {
                        view.showSnackBarText(e1.getMessage());
                    }
                });
    }

    @SuppressLint("checkResult")
    @Override
    public void downloadFile(long key) {
        // The second argument is true only when the app's package name contains "m18"; the token
        // is built from the same key.
        TransactionApi.fetchAttachment(key,view.getContext().getPackageName().contains("m18"), AppUtils.buildFileToken(key))
                .compose(view.createPresenter().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> {
                    view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
                })
                .doOnNext(path -> {
                    view.hideLoading();
                })
                .doOnError(t -> view.hideLoading())
                .doFinally(view::hideLoading)
                .subscribe(path -> {
                    saveDownloadedFile(key, path);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e1) {
                        view.showSnackBarText(e1.getMessage());
                    }
                });
    }

    /**
     * The name comes from a "filename" header, URL-decoded as UTF-8, and the file is saved as the
     * key plus that name's extension. For example, header "report%20A.pdf" with key 42 decodes to
     * "report A.pdf" and saves as "42.pdf".
     */
    private void saveDownloadedFile(long key, Response<ResponseBody> path) throws Exception {
        String mediaType = path.headers().get("filename");
        String filename = mediaType == null ? "" : URLDecoder.decode(mediaType, "UTF-8");
        String extension = "";
        String fileNameWithId = filename;
        if (filename.contains(".")) {
            // lastIndexOf takes only the final extension, so "a.b.pdf" gives ".pdf". A name
            // without a dot is kept whole.
            extension = filename.substring(filename.lastIndexOf("."));
            fileNameWithId = key + extension;
        }
        // A missing or empty header falls back to the current time formatted as "yyyy-MM-dd
        // HH:mm:ss".
        if (TextUtils.isEmpty(filename)) {
            filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
            fileNameWithId = filename;
        }
        ResponseBody body = path.body();
        if (body == null) {
            // A reply with no body fails with a 400 RxApiException instead of writing an empty
            // file.
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }
        // The view's context is cast to FragmentActivity, so this presenter must be used from a
        // FragmentActivity.
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(), FileSaver.save(view.getContext(), body.byteStream(), fileNameWithId));
    }

    private void saveDownloadedFileByHeader(String attachmentId, Response<ResponseBody> path) throws Exception {
        String mediaType = path.headers().get("Content-Disposition");
        String filename = mediaType == null ? null : URLDecoder.decode(mediaType, "UTF-8");
        //Content-Disposition: attachment; filename="example.jpg"
        String displayFileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if (filename != null) {
            // Takes the text after the first quote and drops the last character. Without a quote,
            // the text after '=' is used.
            displayFileName = HttpUtils.dispositionFileName(filename);
        }
        String fileNameWithId = displayFileName;
        // For example, attachment "A7" with filename "photo.jpg" is saved as "A7.jpg"; a name with
        // no dot is used unchanged.
        if (displayFileName.contains(".")) {
            fileNameWithId = attachmentId + displayFileName.substring(displayFileName.lastIndexOf("."));
        }
        ResponseBody body = path.body();
        if (body == null) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(), FileSaver.save(view.getContext(), body.byteStream(), fileNameWithId));
    }
}
