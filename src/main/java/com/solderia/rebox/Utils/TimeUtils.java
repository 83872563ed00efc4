package com.solderia.rebox.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * V1's time helpers: texts of times and durations, the device's time bytes, today's date.
 */
public class TimeUtils {

    /**
     * These are read once when the class loads and keep that day even after midnight.
     */
    private static final Calendar NOW = Calendar.getInstance();
    public static int currentYear = NOW.get(Calendar.YEAR);
    public static int currentMonth = NOW.get(Calendar.MONTH) + 1;
    public static int currentDay = NOW.get(Calendar.DAY_OF_MONTH);

    /** "yyyy-MM-dd HH:mm:ss" of a time in milliseconds. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** As formatTime(long), for milliseconds given as text; other text is returned as it is. */
    public static String formatTime(String millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd" of milliseconds given as text; other text is returned as it is. */
    public static String formatDate(String millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Null or non-numeric text comes back unchanged, so a date that is already formatted passes
     * through.
     */
    static String format(String millis, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(Long.parseLong(millis.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return millis;
        }
    }

    /** "HH:mm:ss" of a duration; the hours go past 24. */
    public static String formatDuration(long millis) {
        // For example, 90061000 ms is 90061 s, which gives "25:01:01".
        long seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** A duration as two-digit days, hours, minutes and seconds. */
    public static String[] splitDuration(long millis) {
        // For example, 90061000 ms gives {"01", "01", "01", "01"}. Hours wrap at 24 here, unlike
        // in formatDuration.
        long seconds = millis / 1000;
        return new String[]{
                String.format(Locale.getDefault(), "%02d", seconds / 86400),
                String.format(Locale.getDefault(), "%02d", seconds / 3600 % 24),
                String.format(Locale.getDefault(), "%02d", seconds / 60 % 60),
                String.format(Locale.getDefault(), "%02d", seconds % 60)};
    }

    /** Milliseconds of "yyyy-MM-dd HH:mm" (the pickers' text); 0 if it isn't such a text. */
    public static long parseTime(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            // Only the start of the text has to match; anything after the minutes is ignored.
            return 0;
        }
    }

    /** The time of a history record: the device's six time bytes at the offset (see parseTimestamp). */
    public static long parseTime(byte[] bytes, int offset) {
        return parseTimestamp(bytes, offset);
    }

    /**
     * The device's time: six bytes year (since 2000), month, day, hour, minute, second, in the
     * phone's time zone.
     */
    public static long parseTimestamp(byte[] bytes, int offset) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current time's fields, milliseconds included, so the result falls on a
        // whole second.
        c.clear();
        // Bytes are read unsigned, and the device's months 1 to 12 become Calendar's 0 to 11. For
        // example, bytes 24, 3, 5 give year 2024, Calendar month 2 and day 5.
        c.set(2000 + (bytes[offset] & 0xff), (bytes[offset + 1] & 0xff) - 1, bytes[offset + 2] & 0xff,
                bytes[offset + 3] & 0xff, bytes[offset + 4] & 0xff, bytes[offset + 5] & 0xff);
        return c.getTimeInMillis();
    }

    /** Whether the day (month counted from 0) is today. */
    public static boolean isToday(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR) == year && c.get(Calendar.MONTH) == month && c.get(Calendar.DAY_OF_MONTH) == day;
    }

    /** Whole years since a birthday "yyyy-MM-dd" (or milliseconds as text); 0 if it can't be read. */
    public static int getAge(String birthday) {
        Calendar birth = Calendar.getInstance();
        try {
            birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(birthday));
        } catch (ParseException | NullPointerException e) {
            try {
                birth.setTimeInMillis(Long.parseLong(birthday));
            } catch (NumberFormatException | NullPointerException e2) {
                return 0;
            }
        }
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }
        // A birthday in the future gives 0, not a negative age.
        return Math.max(age, 0);
    }
}
