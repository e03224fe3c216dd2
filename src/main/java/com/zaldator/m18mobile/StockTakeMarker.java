/*
 * Declares no members of its own and only extends BaseMarker.
 */
package com.zaldator.m18mobile;

public interface StockTakeMarker extends BaseMarker {
}
