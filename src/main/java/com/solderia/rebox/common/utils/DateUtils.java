/*
 * Date and time helpers. The formatDateN methods render epoch milliseconds through fixed patterns
 * in the default time zone. The convert and getTimestamp methods parse "yyyy-MM-dd HH:mm:ss" text
 * into milliseconds or shorter text. The rest shift instants with Calendar, build month-boundary
 * strings, split dates for the calendar view and render second counts as hours and minutes. A
 * parse failure gives 0, an empty string or null depending on the method, except in getCalendar,
 * which throws.
 */
package com.solderia.rebox.common.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import com.brinerex.ap.refresh_ble_sdk.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Each formatDateN method formats through the instance with the same number, so all callers
     * share one object per pattern.
     */
    public static SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MM.dd HH:mm");
    public static SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    public static SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat simpleDateFormat5 = new SimpleDateFormat("yyyy-MM-dd");
    public static SimpleDateFormat simpleDateFormat6 = new SimpleDateFormat("yyyy.MM.dd");
    public static SimpleDateFormat simpleDateFormat7 = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat simpleDateFormat8 = new SimpleDateFormat("yyyy.MM.dd HH:mm");
    public static SimpleDateFormat simpleDateFormat9 = new SimpleDateFormat("MM.dd  HH:mm");
    public static SimpleDateFormat simpleDateFormat10 = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat simpleDateFormat11 = new SimpleDateFormat("HH mm");
    public static SimpleDateFormat simpleDateFormat12 = new SimpleDateFormat("MM.dd");
    public static SimpleDateFormat simpleDateFormat13 = new SimpleDateFormat("HH:mm:ss");

    /**
     * Treats the input as a duration: in UTC the epoch reads as day 01 at 00:00:00, so whole days
     * land in the day field.
     */
    public static String convertMillionSecondsToTimeFormatString(long millionSeconds) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd:HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = new Date(millionSeconds);
        // Example: 90061000 ms formats as "02:01:01:01", and the next line makes (2 - 1) * 24 + 1
        // = 25 hours, giving "25:01:01".
        String[] res = formatter.format(date).split(":");
        res[1] = "" + ((Integer.parseInt(res[0]) - 1) * 24 + Integer.parseInt(res[1]));
        return res[1] + ":" + res[2] + ":" + res[3];
    }

    // 转换为时间戳
    public static long convertDateToTimestamp(String dateStr) {
        // Any exception, including from unparseable text, falls through to the 0 below, so 0
        // doubles as the failure value.
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(dateStr);
            if (date != null) {
                return date.getTime();
            }
        } catch (Exception ignored) {
        }
        return 0;
    }

    // 转换为 月-日
    public static String convertDateToMonthAndDay(String dateStr) {
        // Stays empty when parsing fails, so callers get "" rather than null; "2024-03-05
        // 08:00:00" gives "03月05日".
        String monthAndDay = "";
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            Date date = sdf.parse(dateStr);
            if (date != null) {
                @SuppressLint("SimpleDateFormat") SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
                monthAndDay = monthDayFormat.format(date);
            }
        } catch (Exception ignored) {
        }
        return monthAndDay;
    }

    public static String convertSecondsToHoursAndMinutes(int seconds) {
        // Leftover seconds are dropped: 3725 gives "1小时2分钟". Under an hour the hour part is left
        // out, so 59 gives "0分钟".
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;

        StringBuilder formattedDuration = new StringBuilder();
        if (hours > 0) {
            formattedDuration.append(hours).append("小时");
        }
        formattedDuration.append(minutes).append("分钟");

        return formattedDuration.toString();
    }

    //获取当前系统时间
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static String formatDate1(long time) {
        return simpleDateFormat1.format(time);
    }

    public static String formatDate2(long time) {
        return simpleDateFormat2.format(time);
    }

    public static String formatDate3(long time) {
        return simpleDateFormat3.format(time);
    }

    public static String formatDate4(long time) {
        return simpleDateFormat4.format(time);
    }

    public static String formatDate5(long time) {
        return simpleDateFormat5.format(time);
    }

    public static String formatDate6(long time) {
        return simpleDateFormat6.format(time);
    }

    public static String formatDate7(long time) {
        return simpleDateFormat7.format(time);
    }

    public static String formatDate8(long time) {
        return simpleDateFormat8.format(time);
    }

    public static String formatDate9(long time) {
        return simpleDateFormat9.format(time);
    }

    public static String formatDate10(long time) {
        return simpleDateFormat10.format(time);
    }

    public static String formatDate11(long time) {
        return simpleDateFormat11.format(time);
    }

    public static String formatDate12(long time) {
        return simpleDateFormat12.format(time);
    }

    public static String formatDate13(long time) {
        return simpleDateFormat13.format(time);
    }

    /**
     * formatDate00 and formatDate59 both return the two-digit day of month, which the
     * month-boundary builders below use.
     */
    public static String formatDate00(long time) {
        return new SimpleDateFormat("dd").format(time);
    }

    public static String formatDate59(long time) {
        return new SimpleDateFormat("dd").format(time);
    }

    /*
     * @param date              yyyy-MM-dd HH:mm:ss
     * @param timePattern       "yyyy-MM-dd HH:mm:ss"
     */
    public static Long getTimestamp(String date, String timePattern) {
        SimpleDateFormat format = new SimpleDateFormat(timePattern);
        // Stays null when the text does not match, so callers must check before unboxing.
        Long ret = null;
        try {
            ret = format.parse(date).getTime();
        } catch (ParseException e) {
        }
        return ret;
    }

    /*
     * @param date              2020-05-22 16:22:58
     */
    public static Long getServerTimestamp(String date) {
        return getTimestamp(date, "yyyy-MM-dd HH:mm:ss");
    }

    /*
     * 获取一天的开始时间
     */
    public static long getToDay() {
        // Zeroes hour, minute and second of the current local time.
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0); // 时
        todayStart.set(Calendar.MINUTE, 0); // 分
        todayStart.set(Calendar.SECOND, 0); // 秒
        return todayStart.getTimeInMillis();
    }

    /*
     * 通过 HOUR 获取当前时间的之前时间（小时）
     * Calendar.DATE = DAY_OF_MONTH
     */
    public static long getBackHourTime(long timeInMillis, int amount) {
        Date date = new Date(timeInMillis);//long到date类型

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);//把Date类型的时间赋值给Calendar对象
        // Negating the amount moves backwards, and a negative amount moves forward. Example: 01:30
        // with amount 3 gives 22:30 of the previous day.
        calendar.add(Calendar.HOUR, -(amount));
        long time = calendar.getTime().getTime();//Calendar到long类型。

        return time;
    }

    /*
     * 通过 MINUTE 获取当前时间的之前时间（分钟）
     * Calendar.DATE = DAY_OF_MONTH
     */
    public static long getBackMinuteTime(long timeInMillis, int amount) {
        Date date = new Date(timeInMillis);//long到date类型

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);//把Date类型的时间赋值给Calendar对象
        calendar.add(Calendar.MINUTE, -(amount));
        long time = calendar.getTime().getTime();//Calendar到long类型。

        return time;
    }

    /*
     * 通过time获取当前时间之前时间
     * Calendar.DATE = DAY_OF_MONTH
     */
    public static long getBackTime(long timeInMillis, int amount, int timeUnit) {
        Date date = new Date(timeInMillis);//long到date类型

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);//把Date类型的时间赋值给Calendar对象
        // timeUnit must be a Calendar field constant. With Calendar.DATE and amount 2, the result
        // is the same local time two days earlier.
        calendar.add(timeUnit, -(amount));
        long time = calendar.getTime().getTime();//Calendar到long类型。

        return time;
    }

    /**
     * 获取当月的 第一天
     */
    public static String getSupportBeginDayofMonth(int year, int month) {
        // The returned text uses month exactly as passed and unpadded, while Calendar counts
        // months from 0.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.HOUR_OF_DAY, 0); // 时
        cal.set(Calendar.MINUTE, 0); // 分
        cal.set(Calendar.SECOND, 0); // 秒
        // Stepping back a day, forcing recomputation with getTime and then setting day 1 always
        // ends on a first day, so the day text is "01". Example: 2024 and 2 give "2024-2-01
        // 00:00:00".
        cal.add(Calendar.DAY_OF_MONTH, -1);
        cal.getTime();
        cal.set(Calendar.DAY_OF_MONTH, 1);  //设置为1号,当前日期既为本月第一天

        // The day comes from the local calendar, and the time is always 00:00:00 whatever the
        // fields above hold.
        return year + "-" + month + "-" + DateUtils.formatDate00(cal.getTimeInMillis()) + " 00:00:00";
    }

    /**
     * 获取当月 最后一天
     */
    public static String getSupportEndDayofMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 23); // 时
        cal.set(Calendar.MINUTE, 59); // 分
        cal.set(Calendar.SECOND, 59); // 秒
        // Calendar month 2 is March, and March 1 minus one day is February 29, so 2024 and 2 give
        // "2024-2-29 23:59:59". The result is the last day of month counted from 1.
        cal.add(Calendar.DAY_OF_MONTH, -1);

        return year + "-" + month + "-" + DateUtils.formatDate59(cal.getTimeInMillis()) + " 23:59:59";

    }

    public static com.haibin.calendarview.Calendar getCalendar(String time) {
        // Expects three dash-separated integers such as "2024-05-07", which give 2024, 5 and 7.
        // Fewer parts or a trailing time such as "2024-05-07 10:00" throw.
        String[] sub = time.split("-");
        Log.e("TAG", "getCalendar:========== " + sub[0] + sub[1] + sub[2]);
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(Integer.parseInt(sub[0]));
        calendar.setMonth(Integer.parseInt(sub[1]));
        calendar.setDay(Integer.parseInt(sub[2]));
        return calendar;
    }

    public static String secToTime(long second) {
        if (second <= 0) {
            return "0h 00min";
        } else {
            long minute = second / 60;
            // Under an hour the hour stays a bare 0: 125 seconds gives "0h 02min".
            if (minute < 60) {
                long secondCollect = second % 60;
                return "0h " + unitFormat(minute) + "min";
            } else {
                // Example: 3725 seconds is 62 minutes, so hour 1 and minute 2 give "01h 02min".
                // Seconds are dropped in both branches.
                long hour = minute / 60;
                minute = minute % 60;
                return unitFormat(hour) + "h " + unitFormat(minute) + "min";
            }
        }
    }

    public static String unitFormat(long i) {
        String retStr = null;
        // Pads 0 to 9 to two digits. Values of 10 and above, and negatives, print as they are, so
        // 123 stays "123".
        if (i == 0) {
            retStr = "00";
        } else if (i > 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        LogUtil.i("20230721", "i=" + i + ";retStr:" + retStr);
        return retStr;
    }
}
