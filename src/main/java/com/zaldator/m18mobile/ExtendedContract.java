/*
 * Declares no members of its own beyond those of BaseContract.
 */
package com.zaldator.m18mobile;

public interface ExtendedContract extends BaseContract {}
