/*
 * Converts between epoch milliseconds, formatted strings and timestamps packed into device bytes,
 * using static SimpleDateFormat instances that every caller shares. Clock-time formatting and
 * parsing use the default time zone. The only exception is the HH:mm:ss duration formatter, which
 * convertMillionSecondsToTimeFormatString switches to UTC. The duration helpers split milliseconds
 * arithmetically, so their hour field is a running total. Most string-input and parsing methods
 * catch their exceptions, print the stack trace and return "" or 0 instead of throwing.
 */
package com.brinerex.ap.refresh_ble_sdk.utils;

import android.text.TextUtils;

import cn.hutool.core.date.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 支持对应格式的数据解析工具类
 */
public class DateUtils
{
    /**
     * Only convertMillionSecondsToTimeFormatString uses this formatter, and it sets UTC on it
     * first, so 3,661,000 ms prints as 01:01:01 without being shifted by the local offset.
     */
    private static SimpleDateFormat sSDFHourMinSecond = new SimpleDateFormat("HH:mm:ss");

    /**
     * Same pattern as sSDFHourMinSecond but left in the default time zone, so
     * formatLongToHourMinutesSeconds shows the local clock time of an instant.
     */
    private static SimpleDateFormat TimeTagForMeasuringRecord = new SimpleDateFormat("HH:mm:ss");

    private static SimpleDateFormat sSDFHourMinutes = new SimpleDateFormat("HH:mm");

    private static SimpleDateFormat sSDFFullFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat sSDFFullFormat8 = new SimpleDateFormat("MM-dd");

    private static SimpleDateFormat sSDFFullFormat7 = new SimpleDateFormat("HH:mm:ss.SSS");

    private static SimpleDateFormat sSDFFullFormat6 = new SimpleDateFormat("HH:mm");

    private static SimpleDateFormat sSDFFullFormat5 = new SimpleDateFormat("yyyy-MM");

    private static SimpleDateFormat sSDFFullFormat4 = new SimpleDateFormat("yyyy-MM-dd");

    private static SimpleDateFormat sSDFFullFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private static SimpleDateFormat sSDFFullFormat3 = new SimpleDateFormat("MM-dd HH:mm");

    private static SimpleDateFormat sSDFFullFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private static SimpleDateFormat sSDFFullFormat0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static SimpleDateFormat sSDFFullFormat10 = new SimpleDateFormat("mm:ss");

    private static SimpleDateFormat sSDFDayHourMinSecond = new SimpleDateFormat("dd:HH:mm:ss");

    /**
     * These are captured once when the class loads and are not updated afterwards. CURRENT_MONTH
     * is shifted to 1..12 because Calendar.MONTH counts from 0. calculateYears and calculateYears2
     * subtract from CURRENT_YEAR.
     */
    public static final int CURRENT_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    public static final int CURRENT_MONTH = Calendar.getInstance().get(Calendar.MONTH) + 1;
    public static final int CURRENT_DAY = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * 将一个Long型的毫秒数转换成为制定格式时间(hh:mm:ss)
     * 时间格式:09:59:21 <br>
     *
     * @param millionSeconds 要转换单位：毫秒
     * @return String 返回格式hh:mm:ss(小时为总小时数)
     */
    public static String convertMillionSecondsToTimeFormat(long millionSeconds)
    {
        // Fields are derived arithmetically rather than through a calendar, so the hour does not
        // wrap at 24: 90,061,000 ms gives 25 hours, 1 minute and 1 second.
        int second = (int) ((millionSeconds % (60 * 1000)) / 1000);
        int minute = (int) ((millionSeconds / (60 * 1000)) % 60);// 分
        long hour = millionSeconds / (60 * 1000) / 60;// 小时

        String dayStr = Integer.toString((int) (hour / 24));
        String hourStr = Integer.toString(minute);
        String minuteStr = Integer.toString(second);

        StringBuilder convertedString = new StringBuilder();

        convertedString.append(dayStr).append(":")
                .append(hourStr).append(":").append(minuteStr);

        // %02d pads to at least two digits and keeps longer values whole, so 90,061,000 ms returns
        // "25:01:01" and 3,661,000 ms returns "01:01:01".
        dayStr = String.format("%02d",hour);
        hourStr = String.format("%02d",minute);
        minuteStr = String.format("%02d",second);

        convertedString = new StringBuilder();

        convertedString.append(dayStr).append(":")
                .append(hourStr).append(":").append(minuteStr);

        return convertedString.toString();
    }

    /**
     * Subtracts whole hours, then whole minutes, leaving seconds, with the hour total unwrapped:
     * 90,061,000 ms becomes "25:01:01". convertMillionSecondsToTimeFormatString uses it for
     * durations of one day or more.
     */
    private static String getDateStr(Long date){
        long hour = date / (3600 * 1000);
        long min =(date - hour * 3600 * 1000) / (60 * 1000);
        long sec = (date - hour * 3600 * 1000 - min * 60 * 1000) / 1000;

        StringBuilder convertedString = new StringBuilder();

        convertedString.append(String.format(Locale.CHINA,"%02d:%02d:%02d",hour,min,sec));
        return convertedString.toString();
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the default time zone. If parsing fails, the stack trace is
     * printed and 0 is returned.
     */
    public static long convertYMDtoLong(String ymd)
    {
        long timeStamp =0;
        Date date;
        try
        {
            date = sSDFFullFormat2.parse(ymd);
            timeStamp = date.getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * The milliseconds arrive as a decimal string. Any failure, including Long.parseLong rejecting
     * a null or non-numeric string, is caught and leaves "" as the result.
     */
    public static String convertLongToMDHM(String millions)
    {
        String time = "";
        try
        {
            long millionseconds = Long.parseLong(millions);
            Date d = new Date(millionseconds);
            time = sSDFFullFormat3.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Same parse-then-format steps as convertLongToMDHM, with pattern HH:mm.
     */
    public static String convertLongToHM(String millions)
    {
        String time = "";
        try
        {
            long millionseconds = Long.parseLong(millions);
            Date d = new Date(millionseconds);
            time = sSDFFullFormat6.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Formats the minute and second of the instant in the default time zone. A string that is not
     * a valid long gives "".
     */
    public static String convertLongToMS(String millions)
    {
        String time = "";
        try
        {
            long millionseconds = Long.parseLong(millions);
            Date d = new Date(millionseconds);
            time = sSDFFullFormat10.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * Uses the same pattern that convertYMDtoLong parses, so the two round-trip in one time zone
     * at minute precision.
     */
    public static String convertLongToYMDHM(String millions)
    {
        String time = "";
        try
        {
            long millionseconds = Long.parseLong(millions);
            Date d = new Date(millionseconds);
            time = sSDFFullFormat2.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Unlike the string variants, the input is already a long, so there is no parse step. Output
     * is yyyy-MM-dd HH:mm:ss in the default zone.
     */
    public static String convertLongToYMDHMS(long muillions)
    {
        String time = "";
        try
        {
            long millionseconds = muillions;
            Date d = new Date(millionseconds);
            time = sSDFFullFormat0.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    public static String convertLongToYM(long millions)
    {
        String time = "";
        try
        {

            Date d = new Date(millions);
            time = sSDFFullFormat5.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }


    public static String convertLongToMD(long millionseconds)
    {
        String time = "";
        try
        {

            Date d = new Date(millionseconds);
            time = sSDFFullFormat8.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Uses pattern yyyy-MM-dd, the same pattern calculateYears parses.
     */
    public static String convertLongToYMD(String millions)
    {
        String time = "";
        try
        {
            long millionseconds = Long.parseLong(millions);
            Date d = new Date(millionseconds);
            time = sSDFFullFormat4.format(d);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return time;
    }


    /**
     * 判断给定日期是否为今天?
     *
     * @param day 给定的日期
     * @return 是否为今天?
     */
    public static boolean isToday(long day)
    {
        // Compares both year and day-of-year with now, in the default time zone. The year check is
        // needed because the same day-of-year number recurs every year.
        Calendar pre = Calendar.getInstance();
        int preDay = pre.get(Calendar.DAY_OF_YEAR);
        int preYear = pre.get(Calendar.YEAR);
        Calendar cur = Calendar.getInstance();
        cur.setTime(new Date(day));

        if (cur.get(Calendar.YEAR) != preYear)
        {//时间判断失败分为两种，一种是时间超过了一年，第二种就是昨天和今天。
            return false;
        }
        return cur.get(Calendar.DAY_OF_YEAR) == preDay;
    }

    /**
     * 判断给定日期是否是今年
     *
     * @param day 给定的日期
     * @return 是否是今年
     */
    public static boolean isThisYear(long day)
    {
        Calendar pre = Calendar.getInstance();
        int preYear = pre.get(Calendar.YEAR);
        Calendar cur = Calendar.getInstance();
        cur.setTime(new Date(day));
        return cur.get(Calendar.YEAR) == preYear;
    }

    /**
     * 计算输入年(yyyy-mm-dd)对应的年龄
     */
    public static int calculateYears(String birthdate)
    {
        // Age is only the difference in calendar years from CURRENT_YEAR, so month and day are
        // ignored. A birth year of 1990 always gives CURRENT_YEAR - 1990.
        int years;
        // An empty birth date returns 0.
        if (TextUtils.isEmpty(birthdate))
        {
            years = 0;
            return years;
        }
        Date date;
        try
        {
            // DateFormat.parse(String) may stop before the end of the text, so a value with a time
            // part after yyyy-MM-dd also parses here. Only text that fails this pattern falls
            // through to calculateYears2.
            date = sSDFFullFormat4.parse(birthdate);
            // Date.getYear counts from 1900, hence the added 1900.
            @SuppressWarnings("deprecation")
            int bY = date.getYear() + 1900;
            years = CURRENT_YEAR - bY;
        } catch (ParseException e)
        {
            e.printStackTrace();
            return calculateYears2(birthdate);
        }
        return years;
    }

    /**
     * Parses the yyyy-MM-dd HH:mm:ss.SSS pattern. An empty string returns CURRENT_YEAR itself, and
     * a parse failure returns 0. calculateYears calls this only with non-empty text.
     */
    public static int calculateYears2(String birthdate)
    {
        int years;
        if (TextUtils.isEmpty(birthdate))
        {
            years = CURRENT_YEAR;
            return years;
        }
        Date date;
        try
        {
            date = sSDFFullFormat1.parse(birthdate);
            @SuppressWarnings("deprecation")
            int bY = date.getYear() + 1900;
            years = CURRENT_YEAR - bY;
        } catch (ParseException e)
        {
            e.printStackTrace();
            return 0;
        }
        return years;
    }

    /**
     * 将一个Long型的毫秒数转换成为制定格式时间(h:m:s)
     *
     * @param millionSeconds 要转换单位：毫秒
     * @return 长度为4的数组, 仅第一项被赋值为h:m:s(小时为总小时数)
     */
    public static String[] convertMillionSecondsToTimeFormatArray(long millionSeconds)
    {
        // Builds h:m:s with total hours and no padding: 3,661,000 ms gives "1:1:1" and 90,061,000
        // ms gives "25:1:1". Only index 0 of the four-element array is filled; the others stay
        // null.
        String timeFormatString[] = new String[4];

        int second = (int) ((millionSeconds % (60 * 1000)) / 1000);
        int minute = (int) ((millionSeconds / (60 * 1000)) % 60);// 分
        int hour = (int) (millionSeconds / (60 * 1000) / 60);// 小时

        String dayStr = Integer.toString(hour);
        String hourStr = Integer.toString(minute);
        String minuteStr = Integer.toString(second);

        StringBuilder convertedString = new StringBuilder();

        convertedString.append(dayStr).append(":")
                .append(hourStr).append(":").append(minuteStr);

        timeFormatString[0] = convertedString.toString();

        return timeFormatString;
    }

    /**
     * 输入毫秒数 获取小时:分钟:秒钟
     */
    public static String convertMillionSecondsToTimeFormatString(long millionSeconds)
    {

        // Negative input is clamped to 0. Below 86,400,000 ms (one day), the UTC HH:mm:ss
        // formatter is used, which would wrap at 24 hours. From one day on, getDateStr is used
        // instead, so 86,400,000 ms gives "24:00:00" rather than "00:00:00".
        if (millionSeconds < 0)
        {
            millionSeconds = 0;
        }
        if (millionSeconds < 86400000)
        {
            sSDFHourMinSecond.setTimeZone(TimeZone.getTimeZone("UTC"));
            return sSDFHourMinSecond.format(new Date(millionSeconds));
        } else
        {
            return getDateStr(millionSeconds);
        }
    }

    /**
     * 获取当前时间(yyyy-MM-dd HH:mm:ss)
     */

    public static String formatDateNow()
    {
        return DateUtil.now();
    }

    /**
     * 根据long值进行时间格式化
     */
    public static String formatDateByLongTime(long time)
    {
        return sSDFFullFormat.format(new Date(time));
    }

    /**
     * 根据毫秒数获取记录时间
     */
    public static String formatLongToHourMinutesSeconds(long time)
    {
        return TimeTagForMeasuringRecord.format(new Date(time));
    }

    /**
     * 格式化毫秒数
     */
    public static String formatLongToHMSMS(long time)
    {
        return sSDFFullFormat7.format(new Date(time));
    }

    /**
     * 根据毫秒数获取时间(小时:分钟)
     */
    public static String formatLongToHourMinutes(long time)
    {
        return sSDFHourMinutes.format(new Date(time));
    }

    /**
     * 将测量数据的TAG中的时间转换成为系统时间
     */
    public static long convertSpecialTagToLong(byte[] dateTime)
    {
        return convertSpecialTagToLong(dateTime, 0);
    }

    /**
     * 将测量数据的TAG中的时间转换成为系统时间
     */
    public static long convertSpecialTagToLong(byte[] dateTime, int startIndex)
    {
        // Layout from startIndex is one signed byte each for: year offset from 2000, month 1..12,
        // day, hour, minute, second. These reads sit outside the try, so an array shorter than
        // startIndex + 6 throws ArrayIndexOutOfBoundsException to the caller.
        int year = dateTime[startIndex] + 2000;
        byte month = dateTime[startIndex + 1];
        byte day = dateTime[startIndex + 2];
        byte hour = dateTime[startIndex + 3];
        byte minute = dateTime[startIndex + 4];
        byte seconds = dateTime[startIndex + 5];

        long longResult = 0;

        try
        {
            LogUtil.d("HistoryDataHandleBean", " -> " + year + "-" + month + "-" + day + " " + hour + ":" + minute + ":" + seconds);
            // Fields are joined without zero padding, such as hour 8 as "8". SimpleDateFormat
            // numeric fields accept fewer digits than the pattern, so the text still parses, in
            // the default zone. On failure a toast is shown and 0 is returned.
            longResult = sSDFFullFormat0
                    .parse(new StringBuilder().append(year).append("-").append(month).append("-").append(day).append(" ").append(hour).append(":").append(minute).append(":").append(seconds).toString()).getTime();
        } catch (Exception e)
        {
            ToastUtil.makeShortToast("History Data Parse ERROR.");
            e.printStackTrace();
        }
        return longResult;
    }


    /**
     * 根据YYYY-MM-DD判断是否为当天
     *
     * @param year  (YYYY)
     * @param month (MM)
     * @param day   (DD)
     * @return 是否为今天
     */
    public static boolean isToday(int year, int month, int day)
    {
        // Reads a fresh Calendar on each call rather than the CURRENT_* constants, so it follows
        // the date at call time.
        boolean result = false;
        Calendar calendar = Calendar.getInstance();
        if (year == calendar.get(Calendar.YEAR))
        {
            // Calendar.MONTH is zero-based, while month is passed as 1..12.
            if (month == calendar.get(Calendar.MONTH) + 1)
            {
                if (day == calendar.get(Calendar.DAY_OF_MONTH))
                {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 格式化时间
     * 各字节均为0(或含负值)时返回2000年的默认时间
     */
    public static long formatDateSixByte(byte year, byte month, byte day, byte hour, byte minute, byte second)
    {
        // Calendar.set with six fields does not clear MILLISECOND, so every result keeps the
        // millisecond part of the moment getInstance ran.
        Calendar cal = Calendar.getInstance();

        // The OR is zero or negative when all bytes are zero or any byte is negative, because a
        // sign bit survives the OR. The fallback is day 0 of month 0 in 2000, which the lenient
        // Calendar rolls back to the last day of the preceding month.
        if (0 >= (year | month | day | hour | minute | second))
        {
            cal.set(2000, 0, 0, 0, 0, 0);
            return cal.getTimeInMillis();
        }

        // The result is cast back to byte, so the century added here is mostly lost. The 1..12
        // month is converted to Calendar's zero-based month.
        year = (byte) (year < 50 ? 1900 + year : 2000 + year);

        cal.set(year, month - 1, day, hour, minute, second);

        return cal.getTimeInMillis();
    }
}
