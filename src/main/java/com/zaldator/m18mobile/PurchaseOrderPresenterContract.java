/*
 * Declares no members of its own; it only extends ContractBase.
 */
package com.zaldator.m18mobile;

public interface PurchaseOrderPresenterContract extends ContractBase {
}
