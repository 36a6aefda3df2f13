package cn.anke.common.core.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions with caller-given formats.
 */
public class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getNowString() {
        return getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US));
    }

    public static String getNowString(DateFormat format) {
        return format.format(new Date());
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Null when the text does not parse.
     */
    public static Date string2Date(String time, DateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * -1 when the text does not parse.
     */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    /**
     * The given time moved by timeSpan units of unitMillis ms; null when the text does not parse.
     */
    public static Date getDate(String time, DateFormat format, long timeSpan, int unitMillis) {
        Date date = string2Date(time, format);
        return date == null ? null : new Date(date.getTime() + timeSpan * unitMillis);
    }

    /**
     * The day n days before today, formatted.
     */
    public static String getLastDay(DateFormat format, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -n);
        return format.format(calendar.getTime());
    }
}
