package com.zaldator.m18mobile;

/**
 * View of the schedule calendar: the calendar view's progress, day colours and messages, plus the
 * toolbar state once the module rights are known.
 */
public interface ScheduleCalendarView extends QuotationView {

    void showUnavailable(String msg);

    void showActionButtons();

    void hideActionButtons();

    /** The shared schedule's users: several can be picked. */
    default void openLookup(SearchFilterItem item) {
        openMultiLookup(item);
    }
}
