/*
 * A named view type that adds no members to PageableBase.
 */
package com.zaldator.m18mobile;

public interface PageableView extends PageableBase {
}
