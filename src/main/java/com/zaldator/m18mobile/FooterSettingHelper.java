/*
 * Keeps a list of footer settings and a flat map of default values in step. A value is first
 * written to an AppSettingFooter through setFooterValueAndDescs, which normalizes it by item type.
 * The normalized value is then mirrored into the map, or removed from the map when it is null.
 * fillDefaultValues seeds each footer with a blank that depends on its type, applyValues lays
 * incoming values over both the map and the matching footers, and removeMatchingEntries clears
 * address and contact entries. Every write made through the *Modify helpers also flags the footer
 * as modified.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FooterSettingHelper {

    /**
     * Substrings matched against map keys in removeMatchingEntries. A key only has to contain one
     * of these names, so "x.shipAd1" matches.
     */
    public static final String[] FIELD_NAMES = {"shipCodeId", "shipAd1", "shipAd2", "shipAd3", "shipAd4",
            "recipient", "country", "province", "city", "zipcode", "gpsLong", "gpsLat", "telCountry", "telArea",
            "tel", "fax", "email"};

    /**
     * Writes with an empty description and marks the footer modified, so later code can see that
     * the footer changed.
     */
    public static void setFooterValueAndModify(@NonNull AppSettingFooter footer, Object value) {
        setFooterValue(footer, value);
        footer.setModified(true);
    }
    /**
     * Like setFooterValueAndModify, but it also passes the code and description, which only item
     * types 5, 7 and 12 use.
     */
    public static void setFooterValueAndDescModify(@NonNull AppSettingFooter footer, Object value, String code, String desc) {
        setFooterValueAndDescs(footer, value, code, desc);
        footer.setModified(true);
    }

    /**
     * Fields listed here are skipped by applyValues when the incoming value is null or prints as
     * an empty string, so the current value is kept.
     */
    public static boolean isRemsoField(String fieldName) {
        switch (fieldName) {
            case "remso.heading":
            case "remso.remarks":
            case "remso.tradeTerm":
            case "remso.dest":
            case "remso.premarks":
            case "remso.smthId":
            case "remso.packing":
            case "remso.payTerm":
            case "remso.shipMark":
                return true;
            default:
                return false;
        }
    }

    /**
     * Removes every map entry whose key contains any name in FIELD_NAMES, and blanks the footer
     * whose name equals that key. The removal goes through the iterator so the map can change
     * during the loop.
     */
    public static void removeMatchingEntries(@NonNull Map<String, Object> valueMap,List<AppSettingFooter> footers) {
        Iterator<Map.Entry<String, Object>> iterator = valueMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            for (String name : FIELD_NAMES) {
                if (entry.getKey().contains(name)) {
                    // The footer lookup uses an exact match on the full key, not the substring
                    // that matched. An entry with no exact footer is still removed from the map.
                    AppSettingFooter footer = findFooterByName(footers, entry.getKey());
                    if (footer != null) {
                        setFooterDescValue(footer, "", "");
                    }
                    iterator.remove();
                    // One matching name is enough; stopping here prevents a second iterator.remove
                    // call on the same entry.
                    break;
                }
            }
        }
    }

    /**
     * Linear scan that returns the first footer whose field name equals the name exactly, or null
     * if none does.
     */
    public static AppSettingFooter findFooterByName(List<AppSettingFooter> footers, String name) {
        for (AppSettingFooter footer : footers) {
            if (footer.getFieldName().equals(name)) {
                return footer;
            }
        }
        return null;
    }


    /**
     * Gives each footer a blank default chosen by item type and stores it in the map. Null or
     * empty lists are ignored.
     */
    public static void fillDefaultValues(List<AppSettingFooter> settingDocument, Map<String, Object> defaultValues) {
        if (settingDocument == null || settingDocument.size() <= 0) {
            return;
        }

        for (AppSettingFooter appSettingFooter : settingDocument) {
            Object valueObj;
            String desc;
            switch (appSettingFooter.getItemType()) {
                case 5:
                    // Type 5 starts as false, with the description "false".
                    valueObj = false;
                    desc = String.valueOf(valueObj);
                    break;
                case 2:
                case 6:
                case 13:
                    // A unit-option field defaults to its first option value and first label;
                    // every other field of these types starts empty.
                    if (appSettingFooter.getFieldName().contains(".stUnitOption")) {
                        List<String> optionValues = appSettingFooter.getOptionValues();
                        List<String> optionLabels = appSettingFooter.getOptionLabels();

                         if(!CollectionUtils.isEmpty(optionValues)){
                            valueObj = optionValues.get(0);
                            desc = optionLabels.get(0);
                        } else {
                             valueObj = "";
                             desc = "";
                         }
                    } else {
                        valueObj = "";
                        desc = "";
                    }
                    break;
                case 8:
                case 9:
                    BigDecimal minValue = appSettingFooter.getMin();
                    BigDecimal maxValue = appSettingFooter.getMax();
                    double value;
                    // The default stays at zero unless the whole range lies on one side of zero.
                    // For example, min 2 gives 2; min null with max -5 gives -5; min -10 with max
                    // -2 gives -10; min -3 with max 5 gives 0.
                    if (minValue != null && minValue.doubleValue() > 0) {
                        value = minValue.doubleValue();
                        valueObj = value;
                    } else {
                        if (maxValue != null && maxValue.doubleValue() < 0) {
                            value = minValue != null ? minValue.doubleValue() : maxValue.doubleValue();
                            valueObj = value;
                        } else {
                            valueObj = 0d;
                        }
                    }
                    // In this branch valueObj is always a Double, so the cast holds. The
                    // description is formatted with the footer's scale.
                    desc = FormatUtils.formatDecimal((Double) valueObj, appSettingFooter.getScale());
                    break;
                default:
                    valueObj = null;
                    desc = "";
                    break;
            }
            // Defaults carry no code, so an empty code is passed.
            updateFieldValueWithDesc(appSettingFooter, defaultValues, appSettingFooter.getFieldName(), valueObj, "", desc);
        }
    }

    /**
     * When the footer matches the field name, the map receives the footer's normalized value
     * rather than the raw one; for example, the string "3" on a type 8 footer is stored as 3.0.
     * Otherwise the raw value goes to the map.
     */
    public static void updateFieldValue(@Nullable AppSettingFooter footer, @NonNull Map<String, Object> defaultValues, String fieldName, Object valueObj) {
        if (footer != null && fieldName.equals(footer.getFieldName())){
            setFooterValueAndModify(footer, valueObj);
            putOrRemoveValue(defaultValues, fieldName, footer.getValue());
        }else{
            putOrRemoveValue(defaultValues, fieldName, valueObj);
        }
    }

    /**
     * Same as updateFieldValue, but it also sets the code and description on the matching footer.
     */
    public static void updateFieldValueWithDesc(@Nullable AppSettingFooter footer, @NonNull Map<String, Object> defaultValues, String fieldName, Object valueObj, String code, String desc) {
        if (footer != null && fieldName.equals(footer.getFieldName())) {
            setFooterValueAndDescModify(footer, valueObj, code, desc);

            putOrRemoveValue(defaultValues, fieldName, footer.getValue());
        } else {
            putOrRemoveValue(defaultValues, fieldName, valueObj);
        }
    }

    public static void setEditable(@NonNull AppSettingFooter footer,boolean value){
        footer.setEdit(value);
        footer.setModified(true);
    }



    /**
     * Works in two passes: first it copies the incoming values into the map, then it pushes them
     * onto the footers and their edit flags. Does nothing when values is null.
     */
    public static void applyValues(List<AppSettingFooter> settingDocument, @NonNull Map<String, Object> defaultValues, Map<String, Object> values) {
        if (values == null) {
            return;
        }

        Iterator<Map.Entry<String, Object>> setTitleIterator = values.entrySet().iterator();
        while (setTitleIterator.hasNext()) {
            Map.Entry<String, Object> kv = setTitleIterator.next();
            String key = kv.getKey();
            // Only keys with exactly two dot-separated parts reach the map. "remso.dest" is
            // copied, while "remso.dest.code" (three parts) is skipped.
            String[] keys = key.split("\\.");
            if (keys.length != 2) continue;
            if (isRemsoField(kv.getKey())) {
                if(kv.getValue() == null || String.valueOf(kv.getValue()).isEmpty()){
                    continue;
                }
            }
            boolean flag = true;
            if (kv.getKey().equals("remso.smthId")){
                // smthId values must be Integer for this cast; a 0 means no selection and is not
                // copied.
                if((Integer) kv.getValue() == 0){
                    flag = false;
                }
            }
            if (!flag) continue;
            putOrRemoveValue(defaultValues, kv.getKey(), kv.getValue());
        }

        // 更新 footer 对应
        if (settingDocument != null && settingDocument.size() > 0) {
            for (AppSettingFooter footer : settingDocument) {
                String fieldName = footer.getFieldName();
                // Footers use taxOrigin where the incoming values use vatOrigin, so the name is
                // translated for the lookup and translated back at the vatOrigin check below.
                if (fieldName.contains("taxOrigin")){
                    fieldName = fieldName.replace("taxOrigin", "vatOrigin");
                }
                if (values.containsKey(fieldName)) {
                    Object valueObj;
                    String code = "";
                    String desc;
                    // Type 7 footers take their code and description from the sibling keys
                    // "<field>.code" and "<field>.desc", falling back to empty strings.
                    if (footer.getItemType() == 7) {
                        valueObj = values.get(fieldName);
                        code = values.get(fieldName + ".code") != null ? String.valueOf(values.get(fieldName + ".code")) : "";
                        desc = values.get(fieldName + ".desc") != null ? String.valueOf(values.get(fieldName + ".desc")) : "";
                    } else {
                        valueObj = values.get(fieldName);
                        desc = valueObj != null ? String.valueOf(valueObj) : "";
                    }

                    if (isRemsoField(fieldName)) {
                        if(valueObj == null || String.valueOf(valueObj).isEmpty()){
                            continue;
                        }
                    }
                    if (fieldName.equals("remso.smthId")){
                        boolean flag = true;
                        if((Integer) valueObj == 0){
                            flag = false;
                        }
                        if (!flag) continue;
                    }

                    if (fieldName.contains("vatOrigin")){
                        // The name is restored to the footer's own form, so that the footer-name
                        // check in updateFieldValueWithDesc succeeds and the map key uses
                        // taxOrigin.
                        fieldName = fieldName.replace("vatOrigin", "taxOrigin");
                    }

                    updateFieldValueWithDesc(footer, defaultValues, fieldName, valueObj, code, desc);
                }
                // The edit flag is always read under the vatOrigin name; "a.taxOrigin" looks up
                // "a.vatOrigin.isEdit". Only Boolean values are applied.
                String editKey = fieldName.replace("taxOrigin", "vatOrigin") + ".isEdit";
                if (values.containsKey(editKey)) {
                    Object o = values.get(editKey);
                    if(o instanceof Boolean){
                        setEditable(footer, (boolean) o);
                    }
                }
            }
        }
    }

    /**
     * A null value is stored with an empty description. Any other value is stored with its string
     * form as the description.
     */
    public static void setFooterValue(@NonNull AppSettingFooter footer, Object value) {
        if (value == null) {
            setFooterDescValue(footer, null, "");
        } else {
            setFooterDescValue(footer, value, String.valueOf(value));
        }
    }

    /**
     * A null description becomes an empty string, and no code is set.
     */
    public static void setFooterDescFromSequence(@NonNull AppSettingFooter footer, @Nullable Object value, CharSequence desc) {
        setFooterValueAndDescs(footer, value, "", desc == null ? "" : desc.toString());
    }

    public static void setFooterDescValue(@NonNull AppSettingFooter footer, @Nullable Object value, String desc) {
        setFooterValueAndDescs(footer, value, "", desc);
    }

    /**
     * Normalizes the value by item type. Types not listed here leave the footer unchanged.
     */
    public static void setFooterValueAndDescs(@NonNull AppSettingFooter footer, @Nullable Object value, String code, String desc) {
        switch (footer.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 17: {
                // For these types null becomes "", and the description is always the value's
                // string form; the passed code and description are ignored.
                Object realValue = value == null ? "" : value;
                footer.setValue(realValue);
                footer.setdDesc(String.valueOf(realValue));
            }
            break;
            case 5:
                // Type 5 defaults to false when the value is null.
                footer.setValue(value == null ? false : value);
                footer.setdDesc(desc);
                break;
            case 8:
            case 9: {
                double popFilterValue;
                // A non-empty value must parse as a double. An empty value falls back to min only
                // when the range is all positive or all negative; min 5 with max 10 gives 5, and
                // min -3 with max 3 gives 0. This fallback reads both min and max, so they must be
                // set.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    popFilterValue = Double.parseDouble(String.valueOf(value));
                } else {
                    double min = footer.getMin().doubleValue();
                    double max = footer.getMax().doubleValue();
                    popFilterValue = 0d;
                    if (min > 0 || max < 0) {
                        popFilterValue = min;
                    }
                }

                footer.setValue(popFilterValue);
                footer.setdDesc(FormatUtils.formatDecimal(popFilterValue, footer.getScale()));
            }
            break;
            case 7:
                footer.setValue(value);
                // Type 7 is the only type that stores the code, in bDesc.
                footer.setbDesc(code);
                footer.setdDesc(desc);
                break;
            case 12:
                footer.setValue(value);
                footer.setdDesc(desc);
                break;

        }
    }

    // 若 value 为 null，则移除 key；否则覆盖
    public static void putOrRemoveValue(@NonNull Map<String, Object> map, @NonNull String key, Object value) {
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
    }
}
