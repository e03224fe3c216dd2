/*
 * Wraps a sales order transaction for the order screen. Header values are fetched by field key
 * through getOrderValue, and totals are summed from footer lines. Construction creates an empty
 * order and derives extras from it, so transaction is ready before any getter runs. setFooters
 * lifts the customer, manager, product, account and source footers into dedicated fields and hands
 * the remaining list to the parent; getCurrencyCode then searches that remaining list. Missing
 * keys produce 0 for numbers and "" or null for text.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrder;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18mobile.SalesOrderHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SalesOrderConfig extends TransactionConfig<SalesOrder> {
    public AppSettingFooter cusFooter;
    public AppSettingFooter manFooter;
    public AppSettingFooter proFooter;
    public AppSettingFooter accFooter;
    public AppSettingFooter sourceFooter;
    public Client client;
    public boolean charge;

    public SalesOrderConfig() {
        transaction = new SalesOrder();
        this.extras = SalesOrderHelper.buildJsonMap(transaction);
    }

    /**
     * Reads the customer id from the order header and reports 0 for any id that is not positive.
     */
    public long getCusId2() {
        return transaction.getOrderMain().getCusId() > 0 ? transaction.getOrderMain().getCusId() : 0;
    }

    /**
     * Matches any remark key ending in the sales date field, keeping the last match in map
     * iteration order. An absent or empty value gives "1900-01-01".
     */
    public String getDocDate () {
        Map<String, Object> remarks = getTransaction().getOrderRemark();

        Object dDateValue = null;
        for (String remarkField : remarks.keySet()) {
            if (remarkField.endsWith("mainso.dDate")) {
                dDateValue = remarks.get(remarkField);
            }
        }

        if (dDateValue != null && !String.valueOf(dDateValue).isEmpty()) {
            return String.valueOf(dDateValue);
        }

        return "1900-01-01";
    }

    public String getDescOrigin() {
        Object descOrigin = getOrderValue("mainso.descOrigin");
        return descOrigin != null ? descOrigin.toString() : "";
    }

    /**
     * The value is turned into text and parsed as a long, so text like "7" gives 7, and a decimal
     * form such as "7.0" throws NumberFormatException.
     */
    public long getDocTypeId() {
        Object docType = getOrderValue("mainso.doctypeId");
        if (docType != null) {
            return Long.parseLong(String.valueOf(docType));
        }
        return 0;
    }

    public long getFlowTypeId() {
        Object flowType = getOrderValue("mainso.flowTypeId");
        if (flowType != null) {
            return Long.parseLong(String.valueOf(flowType));
        }
        return 0;
    }

    /**
     * Sums every footer line's amount: no lines give 0, and lines of 3.0 and 2.25 give 5.25.
     */
    public double getTotalAmt() {
        double total = 0;

        List<SalesOrderFooter> footers = getTransaction().getOrderFooter();
        for(SalesOrderFooter footer : footers) {
            total += footer.getAmt();
        }

        return total;
    }

    public double getTotalPreTaxAmt() {
        double total = 0;

        List<SalesOrderFooter> footers = getTransaction().getOrderFooter();
        for(SalesOrderFooter footer : footers) {
            total += footer.getPreTaxAmt();
        }

        return total;
    }

    public String getManDesc2() {
        String manDesc = transaction.getOrderMain().getManDesc();
        return manDesc != null ? manDesc : "";
    }

    public AppSettingFooter getManFooter() {
        return manFooter;
    }

    /**
     * A missing unit gives null, not "".
     */
    public String getMeasUnit() {
        Object unit = getOrderValue("mainso.measUnit");
        return unit != null ? unit.toString() : null;
    }

    public double getAmount2() {
        return transaction.getOrderMain().getAmount();
    }

    public List<SalesOrderCharge> getOrderCharges() {
        return transaction.getOrderCharge();
    }

    /**
     * Unlike the other transaction getters here, this one checks transaction and returns null when
     * it is unset.
     */
    public List<SalesOrderFooter> getOrderFooters() {
        return transaction != null ? transaction.getOrderFooter() : null;
    }

    public AppSettingFooter getProFooter() {
        return proFooter;
    }

    public AppSettingFooter getSourceFooter() {
        return sourceFooter;
    }

    public double getRate() {
        Object rate = getOrderValue("mainso.rate");
        return rate != null ? Double.parseDouble(String.valueOf(rate)) : 0;
    }

    public long getStaffId() {
        Object staff = getOrderValue("mainso.staffId");
        return staff != null ? Long.parseLong(String.valueOf(staff)) : 0;
    }

    public String getUpOrigin() {
        Object upOrigin = getOrderValue("mainso.upOrigin");
        return upOrigin != null ? upOrigin.toString() : "";
    }

    public double getVatPer2() {
        return transaction.getOrderMain().getVatPer();
    }

    public void setVatPer2(double vatPer2) {
        transaction.getOrderMain().setVatPer(vatPer2);
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public long getVirDeptId() {
        Object dept = getOrderValue("mainso.virDeptId");
        return dept != null ? Long.parseLong(String.valueOf(dept)) : 0;
    }

    public String getWeightUnit() {
        Object unit = getOrderValue("mainso.weightUnit");
        return unit != null ? unit.toString() : null;
    }

    /**
     * Removes matched footers through the iterator while looping, so the caller's list shrinks in
     * place and must support removal. The code footer is kept, but its edit flag is set to the
     * opposite of isSysAssignOnly, which requires moduleSetting to be set. A footer type missing
     * from newFooters leaves its field holding the earlier footer.
     */
    @Override
    public void setFooters(List<AppSettingFooter> newFooters) {
        Iterator<AppSettingFooter> iter = newFooters.iterator();
        while (iter.hasNext()) {
            AppSettingFooter footer = iter.next();
            if (footer.getFieldName().equals("mainso.code")) {
                footer.setEdit(!moduleSetting.isSysAssignOnly());
            }
            if (footer.getFieldName().equals("mainso.cusId")) {
                cusFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("mainso.manId")) {
                manFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("sot.proId")) {
                proFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("sodisc.accId")) {
                accFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("sot.sourceId")) {
                sourceFooter = footer;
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
        Object dept = getOrderValue("mainso.cnDeptId");
        return dept != null ? Long.parseLong(String.valueOf(dept)) : 0;
    }

    public long getCurId() {
        Object curId = getOrderValue("mainso.curId");
        return curId != null ? Long.parseLong(String.valueOf(curId)) : 0;
    }

    /**
     * Returns the currency footer's display text before the first "(", trimmed, so "ABC (x)"
     * becomes "ABC". It returns "" when footers is unset, no currency footer exists, or its text
     * is null. The length check handles a text of only "(", which splits into an empty array.
     */
    public String getCurrencyCode() {
        String curr = "";
        if (footers != null) {
            for (AppSettingFooter appSettingFooter : footers) {
                if (appSettingFooter.getFieldName().equals("mainso.curId")) {
                    String value = appSettingFooter.getdDesc();

                    if(value != null) {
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

    public String getCliCode2() {
        String cliCode = transaction.getOrderMain().getCliCode();
        return cliCode != null ? cliCode : "";
    }

    public String getCliDesc2() {
        String cliDesc = transaction.getOrderMain().getCliDesc();
        return cliDesc != null ? cliDesc : "";
    }

    public AppSettingFooter getCusFooter() {
        return cusFooter;
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
