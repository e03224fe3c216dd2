/*
 * Mutable settings for a time picker: texts, colors, text size, cycling, per-field labels, value
 * kinds, optional item lists, and the min, max and selected dates. The no-argument constructor
 * gives every field a default, and callers then overwrite the public fields directly.
 */
package com.zaldator.m18mobile;

import java.util.List;

public class TimePickerConfig {
    public String title;

    public String cancelText;

    public String confirmText;

    public int toolbarColor;

    public int selectedColor;

    public int unselectedColor;

    public int textSize;

    public boolean cyclic;

    public int titleColor;

    public DateFormatType font;

    public TimeSetListener header;

    public String yearLabel;

    public String monthLabel;

    public String dayLabel;

    public String hourLabel;

    public String minuteLabel;

    public String secondLabel;

    public ValueKind yearRange;

    public ValueKind monthRange;

    public ValueKind dayRange;

    public ValueKind hourRange;

    public ValueKind minuteRange;

    public ValueKind secondRange;

    public List<PickerItem> yearItems;

    public List<PickerItem> monthItems;

    public List<PickerItem> dayItems;

    public List<PickerItem> hourItems;

    public List<PickerItem> minuteItems;

    public List<PickerItem> secondItems;

    public DateParts minDate;

    public DateParts maxDate;

    public DateParts selectedDate;

    public TimePickerConfig() {
        this.font = PickerDefaults.FORMAT_TYPE;
        this.toolbarColor = -1703918;
        this.cancelText = "取消";
        this.confirmText = "确定";
        this.title = "TimePicker";
        this.titleColor = -1;
        this.unselectedColor = -6710887;
        this.selectedColor = -12566464;
        this.textSize = 12;
        this.cyclic = true;
        this.yearLabel = "年";
        this.monthLabel = "月";
        this.dayLabel = "日";
        this.hourLabel = "时";
        this.minuteLabel = "分";
        this.secondLabel = "秒";
        // All six range fields share the one PickerDefaults value kind by default.
        this.yearRange = PickerDefaults.VALUE_KIND;
        this.monthRange = PickerDefaults.VALUE_KIND;
        this.dayRange = PickerDefaults.VALUE_KIND;
        this.hourRange = PickerDefaults.VALUE_KIND;
        this.minuteRange = PickerDefaults.VALUE_KIND;
        this.secondRange = PickerDefaults.VALUE_KIND;
        // The item lists start null for every field, and nothing here fills them.
        this.yearItems = null;
        this.monthItems = null;
        this.dayItems = null;
        this.hourItems = null;
        this.minuteItems = null;
        this.secondItems = null;
        // minDate and maxDate are both built from the same value, 0L.
        this.minDate = new DateParts(0L);
        this.maxDate = new DateParts(0L);
        // selectedDate is built from the current time in milliseconds, taken when the config is
        // constructed.
        this.selectedDate = new DateParts(System.currentTimeMillis());
    }
}
