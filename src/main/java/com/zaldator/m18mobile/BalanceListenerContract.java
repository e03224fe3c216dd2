/*
 * Adds methods to add and remove LookupEvent2 listeners to ContractBase.
 */
package com.zaldator.m18mobile;

public interface BalanceListenerContract extends ContractBase {

    void addListener(LookupEvent2 listener);
    void removeListener(LookupEvent2 listener);
}
