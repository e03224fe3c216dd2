/*
 * Calendar day decorator that marks days having schedule events with a CircleLineSpan drawn in the
 * configured color. shouldDecorate asks the presenter, so setPreSenter must be called before the
 * calendar checks any day; until then mPresenter is null and the call throws a
 * NullPointerException.
 */
package com.zaldator.m18schedule.model;

import android.annotation.SuppressLint;
import android.graphics.Color;

import com.cyvoria.mcalendarview.CalendarDay;
import com.cyvoria.mcalendarview.c;
import com.zaldator.m18mobile.DayDecorator;
import com.zaldator.m18mobile.CircleLineSpan;
import com.zaldator.m18mobile.ScheduleCalendarContract;

public class ScheduleDecorators implements DayDecorator {

  private final String color;

  private ScheduleCalendarContract mPresenter;

  public ScheduleDecorators(String color) {
    this.color = color;
  }

  @Override
  public boolean shouldDecorate(CalendarDay day) {
    return mPresenter.hasEventsOn(day);
  }

  @SuppressLint("ResourceType")
  @Override
  public void decorate(c view) {
    // Color.parseColor throws IllegalArgumentException if color is not a color string it accepts,
    // such as "#FF0000".
    view.a(new CircleLineSpan(8.0F, Color.parseColor(color)));
    view.s("Day with schedule event");
  }

  public String getColor() {
    return color;
  }

  public void setPreSenter(ScheduleCalendarContract mPresenter) {
    this.mPresenter = mPresenter;
  }
}
