/*
 * Lists what a sales-order charge screen asks of its presenter: setting a charge's discount rate
 * or amount, removing it, choosing an account, listing charges and formatting amounts.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;

import java.util.List;

public interface SalesOrderChargeContract {

    void applyDiscountRate(SalesOrderCharge charge, double rate);

    void applyAmount(SalesOrderCharge charge, double amount);

    void removeCharge(SalesOrderCharge charge);

    void selectAccount();

    List<SalesOrderCharge> getCharges();

    String formatAmount(double amount);

    String formatAmountText(double amount);
}
