package com.zaldator.m18mobile;

/**
 * How the product lines of one invoice show its business entity, currency and numbers.
 */
public interface InvoiceFooterFormatter {

    String getBeDesc();

    String getCurrencySymbol();

    String formatAmount(double amount);

    String formatQty(double qty);
}
