/*
 * Drives a payroll document screen that shows either salary payments or payslips, chosen by
 * payslipType. loadData checks menu access; handleAccessCheck then fetches the document options,
 * sorts them and makes the first one the current payslipType before reporting the load as
 * finished. refresh fetches the year's list for the current type into payrolls, parsing elements
 * as SalaryPayment or PaySlip. setPageIndex and setSelectedPosition download and show an item's
 * file, and setFilter submits a value against the item last chosen with setSelectedPosition.
 * payslipType, year, selectedIndex, payrolls and docOptions are the state these calls share.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18payessp.R;
import com.zaldator.m18payessp.model.PayDocOption;
import com.zaldator.m18payessp.model.PaySlip;
import com.zaldator.m18payessp.model.Payroll;
import com.zaldator.m18payessp.model.SalaryPayment;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PayrollPresenter implements PayrollView {

    /**
     * Elements are SalaryPayment when fetched under type "salaryPayment" and PaySlip otherwise;
     * setFilter casts them to match.
     */
    public List<Payroll> payrolls;
    /**
     * Kept sorted by order. getSecondaryNames and getTags build parallel lists from it, so entry i
     * of both refers to the same option.
     */
    public List<PayDocOption> docOptions;
    public PayrollSalaryView view;
    /**
     * Last position passed to setSelectedPosition, stored even when out of range; setFilter checks
     * it against the list size before using it.
     */
    public int selectedIndex;
    /**
     * Empty until the options load. onDocOptionsLoaded and setTitle change it, and every fetch and
     * download sends it.
     */
    public String payslipType;
    public String year;

    public PayrollPresenter(PayrollSalaryView view) {
        this.view = view;
        this.payslipType = "";
        this.year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static File resolveFile(Context context, String fileName, ResponseBody data) throws Exception {
        return FileSaver.save(context, data.byteStream(), fileName);
    }

    private void showDownloadProgress(Context context, Disposable disposable) throws Exception {
        view.showLoadingText(context.getString(R.string.m18base_downloading), disposable);
    }

    private void onDownloadComplete(File file) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void openFile(File file) throws Exception {
        view.showFileDialog(file);
    }

    private void onPayrollsFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * refresh picks dataClass from the type current at request time; an empty result shows the
     * no-data state.
     */
    private void handlePayrolls(Class dataClass, JSONObject jsonObject) throws Exception {
        payrolls = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data").toJavaList(dataClass);
        if (CollectionUtils.isEmpty(payrolls)) {
            view.showNoData();
        } else {
            view.showData();
        }
    }

    private void onPayrollsResponse(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    /**
     * Sorts the options ascending by order and makes the first one the current type; for orders 3,
     * 1 and 2, the option with order 1 wins. With no options, the type falls back to empty. The
     * load is reported as finished successfully in both cases.
     */
    private void onDocOptionsLoaded(JSONObject jsonObject) throws Exception {
        List<PayDocOption> newDocOptions = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data").toJavaList(PayDocOption.class);
        if (CollectionUtils.isEmpty(newDocOptions)) {
            this.docOptions = null;
            this.payslipType = "";
        } else {
            Collections.sort(newDocOptions, (o1, o2) -> o1.getOrder() - o2.getOrder());
            this.docOptions = newDocOptions;
            this.payslipType = newDocOptions.get(0).getDocOption();
        }
        view.onLoadFinished(true, "");
    }

    /**
     * Denied access ends the load with the no-access message. Otherwise the load finishes only
     * after the options request; a failed options request still reports success and leaves
     * docOptions and payslipType as they were.
     */
    private void handleAccessCheck(Boolean hasAccess) throws Exception {
        if (!hasAccess) {
            view.onLoadFinished(false, view.getString(R.string.m18base_error_no_access_right));
            return;
        }

        ApiFacade.fetchPendingItems()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::onDocOptionsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFinished(true, "");
                    }
                });
    }

    /**
     * setFilter's submission result ends here, unused.
     */
    public static void onFileResult(ResponseBody res) throws Exception {
        //no op
    }

    public static void openPayrollFile(Context context, File file) throws Exception {
        FileOpenUtil.openPdfPreview(context, file);
    }

    public static File resolvePayrollFile(Context context, Payroll payroll, ResponseBody data) throws Exception {
        return FileSaver.save(context, data.byteStream(), payroll.getFileName());
    }

    private void showDownloadingProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
    }

    private void onPayrollFileReady(File file) throws Exception {
        view.hideLoading();
    }

    @Override
    public List<Payroll> getPayrolls() {
        return payrolls;
    }

    @Override
    @SuppressLint("CheckResult")
    public void setPageIndex(int index) {
        Context context = view.getContext();
        if (payrolls == null || index >= payrolls.size()) {
            return;
        }
        Payroll payroll = payrolls.get(index);
        if (payroll.getFileDataId() <= 0 || TextUtils.isEmpty(payroll.getFileName())) {
            return;
        }
        PayrollPresenter presenter = this;
        ApiFacade.downloadDocument(payroll.getFileDataId(), payroll.getFileName(), payslipType, false)
                .map(responseBody -> resolvePayrollFile(context, payroll, responseBody))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(presenter::showDownloadingProgress)
                .doFinally(view::hideLoading)
                .doOnNext(presenter::onPayrollFileReady)
                .doOnError(presenter::onPayrollsFailure)
                .subscribe(file -> openPayrollFile(context, file), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void setSelectedPosition(int index) {
        // Recorded before the guards, so setFilter targets this position even when no download
        // starts.
        selectedIndex = index;
        Context context = view.getContext();
        if (payrolls == null || index >= payrolls.size()) {
            return;
        }
        Payroll payroll = payrolls.get(index);
        if (payroll.getFileDataId() <= 0 || TextUtils.isEmpty(payroll.getFileName())) {
            return;
        }
        long fileDataId = payroll.getFileDataId();
        String fileName = payroll.getFileName();
        PayrollPresenter presenter = this;
        // Saves the body under fileName and shows the File in the view's file dialog; errors
        // appear as a snack bar message.
        ApiFacade.downloadDocument(fileDataId, fileName, payslipType, false)
                .map(content -> resolveFile(context, fileName, content))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> presenter.showDownloadProgress(context, disposable))
                .doOnNext(presenter::onDownloadComplete)
                .doOnError(presenter::onDownloadError)
                .doFinally(view::hideLoading)
                .subscribe(presenter::openFile, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    @Override
    public void setSelectedValue(String value) {
        // Stores the year for the next refresh without reloading; getFilterText returns it.
        year = value;
    }

    @Override
    public void setFilter(String value) {
        // Does nothing when no list is loaded or the stored position is past its end.
        if (payrolls == null || payrolls.size() <= selectedIndex) {
            return;
        }
        long paymentId;
        long fileDataId;
        String fileName;
        long employeeId;
        // The cast matches the element class only if the list was parsed for the current
        // payslipType. setTitle clearing the list and refresh dropping responses for a stale type
        // keep the two in step.
        if ("salaryPayment".equals(payslipType)) {
            SalaryPayment salaryPayment = (SalaryPayment) payrolls.get(selectedIndex);
            paymentId = salaryPayment.getPaymentId();
            fileDataId = salaryPayment.getFileDataId();
            fileName = salaryPayment.getFileName();
            employeeId = salaryPayment.getEmpId();
        } else {
            PaySlip paySlip = (PaySlip) payrolls.get(selectedIndex);
            paymentId = paySlip.getPayCalcSetId();
            fileDataId = paySlip.getFileDataId();
            fileName = paySlip.getFileName();
            employeeId = paySlip.getEmpId();
        }
        // Submits the value with the current time formatted as yyyy-MM-dd HH:mm:ss. This request
        // is not composed with the lifecycle transformer or ioToMain, and both its result and its
        // errors are ignored.
        ApiFacade.submitAttachment(fileDataId, paymentId, fileName, employeeId, payslipType, value, DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"))
                .subscribe(PayrollPresenter::onFileResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public List<String> getItemNames() {
        List<String> years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Twenty entries, from nine years before to ten years after the current year.
        for (int i = -9; i < 11; i++) {
            years.add(String.valueOf(year + i));
        }
        return years;
    }

    @Override
    public List<String> getSecondaryNames() {
        if (CollectionUtils.isEmpty(docOptions)) {
            return new ArrayList<>();
        }
        List<String> docTypes = new ArrayList<>();
        for (PayDocOption option : docOptions) {
            docTypes.add(option.getDocOption());
        }
        return docTypes;
    }

    @Override
    public List<String> getTags() {
        if (CollectionUtils.isEmpty(docOptions)) {
            return new ArrayList<>();
        }
        List<String> tags = new ArrayList<>();
        for (PayDocOption option : docOptions) {
            tags.add(option.getDocOptionMess());
        }
        return tags;
    }

    @Override
    public String getFilterText() {
        return year;
    }

    @Override
    public String getSelectedId() {
        return payslipType;
    }

    @Override
    public void setTitle(String id) {
        // id must not be null. A different type empties the current list in place and redraws the
        // data state, so items parsed for the old type are never cast under the new one.
        if (!id.equals(payslipType)) {
            if (payrolls != null) payrolls.clear();
            view.showData();
        }
        payslipType = id;
    }


    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        PayrollPresenter presenter = this;
        ApiFacade.checkMenuAccess("myPayrollEnquiry")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(presenter::handleAccessCheck, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }


    @Override
    @SuppressLint("CheckResult")
    public void refresh() {
        // The class and type are captured now, so the response is parsed with the class of the
        // type it was requested for.
        Class clazz = "salaryPayment".equals(payslipType) ? SalaryPayment.class : PaySlip.class;
        String requestType = payslipType;
        PayrollPresenter presenter = this;
        ApiFacade.fetchByType(Integer.parseInt(year), 0, payslipType)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> presenter.showProgress(disposable))
                .doOnNext(presenter::onPayrollsResponse)
                .doOnError(presenter::onPayrollsFailure)
                .doFinally(view::hideLoading)
                .subscribe(json -> {
                    // If setTitle switched the type while the request was running, the response is
                    // dropped; the earlier steps still hide the loading indicator.
                    if (TextUtils.equals(requestType, payslipType)) handlePayrolls(clazz, json);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showError(e.getMessage());
                    }
                });
    }

    @Override
    public void restoreState(Bundle state) {

    }
}
