/*
 * Keeps a list of app-setting footers and writes a raw value into one of them. findFooterByField
 * finds the footer for a field. setFooterValue then stores the value and its display text, chosen
 * by the footer's numeric item type. Some types also take the bDesc text.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.ArrayList;
import java.util.List;

public class AppSettingFooterModel extends BaseViewModel {

    public List<AppSettingFooter> footers = new ArrayList<>();

    /**
     * Scans the list in order and returns the first footer whose field name equals fieldName.
     * Returns null when none matches or the list is empty.
     */
    public AppSettingFooter findFooterByField(String fieldName) {
        for (AppSettingFooter footer : footers) {
            if (footer.getFieldName().equals(fieldName)) {
                return footer;
            }
        }
        return null;
    }

    public List<AppSettingFooter> getFooters() {
        return footers;
    }

    public void setFooters(List<AppSettingFooter> footers) {
        this.footers = footers;
    }

    public void setFooterValue(@NonNull AppSettingFooter footer, @Nullable Object value, String bDesc, String dDesc) {
        switch (footer.getItemType()) {
            case 5:
                // A null value for type 5 is stored as Boolean.FALSE, so the footer never holds
                // null here.
                footer.setValue(value == null ? Boolean.FALSE : value);
                footer.setdDesc(dDesc);
                break;
            case 12:
                footer.setValue(value);
                footer.setdDesc(dDesc);
                break;
            case 7:
                footer.setValue(value);
                footer.setbDesc(bDesc);
                footer.setdDesc(dDesc);
                break;
            case 8:
            case 9:
                // For types 8 and 9, a null or empty value falls back to 0 when the range min..max
                // contains zero, and to min otherwise. For example, min 1 and max 10 gives 1,
                // while min -5 and max 5 gives 0. Any other value is parsed as a double, and
                // non-numeric text throws NumberFormatException.
                double d = 0;
                if (value == null || String.valueOf(value).isEmpty()) {
                    double min = footer.getMin().doubleValue();
                    double max = footer.getMax().doubleValue();
                    if (min > 0 || max < 0) {
                        d = min;
                    }
                } else {
                    d = Double.parseDouble(String.valueOf(value));
                }
                footer.setValue(d);
                // The display text is the stored number rounded to the footer's own scale.
                footer.setdDesc(FormatUtils.formatDecimal(d, footer.getScale()));
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
            case 10:
            case 11:
            case 13:
            case 17:
                // For these plain types, null is stored as "" and the display text is the value's
                // string form. Item types not listed fall to default and leave the footer
                // unchanged.
                if (value == null) {
                    value = "";
                }
                String content = String.valueOf(value);
                footer.setValue(value);
                footer.setdDesc(content);
                break;
            default:
                break;
        }
    }
}
