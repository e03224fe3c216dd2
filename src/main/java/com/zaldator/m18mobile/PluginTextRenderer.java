/*
 * Renders markdown into a TextView in three steps, with every plugin called in list order at each
 * hook. First, plugins rewrite the raw text and the parser builds a Node tree. Next, plugins run
 * before and after a RenderContext from builderFactory visits that tree, and the context's builder
 * yields a Spanned. Last, plugins are notified before and after the text is set. If a
 * RenderCallback is present, it sets the text and is handed the afterSetText step as a Runnable;
 * otherwise the text is set directly.
 */
package com.zaldator.m18mobile;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class PluginTextRenderer extends TextRenderer {

    public final List<RichTextConfigurator> plugins;
    public final Parser                     parser;
    @Nullable
    public final RenderCallback             listener;
    public final SpanBuilderFactory         builderFactory;
    public final ViewContext                spanResolver;
    @NonNull
    public final BufferType                 bufferType;
    /**
     * When true, non-empty markdown that renders to empty text is shown as plain raw text instead
     * of appearing blank.
     */
    public final boolean                    showRawWhenEmpty;

    public PluginTextRenderer(
            @NonNull BufferType bufferType,
            @Nullable RenderCallback listener,
            @NonNull Parser parser,
            @NonNull SpanBuilderFactory builderFactory,
            @NonNull ViewContext spanResolver,
            @NonNull List<RichTextConfigurator> plugins,
            boolean showRawWhenEmpty) {
        this.bufferType = bufferType;
        this.listener = listener;
        this.parser = parser;
        this.builderFactory = builderFactory;
        this.spanResolver = spanResolver;
        this.plugins = plugins;
        this.showRawWhenEmpty = showRawWhenEmpty;
    }

    /**
     * Static raw-typed accessor that the anonymous Runnable in applyToView uses; that caller casts
     * the result back to a list of RichTextConfigurator.
     */
    public static List getPlugins(PluginTextRenderer renderer) {
        return renderer.plugins;
    }

    @Override
    public void renderInto(@NonNull TextView view, @NonNull String markdown) {
        // Goes through toSpanned, so the raw-text fallback also applies here.
        applyToView(view, toSpanned(markdown));
    }

    /**
     * First step: yield input markdown to {@link Parser}
     *
     * @param markdown markdown
     * @return parsed to {@link Node} from markdown
     */
    @NonNull
    public Node parseMarkup(@NonNull String markdown) {

        // Each plugin receives the previous plugin's output, so list order decides the result:
        // plugins A then B give B(A(markdown)).
        for (RichTextConfigurator configurator : plugins) {
            markdown = configurator.processMarkdown(markdown);
        }

        return parser.parse(markdown);
    }

    /**
     * Second step: walk over {@link Node} and build spans
     *
     * @param node node
     * @return convert to {@link Spanned} from input node
     */
    @NonNull
    public Spanned buildSpanned(@NonNull Node node) {

        for (RichTextConfigurator configurator : plugins) {
            configurator.beforeRender(node);
        }

        // build spans for this node
        final RenderContext renderContext = builderFactory.create();
        node.accept(renderContext);

        // let plugins process the node after rendering
        for (RichTextConfigurator configurator : plugins) {
            // Runs on the same renderContext before build(), so plugins can still add to its
            // builder.
            configurator.afterRender(node, renderContext);
        }

        // finally build spans
        return renderContext.builder().build();
    }

    /**
     * Final step: apply generated spanned to view.
     *
     * @param view    view
     * @param spanned to set to view
     */
    public void applyToView(@NonNull final TextView view, @NonNull Spanned spanned) {

        for (RichTextConfigurator configurator : plugins) {
            configurator.beforeSetText(view, spanned);
        }

        final RenderCallback listener = this.listener;
        if (listener != null) {
            // The callback owns both the timing of setText and the Runnable. The afterSetText
            // hooks fire only when the callback runs that Runnable.
            listener.setText(view, spanned, bufferType, new Runnable() {
                @Override
                public void run() {

                    for (RichTextConfigurator configurator : (List<RichTextConfigurator>) getPlugins(PluginTextRenderer.this)) {
                        configurator.afterSetText(view);
                    }
                }
            });
        } else {
            // Without a callback, the text is set synchronously and the afterSetText hooks follow
            // immediately.
            view.setText(spanned, bufferType);

            for (RichTextConfigurator configurator : plugins) {
                configurator.afterSetText(view);
            }
        }
    }

    @NonNull
    public Spanned toSpanned(@NonNull String markdown) {
        final Spanned spanned = buildSpanned(parseMarkup(markdown));
        // For example, markdown "x" that renders empty, with showRawWhenEmpty true, returns
        // SpannableStringBuilder("x"). Empty markdown, or the flag set to false, returns the empty
        // Spanned unchanged.
        return TextUtils.isEmpty(spanned) && showRawWhenEmpty && !TextUtils.isEmpty(markdown)
                ? new SpannableStringBuilder(markdown)
                : spanned;
    }
}
