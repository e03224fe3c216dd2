package com.zaldator.m18mobile;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date helpers of the roster grid. Grid columns are titled "yyyy-MM-dd EEE", and a column whose
 * first 10 characters are a date is a date column.
 */
public final class RosterUtil {
    private RosterUtil() {
    }

    /**
     * One title per day from fromStr to toStr, both included; empty when either date is not a
     * date or the range is reversed.
     */
    public static List<String> getDateList(String fromStr, String toStr, Context context) {
        List<String> list = new ArrayList<>();
        if (!isDate(fromStr) || !isDate(toStr)) {
            return list;
        }
        Locale locale = context.getResources().getConfiguration().locale;
        SimpleDateFormat title = new SimpleDateFormat("yyyy-MM-dd EEE", locale);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(fromStr));
        Date end = parse(toStr);
        while (!calendar.getTime().after(end)) {
            list.add(title.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    public static boolean isDate(String text) {
        return text != null && text.length() == 10 && parse(text) != null;
    }

    private static Date parse(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
