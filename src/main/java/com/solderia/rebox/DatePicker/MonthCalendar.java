package com.solderia.rebox.DatePicker;

import java.util.Calendar;

/**
 * Facts of a month (counted from 0): its number of days and the weekday of its first day
 * (1 Sunday to 7 Saturday).
 */
public class MonthCalendar {

    public static int getMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time fields so that only the date set below counts.
        c.clear();
        c.set(year, month, 1);
        // Leap years count: month 1 of 2024 gives 29.
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getFirstDayOfWeek(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        // The first day is Calendar's weekday, where 1 is Sunday and 7 is Saturday.
        return c.get(Calendar.DAY_OF_WEEK);
    }
}
