/*
 * Builds a purchase order as one header, a list of footer lines, a list of charges and a remark
 * map, each created empty rather than left null.
 */
package com.zaldator.m18erptrdg.bean.purchaseorder;

import com.zaldator.m18erptrdg.bean.base.Transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseOrder extends Transaction<PurchaseOrderMain, PurchaseOrderFooter> {

    private List<PurchaseOrderCharge> orderCharge;

    public PurchaseOrder() {
        this.orderMain = new PurchaseOrderMain();
        this.orderFooter = new ArrayList<>();
        this.orderCharge = new ArrayList<>();
        this.orderRemark = new HashMap<>();
    }

    public List<PurchaseOrderCharge> getOrderCharge() {
        return orderCharge;
    }

    /**
     * Stores the given list as is, including null, so the empty list from the constructor lasts
     * only until this is called.
     */
    public void setOrderCharge(List<PurchaseOrderCharge> orderCharge) {
        this.orderCharge = orderCharge;
    }
}
