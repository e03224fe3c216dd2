/*
 * Names which date and time parts a format covers, ALL through YEAR.
 */
package com.zaldator.m18mobile;

public enum  DateFormatType {
    ALL, YEAR_MONTH_DAY, HOUR_MIN, HOUR_MIN_SECOND, MONTH_DAY_HOUR_MIN,
    YEAR_MONTH, YEAR
}
