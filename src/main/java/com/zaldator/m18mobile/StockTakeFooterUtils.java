/*
 * Moves stock take data between its in-memory footer rows and a string payload of "jsonMain",
 * "jsonFooter" and "jsonRemark", and keeps the quantities on each row consistent. A row holds
 * count and scan quantities in its count unit and in the basic unit, linked through ratioN/ratioD
 * by QtyMath, plus adjust quantities equal to count minus scan. Each apply* edit helper sets one
 * field, derives its counterpart in the other unit, then calls recalcQuantities or
 * recalcCountFromAdjust so the remaining fields follow. Every derived value is rounded by
 * AmountFormatter.roundQty with the given ModuleSetting, and the passed objects are changed in
 * place.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.bean.stocktake.StockTake;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeFooter;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeMain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers for stock take footers and their JSON payloads.
 */
public class StockTakeFooterUtils {

    // ─── Payload ↔ StockTake reconstruction ───────────────────────────
    /**
     * Rebuilds the stock take from the "jsonMain", "jsonFooter" and "jsonRemark" payload entries,
     * drops footer rows without a product id and recalculates the basic quantities.
     */
    public static void restoreFromPayload(@NonNull ModuleSetting setting,
                                          @NonNull List<AppSettingFooter> fields,
                                          @NonNull StockTake st,
                                          @NonNull Map<String, Object> data,
                                          boolean unit) {
        // The main record is parsed first because the loop below copies its location onto every
        // footer row.
        st.setOrderMain(JSON.parseObject(String.valueOf(data.get("jsonMain")), StockTakeMain.class));
        st.setOrderFooter(JSON.parseArray(String.valueOf(data.get("jsonFooter")), StockTakeFooter.class));

        // Rows whose product id is zero or negative are removed through the iterator, which avoids
        // a ConcurrentModificationException. This happens before the recalculation loop, so
        // dropped rows are never recalculated.
        for (Iterator<StockTakeFooter> it = st.getOrderFooter().iterator(); it.hasNext(); ) {
            StockTakeFooter f = it.next();
            if (f.getProId() <= 0) it.remove();
        }

        // The TypeReference makes fastjson return a generic String-to-Object map, which
        // FooterSettingHelper then writes into the stock take's remark map.
        applyRemarkMap(fields, st, JSON.parseObject(String.valueOf(data.get("jsonRemark")), new TypeReference<Map<String, Object>>() {}));

        StockTakeMain m = st.getOrderMain();
        // Each remaining row gets the main record's location and the unit flag. Its basic count
        // and scan are then rebuilt from the count-unit values before recalcQuantities runs,
        // because that method reads both the count-unit and the basic fields.
        for (StockTakeFooter f : st.getOrderFooter()) {
            f.setLocId(m.getLocId());
            f.setLocCode(m.getLocCode());
            f.setLocDesc(m.getLocDesc());
            f.setUnit(unit);
            f.setQtyCountBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(f.getQtyCount(), f.getRatioN(), f.getRatioD())));
            f.setQtyScanBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(f.getQtyScan(), f.getRatioN(), f.getRatioD())));
            recalcQuantities(setting, f);
        }
    }
    /**
     * Applies the remark values to {@link StockTake#getOrderRemark()}.
     */
    public static void applyRemarkMap(List<AppSettingFooter> fields, StockTake st, Map<String, Object> remark) {
        FooterSettingHelper.applyValues(fields, st.getOrderRemark(), remark);
    }

    // ─── JSON payload builder ─────────────────────────────────────────

    /**
     * Builds the "jsonMain", "jsonFooter" and "jsonRemark" payload. The entries of each footer's
     * map and dDescMap are flattened into the footer object. When the remark
     * {@code mainstlot.stUnitOption} is {@code basic}, a deep copy of the footers is sent with
     * the quantities and count unit switched to the basic unit.
     */
    public static Map<String, String> buildSubmitPayload(@NonNull StockTake st) {
        Map<String, String> m = new HashMap<>();
        Map<String, Object> pageRemark = st.getOrderRemark();
        // Conversion happens only when the remark value's string form is exactly "basic". A
        // missing key or any other value sends the rows as they are.
        boolean convertToBasic = pageRemark.containsKey("mainstlot.stUnitOption")
                && String.valueOf(pageRemark.get("mainstlot.stUnitOption")).equals("basic");
        if (convertToBasic) {
            try {
                // Work on a serialized copy so that overwriting qtyCount, qtyScan and unitCount
                // with basic values does not change the rows held by the stock take, which stay in
                // their count unit.
                List<StockTakeFooter> copy = deepCopyFooters(st.getOrderFooter());
                JSONArray footerArr = new JSONArray();
                for (StockTakeFooter f : copy) {
                    f.setQtyCount(f.getQtyCountBasic());
                    f.setQtyScan(f.getQtyScanBasic());
                    // The count unit becomes the row's unitId. For rows built by
                    // addScannedBarcode, that is the barcode's basic unit.
                    f.setUnitCount(f.getUnitId());
                    // The row is serialized and parsed back into a JSONObject so extra keys can be
                    // added. Entries of map and then of dDescMap become top-level keys. A key
                    // present in both takes dDescMap's value, and either map can overwrite a
                    // regular property of the same name. The nested "map" and "dDescMap"
                    // properties are then removed.
                    JSONObject o = JSON.parseObject(JSON.toJSONString(f));
                    if (!f.getMap().isEmpty()) {
                        for (String k : f.getMap().keySet()) o.put(k, f.getMap().get(k));
                    }
                    o.remove("map");
                    if (!f.getdDescMap().isEmpty()) {
                        for (String k : f.getdDescMap().keySet()) o.put(k, f.getdDescMap().get(k));
                    }
                    o.remove("dDescMap");
                    footerArr.add(o);
                }
                // The main record and the remark are serialized unchanged in every branch. Only
                // the footer array differs.
                m.put("jsonMain", JSON.toJSONString(st.getOrderMain()));
                m.put("jsonFooter", JSON.toJSONString(footerArr));
                m.put("jsonRemark", JSON.toJSONString(st.getOrderRemark()));
            } catch (IOException | ClassNotFoundException e) {
                e.printStackTrace();
                List<StockTakeFooter> l = st.getOrderFooter();
                JSONArray ja = new JSONArray();
                for (StockTakeFooter f : l) {
                    JSONObject o = JSON.parseObject(JSON.toJSONString(f));
                    if (!f.getMap().isEmpty()) {
                        for (String k : f.getMap().keySet()) o.put(k, f.getMap().get(k));
                    }
                    o.remove("map");
                    if (!f.getdDescMap().isEmpty()) {
                        for (String k : f.getdDescMap().keySet()) o.put(k, f.getdDescMap().get(k));
                    }
                    o.remove("dDescMap");
                    ja.add(o);
                }
                m.put("jsonMain", JSON.toJSONString(st.getOrderMain()));
                m.put("jsonFooter", JSON.toJSONString(ja));
                m.put("jsonRemark", JSON.toJSONString(st.getOrderRemark()));
            }
        } else {
            // The same flattening as in the basic branch, applied directly to the live rows with
            // no unit conversion.
            List<StockTakeFooter> l = st.getOrderFooter();
            JSONArray ja = new JSONArray();
            for (StockTakeFooter f : l) {
                JSONObject o = JSON.parseObject(JSON.toJSONString(f));
                if (!f.getMap().isEmpty()) {
                    for (String k : f.getMap().keySet()) o.put(k, f.getMap().get(k));
                }
                o.remove("map");
                if (!f.getdDescMap().isEmpty()) {
                    for (String k : f.getdDescMap().keySet()) o.put(k, f.getdDescMap().get(k));
                }
                o.remove("dDescMap");
                ja.add(o);
            }
            m.put("jsonMain", JSON.toJSONString(st.getOrderMain()));
            m.put("jsonFooter", JSON.toJSONString(ja));
            m.put("jsonRemark", JSON.toJSONString(st.getOrderRemark()));
        }
        return m;
    }

    // ─── Recalc helpers ───────────────────────────────────────────────
    /**
     * Deep-copies a footer list using Java serialization.
     */

    public static List<StockTakeFooter> deepCopyFooters(List<StockTakeFooter> footers) throws IOException, ClassNotFoundException {
        // Writes the whole list to an in-memory byte stream and reads it back, which yields
        // objects independent of the originals. The list, each footer and everything they
        // reference must be Serializable; otherwise NotSerializableException, an IOException, is
        // thrown. The cast on return is unchecked.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        oo.writeObject(footers);
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        return (List<StockTakeFooter>) oi.readObject();
    }
    /**
     * Computes adjust as count minus scan, separately in each unit. For example, qtyCount 10 and
     * qtyScan 7 give adjustQty 3. The basic adjust comes from the basic fields and is not
     * converted from adjustQty. A null footer is ignored.
     */
    public static void recalcQuantities(@NonNull ModuleSetting setting, StockTakeFooter footer) {
        if (footer == null) return;
        double baseAdjust = footer.getQtyCount() - footer.getQtyScan();
        footer.setAdjustQty(AmountFormatter.roundQty(setting, baseAdjust));
        double basicAdjust = footer.getQtyCountBasic() - footer.getQtyScanBasic();
        footer.setAdjustQtyBasic(AmountFormatter.roundQty(setting, basicAdjust));
    }
    /**
     * Edit the adjust field → cascade into the basic adjust field and the count fields.
     */

    public static void applyAdjustQty(@NonNull ModuleSetting setting, StockTakeFooter footer, double v) {
        // The adjust value is rounded first, and the basic adjust is derived from that rounded
        // value. The count fields are then rebuilt from scan plus adjust. A null footer is
        // ignored.
        if (footer == null) return;
        footer.setAdjustQty(AmountFormatter.roundQty(setting, v));
        footer.setAdjustQtyBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(footer.getAdjustQty(), footer.getRatioN(), footer.getRatioD())));
        recalcCountFromAdjust(setting, footer);
    }
    /**
     * Edit the basic adjust field → cascade into display-unit field.
     */

    public static void applyAdjustQtyBasic(@NonNull ModuleSetting setting, @NonNull StockTakeFooter footer, double v) {
        // The inverse of applyAdjustQty: the display-unit adjust is derived by dividing the
        // rounded basic value by the ratio. There is no null check here.
        footer.setAdjustQtyBasic(AmountFormatter.roundQty(setting, v));
        footer.setAdjustQty(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(footer.getAdjustQtyBasic(), footer.getRatioN(), footer.getRatioD())));
        recalcCountFromAdjust(setting, footer);
    }
    /**
     * Sets the count unit and ratio, and recalculates the count and scan quantities from the basic ones.
     */

    public static void applyUnitRatio(@NonNull ModuleSetting setting,
                                      @NonNull StockTakeFooter footer,
                                      long unitId, String unitCode, int ratioN, int ratioD) {
        // The new unit and ratio are stored before the recalculation so the division below uses
        // them. Basic quantities stay fixed and only the count-unit count and scan change. The
        // adjust fields are not recalculated here.
        footer.setUnitCount(unitId);
        footer.setUnitCountCode(unitCode);
        footer.setRatioN(ratioN);
        footer.setRatioD(ratioD);

        double basic = footer.getQtyCountBasic();
        footer.setQtyCount(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(basic, ratioN, ratioD)));
        footer.setQtyScan(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(footer.getQtyScanBasic(), ratioN, ratioD)));
    }
    /**
     * Sets the location on the main record and on every footer.
     */

    public static void applyLocation(@NonNull StockTake st, @NonNull LookupResult r) {
        // Rows added later by addScannedBarcode read their location from the main record, so
        // setting it here covers future rows as well.
        st.getOrderMain().setLocId(r.getKeyId());
        st.getOrderMain().setLocCode(r.getStCode());
        st.getOrderMain().setLocDesc(r.getStDesc());
        for (StockTakeFooter f : st.getOrderFooter()) {
            f.setLocId(r.getKeyId());
            f.setLocCode(r.getStCode());
            f.setLocDesc(r.getStDesc());
        }
    }
    /** Called after adjust edits to keep the count fields in sync. */

    public static void recalcCountFromAdjust(@NonNull ModuleSetting setting, StockTakeFooter footer) {
        if (footer == null) return;
        // Count is scan plus adjust in the basic unit. For example, scan basic 7 and adjust basic
        // 3 give count basic 10. The count-unit value is divided from the unrounded sum. qtyScan
        // and adjustQty are left as they are.
        double basic = footer.getQtyScanBasic() + footer.getAdjustQtyBasic();
        footer.setQtyCountBasic(AmountFormatter.roundQty(setting, basic));
        footer.setQtyCount(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(basic, footer.getRatioN(), footer.getRatioD())));
    }

    /**
     * Sets the count, derives the basic count from the rounded value, then refreshes both adjust
     * fields. A null footer is ignored.
     */
    public static void applyCountQty(@NonNull ModuleSetting setting, StockTakeFooter footer, double v) {
        if (footer == null) return;
        footer.setQtyCount(AmountFormatter.roundQty(setting, v));
        footer.setQtyCountBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(footer.getQtyCount(), footer.getRatioN(), footer.getRatioD())));
        recalcQuantities(setting, footer);
    }

    /**
     * The basic-unit counterpart of applyCountQty, dividing by the ratio instead of multiplying.
     * There is no null check here.
     */
    public static void applyCountQtyBasic(@NonNull ModuleSetting setting, @NonNull StockTakeFooter footer, double v) {
        footer.setQtyCountBasic(AmountFormatter.roundQty(setting, v));
        footer.setQtyCount(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(footer.getQtyCountBasic(), footer.getRatioN(), footer.getRatioD())));
        recalcQuantities(setting, footer);
    }

    /**
     * Adds the scanned barcode quantity to the footer row with the same product and lot and moves
     * that row to the top; otherwise inserts a new row at the top.
     */
    public static void addScannedBarcode(@NonNull ModuleSetting setting, @NonNull StockTake st, @NonNull ProBarCode pro, boolean canScanMemo) {
        StockTakeMain m = st.getOrderMain();
        List<StockTakeFooter> footers = st.getOrderFooter();
        for (Iterator<StockTakeFooter> it = footers.iterator(); it.hasNext(); ) {
            StockTakeFooter f = it.next();
            // A row matches only on the same product id and a lot accepted by isSameLot. Only the
            // first matching row is updated.
            if (f.getProId() == pro.getId()
                    && isSameLot(f.getLotNoId(), f.getLotno(), f.getLotnoLot(),
                    pro.getLotNoId(), pro.getLotNo(), pro.getLotnoLot())) {
                // The scanned quantity is converted to basic with the barcode's own ratio, not the
                // row's. It is added to both scan basic and count basic, and the count-unit values
                // are then re-divided by the row's ratio. Because both fields grow by the same
                // amount, adjust stays the same. For example, count basic 10 and scan basic 7,
                // after scanning 2, become 12 and 9, and adjust stays 3.
                double qty = AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(pro.getBarCodeQty(), pro.getRatioN(), pro.getRatioD()));
                f.setQtyScanBasic(f.getQtyScanBasic() + qty);
                f.setQtyScan(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(f.getQtyScanBasic(), f.getRatioN(), f.getRatioD())));
                f.setQtyCountBasic(f.getQtyCountBasic() + qty);
                f.setQtyCount(AmountFormatter.roundQty(setting, QtyMath.divideByRatio(f.getQtyCountBasic(), f.getRatioN(), f.getRatioD())));
                // The row's map, dDescMap and unit flag are replaced by those of this scan.
                f.setMap(pro.getMap());
                f.setdDescMap(pro.getdDescMap());
                f.setUnit(canScanMemo);
                recalcQuantities(setting, f);
                // The method returns right after removing and re-adding the row, so changing the
                // list does not disturb the iteration. The matched row ends up first.
                it.remove();
                footers.add(0, f);
                return;
            }
        }
        // New row: quantities start in the barcode unit, then the count unit is switched to the stock unit.
        StockTakeFooter newFooter = new StockTakeFooter();
        newFooter.setProId(pro.getId());
        newFooter.setProCode(pro.getCode());
        newFooter.setBDesc(pro.getBDesc());
        newFooter.setdDesc(pro.getdDesc());
        newFooter.setLotNoId(pro.getLotNoId());
        newFooter.setLotno(pro.getLotNo());
        newFooter.setLotnoLot(pro.getLotnoLot());
        newFooter.setLocId(m.getLocId());
        newFooter.setLocCode(m.getLocCode());
        newFooter.setLocDesc(m.getLocDesc());
        newFooter.setUnitCount(pro.getBarCodeUnitId());
        newFooter.setUnitCountCode(pro.getBarCodeUnitCode());
        newFooter.setRatioN(pro.getRatioN());
        newFooter.setRatioD(pro.getRatioD());
        // unitId and unitCode hold the barcode's basic unit. The first applyUnitRatio call below
        // uses them as the count unit.
        newFooter.setUnitId(pro.getBasicUnitId());
        newFooter.setUnitCode(pro.getBasicUnitCode());
        // Scan and count both start as the barcode quantity in the barcode unit. Their basic
        // values are multiplied by the barcode's ratio.
        newFooter.setQtyScan(pro.getBarCodeQty());
        newFooter.setQtyScanBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(newFooter.getQtyScan(), newFooter.getRatioN(), newFooter.getRatioD())));
        newFooter.setQtyCount(pro.getBarCodeQty());
        newFooter.setQtyCountBasic(AmountFormatter.roundQty(setting, QtyMath.multiplyByRatio(newFooter.getQtyCount(), newFooter.getRatioN(), newFooter.getRatioD())));
        newFooter.setUnit(canScanMemo);
        newFooter.setMap(pro.getMap());
        newFooter.setdDescMap(pro.getdDescMap());
        // Count equals scan here, so both adjust fields come out as zero.
        recalcQuantities(setting, newFooter);
        // applyUnitRatio rebuilds count and scan only from the basic fields. Switching first to
        // the basic unit at 1:1 and then to the stock unit therefore leaves the quantities in the
        // stock unit.
        applyUnitRatio(setting, newFooter, newFooter.getUnitId(), newFooter.getUnitCode(), 1, 1);
        // The final count unit is the stock unit. A stock ratio numerator or denominator of zero
        // is replaced by 1.
        applyUnitRatio(setting, newFooter, pro.getStkUnitId(), pro.getStkUnitCode(), pro.getStkRatioN() == 0 ? 1 : pro.getStkRatioN(), pro.getStkRatioD() == 0 ? 1 : pro.getStkRatioD());
        // New rows are inserted at index 0, the same position where matched rows are moved.
        footers.add(0, newFooter);
    }


    /**
     * Lots match when the lot-lot values agree and either the lot ids are equal or the side
     * without a lot id faces an empty or "NOLOTNO" lot number.
     */
    public static boolean isSameLot(long eLot, String eLotNo, String eLotLotNo,
                                    long sLot, String sLotNo, String sLotLotNo) {
        // A null lot-lot value counts as "", so null and "" match each other. Any other mismatch
        // rejects the pair at once.
        if (!(eLotLotNo == null ? "" : eLotLotNo).equals(sLotLotNo == null ? "" : sLotLotNo)) return false;
        // Examples: ids 5 and 5 match. Id 0 with sLotNo "NOLOTNO" matches id 8. Ids 3 and 8 never
        // match.
        if (eLot != sLot) {
            if (eLot == 0)
                return TextUtils.isEmpty(sLotNo) || "NOLOTNO".equals(sLotNo);
            if (sLot == 0)
                return TextUtils.isEmpty(eLotNo) || "NOLOTNO".equals(eLotNo);
        }
        // This line is reached with different ids only when both ids are non-zero, which gives
        // false. Equal ids, including both zero, give true.
        return eLot == sLot;
    }
}
