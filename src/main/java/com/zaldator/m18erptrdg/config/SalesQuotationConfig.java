/*
 * Wraps a sales quotation transaction for the quotation screen. Header values are read by field
 * key through getOrderValue, and totals are summed from footer lines. The constructor creates an
 * empty quotation and builds extras from it before any getter can run. setFooters moves the
 * customer, manager, product and account footers into their own fields and passes the rest to the
 * parent, where getCurrencyCode later finds the currency footer. Client here comes from the
 * trading bean package, not from the core client model used by the order configs.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.Client;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotation;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18mobile.CollectionUtil;
import com.zaldator.m18mobile.SalesQuotationExtrasFactory;

import java.util.Iterator;
import java.util.List;

public class SalesQuotationConfig extends TransactionConfig<SalesQuotation> {
    public AppSettingFooter cusFooter;
    public AppSettingFooter manFooter;
    public AppSettingFooter proFooter;
    public AppSettingFooter accFooter;
    public Client client;

    public SalesQuotationConfig() {
        transaction = new SalesQuotation();
        this.extras = SalesQuotationExtrasFactory.create(transaction);
    }

    /**
     * Any customer id that is not positive is reported as 0.
     */
    public long getCusId3() {
        return transaction.getOrderMain().getCusId() > 0 ? transaction.getOrderMain().getCusId() : 0;
    }

    public AppSettingFooter getCusFooter() {
        return cusFooter;
    }

    public String getDescOrigin() {
        Object descOrigin = getOrderValue("mainqu.descOrigin");
        return descOrigin != null ? descOrigin.toString() : "";
    }

    /**
     * Parses the value's text as a long: "9" gives 9, while decimal text throws
     * NumberFormatException.
     */
    public long getDocTypeId() {
        Object docType = getOrderValue("mainqu.doctypeId");
        if (docType != null) {
            return Long.parseLong(String.valueOf(docType));
        }
        return 0;
    }

    /**
     * Casts the transaction to SalesQuotation to reach its typed footers, then adds each line's
     * amount, so no lines give 0 and lines of 1.5 and 2.5 give 4.0.
     */
    public double getTotalAmt() {
        double total = 0;

        List<SalesQuotationFooter> footers = ((SalesQuotation) getTransaction()).getOrderFooter();
        for(SalesQuotationFooter footer : footers) {
            total += footer.getAmt();
        }

        return total;
    }

    public double getTotalPreTaxAmt() {
        double total = 0;

        List<SalesQuotationFooter> footers =((SalesQuotation) getTransaction()).getOrderFooter();
        for(SalesQuotationFooter footer : footers) {
            total += footer.getPreTaxAmt();
        }

        return total;
    }

    public String getManDesc4() {
        String manDesc = transaction.getOrderMain().getManDesc();
        return manDesc != null ? manDesc : "";
    }

    /**
     * Returns null rather than "" when the unit is missing.
     */
    public String getMeasUnit() {
        Object unit = getOrderValue("mainqu.measUnit");
        return unit != null ? unit.toString() : null;
    }

    public double getAmount4() {
        return transaction.getOrderMain().getAmount();
    }

    public List<SalesQuotationCharge> getOrderCharges() {
        return transaction.getOrderCharge();
    }

    public List<SalesQuotationFooter> getOrderFooters() {
        return transaction.getOrderFooter();
    }

    public AppSettingFooter getProFooter() {
        return proFooter;
    }

    public double getRate() {
        Object rate = getOrderValue("mainqu.rate");
        return rate != null ? Double.parseDouble(String.valueOf(rate)) : 0;
    }

    public long getStaffId() {
        Object staff = getOrderValue("mainqu.staffId");
        return staff != null ? Long.parseLong(String.valueOf(staff)) : 0;
    }

    public String getUpOrigin() {
        Object upOrigin = getOrderValue("mainqu.upOrigin");
        return upOrigin != null ? upOrigin.toString() : "";
    }

    public double getVatPer4() {
        return transaction.getOrderMain().getVatPer();
    }

    public long getVirDeptId() {
        Object dept = getOrderValue("mainqu.virDeptId");
        return dept != null ? Long.parseLong(String.valueOf(dept)) : 0;
    }

    public String getWeightUnit() {
        Object unit = getOrderValue("mainqu.weightUnit");
        return unit != null ? unit.toString() : null;
    }

    /**
     * Iterates with an explicit iterator so matched footers are dropped from the caller's list
     * during the loop; that list must support removal. The code footer stays in the list, with its
     * edit flag set to the opposite of isSysAssignOnly, so moduleSetting must be set. Footers
     * absent from newFooters leave their fields unchanged.
     */
    @Override
    public void setFooters(List<AppSettingFooter> newFooters) {
        Iterator<AppSettingFooter> iter = newFooters.iterator();
        while (iter.hasNext()) {
            AppSettingFooter footer = iter.next();
            if (footer.getFieldName().equals("mainqu.code")) {
                footer.setEdit(!moduleSetting.isSysAssignOnly());
            }
            if (footer.getFieldName().equals("mainqu.cusId")) {
                cusFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("mainqu.manId")) {
                manFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("qut.proId")) {
                proFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("qudisc.accId")) {
                accFooter = footer;
                iter.remove();
            }
        }
        super.setFooters(newFooters);
    }

    public AppSettingFooter getAccFooter() {
        return accFooter;
    }

    public Client getClient() {
        return client;
    }

    public long getCnDeptId() {
        Object dept = getOrderValue("mainqu.cnDeptId");
        return dept != null ? Long.parseLong(String.valueOf(dept)) : 0;
    }

    public AppSettingFooter getManFooter() {
        return manFooter;
    }

    public long getCurId() {
        Object curId = getOrderValue("mainqu.curId");
        return curId != null ? Long.parseLong(String.valueOf(curId)) : 0;
    }

    /**
     * Scans only when CollectionUtil reports footers as non-empty, and reads the currency footer's
     * text value rather than its display desc. The part before the first "(" is trimmed, so "ABC
     * (x)" gives "ABC". A text of only "(" yields an empty array and leaves the result as "".
     */
    public String getCurrencyCode() {
        String curr = "";
        boolean isEmpty = CollectionUtil.isEmpty(footers);
        if (!isEmpty) {
            for (AppSettingFooter appSettingFooter : footers) {
                if (appSettingFooter.getFieldName().equals("mainqu.curId")) {
                    String value = appSettingFooter.getTextValue();

                    if (value != null) {
                        String[] currValues = value.split("\\(");

                        if (currValues.length > 0) {
                            curr = currValues[0].trim();
                        }
                    }

                    break;
                }
            }
        }
        return curr;
    }

    public String getCliCode4() {
        String cliCode = transaction.getOrderMain().getCliCode();
        return cliCode != null ? cliCode : "";
    }

    public String getCliDesc4() {
        String cliDesc = transaction.getOrderMain().getCliDesc();
        return cliDesc != null ? cliDesc : "";
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
