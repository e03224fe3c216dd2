package com.zaldator.m18mobile;

import com.zaldator.m18base.custom.view.HtmlWebView;

/**
 * Told when the user asks to edit an HTML field or its web view (the view, or null when the field's label was tapped).
 */
public interface HtmlEditListener {
    void onHtmlEdit(HtmlWebView view);
}
