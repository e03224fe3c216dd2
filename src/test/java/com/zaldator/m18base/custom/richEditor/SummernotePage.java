package com.zaldator.m18base.custom.richEditor;

import android.webkit.WebView;

import org.json.JSONArray;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * Stand-in for the browser engine that runs the editor page (summernote) in a WebView: this host has no engine. It
 * keeps the page's editable content, answers the scripts the app sends (set the code; read it back through the
 * "android" bridge), and lets a test edit the content as a user does in the page.
 */
@Implements(WebView.class)
public class SummernotePage extends ShadowWebView {

    private static final String SET_CODE = "javascript:$('#summernote').summernote('code', ";
    private static final String GET_TEXT = "javascript:window.android.getText(";

    public String content = "";

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        try {
            if (url.startsWith(SET_CODE)) {
                content = new JSONArray("[" + url.substring(SET_CODE.length(), url.length() - 2) + "]").getString(0);
            } else if (url.startsWith(GET_TEXT)) {
                Object bridge = getJavascriptInterface("android");
                bridge.getClass().getMethod("getText", String.class).invoke(bridge, content);
            }
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }

    /** The user edits the page: its content becomes this html. */
    public static void edit(WebView page, String html) {
        ((SummernotePage) Shadow.extract(page)).content = html;
    }

    public static String content(WebView page) {
        return ((SummernotePage) Shadow.extract(page)).content;
    }
}
