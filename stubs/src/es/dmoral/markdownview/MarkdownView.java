package es.dmoral.markdownview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Stand-in for the MarkdownView library (a view that shows Markdown text formatted). This one is a
 * TextView: the served commonmark turns the Markdown into HTML, shown as styled text.
 */
public class MarkdownView extends TextView {

    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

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
        Spanned text = Html.fromHtml(RENDERER.render(PARSER.parse(markdown)), Html.FROM_HTML_MODE_COMPACT);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--; // the last paragraph's line break
        }
        setText(text.subSequence(0, end));
    }
}
