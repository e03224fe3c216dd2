/*
 * Declares the callbacks through which charge code formats amounts and rates, reads the
 * SalesQuotationCharge list, sets the amount or rate of a charge, and removes or clears charges.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;

import java.util.List;

public interface SalesChargeCallback {
    String formatAmount(double value);

    String formatRate(double value);

    List<SalesQuotationCharge> getCharges();

    void clearCharges();

    void setChargeAmount(SalesQuotationCharge charge, double amount);

    void setChargeRate(SalesQuotationCharge charge, double rate);

    void removeCharge(SalesQuotationCharge charge);
}
