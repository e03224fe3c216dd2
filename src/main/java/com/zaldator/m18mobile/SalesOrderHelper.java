/*
 * Builds and keeps up to date the sales order objects held in memory. It turns lookups, products
 * and prices into charge and footer rows, restores orders from the four JSON strings that
 * buildJsonMap produces, and keeps amounts, totals and deposit in step after edits. Footer price,
 * VAT and discount edits end in recalcFooterAmounts, and order-level changes end in
 * recalcOrderTotals, which sums footer amounts and applies charge and discount rows to set the
 * header amount. updateDeposit reads that header amount, so it must run after the totals.
 * recalcOrderTotals rounds with the static moduleSetting field, while the other methods round with
 * the ModuleSetting passed in.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.bean.ProductUnit;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.TranProduct;
import com.zaldator.m18erptrdg.bean.base.TransactionFooter;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrder;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds only static helpers; every method works on the SalesOrder or footer it is handed, and the
 * one shared state is the moduleSetting field.
 */
public class SalesOrderHelper {
    /**
     * Rounding settings read only by recalcOrderTotals; methods that take a ModuleSetting
     * parameter shadow this field and never read it. It starts as null until assigned.
     */
    public static ModuleSetting moduleSetting;
    /**
     * Appends one charge or discount row built from a lookup result. Account id and code come from
     * the lookup, and the description prefers the "desc__lang" entry whenever that key is present.
     * The row's VAT percent is copied from the order header at the time of the call.
     */
    public static void addCharge(Boolean chargeOpt, @NonNull SalesOrder salesOrder , LookupResult lookupResult){
        SalesOrderCharge orderCharge = new SalesOrderCharge();
        orderCharge.setAccId(lookupResult.getKeyId());
        orderCharge.setAccCode(lookupResult.getStCode());
        if (lookupResult.getKeyValueMap().containsKey("desc__lang"))
            orderCharge.setAccDesc(String.valueOf(lookupResult.getKeyValueMap().get("desc__lang")));
        else
            orderCharge.setAccDesc(lookupResult.getStDesc());

        // True marks the row "charge", which recalcOrderTotals adds to the total; false marks it
        // "discount", which it subtracts.
        if (chargeOpt)
            orderCharge.setC_d("charge");
        else
            orderCharge.setC_d("discount");

        // 設置 VAT %
        orderCharge.setVatPer(salesOrder.getOrderMain().getVatPer());

        // 如 charge 列表為空，先建立後再加入
        List<SalesOrderCharge> charges = salesOrder.getOrderCharge();
        // The order may arrive with no charge list; creating it and storing it on the order first
        // keeps the new row attached to the order.
        if (charges == null) {
            charges = new ArrayList<>();
            salesOrder.setOrderCharge(charges);
        }
        charges.add(orderCharge);
    }

    /**
     * Adds one row per lookup result in list order; a null or empty list leaves the order
     * unchanged. Totals are not recalculated here.
     */
    public static void addCharges(Boolean chargeOpt, @NonNull SalesOrder salesOrder , List<LookupResult> lookupResultList){
        if (lookupResultList != null && !lookupResultList.isEmpty()){
            for (LookupResult row : lookupResultList)
                addCharge(chargeOpt, salesOrder, row);
        }
    }

    /**
     * Packs the order into the four request fields that restoreOrderFromJson and
     * restoreSourcedOrder read back by the same keys. Header, charges and remarks are plain
     * fastjson serializations, while footers go through footersToJson so each row's extra
     * key-value entries travel with it.
     */
    public static Map<String , String> buildJsonMap(@NonNull SalesOrder salesOrder){
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("jsonMain", JSON.toJSONString(salesOrder.getOrderMain()));
        requestMap.put("jsonFooter", footersToJson(salesOrder.getOrderFooter()));
        requestMap.put("jsonCharge", JSON.toJSONString(salesOrder.getOrderCharge()));
        requestMap.put("jsonRemark", JSON.toJSONString(salesOrder.getOrderRemark()));

        return requestMap;
    }

    /**
     * Creates a footer row for a product line without adding it to the order. Product values fill
     * it first, with the sale unit copied into all three unit slots. When a price row is given,
     * its quantities, units, descriptions, discount, VAT and amounts replace those values. Unit
     * codes for the price row's unit ids are looked up in the product's unit list, so a code comes
     * out empty when its id is not in that list.
     */
    public static SalesOrderFooter createFooterFromProduct(@NonNull SalesOrderMain orderMain , @NonNull TranProduct row , @Nullable TranPrice tranPrice , String sOrderDate){
        SalesOrderFooter orderFooter = new SalesOrderFooter();

        // Defaults to an empty unit list when the product has none, so findUnitCode below has a
        // list to iterate and returns an empty code.
        List<ProductUnit> defaultProductUnit = new ArrayList<>();
        if(row.getProUnit()!=null)
            defaultProductUnit = row.getProUnit();

        // Marks the row as product-sourced; applyPriceToFooter and setCustomerFromLookup branch on
        // this "pro" value.
        orderFooter.setSourceType("pro");
        orderFooter.setProId(row.getId());
        orderFooter.setProCode(row.getCode());
        orderFooter.setRefCode(row.getRefCode());
        orderFooter.setProPhoto(row.getProPhoto());
        orderFooter.setProUnit(defaultProductUnit);
        orderFooter.setBDesc(row.getDesc());
        orderFooter.setUnitId(row.getSaleUnitId());
        orderFooter.setUnitCode(row.getSaleUnitCode());
        orderFooter.setUnit1Id(row.getSaleUnitId());
        orderFooter.setUnit1Code(row.getSaleUnitCode());
        orderFooter.setUnit2Id(row.getSaleUnitId());
        orderFooter.setUnit2Code(row.getSaleUnitCode());
        orderFooter.setDisc(row.getDisc());
        // VAT starts as the header's rate and is replaced by the price row's rate when one is
        // given.
        orderFooter.setVatPer(orderMain.getVatPer());

        // Both delivery dates take the order date string as given; nothing here parses or checks
        // it.
        orderFooter.setDDate(sOrderDate);
        orderFooter.setCusDDate(sOrderDate);

        if(tranPrice!=null) {
            orderFooter.setBDesc(tranPrice.getBDesc());
            orderFooter.setDDesc(tranPrice.getDDesc());
            orderFooter.setQty(tranPrice.getQty());
            orderFooter.setUnitId(tranPrice.getUnitId());
            // findUnitCode searches the unit list set earlier on this row, so that list must be in
            // place before these lookups.
            orderFooter.setUnitCode(findUnitCode(orderFooter, tranPrice.getUnitId()));
            orderFooter.setQty1(tranPrice.getQty1());
            orderFooter.setUnit1Id(tranPrice.getUnit1Id());
            orderFooter.setUnit1Code(findUnitCode(orderFooter, tranPrice.getUnit1Id()));
            orderFooter.setQty2(tranPrice.getQty2());
            orderFooter.setUnit2Id(tranPrice.getUnit2Id());
            orderFooter.setUnit2Code(findUnitCode(orderFooter, tranPrice.getUnit2Id()));
            orderFooter.setDisc(tranPrice.getDisc());
            orderFooter.setVatPer(tranPrice.getVatPer());
            orderFooter.setUp(tranPrice.getUp());
            orderFooter.setPreTaxUp(tranPrice.getPreTaxUp());
            orderFooter.setAmt(tranPrice.getAmt());
            orderFooter.setPreTaxAmt(tranPrice.getPreTaxAmt());
            orderFooter.setTaxAmt(tranPrice.getTaxAmt());
            orderFooter.setPerCtn(tranPrice.getPerCtn());
            orderFooter.setCtn(tranPrice.getCtn());

            // Creates the extra-values map on demand so the price row's entries can be merged;
            // keys already present are overwritten by the price row's values.
            if (orderFooter.getKeyValue() == null)
                orderFooter.setKeyValue(new HashMap<>());

            orderFooter.getKeyValue().putAll(tranPrice.getKeyValue());
        }
        return orderFooter;
    }

    /**
     * Serializes footers as a JSON array of flat maps. Each map starts from the row's extra
     * key-value entries and then receives every bean property, so a property overwrites an extra
     * entry with the same key. Null rows are skipped, so three rows with one null give a
     * two-element array.
     */
    public static String footersToJson(List<SalesOrderFooter> footers) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (TransactionFooter row : footers) {
            if (row != null) {
                Map<String, Object> map = row.getKeyValue();
                if (map == null)
                    map = new HashMap<>();

                // Round-tripping the bean through fastjson turns it into a map of its serialized
                // properties, which can then be merged into the extra entries.
                map.putAll(JSON.parseObject(JSON.toJSONString(row)));
                list.add(map);
            }
        }
        return JSON.toJSONString(list);
    }

    /**
     * Returns the code of the first unit in the row's list whose id equals unitId, or an empty
     * string when none matches.
     */
    public static String findUnitCode(SalesOrderFooter row, long unitId) {
        for (ProductUnit u : row.getProUnit()) {
            if (u.getUnitId() == unitId)
                return u.getUnitCode();
        }
        return "";
    }

    /**
     * Loads another document's saved JSON into this order and retargets it as a sales order
     * sourced from that document. Header, footers and charges are parsed from the four source
     * fields, and the remark text has its mainqu. and remqu. prefixes rewritten to mainso. and
     * remso. before parsing. Every footer is tagged "oldqu" with the lookup's code and id as its
     * source, and its lot is moved to the source lot. Its amounts are rebuilt from unit price,
     * first quantity, discount and VAT, and then totals and deposit are refreshed.
     */
    public static void restoreSourcedOrder(ModuleSetting moduleSetting , List<AppSettingFooter> appSettingFooters, @NonNull SalesOrder salesOrder, LookupResult lookupResult, Map<String , Object> sourceMap){
        // load Main
        SalesOrderMain orderMain = JSON.parseObject(String.valueOf(sourceMap.get("jsonMain")), SalesOrderMain.class);
        // Replaces any header already on the order; all later steps read customer and VAT from
        // this parsed header.
        salesOrder.setOrderMain(orderMain);

        // load Footer
        List<SalesOrderFooter> orderFooters = JSON.parseArray(String.valueOf(sourceMap.get("jsonFooter")), SalesOrderFooter.class);
        salesOrder.setOrderFooter(orderFooters);

        // load charge
        List<SalesOrderCharge> orderCharges = JSON.parseArray(String.valueOf(sourceMap.get("jsonCharge")), SalesOrderCharge.class);
        // Clearing the changed flag on each loaded charge makes recalcOrderTotals keep the stored
        // charge amounts instead of recomputing them from the rate.
        salesOrder.setOrderCharge(orderCharges);
        for (SalesOrderCharge row: salesOrder.getOrderCharge()) {
            row.setChanged(false);
        }

        // load remark
        String sourceRemark = String.valueOf(sourceMap.get("jsonRemark"));
        // 將單頭欄位名字由 mainqu 改成 mainso
        sourceRemark = sourceRemark.replace("mainqu.", "mainso.");
        // 將 Remark 的欄位名字由 remqu 改成 remso
        sourceRemark = sourceRemark.replace("remqu.", "remso.");
        // Parsing runs after the prefix rewrite, so a key such as "mainqu.cusId" arrives as
        // "mainso.cusId" and matches the lookups in applyRemarkValues.
        Map<String,Object> remarkMap = JSON.parseObject(sourceRemark, new TypeReference<Map<String, Object>>(){});

        // 只保留 "表.欄位" 形式且有值的 remark
        Map<String,Object> filteredRemarkMap = new HashMap<>();
        // A key must split into exactly two parts on dots: "mainso.cusId" is kept, while
        // "mainso.cusId.code" (three parts) or a key with no dot is dropped, as is any entry with
        // a null value.
        for (Map.Entry<String,Object> remark: remarkMap.entrySet()) {
            String key = remark.getKey();
            Object value = remark.getValue();
            String[] keySplit = key.split("\\.");
            if (keySplit.length == 2  && value != null)
                filteredRemarkMap.put(key , value);
        }
        // The filtered map becomes the order's remark, but applyRemarkValues receives the
        // unfiltered map next, so the three-part customer and salesman code and description keys
        // still reach the header.
        salesOrder.setOrderRemark(filteredRemarkMap);

        // 將 source remark 與 footer 的 User Defined 合併
        applyRemarkValues(appSettingFooters , salesOrder,  remarkMap);

        // 整理欄位
        for (SalesOrderFooter row: salesOrder.getOrderFooter()) {
            // 將 source Type 設定為 'oldqu'
            row.setSourceType("oldqu");
            // Source code and id come from the lookup that picked the source document, while the
            // customer id comes from the header just loaded.
            row.setSourceCode(lookupResult.getStCode());
            row.setSourceId(lookupResult.getKeyId());
            // The lot is copied to the source lot before it is cleared below; swapping the two
            // steps would lose it.
            row.setSourceLot(row.getLot());
            row.setSourceCliId(salesOrder.getOrderMain().getCusId());

            // 清空 lot
            row.setLot("");
        }

        // 以最新的 footer 及 charge 重新計算 總金額，並更新到 salesOrder Head
        for (SalesOrderFooter footer : salesOrder.getOrderFooter()) {
            // Second quantity is zeroed so that total quantity equals first quantity; qty1 3 and
            // qty2 2 become qty 3. The amounts use qty1 only.
            footer.setQty2(0.0);
            footer.setQty(footer.getQty1() + footer.getQty2());
            // The pre-tax unit price is backed out of the tax-inclusive price: up 107 at VAT 7
            // gives 107 / 1.07 = 100 before rounding.
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(moduleSetting, footer.getUp() / ((footer.getVatPer() / 100.0) + 1)));
            // Amount is unit price times first quantity less the percent discount: up 10, qty1 3
            // and disc 10 give 30 × 0.9 = 27, then rounded per the module settings.
            footer.setAmt(AmountFormatter.roundAmount(moduleSetting,  (footer.getUp() * footer.getQty1()) * (1 - (footer.getDisc() / 100))));
            footer.setPreTaxAmt(AmountFormatter.roundAmount(moduleSetting, (footer.getPreTaxUp() * footer.getQty1()) * (1 - (footer.getDisc() / 100))));
            // Tax is derived as the difference of the two rounded amounts rather than from the VAT
            // rate.
            footer.setTaxAmt(footer.getAmt() - footer.getPreTaxAmt());
        }
        // Totals must be rebuilt after the footer loop because updateDeposit reads the header
        // amount they produce.
        recalcOrderTotals(salesOrder);
        updateDeposit(appSettingFooters , salesOrder);
    }

    /**
     * Applies remark values to the header and the footer settings. Customer and salesman ids,
     * codes and descriptions are taken from codeMap into the header and removed from it, so the
     * caller's map is changed and only the rest reaches FooterSettingHelper.applyValues.
     * Afterwards the two QR-code flags in the order remark decide whether their linked footer
     * settings stay enabled or are reset.
     */
    public static void applyRemarkValues(List<AppSettingFooter> appSettingFooters, @NonNull SalesOrder order, Map<String, Object> codeMap) {
        SalesOrderMain orderMain = order.getOrderMain();
        // A null map skips the header updates but is still passed to
        // FooterSettingHelper.applyValues below, and the QR-code checks still run.
        if (codeMap != null) {
            // 更新 Customer Code, Id , Desc
            if (codeMap.containsKey("mainso.cusId")) {
                // The id may arrive as a number or a string; it is parsed through its string form,
                // so a non-numeric value throws NumberFormatException.
                orderMain.setCusId(Long.parseLong(String.valueOf(codeMap.get("mainso.cusId"))));
                codeMap.remove("mainso.cusId");
            }

            // Code and description are taken only when a customer id above zero is set; otherwise
            // both are cleared, and those keys stay in the map.
            if (orderMain.getCusId() > 0) {
                if (codeMap.containsKey("mainso.cusId.code")){
                    orderMain.setCliCode(String.valueOf(codeMap.get("mainso.cusId.code")));
                    codeMap.remove("mainso.cusId.code");
                }
                if (codeMap.containsKey("mainso.cusId.desc")) {
                    orderMain.setCliDesc(String.valueOf(codeMap.get("mainso.cusId.desc")));
                    codeMap.remove("mainso.cusId.desc");
                }
            } else {
                orderMain.setCliCode("");
                orderMain.setCliDesc("");
            }

            // 更新Salesman Code, Id , Desc
            if (codeMap.containsKey("mainso.manId")) {
                orderMain.setManId(Long.parseLong(String.valueOf(codeMap.get("mainso.manId"))));
                codeMap.remove("mainso.manId");
            }
            // Same rule for the salesman: an id above zero takes code and description from the
            // map, otherwise both are cleared.
            if (orderMain.getManId() > 0) {
                if (codeMap.containsKey("mainso.manId.code")) {
                    orderMain.setManCode(String.valueOf(codeMap.get("mainso.manId.code")));
                    codeMap.remove("mainso.manId.code");
                }
                if (codeMap.containsKey("mainso.manId.desc")) {
                    orderMain.setManDesc(String.valueOf(codeMap.get("mainso.manId.desc")));
                    codeMap.remove("mainso.manId.desc");
                }
            } else {
                orderMain.setManCode("");
                orderMain.setManDesc("");
            }
        }

        // Runs after the header keys have been removed, so those keys are not handed on to the
        // footer settings.
        FooterSettingHelper.applyValues(appSettingFooters, order.getOrderRemark(), codeMap);

        // get Footer obj Instance
        Map<String, Object> remark = order.getOrderRemark();
        AppSettingFooter amendForFPS = null;
        AppSettingFooter amendForStripepay = null;
        // When several settings share a field name, the last one in the list wins.
        for (AppSettingFooter row : appSettingFooters){
            if ("mainso.fpsOffSetId".equals(row.getFieldName()))
                amendForFPS = row;

            if ("mainso.stripepayLinkSetupId".equals(row.getFieldName()))
                amendForStripepay = row;
        }

        // Check FPS Option
        Object amendForFPSQR = remark.get("mainso.prtFpsQrCode");
        // Only a Boolean true enables the setting; a missing key, false, or a non-Boolean such as
        // the string "true" counts as off.
        if (amendForFPSQR instanceof Boolean && ((Boolean)amendForFPSQR)){
            // 启用 FPS 付款设定
            if (amendForFPS != null)
                amendForFPS.setEdit(true);
        } else {
            // 禁用 FPS 付款设定, 恢复成默认值, 即是 0
            if (amendForFPS != null) {
                // Turning the option off also resets the setting's value and description and
                // writes 0 into the remark, so a previously chosen id does not survive.
                amendForFPS.setEdit(false);
                amendForFPS.setValue(0.0);
                amendForFPS.setdDesc("");
                remark.put("mainso.fpsOffSetId", 0);
            }
        }

        // Check Stripepay Option
        Object amendForStripepayQR = remark.get("mainso.prtStripepayQrCode");
        // Same check for the second QR-code flag, except that the setting is switched through
        // setFieldRight: 0 when enabled, 1 when disabled.
        if (amendForStripepayQR instanceof Boolean && ((Boolean) amendForStripepayQR)) {
            // 启用 Stripepay 付款设定
            if (amendForStripepay != null)
                amendForStripepay.setFieldRight(0);
        } else {
            // 禁用 Stripepay 付款设定, 恢复成默认值, 即是 0
            if (amendForStripepay != null) {
                amendForStripepay.setFieldRight(1);
                amendForStripepay.setValue(0.0);
                amendForStripepay.setdDesc("");
                remark.put("mainso.stripepayLinkSetupId", 0);
            }
        }

    }

    /**
     * recalcOrderTotals rounds with this field even when called from methods that take their own
     * ModuleSetting, so this must be called first.
     */
    public static void setModuleSetting(ModuleSetting moduleSetting) {
        SalesOrderHelper.moduleSetting = moduleSetting;
    }

    /**
     * Rebuilds the order from the four JSON fields written by buildJsonMap. Footers with a product
     * id of zero or less and charges with an account id of zero or less are dropped. The order's
     * remark map is not replaced; the parsed map is handed to applyRemarkValues. Footer amounts
     * and header totals are then recomputed, but the deposit is not, unlike in
     * restoreSourcedOrder.
     */
    public static void restoreOrderFromJson(ModuleSetting moduleSetting, List<AppSettingFooter> appSettingFooters, @NonNull SalesOrder order, Map<String, Object> sourceMap){
        // load Main
        SalesOrderMain orderMain = JSON.parseObject(String.valueOf(sourceMap.get("jsonMain")), SalesOrderMain.class);
        order.setOrderMain(orderMain);

        // load Footer
        List<SalesOrderFooter> orderFooters = JSON.parseArray(String.valueOf(sourceMap.get("jsonFooter")), SalesOrderFooter.class);
        order.setOrderFooter(orderFooters);

        //remove orderFooter invalid object
        Iterator<SalesOrderFooter> footerIterator = order.getOrderFooter().iterator();
        // An iterator is used so rows can be removed during the scan without a
        // ConcurrentModificationException.
        while (footerIterator.hasNext()) {
            SalesOrderFooter footer = footerIterator.next();
            if (footer.getProId() <= 0)
                footerIterator.remove();
        }

        // load charge
        List<SalesOrderCharge> salesOrderCharges = JSON.parseArray(String.valueOf(sourceMap.get("jsonCharge")), SalesOrderCharge.class);
        order.setOrderCharge(salesOrderCharges);

        // remove orderCharge invalid object
        Iterator<SalesOrderCharge> chargeIterator = order.getOrderCharge().iterator();
        while (chargeIterator.hasNext()){
            SalesOrderCharge salesOrderCharge = chargeIterator.next();
            // Every charge, kept or dropped, has its changed flag cleared so recalcOrderTotals
            // uses the stored amounts.
            salesOrderCharge.setChanged(false);

            if(salesOrderCharge.getAccId() <= 0)
                chargeIterator.remove();
        }

        // load remark
        applyRemarkValues(appSettingFooters, order, JSON.parseObject(String.valueOf(sourceMap.get("jsonRemark")), new TypeReference<Map<String,Object>>(){}));

        // 以最新的 footer 及 charge 重新計算 總金額，並更新到 salesOrder Head
        for (SalesOrderFooter footer : order.getOrderFooter()) {
            // Same per-footer rebuild as in restoreSourcedOrder: qty2 is zeroed, the pre-tax unit
            // price comes from VAT, and the amounts come from qty1 and discount.
            footer.setQty2(0.0);
            footer.setQty(footer.getQty1() + footer.getQty2());
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(moduleSetting, footer.getUp() / ((footer.getVatPer() / 100.0) + 1)));
            footer.setAmt(AmountFormatter.roundAmount(moduleSetting,  (footer.getUp() * footer.getQty1()) * (1 - (footer.getDisc() / 100))));
            footer.setPreTaxAmt(AmountFormatter.roundAmount(moduleSetting, (footer.getPreTaxUp() * footer.getQty1()) * (1 - (footer.getDisc() / 100))));
            footer.setTaxAmt(footer.getAmt() - footer.getPreTaxAmt());
        }
        recalcOrderTotals(order);
    }

    /**
     * Switches the order's customer to the lookup's id, code and description, and clears the
     * salesman and the shipping remark fields. It keeps only footers whose source type is empty or
     * "pro" and clears their reference code. Totals and deposit are then recomputed because
     * removed rows change the amount.
     */
    public static void setCustomerFromLookup(List<AppSettingFooter> appSettingFooters , SalesOrder salesOrder , LookupResult lookupResult){
        SalesOrderMain orderMain = salesOrder.getOrderMain();
        orderMain.setCusId(lookupResult.getKeyId());
        orderMain.setCliCode(lookupResult.getStCode());
        orderMain.setCliDesc(lookupResult.getStDesc());
        // 設定完 Customer 後，須將 SalesMan 的值清空
        orderMain.setManId(0L);
        orderMain.setManCode("");
        orderMain.setManDesc("");

        Map<String,Object> codeMap = new HashMap<>();
        // Zero and empty strings reset the shipping code and the four address lines through the
        // footer settings.
        codeMap.put("remso.shipCodeId", 0);
        codeMap.put("remso.shipAd1", "");
        codeMap.put("remso.shipAd2", "");
        codeMap.put("remso.shipAd3", "");
        codeMap.put("remso.shipAd4", "");
        FooterSettingHelper.applyValues(appSettingFooters , salesOrder.getOrderRemark(), codeMap);

        Iterator<SalesOrderFooter> iterator = salesOrder.getOrderFooter().iterator();
        while (iterator.hasNext()) {
            SalesOrderFooter orderFooter = iterator.next();
            // Rows with any other source type, such as "oldqu", are removed; rows that stay lose
            // their reference code.
            if (!TextUtils.isEmpty(orderFooter.getSourceType()) && !orderFooter.getSourceType().equals("pro"))
                iterator.remove();
            else
                orderFooter.setRefCode("");
        }

        recalcOrderTotals(salesOrder);
        updateDeposit(appSettingFooters , salesOrder);
    }

    /**
     * Works like setCustomerFromLookup but takes the customer from a Client and removes only
     * footers sourced "oldqu". Footers of every other source type are kept, with their reference
     * code cleared.
     */
    public static void setCustomer(List<AppSettingFooter> appSettingFooters , SalesOrder salesOrder , Client user){
        SalesOrderMain orderMain = salesOrder.getOrderMain();
        orderMain.setCusId(user.getId());
        orderMain.setCliCode(user.getCode());
        orderMain.setCliDesc(user.getDesc());

        // 設定完 Customer 後，須將 SalesMan 的值清空
        orderMain.setManId(0L);
        orderMain.setManCode("");
        orderMain.setManDesc("");

        Map<String,Object> codeMap = new HashMap<>();
        codeMap.put("remso.shipCodeId", 0);
        codeMap.put("remso.shipAd1", "");
        codeMap.put("remso.shipAd2", "");
        codeMap.put("remso.shipAd3", "");
        codeMap.put("remso.shipAd4", "");
        FooterSettingHelper.applyValues(appSettingFooters , salesOrder.getOrderRemark(), codeMap);

        Iterator<SalesOrderFooter> iterator = salesOrder.getOrderFooter().iterator();
        while (iterator.hasNext()) {
            SalesOrderFooter orderFooter = iterator.next();
            if (!TextUtils.isEmpty(orderFooter.getSourceType()) && orderFooter.getSourceType().equals("oldqu"))
                iterator.remove();
            else
                orderFooter.setRefCode("");
        }

        recalcOrderTotals(salesOrder);
        updateDeposit(appSettingFooters , salesOrder);
    }

    /**
     * Sets mainso.deposit to the rate percent of the header amount; amount 200 at rate 15 gives
     * 30. A missing, null or zero rate leaves the deposit as it is, and a non-numeric rate throws
     * NumberFormatException. The header amount must already be current, so this runs after
     * recalcOrderTotals.
     */
    public static void updateDeposit(@NonNull List<AppSettingFooter> appSettingFooters , @NonNull SalesOrder order) {
        double amount = order.getOrderMain().getAmount();
        Map<String,Object> orderRemarkMap = order.getOrderRemark();
        double depoRate = 0;

        if (orderRemarkMap.containsKey("mainso.depoRate")){
            Object depoRateObject = orderRemarkMap.get("mainso.depoRate");
            if(depoRateObject!=null)
                depoRate = Double.parseDouble(String.valueOf(depoRateObject));
        }

        // With a zero amount the deposit written is 0.
        if (depoRate != 0) {
            double deposit = 0;
            if (amount != 0)
                deposit = (amount * depoRate) / 100;

            // 更新 mainso.deposit
            Map<String, Object> codeMap2 = new HashMap<>();
            codeMap2.put("mainso.deposit", deposit);
            // The deposit goes through applyRemarkValues. This map has no customer or salesman id,
            // so the header keeps both ids and only clears their codes and descriptions when an id
            // is zero or less.
            applyRemarkValues(appSettingFooters, order, codeMap2);
        }
    }

    /**
     * Like updateDeposit, except that a missing, null or zero rate writes a deposit of 0.0 instead
     * of leaving the old value.
     */
    public static void updateDepositOrZero(@NonNull List<AppSettingFooter> appSettingFooters , @NonNull SalesOrder order) {
        double amount = order.getOrderMain().getAmount();
        Map<String,Object> orderRemarkMap = order.getOrderRemark();
        double depoRate = 0;

        if (orderRemarkMap.containsKey("mainso.depoRate")){
            Object depoRateObject = orderRemarkMap.get("mainso.depoRate");
            if(depoRateObject!=null)
                depoRate = Double.parseDouble(String.valueOf(depoRateObject));
        }

        if (depoRate != 0) {
            double deposit = 0;
            if (amount != 0)
                deposit = (amount * depoRate) / 100;

            // 更新 mainso.deposit
            Map<String, Object> codeMap2 = new HashMap<>();
            codeMap2.put("mainso.deposit", deposit);
            applyRemarkValues(appSettingFooters, order, codeMap2);
        } else {
            Map<String, Object> codeMap2 = new HashMap<>();
            codeMap2.put("mainso.deposit", 0.0);
            applyRemarkValues(appSettingFooters, order, codeMap2);
        }
    }

    /**
     * Recomputes amount, pre-tax amount and tax for one footer from its current unit prices, first
     * quantity and discount. It does not derive the pre-tax unit price, so callers that change
     * price or VAT set that first. A zero unit price or a zero first quantity sets all three to
     * 0.0.
     */
    public static void recalcFooterAmounts(@NonNull ModuleSetting moduleSetting, @NonNull SalesOrderFooter orderFooter) {
        if (orderFooter.getUp() == 0 || orderFooter.getQty1() == 0) {
            orderFooter.setAmt(0.0);
            orderFooter.setPreTaxAmt(0.0);
            orderFooter.setTaxAmt(0.0);
        } else {
            orderFooter.setAmt(AmountFormatter.roundAmount(moduleSetting, (orderFooter.getUp() * orderFooter.getQty1()) * (1 - (orderFooter.getDisc() / 100))));
            // The pre-tax amount uses the stored pre-tax unit price: 100 × 3 × 0.9 = 270 against
            // an amount of 107 × 3 × 0.9 = 288.9, leaving 18.9 tax before rounding.
            orderFooter.setPreTaxAmt(AmountFormatter.roundAmount(moduleSetting, orderFooter.getPreTaxUp() * orderFooter.getQty1() * (1 - (orderFooter.getDisc() / 100))));
            orderFooter.setTaxAmt(orderFooter.getAmt() - orderFooter.getPreTaxAmt());
        }
    }

    /**
     * The discount percent is rounded to two places by AmountFormatter before it is stored, then
     * the amounts are refreshed.
     */
    public static void setFooterDiscount(@NonNull ModuleSetting moduleSetting, @NonNull SalesOrderFooter orderFooter, double footerDiscount) {
        orderFooter.setDisc(AmountFormatter.roundTwoPlaces(footerDiscount));
        recalcFooterAmounts(moduleSetting ,orderFooter);
    }

    /**
     * Merges a fetched price row into a footer when the product ids match; a null price row or
     * another product leaves the footer untouched. For "pro" footers, priceConfig and descConfig
     * choose between copying from the price row and recalculating locally. Other footers follow
     * only useTrPrice and chgProDesc. Carton fields and extra key-values are copied whenever the
     * ids match.
     */
    public static void applyPriceToFooter(
            @NonNull ModuleSetting moduleSetting,
            @NonNull SalesOrderFooter orderFooterRow,
            TranPrice priceRow,
            String priceConfig,
            String descConfig,
            boolean useTrPrice,
            boolean chgProDesc,
            boolean preventce,
            boolean force) {
        if (priceRow != null
                && orderFooterRow.getProId() == priceRow.getProId()) {
            // 如果 Source Type 等於 PRO / 非 PRO 兩個獨立的方法去設定爐面的值
            if (orderFooterRow.getSourceType().equals("pro")) {
                // With a price config other than empty or "PRO", useTrPrice copies quantities,
                // units, discount, prices, amounts and VAT from the price row; otherwise the
                // footer keeps its prices and only the amounts are recalculated.
                if (!TextUtils.isEmpty(priceConfig) && !priceConfig.equals("PRO")) {
                    if (useTrPrice) {
                        orderFooterRow.setQty(priceRow.getQty());
                        orderFooterRow.setQty1(priceRow.getQty1());
                        orderFooterRow.setQty2(priceRow.getQty2());

                        orderFooterRow.setUnitId(priceRow.getUnitId());
                        orderFooterRow.setUnitCode(findUnitCode(orderFooterRow, priceRow.getUnitId()));
                        orderFooterRow.setUnit1Id(priceRow.getUnit1Id());
                        orderFooterRow.setUnit1Code(findUnitCode(orderFooterRow, priceRow.getUnit1Id()));
                        orderFooterRow.setUnit2Id(priceRow.getUnit2Id());
                        orderFooterRow.setUnit2Code(findUnitCode(orderFooterRow, priceRow.getUnit2Id()));

                        orderFooterRow.setDisc(priceRow.getDisc());
                        orderFooterRow.setUp(priceRow.getUp());
                        orderFooterRow.setPreTaxUp(priceRow.getPreTaxUp());
                        orderFooterRow.setAmt(priceRow.getAmt());
                        orderFooterRow.setTaxAmt(priceRow.getTaxAmt());
                        orderFooterRow.setPreTaxAmt(priceRow.getPreTaxAmt());
                        orderFooterRow.setVatPer(priceRow.getVatPer());
                    } else {
                        recalcFooterAmounts(moduleSetting, orderFooterRow);
                    }
                } else {
                    // Price Config 為空或 PRO 時，依 preventce / force 決定是否更新爐面
                    if (preventce || force) {
                        if (!preventce) {
                            if (useTrPrice) {
                                orderFooterRow.setQty(priceRow.getQty());
                                orderFooterRow.setQty1(priceRow.getQty1());
                                orderFooterRow.setQty2(priceRow.getQty2());

                                orderFooterRow.setUnitId(priceRow.getUnitId());
                                orderFooterRow.setUnitCode(findUnitCode(orderFooterRow, priceRow.getUnitId()));
                                orderFooterRow.setUnit1Id(priceRow.getUnit1Id());
                                orderFooterRow.setUnit1Code(findUnitCode(orderFooterRow, priceRow.getUnit1Id()));
                                orderFooterRow.setUnit2Id(priceRow.getUnit2Id());
                                orderFooterRow.setUnit2Code(findUnitCode(orderFooterRow, priceRow.getUnit2Id()));

                                orderFooterRow.setDisc(priceRow.getDisc());
                                orderFooterRow.setUp(priceRow.getUp());
                                orderFooterRow.setPreTaxUp(priceRow.getPreTaxUp());
                                orderFooterRow.setAmt(priceRow.getAmt());
                                orderFooterRow.setTaxAmt(priceRow.getTaxAmt());
                                orderFooterRow.setPreTaxAmt(priceRow.getPreTaxAmt());
                                orderFooterRow.setVatPer(priceRow.getVatPer());
                            } else {
                                recalcFooterAmounts(moduleSetting, orderFooterRow);
                            }
                        }
                    } else {
                        recalcFooterAmounts(moduleSetting, orderFooterRow);
                    }
                }

                // Desc Config 為空或 PRO 時，只有 force 且非 preventce 才更新描述
                if (!TextUtils.isEmpty(descConfig) && !descConfig.equals("PRO")) {
                    if (chgProDesc) {
                        orderFooterRow.setBDesc(priceRow.getBDesc());
                        orderFooterRow.setDDesc(priceRow.getDDesc());
                    }
                } else {
                    if (!preventce) {
                        if (force) {
                            if (chgProDesc) {
                                orderFooterRow.setBDesc(priceRow.getBDesc());
                                orderFooterRow.setDDesc(priceRow.getDDesc());
                            }
                        }
                    }
                }
            } else {
                // 非 PRO 的爐面
                if (useTrPrice) {
                    orderFooterRow.setQty(priceRow.getQty());
                    orderFooterRow.setQty1(priceRow.getQty1());
                    orderFooterRow.setQty2(priceRow.getQty2());

                    orderFooterRow.setUnitId(priceRow.getUnitId());
                    orderFooterRow.setUnitCode(findUnitCode(orderFooterRow, priceRow.getUnitId()));
                    orderFooterRow.setUnit1Id(priceRow.getUnit1Id());
                    orderFooterRow.setUnit1Code(findUnitCode(orderFooterRow, priceRow.getUnit1Id()));
                    orderFooterRow.setUnit2Id(priceRow.getUnit2Id());
                    orderFooterRow.setUnit2Code(findUnitCode(orderFooterRow, priceRow.getUnit2Id()));

                    orderFooterRow.setDisc(priceRow.getDisc());
                    orderFooterRow.setUp(priceRow.getUp());
                    orderFooterRow.setPreTaxUp(priceRow.getPreTaxUp());
                    orderFooterRow.setAmt(priceRow.getAmt());
                    orderFooterRow.setTaxAmt(priceRow.getTaxAmt());
                    orderFooterRow.setPreTaxAmt(priceRow.getPreTaxAmt());
                    orderFooterRow.setVatPer(priceRow.getVatPer());
                } else {
                    recalcFooterAmounts(moduleSetting, orderFooterRow);
                }
                // Non-"pro" footers copy descriptions on chgProDesc alone, with no config check.
                if (chgProDesc) {
                    orderFooterRow.setBDesc(priceRow.getBDesc());
                    orderFooterRow.setDDesc(priceRow.getDDesc());
                }
            }

            // Carton fields are copied in every matching case, even when preventce kept the
            // prices.
            orderFooterRow.setPerCtn(priceRow.getPerCtn());
            orderFooterRow.setCtn(priceRow.getCtn());

            if (orderFooterRow.getKeyValue() == null)
                orderFooterRow.setKeyValue(new HashMap<>());

            orderFooterRow.getKeyValue().putAll(priceRow.getKeyValue());
        }
    }

    /**
     * Points all three unit slots at the unit with this code. The id comes from the first matching
     * unit in the row's list, and an unknown code stores id 0 alongside the given code.
     */
    public static void setFooterUnitByCode(@NonNull SalesOrderFooter orderFooterRow, String unitCode) {
        long unitId = 0;
        for (ProductUnit row : orderFooterRow.getProUnit()) {
            if (row.getUnitCode().equals(unitCode)) {
                unitId = row.getUnitId();
                break;
            }
        }
        orderFooterRow.setUnitId(unitId);
        orderFooterRow.setUnitCode(unitCode);
        orderFooterRow.setUnit1Id(unitId);
        orderFooterRow.setUnit1Code(unitCode);
        orderFooterRow.setUnit2Id(unitId);
        orderFooterRow.setUnit2Code(unitCode);
    }

    /**
     * Sets both unit prices from one entered price. With getTaxAmt true the entry is pre-tax, so
     * 100 at VAT 7 gives pre-tax 100 and up 107. With false it is tax-inclusive, so 107 gives up
     * 107 and pre-tax 100. Amounts are then recalculated.
     */
    public static void setFooterUnitPrice(@NonNull ModuleSetting moduleSetting, @NonNull SalesOrderFooter orderFooterRow, double up, boolean getTaxAmt) {
        double vatPer = orderFooterRow.getVatPer();
        if (getTaxAmt) {
            orderFooterRow.setPreTaxUp(AmountFormatter.roundUnitPrice(moduleSetting, up));
            orderFooterRow.setUp(AmountFormatter.roundUnitPrice(moduleSetting, up + ((vatPer / 100.0) * up)));
        } else {
            orderFooterRow.setUp(AmountFormatter.roundUnitPrice(moduleSetting, up));
            orderFooterRow.setPreTaxUp(AmountFormatter.roundUnitPrice(moduleSetting, up / ((vatPer / 100.0) + 1)));
        }
        recalcFooterAmounts(moduleSetting, orderFooterRow);
    }

    /**
     * Changes the footer's VAT and holds one price fixed. With getTaxAmt true the pre-tax price
     * stays and the inclusive price is recomputed, so 100 at VAT 5 gives 105. With false the
     * inclusive price stays and the pre-tax price is backed out, so 105 at VAT 5 gives 100.
     */
    public static void setFooterVatPer(@NonNull ModuleSetting moduleSetting, @NonNull SalesOrderFooter orderFooterRow, double vatPer, boolean getTaxAmt) {
        orderFooterRow.setVatPer(vatPer);
        if (getTaxAmt) {
            double preTaxUp = orderFooterRow.getPreTaxUp();
            orderFooterRow.setUp(AmountFormatter.roundUnitPrice(moduleSetting, preTaxUp + ((vatPer / 100.0) * preTaxUp)));
        } else
            orderFooterRow.setPreTaxUp(AmountFormatter.roundUnitPrice(moduleSetting, orderFooterRow.getUp() / ((vatPer / 100.0) + 1)));

        recalcFooterAmounts(moduleSetting, orderFooterRow);
    }

    /**
     * Rebuilds the header amount and pre-tax amount. Footer amounts are summed, then each charge
     * row adds and each discount row subtracts its amount, with percentages measured against the
     * goods total rather than a running total. Rows of any other type are ignored. Rounding uses
     * the static moduleSetting field.
     */
    public static void recalcOrderTotals(SalesOrder salesOrder) {
        double totalGoodsAmount = 0;
        double totalAmount = 0;
        double preTaxTotalGoodsAmount = 0;
        double preTaxTotalAmount = 0;

        // 計算 Footer 的總金額
        for (SalesOrderFooter row : salesOrder.getOrderFooter()) {
            // Goods and running totals start equal, and only the running totals change with
            // charges, so every percentage uses the footer sum.
            totalGoodsAmount += row.getAmt();
            totalAmount += row.getAmt();

            preTaxTotalGoodsAmount += row.getPreTaxAmt();
            preTaxTotalAmount += row.getPreTaxAmt();
        }

        // 計算 Charge 的總金額
        for (SalesOrderCharge row : salesOrder.getOrderCharge()) {
            // ChargeName 為 Charge
            if ("charge".equalsIgnoreCase(row.getC_d())) {
                double amt = (row.getDiscRate() * totalGoodsAmount) / 100;
                // The rate-based amount replaces the stored one only when the row is flagged
                // changed, has a nonzero rate and differs after rounding; goods 200 at rate 5 with
                // 0 stored gives 10 added. Otherwise the stored amount is used as is, so rows
                // loaded with the flag cleared keep their saved amounts.
                if (AmountFormatter.roundAmount(moduleSetting, amt) != row.getAmt() && row.getDiscRate() != 0 && row.isChanged())
                    row.setAmt(amt);
                else
                    amt = row.getAmt();

                double preTaxAmt = (row.getDiscRate() * preTaxTotalGoodsAmount) / 100;
                if (AmountFormatter.roundAmount(moduleSetting, preTaxAmt) != row.getPreTaxAmt() && row.getDiscRate() != 0 && row.isChanged())
                    row.setPreTaxAmt(preTaxAmt);
                else
                    preTaxAmt = row.getPreTaxAmt();

                totalAmount += amt;
                preTaxTotalAmount += preTaxAmt;
            } else if ("discount".equalsIgnoreCase(row.getC_d())) {
                double amt = (row.getDiscRate() * totalGoodsAmount) / 100;
                if (AmountFormatter.roundAmount(moduleSetting, amt) != row.getAmt() && row.getDiscRate() != 0 && row.isChanged()) {
                    row.setAmt(amt);
                } else
                    amt = row.getAmt();

                double preTaxAmt = (row.getDiscRate() * preTaxTotalGoodsAmount) / 100;
                if (AmountFormatter.roundAmount(moduleSetting, preTaxAmt) != row.getPreTaxAmt() && row.getDiscRate() != 0 && row.isChanged())
                    row.setPreTaxAmt(preTaxAmt);
                else
                    preTaxAmt = row.getPreTaxAmt();

                // Discount rows follow the same rule and are subtracted: goods 200 at rate 5
                // lowers the total by 10.
                totalAmount -= amt;
                preTaxTotalAmount -= preTaxAmt;
            }
        }

        // 更新總金額
        salesOrder.getOrderMain().setAmount(totalAmount);
        salesOrder.getOrderMain().setPreTaxAmount(preTaxTotalAmount);
    }

    /**
     * Sets the VAT percent, rounded to two decimals, on the header and then on every footer
     * through setFooterVatPer with the same getTaxAmt rule. Totals are not recomputed here, and
     * charge rows keep their own VAT.
     */
    public static void setOrderVatPer(@NonNull ModuleSetting moduleSetting, @NonNull SalesOrder salesOrder, double vatPer, boolean getTaxAmt) {
        vatPer = AmountFormatter.roundTwoDecimals(vatPer);
        salesOrder.getOrderMain().setVatPer(vatPer);
        // The remark entry is updated only if it already exists, so an order without it does not
        // gain the key.
        if (salesOrder.getOrderRemark().containsKey("mainso.vatPer"))
            salesOrder.getOrderRemark().put("mainso.vatPer", vatPer);

        // 同步更新每個 footer 的 VatPer
        for (SalesOrderFooter row : salesOrder.getOrderFooter()) {
            setFooterVatPer(moduleSetting, row, vatPer, getTaxAmt);
        }
    }

    /**
     * Unlike the customer setters, this changes only the header's salesman fields and starts no
     * recalculation or remark change.
     */
    public static void setSalesmanFromLookup(SalesOrder salesOrder, LookupResult lookupResult){
        SalesOrderMain orderMain = salesOrder.getOrderMain();
        orderMain.setManId(lookupResult.getKeyId());
        orderMain.setManCode(lookupResult.getStCode());
        orderMain.setManDesc(lookupResult.getStDesc());
    }
}
