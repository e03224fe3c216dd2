/*
 * Declares the sales quotation footer section's operations: enabled, read-only, visible and loaded
 * state, the footer list, per-footer setters for quantity, price, remark and amount, formatting
 * helpers, recalculation, and adding products.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;

import java.util.List;

public interface SalesQuotationFooterContract {
    boolean isEnabled();

    boolean isReadOnly();

    String getCurrency();

    AppSettingHeader getHeader();

    int getFooterCount();

    List<SalesQuotationFooter> getFooters();

    void addFooter(SalesQuotationFooter footer);

    boolean isVisible();

    void setColumnValue(int var, String value);

    int getScale();

    /**
     * Each per-footer setter takes the footer to change as its first argument instead of an index.
     */
    void setFooterQty(SalesQuotationFooter footer, double qty);

    void setFooterPrice(SalesQuotationFooter footer, double price);

    void setFooterRemark(SalesQuotationFooter footer, String remark);

    void setFooterAmount(SalesQuotationFooter footer, double amount);

    String formatQuantity(double qty);

    String formatPrice(double price);

    String formatAmount(double amount);

    String formatTotalAmount(double amount);

    /**
     * Declared apart from the setters; the contract does not say whether the setters call it.
     */
    void recalculate();

    boolean isLoaded();

    String formatQty(double qty);

    String formatDiscount(double disc);

    void onAddProduct();

    void addProductByCode(String code);
}
