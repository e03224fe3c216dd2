package com.zaldator.m18mobile;

/**
 * Defaults of a new TimePickerConfig: the full date and time, numeric columns.
 */
public final class PickerDefaults {
    public static final DateFormatType FORMAT_TYPE = DateFormatType.ALL;
    public static final ValueKind VALUE_KIND = ValueKind.Numeric;

    private PickerDefaults() {
    }
}
