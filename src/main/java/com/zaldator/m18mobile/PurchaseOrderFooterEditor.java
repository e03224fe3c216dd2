/*
 * Contract through which a purchase order footer screen reads its header and footer rows, writes
 * per-row remark, amount, quantity and price values, sets the currency, formats unit price,
 * amount, discount and tax values, recalculates a row, and asks for its dirty, locked, editable
 * and read-only states before a refresh.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;

import java.util.List;

public interface PurchaseOrderFooterEditor {
    AppSettingHeader getHeader();

    void setRemark(PurchaseOrderFooter item, String value);

    void setAmount(PurchaseOrderFooter item, double value);

    boolean isDirty();

    boolean isLocked();

    boolean isEditable();

    boolean isReadOnly();

    int getDecimalPlaces();

    int getRowCount();

    List<PurchaseOrderFooter> getFooters();

    void setCurrency(String currency);

    String getCurrencyCode();

    void setQuantity(PurchaseOrderFooter item, double value);

    void setPrice(PurchaseOrderFooter item, double value);

    String formatUnitPrice(double value);

    String formatAmount(double value);

    String formatDiscount(double value);

    String formatTax(double value);

    void recalculate(PurchaseOrderFooter item);

    void setColumnValue(int row, String fieldName);

    void refresh();

}
