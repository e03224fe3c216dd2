package com.zaldator.m18mobile;

/**
 * How a picker column gets its entries: every number of its range, or the configured items.
 */
public enum ValueKind {
    Numeric, Items
}
