/*
 * Turns a small Markdown subset into HTML with regex replacements, hands it to Android's Html
 * parser, and makes links clickable; Builder only carries the Context to the private constructor.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Shows Markdown text in a TextView: bold, italics, links, and a hard line break where a line ends
 * with two spaces.
 */
public class TextRenderer {

    public final Context context;

    private TextRenderer(Context context) {
        this.context = context;
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public void render(TextView textView, String markdown) {
        // &, < and > are escaped first so raw angle brackets stay text, and & goes first so the
        // entities added after it are not escaped again. Bold runs before italics, otherwise
        // "**a**" would match the single-star rule.
        String html = markdown.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replaceAll("\\[([^\\]]+)\\]\\(([^)]+)\\)", "<a href=\"$2\">$1</a>")
                .replaceAll("\\*\\*([^*]+)\\*\\*", "<b>$1</b>")
                .replaceAll("\\*([^*]+)\\*", "<i>$1</i>")
                .replace("  \n", "<br/>");
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public TextRenderer build() {
            return new TextRenderer(context);
        }
    }
}
