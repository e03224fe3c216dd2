/*
 * Recognises block quote lines: a '>' at the first non-space position, indented less than
 * ParsingUtils.CODE_BLOCK_INDENT, either opens a quote through BlockQuoteStarter or keeps the
 * current one open through tryContinue. Both paths compute the same content column, so quoted text
 * starts at the same place on opening and continuing lines.
 */
package com.zaldator.m18mobile;

public class BlockQuoteParser extends BaseSequence {
    /**
     * One BlockQuote node per parser instance, and getBlock returns this same object every time.
     */
    public final BlockQuote delimiterParser = new BlockQuote();

    @Override
    public RangeSpec tryContinue(ParserState state) {
        int index = state.getNextNonSpaceIndex();
        if (isQuoteMarker(state, index)) {
            // Content starts just past the marker. For column 0, indent 2 and the line "  > x",
            // this gives 0 + 2 + 1 = 3, and the space at index 3 raises it to 4.
            int newColumn = state.getColumn() + state.getIndent() + 1;

            // optional space or tab after
            CharSequence line = state.getLine();
            if (ParsingUtils.isSpaceOrTab(line, index + 1)) {
                newColumn++;
            }

            return RangeSpec.atMost(newColumn);

        } else {
            return RangeSpec.none();
        }
    }

    @Override
    public BlockQuote getBlock() {
        return delimiterParser;
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public boolean canContain(BlockNode other) {
        return true;
    }

    public static boolean isQuoteAt(ParserState state, int index) {
        return isQuoteMarker(state, index);
    }

    public static boolean isQuoteMarker(ParserState state, final int index) {
        CharSequence line = state.getLine();
        int length = line.length();
        // The index check keeps charAt in range when the line ends before any marker, and an
        // indent at or above CODE_BLOCK_INDENT is rejected.
        return state.getIndent() < ParsingUtils.CODE_BLOCK_INDENT && index < length && line.charAt(index) == '>';
    }

    public static class BlockQuoteStarter extends BlockParserFactory {
        @Override
        public BlockStart tryStart(ParserState state, LabelProvider markdown) {
            int index = state.getNextNonSpaceIndex();
            if (isQuoteAt(state, index)) {
                int newColumn = state.getColumn() + state.getIndent() + 1;
                // optional space or tab after
                CharSequence line = state.getLine();
                if (ParsingUtils.isSpaceOrTab(line, index + 1)) {
                    newColumn += 1;
                }

                // Uses the same column rule as tryContinue, with the optional space or tab after
                // '>' taken into the marker.
                return BlockStart.of(new BlockQuoteParser()).atColumn(newColumn);
            } else {
                return BlockStart.none();
            }
        }
    }
}
