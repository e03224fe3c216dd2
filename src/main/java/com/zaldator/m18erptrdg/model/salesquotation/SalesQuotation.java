/*
 * Holds one sales quotation as a header, line items, extra charge lines and remarks on the shared
 * Transaction model, and can be serialized as a single Java object.
 */
package com.zaldator.m18erptrdg.model.salesquotation;

import androidx.annotation.NonNull;

import com.zaldator.m18erptrdg.model.base.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesQuotation extends Transaction<SalesQuotationMain, SalesQuotationFooter> implements Serializable {

    @NonNull
    public List<SalesQuotationCharge> orderCharge;

    /**
     * Every container starts empty rather than null, so callers can add footers, charges or
     * remarks right after construction.
     */
    public SalesQuotation() {
        this.orderMain = new SalesQuotationMain();
        this.orderFooter = new ArrayList<>();
        this.orderCharge = new ArrayList<>();
        this.orderRemark = new HashMap<>();
    }

    @NonNull
    public List<SalesQuotationCharge> getOrderCharge() {
        return orderCharge;
    }

    public void setOrderCharge(@NonNull List<SalesQuotationCharge> orderCharge) {
        this.orderCharge = orderCharge;
    }

}
