/*
 * A RelativeLayout that wraps a full-size NestedScrollWebView to render an HTML fragment and
 * report taps as edit requests, controlled by a field right. loadHtml wraps the fragment in a body
 * with fixed font settings and loads it against a base URL. setFieldRight stores the right, sets
 * visibility and reloads the last fragment. For fragments that mention the image servlet path, a
 * WebViewClient asks through a dialog before continuing past an SSL error. Once the user allows
 * it, sslProceeded remembers that answer. release detaches and destroys the WebView.
 */
package com.zaldator.m18base.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18base.R;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.HtmlEditListener;

@SuppressLint("ViewConstructor")
public class HtmlWebView extends RelativeLayout {

    public WebView webView;
    public Context context;
    public String html;
    public String baseUrl;
    public HtmlEditListener editListener;
    /**
     * Starts as NORMAL, the only right under which a tap calls the edit listener.
     */
    public FieldRight fieldRight = FieldRight.NORMAL;
    public ConfirmDialog sslDialog;
    /**
     * Once true, every later SSL error proceeds without showing a dialog.
     */
    public boolean sslProceeded = false;
    public float downX;
    public float downY;
    public float upX;
    public float upY;

    public HtmlWebView(Context context) {
        super(context);
        initWebView(context);
    }

    public HtmlWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWebView(context);
    }

    public HtmlWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView(context);
    }

    public final void initWebView(Context context) {
        this.context = context;
        // The WebView gets the application context. The stored context, which is used to build the
        // SSL dialog, is the one passed in.
        this.webView = new NestedScrollWebView(context.getApplicationContext());
        // -1 is MATCH_PARENT, so the WebView fills this layout in both directions.
        final LayoutParams layoutParams = new LayoutParams(-1, -1);
        addView(webView, layoutParams);

        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_focused},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                new int[]{android.R.attr.state_enabled},
                new int[]{}
        };
        final int[] colors = new int[]{
                getResources().getColor(R.color.gray_200),
                getResources().getColor(R.color.gray_200),
                getResources().getColor(R.color.gray_200),
                getResources().getColor(R.color.colorPrimary),
                getResources().getColor(R.color.colorPrimary)
        };
        ColorStateList csl = new ColorStateList(states, colors);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.m18base_dp_8);
        int width = context.getResources().getDimensionPixelSize(R.dimen.m18base_dp_32);
        LayoutParams lp = new LayoutParams(width, width);
        lp.addRule(ALIGN_PARENT_RIGHT, TRUE);
        lp.addRule(ALIGN_PARENT_BOTTOM, TRUE);
        // Minimum width and height both come from the same dimension resource.
        setMinimumHeight(width);
        setMinimumWidth(width);

        WebSettings webSettings = webView.getSettings();
        // If there are no settings, the method returns early and the touch listener below is never
        // attached.
        if (webSettings == null) return;

        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(true);

        webSettings.setUserAgentString("");

        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Text is rendered at 150 percent.
        webSettings.setTextZoom(150);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            webSettings.setSafeBrowsingEnabled(false);
        }

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);
        // A colour of 0 is fully transparent, so this layout's background shows through.
        webView.setBackgroundColor(0);
        webView.setOnTouchListener(this::onWebTouch);
    }

    // A tap (little movement between down and up) starts editing
    private boolean onWebTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = event.getX();
            upY = event.getY();

            if (Math.abs(downX - upX) < 50 && Math.abs(downY - upY) < 50) {
                if (fieldRight == FieldRight.NORMAL && editListener != null)
                    editListener.onHtmlEdit(this);
                return true;
            }
        }
        // Every other event, and any UP that moved 50 px or more on either axis, goes on to the
        // WebView.
        return false;
    }

    public String getHtml() {
        return html;
    }

    public void release() {
        if (webView != null) {
            // The listener is cleared before the WebView is destroyed, so no edit callback reaches
            // the caller afterwards.
            this.editListener = null;
            removeAllViews();
            webView.destroy();
        }
    }

    public void loadHtml(String html, String baseUrl) {
        if (html == null) html = "";
        // The stored html keeps this replacement, so a reload from setFieldRight uses the
        // rewritten text. The check below still looks at the parameter.
        this.html = html.replaceAll("thumbnail=true","thumbnail=false");
        if (html.contains("jsf/imageServlet")) {
            // Installed only for matching fragments. Once set, the client stays for every later
            // load in this view.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                @SuppressLint("WebViewClientOnReceivedSslError")
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    if (!sslProceeded) {
                        showSslWarning(handler);
                    } else {
                        handler.proceed();
                    }
                }
            });
        }
        this.baseUrl = baseUrl;
        // The fragment is wrapped in a body with a fixed font size and line height. The history
        // URL is null.
        webView.loadDataWithBaseURL(baseUrl, "<html><body style=\'font-size:12px;line-height: 13px;\'>" + this.html + "</body></html>", "text/html", "UTF-8", null);
    }

    public final void showSslWarning(SslErrorHandler handler) {
        // Any earlier dialog is closed, so only one SSL prompt is open at a time.
        if (sslDialog != null) sslDialog.dismiss();
        sslDialog = new DialogBuilder()
                .messageRes(R.string.m18base_error_ssl_cert_invalid)
                .positiveResWithCallback(R.string.m18base_btn_allow_access, dialog -> allowSslError(handler, dialog))
                .negativeResWithCallback(R.string.m18base_btn_block_access, dialog -> cancelSslError(handler, dialog))
                .build(context);
        sslDialog.show();
    }

    private void allowSslError(SslErrorHandler handler, ConfirmDialog dialog) {
        // The flag is set before proceeding, so later SSL errors skip the dialog.
        sslProceeded = true;
        handler.proceed();
    }

    public static void cancelSslError(SslErrorHandler handler, ConfirmDialog dialog) {
        // Cancelling stops the request that hit the SSL error.
        handler.cancel();
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // Only HIDDEN hides the view. The fragment is reloaded for every right, even when hidden.
        switch (fieldRight) {
            case NORMAL:
            case READ_ONLY:
            case CENSORED:
                setVisibility(VISIBLE);
                break;
            case HIDDEN:
                setVisibility(GONE);
                break;
        }
        // If loadHtml has not run yet, html and baseUrl are null, and an empty body is loaded.
        loadHtml(html, baseUrl);
    }

    public void setOnHtmlEditListener(@Nullable HtmlEditListener editListener) {
        // A null listener turns off edit callbacks, but taps are still consumed.
        this.editListener = editListener;
    }
}
