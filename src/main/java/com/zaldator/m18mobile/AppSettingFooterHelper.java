/*
 * Writes values into AppSettingFooter items according to each item's type, and keeps a field map
 * in step with them. Every apply path ends in applyByItemType, which normalizes the raw value and
 * sets the value and description texts: blank text becomes an empty string, a blank number becomes
 * a range default, and a missing flag becomes false. applyValue and applyValueWithDesc then mark
 * the item modified. The updateMap methods apply a value only when the item's field name equals
 * the key, and they drop the key from the map whenever the value to store is null.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.Map;

public class AppSettingFooterHelper {

    public static void applyValue(@NonNull AppSettingFooter footer, Object obj) {
        applyObjectAsText(footer, obj);
        footer.setModified(true);
    }

    public static void applyValueWithDesc(@NonNull AppSettingFooter item, Object o, String bDesc, String dDesc) {
        applyByItemType(item, o, bDesc, dDesc);
        item.setModified(true);
    }

    /**
     * key must not be null, since key.equals runs first. Storing item.getValue() rather than value
     * means a numeric footer puts its normalized Double into the map, so "12" is stored as 12.0.
     */
    public static void updateMapIfMatch(@Nullable AppSettingFooter item,
                                        @NonNull Map<String, Object> map, String key, Object value) {
        if (item != null && key.equals(item.getFieldName())) {
            applyValue(item, value);
            putOrRemove(map, key, item.getValue());
        } else {
            putOrRemove(map, key, value);
        }
    }

    public static void updateMapWithDesc(@Nullable AppSettingFooter item,
                                         @NonNull Map<String, Object> map, String key, Object o,
                                         String bDesc, String dDesc) {
        if (item != null && key.equals(item.getFieldName())) {
            applyValueWithDesc(item, o, bDesc, dDesc);
            putOrRemove(map, key, item.getValue());
        } else {
            putOrRemove(map, key, o);
        }
    }


    public static void applyStringDesc(@NonNull AppSettingFooter item, @Nullable Object value, String desc) {
        applyByItemType(item, value, "", desc);
    }


    /**
     * A null object reaches applyByItemType as null with an empty description. Otherwise its
     * String.valueOf text becomes dDesc, which only types 5, 7 and 12 read.
     */
    public static void applyObjectAsText(@NonNull AppSettingFooter item, Object obj) {
        if (obj == null) {
            applyStringDesc(item, null, "");
        } else {
            applyStringDesc(item, obj, String.valueOf(obj));
        }
    }


    public static void applyTextValue(@NonNull AppSettingFooter item, @Nullable Object value, CharSequence desc) {
        String ddesc = desc == null ? "" : desc.toString();
        applyByItemType(item, value, "", ddesc);
    }

    public static void applyByItemType(@NonNull AppSettingFooter item, @Nullable Object value,
                                       String bDesc, String dDesc) {
        // Item types not listed below leave the item unchanged, though applyValue and
        // applyValueWithDesc still mark it modified. The first group ignores bDesc and dDesc and
        // uses the value's own text as the description.
        switch (item.getItemType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 17:
            {
                if (value == null) {
                    value = "";
                }
                String ddesc = String.valueOf(value);
                item.setValue(value);
                item.setdDesc(ddesc);
                break;
            }
            case 8:
            case 9: {
                double n;
                // Blank input picks a default: min 5 and max 10 gives 5, min -10 and max -2 gives
                // -10, and min -3 and max 8 gives 0. Non-numeric text makes parseDouble throw
                // NumberFormatException.
                if (value == null || String.valueOf(value).isEmpty()) {
                    double min = item.getMin().doubleValue();
                    double max = item.getMax().doubleValue();
                    n = min;
                    // zero is used when the allowed range contains it
                    if (!(min > 0) && !(max < 0))
                        n = 0;
                } else {
                    n = Double.parseDouble(String.valueOf(value));
                }
                item.setValue(n);
                item.setdDesc(FormatUtils.formatDecimal(n, item.getScale()));
                break;
            }
            case 5: {
                // A missing flag is stored as Boolean.FALSE, while the description still comes
                // from the caller.
                value = value == null ? Boolean.FALSE : value;
                item.setValue(value);
                item.setdDesc(dDesc);
                break;
            }
            case 7: {
                item.setValue(value);
                item.setbDesc(bDesc);
                item.setdDesc(dDesc);
                break;
            }
            case 12: {
                item.setValue(value);
                item.setdDesc(dDesc);
                break;
            }
        }
    }


    public static void putMapEntryStripPrefix(@NonNull Map<String, Object> fMap,
                                              @NonNull String fieldNamePrefix, Object value) {
        // Only the segment after the first dot is kept: "line.qty" becomes "qty", and "a.b.c"
        // becomes "b". A null value removes that key, as putOrRemove does.
        if (fieldNamePrefix.contains(".")) {
            String[] split = fieldNamePrefix.split("\\.");
            fieldNamePrefix = split[1];
        }
        if (value == null) {
            fMap.remove(fieldNamePrefix);
        } else {
            fMap.put(fieldNamePrefix, value);
        }
    }

    public static void putOrRemove(@NonNull Map<String, Object> fMap,
                                   @NonNull String fieldName, Object value) {
        if (value == null) {
            fMap.remove(fieldName);
        } else {
            fMap.put(fieldName, value);
        }
    }
}
