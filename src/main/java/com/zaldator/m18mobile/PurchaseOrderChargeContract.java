/*
 * Lists what a purchase-order charge screen asks of its presenter: removing a charge, setting its
 * amount or discount rate, choosing an account, listing charges and formatting amounts.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;

import java.util.List;

public interface PurchaseOrderChargeContract {

    void removeCharge(PurchaseOrderCharge charge);

    void applyAmount(PurchaseOrderCharge charge, double amount);

    void applyDiscountRate(PurchaseOrderCharge charge, double rate);

    void selectAccount();

    List<PurchaseOrderCharge> getCharges();

    String formatAmount(double amount);

    String formatAmountText(double amount);
}
