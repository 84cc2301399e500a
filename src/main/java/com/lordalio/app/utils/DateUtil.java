/*
 * Formats, parses and compares dates with every formatter pinned to GMT+8 and the China locale,
 * whatever the device zone. All helpers share format(pattern). The remaining-days count parses
 * "yyyy-MM-dd HH:mm:ss" text and compares calendar days.
 */
package com.lordalio.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /** The zone of every time the app shows, picks (StartEndTimePicker) and sends: GMT+8. */
    public static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    /**
     * Builds a new formatter on each call because SimpleDateFormat is not thread-safe; a caller
     * that keeps one should use it on one thread only.
     */
    public static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        f.setTimeZone(ZONE);
        return f;
    }

    public static long timeStamp() {
        return System.currentTimeMillis();
    }

    /** "yyyyMMddHHmmss" — part of the SMS request signature. */
    public static String stampToDate(long millis) {
        return stampToDate(millis, "yyyyMMddHHmmss");
    }

    /** "yyyy-MM-dd HH:mm:ss" — the time sent with the SMS request. */
    public static String stampToDate2(long millis) {
        return stampToDate(millis, "yyyy-MM-dd HH:mm:ss");
    }

    public static String stampToDate(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /** Milliseconds of the given date text, 0 when it cannot be parsed. */
    public static long date2TimeStamp(String date, String pattern) {
        try {
            // A null date throws inside parse, and the catch below handles that too.
            return format(pattern).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            // 0 is the epoch, so getRemainTime on unparseable text gives a large negative count.
            return 0;
        }
    }

    /**
     * month is 1-based and is shifted to Calendar's 0-based month, so (2024, 2) gives 29.
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month - 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Today in GMT+8, moved by days and shown as "MM月dd日"; month ends roll over, so 3 days after
     * 30 April gives 05月03日.
     */
    private static String dayAfter(int days) {
        Calendar c = Calendar.getInstance(ZONE);
        c.add(Calendar.DAY_OF_MONTH, days);
        return format("MM月dd日").format(c.getTime());
    }

    public static String getDaymmdd() {
        return dayAfter(0);
    }

    public static String getDayAfterOnemmdd() {
        return dayAfter(1);
    }

    public static String getDayAfterTwoemmdd() {
        return dayAfter(2);
    }

    public static String getDayAfterThreeday() {
        return dayAfter(3);
    }

    /** Whole days from today to the deadline's day: negative = passed, 0 = today. */
    private static int getRemainTime(Date deadline) {
        Calendar today = Calendar.getInstance(ZONE);
        Calendar end = Calendar.getInstance(ZONE);
        end.setTime(deadline);
        // Truncating both calendars to midnight makes the count depend on calendar days only, not
        // on the time of day.
        for (Calendar c : new Calendar[]{today, end}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // The difference is a whole number of days in GMT+8, and rounding guards the division;
        // with now at 23:00 and the deadline tomorrow at 09:00 the result is 1.
        return (int) Math.round((end.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0);
    }

    /**
     * Unparseable or null text becomes the epoch, so the result is strongly negative and reads as
     * already passed.
     */
    public static int getRemainTime(String deadline) {
        return getRemainTime(new Date(date2TimeStamp(deadline, "yyyy-MM-dd HH:mm:ss")));
    }
}
