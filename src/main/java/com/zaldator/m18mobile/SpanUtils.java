package com.zaldator.m18mobile;

import android.text.Spanned;

/**
 * Static checks on whether a span ends, or starts, exactly at a given offset; any CharSequence
 * that is not Spanned gives false.
 */
public abstract class SpanUtils {

    public static boolean isSpanEnd(int start, CharSequence s, Object span){
        if (s instanceof Spanned){
            Spanned text = (Spanned)s;
            // getSpanEnd returns -1 for a span not attached to the text, so an offset of -1
            // matches such a span.
            int end = text.getSpanEnd(span);
            return (end == start);
        }
        return false;
    }

    public static boolean isSpanStart(int end, CharSequence s, Object span){
        if (s instanceof Spanned){
            Spanned text = (Spanned)s;
            int start = text.getSpanStart(span);
            return (start == end);
        }
        return false;
    }
}
