/*
 * Declares getters for data, a maximum highlight distance and a maximum visible count.
 */
package com.zaldator.m18mobile;

public interface HighlightDataSource {
    b10 getData();

    float getMaxHighlightDistance();

    int getMaxVisibleCount();
}
