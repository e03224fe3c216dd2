/*
 * Shows a web page from the presenter's URL in a WebView that is built in code and added to the
 * detail_web container. setWebData must come before initPresenterView; setTitle may come before or
 * after it. initPresenterView applies the title, configures the WebView, installs a client and
 * starts loading. The client reloads overridden URLs in the same WebView and turns load errors
 * into an inline error view, but only for one specific title. It routes certificate errors either
 * straight to proceed or through an allow/block dialog, depending on sslAllowed. onDestroy
 * destroys the WebView and empties the container.
 */
package com.zaldator.m18base.fragment;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.WebShowPresenter;
import com.zaldator.m18mobile.WebShowView;

public class WebViewShowFragment extends MediaPickerFragment implements WebShowView {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.detail_web)
    public LinearLayout linearLayout;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    /**
     * Supplies the URL and also serves as this fragment's presenter. It must be set through
     * setWebData before initPresenterView calls getUrl on it.
     */
    public WebShowPresenter webData;
    /**
     * Created in initPresenterView. onDestroy and showErrorView dereference it, so both rely on
     * that method having run first.
     */
    public WebView webView;
    /**
     * The error view, inflated lazily by createErrorView and reused for every later error.
     */
    public View emptyView;

    /**
     * When true, onReceivedSslError proceeds directly; while false, it defers each error to
     * buildSslDialog.
     */
    public boolean sslAllowed = false;

    /**
     * Shown in tv_title. It is also compared with a string resource to decide whether load errors
     * show the error view.
     */
    public String title = "";

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_web_view_show;
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return webData;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initPresenterView() {

        // Applies any title stored by setTitle before the views were bound.
        tv_title.setText(title);
        ivBack.setOnClickListener(this::onBackClicked);

        // Built from the application context and attached to the container only at the end of this
        // method.
        webView = new WebView(requireContext().getApplicationContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        WebSettings webSettings = webView.getSettings();
        // If no settings are returned, the WebView is neither loaded nor added, so the container
        // keeps only its inflated children.
        if (webSettings == null) {
            return;
        }

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setUserAgentString("");
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptEnabled(true);
        // Mixed content mode is set only on API levels above 21 (LOLLIPOP).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Switches to the error view only while the title equals the
                // m18base_web_view_title string; with any other title the failed page stays as
                // loaded.
                if(title.equals(getString(R.string.m18base_web_view_title))) {
                    showErrorView();
                }
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Ask the user for each error; the WebView itself keeps an allowed site's certificate
                if(!sslAllowed){
                    buildSslDialog(sslErrorHandler);
                } else {
                    sslErrorHandler.proceed();
                }
            }

            // Loads each overridden URL in this same WebView and returns true, so the URL counts
            // as handled here.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
        // Starts loading before attachment. addView then appends the WebView as the container's
        // last child, which showErrorView relies on to keep it.
        webView.loadUrl(webData.getUrl());
        linearLayout.addView(webView);
    }

    public void createErrorView(){
        // Builds the view only once; later calls keep the cached instance with its texts and
        // visibilities.
        if (emptyView == null) {
            emptyView = View.inflate(requireContext(), R.layout.m18base_adapter_empty_view_tip, null);
            LinearLayout tip_empty = emptyView.findViewById(R.id.tip_empty);
            LinearLayout tip_error = emptyView.findViewById(R.id.tip_error);
            ((TextView)emptyView.findViewById(R.id.tv_error)).setText(getString(R.string.m18base_web_view_sso_failed));
            tip_error.setVisibility(View.VISIBLE);
            tip_empty.setVisibility(View.GONE);
            emptyView.setOnClickListener(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
        linearLayout.removeAllViews();
    }

    public void setWebData(WebShowPresenter webData) {
        this.webData = webData;
    }

    public void setTitle(String title) {
        // Stores the title even while tv_title is still unbound and null, so initPresenterView can
        // apply it later.
        this.title = title;
        if(tv_title!=null){
            tv_title.setText(title);
        }
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    /**
     * Leaves the handler pending until the user picks a button: allow calls proceed and block
     * calls cancel. The dialog is built with the inherited context field.
     */
    public final void buildSslDialog(SslErrorHandler sslErrorHandler) {
        new DialogBuilder()
                .messageRes(R.string.m18base_error_ssl_cert_invalid)
                .positiveResWithCallback(R.string.m18base_btn_allow_access, (dialog) -> proceedSsl(sslErrorHandler, dialog))
                .negativeResWithCallback(R.string.m18base_btn_block_access, (dialog) -> cancelSsl(sslErrorHandler, dialog))
                .build(context)
                .show();
    }

    private void proceedSsl(SslErrorHandler sslErrorHandler, ConfirmDialog dialog) {
        sslErrorHandler.proceed();
    }

    public static void cancelSsl(SslErrorHandler sslErrorHandler, ConfirmDialog dialog) {
        sslErrorHandler.cancel();
    }

    public void showErrorView() {
        // Works on the WebView's actual parent, which after initPresenterView is the bound
        // detail_web layout.
        LinearLayout linearLayout = (LinearLayout) webView.getParent();
        createErrorView();
        // Removes children from the front until one is left, so the last child, the WebView,
        // survives. Example: children [errorView, webView] from an earlier error become [webView].
        // This also detaches the cached error view before it is added again.
        while (linearLayout.getChildCount()> 1) {
            linearLayout.removeViewAt(0);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                .MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inserts the error view at index 0, ahead of the WebView, with both set to MATCH_PARENT.
        linearLayout.addView(emptyView, 0, params);
    }
}
