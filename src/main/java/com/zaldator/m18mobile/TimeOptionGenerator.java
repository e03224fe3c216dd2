/*
 * Builds the selectable year, month, day, hour, minute and second options for a date-time picker,
 * limited by the minimum and maximum dates in a TimePickerConfig. Each getXOptions call takes the
 * already chosen larger units and gets the bounds from getMinX and getMaxX. It then either
 * generates every number in range or filters the configured items. A bound only tightens when
 * every larger unit equals that of the limiting date, so smaller lists must be rebuilt after a
 * larger unit changes. An empty minimum or maximum date leaves that side unbounded.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeOptionGenerator {
    @NonNull
    public TimePickerConfig settings;

    public DateParts minRange;
    public DateParts maxRange;

    public boolean minUnbounded;
    public boolean maxUnbounded;

    public TimeOptionGenerator(@NonNull TimePickerConfig settings) {
        this.settings = settings;

        minRange = settings.minDate;
        maxRange = settings.maxDate;

        // Emptiness is checked once here, so a bound that the config gains or loses later is not
        // reflected in these flags.
        minUnbounded = minRange.isEmpty();
        maxUnbounded = maxRange.isEmpty();
    }

    public List<PickerItem> getDayOptions(int year, int month) {
        int min = getMinDay(year, month);
        int max = getDaysInMonth(year, month);

        List<PickerItem> result = new ArrayList<>();

        // The Numeric kind generates every day from min to max; otherwise only configured dayItems
        // within range are kept, with their own text, and a null item list yields an empty result.
        // When min exceeds max, both paths return an empty list.
        if (settings.dayRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.dayLabel);
                result.add(option);
            }
        } else if (settings.dayItems != null) {
            for (PickerItem option : settings.dayItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }

    public List<PickerItem> getHourOptions(int year, int month, int day) {
        int min = getMinHour(year, month, day);
        int max = getMaxHour(year, month, day);

        List<PickerItem> result = new ArrayList<>();

        if (settings.hourRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.hourLabel);
                result.add(option);
            }
        } else if (settings.hourItems != null) {
            for (PickerItem option : settings.hourItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }


    public int getDaysInMonth(int year, int month) {
        // Outside the maximum date's month the calendar's real month length applies; Calendar
        // months are zero-based, hence month - 1.
        if (maxUnbounded || !DateMatcher.isSameMonth(maxRange, year, month)) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // Setting the day to 1 before the month stops the current day from overflowing: on the
            // 31st, moving to April would otherwise roll into May and report 31. With this order,
            // month 2 in a leap year gives 29 and month 4 gives 30.
            calendar.set(Calendar.DATE, 1);

            calendar.set(Calendar.MONTH, month - 1);
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            // Max day of month may be limited
            return maxRange.day;
        }
    }

    public int getMaxHour(int year, int month, int day) {
        // Hours run up to 23 unless the chosen day is the maximum date's day, in which case they
        // stop at its hour.
        if (maxUnbounded || !DateMatcher.isSameDay(maxRange, year, month, day)) {
            return 23;
        } else {
            return maxRange.hour;
        }
    }

    public int getMaxMinute(int year, int month, int day, int hour) {
        if (maxUnbounded || !DateMatcher.isSameHour(maxRange, year, month, day, hour)) {
            return 59;
        } else {
            return maxRange.minute;
        }
    }

    public int getMaxMonth(int year) {
        if (maxUnbounded || !DateMatcher.isSameYear(maxRange, year)) {
            return 12;
        } else {
            // Max month of year may be limited
            return maxRange.month;
        }
    }

    public int getMaxSecond(int year, int month, int day, int hour, int minute) {
        if (maxUnbounded || !DateMatcher.isSameMinute(maxRange, year, month, day, hour, minute)) {
            return 59;
        } else {
            return maxRange.second;
        }
    }

    public int getEndYear() {
        if (maxUnbounded) {
            // With no maximum, the range runs 50 years past the start year, so with both sides
            // unbounded it spans 51 years from the fixed start year below.
            return getStartYear() + 50;
        }
        return maxRange.year;
    }

    public int getMinDay(int year, int month) {
        // Days start at 1 unless the chosen month is the minimum date's month; with a minimum on
        // the 10th, that month offers days 10 to its maximum.
        if (minUnbounded || !DateMatcher.isSameMonth(minRange, year, month)) {
            return 1;
        } else {
            // Min day of month may be limited
            return minRange.day;
        }
    }

    public int getMinHour(int year, int month, int day) {
        // Hours start at 0 unless the chosen day is the minimum date's day.
        if (minUnbounded || !DateMatcher.isSameDay(minRange, year, month, day)) {
            return 0;
        } else {
            // Min hour of day may be limited
            return minRange.hour;
        }
    }

    public int getMinMinute(int year, int month, int day, int hour) {
        if (minUnbounded || !DateMatcher.isSameHour(minRange, year, month, day, hour)) {
            return 0;
        } else {
            // Min minute of hour may be limited
            return minRange.minute;
        }
    }

    public int getMinMonth(int year) {
        if (minUnbounded || !DateMatcher.isSameYear(minRange, year)) {
            return 1;
        } else {
            // Min month of year may be limited
            return minRange.month;
        }
    }

    public int getMinSecond(int year, int month, int day, int hour, int minute) {
        // Seconds start at 0 unless the exact minute matches the minimum date's minute.
        if (minUnbounded || !DateMatcher.isSameMinute(minRange, year, month, day, hour, minute)) {
            return 0;
        } else {
            return minRange.second;
        }
    }

    public int getStartYear() {
        if (minUnbounded) {
            return 2015;
        }
        return minRange.year;
    }

    public List<PickerItem> getMinuteOptions(int year, int month, int day, int hour) {
        // Example: with a minimum of 10:30 on the chosen day, hour 10 offers minutes 30 to 59,
        // while hour 11 offers 0 to 59.
        int min = getMinMinute(year, month, day, hour);
        int max = getMaxMinute(year, month, day, hour);

        List<PickerItem> result = new ArrayList<>();

        if (settings.minuteRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.minuteLabel);
                result.add(option);
            }
        } else if (settings.minuteItems != null) {
            for (PickerItem option : settings.minuteItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }

    public List<PickerItem> getMonthOptions(int year) {
        int min = getMinMonth(year);
        int max = getMaxMonth(year);

        List<PickerItem> result = new ArrayList<>();

        if (settings.monthRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.monthLabel);
                result.add(option);
            }
        } else if (settings.monthItems != null) {
            for (PickerItem option : settings.monthItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }

    public List<PickerItem> getSecondOptions(int year, int month, int day, int hour, int minute) {
        int min = getMinSecond(year, month, day, hour, minute);
        int max = getMaxSecond(year, month, day, hour, minute);

        List<PickerItem> result = new ArrayList<>();

        if (settings.secondRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.secondLabel);
                result.add(option);
            }
        } else if (settings.secondItems != null) {
            for (PickerItem option : settings.secondItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }

    /**
     * With "%02d", 7 becomes "07" and a four-digit year stays unchanged; a non-empty suffix, such
     * as the config's unit label, is appended directly, and an empty format falls back to plain
     * Integer.toString.
     */
    public final PickerItem createOption(String numericFormat, int value, String suffix) {
        PickerItem option = new PickerItem();
        option.setValue(value);
        String text;
        if (!TextUtils.isEmpty(numericFormat)) {
            text = String.format(numericFormat, value);
        } else {
            text = Integer.toString(value);
        }

        if (!TextUtils.isEmpty(suffix)) {
            text += suffix;
        }
        option.setText(text);
        return option;
    }

    public List<PickerItem> getYearOptions() {
        int min = getStartYear();
        int max = getEndYear();

        List<PickerItem> result = new ArrayList<>();

        if (settings.yearRange == ValueKind.Numeric) {
            for (int i = min; i <= max; i++) {
                PickerItem option = createOption("%02d", i, settings.yearLabel);
                result.add(option);
            }
        } else if (settings.yearItems != null) {
            for (PickerItem option : settings.yearItems) {
                if (option.getValue() >= min && option.getValue() <= max) {
                    result.add(option);
                }
            }
        }

        return result;
    }

    /**
     * True when the chosen day matches the minimum date's day, the same case in which getMinHour
     * takes the minimum's hour; only the minimum date is consulted, never the maximum.
     */
    public boolean isHourValid(int year, int month, int day) {
        return DateMatcher.isSameDay(minRange, year, month, day);
    }

    public boolean isMinuteValid(int year, int month, int day, int hour) {
        return DateMatcher.isSameHour(minRange, year, month, day, hour);
    }

    public boolean isSecondValid(int year, int month, int day, int hour, int minute) {
        return DateMatcher.isSameMinute(minRange, year, month, day, hour, minute);
    }

    /**
     * True when the chosen month matches the minimum date's month, mirroring the condition in
     * getMinDay.
     */
    public boolean isDayValid(int year, int month) {
        return DateMatcher.isSameMonth(minRange, year, month);
    }

    public boolean isMonthValid(int year) {
        return DateMatcher.isSameYear(minRange, year);
    }
}
