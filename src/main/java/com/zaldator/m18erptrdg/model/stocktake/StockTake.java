/*
 * Holds one stock take as a header, line items and remarks, each created empty so callers can fill
 * them at once.
 */
package com.zaldator.m18erptrdg.model.stocktake;

import com.zaldator.m18erptrdg.model.base.Transaction;

import java.util.ArrayList;
import java.util.HashMap;

public class StockTake extends Transaction<StockTakeMain, StockTakeFooter> {

    public StockTake() {
        this.orderMain = new StockTakeMain();
        this.orderFooter = new ArrayList<>();
        this.orderRemark = new HashMap<>();
    }

}
