/*
 * Declares the payroll enquiry view: title, subtitle, codes, names and casual payrolls, with
 * setters for page, page size and keyword and a refresh call.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18payessp.model.CasualPayroll;

import java.util.List;

public interface PayrollEnquiryView extends BasePresenter {
    List<String> listCodes();

    void refresh();

    String getTitle();

    List<CasualPayroll> getCasualPayrolls();

    void setTitle(String mainTitle);

    List<String> listNames();

    String getSubtitle();

    void setPage(int page);


    void setPageSize(int pageSize);

    void setKeyword(String keyword);
}
