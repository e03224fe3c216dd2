/*
 * Starts a stock take with a new header, an empty footer list and an empty remark map, so none of
 * them is null.
 */
package com.zaldator.m18erptrdg.bean.stocktake;

import com.zaldator.m18erptrdg.bean.base.Transaction;

import java.util.ArrayList;
import java.util.HashMap;

public class StockTake extends Transaction<StockTakeMain, StockTakeFooter> {

    public StockTake() {
        orderMain = new StockTakeMain();
        orderFooter = new ArrayList<>();
        orderRemark = new HashMap<>();
    }
}
