package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;

import java.util.List;

/**
 * Lines tab presenter of a sales order, as its fragment and row adapter call it: the lines, their
 * quantity, unit, unit price, discount and description changes, adding products by lookup or
 * scanned code, and the formats and rights the rows are drawn with.
 */
public interface SalesOrderFooterContract {
    List<SalesOrderFooter> getFooters();

    void applyDiscount(SalesOrderFooter footer, double disc);

    void updateUnit(SalesOrderFooter footer, String unitCode);

    void setFooterAmount(SalesOrderFooter footer, double amount);

    int getPriceDecimals();

    int getAmountDecimals();

    String getOrderNo();

    void setItemText(int position, String text);

    String formatAmount(double value);

    String formatQty(double value);

    String formatTotal(double value);

    String formatPrice(double value);

    boolean isAddEnabled();

    boolean isSearchEnabled();

    void searchByBarcode(String code);

    void openLookup();

    void removeFooter(SalesOrderFooter footer);

    void updateQty(SalesOrderFooter footer, double qty);

    boolean isShowDiscount();

    boolean isShowProduct();

    boolean isShowCost();

    boolean isShowTax();

    AppSettingHeader getHeader();
}
