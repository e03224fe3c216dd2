/*
 * Declares signatures only. The invoice number and status are set through setters, while the
 * invoices, currency, date text and customer name are read for display. Amounts are formatted from
 * a double and a long.
 */
package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.zaldator.m18erpcore.model.client.ClientInvoice;

import java.util.List;

/**
 * Presenter of the client invoice screen: status, number, dialogs, invoice list and
 * formatting helpers.
 */
public interface IClientInvoicePresenter extends AssistantEbiPresenterBase {
  void setStatus(String status);

  boolean isLoading();

  String getNumber();

  void setNumber(String number);

  void showError(String message);

  void hideProgress();

  String getTitle();

  void showDialog(String title, String message);

  @StringRes
  int getLabelRes();

  void clearSelection();

  List<ClientInvoice> getInvoices();
  String getCurrency();

  String formatAmount(double amount,long decimal);

  String getDateText();

  String getCustomerName();
}
