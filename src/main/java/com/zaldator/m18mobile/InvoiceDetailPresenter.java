/*
 * Wraps one ClientInvoice for its page and for the product-line footer, with each getter reading
 * the invoice when called. Amounts come out with the entity's amount decimals and grouping, and
 * quantities with its quantity decimals. Both decimal counts are looked up through the ErpService
 * that the view's activity config provides, keyed by the invoice's business entity id.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erpcore.model.client.ClientInvoice;
import com.zaldator.m18erpcore.model.client.InvoiceProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * One invoice: its amount, the part settled and the balance still open, and its product lines.
 * The numbers use the decimal places of the invoice's business entity.
 */
public class InvoiceDetailPresenter implements AssistantEbiPresenterBase, InvoiceFooterFormatter {

    public InvoiceDetailView view;
    public ClientInvoice invoice;

    public InvoiceDetailPresenter(InvoiceDetailView view, ClientInvoice invoice) {
        this.view = view;
        this.invoice = invoice;
    }

    /**
     * Fetched from the view on every call, so the view must be attached whenever an amount or
     * quantity is formatted.
     */
    public final ErpService getErpService() {
        return view.getActivityConfig(ErpService.class);
    }

    public List<InvoiceProduct> getFooterItems() {
        // With no product data a new empty list is returned, so callers can iterate without a null
        // check.
        return invoice.getProData() == null ? new ArrayList<>() : invoice.getProData();
    }

    public String getInvoiceCode() {
        return invoice.getInvCode();
    }

    public String getInvoiceStatement() {
        return invoice.getStatement() == null ? "" : invoice.getStatement();
    }

    public String getInvoiceDate() {
        return invoice.getTDate();
    }

    public String getDueDate() {
        return invoice.getCpDate();
    }

    public String getCurrency() {
        return invoice.getCurSym();
    }

    public String getInvoiceAmount() {
        // The currency symbol, a space, then the amount formatted with the entity's amount
        // decimals.
        return getCurrency() + " " + formatAmount(invoice.getInvAmt());
    }

    /** The open balance. */
    public double getBalanceValue() {
        return invoice.getOutAmt();
    }

    /** What has been settled: the amount less the open balance. */
    public double getSettledValue() {
        // For an amount of 100 with 30 still open, 70 is settled.
        return invoice.getInvAmt() - invoice.getOutAmt();
    }

    public String getBalanceAmount() {
        return formatAmount(getBalanceValue());
    }

    public String getSettledAmount() {
        return formatAmount(getSettledValue());
    }

    @Override
    public String getBeDesc() {
        return FormatUtils.appendParenthesized(invoice.getBeDesc(), invoice.getBeCode());
    }

    @Override
    public String getCurrencySymbol() {
        return getCurrency();
    }

    @Override
    public String formatAmount(double amount) {
        return FormatUtils.formatDecimalGrouping(amount, getErpService().getAmtDecimal(invoice.getBeId()), true);
    }

    @Override
    public String formatQty(double qty) {
        return FormatUtils.formatDecimal(qty, getErpService().getQtyDecimal(invoice.getBeId()));
    }
}
