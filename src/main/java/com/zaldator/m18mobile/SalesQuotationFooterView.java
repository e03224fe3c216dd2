package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;

/**
 * View contract for showing the sales quotation footer, progress and errors.
 */
public interface SalesQuotationFooterView extends BaseView2 {
    void showFooter(SalesQuotationFooter footer);

    void hideProgress();

    void showError(int visibility, String message);
}
