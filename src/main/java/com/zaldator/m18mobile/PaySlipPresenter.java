/*
 * Drives a yearly payslip list screen through MessageView4. loadData checks access to the
 * "myPayrollEnquiry" menu and reports the outcome with onLoadFinished. refresh fetches the
 * payslips for the year held in year into paySlips. setSelectedIndex and removeItem download the
 * chosen payslip's document, save it, and show it in a file dialog or a PDF preview. The fetch and
 * download requests are bound to the view's lifecycle and show a loading indicator on subscribe
 * that is hidden again when they end; the private step methods declare Exception so they can serve
 * as RxJava consumers and functions.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.model.PaySlip;
import com.zaldator.m18payessp.model.Payroll;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PaySlipPresenter implements PaySlipListView {

    public MessageView4 view;
    /**
     * Null until the first refresh succeeds; each response replaces it wholesale, and the download
     * methods read it by index.
     */
    public List<PaySlip> paySlips;
    /**
     * Selected year as text, starting at the current calendar year. refresh parses it with
     * Integer.parseInt, so it must stay numeric or refresh throws NumberFormatException before
     * subscribing.
     */
    public String year;

    public PaySlipPresenter(MessageView4 view) {
        this.view = view;
        this.year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static File resolveFile(Context context, String fileName, ResponseBody data) throws Exception {
        return FileSaver.save(context, data.byteStream(), fileName);
    }

    private void showDownloadProgress(Context context, Disposable disposable) throws Exception {
        view.showLoadingText(context.getString(R.string.m18base_downloading), disposable);
    }

    private void onFileDownloaded(File file) throws Exception {
        view.hideLoading();
    }

    private void onFileDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void openDownloadedFile(File file) throws Exception {
        view.showFileDialog(file);
    }

    private void onPaySlipsError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Re-serializes the response and reads its "data" array as PaySlip objects. An empty list
     * switches the view to its no-data state; otherwise the view shows its data state.
     */
    private void handlePaySlips(JSONObject jsonObject) throws Exception {
        paySlips = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data").toJavaList(PaySlip.class);
        if (CollectionUtils.isEmpty(paySlips)) {
            view.showNoData();
        } else {
            view.showData();
        }
    }

    private void onPaySlipsResponse(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    /**
     * Turns denied access into an RxApiException with HTTP 400 and the no-access message. That
     * error reaches loadData's error consumer, which passes the message to onLoadFinished(false,
     * ...); a null response would fail on unboxing.
     */
    private Boolean checkAccessRight(Boolean checkAccessResponse) throws Exception {
        if (!checkAccessResponse) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void showAccessResult(Boolean checkAccessResponse) throws Exception {
        view.onLoadFinished(checkAccessResponse, "");
    }

    public static File resolvePayrollFile(Context context, Payroll payroll, ResponseBody data) throws Exception {
        return FileSaver.save(context, data.byteStream(), payroll.getFileName());
    }

    private void showDownloadingProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
    }

    private void onFileReceived(File file) throws Exception {
        view.hideLoading();
    }

    private void onFileError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    public static void openFile(Context context, File file) throws Exception {
        FileOpenUtil.openPdfPreview(context, file);
    }

    @Override
    public List<String> getPayslipNos() {
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Nineteen entries, ascending, from nine years before to nine years after the current
        // year.
        for (int i = -9; i < 10; i++) {
            years.add(String.valueOf(year + i));
        }
        return years;
    }

    @Override
    public String getDisplayText() {
        return year;
    }

    @Override
    public void setFilter(String year) {
        this.year = year;
    }

    @Override
    public List<PaySlip> getPaySlips() {
        return paySlips;
    }

    @Override
    @SuppressLint("CheckResult")
    public void refresh() {
        PaySlipPresenter presenter = this;
        // hideLoading can run twice per request, once from doOnNext or doOnError and again from
        // doFinally, so the view must accept repeated calls. The list is parsed only in the
        // subscriber, after the indicator is already hidden.
        ApiFacade.fetchByType(Integer.parseInt(year), 0, "")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> presenter.showProgress(disposable))
                .doOnNext(presenter::onPaySlipsResponse)
                .doOnError(presenter::onPaySlipsError)
                .doFinally(view::hideLoading)
                .subscribe(presenter::handlePaySlips, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showError(throwable.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void setSelectedIndex(int index) {
        Context context = view.getContext();
        // A missing list, an index past the end, a non-positive file id or an empty file name all
        // return without telling the view anything.
        if (paySlips == null || index >= paySlips.size()) {
            return;
        }
        Payroll payroll = paySlips.get(index);
        if (payroll.getFileDataId() <= 0 || TextUtils.isEmpty(payroll.getFileName())) {
            return;
        }
        long fileDataId = payroll.getFileDataId();
        String fileName = payroll.getFileName();
        PaySlipPresenter presenter = this;
        // Downloads with an empty type and a false flag, saves the body under fileName and hands
        // the File to the view's file dialog; failures appear as a snack bar message.
        ApiFacade.downloadDocument(fileDataId, fileName,"", false)
                .map(content -> resolveFile(context, fileName, content))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> presenter.showDownloadProgress(context, disposable))
                .doOnNext(presenter::onFileDownloaded)
                .doOnError(presenter::onFileDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(presenter::openDownloadedFile, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        PaySlipPresenter presenter = this;
        // Runs without a loading indicator. A false answer becomes an error in the map step, so
        // showAccessResult only ever receives true.
        ApiFacade.checkMenuAccess("myPayrollEnquiry")
                .map(hasAccess -> presenter.checkAccessRight(hasAccess))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(presenter::showAccessResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * This removes nothing from paySlips. It downloads the same document as setSelectedIndex,
     * saves it under the payroll's own file name and opens it with FileOpenUtil.openPdfPreview
     * instead of the view's file dialog.
     */
    @Override
    @SuppressLint("CheckResult")
    public void removeItem(int index) {
        Context context = view.getContext();
        if (paySlips == null || index >= paySlips.size()) {
            return;
        }
        Payroll payroll = paySlips.get(index);
        if (payroll.getFileDataId() <= 0 || TextUtils.isEmpty(payroll.getFileName())) {
            return;
        }
        PaySlipPresenter presenter = this;
        ApiFacade.downloadDocument(payroll.getFileDataId(), payroll.getFileName(), "", false)
                .map(responseBody -> resolvePayrollFile(context, payroll, responseBody))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> presenter.showDownloadingProgress(disposable))
                .doOnNext(presenter::onFileReceived)
                .doOnError(presenter::onFileError)
                .doFinally(view::hideLoading)
                .subscribe(file -> openFile(context, file), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    /**
     * Nothing is restored, so a recreated presenter starts again at the current year with no list.
     */
    @Override
    public void restoreState(Bundle state) {

    }
}
