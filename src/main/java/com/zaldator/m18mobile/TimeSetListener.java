package com.zaldator.m18mobile;

/**
 * Gets the time confirmed in a TimePickerFragment, in epoch milliseconds.
 */
public interface TimeSetListener {
    void onTimeSet(TimePickerFragment dialog, long millis);
}
