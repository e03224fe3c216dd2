/*
 * Presenter contract for a payslip list: payslips and their numbers, display text, and removal by
 * position, selection, keyword filtering and refresh.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18payessp.model.PaySlip;

import java.util.List;

public interface PaySlipListView extends BasePresenter {

    String getDisplayText();

    List<PaySlip> getPaySlips();

    void removeItem(int position);

    void refresh();

    void setSelectedIndex(int index);

    List<String> getPayslipNos();

    void setFilter(String keyword);
}
