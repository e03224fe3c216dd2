package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

/**
 * Sales order header screen, as its presenter drives it: redraw the header, the lines tab, the
 * other-info tab and the amount, and ask before a customer change clears the lines.
 */
public interface PageView extends TranView {
    void refreshHeader();

    void refreshFooter();

    void refreshOtherInfo();

    void updateAmountLabel();

    void showCustomerChangeDialog(LookupResult result);
}
