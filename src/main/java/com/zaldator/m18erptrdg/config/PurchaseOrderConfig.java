/*
 * Wraps a purchase order transaction for the order screen. Header values are read by field key
 * through getOrderValue, and totals come from summing footer lines. The constructor creates an
 * empty order and builds extras from it, so getters that use transaction work right after
 * construction. setFooters moves the vendor, manager, product and account footers out of the
 * footer list into their own fields before passing the rest to the parent, and getCurrencyCode
 * later reads the currency footer that stays in that list. Numeric getters return 0, and text
 * getters return "" or null, when a key has no value.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrder;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18mobile.PurchaseOrderUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderConfig extends TransactionConfig<PurchaseOrder> {
    public AppSettingFooter venFooter;
    public AppSettingFooter manFooter;
    public AppSettingFooter proFooter;
    public AppSettingFooter accFooter;
    public Client client;
    public boolean charge;

    public PurchaseOrderConfig() {
        transaction = new PurchaseOrder();
        this.extras = PurchaseOrderUtil.toJsonMap(transaction);
    }

    /**
     * The value is turned into text and parsed, so it must be whole-number text: "12" gives 12,
     * while "12.0" throws NumberFormatException.
     */
    public long getDocTypeId() {
        Object docType = getOrderValue("mainpo.doctypeId");
        if (docType != null) {
            return Long.parseLong(String.valueOf(docType));
        }
        return 0;
    }

    public long getFlowTypeId() {
        Object flowType = getOrderValue("mainpo.flowTypeId");
        if(flowType != null) {
            return Long.parseLong(String.valueOf(flowType));
        }
        return 0;
    }

    /**
     * Adds the amount of every footer line, so an empty list gives 0, and lines of 10.5 and 4.5
     * give 15.0.
     */
    public double getTotalAmt() {
        double total = 0;

        List<PurchaseOrderFooter> footers = getTransaction().getOrderFooter();
        for(PurchaseOrderFooter footer : footers) {
            total += footer.getAmt();
        }

        return total;
    }

    public double getTotalPreTaxAmt() {
        double total = 0;

        List<PurchaseOrderFooter> footers = getTransaction().getOrderFooter();
        for(PurchaseOrderFooter footer : footers) {
            total += footer.getPreTaxAmt();
        }

        return total;
    }

    public String getManDesc2() {
        String manDesc = transaction.getOrderMain().getManDesc();
        return manDesc != null ? manDesc : "";
    }

    /**
     * Unlike getUpOrigin and getDescOrigin, a missing unit gives null rather than "".
     */
    public String getMeasUnit() {
        Object unit = getOrderValue("mainpo.measUnit");
        return unit != null ? unit.toString() : null;
    }

    public double getAmount2() {
        return transaction.getOrderMain().getAmount();
    }

    public List<PurchaseOrderCharge> getOrderCharges() {
        return transaction.getOrderCharge();
    }

    public List<PurchaseOrderFooter> getOrderFooters() {
        return transaction.getOrderFooter();
    }

    public AppSettingFooter getProFooter() {
        return proFooter;
    }

    public double getRate() {
        Object rate = getOrderValue("mainpo.rate");
        return rate != null ? Double.parseDouble(String.valueOf(rate)) : 0;
    }

    public long getStaffId() {
        Object staff = getOrderValue("mainpo.staffId");
        return staff != null ? Long.parseLong(String.valueOf(staff)) : 0;
    }

    public String getUpOrigin() {
        Object upOrigin = getOrderValue("mainpo.upOrigin");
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

    public String getCliCode2() {
        String cliCode = transaction.getOrderMain().getCliCode();
        return cliCode != null ? cliCode : "";
    }

    public String getCliDesc2() {
        String cliDesc = transaction.getOrderMain().getCliDesc();
        return cliDesc != null ? cliDesc : "";
    }

    /**
     * A negative id is reported as 0, so only a positive vendor id passes through.
     */
    public long getVenId2() {
        long venId = transaction.getOrderMain().getVenId();
        return venId > 0 ? venId : 0;
    }

    public AppSettingFooter getVenFooter() {
        return venFooter;
    }

    public long getVirDeptId() {
        Object virDept = getOrderValue("mainpo.virDeptId");
        return virDept != null ? Long.parseLong(String.valueOf(virDept)) : 0;
    }

    public String getWeightUnit() {
        Object unit = getOrderValue("mainpo.weightUnit");
        return unit != null ? unit.toString() : null;
    }

    /**
     * Uses an explicit iterator so matched footers can be removed during the loop. The caller's
     * list is changed in place and must support removal. The code footer stays in the list, with
     * its edit flag set to the opposite of isSysAssignOnly, so moduleSetting must be set before
     * such a footer arrives. Fields for footers absent from newFooters keep their earlier values.
     */
    @Override
    public void setFooters(List<AppSettingFooter> newFooters) {
        Iterator<AppSettingFooter> iter = newFooters.iterator();
        while (iter.hasNext()) {
            AppSettingFooter footer = iter.next();
            if (footer.getFieldName().equals("mainpo.code")) {
                footer.setEdit(!moduleSetting.isSysAssignOnly());
            }

            if (footer.getFieldName().equals("mainpo.venId")) {
                venFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("mainpo.manId")) {
                manFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("pot.proId")) {
                proFooter = footer;
                iter.remove();
            }
            if (footer.getFieldName().equals("podisc.accId")) {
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
        Object dept = getOrderValue("mainpo.cnDeptId");
        return dept != null ? Long.parseLong(String.valueOf(dept)) : 0;
    }

    public AppSettingFooter getManFooter() {
        return manFooter;
    }

    public long getCurId() {
        Object curId = getOrderValue("mainpo.curId");
        return curId != null ? Long.parseLong(String.valueOf(curId)) : 0;
    }

    /**
     * Takes the currency footer's display text up to the first "(" and trims it, so "ABC (x)"
     * gives "ABC". A missing footer or text gives "". A text of only "(" splits into an empty
     * array, which the length check covers.
     */
    public String getCurrencyCode() {
        String curr = "";
        if (footers != null) {
            for (AppSettingFooter appSettingFooter : footers) {
                if (appSettingFooter.getFieldName().equals("mainpo.curId")) {
                    String value = appSettingFooter.getdDesc();

                    if(value != null) {
                        String[] currValues = value.toString().split("\\(");

                        if(currValues.length > 0) {
                            curr = currValues[0].trim();
                        }
                    }
                    break;
                }
            }
        }

        return curr;
    }

    /**
     * Any remark key ending in the date field matches. If several do, the last one met in the
     * map's iteration order wins. A missing or empty value falls back to "1900-01-01".
     */
    public String getDocDate () {
        Map<String, Object> remarks = getTransaction().getOrderRemark();

        Object dDateValue = null;
        for (String remarkField : remarks.keySet()) {
            if (remarkField.endsWith("mainpo.dDate")) {
                dDateValue = remarks.get(remarkField);
            }
        }

        if (dDateValue != null && !String.valueOf(dDateValue).isEmpty()) {
            return String.valueOf(dDateValue);
        }

        return "1900-01-01";
    }

    public String getDescOrigin() {
        Object descOrigin = getOrderValue("mainpo.descOrigin");
        return descOrigin != null ? descOrigin.toString() : "";
    }

    public void setClient(Client client) {
        this.client = client;
    }
}
