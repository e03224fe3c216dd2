/*
 * Shows one score board as a web page inside a LinearLayout host, with a title, a back button and
 * a settings button that opens ScoreBoardSettingFragment. initPresenterView sets the title from
 * the presenter and asks it to load settings. The presenter answers through the
 * ScoreBoardDetailView callbacks onSettingsIncomplete, onSettingsEmpty and loadUrl. loadUrl throws
 * away any earlier WebView and builds a new one on each call, so the host holds at most one page
 * view. A RefreshEvent2 received on the event bus makes the presenter upload its settings again.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ScoreBoardDetailView;
import com.zaldator.m18mobile.RefreshEvent2;
import com.zaldator.m18mobile.ScoreBoardDetailPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScoreBoardDetailFragment extends MediaPickerFragment implements ScoreBoardDetailView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.web)
    public LinearLayout webShow;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_setting)
    public ImageView setting;

    /**
     * Holds the WebView from the latest loadUrl call; null until then, and destroyed by the next
     * call or by onDestroy.
     */
    private WebView webView = null;
    private ScoreBoardDetailPresenter presenter;
    // set once the user has chosen to continue despite an invalid certificate
    private boolean sslAllowed = false;

    public ScoreBoardDetailFragment() {
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    public void setPresenter(final ScoreBoardDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_scoreboard_detail;
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(presenter.getTitle());
        setting.setOnClickListener((view) -> {
            ScoreBoardSettingFragment fragment = new ScoreBoardSettingFragment();
            pushFragment(fragment);
        });
        ivBack.setOnClickListener(v -> allowsBackPress());
        presenter.loadSettings();
    }

    @Override
    public void onSettingsIncomplete() {
        ScoreBoardSettingFragment fragment = new ScoreBoardSettingFragment();
        pushFragment(fragment);
    }

    @Override
    public void onSettingsEmpty() {
        setting.setVisibility(View.GONE);
    }

    @Override
    public void loadUrl(String message) {
        // The previous page view is destroyed and the host emptied before a new one is made, so
        // repeated calls do not stack views.
        if (webView != null) {
            webView.destroy();
        }
        webShow.removeAllViews();
        // Built on the application context rather than on the fragment's activity.
        webView = new WebView(requireContext().getApplicationContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        WebSettings settings = webView.getSettings();
        // Without settings the method returns before anything is added, leaving the host empty.
        if (settings == null) {
            return;
        }

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSavePassword(false);
        //support zoom
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setUserAgentString("");
        //start allow read file from file url
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);

        // Runs only above LOLLIPOP (API 21), that is from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setBlockNetworkImage(false);
        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @SuppressLint("WebViewClientOnReceivedSslError")
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                showSslErrorDialog(handler);
            }

            // Links open in this same WebView: the URL is loaded here, and returning true stops
            // WebView from handing it elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The page starts loading before the view is attached to the host.
        webView.loadUrl(message);
        webShow.addView(webView);
    }

    private void showSslErrorDialog(SslErrorHandler handler) {
        new DialogBuilder()
                .messageRes(R.string.m18base_error_ssl_cert_invalid)
                .positiveResWithCallback(R.string.m18base_btn_allow_access, (dialog) -> allowSsl(handler, dialog))
                .negativeResWithCallback(R.string.m18base_btn_block_access, (dialog) -> cancelSsl(handler, dialog)).build(context).show();
    }

    private void cancelSsl(SslErrorHandler handler, ConfirmDialog dialog) {
        handler.cancel();
    }

    private void allowSsl(SslErrorHandler handler, ConfirmDialog dialog) {
        sslAllowed = true;
        handler.proceed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the host before destroying the last WebView, after the parent's teardown has
        // run.
        webShow.removeAllViews();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Handled on the main thread for each RefreshEvent2 delivered to this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent2 event) {
        presenter.uploadSettings(true);
    }
}
