// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics): events only go to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static FirebaseAnalytics instancia;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instancia == null) {
            instancia = new FirebaseAnalytics();
        }
        return instancia;
    }

    /**
     * Only the event name reaches logcat here and the params are dropped, unlike Firebase
     * Analytics, which sends events with their params.
     */
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "logEvent " + name);
    }
}
