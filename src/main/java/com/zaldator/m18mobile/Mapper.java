/*
 * Turns one row Node into another through a single transform method.
 */
package com.zaldator.m18mobile;

public interface Mapper {
    Node transform(Node rowNode);
}
