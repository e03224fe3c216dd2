/*
 * Builds a sales quotation whose header is new and whose footer, charge and remark collections
 * start empty, so none of them is null after construction.
 */
package com.zaldator.m18erptrdg.bean.salesquotation;

import androidx.annotation.NonNull;

import com.zaldator.m18erptrdg.bean.base.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesQuotation extends Transaction<SalesQuotationMain, SalesQuotationFooter> implements Serializable {

    @NonNull
    private List<SalesQuotationCharge> orderCharge;


    public SalesQuotation() {
        orderMain = new SalesQuotationMain();
        orderFooter = new ArrayList<>();
        orderCharge = new ArrayList<>();
        orderRemark = new HashMap<>();
    }

    @NonNull
    public List<SalesQuotationCharge> getOrderCharge() {
        return orderCharge;
    }

    /**
     * Stores the given list as is; the annotation does not stop a null from being passed at run
     * time.
     */
    public void setOrderCharge(@NonNull List<SalesQuotationCharge> orderCharge) {
        this.orderCharge = orderCharge;
    }

}
