package com.zaldator.m18mobile;

import com.zaldator.m18erpcore.model.client.ClientInvoice;

import java.util.List;

/**
 * The invoices of one customer or vendor, told by its presenter how a load ended.
 */
public interface ClientInvoiceView extends BaseView {

    /** The first page: hasMore tells whether further pages may follow. */
    void setSubmitEnabled(boolean hasMore);

    /** A further page. */
    void addInvoices(List<ClientInvoice> invoiceList, boolean isLastPage);

    /** No invoices. */
    void showEmptyList();

    void showError(String message);

    /** Shows the presenter's filter (dates, sort type) again. */
    void showFilterFields();

    void showSnackBarRes(int stringRes);
}
