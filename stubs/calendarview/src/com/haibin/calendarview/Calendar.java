// Stand-in for CalendarView's com.haibin.calendarview.Calendar (library not served by any registry here): a day
// of the calendar (year, month from 1, day of month).
package com.haibin.calendarview;

/**
 * This stub has setters only, unlike the library's Calendar: its values cannot be read back.
 */
public class Calendar {
    private int year;
    private int month;
    private int day;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
