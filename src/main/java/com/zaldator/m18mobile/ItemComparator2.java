/*
 * Callback contract for EncodedSequence items: a display label, a sameness test and an integer
 * hash key.
 */
package com.zaldator.m18mobile;

public interface ItemComparator2 {

    String getLabel(EncodedSequence item);

    boolean isSameItem(EncodedSequence oldItem, EncodedSequence newItem);

    int getHashKey(EncodedSequence item);
}
