package com.zaldator.m18mobile;

/**
 * The sales quotation header screen as its presenter (SalesQuotationPresenter2) sees it: the
 * transaction screen's calls plus the parts of the form it redraws after a change.
 */
public interface SalesQuotationView2 extends TranView {

    void refreshHeader();

    void refreshFooters();

    void refreshCharges();

    void refreshTaxRate();

    void refreshTotals();

    void setCustomerEditable(boolean editable);

    void onClientLoaded(boolean success, String message);
}
