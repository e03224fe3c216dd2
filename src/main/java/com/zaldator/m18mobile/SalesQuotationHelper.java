/*
 * Edits an in-memory SalesQuotation: turns lookup picks, products, prices and customer choices
 * into header, line and charge fields, recomputes line and document amounts, and serialises the
 * quotation to and from four JSON strings. Line edits to unit price, VAT or discount each end in
 * recalcFooterAmounts, while recalcTotals sums the lines and then applies the charge and discount
 * rows. toJsonParams writes the keys jsonMain, jsonFooter, jsonCharge and jsonRemark that
 * restoreFromJson reads back before rebuilding amounts and totals. Rounding goes through
 * AmountFormatter with a ModuleSetting that is passed in, except in recalcTotals, which reads the
 * static setting field.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erpcore.model.client.Client;
import com.zaldator.m18erptrdg.bean.ProductUnit;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.TranProduct;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotation;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SalesQuotationHelper {

    /**
     * Shared by all callers; recalcTotals rounds with it, so it has to be assigned before totals
     * are computed, including the call at the end of restoreFromJson.
     */
    public static ModuleSetting setting;

    /**
     * Appends one charge or discount row built from a lookup row; nothing checks for an existing
     * row with the same account, so picking the same account twice adds two rows.
     */
    public static void addChargeFromLookup(boolean isCharge, @NonNull SalesQuotation orderBean, @NonNull LookupResult lookupResult) {
        SalesQuotationCharge charge = new SalesQuotationCharge();
        charge.setAccId(lookupResult.getKeyId());
        charge.setAccCode(lookupResult.getStCode());
        // A localised description under the desc__lang key wins over the lookup's standard
        // description.
        if (lookupResult.getKeyValueMap().containsKey("desc__lang")) {
            charge.setAccDesc(String.valueOf(lookupResult.getKeyValueMap().get("desc__lang")));
        } else {
            charge.setAccDesc(lookupResult.getStDesc());
        }
        // recalcTotals recognises only these two markers, case-insensitively: charges are added to
        // the document total and discounts subtracted.
        if (isCharge) {
            charge.setC_d("charge");
        } else {
            charge.setC_d("discount");
        }
        // The row takes the quotation's VAT rate as it stands when the row is added.
        charge.setVatPer(orderBean.getOrderMain().getVatPer());
        orderBean.getOrderCharge().add(charge);
    }

    /**
     * A null or empty list adds nothing; otherwise rows are appended in list order.
     */
    public static void addChargesFromLookups(boolean isCharge, @NonNull SalesQuotation orderBean, List<LookupResult> results) {
        if (!CollectionUtils.isEmpty(results)) {
            for (LookupResult result : results) {
                addChargeFromLookup(isCharge, orderBean, result);
            }
        }
    }

    /**
     * Keys match those read by restoreFromJson. Lines go through footersToJson so each line's
     * extra keyValue entries are sent alongside its bean fields.
     */
    public static Map<String, String> toJsonParams(SalesQuotation orderBean) {
        Map<String, String> params = new HashMap<>();
        params.put("jsonMain", JSON.toJSONString(orderBean.getOrderMain()));
        params.put("jsonFooter", footersToJson(orderBean.getOrderFooter()));
        params.put("jsonCharge", JSON.toJSONString(orderBean.getOrderCharge()));
        params.put("jsonRemark", JSON.toJSONString(orderBean.getOrderRemark()));
        return params;
    }

    /**
     * Builds a new line from a product, defaulting all three unit slots to the product's sale
     * unit, then lets a price result, when given, override description, quantities, units,
     * discount, VAT and amounts. The line is returned, not added to the quotation.
     */
    public static SalesQuotationFooter createFooterFromProduct(@NonNull SalesQuotationMain main, @NonNull TranProduct product, @Nullable TranPrice price) {
        SalesQuotationFooter footer = new SalesQuotationFooter();

        List<ProductUnit> productUnits;
        // A missing unit list becomes an empty one, so findUnitCode below loops over nothing and
        // returns an empty code.
        if (product.getProUnit() != null) {
            productUnits = product.getProUnit();
        } else {
            productUnits = new ArrayList<>();
        }

        footer.setProId(product.getId());
        footer.setProCode(product.getCode());
        footer.setRefCode(product.getRefCode());
        footer.setProPhoto(product.getProPhoto());
        footer.setProUnit(productUnits);
        footer.setBDesc(product.getDesc());
        footer.setUnitId(product.getSaleUnitId());
        footer.setUnitCode(product.getSaleUnitCode());
        footer.setUnit1Id(product.getSaleUnitId());
        footer.setUnit1Code(product.getSaleUnitCode());
        footer.setUnit2Id(product.getSaleUnitId());
        footer.setUnit2Code(product.getSaleUnitCode());
        footer.setDisc(product.getDisc());
        // VAT starts from the quotation header and is replaced by the price's rate when a price is
        // given.
        footer.setVatPer(main.getVatPer());

        if (price != null) {
            footer.setBDesc(price.getBDesc());
            footer.setDDesc(price.getDDesc());

            footer.setQty(price.getQty());
            footer.setUnitId(price.getUnitId());
            // The price carries only unit ids, so codes are looked up in the unit list set above;
            // an id with no match gives an empty code.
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

            // Extra price fields are merged into the line's key-value map; for a key present in
            // both, the price's value replaces the line's.
            if (footer.getKeyValue() == null) {
                footer.setKeyValue(new HashMap<>());
            }
            footer.getKeyValue().putAll(price.getKeyValue());
        }
        return footer;
    }

    /**
     * Produces a JSON array with one object per line, holding the line's extra keyValue entries
     * plus its serialised bean fields; a bean field overwrites an extra entry of the same name. A
     * null or empty list gives an empty JSON array.
     */
    public static String footersToJson(List<SalesQuotationFooter> footers) {
        List<Map<String, Object>> results = new ArrayList<>();

        if (!CollectionUtils.isEmpty(footers)) {
            for (SalesQuotationFooter footer : footers) {
                // When the line has its own map, that map is the one filled, so the bean fields
                // are also left in it after the call.
                Map<String, Object> m = footer.getKeyValue();
                if (m == null) {
                    m = new HashMap<>();
                }
                JSONObject json = JSON.parseObject(JSON.toJSONString(footer));
                m.putAll(json);
                results.add(m);
            }
        }

        return JSON.toJSONString(results);
    }

    /**
     * Linear search of the line's unit list by id; the first match wins and no match returns an
     * empty string, not null.
     */
    public static String findUnitCode(@NonNull SalesQuotationFooter dto, long unitId) {
        for (ProductUnit p : dto.getProUnit()) {
            if (p.getUnitId() == unitId) {
                return p.getUnitCode();
            }
        }
        return "";
    }


    /**
     * Copies customer and salesman ids, codes and descriptions from a flat key map into the
     * header, removing each key it uses so only the remaining keys reach
     * FooterSettingHelper.applyValues. A null map skips the header step and is still handed on.
     */
    public static void applyMainFromParams(List<AppSettingFooter> appSettingFooters, @NonNull SalesQuotation orderBean, Map<String, Object> stringObjectMap) {
        SalesQuotationMain main = orderBean.getOrderMain();
        if (stringObjectMap != null) {
            // The id is parsed from its text form, so both 42 and "42" give 42; non-numeric text
            // throws NumberFormatException.
            if (stringObjectMap.containsKey("mainqu.cusId")) {
                main.setCusId(Long.parseLong(String.valueOf(stringObjectMap.get("mainqu.cusId"))));
                stringObjectMap.remove("mainqu.cusId");
            }
            // Checked after the possible update above: with a positive customer id the code and
            // description keys are applied, otherwise both are blanked and any such keys stay in
            // the map.
            if (main.getCusId() > 0) {
                if (stringObjectMap.containsKey("mainqu.cusId.code")) {
                    main.setCliCode(String.valueOf(stringObjectMap.get("mainqu.cusId.code")));
                    stringObjectMap.remove("mainqu.cusId.code");
                }
                if (stringObjectMap.containsKey("mainqu.cusId.desc")) {
                    main.setCliDesc(String.valueOf(stringObjectMap.get("mainqu.cusId.desc")));
                    stringObjectMap.remove("mainqu.cusId.desc");
                }
            } else {
                main.setCliCode("");
                main.setCliDesc("");
            }

            // Salesman fields follow the same rule as the customer fields above.
            if (stringObjectMap.containsKey("mainqu.manId")) {
                main.setManId(Long.parseLong(String.valueOf(stringObjectMap.get("mainqu.manId"))));
                stringObjectMap.remove("mainqu.manId");
            }
            if (main.getManId() > 0) {
                if (stringObjectMap.containsKey("mainqu.manId.code")) {
                    main.setManCode(String.valueOf(stringObjectMap.get("mainqu.manId.code")));
                    stringObjectMap.remove("mainqu.manId.code");
                }
                if (stringObjectMap.containsKey("mainqu.manId.desc")) {
                    main.setManDesc(String.valueOf(stringObjectMap.get("mainqu.manId.desc")));
                    stringObjectMap.remove("mainqu.manId.desc");
                }
            } else {
                main.setManCode("");
                main.setManDesc("");
            }
        }
        FooterSettingHelper.applyValues(appSettingFooters, orderBean.getOrderRemark(), stringObjectMap);
    }

    /**
     * Rebuilds a quotation from the four JSON strings written by toJsonParams, drops lines without
     * a product and charges without an account, reapplies header and remark values, then
     * recomputes every line and the totals.
     */
    public static void restoreFromJson(@NonNull ModuleSetting appSetting, List<AppSettingFooter> appSettingFooters, @NonNull SalesQuotation orderBean, Map<String, Object> stringObjectMap) {
        orderBean.setOrderMain(JSON.parseObject(String.valueOf(stringObjectMap.get("jsonMain")), SalesQuotationMain.class));
        List<SalesQuotationFooter> orderFooter = JSON.parseArray(String.valueOf(stringObjectMap.get("jsonFooter")), SalesQuotationFooter.class);
        orderBean.setOrderFooter(orderFooter);
        List<SalesQuotationCharge> orderCharge = JSON.parseArray(String.valueOf(stringObjectMap.get("jsonCharge")), SalesQuotationCharge.class);
        orderBean.setOrderCharge(orderCharge);

        // Lines with a product id of zero or less are removed through the iterator so the list can
        // shrink while looping.
        Iterator<SalesQuotationFooter> fIt = orderBean.getOrderFooter().iterator();
        while (fIt.hasNext()) {
            SalesQuotationFooter p = fIt.next();
            if (p.getProId() <= 0) {
                fIt.remove();
            }
        }

        Iterator<SalesQuotationCharge> cIt = orderBean.getOrderCharge().iterator();
        while (cIt.hasNext()) {
            SalesQuotationCharge c = cIt.next();
            // Every restored charge is marked unchanged, which makes recalcTotals keep its stored
            // amounts instead of recomputing them from the rate.
            c.setChanged(false);
            if (c.getAccId() <= 0) {
                cIt.remove();
            }
        }
        // The remark JSON doubles as the key map for applyMainFromParams, so customer and salesman
        // keys in it update the header and are removed before the rest is applied as remarks.
        Map<String, Object> orderRemark = JSON.parseObject(String.valueOf(stringObjectMap.get("jsonRemark")), new TypeReference<Map<String, Object>>() {
        });
        applyMainFromParams(appSettingFooters, orderBean, orderRemark);

        // Each line is recomputed from unit price, VAT and discount. For example up 110, vatPer
        // 10, qty1 3, disc 10 gives preTaxUp 110 / 1.1 = 100, amt 110 * 3 * 0.9 = 297, preTaxAmt
        // 100 * 3 * 0.9 = 270 and taxAmt 27, before rounding.
        for (SalesQuotationFooter footer : orderBean.getOrderFooter()) {
            // The second quantity is reset, so qty ends equal to qty1.
            footer.setQty2(0.0);
            footer.setQty(footer.getQty1() + footer.getQty2());

            double preTaxUp = footer.getUp() / (1 + footer.getVatPer() / 100);
            preTaxUp = AmountFormatter.roundUnitPrice(appSetting, preTaxUp);
            footer.setPreTaxUp(preTaxUp);

            double amt = footer.getUp() * footer.getQty() * (1 - footer.getDisc() / 100);
            amt = AmountFormatter.roundAmount(appSetting, amt);
            footer.setAmt(amt);

            // Uses the rounded preTaxUp stored just above, not the unrounded value.
            double preTaxAmt = footer.getPreTaxUp() * footer.getQty() * (1 - footer.getDisc() / 100);
            preTaxAmt = AmountFormatter.roundAmount(appSetting, preTaxAmt);
            footer.setPreTaxAmt(preTaxAmt);
            footer.setTaxAmt(footer.getAmt() - footer.getPreTaxAmt());
        }
        // Totals depend on the recalculated line amounts, so this runs last; it rounds with the
        // static setting field.
        recalcTotals(orderBean);
    }

    /**
     * Besides the customer fields, clears the salesman and each line's reference code; setCustomer
     * does the same from a Client.
     */
    public static void setCustomerFromLookup(@NonNull SalesQuotation orderBean, @NonNull LookupResult lookupResult) {
        SalesQuotationMain main = orderBean.getOrderMain();
        main.setCusId(lookupResult.getKeyId());
        main.setCliCode(lookupResult.getStCode());
        main.setCliDesc(lookupResult.getStDesc());

        main.setManId(0L);
        main.setManCode("");
        main.setManDesc("");

        for (SalesQuotationFooter footer : orderBean.getOrderFooter()) {
            footer.setRefCode("");
        }
    }

    /**
     * Same effect as setCustomerFromLookup, taking id, code and description from a Client.
     */
    public static void setCustomer(@NonNull SalesQuotation orderBean, @NonNull Client dto) {
        SalesQuotationMain main = orderBean.getOrderMain();
        main.setCusId(dto.getId());
        main.setCliCode(dto.getCode());
        main.setCliDesc(dto.getDesc());

        main.setManId(0L);
        main.setManCode("");
        main.setManDesc("");

        for (SalesQuotationFooter footer : orderBean.getOrderFooter()) {
            footer.setRefCode("");
        }
    }

    /**
     * Recomputes a line's amount, pre-tax amount and tax from both unit prices, qty1 and the
     * discount percent; a zero unit price or zero qty1 sets all three to zero. Example: up 50,
     * preTaxUp 40, qty1 2, disc 25 gives amt 50 * 2 * 0.75 = 75, preTaxAmt 60 and taxAmt 15.
     */
    public static void recalcFooterAmounts(ModuleSetting appSetting, SalesQuotationFooter dto) {
        if (dto.getUp() != 0 && dto.getQty1() != 0) {
            double footerAmt = dto.getUp() * dto.getQty1() * (1 - dto.getDisc() / 100);
            dto.setAmt(AmountFormatter.roundAmount(appSetting, footerAmt));

            double footerPreTaxAmt = dto.getPreTaxUp() * dto.getQty1() * (1 - dto.getDisc() / 100);
            dto.setPreTaxAmt(AmountFormatter.roundAmount(appSetting, footerPreTaxAmt));
            // Tax is the difference of the two rounded amounts, so amt always equals preTaxAmt
            // plus taxAmt.
            dto.setTaxAmt(dto.getAmt() - dto.getPreTaxAmt());
        } else {
            dto.setAmt(0.0);
            dto.setPreTaxAmt(0.0);
            dto.setTaxAmt(0.0);
        }
    }

    /**
     * The discount percent is rounded with roundTwoPlaces before the line amounts are recomputed.
     */
    public static void setFooterDiscount(@NonNull ModuleSetting appSetting, @NonNull SalesQuotationFooter dto, double value) {
        dto.setDisc(AmountFormatter.roundTwoPlaces(value));
        recalcFooterAmounts(appSetting, dto);
    }

    /**
     * Applies a price result to an existing line when both refer to the same product. Price fields
     * are copied with useBaseTrxSheet set when the price setting names something other than PRO,
     * or, when it is empty or PRO, during an extra-footer creation that is not a footer creation;
     * other non-creation cases only recompute amounts. Descriptions follow a similar rule with
     * their own setting and flag.
     */
    public static void applyPrice(@NonNull ModuleSetting appSetting, @NonNull SalesQuotationFooter footerDto, @NonNull TranPrice priceDto, String trnSheetBasicPrice,
                                  String trnSheetBasicDesc, boolean useBaseTrxSheet, boolean useBaseDescSheet, boolean isFooterCreate, boolean isExtraFooterCreate) {

        // A price for a different product is ignored entirely, including carton and key-value
        // fields.
        if (footerDto.getProId() != priceDto.getProId()) return;

        if (!TextUtils.isEmpty(trnSheetBasicPrice) && !trnSheetBasicPrice.equals("PRO")) {
            if (useBaseTrxSheet) {
                footerDto.setQty(priceDto.getQty());
                footerDto.setQty1(priceDto.getQty1());
                footerDto.setQty2(priceDto.getQty2());

                footerDto.setUnitId(priceDto.getUnitId());
                footerDto.setUnitCode(findUnitCode(footerDto, priceDto.getUnitId()));

                footerDto.setUnit1Id(priceDto.getUnit1Id());
                footerDto.setUnit1Code(findUnitCode(footerDto, priceDto.getUnit1Id()));

                footerDto.setUnit2Id(priceDto.getUnit2Id());
                footerDto.setUnit2Code(findUnitCode(footerDto, priceDto.getUnit2Id()));

                footerDto.setDisc(priceDto.getDisc());

                footerDto.setUp(priceDto.getUp());
                footerDto.setPreTaxUp(priceDto.getPreTaxUp());

                footerDto.setAmt(priceDto.getAmt());
                footerDto.setTaxAmt(priceDto.getTaxAmt());
                footerDto.setPreTaxAmt(priceDto.getPreTaxAmt());

                footerDto.setVatPer(priceDto.getVatPer());
            } else {
                recalcFooterAmounts(appSetting, footerDto);
            }
        } else if (!isFooterCreate && !isExtraFooterCreate) {
            recalcFooterAmounts(appSetting, footerDto);
        } else if (!isFooterCreate) {
            if (useBaseTrxSheet) {
                footerDto.setQty(priceDto.getQty());
                footerDto.setQty1(priceDto.getQty1());
                footerDto.setQty2(priceDto.getQty2());

                footerDto.setUnitId(priceDto.getUnitId());
                footerDto.setUnitCode(findUnitCode(footerDto, priceDto.getUnitId()));
                footerDto.setUnit1Id(priceDto.getUnit1Id());
                footerDto.setUnit1Code(findUnitCode(footerDto, priceDto.getUnit1Id()));
                footerDto.setUnit2Id(priceDto.getUnit2Id());
                footerDto.setUnit2Code(findUnitCode(footerDto, priceDto.getUnit2Id()));

                footerDto.setDisc(priceDto.getDisc());

                footerDto.setUp(priceDto.getUp());
                footerDto.setPreTaxUp(priceDto.getPreTaxUp());

                footerDto.setAmt(priceDto.getAmt());
                footerDto.setTaxAmt(priceDto.getTaxAmt());
                footerDto.setPreTaxAmt(priceDto.getPreTaxAmt());

                footerDto.setVatPer(priceDto.getVatPer());
            } else {
                recalcFooterAmounts(appSetting, footerDto);
            }
        }

        // Descriptions are copied only with useBaseDescSheet set: for a non-empty setting other
        // than PRO, or otherwise only during an extra-footer creation that is not a footer
        // creation.
        if (!TextUtils.isEmpty(trnSheetBasicDesc) && !trnSheetBasicDesc.equals("PRO")) {
            if (useBaseDescSheet) {
                footerDto.setBDesc(priceDto.getBDesc());
                footerDto.setDDesc(priceDto.getDDesc());
            }
        } else if (!isFooterCreate && isExtraFooterCreate && useBaseDescSheet) {
            footerDto.setBDesc(priceDto.getBDesc());
            footerDto.setDDesc(priceDto.getDDesc());
        }

        // Carton fields and extra key-values are applied whichever branch ran above, as long as
        // the product ids matched.
        footerDto.setPerCtn(priceDto.getPerCtn());
        footerDto.setCtn(priceDto.getCtn());

        if (footerDto.getKeyValue() == null) {
            footerDto.setKeyValue(new HashMap<>());
        }
        footerDto.getKeyValue().putAll(priceDto.getKeyValue());
    }

    /**
     * Sets all three unit slots to one unit chosen by code. The code is stored as given even when
     * no unit in the list matches, in which case the id stays 0.
     */
    public static void setUnitByCode(SalesQuotationFooter footer, String stUnitCode) {
        long unitId = 0;
        String unitCode = stUnitCode;
        for (ProductUnit unit : footer.getProUnit()) {
            if (unit.getUnitCode().equals(stUnitCode)) {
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
     * Keeps the entered side of the price and derives the other from the line VAT: before tax 100
     * at vatPer 5 gives up 105; after tax 105 gives preTaxUp 105 / 1.05 = 100. Both are rounded
     * with roundUnitPrice before amounts are recomputed.
     */
    public static void setFooterUnitPrice(@NonNull ModuleSetting appSetting, @NonNull SalesQuotationFooter dto, double value, boolean isBeforeTax) {
        double vatPer = dto.getVatPer();
        if (isBeforeTax) {
            dto.setPreTaxUp(AmountFormatter.roundUnitPrice(appSetting, value));
            dto.setUp(AmountFormatter.roundUnitPrice(appSetting, value + (vatPer / 100) * value));
        } else {
            dto.setUp(AmountFormatter.roundUnitPrice(appSetting, value));
            dto.setPreTaxUp(AmountFormatter.roundUnitPrice(appSetting, value / (1 + (vatPer / 100))));
        }
        recalcFooterAmounts(appSetting, dto);
    }

    /**
     * Changes the line VAT while holding the entered price fixed: with isBeforeTax, preTaxUp stays
     * and up becomes preTaxUp * (1 + value / 100), so 200 at 10 gives 220; otherwise up stays and
     * preTaxUp is derived from it.
     */
    public static void setFooterVatPer(@NonNull ModuleSetting appSetting, @NonNull SalesQuotationFooter dto, double value, boolean isBeforeTax) {
        dto.setVatPer(value);
        if (isBeforeTax) {
            double unitPrice = dto.getPreTaxUp();
            dto.setUp(AmountFormatter.roundUnitPrice(appSetting, unitPrice + (value / 100) * unitPrice));
        } else {
            dto.setPreTaxUp(AmountFormatter.roundUnitPrice(appSetting, dto.getUp() / (1 + (value / 100))));
        }
        recalcFooterAmounts(appSetting, dto);
    }

    /**
     * Sums line amounts, then applies each charge and discount row to set the header's amount and
     * pre-tax amount. Rates are percentages of the line totals only (totalAmt, totalPreTaxAmt), so
     * one charge never changes the base of a later one. Rows whose marker is neither charge nor
     * discount are skipped.
     */
    public static void recalcTotals(@NonNull SalesQuotation orderBean) {
        double totalAmt = 0;
        double totalAmount = 0;
        double totalPreTaxAmt = 0;
        double totalPreTaxAmount = 0;

        for (SalesQuotationFooter footer : orderBean.getOrderFooter()) {
            totalAmt += footer.getAmt();
            totalAmount += footer.getAmt();

            totalPreTaxAmt += footer.getPreTaxAmt();
            totalPreTaxAmount += footer.getPreTaxAmt();
        }
        for (SalesQuotationCharge chargeDto : orderBean.getOrderCharge()) {
            // A stored amount is kept when the rate-derived value rounds to it, when the rate is
            // zero, or when the row is not marked changed; otherwise the unrounded rate value is
            // stored. Example: line total 1000, rate 5, a changed row holding 0 gives c = 50,
            // which is stored, and the total becomes 1050.
            if ("charge".equalsIgnoreCase(chargeDto.getC_d())) {
                double c = chargeDto.getDiscRate() * totalAmt / 100.0;
                if (AmountFormatter.roundAmount(setting, c) == chargeDto.getAmt() ||
                        chargeDto.getDiscRate() == 0 ||
                        !chargeDto.isChanged()) {
                    c = chargeDto.getAmt();
                } else {
                    chargeDto.setAmt(c);
                }

                double preTaxC = chargeDto.getDiscRate() * totalPreTaxAmt / 100.0;
                if (AmountFormatter.roundAmount(setting, preTaxC) == chargeDto.getPreTaxAmt() ||
                        chargeDto.getDiscRate() == 0 ||
                        !chargeDto.isChanged()) {
                    preTaxC = chargeDto.getPreTaxAmt();
                } else {
                    chargeDto.setPreTaxAmt(preTaxC);
                }

                totalAmount += c;
                totalPreTaxAmount += preTaxC;
            } else if ("discount".equalsIgnoreCase(chargeDto.getC_d())) {
                double c = chargeDto.getDiscRate() * totalAmt / 100.0;
                if (AmountFormatter.roundAmount(setting, c) == chargeDto.getAmt() ||
                        chargeDto.getDiscRate() == 0 ||
                        !chargeDto.isChanged()) {
                    c = chargeDto.getAmt();
                } else {
                    chargeDto.setAmt(c);
                }

                double preTaxC = chargeDto.getDiscRate() * totalPreTaxAmt / 100.0;
                if (AmountFormatter.roundAmount(setting, preTaxC) == chargeDto.getPreTaxAmt() ||
                        chargeDto.getDiscRate() == 0 ||
                        !chargeDto.isChanged()) {
                    preTaxC = chargeDto.getPreTaxAmt();
                } else {
                    chargeDto.setPreTaxAmt(preTaxC);
                }

                totalAmount -= c;
                totalPreTaxAmount -= preTaxC;
            }
        }

        orderBean.getOrderMain().setAmount(totalAmount);
        orderBean.getOrderMain().setPreTaxAmount(totalPreTaxAmount);
    }


    /**
     * Rounds the rate with roundTwoDecimals, stores it in the header, updates the remark entry
     * only when that key already exists, then applies it to every line through setFooterVatPer.
     * Document totals are not recalculated here.
     */
    public static void setQuotationVatPer(@NonNull ModuleSetting appSetting, @NonNull SalesQuotation orderBean, double value, boolean isBeforeTax) {
        value = AmountFormatter.roundTwoDecimals(value);
        orderBean.getOrderMain().setVatPer(value);
        if (orderBean.getOrderRemark().containsKey("mainqu.vatPer")) {
            orderBean.getOrderRemark().put("mainqu.vatPer", value);
        }
        for (SalesQuotationFooter dto : orderBean.getOrderFooter()) {
            setFooterVatPer(appSetting, dto, value, isBeforeTax);
        }
    }

    /**
     * Only the salesman fields change; lines and customer stay as they are.
     */
    public static void setSalesmanFromLookup(@NonNull SalesQuotation orderBean, @NonNull LookupResult lookupResult) {
        orderBean.getOrderMain().setManId(lookupResult.getKeyId());
        orderBean.getOrderMain().setManCode(lookupResult.getStCode());
        orderBean.getOrderMain().setManDesc(lookupResult.getStDesc());
    }
}
