/*
 * Lists three selection scopes: MINIMUM, NORMAL and ALL.
 */
package com.zaldator.m18mobile;

public enum SelectionScope {
    MINIMUM,
    NORMAL,
    ALL
}
