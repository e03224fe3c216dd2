/*
 * Holds the state of one stock-take entry screen on top of the generic transaction config: the
 * StockTake being edited, the submit payload built from it, bar codes loaded by the product
 * search, and a map for looking up scanned codes. setFooters edits the footer list before the base
 * class derives the visible footers from it. The id getters read the order remark map, parsing
 * each value to a long and using -1 when it is absent, while the location getters read the order
 * main record directly. extras is built only in the constructor, from the transaction created
 * there.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.bean.stocktake.StockTake;
import com.zaldator.m18mobile.StockTakeFooterUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StockTakeConfig extends TransactionConfig<StockTake> {

    /**
     * Maps bar code text to its product bar code for findBarCode. It stays null until
     * setBarCodeMap is called, and until then every lookup misses.
     */
    public Map<String, ProBarCode> barCodeMap;
    /** Bar codes the product search has loaded so far (all pages of the current search text). */
    public List<ProBarCode> barCodes = new ArrayList<>();
    /** Lines show stock-unit quantities (true) or basic-unit quantities (false). */
    public boolean useStockUnit;
    public boolean modified;

    public StockTakeConfig() {
        transaction = new StockTake();
        // The payload is built from the StockTake created on the line above, so the two statements
        // must stay in this order.
        extras = StockTakeFooterUtils.buildSubmitPayload(transaction);
    }

    @Override
    public void setFooters(List<AppSettingFooter> footers) {
        // An explicit iterator is used because removing from a list inside a for-each loop would
        // throw ConcurrentModificationException.
        Iterator<AppSettingFooter> iterator = footers.iterator();

        while (iterator.hasNext()) {
            AppSettingFooter footer = iterator.next();

            if (footer.getFieldName().equals("mainstlot.code")) {
                // The lot code footer is editable only when the module setting does not restrict
                // codes to system assignment. This reads moduleSetting, so setModuleSetting must
                // be called before setFooters.
                footer.setEdit(!moduleSetting.isSysAssignOnly());
            }

            if (footer.getFieldName().equals("stlott.proId")) {
                // The product id footer is removed from the list itself. It is then missing from
                // both footers and visibleFooters, and findFooter cannot return it.
                iterator.remove();
            }
        }

        // The base call comes last so that visibleFooters is derived from the list as already
        // edited.
        super.setFooters(footers);
    }

    public void setBarCodeMap(Map<String, ProBarCode> barCodeMap) {
        this.barCodeMap = barCodeMap;
    }

    public ProBarCode findBarCode(String value) {
        // Returns null both when no map is set and when the code is unknown. A key mapped to null
        // also gives null.
        if (barCodeMap != null && barCodeMap.containsKey(value)) {
            return barCodeMap.get(value);
        }

        return null;
    }

    public long getCnDeptId() {
        // Remark values may arrive as numbers or strings, so each one goes through String.valueOf
        // before Long.parseLong; for example 12 and "12" both give 12L. A non-numeric value throws
        // NumberFormatException. The other remark-based id getters below work the same way.
        Object value = getOrderValue("mainst.cnDeptId");

        if (value != null) {
            return Long.parseLong(String.valueOf(value));
        }

        return -1;
    }

    public long getDoctypeId() {
        Object value = getOrderValue("mainst.doctypeId");

        if (value != null) {
            return Long.parseLong(String.valueOf(value));
        }
        return -1;
    }

    public String getLocCode2() {
        // Returns an empty string rather than null when there is no transaction or no location
        // code.
        if (transaction != null && transaction.getOrderMain().getLocCode() != null) {
            return transaction.getOrderMain().getLocCode();
        }
        return "";
    }

    public String getLocDesc2() {
        if (transaction != null && transaction.getOrderMain().getLocDesc() != null) {
            return transaction.getOrderMain().getLocDesc();
        }
        return "";
    }

    public long getLocId2() {
        // Without a transaction this returns 0, not the -1 that the remark-based ids return.
        if (transaction != null) {
            return transaction.getOrderMain().getLocId();
        }
        return 0;
    }

    public long getStaffId() {
        Object value = getOrderValue("mainst.staffId");

        if (value != null) {
            return Long.parseLong(String.valueOf(value));
        }

        return -1;
    }

    public long getVirDeptId() {
        Object value = getOrderValue("mainst.virDeptId");

        if (value != null) {
            return Long.parseLong(String.valueOf(value));
        }

        return -1;
    }

    public boolean isNeedAdjustQty2() {
        // Unlike the other accessors, this one creates an empty StockTake when none exists, so a
        // read can change the config's state.
        if (transaction == null) transaction = new StockTake();
        return transaction.getOrderMain().isNeedAdjustQty();
    }

    public void setAdjustQtyHint(boolean adjustQtyHint) {
        // intentionally does nothing
    }

    public void setNeedAdjustQty2(boolean needAdjustQty) {
        // The flag is silently dropped when there is no transaction or no order main.
        if (transaction != null && transaction.getOrderMain() != null) {
            transaction.getOrderMain().setNeedAdjustQty(needAdjustQty);
        }
    }

    public List<ProBarCode> getBarCodes() {
        return barCodes;
    }

    public void addBarCodes(List<ProBarCode> barCodes) {
        // Appends, so each loaded page adds to the list instead of replacing it. A null argument
        // throws NullPointerException.
        this.barCodes.addAll(barCodes);
    }

    public boolean isUseStockUnit() {
        return useStockUnit;
    }

    public void setUseStockUnit(boolean useStockUnit) {
        this.useStockUnit = useStockUnit;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }
}
