package es.dmoral.markdownview;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the MarkdownView library (a view that shows Markdown text formatted). This one is a
 * TextView: headings, bold, italics, inline code, links, images and line breaks are turned into
 * HTML and shown as styled text.
 */
public class MarkdownView extends TextView {

    private boolean firstLoad = false;

    public MarkdownView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Whether the text is shown for the first time (the library animates it then). */
    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    public void loadMarkdown(String markdown) {
        setText(Html.fromHtml(toHtml(markdown), Html.FROM_HTML_MODE_COMPACT));
    }

    static String toHtml(String markdown) {
        StringBuilder html = new StringBuilder();
        for (String line : markdown.split("\n", -1)) {
            // raw <img> tags are kept, everything else is escaped first
            String text = line.contains("<img ") ? line
                    : line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
            int level = 0;
            while (level < text.length() && level < 6 && text.charAt(level) == '#') level++;
            if (level > 0 && text.startsWith(" ", level)) {
                text = "<b>" + text.substring(level + 1) + "</b>";
            }
            text = text.replaceAll("!\\[([^\\]]*)\\]\\(([^)]+)\\)", "<img src=\"$2\"/>")
                    .replaceAll("\\[([^\\]]+)\\]\\(([^)]+)\\)", "<a href=\"$2\">$1</a>")
                    .replaceAll("\\*\\*([^*]+)\\*\\*", "<b>$1</b>")
                    .replaceAll("\\*([^*]+)\\*", "<i>$1</i>")
                    .replaceAll("`([^`]+)`", "<tt>$1</tt>");
            if (html.length() > 0) html.append("<br/>");
            html.append(text.endsWith("  ") ? text.substring(0, text.length() - 2) : text);
        }
        return html.toString();
    }
}
