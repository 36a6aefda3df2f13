package com.garsavel.bloodoxygen.oximeter;

import android.content.Intent;
import android.os.Bundle;

import com.garsavel.bloodoxygen.oximeter.component.UserManager;
import com.garsavel.bloodoxygen.oximeter.service.MyFirebaseMessagingService;

import org.junit.Before;
import androidx.work.WorkManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    @Before
    public void freshProcess() {
        UserManager.getInstance().logout();
    }

    /** FCM hands the app a push with a notification and these data pairs. */
    static void push(String... data) {
        Bundle extras = new Bundle();
        extras.putString("from", "fcm");
        extras.putString("gcm.notification.title", "Blood Oxygen");
        extras.putString("gcm.notification.body", "You have news");
        for (int i = 0; i < data.length; i += 2) {
            extras.putString(data[i], data[i + 1]);
        }
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras));
    }

    static void deliver(Intent intent) {
        try {
            WorkManager.getInstance();
        } catch (IllegalStateException notYet) {
            // Android creates the manifest's providers (WorkManager's initializer) at process start.
            RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("com.garsavel.bloodoxygen.oximeter.workmanager-init").close();
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }
}
