/*
 * Holds a float array whose size is fixed at construction, a position that reset() sets back to
 * zero, and x and y scale factors that setScale changes together.
 */
package com.zaldator.m18mobile;

public abstract class AbstractFloatBuffer<T> {

    public int position = 0;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public int head = 0;
    public int tail = 0;

    public final float[] values;

    public AbstractFloatBuffer(int capacity) {
        position = 0;
        values = new float[capacity];
    }

    public void reset() {
        position = 0;
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public int capacity() {
        return values.length;
    }
}
