package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

/**
 * Header presenter of a purchase order: the transaction header contract (LeaveDetailView, as the
 * sales quotation uses it) plus the vendor change the user has confirmed.
 */
public interface IPurchaseOrderPresenter extends LeaveDetailView {
    void applyVendor(LookupResult vendor);
}
