/*
 * Shows an HTML string from the bundle in a WebView that is built at runtime and placed in a
 * layout container, with a back button and a title from the bundle. initData must run before
 * initView, because initView loads the stored HTML against the app's base URL. Links clicked in
 * the page stay inside the same WebView. An SSL error asks the user whether to proceed. onDestroy
 * detaches the WebView and destroys it.
 */
package com.zaldator.m18base.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.DialogBuilder;

/**
 * Activity to view an HTML file.
 *
 */
public class HtmlPreviewActivity extends M18Activity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    /**
     * Bound to the R.id.webview container. The real WebView is created in initView and added as
     * this container's child.
     */
    @BindView(R.id.webview)
    public LinearLayout linearLayout;
    public WebView webView;

    public String data;
    public String label;

    /**
     * Back button onClick function.
     *
     * @param view The view in which this function is performed.
     */
    private void onBackClick(View view) {
        onBackPressedSupport();
    }

    @Override
    public int onBindLayoutID() {
        return R.layout.m18base_activity_html_preview;
    }

    @Override
    public void initData(Bundle bundle) {
        if (bundle != null && bundle.containsKey("data")) {
            // Rewrites every occurrence, so "img?id=7&thumbnail=true" becomes
            // "img?id=7&thumbnail=false". replaceAll reads the first argument as a regex, and this
            // one holds no special characters.
            data = bundle.getString("data").replaceAll("thumbnail=true", "thumbnail=false");
        }
        if (bundle != null && bundle.containsKey("label")) {
            label = bundle.getString("label");
        }
    }

    @Override
    public void initView() {
        ivBack.setOnClickListener(view -> onBackClick(view));
        tvTitle.setText(label);
        // The WebView exists only once initView has run, and onDestroy relies on that.
        webView = new WebView(this);
        WebSettings webSettings;
        // If no settings object is available, the method returns before configuring or loading
        // anything, and the container stays empty.
        if ((webSettings = webView.getSettings()) == null) return;
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Text renders at 200 percent of its normal size, on top of the wide viewport and overview
        // mode set above.
        webSettings.setTextZoom(200);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Cho phép trộn nội dung https và http
            webSettings.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Relative URLs in the HTML, such as image paths, resolve against the base URL from
        // AppConfig.
        webView.loadDataWithBaseURL(AppConfig.getInstance().getBaseUrl(), data, "text/html", "UTF-8", null);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                // Let the user decide whether to continue despite the invalid certificate
                new DialogBuilder()
                        .negativeRes(R.string.m18base_error_ssl_cert_invalid)
                        .positiveResWithCallback(R.string.m18base_btn_allow_access, dialog -> handler.proceed())
                        .negativeResWithCallback(R.string.m18base_btn_block_access,
                                dialog -> handler.cancel()).build(HtmlPreviewActivity.this).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every navigated link in this same WebView and returns true, so the URL is
                // not handed to another app.
                view.loadUrl(url);
                return true;
            }
        });
        linearLayout.addView(webView);
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its container before destroying it.
        linearLayout.removeAllViews();
        webView.destroy();
    }
}
