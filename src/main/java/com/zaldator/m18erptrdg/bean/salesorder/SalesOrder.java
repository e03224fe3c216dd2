/*
 * Holds one sales order: a SalesOrderMain header, SalesOrderFooter lines, remarks and a separate
 * list of SalesOrderCharge entries, built on the generic Transaction type.
 */
package com.zaldator.m18erptrdg.bean.salesorder;

import com.zaldator.m18erptrdg.bean.base.Transaction;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SalesOrder extends Transaction<SalesOrderMain, SalesOrderFooter> implements Serializable {

    private List<SalesOrderCharge> orderCharge;

    /**
     * Starts the header, lines, charges and remarks as empty objects instead of null, so a new
     * order can be filled without null checks.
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
