/*
 * Turns scanned barcode JSON into warehouse rows, gathers the rows into per-format groups, and
 * converts the groups to and from the upload format. Formats are prepared once with
 * resolveFormatFields. Then setCurrentFormat fills the static state that parseBarCode and
 * mergeDataIntoGroup read: the current format, the summarized field names and the barcode-match
 * flag. A scan goes through parseBarCode, then createDataFromBarCode, then findWmsGroup and
 * mergeDataIntoGroup. At upload, buildUploadPayload numbers each row with __id, and
 * splitUploadResults uses those numbers to sort the rows into passed, draft and failed groups.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsBarCode;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsUploadResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WmsBarcodeHelper {

    /**
     * Format set by setCurrentFormat and attached by parseBarCode to every code it parses; it
     * stays null until setCurrentFormat runs.
     */
    public static BarcodeFormat currentFormat;

    public static final String[] barcodeDataKeys = {
            "proId", "qty", "unitId",
            "dualQty",
            "lotnoLot", "dualUnitId", "lotno", "lotNoId"
    };

    public static final String[] barcodeKeyFields = {
            "proId", "unitId", "dualUnitId"
    };

    /**
     * Target field names whose values decide whether a new row joins an existing row in
     * mergeDataIntoGroup. setCurrentFormat rebuilds it. While it is empty no row is ever merged,
     * so each scan becomes a row of its own.
     */
    public static final List<String> summarizedFieldNames = new ArrayList<>();

    /**
     * When true, mergeDataIntoGroup also needs the row barcodes to be equal before merging.
     * setCurrentFormat sets it to false and turns it back on only when a summarized field is the
     * uniqueCode field.
     */
    public static boolean barcodeMatchRequired = true;

    /**
     * Puts the group at index 0 so the list stays newest first; a null group is inserted as is.
     */
    public static void prependGroup(@NonNull List<WmsGroup> wmsGroups, @Nullable WmsGroup group) {
        wmsGroups.add(0, group);
    }

    /**
     * 合并
     */
    public static void mergeDataIntoGroup(@NonNull WmsGroup group, @NonNull WmsData data) {
        // Folds one scanned row into the group. A row with a null or empty barcode is always
        // added. Otherwise the first existing row that matches on every summarized field (and on
        // barcode, if required) absorbs its counts and quantities; if none matches, the row is
        // added. New rows go to the front. The group's date and update time are stamped on every
        // call, whether or not a merge happens.
        group.settDate(DateUtils2.formatNow("yyyy-MM-dd"));
        group.setUpdateTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));

        // A group without a row list gets an empty one here, so the adds below never hit null.
        if (group.getWmsData() == null) group.setWmsData(new ArrayList<>());
        List<WmsData> tempWmsDataList = group.getWmsData();
        if (data.getBarcode() == null) {
            tempWmsDataList.add(0, data);
        } else if (data.getBarcode().isEmpty()) {
            tempWmsDataList.add(0, data);
        } else {
            WmsData tempWmsData = null;
            for (WmsData wmsData : tempWmsDataList) {
                Map<String, Object> wmsDataData = wmsData.getData();
                Map<String, Object> dataData = data.getData();
                // Starts false when no summarized fields are set, which switches merging off. For
                // a match every field must exist in both maps, the existing value's text must be
                // non-empty, the texts must be equal, and customRow must be equal. Values are
                // compared as text, so 5 and "5" match, and two null values both read "null" and
                // match too.
                boolean equal = !summarizedFieldNames.isEmpty();
                if (equal) {
                    for (String field : summarizedFieldNames) {
                        if (!wmsDataData.containsKey(field) ||
                                !dataData.containsKey(field) ||
                                String.valueOf(wmsDataData.get(field)).isEmpty() ||
                                !String.valueOf(wmsDataData.get(field)).equals(String.valueOf(dataData.get(field))) ||
                                wmsData.getCustomRow() != data.getCustomRow()
                        ) {
                            equal = false;
                            break;
                        }
                    }
                }
                if (equal) {
                    // With barcodeMatchRequired off, the first row that matches on summarized
                    // fields wins; with it on, the barcodes must also be equal strings.
                    if (!barcodeMatchRequired
                            || data.getBarcode().equals(wmsData.getBarcode())
                    ) {
                        tempWmsData = wmsData;
                        break;
                    }
                }
            }
            if (tempWmsData != null) {
                // Scanned and finalized counts add up, and the new row's unique code infos are
                // appended so each merged scan still shows in the upload payload.
                group.setGroupScanned(true);
                tempWmsData.setScanned(tempWmsData.getScanned() + data.getScanned());
                tempWmsData.setFinalized(tempWmsData.getFinalized() + data.getFinalized());

                HashMap<String, Object> tempData = tempWmsData.getData();
                tempWmsData.getUniqueCodeInfoList().addAll(data.getUniqueCodeInfoList());

                // Every data key holding a quantity is rewritten with the sum. The check is
                // case-sensitive, so a key such as "x.dualQty" does not contain "qty" and only
                // gets the dual sum. Example: stored qty 2.0 plus new qty 3.0 writes 5.0 under
                // every key containing "qty".
                for (String key : tempData.keySet()) {
                    if (key.contains("dualQty")) {
                        tempData.put(key, tempWmsData.getDualQty() + data.getDualQty());
                    } else if (key.contains("qty")) {
                        tempData.put(key, tempWmsData.getQty() + data.getQty());
                    }
                }
                LinkedHashMap<String, String> displayData = tempWmsData.getDisplayData();
                // Display values get the same sums as plain text, e.g. "5.0", without the grouping
                // and scale that buildDisplayData applies.
                for (String key : displayData.keySet()) {
                    if (key.contains("dualQty")) {
                        displayData.put(key, String.valueOf(tempWmsData.getDualQty() + data.getDualQty()));
                    } else if (key.contains("qty")) {
                        displayData.put(key, String.valueOf(tempWmsData.getQty() + data.getQty()));
                    }
                }

                // The row's own quantity fields are updated only after both loops, because the
                // loops read them to compute the sums; setting them earlier would add the new
                // quantity twice.
                tempWmsData.setDualQty(tempWmsData.getDualQty() + data.getDualQty());
                tempWmsData.setQty(tempWmsData.getQty() + data.getQty());

                tempWmsData.setData(tempData);
                tempWmsData.setDisplayData(displayData);
            } else {
                // No match: the scan stays a row of its own at the front of the list.
                tempWmsDataList.add(0, data);
            }
        }
    }

    /**
     * Merges each non-null row in list order; a null or empty list does nothing. Rows that do not
     * merge are each put at the front, so they end up in reverse order: incoming [a, b] gives [b,
     * a, ...].
     */
    public static void mergeDataListIntoGroup(@NonNull WmsGroup group, @Nullable List<WmsData> data) {
        if (CollectionUtils.isEmpty(data)) return;
        for (WmsData wmsData : data) {
            if (wmsData != null) {
                mergeDataIntoGroup(group, wmsData);
            }
        }
    }

    /**
     * Returns -1 for a null group and 0 otherwise. The incoming group is merged into the first
     * group with the same formatId whose status is neither TICK nor DRAFT. Only its rows are
     * carried over and its own header fields are dropped. Without such a group, the incoming group
     * itself is added at the front.
     */
    public static int addOrMergeGroup(@NonNull List<WmsGroup> groups, @Nullable WmsGroup group) {
        if (group == null) return -1;
        WmsGroup targetGroup = null;
        for (WmsGroup wmsGroup : groups) {
            if (wmsGroup.getFormatId() == group.getFormatId()) {
                if ((wmsGroup.getStatus() != WmsGroup.Status.TICK) && (wmsGroup.getStatus() != WmsGroup.Status.DRAFT)) {
                    targetGroup = wmsGroup;
                    break;
                }
            }
        }
        if (targetGroup != null) {
            mergeDataListIntoGroup(targetGroup, group.getWmsData());
            // Removing and re-adding moves the merged group to the front; this runs after the loop
            // has ended, so the list is not changed while it is being iterated.
            groups.remove(targetGroup);
            groups.add(0, targetGroup);
        } else {
            groups.add(0, group);
        }
        return 0;
    }

    /**
     * The group that takes a scan of this format: the first group of the format that is neither
     * TICK nor DRAFT (as addOrMergeGroup picks it), else a new group put at the front.
     */
    public static WmsGroup findWmsGroup(@NonNull List<WmsGroup> groups, @NonNull BarcodeFormat format, @Nullable LookupResult location) {
        // The location is only used when a new group has to be created; an existing open group
        // keeps its own location.
        for (WmsGroup wmsGroup : groups) {
            if (wmsGroup.getFormatId() == format.getId()
                    && wmsGroup.getStatus() != WmsGroup.Status.TICK && wmsGroup.getStatus() != WmsGroup.Status.DRAFT) {
                return wmsGroup;
            }
        }
        // The new group is inserted into the list before returning, so the next scan of this
        // format finds and reuses it.
        WmsGroup group = createGroupFromFormat(format, location);
        groups.add(0, group);
        return group;
    }

    /**
     * Rewrites the code's data keys and returns the same object. A dotted key keeps only its
     * second part, so "pro.code" becomes "code" and "a.b.c" becomes "b"; other keys, null
     * included, stay as they are. If two keys strip to the same name only one value survives, and
     * which one depends on HashMap iteration order.
     */
    public static WmsBarCode stripDataPrefixes(WmsBarCode code) {
        HashMap<String, Object> stripped = new HashMap<>();
        Map<String, Object> original = code.getData();

        for (String key : original.keySet()) {
            if (key != null && key.contains(".")) {
                String[] parts = key.split("\\.");
                stripped.put(parts[1], original.get(key));
            } else {
                stripped.put(key, original.get(key));
            }
        }

        code.setData(stripped);
        return code;
    }

    public static WmsBarCode parseBarCode(String input) {
        WmsBarCode wmsBarCode = new WmsBarCode();
        // Never returns null. Empty input, input without "formatId" anywhere in its text, input
        // without a data object and malformed JSON all give an empty WmsBarCode. Only
        // JSONException is caught.
        if (TextUtils.isEmpty(input)) return wmsBarCode;
        if (!input.contains("formatId")) return wmsBarCode;
        try {
            wmsBarCode = JSON.parseObject(input, WmsBarCode.class);
            if (wmsBarCode.getData() == null) return new WmsBarCode();
            // Prefixes are stripped here because createDataFromBarCode looks values up by the part
            // of each field name after the dot.
            wmsBarCode = stripDataPrefixes(wmsBarCode);
            // removeQuantityFields parses the raw text a second time to build the barcode string;
            // a parse error there is caught by the same handler.
            removeQuantityFields(input, wmsBarCode);
            // The format attached is whatever setCurrentFormat last set, not one looked up from
            // the code's formatId.
            wmsBarCode.setFormat(currentFormat);
        } catch (JSONException e) {
            wmsBarCode = new WmsBarCode();
        }
        return wmsBarCode;
    }

    /**
     * Same steps and empty-result rules as parseBarCode, except that currentFormat is not
     * assigned, so the format property is left as the JSON parse set it.
     */
    public static WmsBarCode parseBarCodeKeepFormat(String input) {
        WmsBarCode wmsBarCode = new WmsBarCode();
        if (TextUtils.isEmpty(input)) return wmsBarCode;
        if (!input.contains("formatId")) return wmsBarCode;
        try {
            wmsBarCode = JSON.parseObject(input, WmsBarCode.class);
            if (wmsBarCode.getData() == null) return new WmsBarCode();
            wmsBarCode = stripDataPrefixes(wmsBarCode);
            removeQuantityFields(input, wmsBarCode);
        } catch (JSONException e) {
            wmsBarCode = new WmsBarCode();
        }
        return wmsBarCode;
    }

    /**
     * Creates an empty row for a format, with scanned set to 1, empty data and display maps, and
     * the source type only when it is non-empty. Only the first input field whose target field
     * contains "dualQty" names the dual quantity field. Barcode and finalized are not set here,
     * unlike in createDataFromBarCode.
     */
    public static WmsData createDataFromFormat(@NonNull BarcodeFormat fmt) {
        String sourceType = fmt.getSourceType();

        WmsData wmsData = new WmsData();

        List<FormatField> includedFields = fmt.getInputFields();
        for (FormatField formatField : includedFields) {
            if (formatField.getTarField().contains("dualQty")) {
                wmsData.setDualQtyFieldName(formatField.getPattern().getFieldName());
                break;
            }
        }

        if (sourceType != null && !sourceType.isEmpty()) {
            wmsData.setSourceType(sourceType);
        }
        wmsData.setData(new HashMap<>());
        wmsData.setDisplayData(new LinkedHashMap<>());
        wmsData.setScanned(1);
        return wmsData;
    }

    /**
     * Builds one row from a parsed code and a format prepared by resolveFormatFields. Display data
     * comes first, from the untouched code data. Then product and unit codes, the quantity,
     * included fields and input fields are read, and included and input values are removed from
     * the code's data map once used. Empty values are dropped, loose qty, dualQty and dualUnitId
     * values are added if no key carries them, and whatever is left is copied as is. The code's
     * data map is changed by this call.
     */
    public static WmsData createDataFromBarCode(@NonNull BarcodeFormat fmt, @NonNull WmsBarCode wbc) {
        FormatField proField = fmt.getProField();
        FormatField qtyField = fmt.getQtyField();
        FormatField unitField = fmt.getUnitField();

        WmsData wmsData = new WmsData();
        HashMap<String, Object> data = new HashMap<>();
        Map<String, Object> wbcData = wbc.getData();

        // Display data is built before any values are removed from the code's map, so it sees
        // every value the barcode carried.
        wmsData.setDisplayData(buildDisplayData(fmt.getDisplayFields(), wbcData));

        // region proId
        if (proField != null) {
            // Field names are the resolved target names. The barcode field may carry a prefix,
            // e.g. "pro.proId", and is looked up by its second part because parseBarCode already
            // stripped prefixes from the code's data. The value must be a String. It is not
            // removed from the code's map, so it is copied again under its bare name at the end
            // unless a later field consumes it.
            wmsData.setProIdFieldName(proField.getField());
            if (proField.getBarcodeField().contains(".")) {
                if (wbcData.containsKey(proField.getBarcodeField().split("\\.")[1])) {
                    wmsData.setProCode((String) wbcData.get(proField.getBarcodeField().split("\\.")[1]));
                    data.put(proField.getField(), wmsData.getProCode());
                }
            } else {
                if (wbcData.containsKey(proField.getBarcodeField())) {
                    wmsData.setProCode((String) wbcData.get(proField.getBarcodeField()));
                    data.put(proField.getField(), wmsData.getProCode());
                }
            }

        }
        // endregion

        // region unitId
        if (unitField != null) {
            // Same lookup rules as the product code above.
            wmsData.setUnitIdFieldName(unitField.getField());
            if (unitField.getBarcodeField().contains(".")) {
                if (wbcData.containsKey(unitField.getBarcodeField().split("\\.")[1])) {
                    wmsData.setUnitCode((String) wbcData.get(unitField.getBarcodeField().split("\\.")[1]));
                    data.put(unitField.getField(), wmsData.getUnitCode());
                }
            } else {
                if (wbcData.containsKey(unitField.getBarcodeField())) {
                    wmsData.setUnitCode((String) wbcData.get(unitField.getBarcodeField()));
                    data.put(unitField.getField(), wmsData.getUnitCode());
                }
            }
        }
        // endregion
        List<FormatField> includedFields = fmt.getInputFields();
        // Same dual quantity field name rule as createDataFromFormat.
        for (FormatField formatField : includedFields) {
            if (formatField.getTarField().contains("dualQty")) {
                wmsData.setDualQtyFieldName(formatField.getPattern().getFieldName());
                break;
            }
        }
        // region qty
        if (qtyField != null) {
            // The quantity goes through its text, so 12 or "12" both parse to 12.0. A missing key
            // leaves the row's default quantity, and non-numeric text throws
            // NumberFormatException. The quantity is stored only on the row here, not in the data
            // map.
            wmsData.setQtyFieldName(qtyField.getField());
            if (qtyField.getBarcodeField().contains(".")) {
                if (wbcData.containsKey(qtyField.getBarcodeField().split("\\.")[1])) {
                    wmsData.setQty(Double.parseDouble(String.valueOf(wbcData.get(qtyField.getBarcodeField().split("\\.")[1]))));
                }
            } else {
                if (wbcData.containsKey(qtyField.getBarcodeField())) {
                    wmsData.setQty(Double.parseDouble(String.valueOf(wbcData.get(qtyField.getBarcodeField()))));
                }
            }
        }
        // endregion

        // region other included
        for (FormatField field : fmt.getIncludedFields()) {
            if (!TextUtils.isEmpty(field.getTarField())) {
                String fieldDef = field.getPattern().getFieldName();
                if (fieldDef.contains(".")) {
                    String[] tempFields = fieldDef.split("\\.");
                    if (tempFields[1] != null && !tempFields[1].isEmpty() && wbcData.containsKey(tempFields[1])) {
                        data.put(fieldDef, wbcData.get(tempFields[1]));
                        wbcData.remove(tempFields[1]);
                    } else if (field.getSrcField() != null) {
                        if (field.getSrcField().contains(".")) {
                            String[] tempSrcFields = field.getSrcField().split("\\.");
                            if (tempSrcFields[1] != null && !tempSrcFields[1].isEmpty() && wbcData.containsKey(tempSrcFields[1])) {
                                data.put(fieldDef, wbcData.get(tempSrcFields[1]));
                                wbcData.remove(tempSrcFields[1]);
                            }
                        } else if (field.getSrcField() != null && !field.getSrcField().isEmpty() && wbcData.containsKey(field.getSrcField())) {
                            data.put(fieldDef, wbcData.get(field.getSrcField()));
                            wbcData.remove(field.getSrcField());
                        }
                    }
                    // A field named "<prefix>.dualQty" also sets the row's dual quantity from the
                    // stored value, e.g. "4" gives 4.0.
                    if (tempFields[1] != null && !tempFields[1].isEmpty() && tempFields[1].equals("dualQty") && data.containsKey(fieldDef)) {
                        wmsData.setDualQty(Double.parseDouble(String.valueOf(data.get(fieldDef))));
                    }
                } else {
                    // An undotted name is read only under itself; there is no source field
                    // fallback here.
                    if (wbcData.containsKey(fieldDef)) {
                        data.put(fieldDef, wbcData.get(fieldDef));
                        wbcData.remove(fieldDef);
                    }
                }
            }
        }
        // endregion

        // region other input
        for (FormatField field : fmt.getInputFields()) {
            // Input fields follow the same rules as included fields. A value already taken by an
            // included field is gone from the code's map, so for the same key included fields win.
            if (!TextUtils.isEmpty(field.getTarField())) {
                String fieldDef = field.getPattern().getFieldName();
                if (fieldDef.contains(".")) {
                    String[] tempFields = fieldDef.split("\\.");
                    if (tempFields[1] != null && !tempFields[1].isEmpty() && wbcData.containsKey(tempFields[1])) {
                        data.put(fieldDef, wbcData.get(tempFields[1]));
                        wbcData.remove(tempFields[1]);
                    } else if (field.getSrcField() != null) {
                        if (field.getSrcField().contains(".")) {
                            String[] tempSrcFields = field.getSrcField().split("\\.");
                            if (tempSrcFields[1] != null && !tempSrcFields[1].isEmpty() && wbcData.containsKey(tempSrcFields[1])) {
                                data.put(fieldDef, wbcData.get(tempSrcFields[1]));
                                wbcData.remove(tempSrcFields[1]);
                            }
                        } else if (field.getSrcField() != null && !field.getSrcField().isEmpty() && wbcData.containsKey(field.getSrcField())) {
                            data.put(fieldDef, wbcData.get(field.getSrcField()));
                            wbcData.remove(field.getSrcField());
                        }
                    }
                    if (tempFields[1] != null && !tempFields[1].isEmpty() && tempFields[1].equals("dualQty") && data.containsKey(fieldDef)) {
                        wmsData.setDualQty(Double.parseDouble(String.valueOf(data.get(fieldDef))));
                    }
                } else {
                    if (wbcData.containsKey(fieldDef)) {
                        data.put(fieldDef, wbcData.get(fieldDef));
                        wbcData.remove(fieldDef);
                    }
                }
                // When the code's barcode text has no "formatId", an input field whose barcode
                // field mentions lotNoId takes the code's lotNoId value. The lotno text, if any,
                // goes into both description maps under the field name. The barcode text must be
                // non-null here.
                String temp = field.getBarcodeField();
                boolean formatId = wbc.getBarcode().contains("formatId");
                if (!formatId) {
                    if (temp.contains("lotNoId")) {
                        if (wbcData.containsKey("lotNoId")) {
                            data.put(fieldDef, wbcData.get("lotNoId"));
                            wbcData.remove("lotNoId");
                            if (wbcData.containsKey("lotno")) {
                                wmsData.getDescData().put(fieldDef, String.valueOf(wbcData.get("lotno")));
                                wmsData.getdDescData().put(fieldDef, String.valueOf(wbcData.get("lotno")));
                            }
                        }
                    }
                }
            }
        }
        // endregion

        Iterator<String> iter = data.keySet().iterator();
        // Entries whose value reads as empty text are removed; a null value reads "null" and is
        // kept.
        while (iter.hasNext()) {
            String key = iter.next();
            if (String.valueOf(data.get(key)).isEmpty()) {
                iter.remove();
            }
        }

        Map<String, Object> tempMap = new HashMap<>();
        boolean containsDualQty = false;
        boolean containsDualUnitId = false;
        boolean containsQty = false;
        // These flags test by substring and are case-sensitive: "x.dualQty" sets containsDualQty
        // but not containsQty.
        for (String str : data.keySet()) {
            if (str.contains("dualQty")) {
                containsDualQty = true;
            }
            if (str.contains("dualUnitId")) {
                containsDualUnitId = true;
            }
            if (str.contains("qty")) {
                containsQty = true;
            }
        }
        // Bare dualQty, dualUnitId and qty values still left in the code's map are added only when
        // no data key already carries them. dualQty and qty also set the row's numbers, replacing
        // the quantity read above.
        if (!containsDualQty && wbcData.containsKey("dualQty")) {
            tempMap.put("dualQty", wbcData.get("dualQty"));
            wmsData.setDualQty(Double.parseDouble(String.valueOf(wbcData.get("dualQty"))));
            wbcData.remove("dualQty");
        }
        if (!containsDualUnitId && wbcData.containsKey("dualUnitId")) {
            tempMap.put("dualUnitId", wbcData.get("dualUnitId"));
            wbcData.remove("dualUnitId");
        }
        if (!containsQty && wbcData.containsKey("qty")) {
            tempMap.put("qty", wbcData.get("qty"));
            wmsData.setQty(Double.parseDouble(String.valueOf(wbcData.get("qty"))));
            wbcData.remove("qty");
        }
        if (!tempMap.isEmpty()) {
            data.putAll(tempMap);
        }
        // Whatever is left, such as unconsumed product or unit keys, is copied under its bare name
        // and overwrites any data key of the same name.
        if (!wbcData.isEmpty()) {
            data.putAll(wbcData);
        }

        // One info per scan; mergeDataIntoGroup appends these lists and buildUploadPayload turns
        // them into unique code strings. The QR flag is inverted: 0 when the code is a QR code and
        // 1 otherwise, and buildUploadPayload reads 0 as the QR case.
        UniqueCodeInfo uniqueCodeInfo = new UniqueCodeInfo();
        uniqueCodeInfo.setUniqueCode(wbc.getUniqueCode());
        uniqueCodeInfo.setQty(wmsData.getQty());
        uniqueCodeInfo.setIsQrCode(wbc.isQrCode() ? 0 : 1);
        uniqueCodeInfo.setDualQty(wmsData.getDualQty());

        List<UniqueCodeInfo> uniqueCodeInfoList = wmsData.getUniqueCodeInfoList();
        uniqueCodeInfoList.add(uniqueCodeInfo);

        data.put("sourceType", fmt.getSourceType());

        wmsData.setSourceType(fmt.getSourceType());
        wmsData.setScanned(1);
        // Both counts start at 1, so merged rows count their scans by summing.
        wmsData.setFinalized(1);
        wmsData.setData(data);
        // Quantity per dual unit, with 0 when there is no dual quantity: qty 12 and dualQty 4 give
        // 3.0.
        if (wmsData.getDualQty() == 0) {
            wmsData.setProportion(0);
        } else {
            wmsData.setProportion(wmsData.getQty() / wmsData.getDualQty());
        }

        // The row barcode is the unique code, which mergeDataIntoGroup compares when barcode
        // matching is on; proBarCode keeps the quantity-stripped JSON text from
        // removeQuantityFields.
        wmsData.setBarcode(wbc.getUniqueCode());
        wmsData.setIsQrCode(wbc.isQrCode() ? 0 : 1);
        wmsData.setIsSameFormatId(wbc.getFormatId() == fmt.getId() ? 0 : 1);//1:此条码为其他类型
        wmsData.setProBarCode(wbc.getBarcode());

        return wmsData;
    }

    /**
     * 按 {@link BarcodeFormat} 及位置信息新建一个 {@link WmsGroup}
     */
    public static WmsGroup createGroupFromFormat(@NonNull BarcodeFormat fmt, @Nullable LookupResult location) {
        // The group starts with status NIL, which findWmsGroup and addOrMergeGroup treat as open
        // for more scans.
        WmsGroup wmsGroup = new WmsGroup();

        wmsGroup.setBeId(fmt.getBeId());
        wmsGroup.setFormatId(fmt.getId());
        wmsGroup.setFormatCode(fmt.getCode());
        wmsGroup.setFormatDesc(fmt.getDesc());
        wmsGroup.settDate(DateUtils2.formatNow("yyyy-MM-dd"));

        wmsGroup.setUpdateTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
        // Any action other than exactly "saveRecord", null included, makes the group a draft.
        wmsGroup.setDraft(!"saveRecord".equals(fmt.getAction()));
        // Without a location the location fields are left unset.
        if (location != null) {
            wmsGroup.setLocId(location.getStId());
            wmsGroup.setLocCode(location.getStCode());
            wmsGroup.setLocDesc(location.getStDesc());
        }
        wmsGroup.setGroupScanned(fmt.isGroupScanned());
        wmsGroup.setStatus(WmsGroup.Status.NIL);

        // Input fields flagged for auto copy are stored on the group by name.
        wmsGroup.setAutoCopyFields(getAutoCopyFieldNames(fmt));
        wmsGroup.setUserId(QtyMath.getUserId());
        wmsGroup.setUserName(QtyMath.getCompanyCode());

        String tar_module = fmt.getTarModule();
        wmsGroup.setTarModule(tar_module);
        wmsGroup.setTarModuleMess(fmt.getTarModuleMess());

        return wmsGroup;
    }

    /**
     * Returns the pattern field names of input fields flagged auto copy, in input order. The list
     * is empty when there are no input fields or none is flagged.
     */
    public static ArrayList<String> getAutoCopyFieldNames(BarcodeFormat fmt) {
        ArrayList<String> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(fmt.getInputFields())) {
            for (FormatField field : fmt.getInputFields()) {
                if (field.isAutoCopy()) {
                    list.add(field.getPattern().getFieldName());
                }
            }
        }
        return list;
    }

    public static BarcodeFormat getCurrentFormat() {
        return currentFormat;
    }

    /**
     * Builds the shown values for a row in display field order, keyed by each field's full pattern
     * name. A value is looked up by the part after the dot, or else by the source field; fields
     * with neither are skipped. Item type 5 turns Boolean values into a check or cross, and 6
     * shows the matching option label. Types 8 and 9 format Double, Float and Integer values with
     * grouping at the pattern scale. Any other type or value class shows as plain text. Empty text
     * is skipped, while null shows as "null".
     */
    public static LinkedHashMap<String, String> buildDisplayData(List<FormatField> displayFields, Map<String, Object> data) {
        LinkedHashMap<String, String> displayData = new LinkedHashMap<>();
        if (!CollectionUtils.isEmpty(displayFields) && data != null) {
            for (FormatField field : displayFields) {
                String fieldDef = field.getPattern().getFieldName();
                if (fieldDef.contains(".")) {
                    fieldDef = fieldDef.split("\\.")[1];
                }

                if (!data.containsKey(fieldDef)) {
                    String srcField = field.getSrcField();
                    if (srcField == null) continue;
                    if (srcField.contains(".")) {
                        String[] tempSrcFields = srcField.split("\\.");
                        if (tempSrcFields[1] != null && !tempSrcFields[1].isEmpty() && data.containsKey(tempSrcFields[1])) {
                            fieldDef = tempSrcFields[1];
                        } else {
                            continue;
                        }
                    } else {
                        if (field.getSrcField() != null && !field.getSrcField().isEmpty() && data.containsKey(field.getSrcField())) {
                            fieldDef = field.getSrcField();
                        } else {
                            continue;
                        }
                    }
                }

                AppSettingFooter pattern = field.getPattern();
                Object value = data.get(fieldDef);
                String displayValue = String.valueOf(value);
                // If reading the item type throws, MAX_VALUE falls to the default branch and the
                // value shows as plain text.
                int itemType = Integer.MAX_VALUE;
                try {
                    itemType = pattern.getItemType();
                } catch (Exception ignored) {
                }

                switch (itemType) {
                    case 5:// bool
                        if (value instanceof Boolean) {
                            boolean fieldValue = (Boolean) value;
                            if (!fieldValue) {
                                displayValue = "✗";
                            } else {
                                displayValue = "✓";
                            }
                        }
                        break;
                    case 6:// select
                        displayValue = String.valueOf(value);
                        List<AppSettingFooter.Option> options = pattern.getOptions();
                        if (!CollectionUtils.isEmpty(options)) {
                            for (AppSettingFooter.Option option : options) {
                                // Option values are compared with the value's text, and with no
                                // match the raw text stays: options [A → Active] turn "A" into
                                // "Active", while "B" stays "B".
                                if (option.getValue().equals(displayValue)) {
                                    displayValue = option.getLabel();
                                    break;
                                }
                            }
                        }
                        break;
                    case 8:
                    case 9:
                        if (value instanceof Double) {
                            double doubleValue = (double) value;
                            displayValue = FormatUtils.formatDecimalGrouping(doubleValue, pattern.getScale(), true);
                        } else if (value instanceof Float) {
                            float floatValue = (Float) value;
                            displayValue = FormatUtils.formatFloatGrouping(floatValue, pattern.getScale(), true);
                        } else if (value instanceof Integer) {
                            int intValue = (Integer) value;
                            displayValue = FormatUtils.formatIntGrouping(intValue, pattern.getScale(), true);
                        }
                        break;
                    default:
                        displayValue = String.valueOf(value);
                        break;
                }
                if (!TextUtils.isEmpty(displayValue)) {
                    displayData.put(field.getPattern().getFieldName(), displayValue);
                }
            }
        }
        return displayData;
    }

    /**
     * Maps each display field's pattern name to its label in list order; a null list gives an
     * empty map. A repeated name keeps its first position but the last label.
     */
    public static Map<String, String> getFieldLabels(List<FormatField> displayFields) {
        Map<String, String> map = new LinkedHashMap<>();
        if (displayFields != null) {
            for (FormatField displayField : displayFields) {
                AppSettingFooter pattern = displayField.getPattern();
                map.put(pattern.getFieldName(), pattern.getFieldLabel());
            }
        }
        return map;
    }

    /**
     * Applies the same type formatting as buildDisplayData but looks fields up only by their exact
     * name, with no prefix stripping or source field fallback. It also formats BigDecimal values
     * through doubleValue. The result is a HashMap, so it has no set order, and the item type is
     * read without a guard.
     */
    public static Map<String, String> formatDisplayValues(List<AppSettingFooter> appSettingFooters, Map<String, Object> originValueMap) {
        Map<String, String> displayValueMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(appSettingFooters) && originValueMap != null) {
            for (AppSettingFooter appSettingFooter : appSettingFooters) {
                String fieldName = appSettingFooter.getFieldName();
                if (originValueMap.containsKey(fieldName)) {
                    Object fieldValue = originValueMap.get(fieldName);
                    String displayValue = String.valueOf(fieldValue);
                    switch (appSettingFooter.getItemType()) {
                        case 5:// bool
                            if (fieldValue instanceof Boolean) {
                                boolean value = (Boolean) fieldValue;
                                if (!value) {
                                    displayValue = "✗";
                                } else {
                                    displayValue = "✓";
                                }
                            }
                            break;
                        case 6:// select
                            displayValue = String.valueOf(fieldValue);
                            List<AppSettingFooter.Option> options = appSettingFooter.getOptions();
                            if (!CollectionUtils.isEmpty(options)) {
                                for (AppSettingFooter.Option option : options) {
                                    if (option.getValue().equals(displayValue)) {
                                        displayValue = option.getLabel();
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                        case 9:
                            if (fieldValue instanceof BigDecimal) {
                                BigDecimal bigD = (BigDecimal) fieldValue;
                                displayValue = FormatUtils.formatDecimalGrouping(bigD.doubleValue(), appSettingFooter.getScale(), true);
                            } else if (fieldValue instanceof Double) {
                                double doubleValue = (Double) fieldValue;
                                displayValue = FormatUtils.formatDecimalGrouping(doubleValue, appSettingFooter.getScale(), true);
                            } else if (fieldValue instanceof Float) {
                                float floatValue = (Float) fieldValue;
                                displayValue = FormatUtils.formatFloatGrouping(floatValue, appSettingFooter.getScale(), true);
                            } else if (fieldValue instanceof Integer) {
                                int intValue = (Integer) fieldValue;
                                displayValue = FormatUtils.formatIntGrouping(intValue, appSettingFooter.getScale(), true);
                            }
                            break;
                        default:
                            displayValue = String.valueOf(fieldValue);
                            break;
                    }
                    if (!TextUtils.isEmpty(displayValue)) {
                        displayValueMap.put(fieldName, displayValue);
                    }
                }
            }
        }
        return displayValueMap;
    }

    /**
     * Builds one map per group for upload, holding the header fields, the draft flag from the
     * argument, the save user (the given user's id, else the current user's), and a list of row
     * maps copied from each row's data. Every row gets __id equal to its index, both on the row
     * object and in its map. splitUploadResults matches server results back to rows by this id, so
     * the same row objects must be passed there. basicKey is the row count.
     */
    public static List<Map<String, Object>> buildUploadPayload(List<WmsGroup> wmsGroups, LookupResult saveUser, boolean saveToDraft, boolean isNotSeaLect, boolean isNeedSCLLNOInfos) {
        List<Map<String, Object>> objectList = new ArrayList<>();
        if (wmsGroups != null) {
            for (WmsGroup wmsGroup : wmsGroups) {
                Map<String, Object> objectMap = new HashMap<>();
                objectMap.put("formatId", wmsGroup.getFormatId());
                objectMap.put("locId", wmsGroup.getLocId());
                objectMap.put("tDate", wmsGroup.gettDate());
                objectMap.put("draft", saveToDraft);
                objectMap.put("saveUserId", saveUser != null ? saveUser.getStId() : QtyMath.getUserId());
                List<Map<String, Object>> objectList2 = new ArrayList<>();
                int i = 0;
                for (WmsData wmsData : wmsGroup.getWmsData()) {
                    wmsData.set__id(i);
                    Map<String, Object> objectMap2 = new HashMap<>(wmsData.getData());
                    objectMap2.put("__id", i);
                    // scannedCount is the finalized count, which grows by one per merged scan.
                    objectMap2.put("scannedCount", wmsData.getFinalized());
                    // Unique codes are sent in one of three ways, checked in this order:
                    // isNeedSCLLNOInfos, then !isNotSeaLect, then the rest.
                    if (isNeedSCLLNOInfos) {
                        StringBuilder stringBuilder = new StringBuilder();
                        // Each info becomes "kind,code,qty,dualQty" after a "4," lead. Kind is 0
                        // for a QR info, 2 with the text "empty" when the row barcode is a single
                        // space, and 1 otherwise. Two QR infos A and B with qty 1.0 and dualQty
                        // 0.0 give "4,0,A,1.0,0.0,0,B,1.0,0.0". With no infos the value is just
                        // "4,".
                        for (UniqueCodeInfo uniqueCodeInfo : wmsData.getUniqueCodeInfoList()) {
                            if (!String.valueOf(stringBuilder).isEmpty()) {
                                stringBuilder.append(",");
                            }
                            if (uniqueCodeInfo.getIsQrCode() == 0) {
                                stringBuilder.append("0");
                                stringBuilder.append(",");
                                stringBuilder.append(uniqueCodeInfo.getUniqueCode());
                                stringBuilder.append(",");
                                stringBuilder.append(uniqueCodeInfo.getQty());
                                stringBuilder.append(",");
                                stringBuilder.append(uniqueCodeInfo.getDualQty());
                            } else {
                                if (wmsData.getBarcode().equals(" ")) {
                                    stringBuilder.append("2");
                                    stringBuilder.append(",");
                                    stringBuilder.append("empty");
                                    stringBuilder.append(",");
                                    stringBuilder.append(uniqueCodeInfo.getQty());
                                    stringBuilder.append(",");
                                    stringBuilder.append(uniqueCodeInfo.getDualQty());
                                } else {
                                    stringBuilder.append("1");
                                    stringBuilder.append(",");
                                    stringBuilder.append(uniqueCodeInfo.getUniqueCode());
                                    stringBuilder.append(",");
                                    stringBuilder.append(uniqueCodeInfo.getQty());
                                    stringBuilder.append(",");
                                    stringBuilder.append(uniqueCodeInfo.getDualQty());
                                }
                            }
                        }
                        objectMap2.put("uniqueCodeInfos", "4," + stringBuilder);
                    } else if (!isNotSeaLect) {
                        // Reads the row's own "uniqueCodeInfo" text and drops every third
                        // comma-separated item, at positions 2, 5, 8 and so on: "A,1,0,B,2,0"
                        // becomes "A,1,B,2". An absent key gives empty text. The result is kept
                        // only for QR rows (flag 0); for other rows the key is removed.
                        String uniqueCodeString = "";
                        for (String fieldName : objectMap2.keySet()) {
                            if (fieldName.equals("uniqueCodeInfo")) {
                                uniqueCodeString = String.valueOf(objectMap2.get("uniqueCodeInfo"));
                                break;
                            }
                        }
                        String[] uniqueCodes = uniqueCodeString.split(",");
                        StringBuilder code = new StringBuilder();
                        for (int j = 0; j < uniqueCodes.length; j++) {
                            if ((j + 1) % 3 != 0) {
                                if (j < uniqueCodes.length - 2) {
                                    code.append(uniqueCodes[j]);
                                    code.append(",");
                                } else {
                                    code.append(uniqueCodes[j]);
                                }
                            }
                        }
                        if(wmsData.getIsQrCode() == 0){
                            objectMap2.put("uniqueCodeInfo", String.valueOf(code));
                        }else{
                            objectMap2.remove("uniqueCodeInfo");
                        }
                    }else{
                        // Sends "3," followed by "code,qty,dualQty" for each info, e.g.
                        // "3,A,1.0,0.0", only for QR rows that have infos; the old
                        // "uniqueCodeInfo" key is removed in every case.
                        StringBuilder stringBuilder2 = new StringBuilder();
                        for (UniqueCodeInfo uniqueCodeInfo : wmsData.getUniqueCodeInfoList()) {
                            if (!String.valueOf(stringBuilder2).isEmpty()) {
                                stringBuilder2.append(",");
                            }
                            stringBuilder2.append(uniqueCodeInfo.getUniqueCode());
                            stringBuilder2.append(",");
                            stringBuilder2.append(uniqueCodeInfo.getQty());
                            stringBuilder2.append(",");
                            stringBuilder2.append(uniqueCodeInfo.getDualQty());
                        }
                        String sclLlnos = String.valueOf(stringBuilder2);
                        if (!sclLlnos.isEmpty()) {
                            if (wmsData.getIsQrCode() == 0) {
                                objectMap2.remove("uniqueCodeInfo");
                                objectMap2.put("uniqueCodeInfos", "3," + sclLlnos);
                            } else {
                                objectMap2.remove("uniqueCodeInfo");
                            }
                        } else {
                            objectMap2.remove("uniqueCodeInfo");
                        }
                    }
                    objectList2.add(objectMap2);
                    i++;
                }
                objectMap.put("basicKey", i);
                // The group's basic fields go into the map as a JSON string.
                objectMap.put("basicFields", JSON.toJSONString(wmsGroup.getBasicFieldsData()));
                objectMap.put("data", objectList2);
                objectList.add(objectMap);
            }
        }
        return objectList;
    }

    /**
     * 去除数量字段 e.g. qty
     */
    public static void removeQuantityFields(String barcodeJsonString, WmsBarCode wbc) {
        // The raw JSON is parsed again, its top-level uniqueCode and every data key holding a
        // quantity are removed, and the rest is written back as the code's barcode text. For
        // example, {"formatId":1,"uniqueCode":"U1","data":{"pro.code":"P","pro.qty":3}} keeps only
        // formatId and data with pro.code. The text must hold a data object; parseBarCode calls
        // this only after the parsed code has data.
        JSONObject jsonObject = JSON.parseObject(barcodeJsonString);
        jsonObject.remove("uniqueCode");
        Map<String, Object> stringObjectMap = jsonObject.getJSONObject("data");
        Iterator<String> iterator = stringObjectMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains("qty")) {
                iterator.remove();
            }

        }
        // A second pass is needed because the check is case-sensitive: "dualQty" does not contain
        // "qty", so dual quantity keys survive the first pass.
        iterator = stringObjectMap.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (key.contains("dualQty")) {
                iterator.remove();
            }

        }
        wbc.setBarcode(jsonObject.toJSONString());
    }

    /**
     * Sorts uploaded rows by the server's answer. Rows are found by the __id that
     * buildUploadPayload set and go into fresh copies of the group: TICK for passed rows, DRAFT
     * for rows saved as draft, FAIL for failed rows, with a message on each row. Only copies that
     * end up with rows are returned. Rows named in no detail appear in no returned group. So do
     * failed rows of a detail without error details.
     */
    public static List<WmsGroup> splitUploadResults(@NonNull Context context,
                                                    @Nullable LookupResult location,
                                                    @NonNull List<WmsGroup> input,
                                                    @NonNull List<WmsUploadResult> results,
                                                    boolean isSaveAllTrue,
                                                    boolean isSaveAllFalse) {
        long userId = QtyMath.getUserId();
        String userName = QtyMath.getCompanyCode();
        List<WmsGroup> copyList = new ArrayList<>(input);
        // Passed and draft copies record the given location's id and code as their user when one
        // is given; the failed copy keeps the current user.
        long userIdNew = location != null ? location.getStId() : userId;
        String userNameNew = location != null ? location.getStCode() : userName;
        List<WmsGroup> doneGroups = new ArrayList<>();
        List<WmsGroup> failedGroups = new ArrayList<>();
        for (WmsUploadResult result : results) {
            WmsGroup target = null;
            for (WmsGroup wmsGroup : copyList) {
                if (wmsGroup.getFormatId() == result.getFormatId()) {
                    // The group is removed from the working copy so a later result of the same
                    // format takes the next group; the loop breaks right after, so iteration does
                    // not go on over the changed list.
                    copyList.remove(wmsGroup);
                    target = wmsGroup;
                    break;
                }
            }
            // Results without a matching group, without rows or without details produce nothing.
            if (target == null || CollectionUtils.isEmpty(target.getWmsData())) continue;
            if (result.getDetails() == null) continue;
            // The module label falls back to the raw module when the message text is empty.
            String tarModuleName = StringUtils.toText(target.getTarModuleMess());
            if (TextUtils.isEmpty(tarModuleName)) {
                tarModuleName = target.getTarModule();
            }
            // Each outcome gets its own copy of the group header with an empty row list. Rows are
            // then added from the target group, so the row objects are shared and their messages
            // are set on them directly.
            WmsGroup passGroup = ParcelableUtil.copy(target, WmsGroup.CREATOR);
            passGroup.setStatus(WmsGroup.Status.TICK);
            passGroup.setWmsData(new ArrayList<>());
            passGroup.setUpdateTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
            passGroup.setUserId(userIdNew);
            passGroup.setUserName(userNameNew);
            passGroup.setBasicFieldsDescData(target.getBasicFieldsDescData());

            WmsGroup draftGroup = ParcelableUtil.copy(target, WmsGroup.CREATOR);
            draftGroup.setStatus(WmsGroup.Status.DRAFT);
            draftGroup.setWmsData(new ArrayList<>());
            draftGroup.setUpdateTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
            draftGroup.setUserId(userIdNew);
            draftGroup.setUserName(userNameNew);
            draftGroup.setBasicFieldsDescData(target.getBasicFieldsDescData());

            WmsGroup failGroup = ParcelableUtil.copy(target, WmsGroup.CREATOR);
            failGroup.setStatus(WmsGroup.Status.FAIL);
            failGroup.setWmsData(new ArrayList<>());
            failGroup.setUpdateTime(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
            failGroup.setMessage(ResourceHelper.getString(R.string.m18erptrdg_message_upload_fail));
            failGroup.setUserId(userId);
            failGroup.setUserName(userName);
            failGroup.setBasicFieldsDescData(target.getBasicFieldsDescData());

            for (WmsUploadResult.ResultDetail detail : result.getDetails()) {
                // Passed rows get the record or draft number label for the module, followed by the
                // server code.
                if (detail.isPass()) {
                    List<WmsData> destList;
                    String message;
                    if (detail.isDraft()) {
                        destList = draftGroup.getWmsData();
                        String tar_module = draftGroup.getTarModule();
                        message = context.getString(R.string.m18erptrdg_Label_tar_module_draft_no, tarModuleName) + detail.getCode();
                    } else {
                        destList = passGroup.getWmsData();
                        String tar_module = passGroup.getTarModule();
                        String recordNoLabel = context.getString(R.string.m18erptrdg_label_tar_module_record_no, tarModuleName);
                        message = recordNoLabel + detail.getCode();
                    }
                    if (detail.getDataIds() != null) {
                        for (long id : detail.getDataIds()) {
                            for (WmsData wmsData : target.getWmsData()) {
                                if (wmsData.get__id() == id) {
                                    wmsData.setMessage(message);
                                    destList.add(wmsData);
                                }
                            }
                        }
                    }
                } else {
                    List<WmsData> destList = failGroup.getWmsData();

                    // With isSaveAllFalse each failed row gets its own message, built only from
                    // the error lines that point at it; otherwise every row of the detail shares
                    // one message listing all errors.
                    if (isSaveAllFalse) {
                        long[] dataIds = detail.getDataIds();
                        if (!CollectionUtils.isEmpty(detail.getErrorDetails()) && dataIds != null) {
                            for (WmsData wmsData : target.getWmsData()) {
                                for (long dataId : dataIds) {
                                    if (wmsData.get__id() == dataId) {
                                        // The message is cleared first, so the appends of the
                                        // current message below add nothing and the newline only
                                        // separates lines already in the builder.
                                        wmsData.setMessage("");
                                        StringBuilder rowMessage = new StringBuilder();
                                        for (WmsUploadResult.ErrorDetail errorDetail : detail.getErrorDetails()) {
                                            if (!errorDetail.getLocators().isEmpty()) {
                                                for (WmsUploadResult.Locators tempLocators : errorDetail.getLocators()) {
                                                    // Locator rows count from 1 while __id counts from
                                                    // 0, so row 3 points at __id 2; row 0 points at
                                                    // every row. Only the first matching locator of an
                                                    // error adds a line, and an error whose locators
                                                    // match nothing adds none. Two matching errors E1
                                                    // and E2 give "· E1\n· E2".
                                                    if (tempLocators.getRow() - 1 == wmsData.get__id() || tempLocators.getRow() == 0) {
                                                        if(wmsData.getMessage() != null) {
                                                            rowMessage.append(wmsData.getMessage());
                                                        }else{
                                                            rowMessage.append("");
                                                        }
                                                        if (rowMessage.length() > 0) {
                                                            rowMessage.append("\n");
                                                        }
                                                        rowMessage.append("· ");
                                                        // A line shows the error description plus ": " and
                                                        // the locator text when present, or the info
                                                        // description when there is no error description.
                                                        if (!TextUtils.isEmpty(errorDetail.getErrorDesc())) {
                                                            rowMessage.append(errorDetail.getErrorDesc());
                                                            if (!TextUtils.isEmpty(errorDetail.getLockatorMess())) {
                                                                rowMessage.append(": ");
                                                                rowMessage.append(errorDetail.getLockatorMess());
                                                            }
                                                            break;
                                                        } else {
                                                            rowMessage.append(errorDetail.getInfo_desc());
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else {
                                                // An error without locators applies to every row of
                                                // the detail.
                                                if(wmsData.getMessage() != null) {
                                                    rowMessage.append(wmsData.getMessage());
                                                }else{
                                                    rowMessage.append("");
                                                }
                                                if (rowMessage.length() > 0) {
                                                    rowMessage.append("\n");
                                                }
                                                rowMessage.append("· ");
                                                if (!TextUtils.isEmpty(errorDetail.getErrorDesc())) {
                                                    rowMessage.append(errorDetail.getErrorDesc());
                                                    if (!TextUtils.isEmpty(errorDetail.getLockatorMess())) {
                                                        rowMessage.append(": ");
                                                        rowMessage.append(errorDetail.getLockatorMess());
                                                    }
                                                } else {
                                                    rowMessage.append(errorDetail.getInfo_desc());
                                                }
                                            }

                                        }
                                        wmsData.setMessage(String.valueOf(rowMessage));
                                        destList.add(wmsData);
                                    }
                                }
                            }
                        }
                    } else {
                        // All error lines of the detail are joined with newlines into one message
                        // for all its rows.
                        if (!CollectionUtils.isEmpty(detail.getErrorDetails())) {
                            StringBuilder detailMessage = new StringBuilder();
                            for (WmsUploadResult.ErrorDetail errorDetail : detail.getErrorDetails()) {
                                if (detailMessage.length() > 0) {
                                    detailMessage.append("\n");
                                }
                                detailMessage.append("· ");
                                if (!TextUtils.isEmpty(errorDetail.getErrorDesc())) {
                                    detailMessage.append(errorDetail.getErrorDesc());
                                    if (!TextUtils.isEmpty(errorDetail.getLockatorMess())) {
                                        detailMessage.append(": ");
                                        detailMessage.append(errorDetail.getLockatorMess());
                                    }
                                } else {
                                    detailMessage.append(errorDetail.getInfo_desc());
                                }
                            }
                            if (detail.getDataIds() != null) {
                                for (long id : detail.getDataIds()) {
                                    for (WmsData wmsData : target.getWmsData()) {
                                        if (wmsData.get__id() == id) {
                                            wmsData.setMessage(detailMessage.toString());
                                            destList.add(wmsData);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Copies left without rows are dropped; for each result the pass copy is added before
            // the draft copy.
            if (!CollectionUtils.isEmpty(passGroup.getWmsData()))
                doneGroups.add(passGroup);
            if (!CollectionUtils.isEmpty(draftGroup.getWmsData()))
                doneGroups.add(draftGroup);
            if (!CollectionUtils.isEmpty(failGroup.getWmsData()))
                failedGroups.add(failGroup);
        }
        // Failed groups come before completed ones in the returned list.
        List<WmsGroup> groups = new ArrayList<>();
        groups.addAll(failedGroups);
        groups.addAll(doneGroups);
        return groups;
    }

    /**
     * Prepares a format's field lists before use. In the included, display and input fields, a
     * field that has a target field gets it as its name and pattern name. Fields whose barcode
     * field, or its part after the dot, is proId, qty or unitId become the format's product,
     * quantity and unit fields. Lists are read in that order and later matches replace earlier
     * ones, so an input field wins. Every field's barcode field must be non-null.
     */
    public static void resolveFormatFields(BarcodeFormat barcodeFormat){
        List<FormatField> tempFormatFieldList;
        List<FormatField> included = barcodeFormat.getIncludedFields();
        if (included != null) {
            for (FormatField field : included) {
                if (!TextUtils.isEmpty(field.getTarField())) {
                    field.setField(field.getTarField());
                    if (field.getPattern() != null) {
                        field.getPattern().setFieldName(field.getTarField());
                    }
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("proId")) {
                        barcodeFormat.setProField(field);
                    }
                } else if (field.getBarcodeField().equals("proId")) {
                    barcodeFormat.setProField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("qty")) {
                        barcodeFormat.setQtyField(field);
                    }
                } else if (field.getBarcodeField().equals("qty")) {
                    barcodeFormat.setQtyField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("unitId")) {
                        barcodeFormat.setUnitField(field);
                    }
                } else if (field.getBarcodeField().equals("unitId")) {
                    barcodeFormat.setUnitField(field);
                }
            }
        }
        tempFormatFieldList = barcodeFormat.getDisplayFields();
        if (tempFormatFieldList != null) {
            // Sorting the format's own list in place fixes the order in which buildDisplayData
            // later shows the fields.
            Collections.sort(tempFormatFieldList, (field1, field2) -> compareByOrder(field1, field2));
            for (FormatField field : tempFormatFieldList) {
                if (!TextUtils.isEmpty(field.getTarField())) {
                    field.setField(field.getTarField());
                    if (field.getPattern() != null) {
                        field.getPattern().setFieldName(field.getTarField());
                    }
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("proId")) {
                        barcodeFormat.setProField(field);
                    }
                } else if (field.getBarcodeField().equals("proId")) {
                    barcodeFormat.setProField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("qty")) {
                        barcodeFormat.setQtyField(field);
                    }
                } else if (field.getBarcodeField().equals("qty")) {
                    barcodeFormat.setQtyField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("unitId")) {
                        barcodeFormat.setUnitField(field);
                    }
                } else if (field.getBarcodeField().equals("unitId")) {
                    barcodeFormat.setUnitField(field);
                }
            }
        }
        tempFormatFieldList = barcodeFormat.getInputFields();
        if (tempFormatFieldList != null) {
            for (FormatField field : tempFormatFieldList) {
                if (!TextUtils.isEmpty(field.getTarField())) {
                    field.setField(field.getTarField());
                    if (field.getPattern() != null) {
                        field.getPattern().setFieldName(field.getTarField());
                    }
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("proId")) {
                        barcodeFormat.setProField(field);
                    }
                } else if (field.getBarcodeField().equals("proId")) {
                    barcodeFormat.setProField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("qty")) {
                        barcodeFormat.setQtyField(field);
                    }
                } else if (field.getBarcodeField().equals("qty")) {
                    barcodeFormat.setQtyField(field);
                }
                if (field.getBarcodeField().contains(".")) {
                    if (field.getBarcodeField().split("\\.")[1].equals("unitId")) {
                        barcodeFormat.setUnitField(field);
                    }
                } else if (field.getBarcodeField().equals("unitId")) {
                    barcodeFormat.setUnitField(field);
                }
                // Only an input field whose barcode field is exactly "pro.barCode" becomes the
                // barcode field.
                if (field.getBarcodeField().equals("pro.barCode")) {
                    barcodeFormat.setBarcodeField(field);
                }
            }
        }

        // The barcode field's pattern is set up as a product lookup; if a product field exists,
        // its lookup type replaces the default "pro".
        FormatField barcodeField = barcodeFormat.getBarcodeField();
        AppSettingFooter pattern1 = null;
        if (barcodeField != null) {
            pattern1 = barcodeFormat.getBarcodeField().getPattern();
        }
        AppSettingFooter pattern2 = null;
        if (barcodeFormat.getProField() != null) {
            pattern2 = barcodeFormat.getProField().getPattern();
        }
        if (pattern1 != null) {
            pattern1.setDisplayAs("lookup");
            pattern1.setLookupType("pro");
            if (pattern2 != null) {
                pattern1.setLookupType(pattern2.getLookupType());
            }
        }
    }

    /**
     * Resolves each format in list order; the list must be non-null.
     */
    public static void resolveAllFormatFields(List<BarcodeFormat> formats){

        for (BarcodeFormat barcodeFormat : formats) {
            resolveFormatFields(barcodeFormat);
        }
    }


    /**
     * Makes the format current and rebuilds the merge rules from its summarized fields: the
     * uniqueCode field turns barcode matching on, and every other field adds its target name. A
     * format whose only summarized field is uniqueCode leaves the name list empty, and
     * mergeDataIntoGroup then merges nothing. The format must be non-null.
     */
    public static void setCurrentFormat(BarcodeFormat format) {
        WmsBarcodeHelper.currentFormat = format;
        barcodeMatchRequired = false;
        summarizedFieldNames.clear();
        if(WmsBarcodeHelper.currentFormat.getSummarizedFields() != null) {
            List<FormatField> summarizedFields = format.getSummarizedFields();
            if (summarizedFields != null && !summarizedFields.isEmpty()) {
                for (FormatField field : summarizedFields) {
                    if (!field.getField().equals("uniqueCode")) {
                        summarizedFieldNames.add(field.getTarField());
                    } else {
                        barcodeMatchRequired = true;
                    }
                }
            }
        }
    }

    /**
     * Sorts by ascending order value: orders 1 and 3 give -2, so 1 comes first.
     */
    public static int compareByOrder(FormatField field1, FormatField field2) {
        return field1.getOrder() - field2.getOrder();
    }

    /**
     * Copies the row of each message's first locator onto the message as "row", changing the array
     * in place, and returns its JSON text. A null array gives null and an empty one its empty JSON
     * text. Items without details, details without msgs and msgs without locators are passed over.
     */
    public static String normalizeUploadErrors(JSONArray array) {
        if (array == null) return null;
        if (array.isEmpty()) return array.toJSONString();

        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (!item.containsKey("details")) continue;
            JSONArray details = item.getJSONArray("details");
            for (int j = 0; j < details.size(); j++) {
                JSONObject detail = details.getJSONObject(j);
                if (!detail.containsKey("msgs")) continue;
                JSONArray msgs = detail.getJSONArray("msgs");
                for (int k = 0; k < msgs.size(); k++) {
                    JSONObject msg = msgs.getJSONObject(k);
                    JSONArray list = msg.getJSONArray("locators");
                    if (list == null || list.isEmpty()) continue;
                    // Only the first locator's row is used; later locators of the same message are
                    // left out.
                    msg.put("row", list.getJSONObject(0).getLong("row"));
                }
            }
        }

        return array.toJSONString();
    }
}
