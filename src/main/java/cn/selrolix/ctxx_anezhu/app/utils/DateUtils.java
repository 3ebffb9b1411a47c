/*
 * Formats, parses and shifts "yyyy-MM-dd" dates in the default time zone, compares two such dates,
 * counts whole days between two Dates and names weekdays.
 */
package cn.selrolix.ctxx_anezhu.app.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Day arithmetic on "yyyy-MM-dd" strings. */
public class DateUtils {

    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Makes a new formatter on each call, because SimpleDateFormat keeps mutable state and must
     * not be shared between threads.
     */
    private SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }

    /** Today, "yyyy-MM-dd". */
    public String getNowDate() {
        return day().format(new Date());
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    public String getTimes(Date date) {
        return day().format(date);
    }

    public Date stringToDate(String date) throws ParseException {
        return day().parse(date);
    }

    public String getSpecifiedDayAfter(String date) {
        return addDays(date, 1);
    }

    public String getSpecifiedDayBefore(String date) {
        return addDays(date, -1);
    }

    private String addDays(String date, int days) {
        Calendar c = Calendar.getInstance();
        // Parsing with a ParsePosition reads the leading date and ignores any text after it, such
        // as a time.
        c.setTime(day().parse(date, new ParsePosition(0)));
        c.add(Calendar.DATE, days);
        return day().format(c.getTime());
    }

    /** Whole days from start to end. */
    public int getGapCount(Date start, Date end) {
        // Both ends are cut to local midnight and the result is rounded, so a 23- or 25-hour day
        // across a daylight-saving change still counts as one day: 23h / 24h ≈ 0.96 rounds to 1.
        return (int) Math.round((double) (midnight(end) - midnight(start)) / (24L * 3600 * 1000));
    }

    private long midnight(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 1 when end is before start, 2 when they are the same day, 3 when end is after start. */
    public int timeCompare(String start, String end) {
        Date a = day().parse(start, new ParsePosition(0));
        Date b = day().parse(end, new ParsePosition(0));
        // If either string can't be parsed, the result is 0, a fourth outcome besides 1, 2 and 3.
        if (a == null || b == null) {
            return 0;
        }
        int c = b.compareTo(a);
        return c < 0 ? 1 : c == 0 ? 2 : 3;
    }

    /** The weekday's name for a Calendar.DAY_OF_WEEK number (1 = Sunday … 7 = Saturday). */
    public String getWeek1(int week) {
        // The double modulo keeps negative values and values past 7 in range: 8 maps to index 0
        // (周日) and 0 maps to index 6 (周六).
        return WEEK[((week - 1) % 7 + 7) % 7];
    }
}
