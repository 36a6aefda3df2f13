package cn.anke.common.core.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PermissionUtils {

    /**
     * Expands permission groups (only the location group is known) into their permissions;
     * other names are taken as permissions.
     */
    public static String[] getPermissions(String... permissions) {
        List<String> list = new ArrayList<>();
        for (String p : permissions) {
            if (Manifest.permission_group.LOCATION.equals(p)) {
                Collections.addAll(list, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION);
            } else {
                list.add(p);
            }
        }
        return list.toArray(new String[0]);
    }

    /**
     * Whether the app holds all these permissions.
     */
    public static boolean isGranted(String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether a permission request was answered and every permission in it granted.
     */
    public static boolean isGranted(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
