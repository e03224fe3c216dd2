package com.zaldator.m18mobile;

/**
 * Indexed read access only; no size or bounds are exposed here.
 */
public interface ElementList
{
    /**
     * Return an Element at index i.
     *
     * @param i the index of the element to be returned.
     * @return the element of interest.
     */
    Element get(int i);
}
