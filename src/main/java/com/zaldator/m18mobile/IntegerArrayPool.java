/*
 * Tells an array pool how to measure, create and size int arrays, counting 4 bytes per element
 * under the tag IntegerArrayPool.
 */
package com.zaldator.m18mobile;

public final class IntegerArrayPool implements ArrayPoolAdapter<int[]> {

    @Override
    public int getLength(int[] array) {
        return array.length;
    }

    @Override
    public int[] newArray(int length) {
        return new int[length];
    }

    @Override
    public int getElementSize() {
        return 4;
    }

    @Override
    public String getTag() {
        return "IntegerArrayPool";
    }

}
