/*
 * View callbacks for currency rates keyed by long ids, progress show and hide, messages and
 * errors.
 */
package com.zaldator.m18mobile;

import java.util.HashMap;

public interface QuotationView extends LeaveBaseView {

  void setCurrencyRates(boolean manualForex, HashMap<Long, String> prices);

  void showProgress();

  void hideProgress();

  void setMessage(String message, boolean datachange);

  void showError(String error);
}
