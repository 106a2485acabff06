/*
 * Static helpers that turn Date objects and epoch milliseconds into text in fixed or caller-given
 * patterns, split durations into parts, and do day and month arithmetic on yyyy-MM-dd strings. The
 * string-based methods share one path: strToDate parses the text, a java.util.Calendar adjusts or
 * reads its fields, and formatDate writes the result back as yyyy-MM-dd. No formatter or calendar
 * is kept between calls; each is created inside the method that uses it. Dates are read and
 * written in the default time zone and, apart from the getWeek overload that takes a language
 * flag, in the default locale.
 */
package com.lanrelio.microschool.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期处理
 */
public final class DateUtil {

    public static final String EMPTY = "";
    /**
     * 日期格式：yyyy-MM-dd
     */
    public static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    /**
     * 日期格式：yyyy-MM-dd HH:mm:ss
     */
    public static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * HH runs 0-23, as in DEFAULT_DATETIME_PATTERN above.
     */
    public static final String DEFAULT_DATETIME_PATTERN_24H = "yyyy-MM-dd HH:mm:ss";

    /**
     * 根据date和pattern返回字符串
     *
     * @param date
     * @param pattern
     * @return
     */
    public static String formatDate(Date date, String pattern) {
        // Each call builds a new SimpleDateFormat, so callers never share one formatter's mutable
        // state; the pattern follows SimpleDateFormat syntax, and an invalid one throws
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 根据date返回字符串
     *
     * @param date
     * @return
     */
    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_DATE_PATTERN);
    }

    /**
     * 当前日期
     *
     * @return yyyy-MM-dd
     */
    public static String getDate() {
        return formatDate(new Date(), DEFAULT_DATE_PATTERN);
    }

    /**
     * 当前日期、时间 returnString yyyy-MM-dd HH:mm:ss
     *
     * @return
     */
    public static String getDateTime() {
        return formatDate(new Date(), DEFAULT_DATETIME_PATTERN);
    }

    public static String time2StringHHMMSS(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_DATETIME_PATTERN_24H);
        return format.format(new Date(timeMillis));
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DEFAULT_DATETIME_PATTERN);
    }

    /**
     * 时间戳转化型时间
     *
     * @param timeMillis
     * @return
     */
    public static String time2string(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timeMillis));
    }

    /**
     * 时间戳转化型时间
     *
     * @param timeMillis
     * @return
     */
    public static String time2StringMM(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(timeMillis));
    }

    /**
     * 时间戳转化型时间
     *
     * @param timeMillis
     * @param type       时间格式例如：yyyy-MM-dd HH:mm
     * @return
     */
    public static String time2StringMM(long timeMillis, String type) {
        SimpleDateFormat format = new SimpleDateFormat(type);
        return format.format(new Date(timeMillis));
    }

    public static String getCurrentTime(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(new Date(timeMillis));
    }

    /**
     * Minutes are not wrapped into hours: 3,725,000 ms gives 3725 s, so 62 minutes and 5 seconds,
     * printed as "62:05". Milliseconds below a whole second are dropped.
     */
    public static String generateMinTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;

        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Hours appear only once at least one full hour has passed: 3,725,000 ms gives 3725 s, split
     * into 1 h, 2 min and 5 s, so "01:02:05", while 125,000 ms gives "02:05".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }


    public static String getWeek(Date date) {
        // EEEE gives the full weekday name in the default locale, so the language of the result
        // follows the device setting.
        return new SimpleDateFormat("EEEE").format(date);
    }


    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }


    public static int getMonth() {
        // Calendar.MONTH counts from 0, so the +1 makes January 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 根据时间判断相差分钟数
     *
     * @param start 开始时间
     * @param end   截止时间
     * @return
     */
    public static int getMinDis(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long time=0;
        try {
            // Both times are placed on the same fixed day, so only the time of day counts: "08:00"
            // to "09:30" gives 90 minutes, and an end before the start gives a negative count.
            Date startDate = sdf.parse("2018-03-01 "+start);
            Date endDate = sdf.parse("2018-03-01 "+end);
            // Integer division drops partial minutes, rounding toward zero.
            time= (endDate.getTime() - startDate.getTime())/(60*1000);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If either time fails to parse, the stack trace is printed and 0 is returned.
        return (int) time;
    }


    /**
     * 根据两个时间戳获得时间差，返回值依次为天，时，分，秒
     * @param time1
     * @param time2
     * @return
     */
    public static long[] getDisTime(long time1 ,long time2){
        Date one;
        Date two;
        long diff;
        long result[]=new long[4];

        one = new Date(time1);
        two = new Date(time2);
        // Taking the absolute difference means the order of the two arguments does not matter.
        diff = Math.abs(one.getTime() - two.getTime());

        // Each unit is the whole count at that size minus the larger units already taken:
        // 90,061,000 ms gives 1 day, 25 - 24 = 1 hour, 1501 - 1440 - 60 = 1 minute and 1 second.
        // Leftover milliseconds are dropped.
        long day=  (diff / (24 * 60 * 60 * 1000));
        result[0]= day;
        long hour=  (diff / (60 * 60 * 1000) - day * 24);
        result[1]= hour;
        long min=  ((diff / (60 * 1000) - day * 24 * 60 - hour * 60));
        result[2]= min;
        long sec=  (diff/1000-day*24*60*60-hour*60*60-min*60);
        result[3]= sec;
        return result;
    }

    /**
     * 根据两个时间戳返回天数，小于一天算一天
     * @param time1
     * @param time2
     * @return
     */
    public static long getDisDay(long time1, long time2){
        long result[]= getDisTime(time1,time2);
        long day=result[0];
        // Any leftover hour, minute or second rounds up to the next day: 1 day and 1 second gives
        // 2, while a gap under one second counts as 0 days.
        if(result[1]>0||result[2]>0||result[3]>0){
            day++;
        }
        return day;
    }

    /**
     * 根据两个时间戳返回相差的整天数,返回字符串
     * @param time1
     * @param time2
     * @return
     */
    public static String getDisTimeStr(long time1, long time2){
        long result[]= getDisTime(time1,time2);
        // Only the whole-day part is returned, so a gap of 23 hours gives "0".
        return result[0]+"";
    }


    public static Date strToDate(String sd) {
        SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
        ParsePosition pos = new ParsePosition(0);
        // DateFormat.parse with a ParsePosition returns null instead of throwing when the text
        // does not start with a yyyy-MM-dd date. Text after the date is ignored, and because the
        // formatter is lenient, out-of-range fields roll over into the next unit.
        return sdf.parse(sd, pos);
    }

    public static String getWeek(Date date, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    public static String getWeek(Date date, String pattern, boolean chinese) {
        SimpleDateFormat format;
        if (chinese) {
            // The locale only changes text fields such as weekday or month names; numeric fields
            // print the same.
            format = new SimpleDateFormat(pattern, Locale.CHINESE);
        } else {
            format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        }
        return format.format(date);
    }

    public static String getDateAndWeek(String date) {
        String returnDate = "";
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateFormatreturn = new SimpleDateFormat("MM/dd");
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        int weekIndex = 0;
        Calendar cd = Calendar.getInstance();
        try {
            Date parse = dateFormat.parse(date);
            cd.setTime(parse);
            // The Calendar is set to the parsed date so that its DAY_OF_WEEK can pick the weekday
            // label below; the result is "MM/dd", a space, then that label.
            returnDate = dateFormatreturn.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that is not a date is given back as it is, with no weekday.
            return date;
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, and the array above starts with Sunday.
        weekIndex = cd.get(Calendar.DAY_OF_WEEK) - 1;
        returnDate = returnDate + " " + week[weekIndex];
        return returnDate;
    }

    /**
     * 获取指定日期加减i天后的日期
     *
     * @param day
     * @param i
     * @return
     */
    public static String getOtherDay(String day, int i) {
        Date strtodate = strToDate(day);
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(strtodate);
        // Adding to DAY_OF_MONTH carries into the month and year, so i may be negative or cross a
        // month end.
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return formatDate(calendar.getTime());
    }

    public static int getYearByStr(String sd) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(sd));
        return c.get(Calendar.YEAR);
    }

    public static int getMonthByStr(String sd) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(sd));
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDayByStr(String sd) {
        Calendar c = Calendar.getInstance();
        c.setTime(strToDate(sd));
        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static String getNextMonth(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDate(day));
        // Only the month field changes, so December moves into January of the next year. A day
        // that the next month lacks spills forward: the 31st of a month followed by a 30-day month
        // lands on the 1st of the month after.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);

        return formatDate(calendar.getTime());
    }

    public static String getNextMonthFirstDate(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDate(day));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        // The day is set to 1 before the fields are read back, so the month change never spills
        // past the target month, unlike getNextMonth.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime());
    }

    public static String getMonthFirstDate(String day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(strToDate(day));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return formatDate(calendar.getTime());
    }

    public static String getCurrentMonthFirstDate() {
        // getDate gives today's date as yyyy-MM-dd, which is then reset to day 1.
        return getMonthFirstDate(getDate());
    }

    /**
     * 根据指定时间返回指定格式
     * @param dateStr  时间字符串
     * @param format   日期格式
     * @return
     */
    public static String formatDate(String dateStr, String format) {
        // The input must be yyyy-MM-dd; the time fields come out as midnight, so a pattern with
        // HH:mm prints 00:00.
        Date date = strToDate(dateStr);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    //比较两个日期大小
    public static int compareDate(String day, String day2) {
        // Both dates are midnight in the default time zone, so the comparison is by calendar day;
        // the result is -1, 0 or 1.
        Date d1 = strToDate(day);
        Date d2 = strToDate(day2);

        if (d1.getTime() < d2.getTime()) {
            return -1;
        } else if (d1.getTime() == d2.getTime()) {
            return 0;
        } else {
            return 1;
        }

    }


    /**
     * 判断两个日期相差天数.
     * @param dateStart 开始日期
     * @param dateEnd 结束日期
     * @return 返回相差天数
     */
    public static int differentDays(Date dateStart, Date dateEnd) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(dateStart);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(dateEnd);
        // Only calendar fields are compared, so the time of day is ignored: late evening to early
        // next morning counts as 1 day, while 23 hours within one day count as 0.
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = cal2.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);
        int year2 = cal2.get(Calendar.YEAR);
        if (year1 != year2) {
            int timeDistance = 0;
            // Adds the full length of each year from year1 up to, but not including, year2, using
            // the Gregorian leap rule. 2023-12-31 to 2024-01-01 gives 365 + (1 - 365) = 1. When
            // year1 is later, the years from year2 up to year1 are taken off instead: 2024-01-01
            // to 2023-12-31 gives -365 + (365 - 1) = -1.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) {
                    timeDistance += 366;
                } else {
                    timeDistance += 365;
                }
            }
            for (int i = year2; i < year1; i++) {
                timeDistance -= (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) ? 366 : 365;
            }
            return timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            return day2 - day1;
        }
    }

    /**
     * 判断两个日期相差天数.
     * @param dateStart 开始时间字符串
     * @param dateEnd   结束时间字符串
     * @return
     */
    public static int differentDays(String dateStart, String dateEnd) {
        // Both strings go through strToDate, so they must be in yyyy-MM-dd.
        Date start = strToDate(dateStart);
        Date end = strToDate(dateEnd);
        return differentDays(start, end);
    }
}
