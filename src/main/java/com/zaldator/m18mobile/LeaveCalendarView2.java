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
public interface LeaveCalendarView2 extends BasePresenter {

    String getReason();

    String getLeaveAppNo();

    boolean canSelectDay(CalendarDay day, boolean isCheckMultiple);

    LeaveApp getOrder();

    String getTotalDays();

    String getEntitleTypeUom();

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getPendingDetails();

    void hideLoading();

    void showDatePicker();

    void refreshCalendar();

    void clearSelection();

    void clearErrors();

    void setReason(String reason);

    void onDaySelected(CalendarDay day);

    void onSubmit();

    void onSaveDraft();

    void reloadAttachments();

    void clearAttachments();

    void resetForm();

    String getLeaveTypeText();

    FieldRight getFieldRight();

    void onDayClicked(CalendarDay date);

    List<Attachment> getAttachments();

    void addAttachment(Attachment attachment);

    void updateAttachment(Attachment attachment, boolean delete);

    void setLeaveType(LeaveType leaveType);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getDayDetails();

    List<CalendarDay> getSelectedDays();

    List<CalendarDay> getDisabledDays();

    List<CalendarDay> getHolidays();

    /**
     * Highlight and selection are set per day with a flag rather than separate add and remove
     * calls.
     */
    void setDayHighlighted(CalendarDay calendarDay, boolean isHighlight);

    Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getHighlightedDetails();

    CalendarDay getStartDay();

    void setDaySelected(CalendarDay calendarDay, boolean isSelected);

    FieldRight getFieldRightOptions();
}
