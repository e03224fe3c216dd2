/*
 * Contract between a payroll screen and its presenter. Getters expose tags, names, payrolls, the
 * selected id and the filter text, and setters push the page index, title, selection and filter
 * back.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18payessp.model.Payroll;

import java.util.List;

public interface PayrollView extends BasePresenter {
    void setPageIndex(int index);

    void setTitle(String title);

    List<String> getTags();

    List<String> getItemNames();

    List<String> getSecondaryNames();

    List<Payroll> getPayrolls();

    String getSelectedId();

    String getFilterText();

    void setSelectedPosition(int position);

    void refresh();

    void setFilter(String filter);

    void setSelectedValue(String selectedValue);
}
