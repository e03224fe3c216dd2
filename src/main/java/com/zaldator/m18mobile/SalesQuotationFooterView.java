package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;

/**
 * View contract of the sales quotation lines tab: redraw one line or all of them, and open the
 * rich editor on a line's detailed description.
 */
public interface SalesQuotationFooterView extends BaseView2 {
    void refreshFooter(SalesQuotationFooter footer);

    void reload();

    void openRichEditor(int position, String html);
}
