package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

/**
 * Header presenter of a sales order: the transaction header contract (LeaveDetailView, as the
 * sales quotation and purchase order use it) plus the customer change the user has confirmed and
 * the load-from-quotation source lookup.
 */
public interface ISalesOrderPresenter extends LeaveDetailView {
    void onCustomerSelected(LookupResult result);

    boolean hasFooterSettings();

    void showQuotationLookup();
}
