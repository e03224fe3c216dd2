/*
 * Holds one sales order: a header, product lines, extra charge lines and remarks, built on the
 * generic transaction base. The class is marked Serializable for Java serialization.
 */
package com.zaldator.m18erptrdg.model.salesorder;

import com.zaldator.m18erptrdg.model.base.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesOrder extends Transaction<SalesOrderMain, SalesOrderFooter> implements Serializable{

    public List<SalesOrderCharge> orderCharge;

    /**
     * Starts every collection empty rather than null, so lines, charges and remarks can be added
     * right away.
     */
    public SalesOrder() {
        orderMain = new SalesOrderMain();
        orderFooter = new ArrayList<>();
        orderCharge = new ArrayList<>();
        orderRemark = new HashMap<>();
    }

    public List<SalesOrderCharge> getOrderCharge() {
        return orderCharge;
    }

    public void setOrderCharge(List<SalesOrderCharge> orderCharge) {
        this.orderCharge = orderCharge;
    }
}
