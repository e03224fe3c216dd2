/*
 * Hosts a Summernote rich-text editor page from the app assets inside a WebView and moves HTML
 * between Java and that page. setText pushes content and the editable state through javascript:
 * URLs, both at once and again whenever a page finishes loading. getText asks the page for its
 * HTML and waits until the JsBridge callback stores it in the shared text field. The bridge also
 * forwards picture requests from the page to an OnPictureListener. SSL errors prompt the user with
 * a dialog, and an allowance is remembered for later errors.
 */
package com.zaldator.m18base.custom.richEditor.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.AppInstallChecker;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;

import org.json.JSONObject;

public class Summernote extends WebView {

  public final Context context;
  /**
   * Marked volatile because JsBridge.getText writes it from the WebView's JavaScript bridge thread
   * while getText polls it on the caller's thread.
   */
  public volatile String text = "";
  public boolean sslAllowed = false;

  public boolean editable = true;

  public ActionMode actionMode;

  public OnPictureListener listener;

  public Summernote(Context context) {
    super(context);
    this.context = context;
    initWebView();
  }


  public Summernote(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initWebView();
  }

  public Summernote(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    initWebView();
  }

  /**
   * Blocks its caller. It first sets a marker value and asks the page to call back with the HTML
   * of the first note-editable element. It then checks every 200 ms, up to 100 times (about 20 s).
   * It returns the page's HTML, or an empty string if nothing arrived in time or the wait threw.
   */
  public String getText() {
    text = "P/%TE5XpkAijBc%LjA;_-pZcbiU25E6feX5y/n6qxCTmhprLrqC3H%^hU!%q2,k'm`SHheoW^'mQ~zW93,C?~GtYk!wi/&'3KxW8";
    // window.android is the JsBridge registered in initWebView; its getText overwrites the marker.
    loadUrl("javascript:window.android.getText(document.getElementsByClassName('note-editable')[0].innerHTML);");
    int i = 0;
    try {
      // Poll until the JavaScript bridge delivers the editor content or about 20 s pass
      while (text.equals("P/%TE5XpkAijBc%LjA;_-pZcbiU25E6feX5y/n6qxCTmhprLrqC3H%^hU!%q2,k'm`SHheoW^'mQ~zW93,C?~GtYk!wi/&'3KxW8") && i < 100) {
        Thread.sleep(200);
        i++;
      }
      if (text.equals("P/%TE5XpkAijBc%LjA;_-pZcbiU25E6feX5y/n6qxCTmhprLrqC3H%^hU!%q2,k'm`SHheoW^'mQ~zW93,C?~GtYk!wi/&'3KxW8")) {
        text = "";
      }
    } catch (Exception e) {
      // On an exception the result is empty. If the wait runs out, the result is also empty.
      text = "";
    }
    return text;
  }

  /**
   * JavaScript and the bridge are set up before the asset page is requested, so the page's scripts
   * can reach window.android. Caching is turned off, and file URLs are denied access to other file
   * and universal origins.
   */
  @SuppressLint("SetJavaScriptEnabled")
  public void initWebView() {
    this.getSettings().setJavaScriptEnabled(true);
    this.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    this.addJavascriptInterface(new JsBridge(), "android");
    this.getSettings().setLoadWithOverviewMode(true);
    this.getSettings().setUseWideViewPort(true);
    this.getSettings().setAllowFileAccessFromFileURLs(false);
    this.getSettings().setAllowUniversalAccessFromFileURLs(false);
    this.loadUrl("file:///android_asset/summernote.html");

    this.setWebChromeClient(new WebChromeClient(){
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
      }
    });
  }

  /**
   * Drops the listener and the action mode, then destroys the WebView; the view cannot be used
   * after this.
   */
  public void release() {
    listener = null;
    actionMode = null;
    destroy();
  }

  /**
   * These methods are reachable from the page as window.android.*. They run on a WebView
   * background thread, so onPictureRequested is not called on the UI thread.
   */
  public class JsBridge {
    @JavascriptInterface
    public void getText(String text) {
      Summernote.this.text = text;
    }

    @JavascriptInterface
    public void showPicture() {
      if (listener != null) {
        listener.onPictureRequested();
      }
    }
  }

  /**
   * Clears the menu of any started action mode so the selection toolbar shows no items, and keeps
   * the mode in actionMode. A null mode is stored and returned unchanged.
   */
  public final ActionMode rememberActionMode(ActionMode action) {
    if (action != null) {
      final Menu menu = action.getMenu();
      actionMode = action;
      menu.clear();
    }
    actionMode = action;
    return action;
  }

  /**
   * Only setText reads this flag, so it takes effect on the next setText call.
   */
  public void setEditType(boolean editable) {
    this.editable = editable;
  }

  public void setListener(OnPictureListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces the WebViewClient on each call, so the latest call's text governs later page loads.
   * The script runs once right away, which works when the page is already loaded, and again in
   * onPageFinished for a page still loading. JSONObject.quote turns a'b into a double-quoted JS
   * string, giving summernote('code', "a'b"). Null or empty text leaves the content unchanged but
   * still applies enable or disable.
   */
  public void setText(String text) {
    this.setWebViewClient(new WebViewClient() {

      public void onPageFinished(WebView view, String url) {
        if (text != null && !text.isEmpty())
          view.loadUrl("javascript:$('#summernote').summernote('code', " + JSONObject.quote(text) + ");");

        if (!editable) {
          view.loadUrl("javascript:$('#summernote').summernote('fullscreen.toggle');");
          view.loadUrl("javascript:$('#summernote').summernote('disable');");
        } else {
          view.loadUrl("javascript:$('#summernote').summernote('enable');");
        }
      }

      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
      }

      @SuppressLint("WebViewClientOnReceivedSslError")
      @Override
      public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        // Once the user allows access, sslAllowed stays true for this instance, so later errors
        // proceed without a prompt.
        if (!sslAllowed) {
          showSslError(handler);
        } else {
          handler.proceed();
        }
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every navigation the page starts is handed to AppInstallChecker.openLink, and returning
        // true keeps the WebView on the editor page.
        AppInstallChecker.openLink(context, url);
        return true;
      }
    });

    if (text != null && !text.isEmpty()) {
      loadUrl("javascript:$('#summernote').summernote('code', " + JSONObject.quote(text) + ");");
    }
    if (!editable) {
      loadUrl("javascript:$('#summernote').summernote('fullscreen.toggle');");
      loadUrl("javascript:$('#summernote').summernote('disable');");
    } else {
      loadUrl("javascript:$('#summernote').summernote('enable');");
    }
  }

  /**
   * The allow button proceeds and remembers the choice; the block button cancels the request that
   * raised the error.
   */
  public final void showSslError(SslErrorHandler handler) {
    new DialogBuilder().messageRes(R.string.m18base_error_ssl_cert_invalid)
                       .positiveResWithCallback(R.string.m18base_btn_allow_access, ok -> onSslProceed(handler, ok))
                       .negativeResWithCallback(R.string.m18base_btn_block_access, cancel -> onSslCancel(handler, cancel))
                       .build(context)
                       .show();
  }

  private void onSslProceed(SslErrorHandler handler, ConfirmDialog dialog) {
    sslAllowed = true;
    handler.proceed();
  }

  public static void onSslCancel(SslErrorHandler handler, ConfirmDialog dialog) {
    handler.cancel();
  }

  @Nullable
  @Override
  public ActionMode startActionMode(ActionMode.Callback callback) {
    // Both startActionMode variants route through rememberActionMode, so every selection mode gets
    // an emptied menu.
    return rememberActionMode(super.startActionMode(callback));
  }

  @Nullable
  @Override
  public ActionMode startActionMode(ActionMode.Callback callback, int type) {
    return rememberActionMode(super.startActionMode(callback, type));
  }

  public interface OnPictureListener {
    void onPictureRequested();
  }
}
