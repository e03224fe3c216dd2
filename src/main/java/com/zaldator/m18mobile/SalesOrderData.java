/*
 * Wraps a SalesOrder as the transaction of a BaseQuotationPage and exposes its header values to
 * the UI. Some getters read directly from the order's main record, while many others go through
 * getFieldValue with a "mainso." key and return 0, "" or null when the value is absent.
 * filterFooters moves the customer, salesman, product, discount and source footers out of the
 * footer list into fields of their own, then passes the rest to the superclass. Those footer
 * fields stay null until filterFooters has run.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.Client;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrder;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SalesOrderData extends BaseQuotationPage<SalesOrder> {
    /**
     * Set only in filterFooters; stays null if the list has no footer with the matching field
     * name.
     */
    public AppSettingFooter customerFooter;
    public AppSettingFooter salesmanFooter;
    public AppSettingFooter productFooter;
    public AppSettingFooter discountFooter;
    public AppSettingFooter sourceFooter;
    /**
     * Used by getCustomerDesc as a fallback when the order itself has no customer description.
     */
    public Client client;

    /**
     * When true, getCustomerDesc does not fall back to the client.
     */
    public boolean taxInclusive = false;

    public SalesOrderData() {
        transaction = new SalesOrder();
        removeRemarkMap = SalesOrderUtil.buildJsonMap((SalesOrder) transaction);
    }

    public double getAmount2() {
        return ((SalesOrder) transaction).getOrderMain().getAmount();
    }

    public List<SalesOrderCharge> getOrderCharges() {
        return ((SalesOrder) transaction).getOrderCharge();
    }

    public List<SalesOrderFooter> getOrderFooters() {
        // The only getter here that checks for a null transaction; the others cast and dereference
        // it directly and would throw NullPointerException.
        if (transaction != null) {
            return ((SalesOrder) transaction).getOrderFooter();
        }
        return null;
    }

    public double getPreTaxAmount2() {
        return ((SalesOrder) transaction).getOrderMain().getPreTaxAmount();
    }

    public void setTaxInclusive(boolean inclusive) {
        this.taxInclusive = inclusive;
    }

    public AppSettingFooter getProductFooter() {
        return productFooter;
    }

    public AppSettingFooter getSourceFooter() {
        return sourceFooter;
    }

    public double getRate() {
        // Parsing the String.valueOf form accepts both a Number and numeric text, so "7.8" gives
        // 7.8; non-numeric text throws NumberFormatException.
        Object rate = getFieldValue("mainso.rate");
        if (rate != null) {
            return Double.parseDouble(String.valueOf(rate));
        }
        return 0;
    }

    /**
     * Same pattern as getRate, but parseLong needs whole-number text, so a value such as 12.5
     * throws NumberFormatException.
     */
    public long getStaffId() {
        Object staffId = getFieldValue("mainso.staffId");
        if (staffId != null) {
            return Long.parseLong(String.valueOf(staffId));
        }
        return 0L;
    }

    public String getUpOrigin() {
        Object upOrigin = getFieldValue("mainso.upOrigin");
        // Absent values give "" here, whereas getWeightUnit and getMeasUnit return null.
        return upOrigin != null ? upOrigin.toString() : "";
    }

    public double getVatPer2() {
        return ((SalesOrder) transaction).getOrderMain().getVatPer();
    }

    public void setVatPer2(double vatPer) {
        ((SalesOrder) transaction).getOrderMain().setVatPer(vatPer);
    }

    public long getVirDeptId() {
        Object virDeptId = getFieldValue("mainso.virDeptId");
        if (virDeptId != null) {
            return Long.parseLong(String.valueOf(virDeptId));
        }
        return 0L;
    }

    public String getWeightUnit() {
        Object weightUnit = getFieldValue("mainso.weightUnit");
        if (weightUnit != null) {
            return weightUnit.toString();
        }
        return null;
    }

    public double getTotalAmount() {
        double total = 0;
        // Sums getAmt over every footer line, so lines of 100.5 and 49.5 give 150.0 and an empty
        // list gives 0; a null list throws.
        List<SalesOrderFooter> headers = ((SalesOrder) getTransaction()).getOrderFooter();
        for (SalesOrderFooter salesOrderFooter : headers) {
            total += salesOrderFooter.getAmt();
        }
        return total;
    }

    public double getTotalPreTaxAmount() {
        double total = 0;
        List<SalesOrderFooter> headers = ((SalesOrder) getTransaction()).getOrderFooter();
        for (SalesOrderFooter salesOrderFooter : headers) {
            total += salesOrderFooter.getPreTaxAmt();
        }
        return total;
    }

    @Override
    public void filterFooters(List<AppSettingFooter> footers) {
        // Each footer matches at most one field name, so remove is called at most once per step; a
        // second call for the same element would throw IllegalStateException, and removing through
        // the list instead of the iterator would make the iteration fail.
        final Iterator<AppSettingFooter> iterator = footers.iterator();
        while (iterator.hasNext()) {
            AppSettingFooter appSettingFooter = iterator.next();
            if (appSettingFooter.getFieldName().equals("mainso.code")) {
                // The order code stays editable only when the module setting does not restrict it
                // to system assignment.
                appSettingFooter.setEdit(!moduleSetting.isSysAssignOnly());
            }
            if (appSettingFooter.getFieldName().equals("mainso.cusId")) {
                this.customerFooter = appSettingFooter;
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("mainso.manId")) {
                this.salesmanFooter = appSettingFooter;
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("sot.proId")) {
                this.productFooter = appSettingFooter;
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("sot.unitId")) {
                // The unit footer is dropped without being kept anywhere.
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("sodisc.accId")) {
                this.discountFooter = appSettingFooter;
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("sot.sourceId")) {
                this.sourceFooter = appSettingFooter;
                iterator.remove();
            }
            // The tax-origin footer is kept only when isTaxOriginEnabled returns true.
            if (appSettingFooter.getFieldName().equals("mainso.taxOrigin") && !isTaxOriginEnabled()) {
                iterator.remove();
            }
            if (appSettingFooter.getFieldName().equals("mainso.attachmentNo")) {
                appSettingFooter.setEdit(false);
            }

        }
        // The superclass sees only the footers left after the removals above.
        super.filterFooters(footers);
    }

    public AppSettingFooter getDiscountFooter() {
        return discountFooter;
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public long getCnDeptId() {
        Object cnDeptId = getFieldValue("mainso.cnDeptId");
        if (cnDeptId != null) {
            return Long.parseLong(String.valueOf(cnDeptId));
        }
        return 0L;
    }

    public long getCurId() {
        Object curId = getFieldValue("mainso.curId");
        if (curId != null) {
            return Long.parseLong(String.valueOf(curId));
        }
        return 0L;
    }

    public AppSettingFooter getCustomerFooter() {
        return customerFooter;
    }

    public String getCurrencyName() {
        String currName = "";
        // Takes the text before the first "(" in the mainso.curId footer's description, trimmed,
        // so "HKD (Hong Kong Dollar)" gives "HKD". Text with no "(" is trimmed as a whole. A
        // description made only of "(" splits into an empty array, which the length check turns
        // into "". The loop stops at the first match.
        if (appSettingFooters != null) {
            for (AppSettingFooter appSettingFooter : appSettingFooters) {
                if (appSettingFooter.getFieldName().equals("mainso.curId")) {
                    String currencyString = appSettingFooter.getdDesc();
                    if (currencyString != null) {
                        String[] currLabel = currencyString.split("\\(");
                        currName = currLabel.length > 0 ?
                                currLabel[0].trim() : "";
                    }
                    break;
                }
            }
        }

        return currName;
    }

    public long getCusId2() {
        // Positive ids are returned as they are; zero or negative ids give 0.
        long cusId = ((SalesOrder) transaction).getOrderMain().getCusId();
        if (cusId > 0) {
            return ((SalesOrder) transaction).getOrderMain().getCusId();
        }
        return 0;
    }

    public String getOrderDate() {
        Map<String, Object> orderRemark = ((SalesOrder) getTransaction()).getOrderRemark();
        Object orderDate = null;
        // Checks every key ending in mainso.dDate, so when several match, the one visited last
        // wins and the result depends on the map's iteration order; a null remark map throws.
        for (String key : orderRemark.keySet()) {
            if (key.endsWith("mainso.dDate")) {
                orderDate = orderRemark.get(key);
            }
        }
        if (orderDate != null && !String.valueOf(orderDate).isEmpty()) {
            return String.valueOf(orderDate);
        } else {
            // A missing or empty date falls back to this fixed value.
            return "1900-01-01";
        }
    }

    public String getDescOrigin() {
        Object descOrigin = getFieldValue("mainso.descOrigin");
        return descOrigin != null ? descOrigin.toString() : "";
    }

    public long getDoctypeId() {
        Object doctypeId = getFieldValue("mainso.doctypeId");
        if (doctypeId != null) {
            return Long.parseLong(String.valueOf(doctypeId));
        }
        return 0L;
    }

    public String getCustomerDesc() {
        String cusDesc = ((SalesOrder) transaction).getOrderMain().getCliDesc();
        // An empty or null description on the order falls back to the client's description, then
        // to its code in brackets (code C001 gives "(C001)"). The fallback applies only when the
        // client belongs to the same business entity, the order isn't tax inclusive and the page
        // isn't read-only; otherwise the result is "".
        if (cusDesc == null || cusDesc.isEmpty()) {
            cusDesc = "";
            if (client != null && client.getBeId() == getBeId() && !taxInclusive && !isReadOnly()) {
                if (client.getDesc() != null && !client.getDesc().isEmpty()) {
                    cusDesc = client.getDesc();
                } else if (client.getCode() != null && !client.getCode().isEmpty()) {
                    cusDesc = "(" + client.getCode() + ")";
                }
            }
        }
        return cusDesc;
    }

    public long getFlowTypeId() {
        Object flowTypeId = getFieldValue("mainso.flowTypeId");
        if (flowTypeId != null) {
            return Long.parseLong(String.valueOf(flowTypeId));
        }
        return 0L;
    }

    public String getManDesc2() {
        String manDesc = ((SalesOrder) transaction).getOrderMain().getManDesc();
        // A null description becomes "".
        if (manDesc != null) {
            return manDesc;
        }
        return "";
    }

    public AppSettingFooter getSalesmanFooter() {
        return salesmanFooter;
    }

    public String getMeasUnit() {
        Object measUnit = getFieldValue("mainso.measUnit");
        if (measUnit != null) {
            return measUnit.toString();
        }
        return null;
    }
}
