package cn.anke.common.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class NotificationUtils {

    private static final int REQUEST_CODE = 1001;

    /**
     * Asks for the notification permission (Android 13+) when it is missing. The request is
     * posted, so a permission request made in the same onCreate goes first; while that one is
     * open the system drops this one, and it is asked again on a later start.
     */
    public static void requestNotificationPermissions(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
            }
        });
    }
}
