/*
 * Builds a parsing pipeline from a ParserBuilder's settings and turns an input string into a
 * Component. Each parse call creates a new Lexer from the shared parser list, factory and
 * extensions, lexes the input, and then passes the result through each transformer in list order,
 * each one taking the previous output. The Parser keeps the builder's transformer and extension
 * lists by reference, so entries added after build() are still seen.
 */
package com.zaldator.m18mobile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Parser {

    public final List<ParserNode> parsers;
    public final ParserFactory factory;
    public final List<Transformer2> transformers;
    public final List<Extension> extensions;

    public Parser(ParserBuilder builder) {
        parsers = Lexer.l(ParserBuilder.getParsers(builder),
                ParserBuilder.getTokenTypes(builder));
        factory = ParserBuilder.getFactory(builder);
        transformers = ParserBuilder.getTransformers(builder);
        extensions = ParserBuilder.getExtensions(builder);

        // The factory is handed an ItemLookup over the extensions with an empty map once, before
        // any Lexer is built.
        factory.a(new ItemLookup(extensions, Collections.emptyMap()));
    }

    public final Lexer buildLexer() {
        return new Lexer(parsers, factory, extensions);
    }

    public Component parse(String input) {
        Objects.requireNonNull(input, "input must not be null");

        // buildLexer creates a new Lexer for every call; the parse rejects a null input before any
        // lexing.
        Component block = buildLexer().u(input);
        return applyTransformers(block);
    }

    public final Component applyTransformers(Component accum) {
        // Order matters: each transformer receives the previous transformer's result. With no
        // transformers, the lexer's block is returned as it is.
        for (Transformer2 transformer : transformers) {
            accum = transformer.transform(accum);
        }
        return accum;
    }

    public static class ParserBuilder {

        public final List<ParserNode> parsers = new ArrayList<>();
        public final List<Extension> extensions = new ArrayList<>();
        public final List<Transformer2> transformers = new ArrayList<>();

        public ParserFactory customFactory;
        /**
         * Token types start from Lexer.s() and are combined with the parsers by Lexer.l in the
         * Parser constructor.
         */
        public Set<Class<? extends BlockNode>> tokenTypes = Lexer.s();

        public ParserBuilder() {}

        public static List getParsers(ParserBuilder builder) {
            return builder.parsers;
        }

        public static Set getTokenTypes(ParserBuilder builder) {
            return builder.tokenTypes;
        }

        public static List getTransformers(ParserBuilder builder) {
            return builder.transformers;
        }

        public static List getExtensions(ParserBuilder builder) {
            return builder.extensions;
        }

        public static ParserFactory getFactory(ParserBuilder builder) {
            return builder.getFactoryOrDefault();
        }

        public Parser build() {
            return new Parser(this);
        }

        public final ParserFactory getFactoryOrDefault() {
            // A custom factory takes priority. Otherwise each call creates a new anonymous factory
            // whose a(source) wraps the source in a ParserImpl.
            if (customFactory != null) {
                return customFactory;
            }
            return new ParserFactory() {
                @Override
                public ParserStage a(ItemSource source) {
                    return new ParserImpl(source);
                }
            };
        }
    }
}
