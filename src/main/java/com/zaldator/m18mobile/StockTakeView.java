/*
 * Display operations for a stock-take screen: showing scanned codes, barcode lists and footers,
 * setting per-footer quantities and amounts, and giving item count, footers and decimal text.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeFooter;

import java.util.List;

public interface StockTakeView {
    void clear();

    void setScannedCodes(List<String> codes);

    void showFooter(StockTakeFooter footer);

    /**
     * Each setter pairs a footer with the value to show for it.
     */
    void setCountQty(StockTakeFooter footer, double d);

    void setDiffQty(StockTakeFooter footer, double d);

    void setCostAmount(StockTakeFooter footer, double d);

    void setTotalAmount(StockTakeFooter footer, double d);

    void showProBarCodes(List<ProBarCode> list);

    int getItemCount();

    List<StockTakeFooter> getFooters();

    String formatDecimal(double d);
}
