/*
 * Bundles the services a view needs into final fields: the Normalizer, ViewActionListener,
 * MarkdownTheme, ECFieldElementBase, TextFormatter, Reporter and ComponentStore. Builder collects
 * them in public fields. build takes the two required services as arguments, fills each other
 * field left null with a default, then hands itself to the constructor, which copies every field
 * through the static accessors.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

public class ViewContext {
    public final Normalizer logger;
    public final ViewActionListener executor;
    public final MarkdownTheme coreService;
    public final ECFieldElementBase cache;
    public final TextFormatter scheduler;
    public final Reporter reporter;
    public final ComponentStore session;

    @NonNull
    public Normalizer getLogger() {
        return logger;
    }

    @NonNull
    public ViewActionListener getExecutor() {
        return executor;
    }

    @NonNull
    public ComponentStore getSession() {
        return session;
    }

    @NonNull
    public TextFormatter getScheduler() {
        return scheduler;
    }

    @NonNull
    public MarkdownTheme getCoreService() {
        return coreService;
    }

    public ViewContext(@NonNull Builder builder) {
        this.coreService = Builder.getCoreService(builder);
        this.cache = Builder.getCache(builder);
        this.scheduler = Builder.getScheduler(builder);
        this.executor = Builder.getExecutor(builder);
        this.logger = Builder.getLogger(builder);
        this.reporter = Builder.getReporter(builder);
        this.session = Builder.getSession(builder);
    }

    public static class Builder {
        public Normalizer logger;
        public ViewActionListener executor;
        public MarkdownTheme coreService;
        public ECFieldElementBase cache;
        public TextFormatter scheduler;
        public Reporter reporter;
        public ComponentStore session;

        /**
         * build writes the defaults into the builder itself, so a second build from the same
         * builder reuses those default instances and shares them between both contexts. The two
         * arguments replace whatever coreService and session the builder held.
         */
        @NonNull
        public ViewContext build(@NonNull MarkdownTheme coreService, @NonNull ComponentStore session) {
            this.coreService = coreService;
            this.session = session;
            // Only null fields get defaults; a value set on the builder beforehand is kept.
            if (this.cache == null) {
                this.cache = ECFieldElementBase.createDefault();
            }
            if (scheduler == null) {
                this.scheduler = new DefaultTextFormatter();
            }
            if (executor == null) {
                this.executor = new DefaultViewActionListener();
            }
            if (logger == null) {
                this.logger = Normalizer.createDefault();
            }
            if (reporter == null) {
                this.reporter = new DefaultReporter();
            }
            return new ViewContext(this);
        }

        public static MarkdownTheme getCoreService(Builder builder) {
            return builder.coreService;
        }

        public static ECFieldElementBase getCache(Builder builder) {
            return builder.cache;
        }

        public static TextFormatter getScheduler(Builder builder) {
            return builder.scheduler;
        }

        public static ViewActionListener getExecutor(Builder builder) {
            return builder.executor;
        }

        public static Normalizer getLogger(Builder builder) {
            return builder.logger;
        }

        public static Reporter getReporter(Builder builder) {
            return builder.reporter;
        }

        public static ComponentStore getSession(Builder builder) {
            return builder.session;
        }
    }
}
