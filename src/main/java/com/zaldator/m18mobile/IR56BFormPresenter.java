/*
 * Presenter for a screen that lists IR56B forms for a range of years and downloads a chosen form.
 * loadData runs three steps in order: a menu access check, a Hong Kong employee check and a year
 * summary fetch. The summary fills yearOptions and sets both fromYear and toYear to the latest
 * year before the view is told loading finished. reset then fetches forms for the fromYear to
 * toYear range into forms, which setIndex later reads to pick a form whose file downloadForm saves
 * and passes to the view's file dialog.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18hklawessp.R;
import com.zaldator.m18hklawessp.model.IR56BForm;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import java.net.HttpURLConnection;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IR56BFormPresenter implements IR56BFormContract {

    /**
     * Year strings compared as text by isValidRange; both start as "2000" until populateYears
     * replaces them.
     */
    public String fromYear;
    public String toYear;
    /**
     * Insertion order is kept, so years appear ascending; each key is the year string and each
     * value its label from formatYear.
     */
    public Map<String, String> yearOptions;
    public ScanView2 view;
    /**
     * Stays null until a reset response is parsed; setIndex checks for null before reading it.
     */
    public List<IR56BForm> forms;

    public IR56BFormPresenter(ScanView2 view) {
        yearOptions = new LinkedHashMap<>();
        fromYear = "2000";
        toYear = "2000";
        this.view = view;
    }

    @Override
    public Map<String, String> getFields() {
        return yearOptions;
    }

    @Override
    @SuppressLint("checkResult")
    public void reset() {
        // Loading is shown on subscribe and hidden on success, on error and in doFinally. On
        // success parseForms stores the list, and any error message goes to the view.
        ApiFacade.fetchFinYear(getLabel(), getIdentifier())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::showProgress)
                .doOnNext(this::onResponse)
                .doOnError(this::onError)
                .doFinally(view::hideLoading)
                .subscribe(this::parseForms, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView(IR56BFormPresenter.this).showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Static accessor used by the anonymous ErrorConsumer instances to reach the presenter's view.
     */
    public static ScanView2 getView(IR56BFormPresenter presenter) {
        return presenter.view;
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onResponse(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void onError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Reads the "data" array of the response into IR56BForm objects. An empty result calls
     * view.show(), otherwise view.refresh().
     */
    private void parseForms(JSONObject jsonObject) throws Exception {
        JSONObject entityJson = JSON.parseObject(jsonObject.toJSONString());
        JSONArray data = entityJson.getJSONArray("data");
        forms = JSON.parseArray(data.toString(), IR56BForm.class);
        if (CollectionUtils.isEmpty(forms)) {
            view.show();
        } else {
            view.refresh();
        }
    }

    @Override
    public String getLabel() {
        return fromYear;
    }

    @Override
    public void setFormName(String label) {
        // Rejects a start year later than the current end year: the toast is shown, the view is
        // dismissed and fromYear keeps its old value.
        if (!isValidRange(label, getIdentifier())) {
            view.showToastRes(R.string.m18hklawessp_error_fin_date);
            view.dismiss();
            return;
        }
        fromYear = label;
    }

    @Override
    public void setFormCode(String identifier) {
        // Same check from the other side: an end year earlier than fromYear leaves toYear
        // unchanged.
        if (!isValidRange(getLabel(), identifier)) {
            view.showToastRes(R.string.m18hklawessp_error_fin_date);
            view.dismiss();
            return;
        }
        toYear = identifier;
    }

    @Override
    public List<IR56BForm> getForms() {
        return forms;
    }

    /**
     * An empty start always passes; otherwise the end must be non-empty and not earlier as text.
     * "2019" to "2021" passes, "2021" to "2019" fails. The text comparison orders correctly only
     * for years of equal length.
     */
    public final boolean isValidRange(String startTime, String endTime) {
        if (TextUtils.isEmpty(startTime)) {
            return true;
        }
        return !TextUtils.isEmpty(endTime) && endTime.compareTo(startTime) >= 0;
    }

    @Override
    public String getIdentifier() {
        return toYear;
    }

    @SuppressLint("CheckResult")
    public final void downloadForm(long fileDataId, String fileName) {
        final Context context = view.getContext();
        // The response body is written to a file in map, so openFile receives the saved File
        // rather than the raw body.
        ApiFacade.downloadFileByName(fileDataId, fileName)
                .map(r -> downloadFile(context, fileName, r))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(d -> showDownloading(context, d))
                .doOnNext(this::onDownloadSuccess)
                .doOnError(this::onDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(this::openFile, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView(IR56BFormPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    public static File downloadFile(Context c, String fileNm, ResponseBody r) throws Exception {
        return FileSaver.save(c, r.byteStream(), fileNm);

    }

    private void showDownloading(Context context, Disposable disposable) throws Exception {
        view.showLoadingText(context.getString(R.string.m18base_downloading), disposable);
    }

    private void onDownloadSuccess(File file) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void openFile(File file) throws Exception {
        view.showFileDialog(file);
    }

    @Override
    public void setIndex(int position) {
        // Positions at or past the end of the list, or a list not yet loaded, are ignored.
        if (forms == null || forms.size() <= position) {
            return;
        }
        IR56BForm form = forms.get(position);
        // Forms without a positive file id or a file name cannot be downloaded and are skipped.
        if (form.getFileDataId() <= 0 || TextUtils.isEmpty(form.getFileName())) {
            return;
        }

        downloadForm(form.getFileDataId(), form.getFileName());

    }

    public final String formatYear(int year) {
        // Builds a financial-year label from the year and the last two digits of the next year:
        // 2023 gives "2023/24" and 2009 gives "2009/10".
        return year + "/" + String.valueOf(year + 1).substring(2);
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {

        // Each step runs only if the previous one passed. checkAccess or checkHkEmployee throws
        // RxApiException with HTTP 400, which skips the later steps and reaches
        // onLoadFinished(false, message).
        ApiFacade.checkMenuAccess("myIR56BForm")
                .map(this::checkAccess)
                .flatMap(this::validateHkEmployee)
                .flatMap(this::loadYearList)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::notifySuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        getView(IR56BFormPresenter.this).onLoadFinished(false, throwable.getMessage());
                    }
                });

    }

    private Boolean checkAccess(Boolean hasAccess) throws Exception {
        if (hasAccess) {
            return true;
        }
        String error = view.getString(R.string.m18base_error_no_access_right);

        throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, error);
    }

    private ObservableSource<Boolean> validateHkEmployee(Boolean hasAccess) throws Exception {
        // Flag check runs on a new thread; a false flag becomes an error in checkHkEmployee.
        return ApiFacade.checkFlagT()
                .map(this::checkHkEmployee)
                .subscribeOn(Schedulers.newThread());
    }

    private Boolean checkHkEmployee(Boolean isHkEmployee) throws Exception {
        if (isHkEmployee) {
            return true;
        }
        String error = view.getString(R.string.m18hklawessp_error_not_hk_emp);
        throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, error);
    }

    private ObservableSource<Boolean> loadYearList(Boolean isHkEmployee) throws Exception {
        return ApiFacade.fetchYearSummary()
                .map(this::populateYears)
                .subscribeOn(Schedulers.newThread());
    }

    // Years before 2000 fall back to the current calendar year.
    private Boolean populateYears(Integer year) throws Exception {
        // With a summary year of 2023 the map gets keys "2000" through "2023", and both range ends
        // become "2023". Clearing first keeps repeated loads from leaving old years behind.
        int currentYear = year < 2000
                ? Calendar.getInstance().get(Calendar.YEAR)
                : year;
        yearOptions.clear();
        for (int i = 2000; i <= currentYear; i++) {
            yearOptions.put(String.valueOf(i), formatYear(i));
        }
        fromYear = toYear = String.valueOf(currentYear);
        return true;
    }

    private void notifySuccess(Boolean isSuccess) throws Exception {
        // The Boolean is not read; success is reported with an empty message.
        view.onLoadFinished(true, "");
    }

}
