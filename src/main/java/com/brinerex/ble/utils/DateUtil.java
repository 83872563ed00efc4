/*
 * Formats and parses times: epoch milliseconds to fixed patterns, durations to hour-minute-second
 * text, birth dates to age in years, and six clock bytes back to epoch milliseconds. The patterns
 * live in shared static SimpleDateFormat instances that use the default time zone. Methods that
 * catch failures print the stack trace and return 0, an empty string or 0 years instead of
 * throwing.
 */
package com.brinerex.ble.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Each formatter is created once and shared by every caller in the process, and
     * SimpleDateFormat keeps mutable state between calls.
     */
    private static SimpleDateFormat sSDFHourMinSecond = new SimpleDateFormat("HH:mm:ss");
    private static SimpleDateFormat sSDFHourMinutes = new SimpleDateFormat("HH:mm");
    /**
     * The numeric suffixes do not follow pattern length: 9 is month-day, 8 is minute-second, and 6
     * repeats the HH:mm of sSDFHourMinutes.
     */
    private static SimpleDateFormat sSDFFullFormat9 = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat sSDFFullFormat8 = new SimpleDateFormat("mm:ss");
    private static SimpleDateFormat sSDFFullFormat7 = new SimpleDateFormat("HH:mm:ss.SSS");
    private static SimpleDateFormat sSDFFullFormat6 = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat sSDFFullFormat5 = new SimpleDateFormat("yyyy-MM");
    private static SimpleDateFormat sSDFFullFormat4 = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat sSDFFullFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat sSDFFullFormat3 = new SimpleDateFormat("MM-dd HH:mm");
    private static SimpleDateFormat sSDFFullFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    private static SimpleDateFormat sSDFFullFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * These are computed once when the class is initialized, so they keep that day's values for as
     * long as the process runs.
     */
    public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    public static final int CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH)+1;
    public static final int CURRENT_DAY = Calendar.getInstance().get(Calendar.DATE);

    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A non-numeric string throws NumberFormatException to the caller; this method builds its
        // own formatter rather than using sSDFFullFormat0.
        long lt = new Long(s);
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * 将毫秒化为时分秒等格式，时 分 秒
     */
    public static String convertMillionSecondsToTimeFormat(long timeInMillions) {

        int sec;
        int min;
        int hour;
        int days;
        // For example, 3,723,000 ms gives sec 3, min 2 and hour 1, so "01:02:03". Hours do not
        // wrap at 24, so 90,000,000 ms gives "25:00:00".
        sec = (int) ((timeInMillions % (60 * 1000)) / 1000);
        min = (int) ((timeInMillions / (60 * 1000)) % 60);
        hour = (int) (timeInMillions / (60 * 1000 * 60));
        days = (int) (timeInMillions / (60 * 1000 * 60 * 24));

        StringBuilder builder = new StringBuilder();

        builder.append(Integer.toString(days) + ":" + Integer.toString(hour) + ":" +
                Integer.toString(min) + ":" +
                Integer.toString(sec));

        builder.setLength(0);
        return (String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" +
                String.format("%02d", sec));

    }

    /**
     * ［yyyy-MM-dd HH:mm] convert to long
     */
    public static long convertYMDHMtoLong(String text) {
        // Returns 0 when text does not start with yyyy-MM-dd HH:mm; DateFormat.parse ignores any
        // text after a match.
        long time = 0;
        try {
            time = sSDFFullFormat2.parse(text).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * long convert to string [MM-dd HH:mm]
     */
    public static String convertLongToMDHM(String text) {
        // Text must be an epoch-millisecond number; anything else returns "" after printing the
        // stack trace.
        String time = "";
        try {
            long times = Long.parseLong(text);
            time = sSDFFullFormat3.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * long convert to string [HH:mm]
     */
    public static String convertLongToHM(String text) {
        // Same pattern as the long overload, after parsing text as milliseconds.
        String time = "";
        try {
            long times = Long.parseLong(text);
            time = sSDFFullFormat6.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToHM(long times) {
        String time = "";
        try {
            // The result is returned from inside the try, so time is only reached if formatting
            // throws.
            return sSDFFullFormat6.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToMS(long times) {
        String time = "";
        try {
            return sSDFFullFormat8.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToMD(long times) {
        String time = "";
        try {
            return sSDFFullFormat9.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToYM(long times) {
        String time = "";
        try {
            return sSDFFullFormat5.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToYMDHM(String text) {
        String time = "";
        try {
            long times = Long.parseLong(text);
            time = sSDFFullFormat2.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToHMS(long times) {
        String time = "";
        try {
            return sSDFHourMinSecond.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToYMDHMS(long times) {
        String time = "";
        try {
            return sSDFFullFormat0.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    //convert to [yyyy-MM-dd]
    public static String convertLongToYMD(String text) {

        // Parses text as milliseconds and delegates, so a bad number and a formatting failure both
        // yield "".
        String time = "";
        try {
            long times = Long.parseLong(text);
            time = convertLongToYMD(times);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    //convert to [yyyy-MM-dd]
    public static String convertLongToYMD(long times) {

        String time = "";
        try {
            return sSDFFullFormat4.format(new Date(times));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    public static int calculateYears(String birth) {
        try {
            // DateFormat.parse(String) may stop before the end of the text, so a full yyyy-MM-dd
            // HH:mm:ss.SSS string also parses here. calculateYears2 is reached only when the text
            // does not begin with yyyy-MM-dd.
            Date date = sSDFFullFormat4.parse(birth);
            // Only years are compared, and Date.getYear counts from 1900. A birth year ten below
            // CURRENT_YEAR gives 10 even before that year's birthday.
            return CURRENT_YEAR - (date.getYear() + 1900);
        } catch (ParseException e) {
            e.printStackTrace();
            return calculateYears2(birth);
        }
    }

    public static int calculateYears2(String birth) {
        try {
            Date date = sSDFFullFormat1.parse(birth);
            return CURRENT_YEAR - (date.getYear() + 1900);
        } catch (ParseException e) {
            e.printStackTrace();
            // When both formats fail, the result is 0.
            return 0;
        }
    }

    public static boolean isToday(long timeMs) {
        Calendar c = Calendar.getInstance();
        // The current year and day-of-year are read before setTime reuses the same Calendar; in
        // the other order the timestamp would be compared with itself.
        int currentYearDay = c.get(Calendar.DAY_OF_YEAR);
        int currentYear = c.get(Calendar.YEAR);
        c.setTime(new Date(timeMs));

        // Day-of-year alone would match the same date in other years, hence the year check.
        return (c.get(Calendar.YEAR) == currentYear) && (c.get(Calendar.DAY_OF_YEAR) == currentYearDay);

    }

    public static boolean isThisYear(long timeMs) {
        Calendar c = Calendar.getInstance();
        int currentYear = c.get(Calendar.YEAR);
        c.setTime(new Date(timeMs));

        return c.get(Calendar.YEAR) == currentYear;
    }

    public static String[] convertMillionSecondsToTimeFormatArray(long timeInMillions) {
        // Only index 0 is filled, with unpadded text such as "1:2:3" for 3,723,000 ms, while
        // indexes 1 to 3 stay null.
        String[] timeFormatter = new String[4]; //represent the time format as: "hour:min:sec"

        int sec;
        int min;
        int hour;
        sec = (int) ((timeInMillions % (60 * 1000)) / 1000);
        min = (int) ((timeInMillions / (60 * 1000)) % 60);
        hour = (int) (timeInMillions / (60 * 1000 * 60));

        StringBuilder builder = new StringBuilder();

        builder.append(Integer.toString(hour) + ":" + Integer.toString(min) + ":" +
                Integer.toString(sec));

        timeFormatter[0] = builder.toString();
        builder.setLength(0);

        return timeFormatter;
    }


    public static String convertMillionSecondsToTimeFormatString(long timeInMillions) {

        int sec;
        int min;
        int hour;
        sec = (int) ((timeInMillions % (60 * 1000)) / 1000);
        min = (int) ((timeInMillions / (60 * 1000)) % 60);
        hour = (int) (timeInMillions / (60 * 1000 * 60));

        StringBuilder builder = new StringBuilder();

        // 分秒输出至少两位数，不足两位补0。
        builder.append(Integer.toString(hour) + ":" + String.format("%02d", min) + ":" +
                String.format("%02d", sec));

        // For 3,723,000 ms this gives "1:02:03"; hours are neither padded nor wrapped.
        return builder.toString();

    }

    public static String formatLongToHourMinutesSeconds(long time) {

        // Formats a wall-clock time in the default time zone, not a duration, so 3,723,000 ms
        // shows 01:02:03 only where the zone offset is zero.
        return sSDFHourMinSecond.format(new Date(time));
    }

    public static String formatLongToHMSMS(long time) {

        return sSDFFullFormat7.format(new Date(time));
    }

    public static String formatLongToHourMinutes(long time) {

        return sSDFHourMinutes.format(new Date(time));
    }

    public static long convertSpecialTagToLong(byte[] args) {
        return convertSpecialTagToLong(args, 0);
    }

    public static long convertSpecialTagToLong(byte[] args, int startPos) {
        long timeLong = 0;

        String timeString;

        // Bytes are signed, so fields above 127 come out negative. A year byte n becomes year 2000
        // + n, and month is taken as 1 to 12, as transCurrentTimeToBytes writes it.
        int year = 0 + 2000;
        year += args[startPos + 0];
        int month = 0 + args[startPos + 1];
        int day = 0 + args[startPos + 2];
        int hour = 0 + args[startPos + 3];
        int minuter = 0 + args[startPos + 4];
        int second = 0 + args[startPos + 5];

        // Single-digit fields such as "3" still parse against MM or HH. The formatter is lenient,
        // so out-of-range values roll over: month 13 becomes January of the next year.
        timeString = year + "-" + month + "-" + day + " " + hour + ":" + minuter + ":" + second;
        try {
            Date timeType = sSDFFullFormat0.parse(timeString);
            timeLong = timeType.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The text is parsed in the default time zone, and a parse failure returns 0.
        return timeLong;
    }
}
