/*
 * Converts between Date objects, formatted strings and day counts, and builds relative "time ago"
 * labels. Each method creates its own SimpleDateFormat in the default locale and time zone. Day
 * arithmetic divides millisecond differences by 86,400,000, so it counts whole 24-hour periods
 * rather than calendar days.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import android.content.Context;

import com.garsavel.bloodoxygen.oximeter.R;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期调整工具类
 */

public class DateUtil {

    /**
     * 时间样式化处理
     */
    public static String DateToString(Date time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(time);
    }

    public static String DateTimeToString(Date time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        return formatter.format(time);
    }

    public static Date strToDatetime(String str, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        java.util.Date date = null;
        try {
            // On a ParseException the stack trace is printed and null is returned.
            date = formatter.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;

    }

    public static String DateTimeToString(String pattern,Date date){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
       return format.format(date);
    }

    public static String getDay(Date date){
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        return format.format(date);
    }
    /**
     * 字符串转时间
     */
    public static Date strToDate(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy-MM-dd");
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match.
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strDate, pos);
    }

    /**
     * 计算时间差
     */
    public static int calcDateDistance(Date startTime, Date endTime) {

        long st = startTime.getTime();
        long et = endTime.getTime();
        // Integer division truncates toward zero: dates 36 hours apart give 1, and an end before
        // the start gives a negative count.
        long d = (et - st) / (24 * 3600 * 1000);
        String day = String.valueOf(d);
        return Integer.parseInt(day);
    }

    /**
     * 时间戳处理
     */
    public static Date Long2Date(long timestamp) {
        return new Date(timestamp);
    }

    /**
     * 计算指定时间一段时间后的时间
     */
    public static Date calcDateByDiatance(Date date, int distance) {

        long st = date.getTime();

        // The long cast comes first so the product is computed in long; in int, a distance of 30
        // would overflow (30 * 86,400,000 = 2,592,000,000). Results later than now are clamped to
        // the current time.
        long d = st + (long) 24 * distance * 3600 * 1000;
        if (d > new Date().getTime()) {

            d = new Date().getTime();
        }
        return new Date(d);

    }


    public static Date createDate(int year, int month, int day) {

        // month is 1-based and zero-padded here, e.g. (Y, 3, 7) parses "Y-03-07".
        return strToDate(String.format("%04d-%02d-%02d", year, month, day));
    }

    public static String getReleaseTime(Context context, String startTime) {
        String strTime = "";

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // startTime must match yyyy-MM-dd HH:mm:ss; otherwise parse returns null and the getTime
        // call below throws NullPointerException.
        ParsePosition pos = new ParsePosition(0);

        //c2 为当前世界时间
        long c2 = System.currentTimeMillis();

        //c1 为起始时间
        long c1 = formatter.parse(startTime, pos).getTime();

        // diff 是差多少秒
        long diff = (c2 - c1) / 1000;

        // diff is in whole seconds, and a future time gives a negative diff that also lands in the
        // first case. Under 60 gives the just-now text, under 3600 gives whole minutes (150 s
        // gives 2), up to 86,400 inclusive gives whole hours, and up to 172,800 gives the
        // yesterday text. Anything older returns startTime unchanged.
        if (diff < 60) {
            strTime = context.getString(R.string.blood_text_just);
        } else if (60 <= diff && diff < 3600) {
            strTime = String.format(context.getString(R.string.blood_text_minutes_ago), diff / 60);
        } else if (3600 <= diff && diff <= 24 * 3600) {
            strTime = String.format(context.getString(R.string.blood_text_hour_ago), diff / 3600);
        } else if (24 * 3600 <= diff && diff <= 24 * 3600 * 2) {
            strTime = context.getString(R.string.blood_text_yesterday);
        } else {
            strTime = startTime;
        }
        return strTime;
    }

    public static long getNumberTime() {
        Calendar calendar = Calendar.getInstance();// 初始化Calendar
        Integer year = calendar.get(Calendar.YEAR), month = 1 + calendar.get(Calendar.MONTH),
                day = calendar.get(Calendar.DATE);

        // Packs today's date into a decimal yyyyMMdd number, e.g. month 3, day 7 of year Y gives Y
        // * 10000 + 307.
        return year * 10000 + month * 100 + day;
    }

    public static long getTimeExpend(Date startTime, Date endTime) {
        long st = startTime.getTime();

        long ed = endTime.getTime();
        // The same truncating whole-day count as calcDateDistance, returned as a long.
        return (ed - st) / (24 * 3600 * 1000);
    }

}
