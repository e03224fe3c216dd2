/*
 * Wraps a SalesQuotation created in the constructor and exposes its values in two ways. Amounts,
 * VAT, customer id and descriptions come from the transaction's order main. Ids, rate and unit
 * text are fetched by "mainqu." field name through getOrderValue and parsed, defaulting to 0, ""
 * or null when absent. setFooters has to run before the cus, man, pro and acc footer fields are
 * filled, because it moves those footers out of the list it is given. getCustomerDesc combines the
 * order description with the client, dataId and manual fields set from outside.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.config.TransactionConfig;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotation;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;

import java.util.Iterator;
import java.util.List;

/**
 * Page model for one sales transaction. It holds the client, the data id and the footers pulled out
 * of the footer list by setFooters.
 */
public class SalesQuotationPage extends TransactionConfig<SalesQuotation> {

  /**
   * client, dataId and manual are read only by getCustomerDesc and the getters, where they decide
   * whether the client may stand in for an empty order description.
   */
  public Client client;
  public long dataId;
  /**
   * Each footer field stays null until setFooters meets a footer with the matching field name.
   */
  public AppSettingFooter cusFooter;
  public AppSettingFooter manFooter;
  public AppSettingFooter proFooter;
  public AppSettingFooter accFooter;
  public boolean taxEditable = false;
  public boolean manual = false;
  public boolean addingCharge;

  public SalesQuotationPage() {
    transaction = new SalesQuotation();
    final SalesQuotation salesQuotation = transaction;
    // This has to run after the transaction is assigned, because the params are built from that same
    // new instance.
    extras = SalesQuotationHelper.toJsonParams(salesQuotation);
  }

  public List<SalesQuotationCharge> getCharges() {
    return transaction.getOrderCharge();
  }

  public List<SalesQuotationFooter> getOrderFooters() {
    return transaction.getOrderFooter();
  }

  public double getPreTaxAmount3() {
    return transaction.getOrderMain().getPreTaxAmount();
  }

  public double getVatPer3() {
    return transaction.getOrderMain().getVatPer();
  }

  public AppSettingFooter getProFooter() {
    return proFooter;
  }

  public String getCurrencyCode() {
    // Only the first mainqu.curId footer counts; e.g. "USD (US Dollar)" gives "USD", while a
    // description of just "(" splits to an empty array, hence the length check.
    if (CollectionUtils.isEmpty(footers)) {
      return "";
    }
    for (AppSettingFooter footer : footers) {
      if (footer.getFieldName().equals("mainqu.curId")) {
        // The currency code is the part of the description before the bracket
        String desc = footer.getdDesc();
        if (desc != null) {
          String[] result = desc.split("\\(");
          return result.length > 0 ? result[0].trim() : "";
        }
        return "";
      }
    }
    return "";
  }

  public String getCustomerDesc() {
    String desc = transaction.getOrderMain().getCliDesc();
    if (desc == null || desc.isEmpty()) {
      // The client is a fallback only while the transaction has no description of its own, the
      // client is in the same business entity, the document is new (dataId 0), not manual and not
      // yet loaded.
      if (client != null && client.getBeId() == getEntityId() && dataId == 0 && !manual
          && getLookupResult() == null) {
        if (client.getDesc() != null && !client.getDesc().isEmpty()) {
          desc = client.getDesc();
        } else if (client.getCode() != null && !client.getCode().isEmpty()) {
          // With no client description the code is shown in brackets, e.g. code "C001" becomes
          // "(C001)".
          desc = "(" + client.getCode() + ")";
        }
      }
    }
    return desc != null ? desc : "";
  }

  public String getSalesmanName() {
    String desc = transaction.getOrderMain().getManDesc();
    // The salesman code is read when the description is null or empty.
    if (desc != null && !desc.isEmpty()) {
      return desc;
    }
    // An empty description with code "S01" returns "S01"; both empty gives "".
    String code = transaction.getOrderMain().getManCode();
    if (code != null && !code.isEmpty()) {
      return code;
    }
    return "";
  }

  public long getCusId3() {
    // Negative ids are reported as 0.
    return transaction.getOrderMain().getCusId() > 0 ? transaction.getOrderMain().getCusId() : 0;
  }

  public AppSettingFooter getManFooter() {
    return manFooter;
  }

  public AppSettingFooter getAccFooter() {
    return accFooter;
  }

  public AppSettingFooter getCusFooter() {
    return cusFooter;
  }

  public double getAmount3() {
    return transaction.getOrderMain().getAmount();
  }

  public long getCnDeptId() {
    // String.valueOf lets Long.parseLong accept any value whose text is a whole number; text like
    // "3.0" throws NumberFormatException, which nothing here catches. The id getters below work
    // the same way and return 0 when the key is absent.
    Object o = getOrderValue("mainqu.cnDeptId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  public long getCurId() {
    Object o = getOrderValue("mainqu.curId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  /**
   * The quotation is made out to a prospect (mainqu.prospectId is set) rather than a customer.
   */
  public boolean isProspect() {
    Object o = getOrderValue("mainqu.prospectId");
    // A missing value or an id of 0 or less counts as not a prospect.
    return o != null && Long.parseLong(String.valueOf(o)) > 0;
  }

  public long getDoctypeId() {
    Object o = getOrderValue("mainqu.doctypeId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  public long getFlowTypeId() {
    Object o = getOrderValue("mainqu.flowTypeId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  public long getStaffId() {
    Object o = getOrderValue("mainqu.staffId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  public long getVirDeptId() {
    Object o = getOrderValue("mainqu.virDeptId");
    if (o != null) {
      return Long.parseLong(String.valueOf(o));
    }
    return 0;
  }

  public double getRate() {
    // An absent rate gives 0, not 1.
    Object o = getOrderValue("mainqu.rate");
    if (o != null) {
      return Double.parseDouble(String.valueOf(o));
    }
    return 0;
  }

  public String getUpOrigin() {
    Object o = getOrderValue("mainqu.upOrigin");
    return o != null ? o.toString() : "";
  }

  public String getDescOrigin() {
    Object o = getOrderValue("mainqu.descOrigin");
    return o != null ? o.toString() : "";
  }

  public String getMeasUnit() {
    // Unlike getUpOrigin and getDescOrigin, an absent unit returns null rather than an empty
    // string.
    Object o = getOrderValue("mainqu.measUnit");
    if (o != null) {
      return o.toString();
    }
    return null;
  }

  public String getWeightUnit() {
    Object o = getOrderValue("mainqu.weightUnit");
    if (o != null) {
      return o.toString();
    }
    return null;
  }

  public double sumAmt() {
    // Adds the amount of every order footer, so an empty list gives 0.0; sumPreTaxAmt does the
    // same with pre-tax amounts.
    double n = 0.0;
    final SalesQuotation salesQuotation = this.getTransaction();
    for (final SalesQuotationFooter footer : salesQuotation.getOrderFooter()) {
      n += footer.getAmt();
    }
    return n;
  }

  public double sumPreTaxAmt() {
    double n = 0.0;
    final SalesQuotation salesQuotation = this.getTransaction();
    for (final SalesQuotationFooter footer : salesQuotation.getOrderFooter()) {
      n += footer.getPreTaxAmt();
    }
    return n;
  }

  public void setTaxEditable(boolean taxEditable) {
    this.taxEditable = taxEditable;
  }

  public boolean isTaxEditable() {
    return taxEditable;
  }

  public void setAddingCharge(boolean addingCharge) {
    this.addingCharge = addingCharge;
  }

  public boolean isAddingCharge() {
    return addingCharge;
  }

  public void setManual(boolean manual) {
    this.manual = manual;
  }

  public void setClient(Client client) {
    this.client = client;
  }

  public void setDataId(long dataId) {
    this.dataId = dataId;
  }

  public void setVatPer3(double vatPer3) {
    // Writes into the order main that getVatPer3 reads from.
    transaction.getOrderMain().setVatPer(vatPer3);
  }

  @Override
  public void setFooters(List<AppSettingFooter> basicFooters) {
    for (Iterator<AppSettingFooter> iterator = basicFooters.iterator(); iterator.hasNext(); ) {
      AppSettingFooter ft = iterator.next();
      if (ft.getFieldName().equals("mainqu.code")) {
        // Editable exactly when moduleSetting.isSysAssignOnly() is false; moduleSetting must
        // already be set if a mainqu.code footer is in the list.
        ft.setEdit(!moduleSetting.isSysAssignOnly());
      }
      if (ft.getFieldName().equals("mainqu.cusId")) {
        cusFooter = ft;
        iterator.remove();
      }
      if (ft.getFieldName().equals("mainqu.manId")) {
        manFooter = ft;
        iterator.remove();
      }
      if (ft.getFieldName().equals("qut.proId")) {
        proFooter = ft;
        iterator.remove();
      }
      if (ft.getFieldName().equals("qut.unitId")) {
        // The unit footer is dropped without being stored.
        iterator.remove();
      }
      if (ft.getFieldName().equals("qudisc.accId")) {
        accFooter = ft;
        iterator.remove();
      }
      // The tax footer is removed only when VAT is disabled.
      if (ft.getFieldName().equals("mainqu.taxOrigin") && !this.isVatEnabled()) {
        iterator.remove();
      }
      if (ft.getFieldName().equals("mainqu.attachmentNo")) {
        ft.setEdit(false);
      }
    }
    // The superclass receives only the footers left after the removals.
    super.setFooters(basicFooters);
  }

  public Client getClient() {
    return client;
  }

  public long getDataId() {
    return dataId;
  }
}
