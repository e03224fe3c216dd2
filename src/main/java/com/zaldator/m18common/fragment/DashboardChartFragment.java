/*
 * Shows one dashboard chart in a WebView, with pull-to-refresh and an overlay for empty and error
 * messages. A ChartPresenter drives it: each refresh path calls presenter.refresh(), and the
 * presenter answers through the ChartView callbacks showChart, showEmpty or showMessage. showChart
 * stores the chart option JSON in a bridge object exposed to page JavaScript as "Android", then
 * loads a local HTML asset whose script can pull the JSON back through loadChartData. The spinner
 * is turned on before a refresh and off when the page reaches full progress or a message is shown.
 * onRefresh, onWidgetSelected and onDashboardDataEvent use the presenter with no null check, so it
 * must be set first.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DashboardData;
import com.zaldator.m18common.view.WebView;
import com.zaldator.m18mobile.ChartPresenter;
import com.zaldator.m18mobile.ChartView;
import com.zaldator.m18mobile.DashboardEvent;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DashboardChartFragment extends MediaPickerFragment2 implements ChartView {

    /**
     * Set through setPresenter; if still null when onPickerReady runs, the first automatic refresh
     * is skipped.
     */
    public ChartPresenter presenter;

    @BindView(R.id.srl_refresh)
    public SwipeRefreshLayout srlRefresh;
    @BindView(R.id.wv_chart)
    public WebView wvChart;

    @BindView(R.id.tip_empty)
    public LinearLayout tipEmpty;
    @BindView(R.id.tv_empty)
    public TextView tvEmpty;
    @BindView(R.id.tv_error)
    public TextView tvError;
    @BindView(R.id.tip_error)
    public LinearLayout tipError;
    @BindView(R.id.root_empty)
    public RelativeLayout rootEmpty;

    /**
     * Holds the latest option JSON between showChart and the page's call to loadChartData; the
     * same instance is reused by every showChart call.
     */
    public ChartDataBridge chartBridge = new ChartDataBridge();

    /**
     * Wires the refresh colour and listener, configures the WebView and overlay, and starts the
     * first load only if a presenter is already attached; a presenter set later gets no automatic
     * load from here.
     */
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onPickerReady() {
        srlRefresh.setColorSchemeResources(R.color.colorPrimary);
        srlRefresh.setOnRefreshListener(this::onRefresh);

        final WebSettings webSettings = wvChart.getSettings();
        // JavaScript must run because the chart page reads its data through the "Android" bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden by the next line.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        wvChart.setWebChromeClient(new ChartWebChromeClient());
        wvChart.setWebViewClient(new SslErrorWebViewClient());

        // Tapping the empty or error overlay retries the load.
        rootEmpty.setOnClickListener(this::onEmptyClick);

        if (presenter != null) {
            startRefresh();
        }
    }

    public final void hideEmptyView() {
        rootEmpty.setVisibility(View.GONE);
    }

    private void onEmptyClick(View view) {
        startRefresh();
    }

    /**
     * The isRefreshing guard stops a second presenter.refresh() while a load is running; the
     * layout is enabled before the spinner is switched on.
     */
    public void startRefresh() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
            hideEmptyView();
            presenter.refresh();
        }
    }

    /**
     * Triggered by the swipe gesture, which has already shown the spinner, so it only hides the
     * overlay and requests data.
     */
    private void onRefresh() {
        hideEmptyView();
        presenter.refresh();
    }

    /**
     * Switches the presenter to the chosen widget, then refreshes on a later UI pass through post.
     */
    public void onWidgetSelected(DashboardData.WidgetsBean widget) {
        presenter.setWidget(widget);

        srlRefresh.post(this::refreshWithSpinner);
    }

    /**
     * Unlike startRefresh, this requests data even while a load is running, so a newly chosen
     * widget is always fetched; only the spinner switch is guarded.
     */
    private void refreshWithSpinner() {
        if (!srlRefresh.isRefreshing()) {
            srlRefresh.setEnabled(true);
            srlRefresh.setRefreshing(true);
        }
        hideEmptyView();
        presenter.refresh();
    }

    /**
     * Picks the HTML asset by whether the app's package name contains "m18"; any other package
     * name gets the second page.
     */
    private void loadChartPage() {
        String pkg = requireContext().getPackageName();
        if (pkg.contains("m18")) {
            wvChart.loadUrl("file:///android_asset/echarts/m18ebi.html");
        } else {
            wvChart.loadUrl("file:///android_asset/echarts/aiM18ebi.html");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dashboard_chart;
    }

    public void setPresenter(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showMessage(String message) {
        // Stopping the spinner here covers the failure path, where no page loads and
        // onProgressChanged never reaches 100.
        srlRefresh.setRefreshing(false);
        showErrorMessage(message);
    }

    /**
     * Shows the overlay with the error block and hides the empty block, so after this call only
     * the error text is visible.
     */
    public final void showErrorMessage(String message) {
        rootEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.GONE);
        tipError.setVisibility(View.VISIBLE);
        tvError.setText(message);
    }

    @Override
    public void showEmpty(String message) {
        srlRefresh.setRefreshing(false);
        showEmptyMessage(message);
    }

    /**
     * Mirror of showErrorMessage: the empty block is shown and the error block hidden.
     */
    public final void showEmptyMessage(String message) {
        rootEmpty.setVisibility(View.VISIBLE);
        tipEmpty.setVisibility(View.VISIBLE);
        tipError.setVisibility(View.GONE);
        tvEmpty.setText(message);
    }

    /**
     * Runs on the main thread and hands dashboard data posted on the event bus to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDashboardDataEvent(DashboardEvent event) {
        presenter.setDashboardData(event.getData());
    }

    /**
     * A null or empty JSON string counts as no data and shows the shared empty text. Otherwise the
     * JSON is stored before the page is loaded, so the page script finds it when it calls
     * loadChartData; re-adding the interface under the same name replaces the earlier
     * registration, and it takes effect on the page load that follows.
     */
    @SuppressLint("AddJavascriptInterface")
    @Override
    public void showChart(String optionJson) {
        if (TextUtils.isEmpty(optionJson)) {
            showEmpty(getString(R.string.m18base_message_empty));
        } else {
            chartBridge.chartData = optionJson;
            wvChart.addJavascriptInterface(chartBridge, "Android");
            srlRefresh.post(this::loadChartPage);
        }
    }

    public class ChartWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress 100 means the page has finished loading, which ends the spinner started by
            // the refresh paths.
            if (newProgress == 100) {
                srlRefresh.setRefreshing(false);
            }
        }
    }

    // Handed to the chart page's JavaScript under the name "Android".
    public class ChartDataBridge {
        /**
         * Stays null until the first non-empty showChart.
         */
        public String chartData = null;

        /**
         * Called from page JavaScript on a WebView background thread, not the UI thread; returns
         * whatever JSON showChart last stored.
         */
        @JavascriptInterface
        public String loadChartData() {
            return chartData;
        }
    }

    public class SslErrorWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load every navigated URL itself instead of handing
            // it elsewhere.
            return false;
        }

        @Override
        public void onReceivedSslError(android.webkit.WebView view, SslErrorHandler handler, SslError error) {
            // Each certificate error opens a dialog, and the load stays paused until the allow
            // button calls proceed or the block button calls cancel.
            new DialogBuilder()
                    .messageRes(R.string.m18common_message_ssl_cert_invalid)
                    .positiveResWithCallback(R.string.m18base_btn_allow_access, dialog -> handler.proceed())
                    .negativeResWithCallback(R.string.m18base_btn_block_access, dialog -> handler.cancel())
                    .build(DashboardChartFragment.this.context).show();
        }
    }
}
