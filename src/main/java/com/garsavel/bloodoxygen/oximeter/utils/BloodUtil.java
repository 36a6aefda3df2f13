/*
 * Collects static helpers used across the app: device identity and build info, calendar-to-string
 * formatting, Firebase Analytics event logging with the logged-in user's details, pixel/dp
 * conversion, and a local greenDAO table of users. saveUser, isMainUser and deleteUser share the
 * User table, looked up by userid. saveUser keeps the first mid recorded for a userid, and
 * isMainUser compares a later UserInfo's mid against that stored value. The date helpers take a
 * 1-based month and convert it to Calendar's zero-based index where needed.
 */
package com.garsavel.bloodoxygen.oximeter.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import cn.anke.common.core.ui.base.BaseActivity;
import cn.anke.common.core.util.TimeUtils;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.config.Constant;
import com.garsavel.bloodoxygen.oximeter.module.database.DbHelper;
import com.garsavel.bloodoxygen.oximeter.module.database.UserDao;
import com.garsavel.bloodoxygen.oximeter.module.database.entity.User;
import com.garsavel.bloodoxygen.oximeter.module.network.entity.response.UserInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class BloodUtil {

    public static String getAndroidId(Context context) {

        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

    }


    public static String getMonthFirstDay(int year, int month) {
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.YEAR, year);
        // The month argument is 1-based, so month - 1 gives the Calendar index.
        cale.set(Calendar.MONTH, month - 1); // Note: zero based!
        cale.set(Calendar.DAY_OF_MONTH, 1);

        return Constant.DATE_FORMAT_YYMMDD.format(cale.getTime());
    }

    public static String getMonthLastDay(int year, int month) {
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.YEAR, year);
        // Using the 1-based month as the index selects the following month, and day 0 then rolls
        // back to the last day of the requested month, e.g. month 2 gives the 28th or 29th of
        // February, and month 12 rolls into the next year and back to the 31st.
        cale.set(Calendar.MONTH, month); // Note: zero based!
        cale.set(Calendar.DAY_OF_MONTH, 0);

        return Constant.DATE_FORMAT_YYMMDD.format(cale.getTime());
    }

    public static String getNextMonthDate(int year, int month, int day) {
        Calendar cale = Calendar.getInstance();
        cale.set(Calendar.YEAR, year);
        // The 1-based month used as the index points one month ahead. Calendar's default lenient
        // mode carries days past the month's end forward, e.g. month 1 with day 31 lands in early
        // March.
        cale.set(Calendar.MONTH, month); // Note: zero based!
        cale.set(Calendar.DAY_OF_MONTH, day);

        return Constant.DATE_FORMAT_YYMMDD.format(cale.getTime());
    }

    public static String dateToString(int year, int month) {
        // Zero-pads the month to two digits, e.g. (Y, 3) gives "Y-03".
        return year + ((month < 10) ? "-0" + month : "-" + month);
    }

    public static String calendarToString(int year, int month, int day) {
        // Pads month and day the same way: (Y, 3, 7) gives "Y-03-07".
        return year + ((month < 10) ? "-0" + month : "-" + month) + ((day < 10) ? "-0" + day : "-" + day);
    }

    public static String calendarToString2(int year, int month, int day) {
        // Compact form without separators: (Y, 3, 7) gives "Y0307".
        return year + ((month < 10) ? "0" + month : "" + month) + ((day < 10) ? "0" + day : "" + day);
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static void getKeyHash(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Logs a Base64 SHA digest of each signing certificate, one line per signature. A
            // lookup or algorithm failure is swallowed and nothing is logged.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("tyl", "KeyHash=" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

    /**
     * Sets the Analytics user id and adds userId and nick_name only when a user is logged in;
     * otherwise the event is logged with an empty bundle.
     */
    public static void setFirebaseAnalytics(Context context, String eventId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        if (UserManager.getInstance().getUserInfo() != null) {
            firebaseAnalytics.setUserId(UserManager.getInstance().getUserId());
            bundle.putString("userId", UserManager.getInstance().getUserId());
            bundle.putString("nick_name", UserManager.getInstance().getUserInfo().getNick_name());
        }
        firebaseAnalytics.logEvent(eventId, bundle);
    }

    /**
     * Adds the same user fields as setFirebaseAnalytics but does not call setUserId.
     */
    public static void setFirebaseAnalyticsWithUser(BaseActivity context, String eventId) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        if (UserManager.getInstance().getUserInfo() != null) {
            bundle.putString("userId", UserManager.getInstance().getUserId());
            bundle.putString("nick_name", UserManager.getInstance().getUserInfo().getNick_name());
        }
        firebaseAnalytics.logEvent(eventId, bundle);
    }

    /**
     * mac, device_name and ctime are attached only when a user is logged in, so events logged
     * without a user carry no device details.
     */
    public static void setFirebaseAnalyticsWithDevice(BaseActivity context, String eventId, String mac, String deviceName) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        if (UserManager.getInstance().getUserInfo() != null) {
            firebaseAnalytics.setUserId(UserManager.getInstance().getUserId());
            bundle.putString("userId", UserManager.getInstance().getUserId());
            bundle.putString("mac", mac);
            bundle.putString("device_name",deviceName);
            bundle.putString("ctime", TimeUtils.getNowString());
        }
        firebaseAnalytics.logEvent(eventId, bundle);
    }


    public static String round(double d) {
        // DecimalFormat rounds HALF_EVEN and uses the default locale's decimal separator: 2.25
        // gives "2.2", 2.75 gives "2.8", and some locales print a comma.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(d);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest integer: with density
        // 2.0, 45 px gives 22.5 + 0.5 = 23 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding in the other direction: with density 1.5, 15 dp gives 22.5 + 0.5
        // = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void saveUser(UserInfo userInfo) {
        if (userInfo == null)
            return;
        // Looks up the row by userid; unique() returns null when no row matches.
        User user = DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Userid.eq(userInfo.getUserid())).unique();
        // A new row stores the incoming mid, while an existing row is written back unchanged. Its
        // first stored mid is therefore kept, and isMainUser keeps comparing against it.
        if (user == null) {
            user = new User();
            user.setUserid(userInfo.getUserid());
            user.setMid(userInfo.getMid());
        }
        if (!user.getUserid().equals(userInfo.getUserid())) {
            user.setUserid(userInfo.getUserid());
            user.setMid(userInfo.getMid());
        }
        DbHelper.getInstance().getDaoSession().getUserDao().insertOrReplace(user);
    }

    public static boolean isMainUser(UserInfo userInfo) {
        if (userInfo == null)
            return false;
        User user = DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Userid.eq(userInfo.getUserid())).unique();
        if (user != null) {
            // Returns true only when a row exists for the userid and its stored mid equals the
            // given one.
            if (user.getMid().equals(userInfo.getMid())) {
                return true;
            }
        }
        return false;
    }

    public static void deleteUser(UserInfo userInfo) {
        if (userInfo == null)
            return;
        User user = DbHelper.getInstance().getDaoSession().getUserDao().queryBuilder().where(UserDao.Properties.Userid.eq(userInfo.getUserid())).unique();
        if (user != null) {
            DbHelper.getInstance().getDaoSession().getUserDao().delete(user);
        }
    }

    public static int byte2Int(byte data) {
        // Splits the byte into high and low nibbles and recombines them, yielding the unsigned
        // value 0 to 255; e.g. byte -1 (0xFF) gives 15 * 16 + 15 = 255.
        int highBit = (data >> 4) & 0x0F;
        int lowBit = 0x0F & data;
        return (highBit * 16 + lowBit);
    }

    public static String getSystemVersion() {

        return android.os.Build.VERSION.RELEASE;

    }

    public static String getSystemModel() {

        return android.os.Build.MODEL;

    }

    public static String getDeviceBrand() {

        return android.os.Build.BRAND;

    }

    public static String secondToDate(long second) {
        Calendar calendar = Calendar.getInstance();
        // The input is in seconds; multiplying by 1000 gives the milliseconds Calendar expects.
        calendar.setTimeInMillis(second * 1000);
        Date date = calendar.getTime();
        return Constant.DATE_FORMAT_YYMMDDHHMM.format(date);
    }

    public static boolean isDate(String str_input, DateFormat formatter) {
        boolean result = false;
        try {
            // Turns off lenient parsing on the caller's formatter, which stays strict afterwards;
            // strict mode rejects values such as month 13. DateFormat.parse(String) only needs the
            // leading text to match, so trailing characters do not fail the check.
            formatter.setLenient(false);
            formatter.parse(str_input);
            result = true;
        } catch (ParseException e) {
            result = false;
        }
        return result;
    }

    public static boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // Returns true when either the network or the GPS provider is enabled.
        if (networkProvider || gpsProvider) return true;
        return false;
    }
}
