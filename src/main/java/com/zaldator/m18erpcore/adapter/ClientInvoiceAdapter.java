/*
 * Binds client invoices into rows of code, customer name, HTML-rendered statement, invoice and due
 * dates, currency symbol and formatted amount. The IClientInvoicePresenter supplies the amount
 * formatting and an isLoading flag that applies to every row at once. When the flag is true, rows
 * show the getOutAmt value in red text; when it is false, they show the getInvAmt value in orange.
 */
package com.zaldator.m18erpcore.adapter;

import android.text.Html;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.custom.adapter.BaseAdapter;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.model.client.ClientInvoice;
import com.zaldator.m18mobile.IClientInvoicePresenter;

import java.util.List;

public class ClientInvoiceAdapter extends BaseAdapter<ClientInvoice, BaseViewHolder> {

    public IClientInvoicePresenter amountFormatter;
    /**
     * Shown on every row alike. setCustomerName does not redraw rows, so set it before the data is
     * bound or refresh the list afterwards.
     */
    @NonNull public String customerName = "";

    public ClientInvoiceAdapter(@Nullable List<ClientInvoice> data, IClientInvoicePresenter amountFormatter) {
        super(R.layout.m18erpcore_adapter_client_invoice, data);
        this.amountFormatter = amountFormatter;
    }

    @Override
    public void convert(BaseViewHolder helper, ClientInvoice item) {
        // Missing text fields fall back to an empty string, so the text views and Html.fromHtml
        // always receive a string.
        String invoiceCode = item.getInvCode() != null ? item.getInvCode() : "";
        String statement = item.getStatement() != null ? item.getStatement() : "";
        String invoiceDate = item.getTDate() != null ? item.getTDate() : "";
        String dueDate = item.getCpDate() != null ? item.getCpDate() : "";
        String currency = item.getCurSym() != null ? item.getCurSym() : "";
        // The chosen amount is passed to the presenter together with the row's business entity id.
        String amount = amountFormatter.formatAmount(amountFormatter.isLoading()
                ? item.getOutAmt() : item.getInvAmt(), item.getBeId());

        helper.setText(R.id.tv_invoice_code, invoiceCode)
                .setText(R.id.tv_invoice_cus, customerName)
                .setText(R.id.tv_statement, Html.fromHtml(statement))
                .setText(R.id.tv_invoice_date, invoiceDate)
                .setText(R.id.tv_due_date, dueDate)
                .setText(R.id.tv_currency_symbol, currency)
                .setText(R.id.tv_invoice_amount, amount)
                .setTextColor(R.id.tv_currency_symbol, mContext.getResources()
                        .getColor(amountFormatter.isLoading()
                        ? R.color.red
                        : R.color.orange))
                .setTextColor(R.id.tv_invoice_amount, mContext.getResources()
                        .getColor(amountFormatter.isLoading()
                        ? R.color.red
                        : R.color.orange));
    }

    public void setCustomerName(@NonNull String customerName) {
        this.customerName = customerName;
    }
}
