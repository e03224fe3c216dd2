/*
 * Implements each RichTextConfigurator callback as a no-op and rewriteUrl as identity, so a
 * subclass overrides only the hooks it needs.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

public abstract class EmptyCallbackAdapter implements RichTextConfigurator {
   @Override
    public void onInit(@NonNull Parser.ParserBuilder builder) {

    }

    @Override
    public void onBind(@NonNull Component component, @NonNull RenderContext context) {

    }

    @Override
    public @NonNull
    String rewriteUrl(@NonNull String url) {
        // Returns the URL unchanged, so links pass through unless a subclass rewrites them.
        return url;
    }

    @Override
    public void onError(@NonNull Callback callback) {

    }

    @Override
    public void onSuccess(@NonNull MarkdownTheme.Builder builder) {

    }

    @Override
    public void onProgress(@NonNull ServiceHolder.Builder builder) {

    }

    @Override
    public void onDetach(@NonNull Component component) {

    }
}
