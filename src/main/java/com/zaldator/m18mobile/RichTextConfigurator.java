package com.zaldator.m18mobile;

import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Hook interface for a rich text rendering pipeline. It configures the parser builder, the
 * component store, the theme, the render and view contexts and the target TextView, and it turns
 * raw text into a non-null preprocessed string. It renders components and applies the final
 * Spanned to a TextView, and it receives per-node rendered callbacks. This interface enforces no
 * call order, and Callback declares no methods.
 */
public interface RichTextConfigurator {
    void configureParser(@NonNull s24.a parserBuilder);

    void configureComponents(@NonNull ComponentStore.Builder componentStoreBuilder);

    void configureTextView(@NonNull TextView textView);

    void configureRenderContext(@NonNull RenderContext.Builder renderContextBuilder);

    void render(@NonNull Component component, @NonNull RenderContext renderContext);

    @NonNull
    String preprocess(@NonNull String text);

    void addCallback(@NonNull Callback callback);

    void configureTheme(@NonNull MarkdownTheme.Builder themeBuilder);

    void configureViewContext(@NonNull ViewContext.Builder viewContextBuilder);

    void applyText(@NonNull TextView targetTextView, @NonNull Spanned text);

    void onNodeRendered(@NonNull Component component);

    interface Callback {
    }
}
