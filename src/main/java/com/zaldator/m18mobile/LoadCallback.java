/*
 * Callback that receives a LookupEvent2 when a load succeeds or fails.
 */
package com.zaldator.m18mobile;

public interface LoadCallback extends ContractBase {

    void onLoadSuccess(LookupEvent2 result);

    void onLoadFailure(LookupEvent2 error);
}
