/*
 * Declares what a manual leave search screen exposes: its search filter, the selected calendar
 * days, and triggers for refresh and load-more.
 */
package com.zaldator.m18mobile;

import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;

import java.util.List;

public interface ManLeaveSearchView extends AssistantEbiPresenterBase {
    ManLeaveSearchFilter getSearchFilter();

    List<CalendarDay> getSelectedDays();

    void refresh();

    void loadMore();
}
