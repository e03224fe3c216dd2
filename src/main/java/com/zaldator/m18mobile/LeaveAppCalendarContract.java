/*
 * Declares what a leave calendar screen calls on its presenter: the order being edited with its
 * reason, totals and field rights; the selected, disabled and holiday days; and three day-keyed
 * maps of orders. It also covers picking days, the leave type and the reason, and attachments.
 * Saving is a plain save beside five variants, each named after one check it skips.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.List;
import java.util.Map;

/**
 * Operations a leave calendar screen needs; each detail map keys a CalendarDay to the orders on
 * that day.
 */
public interface LeaveAppCalendarContract extends BasePresenter {

    String getReason();

    String getLeaveAppNo();

    boolean canSelectDay(CalendarDay day, boolean isCheckMultiple);

    LeaveApp getOrder();

    String getTotalDays();

    String getEntitleTypeUom();

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getPendingDetails();

    void showLeaveTypeSelector();

    void showMainInfo();

    /**
     * One of five skip variants declared here; resetSkipChecks sits beside them in the same
     * contract.
     */
    void saveSkippingLeaveCircleCheck();

    void saveSkippingOverAppCheck();

    void saveSkippingLeaveAdvCheck();

    void setReason(String reason);

    void extendCalendarRange(CalendarDay day);

    void resetSkipChecks();

    void editReason();

    void saveSkippingOverDayRangeCheck();

    void save();

    void saveSkippingHkslConCheck();

    String getLeaveTypeText();

    FieldRight getFieldRight();

    void reloadCalendarData(CalendarDay date);

    List<Attachment> getAttachments();

    void removeAttachment(Attachment attachment);

    /**
     * The flag marks a camera capture; LeaveAppContract's upload takes the same pair under the
     * name fromCamera.
     */
    void uploadAttachment(Attachment attachment, boolean isCamera);

    void setLeaveType(LeaveType leaveType);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getDayDetails();

    List<CalendarDay> getSelectedDays();

    List<CalendarDay> getDisabledDays();

    List<CalendarDay> getHolidays();

    /**
     * A day is added or removed with a flag rather than separate add and remove
     * calls.
     */
    void addOrRemoveDay(CalendarDay calendarDay, boolean added);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getHighlightedDetails();

    CalendarDay getStartDay();

    void showDayDetail(CalendarDay calendarDay, boolean fromMainInfo);

    FieldRight getFieldRightOptions();
}
