/*
 * Shows one dashboard widget's chart in a WebView by loading a bundled HTML page from the echarts
 * assets folder and handing it the chart JSON through a JavaScript bridge object. The presenter
 * gets the widget from updateWidget or a DashboardDataEvent and is asked to load. It answers
 * through showChart, showChartEmpty or showChartError. The swipe layout's refreshing state marks a
 * load in progress: reloadData and updateWidget set it, and it is cleared on error, on empty, or
 * when the page reaches full progress. An overlay shows empty or error text and reloads when
 * tapped.
 */
package com.zaldator.m18core.fragment;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.zaldator.m18base.base.childfragment.M18ChildFragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.DashboardData;
import com.zaldator.m18mobile.DashboardChartPresenter;
import com.zaldator.m18mobile.DashboardChartView;
import com.zaldator.m18mobile.DashboardDataEvent;
import com.zaldator.m18mobile.EventThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class DashboardChartFragment extends M18ChildFragment implements DashboardChartView {

  @BindView(R.id.srl_refresh)
  public SwipeRefreshLayout srlRefresh;
  @BindView(R.id.wv_chart)
  public WebView wvChart;
  //empty state
  @BindView(R.id.root_empty)
  public RelativeLayout rootEmpty;
  @BindView(R.id.tip_empty)
  public LinearLayout tipEmpty;
  @BindView(R.id.tip_error)
  public LinearLayout tipError;
  @BindView(R.id.tv_empty)
  public TextView tvEmpty;
  @BindView(R.id.tv_error)
  public TextView tvError;

  /**
   * Set by setPresenter. setupViews calls it at once through reloadData, so it must be set before
   * then.
   */
  public DashboardChartPresenter presenter;
  /**
   * One bridge per fragment, reused on each load; showChart overwrites its chartData every time.
   */
  public ChartDataBridge jsBridge = new ChartDataBridge();
  @Override
  public int onBindLayoutID() {
    return R.layout.m18core_fragment_dashboard_chart;
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public void setupViews() {
    srlRefresh.setColorSchemeResources(R.color.colorPrimary);
    // A pull already shows the spinner, so this skips reloadData and its refreshing guard and
    // calls the presenter directly.
    srlRefresh.setOnRefreshListener(()->{
      hideEmptyState();
      presenter.loadChart();
    });
    WebSettings settings = wvChart.getSettings();
    // Needed so the page's scripts can run and call the bridge's loadChartData.
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setAppCacheEnabled(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);

    wvChart.setWebChromeClient(new ChartWebChromeClient());
    wvChart.setWebViewClient(new ChartWebViewClient());
    // Tapping the empty or error overlay retries the load.
    rootEmpty.setOnClickListener((v)-> reloadData());
    reloadData();
  }

  @Override
  public void showChartError(String msg) {
    srlRefresh.setRefreshing(false);
    showErrorState(msg);
  }

  @Override
  @SuppressLint("AddJavascriptInterface")
  public void showChart(String json) {
    // Null or empty JSON shows the empty state and never loads the page.
    if (TextUtils.isEmpty(json)){
      showChartEmpty(getString(R.string.m18base_message_empty));
      return;
    }
    // The JSON is stored on the bridge before the page loads, so the page reads the latest data
    // when it calls loadChartData.
    ChartDataBridge.setChartData(jsBridge, json);
    // Exposes the bridge to page scripts as "Android"; a second add under the same name replaces
    // the first. An injected object is seen only after the next page load, which is why loadUrl
    // follows.
    wvChart.addJavascriptInterface(jsBridge, "Android");
    // Posted so the page load runs after the current UI work on the main thread.
    srlRefresh.post(()-> wvChart.loadUrl("file:///android_asset/echarts/m18ebi.html"));
  }

  @Override
  public void showChartEmpty(String msg) {
    srlRefresh.setRefreshing(false);
    showEmptyState(msg);
  }

  public final void hideEmptyState(){
    rootEmpty.setVisibility(View.GONE);
  }

  /**
   * The empty and error tips share the rootEmpty overlay. This method and showErrorState each show
   * one tip and hide the other.
   */
  public final void showEmptyState(String msg){
    rootEmpty.setVisibility(View.VISIBLE);
    tipEmpty.setVisibility(View.VISIBLE);
    tipError.setVisibility(View.GONE);
    tvEmpty.setText(msg);
  }

  public final void showErrorState(String msg){
    rootEmpty.setVisibility(View.VISIBLE);
    tipEmpty.setVisibility(View.GONE);
    tipError.setVisibility(View.VISIBLE);
    tvError.setText(msg);
  }

  /**
   * The event only updates the widget. Unlike updateWidget, no load is started here.
   */
  @Subscribe(threadMode = EventThreadMode.MAIN)
  public void onDashboardDataEvent(DashboardDataEvent event){
    presenter.setWidget(event.getWidget());
  }

  public void reloadData(){
    // Returns while a load is already showing, so repeated overlay taps or calls don't stack
    // requests.
    if (srlRefresh.isRefreshing()) return;
    srlRefresh.setEnabled(true);
    srlRefresh.setRefreshing(true);
    hideEmptyState();
    presenter.loadChart();
  }

  public void updateWidget(DashboardData.WidgetsBean widgetsBean){
    presenter.setWidget(widgetsBean);
    // Unlike reloadData, this does not return when a load is already showing, so the load for the
    // new widget is always sent once the post runs.
    srlRefresh.post(()->{
      if (!srlRefresh.isRefreshing()) {
        srlRefresh.setEnabled(true);
        srlRefresh.setRefreshing(true);
      }
      hideEmptyState();
      presenter.loadChart();
    });
  }

  public void setPresenter(DashboardChartPresenter presenter) {
    this.presenter = presenter;
  }


  public class ChartWebChromeClient extends WebChromeClient {
    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
      super.onProgressChanged(webView, newProgress);
      // The page finishing is the only success path that stops the spinner.
      if (newProgress == 100) {
        srlRefresh.setRefreshing(false);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      super.onReceivedTitle(view, title);
    }
  }

  public class ChartWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      // Returning false lets the WebView load each requested URL itself.
      return false;
    }

    @Override
    public void onReceivedSslError(final WebView webView, final SslErrorHandler handler, final SslError error) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      builder.setMessage(R.string.m18core_message_ssl_cert_invalid);
      builder.setPositiveButton(R.string.m18base_btn_allow_access, (dialog, which) -> handler.proceed());
      builder.setNegativeButton(R.string.m18base_btn_block_access, (dialog, which) -> handler.cancel());
      final AlertDialog dialog = builder.create();
      dialog.show();
    }
  }

  public static class ChartDataBridge{

    @JavascriptInterface
    public String loadChartData(){
      return chartData;
    }

    public String chartData = null;

    /**
     * Static setter that takes the instance explicitly and returns its data argument unchanged.
     */
    public static String setChartData(ChartDataBridge instance,String data){
      instance.chartData = data;
      return data;
    }
  }
}
