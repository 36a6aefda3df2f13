/*
 * Holds process-wide format objects and a log path. Each one is built once when the class loads
 * and is shared by every caller.
 */
package com.garsavel.bloodoxygen.oximeter.config;

import android.os.Environment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared formats and paths. SimpleDateFormat is not thread-safe; callers use these on the main
 * thread.
 */
public class Constant {

    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final DateFormat DATE_FORMAT_YYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final DateFormat DATE_FORMAT_YYMMDD_QUERY = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final DateFormat DATE_FORMAT_YYMMDDHHMM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    public static final DateFormat DATE_FORMAT_MMDDYY = new SimpleDateFormat("MM/dd/yy HH:mm", Locale.US);
    // Callers cut the last three characters (":ss") for display.
    public static final DateFormat DATE_FORMAT_MMDDYYYY = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.US);
    /**
     * hh is the 12-hour clock and a is the AM/PM marker. Locale.ENGLISH keeps that marker as AM or
     * PM on any device language.
     */
    public static final DateFormat DATE_FORMAT_HHMMA = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    /**
     * MMM gives the three-letter English month name, whatever the device locale.
     */
    public static final DateFormat DATE_FORMAT_ENG = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH);

    /**
     * One decimal place, rounded half-even by default. For example, 97.46 is written as "97.5".
     */
    public static final java.text.DecimalFormat DecimalFormat = new java.text.DecimalFormat("0.0");
    /**
     * No decimal places. For example, 97.6 is written as "98".
     */
    public static final java.text.DecimalFormat DecimalFormat2 = new java.text.DecimalFormat("0");

    public static class FilePath {
        /**
         * Computed once when FilePath is first touched, from the external storage root at that
         * moment.
         */
        public static final String LOG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/BloodOxygen/log";
    }
}
