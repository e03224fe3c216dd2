/*
 * Holds a from date and a to date as plain strings with getters and setters; no format is checked
 * or converted here.
 */
package com.zaldator.m18recruitessp.model;

/**
 * The default date range of the interview search (getMyInterviewDefDate).
 */
public class DefaultDate {
    public String dateFrom;
    public String dateTo;

    public String getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(String dateFrom) {
        this.dateFrom = dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public void setDateTo(String dateTo) {
        this.dateTo = dateTo;
    }
}
