/*
 * Hosts a WebView whose address comes from the presenter: showMessage loads whatever string it is
 * given. initPresenterView wires the back and refresh buttons, then sets up the WebView settings
 * and two clients. The WebViewClient keeps navigation inside the WebView and asks the user what to
 * do on SSL errors. The WebChromeClient calls onLoadFinished when progress reaches 100, which
 * shows the refresh icon; onFragmentHidden hides it again.
 */
package com.zaldator.m18erptrdg.fragment;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.IPosWebPresenter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MessageView;

public class PosFragment extends BaseFragment3 implements MessageView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_refresh)
    public ImageView ivRefresh;
    @BindView(R.id.wv_pos)
    public WebView wvPos;

    public IPosWebPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_pos;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackButtonClick);
        // The title is left blank on this screen.
        tvTitle.setText("");
        ivRefresh.setOnClickListener(this::onRefreshClick);

        WebSettings webSetting = wvPos.getSettings();
        // If getSettings returns null, nothing below runs: no settings and no clients are set, so
        // the refresh icon is never shown by a finished load.
        if (webSetting == null) return;

        webSetting.setDomStorageEnabled(true);//启用或禁用DOM缓存
        webSetting.setDatabaseEnabled(true);//设置是否启用数据库。
        webSetting.setLoadsImagesAutomatically(true);//自动或手动加载图片设置。
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存加载

        webSetting.setSavePassword(false);
        webSetting.setSupportZoom(true);    //支持缩放
        webSetting.setBuiltInZoomControls(true);    // 设置内置的缩放控件
        webSetting.setUseWideViewPort(true);
        // An empty user agent string makes WebView fall back to its default user agent.
        webSetting.setUserAgentString("");   //用户代理
        webSetting.setAllowFileAccess(true);    //设置可以访问文件
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置布局方式支持单列方式，普通方式。


        webSetting.setJavaScriptEnabled(true);
        // LOLLIPOP is API 21 and the test is strictly greater, so mixed content is refused only
        // from API 22 up; API 21 keeps the platform default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setBlockNetworkImage(false);
        wvPos.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("PosFragment", "shouldOverrideUrlLoading: " + url);
                // Returning false lets the WebView load every URL itself rather than passing it to
                // another app; the URL is only logged.
                return false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The SSL decision is deferred to a dialog: the handler stays pending until the
                // user taps allow, which calls proceed, or block, which calls cancel.
                new DialogBuilder().messageRes(R.string.m18base_error_ssl_cert_invalid)
                        .positiveResWithCallback(R.string.m18base_btn_allow_access, dialog -> onAllowSslError(handler, dialog))
                        .negativeResWithCallback(R.string.m18base_btn_block_access, dialog -> onBlockSslError(handler, dialog))
                        .showInFragment(PosFragment.this);
            }

            private void onAllowSslError(SslErrorHandler handler, ConfirmDialog dialog) {
                handler.proceed();//忽略证书错误
            }

            private void onBlockSslError(SslErrorHandler handler, ConfirmDialog dialog) {
                handler.cancel();
            }
        });

        wvPos.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Only exactly 100 counts as finished, and true is passed as the flag that
                // onLoadFinished checks before showing the refresh icon.
                if (newProgress == 100) {
                    onLoadFinished(true, "");
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    @Override
    public void showMessage(String url) {
        // The text passed in is used as the page address.
        Log.d("PosFragment", "loadUrl: " + url);
        wvPos.loadUrl(url);
    }

    @Override
    public void showProgress() {
        showLoadingMessage("");
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        // INVISIBLE keeps the icon's space in the layout, so the title bar does not shift when it
        // returns.
        ivRefresh.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onLoadFinished(boolean isLoading, String text) {
        super.onLoadFinished(isLoading, text);
        // Base handling runs first; only true shows the refresh icon, and false leaves its
        // visibility unchanged.
        if (isLoading) {
            ivRefresh.setVisibility(View.VISIBLE);
        }
    }

    private void onBackButtonClick(View v) {
        allowsBackPress();
    }

    private void onRefreshClick(View v) {
        wvPos.reload();
    }

    @Override
    public IPosWebPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(IPosWebPresenter presenter) {
        this.presenter = presenter;
    }
}
