// Stand-in for Firebase Cloud Messaging (not served): a registration token made once per install
// and kept in the app's preferences. When it is made, the app's messaging service (declared with
// action com.google.firebase.MESSAGING_EVENT) is told through onNewToken, as FCM does.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token != null) {
            return Tasks.forResult(token);
        }
        Application app = currentApplication();
        if (app == null) {
            return Tasks.forException(new IllegalStateException("No application to keep the token in"));
        }
        SharedPreferences sp = app.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        token = sp.getString("token", null);
        if (token == null) {
            // The token is 32 random hex characters made and kept on the device, whereas the
            // public FirebaseMessaging gets its registration token from the FCM servers, so no
            // push can be addressed to it.
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
            try {
                ResolveInfo service = app.getPackageManager().resolveService(
                        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
                if (service != null) {
                    app.startService(new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                            .setClassName(app.getPackageName(), service.serviceInfo.name).putExtra("token", token));
                }
            } catch (RuntimeException e) {
                Log.w("FirebaseMessaging", "onNewToken not delivered", e);
            }
        }
        return Tasks.forResult(token);
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
