/*
 * Loads one dashboard's data from the chart API, keeps it in the dashboard field and drives a host
 * view through loading, periodic refresh and file export. loadData picks an endpoint from the app
 * package name, strips widgets without full rights, stamps a time three and a half minutes ahead,
 * and starts a 60-second timer that keeps pushing that stamp forward. checkExcelRight and
 * checkPdfRight fetch the menu actions and start exportExcel or exportPdf only when the matching
 * flag is true. The exports save a file through fetchExportFile and offer it to the user. Every
 * stream is composed with the view's lifecycle transformer and with
 * SchedulerProvider.applySchedulers.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DashboardData;
import com.zaldator.m18common.model.DashboardItem;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.Headers;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class DashboardPresenter implements DashboardContract {
    /**
     * The host is cast to Fragment for lifecycle binding in loadData and in the right checks, and
     * its context is cast to FragmentActivity when an exported file is opened, so the host must
     * satisfy both casts.
     */
    public DashboardHost view;
    /**
     * Null until a load succeeds. getWidgets, both export guards and the refresh timer all read
     * it.
     */
    public DashboardData dashboard;
    public DashboardItem dashboardItem;

    /**
     * Static, so it holds the last exported file across all presenter instances; each export
     * overwrites it.
     */
    public static File downloadedFile;

    /**
     * dashboardItem supplies the id used for loading, the menu code used for the right checks, and
     * the description used as the title and as the export file name.
     */
    public DashboardPresenter(DashboardHost view, @NonNull DashboardItem dashboardItem) {
        this.view = view;
        this.dashboardItem = dashboardItem;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
    }

    /**
     * Loads the dashboard data. Outside the m18 package the alternative endpoint is tried first
     * and the standard one is used when it answers 404.
     */

    @Override
    @SuppressLint("checkResult")
    public void loadData() {

        if (!view.getContext().getPackageName().contains("m18")) {
            ChartApi.fetchDashboardFallback(dashboardItem.getId())
                    .compose(LifecycleBinder2.<JSONObject>forFragment((Fragment) view).createTransformer())
                    .compose(SchedulerProvider.<JSONObject>applySchedulers())
                    .subscribe((this::onDashboardLoadedAlt), new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            // Only an RxApiException with code 404 triggers the retry on the
                            // standard endpoint. Any other error, including one that is not an API
                            // exception, ends the load as failed with that error's message.
                            RxApiException apiException = throwable instanceof RxApiException ? (RxApiException) throwable : null;
                            if (apiException != null && apiException.getCode() == 404) {
                                // The retry repeats the processing of onDashboardLoaded inline: it
                                // parses the data, stamps the time, drops widgets without full
                                // rights, stores the result, starts the timer and reports success.
                                ChartApi.fetchDashboard(dashboardItem.getId())
                                        .compose(LifecycleBinder2.<JSONObject>forFragment((Fragment) view).createTransformer())
                                        .compose(SchedulerProvider.<JSONObject>applySchedulers())
                                        .subscribe((jsonObject -> {
                                            DashboardData data = JSON.parseObject(jsonObject.toJSONString(), DashboardData.class);
                                            if (data == null) {
                                                throw new IOException();
                                            } else {
                                                data.setTimeStamp(System.currentTimeMillis() + 3 * 60 * 1000 + 30 * 1000);
                                                if (!CollectionUtils.isEmpty(data.getWidgets())) {
                                                    Iterator<DashboardData.WidgetsBean> iterator = data.getWidgets().iterator();
                                                    while (iterator.hasNext()) {
                                                        DashboardData.WidgetsBean wi = iterator.next();
                                                        if (!wi.isRightFull()) {
                                                            // Removing through the iterator filters the widget
                                                            // list in place without a
                                                            // ConcurrentModificationException.
                                                            iterator.remove();
                                                        }
                                                    }
                                                }
                                                dashboard = data;

                                                //set refresh timer.
                                                startRefreshTimer();
                                                view.onLoadFinished(true, "");
                                            }
                                        }), new ErrorConsumer() {
                                            @Override
                                            public void accept(Throwable throwable) {
                                                view.onLoadFinished(false, throwable.getMessage());
                                            }
                                        });
                            } else {
                                view.onLoadFinished(false, throwable.getMessage());
                            }
                        }
                    });
        } else {
            // Inside the m18 package only the standard endpoint is used, and any error ends the
            // load as failed.
            ChartApi.fetchDashboard(dashboardItem.getId())
                    .compose(LifecycleBinder2.<JSONObject>forFragment((Fragment) view).createTransformer())
                    .compose(SchedulerProvider.<JSONObject>applySchedulers())
                    .subscribe(this::onDashboardLoaded, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            view.onLoadFinished(false, throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public List<DashboardData.WidgetsBean> getWidgets() {
        // Throws NullPointerException if called before a load succeeds, because dashboard is still
        // null then.
        return this.dashboard.getWidgets();
    }

    @Override
    public DashboardData getDashboard() {
        return this.dashboard;
    }

    @Override
    public void setDashboard(DashboardData dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public String getTitle() {
        return dashboardItem.getDesc();
    }

    @Override
    @SuppressLint("checkResult")
    public void checkExcelRight() {
        // A null dashboardItem makes the check a silent no-op.
        if (dashboardItem == null) {
            return;
        }
        // handleExcelRight reads the downloadExcel flag from the returned map. Request errors
        // appear as a snackbar message.
        ChartApi.fetchMenuActions(dashboardItem.getMenuCode())
                .compose(LifecycleBinder2.<Map<String, Object>>forFragment((Fragment) view).createTransformer())
                .compose(SchedulerProvider.<Map<String, Object>>applySchedulers())
                .subscribe(this::handleExcelRight, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("checkResult")
    public void checkPdfRight() {
        if (dashboardItem == null) {
            return;
        }
        // Sends the same request as checkExcelRight, but handlePdfRight reads the downloadPdf flag
        // instead.
        ChartApi.fetchMenuActions(dashboardItem.getMenuCode())
                .compose(LifecycleBinder2.<Map<String, Object>>forFragment((Fragment) view).createTransformer())
                .compose(SchedulerProvider.<Map<String, Object>>applySchedulers())
                .subscribe(this::handlePdfRight, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("checkResult")
    @Override
    public void exportExcel() {
        // Without loaded data there is no format id, so the export does nothing.
        if (dashboard == null) {
            return;
        }
        long formatOid = dashboard.getFormatId();
        String fileName = dashboardItem.getDesc() + ".xlsx";
        // The map step downloads and saves the file. The loading message appears on subscribe.
        // hideLoading runs on terminate and also from doOnNext or doOnError, so it may be called
        // twice for one export. On success the saved file is offered through the file-handling
        // dialog.
        ChartApi.exportFormat(formatOid, "xlsx")
                .map(response -> fetchExportFile(fileName, response))
                .compose(view.getLifecycleBinder().<File>createTransformer())
                .compose(SchedulerProvider.<File>applySchedulers())
                .doOnSubscribe(this::showExcelDownloading)
                .doOnTerminate(view::hideLoading)
                .doOnNext(this::dismissExcelLoading)
                .doOnError(this::dismissExcelLoadingOnError)
                .subscribe(this::openExcelFile, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("checkResult")
    @Override
    public void exportPdf() {
        if (dashboard == null) {
            return;
        }
        long formatOid = dashboard.getFormatId();
        String fileName = dashboardItem.getDesc() + ".pdf";
        // Same pipeline as exportExcel, using the pdf format and a .pdf file name.
        ChartApi.exportFormat(formatOid, "pdf")
                .map(response -> fetchExportFile(fileName, response))
                .compose(view.getLifecycleBinder().<File>createTransformer())
                .compose(SchedulerProvider.<File>applySchedulers())
                .doOnSubscribe(this::showPdfDownloading)
                .doOnTerminate(view::hideLoading)
                .doOnNext(this::dismissPdfLoading)
                .doOnError(this::dismissPdfLoadingOnError)
                .subscribe(this::openPdfFile, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Parses the response by re-serializing it and reading it with fastjson into DashboardData. A
     * null result throws IOException, which RxJava's lambda observer passes to the error consumer,
     * so the view gets onLoadFinished(false, null).
     */
    private void onDashboardLoaded(JSONObject response) throws Exception {
        DashboardData data = JSON.parseObject(response.toJSONString(), DashboardData.class);
        if (data == null) {
            throw new IOException();
        } else {
            // The stamp is the current time plus 3 * 60 * 1000 + 30 * 1000 = 210000 ms. For
            // example, 1000000 ms now gives 1210000. The same offset is used at each load and at
            // each refresh tick.
            data.setTimeStamp(System.currentTimeMillis() + 3 * 60 * 1000 + 30 * 1000);
            if (!CollectionUtils.isEmpty(data.getWidgets())) {
                Iterator<DashboardData.WidgetsBean> iterator = data.getWidgets().iterator();
                while (iterator.hasNext()) {
                    DashboardData.WidgetsBean wi = iterator.next();
                    if (!wi.isRightFull()) {
                        iterator.remove();
                    }
                }
            }
            dashboard = data;

            //set refresh timer.
            startRefreshTimer();
            view.onLoadFinished(true, "");
        }
    }

    /**
     * Same body as onDashboardLoaded; it serves as the success handler for the alternate endpoint.
     */
    private void onDashboardLoadedAlt(JSONObject response) throws Exception {
        DashboardData data = JSON.parseObject(response.toJSONString(), DashboardData.class);
        if (data == null) {
            throw new IOException();
        } else {
            data.setTimeStamp(System.currentTimeMillis() + 3 * 60 * 1000 + 30 * 1000);
            if (!CollectionUtils.isEmpty(data.getWidgets())) {
                Iterator<DashboardData.WidgetsBean> iterator = data.getWidgets().iterator();
                while (iterator.hasNext()) {
                    DashboardData.WidgetsBean wi = iterator.next();
                    if (!wi.isRightFull()) {
                        iterator.remove();
                    }
                }
            }
            dashboard = data;

            //set refresh timer.
            startRefreshTimer();
            view.onLoadFinished(true, "");
        }
    }


    /**
     * Every 60 seconds it fetches the context for the current dashboard's context id, and each
     * emitted result pushes the time stamp forward again. Errors end the stream silently. Each
     * successful load calls this method, so every call starts another independent timer.
     */
    @SuppressLint("checkResult")
    public final void startRefreshTimer() {
        Observable.interval(60, TimeUnit.SECONDS)
                .flatMap(aLong -> loadContext(aLong))
                .compose(view.getLifecycleBinder().<Boolean>createTransformer())
                .compose(SchedulerProvider.<Boolean>applySchedulers())
                .subscribe((this::refreshTimeStamp), new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        // refresh failures are ignored
                    }
                });
    }

    private Observable<Boolean> loadContext(Long tick) throws Exception {
        // Reads dashboard at tick time, so each request uses whatever data is current then. The
        // tick value is unused.
        return ChartApi.fetchContext(dashboard.getContextId());
    }

    private void refreshTimeStamp(Boolean result) throws Exception {
        // The Boolean result is ignored, so any emission extends the stamp, whether it is true or
        // false.
        dashboard.setTimeStamp(System.currentTimeMillis() + 3 * 60 * 1000 + 30 * 1000);
    }

    /**
     * Saves an Excel or PDF export. When a header name contains "lrKey", a second download with
     * that key is saved here and its file is returned. Without that header the response body is
     * the file.
     */
    private File fetchExportFile(@NonNull String fileName, @NonNull Response<ResponseBody> response) throws Exception {
        // Every header is scanned. The name test is a case-sensitive substring match, and if
        // several names match, the value of the last one wins.
        Headers headers = response.headers();
        String lrKey = "";
        boolean hardcodeLRKey = false;
        for (int i = 0; i < headers.size(); i++) {
            if (headers.name(i).contains("lrKey")) {
                lrKey = headers.value(i);
                hardcodeLRKey = true;
            }
        }
        if (hardcodeLRKey) {
            // The second download runs only when the CAW version check against "6.37.2242"
            // passes; otherwise the export fails.
            if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CAW.getCode(), "6.37.2242")) {
                // blockingFirst waits synchronously for the second download inside the export
                // stream's map step, and its body is saved under the same file name.
                Response<ResponseBody> r = ChartApi.downloadLrFile(lrKey).blockingFirst();
                downloadedFile = FileSaver.save(view.getContext(), r.body().byteStream(), fileName);
            } else {
                throw new IOException();
            }
        } else {
            downloadedFile = FileSaver.save(view.getContext(),
                    response.body().byteStream(), fileName);
        }
        // Returns the same file that was just stored in the static field.
        return downloadedFile;
    }

    private void showExcelDownloading(@NonNull Disposable disposable) throws Exception {
        // Shows the shared downloading string; the Excel and PDF variants of these handlers are
        // identical.
        view.showLoadingMessage(view.getString(R.string.m18base_downloading));
    }

    private void dismissExcelLoading(@NonNull File file) throws Exception {
        view.hideLoading();
    }

    private void dismissExcelLoadingOnError(@NonNull Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void openExcelFile(@NonNull File file) throws Exception {
        // The view's context must be a FragmentActivity, or this cast throws ClassCastException.
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(), file);
    }

    private void showPdfDownloading(@NonNull Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_downloading));
    }

    private void dismissPdfLoading(@NonNull File file) throws Exception {
        view.hideLoading();
    }

    private void dismissPdfLoadingOnError(@NonNull Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void openPdfFile(@NonNull File file) throws Exception {
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(), file);
    }

    private void handleExcelRight(@NonNull Map<String, Object> map) throws Exception {
        // Boolean.TRUE.equals treats a missing key, a null value or a non-Boolean value such as
        // the string "true" as no right.
        if (Boolean.TRUE.equals(map.get("downloadExcel"))) {
            exportExcel();
        } else {
            // The localized no-right message has its {0} placeholder replaced with "Excel" and is
            // shown as a toast.
            String message = view
                    .getContext()
                    .getResources()
                    .getString(R.string.m18common_message_no_right_download)
                    .replace("{0}", "Excel");
            ToastUtils.showText(view.getContext(), message);
        }
    }

    private void handlePdfRight(@NonNull Map<String, Object> map) throws Exception {
        if (Boolean.TRUE.equals(map.get("downloadPdf"))) {
            exportPdf();
        } else {
            // Same as the Excel branch, with "PDF" substituted into the message.
            String message = view
                    .getContext()
                    .getResources()
                    .getString(R.string.m18common_message_no_right_download)
                    .replace("{0}", "PDF");
            ToastUtils.showText(view.getContext(), message);
        }
    }
}
