/*
 * Holds one purchase order: a header, product lines, extra charge lines and remarks. The header,
 * lines and remarks come from the generic transaction base, and the charges are added here.
 */
package com.zaldator.m18erptrdg.model.purchaseorder;

import com.zaldator.m18erptrdg.model.base.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseOrder extends Transaction<PurchaseOrderMain, PurchaseOrderFooter> {

    public List<PurchaseOrderCharge> orderCharge;

    /**
     * Starts every collection empty rather than null, so lines, charges and remarks can be added
     * right after construction.
     */
    public PurchaseOrder() {
        orderMain = new PurchaseOrderMain();
        orderFooter = new ArrayList<>();
        orderCharge = new ArrayList<>();
        orderRemark = new HashMap<>();
    }

    public List<PurchaseOrderCharge> getOrderCharge() {
        return orderCharge;
    }

    public void setOrderCharge(List<PurchaseOrderCharge> orderCharge) {
        this.orderCharge = orderCharge;
    }
}
