/*
 * Drives a payroll enquiry screen. loadData first checks menu access, refresh fetches payrolls for
 * the selected year and month, and setPage or setPageSize downloads the payroll file at a list
 * position. year and month are held as strings, changed through setTitle and setKeyword and read
 * back by getTitle and getSubtitle, while listCodes and listNames supply the choices for them. All
 * requests go through the view's lifecycle transformer and the scheduler transformer, and refresh
 * and the downloads show a loading indicator on subscribe and hide it when the stream ends. The
 * payrolls list filled by refresh is the state the download methods index into, so they do nothing
 * until a refresh has loaded a non-empty list.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18payessp.model.CasualPayroll;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PayrollEnquiryPresenter implements PayrollEnquiryView {
    public MessageView4 view;
    /**
     * Both are held as decimal strings because refresh parses them with Integer.parseInt; text
     * that is not a number makes refresh throw NumberFormatException before any request is made.
     */
    public String year;
    public String month;
    /**
     * Null until the first successful refresh; each refresh replaces it with the data array of the
     * response.
     */
    public List<CasualPayroll> payrolls;

    public PayrollEnquiryPresenter(MessageView4 view) {
        this.year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12, the same strings listNames
        // offers.
        this.month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public List<String> listCodes() {
        List<String> list = new ArrayList<>();
        int mCurrentYear = Calendar.getInstance().get(Calendar.YEAR);
        int dynamicRange = 10;
        // Runs i from -9 to 10, giving 20 years in ascending order, from nine before to ten after
        // the current year.
        for (int i = -9; i < dynamicRange + 1; i++) {
            list.add(String.valueOf(mCurrentYear + i));
        }
        return list;
    }

    @Override
    @SuppressLint("CheckResult")
    public void refresh() {
        // The empty string is the third argument to fetchByType; success goes to handlePayrolls,
        // while a failure hides the loading indicator in doOnError and also reaches the error
        // consumer, which shows the message.
        ApiFacade.fetchByType(Integer.parseInt(year),Integer.parseInt(month),"")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnNext(jsonObject -> onMenuResponse(jsonObject))
                .doOnError(throwable -> onLoadError(throwable))
                .doFinally(view::hideLoading)
                .subscribe(jsonObject -> handlePayrolls(jsonObject), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });
    }

    @Override
    public String getTitle() {
        return year;
    }

    @Override
    public List<CasualPayroll> getCasualPayrolls() {
        return payrolls;
    }

    @Override
    public void setTitle(String title) {
        this.year = title;
    }

    @Override
    public List<String> listNames() {
        List<String> list = new ArrayList<>();
        // Produces the month strings "1" to "12" without leading zeros, matching the form the
        // constructor uses.
        for (int i = 1; i < 13; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    @Override
    public String getSubtitle() {
        return month;
    }

    @Override
    @SuppressLint("CheckResult")
    public void setPage(int pageIndex) {
        final Context context = view.getContext();
        // Positions at or past the list size, or any call before refresh has set the list, are
        // ignored without feedback.
        if (payrolls != null && payrolls.size() > pageIndex) {
            CasualPayroll payroll = payrolls.get(pageIndex);

            // Only payrolls with a positive file data id and a non-empty file name have a file to
            // download.
            if (payroll.getFileDataId() > 0 && !TextUtils.isEmpty(payroll.getFileName())) {
                long lineId = payroll.getFileDataId();
                final String fileName = payroll.getFileName();

                // The map step saves the response body to a file named after the payroll, so the
                // subscriber receives a File; the result is shown in a file dialog and failures
                // appear as a snackbar.
                ApiFacade.downloadDocument(lineId, fileName, "", true)
                        .map(leaveResult -> getPayrollFile(context, fileName, leaveResult))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.applySchedulers())
                        .doOnSubscribe(disposable -> showDownloadProgress(context, disposable))
                        .doOnNext(file -> onDownloadComplete(file))
                        .doOnError(throwable -> onDownloadError(throwable))
                        .doFinally(view::hideLoading)
                        .subscribe(file -> openDownloadedFile(file), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable t) {
                                view.showSnackBarText(t.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void setPageSize(int pageIndex) {
        final Context context = view.getContext();
        if (payrolls != null && payrolls.size() > pageIndex) {
            CasualPayroll payroll = payrolls.get(pageIndex);

            if (payroll.getFileDataId() > 0 && !TextUtils.isEmpty(payroll.getFileName())) {
                // Same download as setPage, except that the saved file is opened as a PDF preview
                // through openPayrollPdf instead of a file dialog.
                ApiFacade.downloadDocument(payroll.getFileDataId(), payroll.getFileName(), "", true)
                        .map(result -> getPayrollFileFor(context, payroll, result))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.applySchedulers())
                        .doOnSubscribe(disposable -> showDownloadingProgress(disposable))
                        .doOnNext(file -> onPdfDownloaded(file))
                        .doOnError(throwable -> onPdfError(throwable))
                        .doFinally(view::hideLoading)
                        .subscribe(file -> openPayrollPdf(context, file), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable t) {
                                view.showSnackBarText(t.getMessage());
                            }
                        });
            }
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.month = keyword;
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // The access result passes through checkAccessRight after the scheduler transformer, so a
        // denial becomes an error and ends in onLoadFinished(false, message) rather than on the
        // success path.
        ApiFacade.checkMenuAccess("myPayrollEnquiry")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .map(accessRight -> checkAccessRight(accessRight))
                .subscribe(accessRight -> showAccessResult(accessRight), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.onLoadFinished(false, t.getMessage());
                    }
                });
    }

    public static void openPayrollPdf(Context context, File file) throws Exception {
        FileOpenUtil.openPdfPreview(context, file);
    }

    private void showDownloadingProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(com.zaldator.m18payessp.R.string.m18base_downloading), disposable);
    }

    private void onPdfDownloaded(File file) throws Exception {
        view.hideLoading();
    }

    private void onPdfError(Throwable error) throws Exception {
        view.hideLoading();
    }

    private Boolean checkAccessRight(Boolean hasAccess) throws Exception {
        if (!hasAccess) {
            // Turning a denial into an RxApiException with HTTP 400 and the no-access text routes
            // it to the error consumer, which is why showAccessResult only ever receives true.
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18payessp.R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void showAccessResult(Boolean aBoolean) throws Exception {
        view.onLoadFinished(aBoolean, "");
    }

    public static File getPayrollFile(Context context, String fileName, ResponseBody response) throws Exception {
        // Hands the response body's byte stream and the given name to FileSaver.save, whose
        // returned File flows on to the subscriber.
        return FileSaver.save(context, response.byteStream(), fileName);
    }

    private void showDownloadProgress(Context context, Disposable disposable) throws Exception {
        view.showLoadingText(context.getString(com.zaldator.m18payessp.R.string.m18base_downloading), disposable);
    }

    private void onDownloadComplete(File file) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable error) throws Exception {
        view.hideLoading();
    }

    private void openDownloadedFile(File file) throws Exception {
        view.showFileDialog(file);
    }

    public static File getPayrollFileFor(Context context, CasualPayroll payroll, ResponseBody response) throws Exception {
        return FileSaver.save(context, response.byteStream(), payroll.getFileName());
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }
    private void onMenuResponse(JSONObject result) throws Exception {
        view.hideLoading();
    }
    private void onLoadError(Throwable error) throws Exception {
        view.hideLoading();
    }

    private void handlePayrolls(JSONObject result) throws Exception {
        // The response is serialised back to JSON text and parsed again before its data array is
        // converted into CasualPayroll objects.
        payrolls = JSON.parseObject(result.toJSONString()).
                        getJSONArray("data")
                        .toJavaList(CasualPayroll.class);
        // An empty result still replaces the previous payrolls, so earlier positions can no longer
        // be downloaded.
        if (CollectionUtils.isEmpty(payrolls)) {
            view.showNoData();
        } else {
            view.showData();
        }
    }
}
