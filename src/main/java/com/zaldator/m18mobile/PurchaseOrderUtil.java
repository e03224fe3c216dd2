/*
 * Builds and maintains purchase order state: it turns lookup picks into charge lines and header
 * fields, creates product lines from a product and an optional price record, and keeps each line's
 * tax-inclusive and pre-tax prices and amounts consistent. Line edits end in recalcFooterAmounts,
 * and recalcOrderTotals then sums line amounts and folds in charges and discounts; the deposit
 * helpers derive the deposit from that total. toJsonMap and restoreOrderFromJson form a round trip
 * over four JSON strings keyed jsonMain, jsonFooter, jsonCharge and jsonRemark, and the restore
 * rebuilds line amounts and totals after parsing. recalcOrderTotals rounds with the static
 * moduleSetting instead of a parameter, so whatever that field holds at call time governs its
 * comparisons.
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
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrder;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PurchaseOrderUtil {
    /**
     * Shared settings read only by recalcOrderTotals for rounding; every other method here takes
     * its settings as a parameter.
     */
    public static ModuleSetting moduleSetting;

    /**
     * Appends one charge or discount line built from a lookup pick, taking the account id and code
     * from the result.
     */
    public static void addChargeFromLookup(boolean isCharge, @NonNull PurchaseOrder order, @NonNull LookupResult result) {
        PurchaseOrderCharge charge = new PurchaseOrderCharge();
        charge.setAccId(result.getKeyId());
        charge.setAccCode(result.getStCode());
        // Prefers the language-specific description from the result's key-value map when that key
        // exists, otherwise the standard description.
        if(result.getKeyValueMap().containsKey("desc__lang"))
            charge.setAccDesc(String.valueOf(result.getKeyValueMap().get("desc__lang")));
        else
            charge.setAccDesc(result.getStDesc());
        // The c_d tag decides in recalcOrderTotals whether this line is added to or subtracted
        // from the order total.
        if(isCharge)
            charge.setC_d("charge");
        else
            charge.setC_d("discount");
        // A new line starts at the order header's current VAT rate.
        charge.setVatPer(order.getOrderMain().getVatPer());

        List<PurchaseOrderCharge> charges = order.getOrderCharge();
        // Creates and attaches the list when the order has none, so the add below has a target.
        if(charges == null){
            charges = new ArrayList<>();
            order.setOrderCharge(charges);
        }
        charges.add(charge);
    }

    public static void addChargesFromLookups(boolean isCharge, @NonNull PurchaseOrder order, List<LookupResult> results) {
        // A null or empty list is a no-op; null entries are skipped and the rest are appended in
        // list order.
        if(results == null || results.isEmpty()) return;
        for(LookupResult result : results) {
            if(result == null) continue;
            addChargeFromLookup(isCharge, order, result);
        }
    }

    /**
     * Serializes the four parts of the order into the string map that restoreOrderFromJson reads
     * back, under the same four keys.
     */
    public static Map<String, String> toJsonMap(@NonNull PurchaseOrder order) {
        Map<String, String> map = new HashMap<>();
        map.put("jsonMain", JSON.toJSONString(order.getOrderMain()));
        // Lines go through footersToJson so each line's extra key values are flattened into its
        // own JSON object.
        map.put("jsonFooter", footersToJson(order.getOrderFooter()));
        map.put("jsonCharge", JSON.toJSONString(order.getOrderCharge()));
        map.put("jsonRemark", JSON.toJSONString(order.getOrderRemark()));
        return map;
    }

    /**
     * Builds a line from a product with purchase-unit defaults, then, when a price record is
     * given, overrides descriptions, quantities, units, discount, VAT, prices, amounts and carton
     * fields from it.
     */
    public static PurchaseOrderFooter createFooter(@NonNull PurchaseOrderMain main,
                                                   @NonNull TranProduct product, @Nullable TranPrice price, String poDate) {
        PurchaseOrderFooter footer = new PurchaseOrderFooter();
        // A product with no unit list gets an empty list, so findUnitCode finds no match and
        // returns an empty code.
        List<ProductUnit> units = new ArrayList<>();
        if(product.getProUnit() != null){
            units = product.getProUnit();
        }

        footer.setProId(product.getId());
        footer.setProCode(product.getCode());
        footer.setRefCode(product.getRefCode());
        footer.setProPhoto(product.getProPhoto());
        footer.setProUnit(units);

        footer.setBDesc(product.getDesc());
        // All three unit slots start as the product's purchase unit until a price record says
        // otherwise.
        footer.setUnitId(product.getPurUnitId());
        footer.setUnitCode(product.getPurUnitCode());
        footer.setUnit1Id(product.getPurUnitId());
        footer.setUnit1Code(product.getPurUnitCode());
        footer.setUnit2Id(product.getPurUnitId());
        footer.setUnit2Code(product.getPurUnitCode());
        footer.setDisc(product.getDisc());
        footer.setVatPer(main.getVatPer());
        footer.setDDate(poDate);

        if(price != null){
            footer.setBDesc(price.getBDesc());
            footer.setDDesc(price.getDDesc());
            footer.setQty(price.getQty());

            footer.setUnitId(price.getUnitId());
            // Unit codes are resolved by id from the product's own unit list; an id not in that
            // list gives an empty code.
            footer.setUnitCode(findUnitCode(footer, price.getUnitId()));
            footer.setQty1(price.getQty1());
            footer.setUnit1Id(price.getUnit1Id());
            footer.setUnit1Code(findUnitCode(footer, price.getUnit1Id()));
            footer.setQty2(price.getQty2());
            footer.setUnit2Id(price.getUnit2Id());
            footer.setUnit2Code(findUnitCode(footer, price.getUnit2Id()));
            footer.setDisc(price.getDisc());
            footer.setVatPer(price.getVatPer());

            footer.setUp(price.getUp());
            footer.setPreTaxUp(price.getPreTaxUp());
            footer.setAmt(price.getAmt());
            footer.setPreTaxAmt(price.getPreTaxAmt());
            footer.setTaxAmt(price.getTaxAmt());

            footer.setPerCtn(price.getPerCtn());
            footer.setCtn(price.getCtn());

            // The price's key values are merged into the line's map, with price entries replacing
            // keys of the same name.
            if(footer.getKeyValue() == null)
                footer.setKeyValue(new HashMap<>());
            footer.getKeyValue().putAll(price.getKeyValue());
        }
        return footer;
    }

    /**
     * Each line becomes one JSON object: its key-value map first, then the line's own serialized
     * fields put on top, so a bean field wins over an extra key of the same name.
     */
    public static String footersToJson(List<PurchaseOrderFooter> footers){
        List<Map<String, Object>> remarkList = new ArrayList<>();
        for(PurchaseOrderFooter footer : footers){
            Map<String, Object> orderMap = footer.getKeyValue();
            if(orderMap == null)
                orderMap = new HashMap<>();
            // The round trip through a JSON string turns the bean into a map of its serialized
            // properties; when the line already has a key-value map, that same map receives these
            // entries.
            orderMap.putAll(JSON.parseObject(JSON.toJSONString(footer)));
            remarkList.add(orderMap);
        }
        return JSON.toJSONString(remarkList);
    }

    /**
     * Linear search by id over the line's unit list; returns the first match's code, or an empty
     * string when none matches.
     */
    public static String findUnitCode(PurchaseOrderFooter footer, long unitId) {
        for(ProductUnit unit : footer.getProUnit()){
            if(unit.getUnitId() == unitId)
                return unit.getUnitCode();
        }
        return "";
    }

    /**
     * Copies vendor and manager id, code and description from a remark-style map into the order
     * header, removing each consumed key, then hands the rest of the map and the order's remark
     * map to FooterSettingHelper.applyValues.
     */
    public static void applyOrderMapValues(@NonNull List<AppSettingFooter> footerList,
                                           @NonNull PurchaseOrder order, Map<String, Object> map) {
        PurchaseOrderMain orderMain = order.getOrderMain();

        if(map != null){
            // The id is parsed from its string form, so numeric and string values both work; a
            // non-numeric value throws NumberFormatException.
            if(map.containsKey("mainpo.venId")){
                orderMain.setVenId(Long.parseLong(String.valueOf(map.get("mainpo.venId"))));
                map.remove("mainpo.venId");
            }

            // Code and description are taken only when the resulting vendor id is positive;
            // otherwise both are cleared and their keys stay in the map and go on to
            // FooterSettingHelper. Example: {mainpo.venId: "0", mainpo.venId.code: "V1"} gives
            // venId 0 and cliCode "", and mainpo.venId.code is passed on.
            if(orderMain.getVenId() > 0){
                if(map.containsKey("mainpo.venId.code")){
                    orderMain.setCliCode(String.valueOf(map.get("mainpo.venId.code")));
                    map.remove("mainpo.venId.code");
                }

                if(map.containsKey("mainpo.venId.desc")){
                    orderMain.setCliDesc(String.valueOf(map.get("mainpo.venId.desc")));
                    map.remove("mainpo.venId.desc");
                }
            } else {
                orderMain.setCliCode("");
                orderMain.setCliDesc("");
            }

            // The manager fields follow the same rule as the vendor fields above.
            if(map.containsKey("mainpo.manId")){
                orderMain.setManId(Long.parseLong(String.valueOf(map.get("mainpo.manId"))));
                map.remove("mainpo.manId");
            }

            if(orderMain.getManId() > 0){
                if(map.containsKey("mainpo.manId.code")){
                    orderMain.setManCode(String.valueOf(map.get("mainpo.manId.code")));
                    map.remove("mainpo.manId.code");
                }

                if(map.containsKey("mainpo.manId.desc")){
                    orderMain.setManDesc(String.valueOf(map.get("mainpo.manId.desc")));
                    map.remove("mainpo.manId.desc");
                }
            } else {
                orderMain.setManCode("");
                orderMain.setManDesc("");
            }

        }

        // Runs even when map is null, with the null map passed on unchanged.
        FooterSettingHelper.applyValues(footerList, order.getOrderRemark(), map);
    }

    public static void restoreOrderFromJson(@NonNull ModuleSetting setting,
                                            List<AppSettingFooter> footerList,
                                            @NonNull PurchaseOrder order,
                                            Map<String, Object> transJsonMap) {
        // Rebuilds an order from a map shaped like toJsonMap's output, parsing each part back into
        // its bean type.
        order.setOrderMain(JSON.parseObject(String.valueOf(transJsonMap.get("jsonMain")), PurchaseOrderMain.class));
        order.setOrderFooter(JSON.parseArray(String.valueOf(transJsonMap.get("jsonFooter")), PurchaseOrderFooter.class));
        order.setOrderCharge(JSON.parseArray(String.valueOf(transJsonMap.get("jsonCharge")), PurchaseOrderCharge.class));

        // Lines without a positive product id are dropped before amounts are rebuilt.
        Iterator<PurchaseOrderFooter> it = order.getOrderFooter().iterator();
        while(it.hasNext()){
            PurchaseOrderFooter footer = it.next();
            if(footer.getProId() <= 0)
                it.remove();
        }

        // Charges are marked unchanged so recalcOrderTotals keeps their stored amounts instead of
        // recomputing from the rate; charges without a positive account id are dropped.
        Iterator<PurchaseOrderCharge> chargeIt = order.getOrderCharge().iterator();
        while(chargeIt.hasNext()){
            PurchaseOrderCharge charge = chargeIt.next();
            charge.setChanged(false);
            if(charge.getAccId() <= 0)
                chargeIt.remove();
        }

        // The remark JSON is parsed into a generic map and applied through applyOrderMapValues,
        // which consumes the vendor and manager keys into the header.
        Map<String, Object> remarkMap = JSON.parseObject(String.valueOf(transJsonMap.get("jsonRemark")),
                new TypeReference<Map<String, Object>>() {});

        applyOrderMapValues(footerList, order, remarkMap);
        // Each line's second quantity is zeroed, qty becomes qty1, and the pre-tax price is
        // derived from the tax-inclusive price. Example: up 110, VAT 10 gives preTaxUp 100; with
        // qty1 3 and disc 10, amt is 110*3*0.9 = 297, preTaxAmt 270 and taxAmt 27, before
        // rounding.
        for(PurchaseOrderFooter footer : order.getOrderFooter()){
            footer.setQty2(0);
            footer.setQty(footer.getQty1() + footer.getQty2());
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(setting, footer.getUp() / (footer.getVatPer() / 100 + 1)));

            footer.setAmt(AmountFormatter.roundAmount(setting, footer.getUp() * footer.getQty1() * (1 - footer.getDisc() / 100)));
            footer.setPreTaxAmt(AmountFormatter.roundAmount(setting, footer.getPreTaxUp() * footer.getQty1() * (1 - footer.getDisc() / 100)));
            footer.setTaxAmt(footer.getAmt() - footer.getPreTaxAmt());
        }
        // Totals are recomputed only after every line is rebuilt, so they reflect the new amounts.
        recalcOrderTotals(order);

    }

    /**
     * Writes mainpo.deposit as amount × depoRate / 100 when the remark map holds a nonzero
     * mainpo.depoRate; with a zero or absent rate nothing is written. Example: amount 2000 and
     * rate 15 give a deposit of 300.
     */
    public static void applyDeposit(@NonNull List<AppSettingFooter> footerList, @NonNull PurchaseOrder order) {
        double amount = order.getOrderMain().getAmount();
        Map<String, Object> remarkMap = order.getOrderRemark();
        double depoRate = 0;
        // The rate is read through its string form; a null value leaves the rate at 0.
        if(remarkMap.containsKey("mainpo.depoRate")){
            Object buffer = remarkMap.get("mainpo.depoRate");
            if(buffer != null)
                depoRate = Double.parseDouble(String.valueOf(buffer));
        }

        if(depoRate != 0){
            double depo = amount == 0 ? 0 : amount * depoRate / 100;

            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("mainpo.deposit", depo);
            // The deposit is routed through applyOrderMapValues so it reaches the remark fields
            // via FooterSettingHelper.
            applyOrderMapValues(footerList, order, valueMap);
        }
    }

    /**
     * Same as applyDeposit, except that a zero or absent rate writes a deposit of 0.0, replacing
     * any earlier value.
     */
    public static void applyDepositOrZero(@NonNull List<AppSettingFooter> footerList, @NonNull PurchaseOrder order) {
        double amount = order.getOrderMain().getAmount();
        Map<String, Object> remarkMap = order.getOrderRemark();
        double depoRate = 0;
        if(remarkMap.containsKey("mainpo.depoRate")){
            Object buffer = remarkMap.get("mainpo.depoRate");
            if(buffer != null)
                depoRate = Double.parseDouble(String.valueOf(buffer));
        }

        if(depoRate != 0){
            double depo = amount == 0 ? 0 : amount * depoRate / 100;

            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("mainpo.deposit", depo);
            applyOrderMapValues(footerList, order, valueMap);
        }else{
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("mainpo.deposit", 0.0);
            applyOrderMapValues(footerList, order, valueMap);
        }
    }

    /**
     * A zero unit price or zero qty1 gives zero amounts; otherwise the amounts come from qty1 and
     * the discount percent, and qty2 plays no part. Example: up 50, preTaxUp 45, qty1 4, disc 25
     * give amt 150, preTaxAmt 135 and taxAmt 15.
     */
    public static void recalcFooterAmounts(@NonNull ModuleSetting setting, @NonNull PurchaseOrderFooter footer) {
        if(footer.getUp() == 0 || footer.getQty1() == 0){
            footer.setAmt(0);
            footer.setPreTaxAmt(0);
            footer.setTaxAmt(0);
        }else {
            footer.setAmt(AmountFormatter.roundAmount(setting, footer.getUp() * footer.getQty1() * (1 - footer.getDisc() / 100)));
            footer.setPreTaxAmt(AmountFormatter.roundAmount(setting, footer.getPreTaxUp() * footer.getQty1() * (1 - footer.getDisc() / 100)));
            footer.setTaxAmt(footer.getAmt() - footer.getPreTaxAmt());
        }
    }

    /**
     * The discount percent is rounded to two places before the amounts are recomputed from it.
     */
    public static void applyFooterDiscount(@NonNull ModuleSetting setting, @NonNull PurchaseOrderFooter footer, double discRate) {
        footer.setDisc(AmountFormatter.roundTwoPlaces(discRate));
        recalcFooterAmounts(setting, footer);
    }

    /**
     * Applies a fetched price to a line only when both refer to the same product. With an empty or
     * PRO qty rule, the price is copied only on a manual update without auto update and with
     * qty_found; auto_update alone changes nothing, and with neither flag the amounts are
     * recomputed. With any other rule the price is copied whenever qty_found, else amounts are
     * recomputed.
     */
    public static void updateFooterFromPrice(@NonNull ModuleSetting setting, @NonNull PurchaseOrderFooter footer, TranPrice price, String qtyRule, String descRule, boolean qty_found, boolean desc_found, boolean auto_update, boolean manual_update) {
        if(price != null){
            if(footer.getProId() == price.getProId()){
                // Unit codes in the copy below are looked up after each id is set, from the line's
                // own unit list.
                if(TextUtils.isEmpty(qtyRule) || qtyRule.equals("PRO")){
                    if(auto_update || manual_update){
                        if(!auto_update){
                            if(qty_found){
                                footer.setQty(price.getQty());
                                footer.setQty1(price.getQty1());
                                footer.setQty2(price.getQty2());

                                footer.setUnitId(price.getUnitId());
                                footer.setUnitCode(findUnitCode(footer, price.getUnitId()));
                                footer.setUnit1Id(price.getUnit1Id());
                                footer.setUnit1Code(findUnitCode(footer, price.getUnit1Id()));
                                footer.setUnit2Id(price.getUnit2Id());
                                footer.setUnit2Code(findUnitCode(footer, price.getUnit2Id()));

                                footer.setDisc(price.getDisc());
                                footer.setUp(price.getUp());
                                footer.setPreTaxUp(price.getPreTaxUp());
                                footer.setAmt(price.getAmt());
                                footer.setTaxAmt(price.getTaxAmt());
                                footer.setPreTaxAmt(price.getPreTaxAmt());
                                footer.setVatPer(price.getVatPer());
                            }else{
                                recalcFooterAmounts(setting, footer);
                            }
                        }
                    }else{
                        recalcFooterAmounts(setting, footer);
                    }
                } else
                if(!TextUtils.isEmpty(qtyRule)){

                    // A non-PRO rule applies the found quantities and prices regardless of the
                    // update flags.
                    if(qty_found){
                        footer.setQty(price.getQty());
                        footer.setQty1(price.getQty1());
                        footer.setQty2(price.getQty2());

                        footer.setUnitId(price.getUnitId());
                        footer.setUnitCode(findUnitCode(footer, price.getUnitId()));
                        footer.setUnit1Id(price.getUnit1Id());
                        footer.setUnit1Code(findUnitCode(footer, price.getUnit1Id()));
                        footer.setUnit2Id(price.getUnit2Id());
                        footer.setUnit2Code(findUnitCode(footer, price.getUnit2Id()));

                        footer.setDisc(price.getDisc());
                        footer.setUp(price.getUp());
                        footer.setPreTaxUp(price.getPreTaxUp());
                        footer.setAmt(price.getAmt());
                        footer.setTaxAmt(price.getTaxAmt());
                        footer.setPreTaxAmt(price.getPreTaxAmt());
                        footer.setVatPer(price.getVatPer());
                    }else{
                        recalcFooterAmounts(setting, footer);
                    }
                }

                // Descriptions follow the same flag rules as quantities, but nothing is recomputed
                // when they are not copied.
                if(TextUtils.isEmpty(descRule) || descRule.equals("PRO")) {
                    if(auto_update || manual_update){
                        if(!auto_update) {
                            if (desc_found) {
                                footer.setBDesc(price.getBDesc());
                                footer.setDDesc(price.getDDesc());
                            }
                        }
                    }
                } else
                if(!TextUtils.isEmpty(descRule)){
                    if(desc_found) {
                        footer.setBDesc(price.getBDesc());
                        footer.setDDesc(price.getDDesc());
                    }
                }

                // Carton fields are copied whenever the product ids match, whatever the rules and
                // flags.
                footer.setPerCtn(price.getPerCtn());
                footer.setCtn(price.getCtn());

                // Key values are merged with the price's entries replacing same-name keys.
                if(footer.getKeyValue() == null)
                    footer.setKeyValue(new HashMap<>());
                footer.getKeyValue().putAll(price.getKeyValue());
            }
        }
    }

    /**
     * Looks up the unit id by code in the line's unit list; an unknown code stores id 0 while the
     * code is still kept, and all three unit slots get the same unit.
     */
    public static void setUnitByCode(@NonNull PurchaseOrderFooter footer, String unitCode) {
        long unitId = 0;
        for(ProductUnit unit : footer.getProUnit()) {
            if(unit.getUnitCode().equals(unitCode)) {
                unitId = unit.getUnitId();
                break;
            }
        }
        footer.setUnitId(unitId);
        footer.setUnitCode(unitCode);
        footer.setUnit1Id(unitId);
        footer.setUnit1Code(unitCode);
        footer.setUnit2Id(unitId);
        footer.setUnit2Code(unitCode);
    }

    /**
     * Takes either a pre-tax or a tax-inclusive price and derives the other from the line's VAT.
     * Example: VAT 5 and pre-tax 100 give up 105; tax-inclusive 105 gives preTaxUp 100. Amounts
     * are then recomputed.
     */
    public static void setFooterUnitPrice(@NonNull ModuleSetting setting, @NonNull PurchaseOrderFooter footer, double up, boolean isPreTax) {
        double vatPer = footer.getVatPer();
        if(isPreTax) {
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(setting, up));
            footer.setUp(AmountFormatter.roundUnitPrice(setting, up + vatPer / 100 * up));
        }else {
            footer.setUp(AmountFormatter.roundUnitPrice(setting, up));
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(setting, up / (vatPer / 100 + 1)));
        }
        recalcFooterAmounts(setting, footer);
    }

    /**
     * A VAT change keeps the price side the user works in fixed: with isPreTax the pre-tax price
     * is held and up rederived, otherwise up is held and preTaxUp rederived.
     */
    public static void setFooterVatPer(@NonNull ModuleSetting setting, @NonNull PurchaseOrderFooter footer, double vatPer, boolean isPreTax) {
        footer.setVatPer(vatPer);
        if(isPreTax){
            double preTaxUp = footer.getPreTaxUp();
            footer.setUp(AmountFormatter.roundUnitPrice(setting, preTaxUp + vatPer / 100 * preTaxUp));
        }else{
            footer.setPreTaxUp(AmountFormatter.roundUnitPrice(setting, footer.getUp() / (vatPer / 100 + 1)));
        }
        recalcFooterAmounts(setting, footer);
    }

    // Sums the footer amounts, then adds charges and subtracts discounts; a changed rate-based charge is recomputed from its rate.
    public static void recalcOrderTotals(@NonNull PurchaseOrder order) {
        // amount and preTaxAmount hold the line-only sums that rate-based charges are taken from;
        // amounth and preTaxAmounth accumulate the final totals.
        double amount = 0;
        double amounth = 0;
        double preTaxAmount = 0;
        double preTaxAmounth = 0;
        for(PurchaseOrderFooter footer : order.getOrderFooter()){
            amount += footer.getAmt();
            amounth += footer.getAmt();

            preTaxAmount += footer.getPreTaxAmt();
            preTaxAmounth += footer.getPreTaxAmt();
        }
        for(PurchaseOrderCharge charge : order.getOrderCharge()){
            if("charge".equalsIgnoreCase(charge.getC_d())) {
                // The rate amount is replaced only when its rounded value differs from the stored
                // one, the rate is nonzero and the charge is marked changed; otherwise the stored
                // amount counts. Example: rate 5 on lines of 1000 gives 50; a stored 40 becomes 50
                // if changed, else 40 is added.
                double discAmt = charge.getDiscRate() * amount / 100;
                if(AmountFormatter.roundAmount(moduleSetting, discAmt) != charge.getAmt() && charge.getDiscRate() != 0){
                    if(charge.isChanged()){
                        charge.setAmt(discAmt);
                    }else{
                        discAmt = charge.getAmt();
                    }
                }else{
                    discAmt = charge.getAmt();
                }

                // The pre-tax side follows the same rule against the pre-tax line sum.
                double preTaxDiscAmt = charge.getDiscRate() * preTaxAmount / 100;
                if(AmountFormatter.roundAmount(moduleSetting, preTaxDiscAmt) != charge.getPreTaxAmt() && charge.getDiscRate() != 0){
                    if(charge.isChanged()){
                        charge.setPreTaxAmt(preTaxDiscAmt);
                    }else{
                       preTaxDiscAmt = charge.getPreTaxAmt();
                    }
                }else{
                    preTaxDiscAmt = charge.getPreTaxAmt();
                }

                amounth += discAmt;
                preTaxAmounth += preTaxDiscAmt;
            }else if("discount".equalsIgnoreCase(charge.getC_d())) {
                // Discounts use the same recompute rule as charges but are subtracted from the
                // totals.
                double discAmt = charge.getDiscRate() * amount / 100;
                if(AmountFormatter.roundAmount(moduleSetting, discAmt) != charge.getAmt() && charge.getDiscRate() != 0){
                    if(charge.isChanged()){
                        charge.setAmt(discAmt);
                    }else{
                        discAmt = charge.getAmt();
                    }
                }else{
                    discAmt = charge.getAmt();
                }
                double preTaxDiscAmt = charge.getDiscRate() * preTaxAmount / 100;
                if(AmountFormatter.roundAmount(moduleSetting, preTaxDiscAmt) != charge.getPreTaxAmt() && charge.getDiscRate() != 0){
                    if(charge.isChanged()){
                        charge.setPreTaxAmt(preTaxDiscAmt);
                    }else{
                        preTaxDiscAmt = charge.getPreTaxAmt();
                    }
                }else{
                    preTaxDiscAmt = charge.getPreTaxAmt();
                }

                amounth -= discAmt;
                preTaxAmounth -= preTaxDiscAmt;
            }
        }
        // Charge lines whose tag is neither charge nor discount do not affect the totals.
        order.getOrderMain().setAmount(amounth);
        order.getOrderMain().setPreTaxAmount(preTaxAmounth);
    }

    public static void applyVatToOrder(@NonNull ModuleSetting setting, @NonNull PurchaseOrder order, double vatPer, boolean isPreTax) {
        // VAT is rounded to two decimals, stored on the header and mirrored into the remark map
        // only when that key already exists, then each line is repriced through setFooterVatPer.
        vatPer = AmountFormatter.roundTwoDecimals(vatPer);
        order.getOrderMain().setVatPer(vatPer);
        if(order.getOrderRemark().containsKey("mainpo.vatPer"))
            order.getOrderRemark().put("mainpo.vatPer", vatPer);
        for(PurchaseOrderFooter footer : order.getOrderFooter()){
            setFooterVatPer(setting, footer, vatPer, isPreTax);
        }
    }

    /**
     * Overwrites only the header's manager fields; totals and deposit are untouched.
     */
    public static void setManagerFromLookup(@NonNull PurchaseOrder order, @NonNull LookupResult result) {
        PurchaseOrderMain main = order.getOrderMain();
        main.setManId(result.getKeyId());
        main.setManCode(result.getStCode());
        main.setManDesc(result.getStDesc());
    }

    /**
     * Switching vendor clears the manager and each line's refCode; totals are not recalculated
     * here.
     */
    public static void setVendorFromClient(@NonNull PurchaseOrder order, @NonNull Client client) {
        PurchaseOrderMain main = order.getOrderMain();
        main.setVenId(client.getId());
        main.setCliCode(client.getCode());
        main.setCliDesc(client.getDesc());
        main.setManId(0);
        main.setManCode("");
        main.setManDesc("");
        for(PurchaseOrderFooter footer: order.getOrderFooter()){
            footer.setRefCode("");
        }
    }

    public static void setVendorFromLookup(List<AppSettingFooter> footerList,
                                           @NonNull PurchaseOrder order, @NonNull LookupResult result) {
        PurchaseOrderMain main = order.getOrderMain();

        // Switching vendor resets the manager just as setVendorFromClient does.
        main.setVenId(result.getKeyId());
        main.setCliCode(result.getStCode());
        main.setCliDesc(result.getStDesc());
        main.setManId(0);
        main.setManCode("");
        main.setManDesc("");

        Iterator<PurchaseOrderFooter> it = order.getOrderFooter().iterator();
        while(it.hasNext()) {
            PurchaseOrderFooter footer = it.next();
            // Lines whose sourceType is set to anything other than "pro" are dropped; the rest
            // lose their refCode.
            if(!TextUtils.isEmpty(footer.getSourceType()) && !footer.getSourceType().equals("pro")){
                it.remove();
            }else{
                footer.setRefCode("");
            }
        }
        // Totals and then the deposit are recomputed because dropped lines change the order
        // amount.
        recalcOrderTotals(order);
        applyDeposit(footerList, order);
    }

}
