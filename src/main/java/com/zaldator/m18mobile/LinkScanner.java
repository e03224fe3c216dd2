/*
 * Scans pieces of inline link syntax in a character sequence; each method takes a start index and
 * returns the end index of what it matched, or -1 when the text cannot be that construct.
 * scanLinkDestination picks the angle-bracket form or falls back to scanRawLinkDestination, and
 * scanLinkTitle checks the opening marker and hands the body to scanLinkTitleContent. Backslash
 * escapes are honoured through EscapeUtil.isEscapable throughout.
 */
package com.zaldator.m18mobile;

public class LinkScanner {

    public static int scanLinkDestination(CharSequence s, int start) {
        int afterSkip = start;
        if (afterSkip >= s.length()) {
            return -1;
        }
        char first = s.charAt(afterSkip);
        // Bracketed form: for "<a b>" from index 0 the result is 5, one past '>'; a line break or
        // another '<' before the closing '>' rejects it, as does reaching the end.
        if (first == '<') {
            afterSkip++;
            while (afterSkip < s.length()) {
                char c = s.charAt(afterSkip);
                if (c == '\n') {
                    return -1;
                } else if (c == '<') {
                    return -1;
                } else if (c == '>') {
                    return afterSkip + 1;
                } else if (c == '\\') {
                    afterSkip++;
                    if (EscapeUtil.isEscapable(s, afterSkip)) {
                        afterSkip++;
                    }
                }else {
                    afterSkip++;
                }
            }
            return -1;
        } else {
            return scanRawLinkDestination(s, start);
        }
    }


    public static int scanRawLinkDestination(CharSequence s, int start) {
        int afterSkip = start;
        // Parentheses are counted: an unmatched ')' ends the destination, nesting deeper than 32
        // rejects it, and parentheses still open at the end of input are accepted.
        int parenDepth = 0;
        for (; afterSkip < s.length(); afterSkip++) {
            char c = s.charAt(afterSkip);
            // A space or control character ends the destination, and ending at start means an
            // empty destination, which is rejected; for "a(b)c d" from 0 the result is 5, the
            // index of the space.
            if (c == 0 || c == ' ') {
                if (afterSkip == start) {
                    return -1;
                }
                return afterSkip;
            } else if (c == '\\') {
                // skip the escaped character
                if (EscapeUtil.isEscapable(s, afterSkip + 1)) {
                    afterSkip++;
                }
            } else if (c == '(') {
                parenDepth++;
                if (parenDepth > 32) {
                    return -1;
                }
            } else if (c == ')') {
                // Unlike a space, an unmatched ')' right at start returns start, an empty match
                // rather than -1.
                if (parenDepth == 0) {
                    return afterSkip;
                }
                parenDepth--;
            } else if (Character.isISOControl(c)) {
                if (afterSkip == start) {
                    return -1;
                }
                return afterSkip;
            }
        }
        // Running off the end is a successful match up to s.length().
        return s.length();
    }


    /**
     * Returns the index of the first unescaped ']', -1 on an unescaped '[', or s.length() if
     * neither occurs; for "ab]" from 0 the result is 2.
     */
    public static int scanLinkLabelContent(CharSequence s, int start) {
        int afterSkip = start;
        for (; afterSkip < s.length(); afterSkip++) {
            char c = s.charAt(afterSkip);
            switch (c) {
                case '\\': {
                    if (EscapeUtil.isEscapable(s, afterSkip + 1)) {
                        afterSkip++;
                    }

                    break;
                }
                case '[': {
                    return -1;
                }
                case ']': {
                    return afterSkip;
                }

                default:
                    break;
            }
        }
        return s.length();
    }


    public static int scanLinkTitle(CharSequence s, int start) {
        if (start >= s.length()) {
            return -1;
        }
        // Three title delimiters are accepted; '(' closes with ')', the other two close with
        // themselves.
        char marker = s.charAt(start);
        char endMarker;
        switch (marker) {
            case '"':
                endMarker = '"';
                break;
            case '\'':
                endMarker = '\'';
                break;
            case '(':
                endMarker = ')';
                break;
            default:
                return -1;
        }

        int afterSkip = scanLinkTitleContent(s, start + 1, endMarker);
        if (afterSkip == -1) {
            return -1;
        }
        // Content scanning returns s.length() when no end marker is found, so this check turns an
        // unterminated title into -1.
        if (afterSkip < s.length() && s.charAt(afterSkip) == endMarker) {
            return afterSkip + 1;
        }
        return -1;
    }


    /**
     * Returns the index of the first unescaped endMarker; for parenthesized titles an unescaped
     * '(' inside fails the scan.
     */
    public static int scanLinkTitleContent(CharSequence s, int start, char endMarker) {
        int afterSkip = start;
        for (; afterSkip < s.length(); afterSkip++) {
            char c = s.charAt(afterSkip);
            // An escapable backslash pair is skipped as a unit so an escaped end marker does not
            // end the title; a backslash before anything else is treated as an ordinary character.
            if (c == '\\') {
                if (EscapeUtil.isEscapable(s, afterSkip + 1)) {
                    afterSkip++;
                    continue;
                }
            }
            if (c == endMarker) {
                return afterSkip;
            }

            if (endMarker == ')' && c == '(') {
                return -1;
            }
        }
        return s.length();
    }
}
