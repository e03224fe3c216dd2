/*
 * Defines four field-right levels: normal, read-only, censored and hidden.
 */
package com.zaldator.m18base.model;

public enum FieldRight {
    NORMAL,
    READ_ONLY,
    CENSORED,
    HIDDEN,
}
