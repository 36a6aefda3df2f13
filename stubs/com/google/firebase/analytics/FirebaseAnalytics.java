// Stand-in for Firebase Analytics (not served): events are logged (tag "FirebaseAnalytics") and
// kept in order; getLoggedEvents() gives their names to the host or a test.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private static final List<String> EVENTS = new ArrayList<>();
    private volatile String userId;

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static synchronized List<String> getLoggedEvents() {
        return new ArrayList<>(EVENTS);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (FirebaseAnalytics.class) {
            EVENTS.add(name);
        }
        Log.d("FirebaseAnalytics", name + " user=" + userId + " " + params);
    }
}
