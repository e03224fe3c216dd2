/*
 * Shows one detail page whose header text comes from detailModel and whose body is a WebView
 * loading detailModel's URL inside linearLayout. Taps in the action menu are posted on the default
 * EventBus as DetailActionEvent. onDetailActionEvent maps the action text back to delete, mark
 * unread or mark read on the same model. As the page loads, hideWebBanner hides the page's own
 * header and copies the sender into detailUser, and a load error swaps in an error view.
 * setDetailModel must run before initPresenterView, because almost every step there reads
 * detailModel.
 */
package com.zaldator.m18common.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.adapter.ActionAdapter;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.DefaultPresenter;
import com.zaldator.m18mobile.DetailActionEvent;
import com.zaldator.m18mobile.DetailModel;
import com.zaldator.m18mobile.DetailView;
import com.zaldator.m18mobile.DialogBuilder;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.RefreshEvent;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DetailFragment extends MediaPickerFragment implements DetailView {

  @BindView(R.id.detail_title) public TextView detailTitle;
  @BindView(R.id.detail_user) public TextView detailUser;
  @BindView(R.id.detail_time) public TextView detailTime;
  /**
   * Container the WebView is added to; showErrorPage later rearranges its children.
   */
  @BindView(R.id.detail_web) public LinearLayout linearLayout;
  @BindView(R.id.action_menu) public RecyclerView actionMenu;
  @BindView(R.id.iv_back) public AppCompatImageView ivBack;
  @BindView(R.id.iv_action_table) public ImageView ivActionTable;
  @BindView(R.id.table_menu) public RelativeLayout tableMenu;
  @BindView(R.id.tv_title) public TextView tv_title;

  public ActionAdapter actionAdapter;

  /**
   * Built in code in initPresenterView, not bound from the layout, so it is null before that
   * method runs.
   */
  public WebView webView;
  /**
   * Supplied through setDetailModel. Position 0 hides the delete entry and shows the sender line.
   */
  public DetailModel detailModel;
  /**
   * Inflated once by showEmptyView and reused on every later error.
   */
  public View emptyView;

  @Override
  public int getLayoutId() {
    return R.layout.m18common_fragment_detail;
  }

  @Override
  public AssistantEbiPresenterBase getPresenter() {
    return new DefaultPresenter();
  }

  @Override
  @SuppressLint("SetTextI18n")
  public void initPresenterView() {
    tv_title.setText(getString(R.string.m18common_name_announcement));
    ivBack.setOnClickListener(this::closeScreen);
    List<String> list = new ArrayList<>();
    // Position 0 gets two entries, action4 and action5; any other position gets three, with
    // action3 first. For example, position 2 gives [action3, action4, action5].
    if (detailModel.getPosition() != 0) {
      list.add(getString(R.string.m18common_action3));
    }
    list.add(getString(R.string.m18common_action4));
    list.add(getString(R.string.m18common_action5));
    actionMenu.setLayoutManager(new LinearLayoutManager(context));
    actionAdapter = new ActionAdapter();
    // The adapter is bound to the RecyclerView before data is set, so setNewData fills the visible
    // list.
    actionAdapter.bindToRecyclerView(actionMenu);
    actionAdapter.setNewData(list);
    actionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped item's text is the action key, so the receiver compares it with the same
        // string resources. The menu closes after every tap.
        EventBus.getDefault().post(new DetailActionEvent(String.valueOf(adapter.getData().get(position)), detailModel.getPosition()));
        tableMenu.setVisibility(View.GONE);
      }
    });
    detailUser.setVisibility(detailModel.getPosition() == 0 ? View.VISIBLE : View.GONE);
    ivActionTable.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The table icon toggles the menu between shown and hidden.
        if (tableMenu.getVisibility() == View.GONE) {
          tableMenu.setVisibility(View.VISIBLE);
        } else {
          tableMenu.setVisibility(View.GONE);
        }
      }
    });
    // A tap on the menu's backdrop only ever closes it.
    tableMenu.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (tableMenu.getVisibility() == View.VISIBLE) {
          tableMenu.setVisibility(View.GONE);
        }
      }
    });
    // Color.parseColor throws IllegalArgumentException when the model's colour string is not a
    // recognised colour.
    detailTitle.setTextColor(Color.parseColor(detailModel.getTitleColor()));
    detailTitle.setText(detailModel.getTitle());
    // The sender label starts with an empty name; hideWebBanner fills it in once the page has
    // loaded.
    detailUser.setText(getString(R.string.m18common_tip1) + ": ");
    detailTime.setText(getString(R.string.m18common_tip2) + ": " + detailModel.getTime());
    // The application context is used, so the WebView does not hold a reference to the activity.
    webView = new WebView(requireContext().getApplicationContext());
    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    WebSettings settings = webView.getSettings();
    // With no settings, the method returns early: no page loads, the WebView is never added, and
    // the model is not marked read.
    if (settings == null) {
      return;
    }
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    // just let the webView won't save the password
    settings.setSavePassword(false);
    settings.setSupportZoom(true);
    settings.setUserAgentString("");
    settings.setAllowFileAccess(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setJavaScriptEnabled(true);
    // A value of 200 renders page text at 200% of its normal size.
    settings.setTextZoom(200);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {// allow http images and media within https content
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    settings.setBlockNetworkImage(false);
    // A colour of 0 is fully transparent, so the layout's background shows through.
    webView.setBackgroundColor(0);
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // This runs on each loaded resource, so the hide and read scripts run many times per page.
        hideWebBanner();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Any main-frame or resource error replaces the web content with the error view.
        showErrorPage();
      }

      @Override
      @SuppressLint("WebViewClientOnReceivedSslError")
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // let the user decide whether to continue despite the invalid certificate
        new DialogBuilder()
            .messageRes(com.zaldator.m18base.R.string.m18base_error_ssl_cert_invalid)
            .positiveResWithCallback(com.zaldator.m18base.R.string.m18base_btn_allow_access, (dialog) -> handler.proceed())
            .negativeResWithCallback(com.zaldator.m18base.R.string.m18base_btn_block_access, (dialog) -> handler.cancel())
            .build(context)
            .show();
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true consumes every navigation, so the WebView stays on the first page. Only
        // URLs containing the marker are passed to AppInstallChecker.openLink; all others are
        // dropped.
        if (url.contains("m18Link=true")) {
          AppInstallChecker.openLink(context, url);
        }
        return true;
      }
    });
    webView.loadUrl(detailModel.getUrl());
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    linearLayout.addView(webView, layoutParams);
    // The model is marked read as soon as the page starts loading, not when it finishes.
    detailModel.setRead(true);
  }

  /**
   * Unlike closeScreen, this leaves the screen without posting a RefreshEvent.
   */
  public void onBackPressed() {
    allowsBackPress();
  }

  private void closeScreen(View view) {
    // Other screens are told to refresh before this one is dismissed.
    EventBus.getDefault().post(new RefreshEvent());
    allowsBackPress();
  }

  // hides the page's own title, sender and time, then copies the sender into detailUser
  public final void hideWebBanner() {
    // The first two calls define and run hideBanner, which hides element [0] of three class lists.
    // The third defines getData, which evaluateJavascript then calls.
    webView.loadUrl("javascript:function hideBanner() {" +
        "var headers = document.getElementsByClassName('ancmView title');" +
        "headers[0].style.display = 'none';" +
        "var headers1 = document.getElementsByClassName('ancmView sender');" +
        "headers1[0].style.display = 'none';" +
        "var headers2 = document.getElementsByClassName('ancmView sendTime');" +
        "headers2[0].style.display = 'none';" +
        "}");
    webView.loadUrl("javascript:hideBanner();");
    webView.loadUrl("javascript:function getData() {" +
        "return document.querySelector('#senderDiv > p').innerText;" +
        "}");
    webView.evaluateJavascript("javaScript:getData()", new ValueCallback<String>() {
      @Override
      public void onReceiveValue(String data) {
        // evaluateJavascript returns JSON, so a string result arrives in quotes, and a missing
        // value arrives as the text "null", which has no colon and is skipped. For example,
        // "Sender: Admin" in quotes splits at the colon, and part [1] with the quotes removed is "
        // Admin". With more than one colon, only the second segment is kept: "a:b:c" gives "b".
        if (data != null && !data.isEmpty() && data.contains(":")) {
          String sender = data.split(":")[1].replace("\"", "");
          String returnValue = getString(R.string.m18common_tip1) + ": " + sender;
          // The TextView is updated on the UI thread.
          requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
              detailUser.setText(returnValue);
            }
          });
        }
      }
    });
  }

  public void showErrorPage() {
    // The parent is linearLayout, which the WebView was added to in initPresenterView.
    LinearLayout webParentView = (LinearLayout) webView.getParent();
    showEmptyView();
    // Every child except the last is removed, so the WebView stays and any earlier emptyView goes.
    // With [emptyView, webView], index 0 is removed and emptyView is then inserted again, so it
    // never sits in the layout twice or gains a second parent.
    while (webParentView.getChildCount() > 1) {
      webParentView.removeViewAt(0);
    }
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    webParentView.addView(emptyView, 0, layoutParams);
  }

  public void showEmptyView() {
    // The error tip is shown and the empty tip hidden, and clicks on the view do nothing.
    if (emptyView == null) {
      emptyView = View.inflate(requireContext(), R.layout.m18base_adapter_empty_view_tip, null);
      LinearLayout empty = emptyView.findViewById(R.id.tip_empty);
      LinearLayout error = emptyView.findViewById(R.id.tip_error);
      error.setVisibility(View.VISIBLE);
      empty.setVisibility(View.GONE);
      emptyView.setOnClickListener(null);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The WebView is destroyed and then detached from its container.
    webView.destroy();
    linearLayout.removeAllViews();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onDetailActionEvent(DetailActionEvent event) {
    // Action text that matches none of the three strings does nothing. The event's position is not
    // read; every event acts on this fragment's own detailModel.
    if (event.getAction().equals(getString(R.string.m18common_action3))) {
      detailModel.delete();
    } else if (event.getAction().equals(getString(R.string.m18common_action4))) {
      detailModel.setRead(false);
    } else if (event.getAction().equals(getString(R.string.m18common_action5))) {
      detailModel.setRead(true);
    }
  }

  public void setDetailModel(DetailModel detailModel) {
    this.detailModel = detailModel;
  }
}
