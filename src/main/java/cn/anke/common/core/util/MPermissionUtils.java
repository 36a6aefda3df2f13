package cn.anke.common.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.garsavel.bloodoxygen.oximeter.R;

public class MPermissionUtils {

    /**
     * Hook for the results of requests made through this class; this module makes none, so the
     * results are only logged.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AnkeLog.d("MPermissionUtils", "request " + requestCode + " granted: " + PermissionUtils.isGranted(grantResults));
    }

    /**
     * Tells that a permission was refused and offers to open the app's system settings.
     */
    public static void showTipsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage("A required permission was denied. You can allow it in the app settings.")
                .setNegativeButton(R.string.anke_dialog_cancel, null)
                .setPositiveButton(R.string.anke_dialog_confirm, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + context.getPackageName()));
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .show();
    }
}
